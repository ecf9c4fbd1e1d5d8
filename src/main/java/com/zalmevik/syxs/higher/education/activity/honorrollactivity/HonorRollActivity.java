/*
 * Shows a class's student list received over the WebSocket and sends evaluation messages for the
 * students the teacher selects. initData registers socketListener with the WebSocketManager
 * singleton and opens a waiting dialog. A command-24 reply fills classList and, if no class is
 * chosen yet, picks the first class and calls sendChangeClassMsg, which reopens the dialog. A
 * reply containing "studentInfos" closes the dialog and rebuilds the list, whose row selections
 * collect in the static lstStudent. The evaluation popup then sends one command-19 message per
 * collected entry, and onDestroy sends a CallTeachingToolsMsg and unregisters the listener.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.adapter.HonorRollAdapter;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.databinding.ActivityHonorRollBinding;
import com.zalmevik.syxs.higher.education.dialog.AddSubDialog;
import com.zalmevik.syxs.higher.education.dialog.ListPickerDialog;
import com.zalmevik.syxs.higher.education.http.post.grade_class;
import com.zalmevik.syxs.higher.education.http.post.settingInfoResponse;
import com.zalmevik.syxs.higher.education.model.EvaluateSocketRquest;
import com.zalmevik.syxs.higher.education.model.HonorReceiveDataResponse;
import com.zalmevik.syxs.higher.education.model.ListBean;
import com.zalmevik.syxs.higher.education.model.StudentInfosBean;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class HonorRollActivity extends MyBaseActivity<ActivityHonorRollBinding, HonorRollViewModel> {
    /**
     * Replaced by a new adapter on every student-list message, so it is null until the first one
     * arrives.
     */
    HonorRollAdapter honorRollAdapter;
    /**
     * Set from command-24 replies; null and empty both make selectClass show the "no classes"
     * toast.
     */
    private List<grade_class> classList;
    /**
     * True while a student list is awaited; cleared either by the student-list reply or by the
     * timeout runner, whichever runs first.
     */
    private boolean isRequesting = false;
    /**
     * Incremented by each showRequestDialog call so older timeout runners can tell they were
     * superseded; with two calls, generations are 1 and 2, and when runner 1 fires
     * requestGeneration is already 2, so it returns without touching the dialog.
     */
    private int requestGeneration = 0;
    /**
     * Holds the row positions reported by the adapter's click callback, later sent as the
     * studentId of each evaluation; static, so its contents outlive this activity instance and are
     * not cleared when the list is rebuilt.
     */
    public static List<Integer> lstStudent = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void initData() {
        super.initData();
        //给Activity设置监听器
        WebSocketManager.getInstance().setSocketListener(socketListener);
        // The listener is registered first, so a reply that arrives while the dialog is waiting
        // reaches onMessage and can close it.
        showRequestDialog();

    }

    //显示等待对话框，10秒内没有收到学生信息则提示失败
    private void showRequestDialog() {
        showDialog("正在获取班级信息...");
        // Set before the runner is scheduled so the runner's check sees the pending request unless
        // a student list clears it within the 10 seconds.
        isRequesting = true;
        final int generation = ++requestGeneration;
        // Each call schedules its own runner. After 10000 ms only the runner of the latest call
        // closes the dialog, and the toast shows only if isRequesting is still true.
        AppUtils.runOnMainThread(new AppUtils.MainRunner() {
            @Override
            public void run() {
                if (generation != requestGeneration) {
                    return;
                }
                dismissDialog();
                if (isRequesting) {
                    isRequesting = false;
                    ToastUtils.showLong("无法获取班级和学生信息，光荣榜无法使用");
                }

            }
        },10000);
    }

    /**
     * Takes a View so it can serve as a layout click handler.
     */
    public void selectClass(View view) {
        if (classList != null && classList.size() > 0) {
            ListPickerDialog dialog = new ListPickerDialog(HonorRollActivity.this, classList);
            dialog.setOnItemSelectedListener(item -> {
                grade_class classInfo = (grade_class) item;
                // Setting the name first also makes MyClass non-empty, which stops a later
                // command-24 reply from auto-selecting the first class over this choice.
                viewModel.MyClass.set(classInfo.getClass_name());
                //发送切换班级的请求
                sendChangeClassMsg(classInfo.getClass_id());
            });
            new XPopup.Builder(HonorRollActivity.this).
                    hasShadowBg(false).
                    asCustom(dialog)
                    .show();
        } else {
            ToastUtils.showLong("没有班级信息可选");
        }
    }

    /**
     * Builds a new formatter on every call and formats the current moment in the device's default
     * time zone, with 24-hour hours.
     */
    public static String getTime() {
        Date date = new Date();//实例化Date对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //规定生成时间的格式
        String time = simpleDateFormat.format(date);//使用SimpleDateFormat类中的format方法将date转化为规定好的时间格式的字符串
        return time;
    }
    /**
     * Reset to 0 each time the evaluation popup opens and stepped by one per add or subtract
     * choice; positive only logs it, and the value sent comes from Constants.description.
     */
    int score = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_honor_roll;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires when the view model's OnClickIntent command posts "ToExcitation"; any other value
        // is ignored.
        viewModel.intentTo.OnClickTo.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("ToExcitation".equals(s)) {
                    score = 0;
                    AddSubDialog dialog = new AddSubDialog(HonorRollActivity.this);
                    BasePopupView basePopupView = new XPopup.Builder(HonorRollActivity.this).hasShadowBg(false)
                            .asCustom(dialog);
                    basePopupView.show();
                    dialog.setChooseSubOrAdd(new AddSubDialog.chooseSubOrAdd() {
                        @Override
                        public void SubOrAdd(boolean content) {
                            //content true为加分，false为减分
                            Log.e("wy", "是否加分评价content: " + content);
                            if (content) {
                                score = score + 1;
                            } else {
                                score = score - 1;
                            }
                        }

                        @Override
                        public void positive() {
                            Log.e("wy", "positive score: " + score);
                            // The popup is closed and the success toast shown before any message
                            // is sent.
                            basePopupView.dismiss();
                            ToastUtils.showShort("评价成功");
                            String time = getTime();
                            // Description values of 3 or less send score 1, larger ones send -1,
                            // for example 2 gives 1 and 5 gives -1; every entry in lstStudent gets
                            // the same score, time and policy 2.
                            if (Constants.description <= 3) {

                                sendEvaluateNoticeToWebsocket(lstStudent, 1, Constants.description, time, 2);
                            } else {

                                sendEvaluateNoticeToWebsocket(lstStudent, -1, Constants.description, time, 2);
                            }

                        }

                        @Override
                        public void cancel() {
                            basePopupView.dismiss();
                        }
                    });
                }

            }
        });
    }

    //发送切换班级的消息
    public void sendChangeClassMsg(String classId) {
        // Restarts the waiting dialog and its 10-second timeout, so the student list for the new
        // class is awaited like the first one.
        showRequestDialog();
        // A command-21 tool message in which only the device serial and the class ID carry data.
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                21, 0, 0, null, 0, 0,
                0, 0, 0, 0, 0, 0, null,classId);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(21, controlTeachToolMsg);
        MsgRepost<ControlTeachingContainMsg> controlTeachingContainMsgMsgRepost = new
                MsgRepost<>("" + DateUtils.getTimeStampRandom(),
                "", 4, SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);
        WebSocketManager.getInstance().sendMsg(controlTeachingContainMsgMsgRepost);
        // Records the message sequence under key 13 with MyApplication after the send.
        MyApplication.getInstance().addList(13, controlTeachingContainMsgMsgRepost.getMsgSeq());
    }

    //给列表中的每个学生发送评价
    public void sendEvaluateNoticeToWebsocket(List<Integer> studentId, int score, int description, String time, int policy) {
        // One message per entry, in list order; an empty list sends nothing.
        for (int i = 0; i < studentId.size(); i++) {
            sendEvaluateNoticeToWebsocket(studentId.get(i), score, description, time, policy);
        }


    }

    /**
     * Wraps a single ListBean in a one-element list under command 19; each call gets its own
     * timestamp-random sequence, recorded under key 19 before sending.
     */
    public void sendEvaluateNoticeToWebsocket(int studentId, int score, int description, String time, int policy) {

        ListBean listBean = new ListBean(studentId, score, time, description);
        List<ListBean> list = new ArrayList<>();
        list.add(listBean);
        EvaluateSocketRquest request = new EvaluateSocketRquest(MyApplication.getInstance().getSn(), 19, list, policy);
        MsgRepost<EvaluateSocketRquest> modifyInfoOfStudentMsg = new
                MsgRepost<>("" + DateUtils.getTimeStampRandom(), "", 4,
                SPUtils.getInstance().getString("token"), request, false);
        MyApplication.getInstance().addList(19, modifyInfoOfStudentMsg.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(modifyInfoOfStudentMsg);

    }

    //请求某个学生的所有得分的消息
    public void getMarkDetailFromStudentId(int studentId, String studentName) {
        // Same command-21 layout as the class switch, but with class ID "0" plus the student's ID
        // and name; no waiting dialog is opened, and the sequence is recorded under key 13.
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                21, 0, 0, null, 0, 0,
                0, 0, 0, 0, 0, 0, null,"0",studentId,studentName);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(21, controlTeachToolMsg);

        MsgRepost<ControlTeachingContainMsg> controlTeachingContainMsgMsgRepost = new
                MsgRepost<>("" + DateUtils.getTimeStampRandom(),
                "", 4, SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);

        MyApplication.getInstance().addList(13, controlTeachingContainMsgMsgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(controlTeachingContainMsgMsgRepost);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy with the message command type and the stored token.
        CallTeachingToolsMsg teach_tool_switchMsg = new CallTeachingToolsMsg(12, 1);
        MsgRepost<CallTeachingToolsMsg> webSocketMsgEntityMsgRepost1 = new MsgRepost<>("" +
                DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().
                getString("token"), teach_tool_switchMsg, false);
        WebSocketManager.getInstance().sendMsg(webSocketMsgEntityMsgRepost1);

        // Removing the listener stops socket messages from reaching this destroyed activity and
        // its views.
        if (socketListener != null) {
            WebSocketManager.getInstance().removeSocketListener(socketListener);
        }
    }

    /**
     * Receives every WebSocket event while registered; only onMessage changes state.
     */
    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "HornorRollActivity");
        }

        @Override
        public void onMessage(JSONObject json) {

            // The whole message is serialized and searched for the text "studentInfos", so any
            // message containing it anywhere is handled as a student list, and this check runs
            // before the msgContent branch.
            String infos = json.toJSONString();
            Log.e("wy", "HonorActivity ReceiveData: " + infos);
            //学生列表
            if (!TextUtils.isEmpty(infos) && infos.contains("studentInfos")) {
               // Clearing isRequesting here means the pending timeout runner will only dismiss the
               // dialog and will not show the failure toast.
               dismissDialog();
                isRequesting = false;
                HonorReceiveDataResponse honorReceiveDataResponse = JSON.parseObject(infos,
                        HonorReceiveDataResponse.class);
                //需显示班级的学生姓名
                List<StudentInfosBean> list = honorReceiveDataResponse.getMsgContent().getStudentInfos();
                // A fresh vertical layout manager and adapter are installed for each list message,
                // discarding the previous adapter and its selection display.
                LinearLayoutManager studentManager = new LinearLayoutManager(HonorRollActivity.this);
                studentManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.RcyHonorRoll.setLayoutManager(studentManager);
                honorRollAdapter = new HonorRollAdapter(HonorRollActivity.this, list);
                binding.RcyHonorRoll.setAdapter(honorRollAdapter);
                honorRollAdapter.setOnItemClickLitener(new HonorRollAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position, boolean isSelect) {
                       if (isSelect){
                           lstStudent.add(position);
                       }else {
                           // The Integer cast selects List.remove(Object), removing the position
                           // by value; remove(int) would instead drop whatever entry sits at that
                           // index.
                           lstStudent.remove((Integer)position);
                       }
                    }
                });
            }
            else if (json.containsKey("msgContent")) {
                int type = json.getInteger("type");
                JSONObject msgContentObj = json.getJSONObject("msgContent");
                // Only types 4 and 6 are inspected; command defaults to -1 when absent, so such
                // messages fall through untouched.
                if (type == 4 || type == 6) {
                    int command = -1;
                    if (msgContentObj.containsKey("command")) {
                        command = msgContentObj.getInteger("command");
                    }
                    if (command == 24) {
                        settingInfoResponse settingInfosponse =
                                JSON.parseObject(msgContentObj.toJSONString(), settingInfoResponse.class);
                        classList = settingInfosponse.getGrade_class();
                        // The first class is chosen only while MyClass is still empty, so
                        // auto-selection happens once and never overrides a class picked in
                        // selectClass.
                        if (classList != null && classList.size() > 0 && TextUtils.isEmpty(viewModel.MyClass.get())) {
                            //尚未选择班级时默认选中第一个班级并发送切换消息
                            grade_class classInfo = classList.get(0);
                            viewModel.MyClass.set(classInfo.getClass_name());
                            sendChangeClassMsg(classInfo.getClass_id());
                        }


                    }
                }

            }


        }

        @Override
        public void onMessageError(String content) {
            // Errors, reconnects and closes only surface their text as long toasts; the waiting
            // state is left to the timeout runner.
            ToastUtils.showLong(content);

        }

        @Override
        public void onReconnect(String content) {
            ToastUtils.showLong(content);
        }

        @Override
        public void onClosed(String content) {
            ToastUtils.showLong(content);
        }
    };
}
