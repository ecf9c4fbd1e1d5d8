/*
 * Counts elapsed teaching seconds on a single background thread. Once per second, while the local
 * web socket is connected, it sends the formatted elapsed time as a connection-state message.
 * startTimer creates the executor when needed and schedules the tick. stopTimer discards the
 * executor but keeps the count, so a later startTimer resumes from the same total; closeTimer
 * stops the timer and also resets the count to zero.
 */
package com.zalmevik.syxs.higher.education.manager;

import android.os.Build;
import android.util.Log;

import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.ConnectStateMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class TimerManager {
    private static final String TAG = "TimerManager";

    private static volatile TimerManager instance;

    private ScheduledExecutorService service; // 定时器

    private long seconds = 0;
    private final String phoneName = Build.DEVICE + " " + Build.MODEL;

    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    public void startTimer() {
        if (service == null) {
            // The pool has one daemon thread, so the ticking alone never keeps the process alive.
            service = new ScheduledThreadPoolExecutor(
                    1,
                    new BasicThreadFactory.Builder().namingPattern("hisense-schedule-pool-%d").daemon(true).build());
        }

        if (!service.isShutdown()) {
            // Each call schedules another tick task on the current executor. Calling startTimer
            // twice without stopTimer in between makes the count advance twice per second.
            service.scheduleAtFixedRate(() -> {
                seconds += 1;
                Log.i(TAG, "授课计时：" + seconds);
                Log.i("service1", service.toString());
                // Ticks keep counting while the socket is down; only the sending is skipped.
                if (WebSocketManager.getInstance().isLocalConnected()) {
                    ConnectStateMsg connectStateMsg = new ConnectStateMsg(MyApplication.getInstance().getSn(), 29, 1, phoneName,
                            formatTime(seconds));
                    MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                            SPUtils.getInstance().getString("token"), connectStateMsg, false);
                    WebSocketManager.getInstance().sendMsg(msgRepost);
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    public void stopTimer() {
        if (service != null) {
            service.shutdown();
            // Clearing the reference lets the next startTimer build a new executor, since a
            // shut-down one rejects new tasks.
            service = null;
        }
    }

    public void closeTimer() {
        stopTimer();
        seconds = 0;
    }

    /**
     * Builds HH:MM:SS with each part zero-padded to two digits. For 3725 seconds: 3725 % 60 = 5
     * gives 05, 62 % 60 = 2 gives 02, and 1 hour gives 01, so the result is 01:02:05. Hours are
     * not wrapped, so 100 hours prints as 100.
     */
    private String formatTime(long seconds) {
        String secs = String.valueOf(seconds % 60);
        String paddedSecs = "0" + secs;
        if (secs.length() < 2) secs = paddedSecs;

        String mins = String.valueOf((seconds / 60) % 60);
        String paddedMins = "0" + mins;
        if (mins.length() < 2) mins = paddedMins;

        String hours = String.valueOf(seconds / 60 / 60);
        String paddedHours = "0" + hours;
        if (hours.length() < 2) hours = paddedHours;

        return hours + ':' + mins + ':' + secs;
    }

}
