package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * State of the timer screen: countdown or stopwatch mode, whether each is running, and the texts
 * the layout shows. Button taps are turned into the flags TimeTaskActivity switches on
 * (uc.pSwitchEvent); the activity runs the timers and reports each action to the big screen.
 */
public class TimeTaskViewModel extends BaseViewModel {

    /**
     * true: countdown mode (倒计时); false: stopwatch mode (秒表).
     */
    public boolean IsCountDownTime = true;
    /**
     * true while the countdown is idle or paused, so the play button starts it; false while it
     * runs, so the button pauses it.
     */
    public boolean StartOrStop = true;
    /**
     * true while the stopwatch runs.
     */
    public boolean startSetTime = false;

    /**
     * Remaining countdown time as HH:MM:SS; starts at the 5-minute default.
     */
    public ObservableField<String> countDownTimer = new ObservableField<>("00:05:00");
    /**
     * Elapsed stopwatch time as HH:MM:SS.
     */
    public ObservableField<String> setTime = new ObservableField<>("00:00:00");
    /**
     * Hour, minute and second of the stopwatch when it was last paused.
     */
    public ObservableField<String> setHour = new ObservableField<>("00");
    public ObservableField<String> setMin = new ObservableField<>("00");
    public ObservableField<String> setS = new ObservableField<>("00");

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        /**
         * 界面切换事件: zoomSet, IsCountDownTime, NotCountDownTime, StopOrStart, StartOrStop,
         * StopAndReset, startSetTime, stopSetTime, StopResetTime.
         */
        public SingleLiveEvent<String> pSwitchEvent = new SingleLiveEvent<>();
    }

    public TimeTaskViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 全屏/退出全屏
     */
    public BindingCommand OnclickZoomSet = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.pSwitchEvent.setValue("zoomSet");
        }
    });

    /**
     * 开始/暂停：倒计时模式下启动或暂停倒计时，秒表模式下启动或暂停秒表
     */
    public BindingCommand OnclickStopOrStart = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (IsCountDownTime) {
                uc.pSwitchEvent.setValue(StartOrStop ? "StopOrStart" : "StartOrStop");
            } else {
                uc.pSwitchEvent.setValue(startSetTime ? "stopSetTime" : "startSetTime");
            }
        }
    });

    /**
     * 复位：倒计时回到5分钟，秒表回到 00:00:00
     */
    public BindingCommand OnclickResetStart = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.pSwitchEvent.setValue(IsCountDownTime ? "StopAndReset" : "StopResetTime");
        }
    });

    /**
     * Shared by the close button and the two mode tabs.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_finish) {
            finish();
        } else if (id == R.id.tv_count_down_timer) {
            IsCountDownTime = true;
            uc.pSwitchEvent.setValue("IsCountDownTime");
        } else if (id == R.id.tv_timer) {
            IsCountDownTime = false;
            uc.pSwitchEvent.setValue("NotCountDownTime");
        }
    }
}
