/*
 * Turns whiteboard toolbar taps into one-shot events for WhiteBoardActivity. The eraser, clear and
 * pen commands each post true to their SingleLiveEvent. The activity observes these events to
 * switch the palette mode, or to clear the board and broadcast the clear. The back command
 * finishes the screen directly.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class WhiteBoardViewModel extends BaseViewModel {

    public UIChangeObservable uiChangeObservable = new UIChangeObservable();

    /**
     * Events are SingleLiveEvents, so each tap reaches the observer once and is not replayed to a
     * new observer after a configuration change.
     */
    public class UIChangeObservable {

        public SingleLiveEvent<Boolean> eraserClick = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> clearClick = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> painClick = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> sendMsg = new SingleLiveEvent<>();

    }

    public WhiteBoardViewModel(Application application) {
        super(application);
    }

    /**
     * Always posts true; the activity's eraser observer acts only on a true value.
     */
    public BindingCommand eraserCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiChangeObservable.eraserClick.setValue(true);
        }
    });

    /**
     * Calls the base view model's finish to close the screen.
     */
    public BindingCommand onBackPressedCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand clearCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiChangeObservable.clearClick.setValue(true);
        }
    });

    public BindingCommand painCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiChangeObservable.painClick.setValue(true);
        }
    });

}
