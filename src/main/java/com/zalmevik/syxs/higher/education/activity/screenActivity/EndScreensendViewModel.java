/*
 * Keeps the elapsed sending time and turns button clicks into string events for the activity.
 * onCreate resets the count and starts a Timer that adds one each second and publishes the count
 * as HH:MM:SS in timerCount. onDestroy cancels that timer. onClick maps each view id to one of
 * three event names, which the activity observes through uiClickNotify.
 */
package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;

import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class EndScreensendViewModel extends BaseViewModel {

    public static final String SEND_CANCEL = "sendCancel";
    public static final String SEND_END_SHOW = "sendEndShow";
    public static final String SEND_END = "sendEnd";
    //封装一个界面发生改变的观察者
    public UIClickNotify uiClickNotify = new UIClickNotify();
    /**
     * Remains null until onCreate runs; the bound view reads the formatted time from it.
     */
    public ObservableField<String> timerCount;
    private Timer timer;
    /**
     * Runs on the Timer's own thread, not the main thread; ObservableField.set is what notifies
     * the data binding.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            longTimeCount ++;
            timerCount.set(S2HMS(longTimeCount));
        }
    };
    private int longTimeCount;
    public EndScreensendViewModel(@NonNull Application application) {
        super(application);
    }

    public EndScreensendViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        longTimeCount = 0;
        timerCount = new ObservableField<>();
        timerCount.set("00:00:00");
        timer = new Timer();
        // The delay is 0 and the period is 1000 ms, so the first tick runs at once and replaces
        // "00:00:00" with "00:00:01".
        timer.schedule(timerTask,0,1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops any further ticks, and purge removes the cancelled task from the timer's
        // queue.
        timer.cancel();
        timer.purge();
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.endSendBt:
                uiClickNotify.clickEvent.setValue(SEND_END);
                break;
            case R.id.endSendTxt:
                uiClickNotify.clickEvent.setValue(SEND_END_SHOW);
                break;
            case R.id.cancleBt:
                uiClickNotify.clickEvent.setValue(SEND_CANCEL);
                break;
        }
    }

    /**
     * Integer division splits the seconds into fields, e.g. 3725 gives 1 h, 2 min and 5 s, which
     * becomes "01:02:05"; values of 100 hours or more print three hour digits.
     */
    public String S2HMS(int totalSecond){
        int timerHour;
        int timerMin;
        int timerSec;
        timerHour = totalSecond / 3600;
        timerMin = totalSecond % 3600 / 60;
        timerSec = totalSecond % 60;
        String hour = String.valueOf(timerHour);
        String min = String.valueOf(timerMin);
        String sec = String.valueOf(timerSec);
        if (timerHour < 10){
            hour = "0" + hour;
        }
        if (timerMin < 10){
            min = "0" + min;
        }
        if (timerSec < 10){
            sec = "0" + sec;
        }
        return hour + ":" + min + ":" + sec;
    }

    public class UIClickNotify{
        /**
         * SingleLiveEvent hands each value to the observer once, so a click is not replayed after
         * the activity is recreated.
         */
        SingleLiveEvent<String> clickEvent = new SingleLiveEvent<>();
    }
}
