/*
 * Holds the click commands that the PPT screen's layout binds to. The constructor runs init after
 * the field initializers, and backCommand closes the screen through BaseViewModel's finish().
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class PPTViewModel extends BaseViewModel {

    public PPTViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
    }


    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand endPPTCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });
    public BindingCommand upPPTPageCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });
    public BindingCommand nextPPTPageCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });
}
