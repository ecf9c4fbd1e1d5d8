/*
 * Runs a countdown timer and a stopwatch on one screen and keeps them in step with a remote peer
 * over the shared WebSocket connection. String flags posted on viewModel.uc.pSwitchEvent drive
 * every timer and UI change in initViewObservable, and socketListener posts those same flags when
 * a command 13 message arrives, so remote and local actions run the same code. Most flag handlers,
 * and each wheel selection, also send a control message through one of the send helpers, which
 * record the message's msgSeq with MyApplication.addList so a later type 5 reply can clear it. The
 * countdown keeps its remaining milliseconds in time and the stopwatch its elapsed milliseconds in
 * Nowtimes; onDestroy cancels both timers and detaches the listener.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.Constant;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView;
import com.zalmevik.syxs.higher.education.databinding.ActivityTimeTaskBinding;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TimeTaskActivity extends MyBaseActivity<ActivityTimeTaskBinding, TimeTaskViewModel> {

    /**
     * Countdown instance. A new one is built on every start or resume from the remaining time, so
     * pausing only cancels it. Null means no countdown has been started since the screen opened,
     * and StartOrStop uses that to refuse a pause.
     */
    private CountDownTimer countDownTimer;
    /**
     * Stopwatch instance. It is rebuilt on every start, and its ticks only advance Nowtimes.
     */
    private CountDownTimer SettimeCountDownTimer;
    /**
     * Remaining countdown in milliseconds. Wheel selections set it to (h*3600 + m*60 + s)*1000,
     * each countdown tick subtracts 1000, and a value of 0 blocks a start. The largest pick,
     * 23:59:59, gives 86,399,000, which still fits the int arithmetic used to compute it.
     */
    private long time;
    /**
     * Last values picked on the hour, minute and second wheels. Each wheel listener rebuilds time
     * from all three, so changing one wheel keeps the other two.
     */
    public int stopH = 0;
    public int stopM = 0;
    public int stopS = 0;
    private long setTime = 86400000;
    /**
     * Elapsed stopwatch milliseconds, raised by 1000 per tick. It is kept across a pause so the
     * next start carries on from it, and it is zeroed by NotCountDownTime and StopResetTime.
     */
    private long Nowtimes = 0;
    /**
     * Full-screen state, flipped on each zoomSet flag; true hides both title rows.
     */
    public Boolean isZoomSet = false;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MyEnums {
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_time_task;
    }

    @Override
    public int initVariableId() {
        // Binding variable that receives viewModel in the layout.
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // Announces countdown mode (function 0) to the peer as the screen opens.
        sendFunction(0);
        // Each wheel list holds two-digit strings whose position equals their value, e.g. index 7
        // is "07". So moveTo(n) selects value n, and parseInt of the selected entry gives n back.
        ArrayList<String> hours = new ArrayList<>();
        for(int i=0;i<24;i++) {
            if(i < 10) {
                hours.add("0"+i);
            } else {
                hours.add(""+i);
            }
        }
        ArrayList<String> minutes = new ArrayList<>();
        for(int i=0;i<60;i++) {
            if(i < 10) {
                minutes.add("0"+i);
            } else {
                minutes.add(""+i);
            }
        }

        ArrayList<String> seconds = new ArrayList<>();
        for(int i=0;i<60;i++) {
            if(i < 10) {
                seconds.add("0"+i);
            } else {
                seconds.add(""+i);
            }
        }
        binding.epvSetHTime.setDataList(hours);
        binding.epvSetHTime.moveTo(0);
        binding.epvSetHTime.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int moveDistance) {
            }
            // Runs when the hour wheel settles: keeps the hour, rebuilds time from all three
            // wheels and sends the hour as a command 23 message. E.g. 01:05:00 gives (3600 + 300 +
            // 0)*1000 = 3,900,000 ms.
            @Override
            public void onScrollFinished(int currentItemPosition) {
                stopH = Integer.parseInt(hours.get(currentItemPosition));
                time = (stopH*3600 + stopM*60 + stopS)*1000;
                sendSet_hour(Integer.parseInt(hours.get(currentItemPosition)));
            }
        });
        binding.epvSetMTime.setDataList(minutes);
        binding.epvSetMTime.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int moveDistance) {
            }
            // Same as the hour wheel, but for minutes, sent as command 7; e.g. 00:10:30 gives (600
            // + 30)*1000 = 630,000 ms.
            @Override
            public void onScrollFinished(int currentItemPosition) {
                stopM = Integer.parseInt(minutes.get(currentItemPosition));
                time = (stopH*3600 + stopM*60 + stopS)*1000;
                sendSet_minute(Integer.parseInt(minutes.get(currentItemPosition)));
            }
        });
        // Starts on "05" to match the 5-minute default used by "IsCountDownTime" and
        // "StopAndReset"; moved once the listener is set, so stopM and time follow it.
        binding.epvSetMTime.moveTo(5);

        binding.epvSetSTime.setDataList(seconds);
        binding.epvSetSTime.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int moveDistance) {
            }
            // Same again for seconds, sent as command 8.
            @Override
            public void onScrollFinished(int currentItemPosition) {
                stopS = Integer.parseInt(seconds.get(currentItemPosition));
                time = (stopH*3600 + stopM*60 + stopS)*1000;
                sendSet_second(Integer.parseInt(seconds.get(currentItemPosition)));
            }
        });

        // Full screen stays disabled until a countdown or stopwatch is running. Each start enables
        // it, and each pause, reset or mode switch disables it again.
        binding.fullScreen.setEnabled(false);
        // onDestroy removes this same listener instance.
        WebSocketManager.getInstance().setSocketListener(socketListener);
    }

    /**
     * Handles messages from the shared WebSocketManager while this screen is open. Types 1 to 3
     * are ignored, types 4 and 6 carry commands to act on, and type 5 carries replies to messages
     * this screen sent.
     */
    private final WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "TimeTaskActivity");
        }
        /**
         * 接收服务器返回到消息
         * @param object
         */
        @Override
        public void onMessage(JSONObject object) {
            int contentType = object.getInteger("type");

            if(contentType == 1 || contentType == 2 || contentType == 3) {
                return;
            } else {
                JSONObject msgContent = object.getJSONObject("msgContent");
                // Every message handled past this point needs a non-empty msgContent; anything
                // else is dropped.
                if(msgContent == null || msgContent.isEmpty()) return;

                if(contentType == 4 || contentType == 6) {
                    // A missing command field leaves -1, which matches no branch.
                    int command = -1;
                    if(msgContent.containsKey("command")) {
                        command = msgContent.getInteger("command");
                    }

                    if(command == 1 ) {
                        try {
                            // Command 1 asks for logs. The requested dates and this message's
                            // msgSeq are passed to MyUpLoadFile, and any parse or upload exception
                            // is printed and otherwise ignored.
                            CallLogUploadMsg msg = JSON.parseObject(
                                    msgContent.toJSONString(),
                                    CallLogUploadMsg.class);
                            MyApplication.getInstance().MyUpLoadFile(msg.getLog_dates(), object.getString("msgSeq"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if(command == 12) {
                        try {
                            CallTeachingToolsMsg msg = JSON
                                    .parseObject(msgContent.toJSONString(),
                                            CallTeachingToolsMsg.class);
                            // Only the timer's tool index 3 with control_cmd 1 closes this
                            // screen. A type 5 reply carrying the same msgSeq is sent before finishing.
                            if(msg.getTool_index()==3&&msg.getControl_cmd()==1){
                                CallTeachingToolsMsgResponse msgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                                MsgRepost rep = new MsgRepost(object.getString("msgSeq"),"", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), msgResponse,false);
                                WebSocketManager.getInstance().sendMsg(rep);//返回响应消息
                                TimeTaskActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if(command == 13) {
                        // Command 13 remote-controls this screen. A 200 reply with the same msgSeq
                        // is sent before control_cmd is examined, so every command 13 is
                        // acknowledged, including codes the switch ignores.
                        ControlTeachToolMsg msg = JSON
                                .parseObject(msgContent.toJSONString(),
                                        ControlTeachToolMsg.class);
                        CallTeachingToolsMsgResponse msgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "");
                        MsgRepost rep = new MsgRepost(object.getString("msgSeq"),"", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), msgResponse,false);
                        WebSocketManager.getInstance().sendMsg(rep);//返回响应消息

                        // control_cmd uses the same codes the send helpers send: 6 switches mode,
                        // 23/7/8 move the hour/minute/second wheels, 9 drives the countdown and 10
                        // the stopwatch. Cases 6, 9 and 10 post the same flag a local action
                        // would, so initViewObservable does the work.
                        switch (msg.getControl_cmd()){
                            case 6:
                                // function 0 selects the countdown and 1 the stopwatch; other
                                // values change nothing.
                                if(msg.getFunction() == 0) {
                                    viewModel.IsCountDownTime = true;
                                    viewModel.uc.pSwitchEvent.setValue("IsCountDownTime");

                                }
                                else if(msg.getFunction() == 1){
                                    viewModel.IsCountDownTime = false;
                                    viewModel.uc.pSwitchEvent.setValue("NotCountDownTime");
                                }
                                break;
                            case 23:
                                // Only the wheel is moved here. stopH, stopM, stopS and time are
                                // changed only by the wheel's onScrollFinished listener.
                                binding.epvSetHTime.moveTo(msg.getSet_hour());
                                break;
                            case 7:
                                binding.epvSetMTime.moveTo(msg.getSet_minute());
                                break;
                            case 8:
                                binding.epvSetSTime.moveTo(msg.getSet_second());
                                break;
                            case 9:
                                //倒计时命令 0-启动,1-复位 2-暂停/继续
                                if(msg.getTimer_ctrl()==0){
                                    // timer_ctrl 0 toggles the countdown. StartOrStop true means
                                    // the countdown is not running, so StopOrStart is posted to
                                    // start it; otherwise StartOrStop is posted to pause it.
                                    // Values other than 0 and 1 change nothing here.
                                    if(viewModel.StartOrStop){
                                        Log.e("wy", "启动倒计时: " );
                                        viewModel.uc.pSwitchEvent.setValue("StopOrStart");
                                    }else{
                                        Log.e("wy", "暂停倒计时: " );
                                        viewModel.uc.pSwitchEvent.setValue("StartOrStop");
                                    }
                                }else if(msg.getTimer_ctrl()==1){
                                    viewModel.uc.pSwitchEvent.setValue("StopAndReset");
                                }
                                break;
                            case 10:
                                // stopwatch_ctrl 0 starts, 1 resets and 2 toggles, using
                                // viewModel.startSetTime to decide between starting and pausing.
                                if(msg.getStopwatch_ctrl()==0){
                                    viewModel.startSetTime = true;
                                    viewModel.uc.pSwitchEvent.setValue("startSetTime");
                                }
                                else if(msg.getStopwatch_ctrl()==1){
                                    viewModel.uc.pSwitchEvent.setValue("StopResetTime");
                                }
                                else if(msg.getStopwatch_ctrl()==2){
                                    if(!viewModel.startSetTime){
                                        viewModel.startSetTime = true;
                                        viewModel.uc.pSwitchEvent.setValue("startSetTime");
                                    }else{
                                        viewModel.startSetTime = false;
                                        viewModel.uc.pSwitchEvent.setValue("stopSetTime");
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                } else if(contentType == 5) {
                    // A type 5 message answers one this screen sent. getCommand looks up the code
                    // that its msgSeq was stored under by addList in a send helper, and the entry
                    // is deleted when that code is 6, 7, 8, 9 or 10.
                    int command = MyApplication.getInstance().getCommand(object.getString("msgSeq"));
                    switch (command) {
                        case 6:
                            MyApplication.getInstance().deleteCommand(object.getString("msgSeq"));
                            break;
                        case 7:
                            MyApplication.getInstance().deleteCommand(object.getString("msgSeq"));
                            break;
                        case 8:
                            MyApplication.getInstance().deleteCommand(object.getString("msgSeq"));
                            break;
                        case 9:
                            MyApplication.getInstance().deleteCommand(object.getString("msgSeq"));
                            break;
                        case 10:
                            MyApplication.getInstance().deleteCommand(object.getString("msgSeq"));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        /**
         * 接收服务器返回的错误信息
         * @param error
         */
        @Override
        public void onMessageError(String error) {
            // Errors are only shown as a long toast; nothing here changes the timers or the
            // screen.
            ToastUtils.showLong(error);
        }
        /**
         * 断开重连错误
         * @param error
         */
        @Override
        public void onReconnect(String error) {
            ToastUtils.showLong(error);
        }
        /**
         * 连接关闭
         * @param error
         */
        @Override
        public void onClosed(String error) {
            ToastUtils.showLong(error);
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //界面切换事件
        viewModel.uc.pSwitchEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String flag) {
                switch (flag) {
                    case "zoomSet"://切换全屏显示
                        Log.e("wy", "是否已经点了暂停: "+ Constant.isStart );
                        // Each zoomSet flips the state. Entering full screen hides the title rows
                        // and sends command 19 with 1; leaving it shows them again and sends 0.
                        isZoomSet = !isZoomSet;
                        if(isZoomSet){
                            binding.llTitleFinish.setVisibility(View.GONE);
                            binding.llTitle.setVisibility(View.GONE);
                            binding.fullScreen.setImageResource(R.mipmap.ic_cancel_full);
                            sendIsFullScreen(1);//1- 全屏
                        }else{
                            binding.llTitleFinish.setVisibility(View.VISIBLE);
                            binding.llTitle.setVisibility(View.VISIBLE);
                            binding.fullScreen.setImageResource(R.mipmap.ic_full_screen);
                            sendIsFullScreen(0);//0- 缩小
                        }
                        break;
                    case "IsCountDownTime":
                        // Switching to countdown restores the 5-minute default without moving the
                        // wheels: time becomes 5*60*1000 = 300,000 ms, the display reads
                        // "00:05:00", and any running countdown is cancelled.
                        sendFunction(0);
                        Log.e("wy", "点击倒计时时间默认5分钟: " );
                        viewModel.countDownTimer.set( "00:05:00" );
                        time = 5*60*1000;

                        viewModel.StartOrStop = true;
                        if(countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        if(viewModel.StartOrStop) {
                            Constant.isStart =false;
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                        } else {
                            Constant.isStart =true;
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_pause));
                        }
                        binding.tvCountDownTimer.setBackground(getResources().getDrawable(R.drawable.shape_00bcd4_left_radius_5));
                        binding.tvTimer.setBackground(null);
                        binding.llIsCountDownTimer.setVisibility(View.VISIBLE);
                        binding.llSetTimer.setVisibility(View.GONE);
                        binding.fullScreen.setEnabled(false);//倒计时时全屏按钮要设置为不可点击
                        break;
                    case "NotCountDownTime":
                        sendFunction(1);
                        binding.tvTimer.setBackground(getResources().getDrawable(R.drawable.shape_00bcd4_right_radius_5));
                        binding.tvCountDownTimer.setBackground(null);
                        // Switching to the stopwatch zeroes Nowtimes, cancels any stopwatch timer
                        // and shows "00:00:00", leaving it stopped with the play icon.
                        Nowtimes = 0;
                        if(SettimeCountDownTimer !=null) {
                            SettimeCountDownTimer.cancel();
                        }
                        viewModel.setTime.set("00:00:00");
                        viewModel.startSetTime = false;
                        if(viewModel.startSetTime) {
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_pause));
                        } else {
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                        }
                        binding.llIsCountDownTimer.setVisibility(View.GONE);
                        binding.llSetTimer.setVisibility(View.VISIBLE);
                        binding.fullScreen.setEnabled(false);//秒表时全屏按钮要设置为不可点击
                        break;
                    case "StopOrStart":
                        Log.e("wy", "开始倒计时time: "+time );
                        // With time at 0, the start is refused with a toast asking for a time to
                        // be set first. Otherwise a new timer is built from the remaining time,
                        // which is also how a paused countdown resumes.
                        if(time == 0) {
                            Toast.makeText(TimeTaskActivity.this,"请先设定好时间!", Toast.LENGTH_LONG).show();
                        } else {
                            sendTimer_ctrl(0);
                            viewModel.StartOrStop = false;
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_pause));
                            binding.llSetCountDownTimer.setVisibility(View.GONE);
                            binding.llCountDownTimer.setVisibility(View.VISIBLE);

                            // Ticks come every 1000 ms, and the tick argument is ignored. time
                            // itself is cut by 1000 on each tick, so it still holds the remaining
                            // time when the timer is paused, and the next start continues from it.
                            // E.g. 300,000 becomes 299,000 and displays 299 seconds.
                            countDownTimer = new CountDownTimer(time, 1000) {
                                @Override
                                public void onTick(long time1) {
                                    time -= 1000;
                                    if(!isFinishing()) {
                                        viewModel.countDownTimer.set(DateUtils.formatTime(time/1000));
                                        // Stops once time reaches 0. time only ever changes in
                                        // whole thousands here, so the exact comparison is met.
                                        if(time == 0) {
                                            cancel();
                                        }
                                    }

                                }
                                @Override
                                public void onFinish() {
                                    cancel();
                                }
                            };
                            countDownTimer.start();
                            binding.fullScreen.setEnabled(true);//点击开始倒计时时全屏按钮为可点击
                        }

                        break;
                    case "StartOrStop":
                        Log.e("wy", "暂停倒计时countDownTimer: "+countDownTimer );
                        // A null countDownTimer means no countdown was ever started, so the pause
                        // is refused. Otherwise the timer is cancelled while time keeps the
                        // remaining milliseconds for the next StopOrStart.
                        if(countDownTimer == null) {
                            Toast.makeText(TimeTaskActivity.this,"请先设定好时间!", Toast.LENGTH_LONG).show();
                        } else {
                            viewModel.StartOrStop = true;
                            Constant.isStart =false;
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                            sendTimer_ctrl(2);
                            countDownTimer.cancel();
                            binding.fullScreen.setEnabled(false);//点击暂停倒计时时全屏按钮为不可点击

                        }
                        break;
                    case "StopAndReset":
                        // Reset cancels the countdown, sends timer_ctrl 1, shows the wheels again,
                        // and restores the 00:05:00 default both in time and on the wheels.
                        if(countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        sendTimer_ctrl(1);
                        viewModel.StartOrStop = true;
                        Constant.isStart =false;
                        binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                        binding.llSetCountDownTimer.setVisibility(View.VISIBLE);
                        binding.llCountDownTimer.setVisibility(View.GONE);
                        time = 5*60*1000;
                        binding.epvSetHTime.moveTo(0);
                        binding.epvSetMTime.moveTo(5);
                        binding.epvSetSTime.moveTo(0);
                        binding.epvSetHTime.scrollTo(0, 0);
                        binding.epvSetSTime.scrollTo(0, 0);
                        binding.epvSetMTime.scrollTo(0, 0);
                        binding.fullScreen.setEnabled(false);//倒计时复位时全屏按钮为不可点击
                        break;
                    case "startSetTime":
                        Constant.isStart =true;
                        viewModel.startSetTime = true;

                        binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_pause));
                        binding.llIsStopTime.setVisibility(View.GONE);
                        binding.llIsStartTime.setVisibility(View.VISIBLE);
                        sendStopWatch(0);
                        // Cancels any earlier stopwatch first, so two timers never add to Nowtimes
                        // at the same time.
                        if(SettimeCountDownTimer != null) {
                            SettimeCountDownTimer.cancel();
                        }
                        // millisInFuture is the current epoch time in milliseconds, a span of
                        // decades, so this timer runs until it is cancelled. Its tick argument is
                        // unused. Nowtimes is not reset here, so a start after stopSetTime
                        // continues the count.
                        SettimeCountDownTimer =new CountDownTimer(System.currentTimeMillis(), 1000) {
                            @Override
                            public void onTick(long time) {
                                Nowtimes = Nowtimes+1000;
                                if(!isFinishing()) {
                                    // Elapsed whole seconds are passed to formatTime as an int;
                                    // e.g. Nowtimes 65,000 gives 65.
                                    viewModel.setTime.set(DateUtils.formatTime((int) (Nowtimes/1000)));
                                }
                            }
                            @Override
                            public void onFinish() {
                                cancel();
                            }
                        };
                        SettimeCountDownTimer.start();
                        binding.fullScreen.setEnabled(true);//点击开始秒表全屏按钮为可点击
                        break;
                    case "stopSetTime":
                        // Pausing needs a stopwatch that has been started. It cancels the timer,
                        // keeps Nowtimes for the next start, and copies the shown time into
                        // setHour, setMin and setS.
                        if(SettimeCountDownTimer !=null ) {
                            sendStopWatch(2);
                            viewModel.startSetTime = false;
                            Constant.isStart =false;
                            binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                            binding.llIsStopTime.setVisibility(View.VISIBLE);
                            binding.llIsStartTime.setVisibility(View.GONE);
                            Log.e("wy", "点停止按钮获取到的时间 : "+viewModel.setTime.get());
                            // The split relies on setTime being in HH:MM:SS form, e.g. "01:02:03"
                            // gives "01", "02" and "03".
                            viewModel.setHour.set(viewModel.setTime.get().substring(0,2));
                            viewModel.setMin.set(viewModel.setTime.get().substring(3,5));
                            viewModel.setS.set(viewModel.setTime.get().substring(6,8));
                            SettimeCountDownTimer.cancel();
                            binding.fullScreen.setEnabled(false);//点击暂停秒表全屏按钮为不可点击

                        }
                        break;
                    case "StopResetTime":
                        // Reset sends stopwatch_ctrl 1, zeroes Nowtimes and the split fields,
                        // shows "00:00:00", and hides epvSetMinTime, vwSpliteMinHs, tvInvisable
                        // and tvMinHs.
                        sendStopWatch(1);
                        binding.llIsStopTime.setVisibility(View.VISIBLE);
                        binding.llIsStartTime.setVisibility(View.GONE);
                        Constant.isStart =false;
                        binding.ivStopOrStartTime.setBackground(getResources().getDrawable(R.mipmap.ic_play));
                        if(SettimeCountDownTimer != null) {
                            SettimeCountDownTimer.cancel();
                        }
                        viewModel.startSetTime = false;
                        viewModel.setHour.set("00");
                        viewModel.setMin.set("00");
                        viewModel.setS.set("00");
                        binding.epvSetMinTime.setVisibility(View.GONE);
                        binding.vwSpliteMinHs.setVisibility(View.GONE);
                        binding.tvInvisable.setVisibility(View.GONE);
                        binding.tvMinHs.setVisibility(View.GONE);
                        Nowtimes = 0;
                        viewModel.setTime.set("00:00:00");
                        binding.fullScreen.setEnabled(false);//秒表复位时全屏按钮为不可点击

                        break;
                }
            }
        });
    }

    /**
     * 切换教具功能指令
     */
    public void sendFunction(int function) {
        // Sends control_cmd 6 with the mode in the function slot (0 countdown, 1 stopwatch). Like
        // the other send helpers, it builds the message with this device's sn, wraps it under the
        // same command code, and gives it a fresh msgSeq from getTimeStampRandom plus the stored
        // token. The msgSeq is recorded with addList just before sending; when the socket is not
        // connected, nothing is recorded or sent.
        ControlTeachToolMsg controlTeachToolMsg;
        controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 6, 0, 0, null, 0, function, 0, 0, 0, 0, 0, 0, null);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(6, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(6, rep.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    /**
     * 全屏
     */
    public void sendIsFullScreen(int isFullScreen) {
        ControlTeachToolMsg controlTeachToolMsg;
        // Command 19 uses the constructor form with an extra last argument that carries
        // isFullScreen (1 full screen, 0 normal).
        controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 19, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null,isFullScreen);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(19, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(19, rep.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    /**
     * 设置倒计时 -小时计数
     */
    public void sendSet_hour(int hour) {
        // The hour goes out as command 23, its message built by getHourMsg rather than by the
        // positional constructor.
        ControlTeachToolMsg controlTeachToolMsg = ControlTeachToolMsg.getHourMsg(MyApplication.getInstance().getSn(), hour);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(23, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(23, rep.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    /**
     * 设置倒计时 -分钟计数
     */
    public void sendSet_minute(int minute) {
        ControlTeachToolMsg controlTeachToolMsg;
        // The minute sits in its own positional slot, sent as command 7.
        controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 7, 0, 0, null, 0, 0, minute, 0, 0, 0, 0, 0, null);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(7, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(7, rep.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    /**
     * 设置倒计时 -秒计数
     */
    public void sendSet_second(int second) {
        ControlTeachToolMsg controlTeachToolMsg;
        // The second sits in its own positional slot, sent as command 8.
        controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 8, 0, 0, null, 0, 0, 0, second, 0, 0, 0, 0, null);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(8, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(8, rep.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    /**
     * 设置倒计时指令
     */
    public void sendTimer_ctrl(int lc_timer_ctrl) {
        Log.e("wy", "倒计时timer_ctr  0-启动,1-复位 2-暂停/继续: "+lc_timer_ctrl);
        ControlTeachToolMsg controlTeachToolMsg;
        // Command 9 carries timer_ctrl: this screen sends 0 on start, 1 on reset and 2 on pause.
        controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 9, 0, 0, null, 0, 0, 0, 0, lc_timer_ctrl, 0, 0, 0, null);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(9, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(9, rep.getMsgSeq());
            Log.e("wy", "给服务器发送消息开始倒计时:   "+lc_timer_ctrl);
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    /**
     * 设置秒表指令
     */
    public void sendStopWatch(int stopwatch_ctrl) {
        ControlTeachToolMsg controlTeachToolMsg;
        // Command 10 carries stopwatch_ctrl: this screen sends 0 on start, 1 on reset and 2 on
        // pause.
        controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 10, 0, 0, null, 0, 0, 0, 0, 0, stopwatch_ctrl, 0, 0, null);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(10, controlTeachToolMsg);
        MsgRepost rep = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(10, rep.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(rep);
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so that no tick runs after the activity is gone. The listener
        // is then removed so socket messages no longer reach this screen's bindings.
        if (SettimeCountDownTimer != null) {
            SettimeCountDownTimer.cancel();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (socketListener != null) {
            WebSocketManager.getInstance().removeSocketListener(socketListener);//消除消息接收监听
        }

        super.onDestroy();
    }
}
