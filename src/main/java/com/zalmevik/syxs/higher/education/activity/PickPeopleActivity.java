/*
 * Runs a student-picking screen that is driven both by local view-model actions and by commands
 * arriving over the shared WebSocket. On start it registers a socket listener and shows a wait
 * dialog until a command 24 message delivers the class list. The first class is then selected, its
 * students are requested and a class-change notice is sent. Local actions and remote control
 * commands (command 13 with control_cmd 12 or 14) switch the same start, stop and result layouts
 * and send the pick mode through setRandom_type, while the public type field keeps the last start
 * mode for a restart. Outgoing payloads are wrapped in MsgRepost with a timestamp-based sequence
 * and the stored token, and all but the reply and the close notice have their sequence recorded
 * with MyApplication.addList.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollActivity;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.databinding.ActivityPickPeopleBinding;
import com.zalmevik.syxs.higher.education.dialog.AddSubDialog;
import com.zalmevik.syxs.higher.education.dialog.ListPickerDialog;
import com.zalmevik.syxs.higher.education.http.post.grade_class;
import com.zalmevik.syxs.higher.education.http.post.settingInfoResponse;
import com.zalmevik.syxs.higher.education.model.EvaluateSocketRquest;
import com.zalmevik.syxs.higher.education.model.HonorReceiveDataResponse;
import com.zalmevik.syxs.higher.education.model.ListBean;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * State is shared between the socket listener and the UI observer: classList and type are written
 * by both, and isRequesting and requestGeneration are changed through showRequestDialog, which
 * both paths call.
 */
public class PickPeopleActivity extends MyBaseActivity<ActivityPickPeopleBinding, PickPeopleViewModel> {

    public static String TAG = "PickPeopleActivity";
    /**
     * Null until a command 24 message arrives, and replaced whole by each one; the start actions
     * and SelectClass refuse to run while it is null or empty.
     */
    private List<grade_class> classList;
    /**
     * True from showRequestDialog until either a student-list reply arrives or the latest timeout
     * fires; the timeout shows its error toast only while this is still true.
     */
    private boolean isRequesting = false;
    /**
     * Registered with the shared WebSocketManager in initData and removed in onDestroy.
     */
    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            // Only logs; opening the socket triggers no request from here.
            Log.e("WebSocketManager","PickPeopleActivity");
        }

        @Override
        public void onMessage(JSONObject jsonObj) {
            // Messages of type 1, 2 and 3 are dropped without any reply; every other type goes
            // through the checks below.
            int type = jsonObj.getInteger("type");
            if (type != 1 && type != 2 && type != 3) {

                //查询班级学生接口返回
                String string = jsonObj.toJSONString();
                // The match is a plain substring test over the whole serialized message, and it
                // runs before the type 4/6 check; e.g. a type 4 message whose text contains
                // "studentInfos" anywhere is parsed as a student list and never reaches the
                // command handling.
                if (!TextUtils.isEmpty(string) && string.contains("studentInfos")) {
                    HonorReceiveDataResponse response = JSON.parseObject(string, HonorReceiveDataResponse.class);
                    List studentInfos = response.getMsgContent().getStudentInfos();
                    //获取到该班级学生列表,设置到ViewModel
                    if (studentInfos != null && studentInfos.size() > 0) {
                        Log.e("studentInfos", "size:"+studentInfos.size());
                        // Appends to the list that requestStudents emptied just before sending; a
                        // null or empty list still counts as an answer below.
                        viewModel.students.addAll(studentInfos);
                    }
                    // Closing the dialog and clearing the flag here lets the pending timeout
                    // dismiss quietly, without its error toast.
                    dismissDialog();
                    isRequesting = false;
                    return;
                }

                //命令控制接口和呼叫同步接口返回，需要区分action是哪一个，各自处理
                if (jsonObj.containsKey("msgContent")) {
                    JSONObject msgContent = jsonObj.getJSONObject("msgContent");
                    // Only types 4 and 6 are acted on; a message of another type with msgContent
                    // falls through and gets no reply.
                    if(type == 4 || type == 6) {
                        //命令控制接口type=4
                        int command = -1;
                        if (msgContent.containsKey("command")){
                            command = msgContent.getInteger("command");
                        }

                        // Command 1 asks for a log upload and is the only command that skips the
                        // generic reply below.
                        if (command == 1) {
                            //开启日志上传
                            try {
                                CallLogUploadMsg bean = JSON.parseObject(msgContent.toJSONString(), CallLogUploadMsg.class);
                                // The dates come from the parsed command, and the incoming msgSeq
                                // is passed along with them to the application's upload.
                                MyApplication.getInstance().MyUpLoadFile(bean.getLog_dates(),jsonObj.getString("msgSeq"));
                            }catch (Exception e){
                                // Parse or upload failures are only printed; this branch sends no
                                // reply of its own.
                                e.printStackTrace();
                            }
                        } else {
                            //呼叫返回
                            CallTeachingToolsMsgResponse bean = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                            // The 200/success reply reuses the incoming msgSeq as a RESPONSE and
                            // is sent before the command runs, so commands 12, 13, 24 and unknown
                            // ones are all acknowledged, even when the parsing further down
                            // throws.
                            MsgRepost msgRepost = new MsgRepost(jsonObj.getString("msgSeq"), "", SocketConstants.COMMAND_TYPE_RESPONSE,
                                    SPUtils.getInstance().getString("token"), bean, false);
                            WebSocketManager.getInstance().sendMsg(msgRepost);


                            if(command == 13){
                                // The param field is parsed twice: first as part of the container,
                                // then its toString() text is parsed again into the tool message
                                // that carries random_ctrl and students.
                                ControlTeachingContainMsg bean1 = JSON.parseObject(msgContent.toJSONString(), ControlTeachingContainMsg.class);
                                ControlTeachToolMsg controlTeachToolMsg = JSON.parseObject(bean1.getParam().toString(), ControlTeachToolMsg.class);
                                int control_cmd = bean1.getControl_cmd();
                                // control_cmd 12 changes the pick mode and 14 delivers the picked
                                // students; any other value is acknowledged but changes nothing.
                                if(control_cmd == 12){
                                    // These three branches lead to the same layouts as the local
                                    // StartSelfPick, StartRandomPick and StopPick actions,
                                    // and update the local "type" field that a restart sends.
                                    if(controlTeachToolMsg.getRandom_ctrl() == 0){
                                        //点击了顺序挑人
                                        PickPeopleActivity.this.type = 0;
                                        // Besides the layout change, this sends mode 0 back over
                                        // the socket the same way the local StartSelfPick does,
                                        // and records its sequence.
                                        setRandom_type(0);

                                        binding.btnStopPick.setVisibility(View.GONE);
                                        binding.llRandomPickPeople.setVisibility(View.GONE);
                                        binding.llStopPick.setVisibility(View.GONE);
                                        binding.llStartPick.setVisibility(View.VISIBLE);

                                    }else if(controlTeachToolMsg.getRandom_ctrl() == 1){
                                        //点击了随机挑人
                                        PickPeopleActivity.this.type = 1;
                                        // Mode 1 is sent over the socket again; btnStopPick is
                                        // shown only in this random mode.
                                        setRandom_type(1);

                                        binding.btnStopPick.setVisibility(View.VISIBLE);
                                        binding.llRandomPickPeople.setVisibility(View.GONE);
                                        binding.llStopPick.setVisibility(View.GONE);
                                        binding.llStartPick.setVisibility(View.VISIBLE);

                                    }else if(controlTeachToolMsg.getRandom_ctrl() == 2){
                                        //点击了停止挑人
                                        binding.llRandomPickPeople.setVisibility(View.GONE);
                                        binding.llStartPick.setVisibility(View.GONE);
                                        binding.llStopPick.setVisibility(View.VISIBLE);
                                        binding.btnRestartPick.setVisibility(View.VISIBLE);
                                        binding.tvHonor.setVisibility(View.VISIBLE);

                                    }
                                }else if(control_cmd ==14){
                                    Log.e("wy", "control_cmd == 13 controlTeachToolMsg.getStudents().size(): "+controlTeachToolMsg.getStudents().size() );
                                    // Only lists of 1 to 4 students fill the name slots, one slot
                                    // per student in order. All slots are cleared first, so slots
                                    // above the list size stay empty. Any other size fills nothing,
                                    // but the result layout below is still shown.
                                    viewModel.tv_pick_chooseOne.set("");
                                    viewModel.tv_pick_chooseTwo.set("");
                                    viewModel.tv_pick_chooseThree.set("");
                                    viewModel.tv_pick_chooseFour.set("");
                                    if(controlTeachToolMsg.getStudents().size() == 1){

                                        viewModel.tv_pick_chooseOne.set(controlTeachToolMsg.getStudents().get(0).getName());

                                    }else if(controlTeachToolMsg.getStudents().size() == 2){

                                        viewModel.tv_pick_chooseOne.set(controlTeachToolMsg.getStudents().get(0).getName());

                                        viewModel.tv_pick_chooseTwo.set(controlTeachToolMsg.getStudents().get(1).getName());

                                    }else if(controlTeachToolMsg.getStudents().size() == 3){
                                        viewModel.tv_pick_chooseOne.set(controlTeachToolMsg.getStudents().get(0).getName());

                                        viewModel.tv_pick_chooseTwo.set(controlTeachToolMsg.getStudents().get(1).getName());

                                        viewModel.tv_pick_chooseThree.set(controlTeachToolMsg.getStudents().get(2).getName());

                                    }else if(controlTeachToolMsg.getStudents().size() == 4){
                                        Log.e("wy", "挑选完成: ");

                                        viewModel.tv_pick_chooseOne.set(controlTeachToolMsg.getStudents().get(0).getName());

                                        viewModel.tv_pick_chooseTwo.set(controlTeachToolMsg.getStudents().get(1).getName());

                                        viewModel.tv_pick_chooseThree.set(controlTeachToolMsg.getStudents().get(2).getName());

                                        viewModel.tv_pick_chooseFour.set(controlTeachToolMsg.getStudents().get(3).getName());

                                    }


                                    // Shows the same result layout as a local StopPick, with the
                                    // restart button and honor text visible.
                                    binding.llRandomPickPeople.setVisibility(View.GONE);
                                    binding.llStartPick.setVisibility(View.GONE);
                                    binding.llStopPick.setVisibility(View.VISIBLE);
                                    binding.btnRestartPick.setVisibility(View.VISIBLE);
                                    binding.tvHonor.setVisibility(View.VISIBLE);
                                }

                            }else if (command == 12) {
                                //关闭页面
                                finish();
                            } else if (command == 24) {
                                // Command 24 carries the class list that initData's dialog waits
                                // for, and each arrival resets the selection to the first class.
                                settingInfoResponse response = JSON.parseObject(msgContent.toJSONString(), settingInfoResponse.class);
                                classList = response.getGrade_class();
                                if (classList != null && classList.size() > 0) {
                                    //初始化第一个班级数据
                                    grade_class grade_class = classList.get(0);
                                    // The first class becomes the selection through the same steps
                                    // SelectClass runs for a picked class: title, then student
                                    // request, then class-change notice.
                                    viewModel.tv_pick_class_title.set(grade_class.getClass_name());
                                    // requestStudents restarts the wait dialog and its timer, so
                                    // the timer started in initData no longer acts.
                                    requestStudents(grade_class.getClass_id());
                                    sendChangeClassMsg(grade_class.getClass_id());
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageError(String e) {
            // Socket errors, reconnects and closes are only shown as long toasts; none of them
            // resends a request or closes the wait dialog.
            ToastUtils.showLong(e);
        }

        @Override
        public void onReconnect(String msg) {
            ToastUtils.showLong(msg);
        }

        @Override
        public void onClosed(String msg) {
            ToastUtils.showLong(msg);
        }
    };
    /**
     * Holds the last mode chosen, here or by the PC (control_cmd 12): 0 for order, 1 for random.
     * It stays 99 until a start action sets it, so OnclickStartPick sends 99 if it fires first.
     */
    public int type = 99;

    @Override
    public void initData() {
        super.initData();
        // The listener is in place before the wait starts; the class list then arrives as command
        // 24 and is handled in onMessage.
        WebSocketManager.getInstance().setSocketListener(socketListener);

        //显示等待对话框，等待班级信息返回
        showRequestDialog();

    }

    //发送切换班级信息
    public void sendChangeClassMsg(String classid){
        // Code 20 is used in both the tool message and its container; only getSn() and the class
        // id are filled, the other numeric fields are 0 and the object fields null.
        ControlTeachToolMsg bean = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 20, 0,
                0, null, 0, 0, 0, 0,
                0, 0, 0, 0,null,classid);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(20, bean);
        MsgRepost msgRepost = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
        // The sequence is recorded under 13 after sending, the same key requestStudents uses.
        MyApplication.getInstance().addList(13, msgRepost.getMsgSeq());
    }

    /**
     * Asks for the class's students with code 21; onMessage recognizes the reply by its
     * studentInfos text, not by its sequence.
     */
    private void requestStudents(String classId) {
        // Restarts the wait dialog and timeout; only the student reply clears them early.
        showRequestDialog();
        // Cleared before sending, so the reply's students replace the old class's list instead of
        // joining it.
        viewModel.students.clear();
        //获取学生信息
        ControlTeachToolMsg bean = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 21, 0,
                0, null, 0, 0, 0, 0,
                0, 0, 0, 0,null,classId);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(21, bean);
        MsgRepost msgRepost1 = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);
        WebSocketManager.getInstance().sendMsg(msgRepost1);
        MyApplication.getInstance().addList(13, msgRepost1.getMsgSeq());
    }

    //description 0-3 加分，4-7 减分
    public void pingJia(int uid) {
        // The sign comes only from description: +1 for 0–3 and -1 for 4–7, with points equal to
        // description. Constants.score, set by the dialog, is not read here. Any other description
        // value sends nothing. Each evaluation carries the time it is made.
        if (Constants.description == 0) {
            // Every branch passes 1 as the last argument, so all evaluations from this screen go
            // out with request type 1.
            sendEvaluateNoticeToWebsocket(uid, 1, 0, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 1) {
            sendEvaluateNoticeToWebsocket(uid, 1, 1, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 2) {
            sendEvaluateNoticeToWebsocket(uid, 1, 2, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 3) {
            sendEvaluateNoticeToWebsocket(uid, 1, 3, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 4) {
            sendEvaluateNoticeToWebsocket(uid, -1, 4, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 5) {
            sendEvaluateNoticeToWebsocket(uid, -1, 5, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 6) {
            sendEvaluateNoticeToWebsocket(uid, -1, 6, HonorRollActivity.getTime(),1);
        } else if (Constants.description == 7) {
            sendEvaluateNoticeToWebsocket(uid, -1, 7, HonorRollActivity.getTime(),1);
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observes with this activity as the lifecycle owner; each action string from the view
        // model picks one branch of the switch below.
        viewModel.onClickChange.UI.observe(PickPeopleActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String action) {

                Log.e("wy", "挑人的监听: "+action);

                // Actions "1" to "4" show that many of the four choose icons, from One upward, and
                // switch to the result layout; e.g. "3" shows One, Two and Three and hides Four.
                switch (action) {
                    case "1":
                        binding.ivChooseOne.setVisibility(View.VISIBLE);
                        binding.ivChooseTwo.setVisibility(View.GONE);
                        binding.ivChooseThree.setVisibility(View.GONE);
                        binding.ivChooseFour.setVisibility(View.GONE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.VISIBLE);
                        binding.btnRestartPick.setVisibility(View.VISIBLE);
                        binding.tvHonor.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        binding.ivChooseOne.setVisibility(View.VISIBLE);
                        binding.ivChooseTwo.setVisibility(View.VISIBLE);
                        binding.ivChooseThree.setVisibility(View.GONE);
                        binding.ivChooseFour.setVisibility(View.GONE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.VISIBLE);
                        binding.btnRestartPick.setVisibility(View.VISIBLE);
                        binding.tvHonor.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        binding.ivChooseOne.setVisibility(View.VISIBLE);
                        binding.ivChooseTwo.setVisibility(View.VISIBLE);
                        binding.ivChooseThree.setVisibility(View.VISIBLE);
                        binding.ivChooseFour.setVisibility(View.GONE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.VISIBLE);
                        binding.btnRestartPick.setVisibility(View.VISIBLE);
                        binding.tvHonor.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        binding.ivChooseOne.setVisibility(View.VISIBLE);
                        binding.ivChooseTwo.setVisibility(View.VISIBLE);
                        binding.ivChooseThree.setVisibility(View.VISIBLE);
                        binding.ivChooseFour.setVisibility(View.VISIBLE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.VISIBLE);
                        binding.btnRestartPick.setVisibility(View.VISIBLE);
                        binding.tvHonor.setVisibility(View.VISIBLE);
                        break;
                    case "evaluate":
                        AddSubDialog addSubDialog = new AddSubDialog(PickPeopleActivity.this);
                        // Shown without a background shadow; the confirm and cancel callbacks
                        // below dismiss it themselves.
                        BasePopupView basePopupView = new XPopup.Builder(PickPeopleActivity.this).hasShadowBg(false).asCustom(addSubDialog);
                        basePopupView.show();
                        addSubDialog.setChooseSubOrAdd(new AddSubDialog.chooseSubOrAdd() {
                            @Override
                            public void SubOrAdd(boolean content) {
                                Log.e("wy", "332是否加分评价content: "+content);
                                if (content) {

                                    //加分
                                    Constants.score = 1;

                                } else {

                                    //减分
                                    Constants.score = -1;

                                }
                            }

                            @Override
                            public void positive() {
                                Log.e("wy", "positive   Constants.students大小: "+Constants.students.size());
                                // The success toast and dismissal happen before any message is
                                // sent, and also when Constants.students is empty and nothing goes
                                // out.
                                ToastUtils.showShort("点评成功");
                                basePopupView.dismiss();

                                for (int i = 0; i < Constants.students.size(); i++) {

                                    // Each UID string must parse as an int; a non-numeric UID
                                    // throws here and stops the loop, so the students after it get
                                    // no evaluation.
                                    pingJia(Integer.parseInt(Constants.students.get(i).getUID()));
                                }

                            }

                            @Override
                            public void cancel() {
                                basePopupView.dismiss();
                            }
                        });
                        break;
                    case "SelectClass":

                        // The picker is built only when a class list exists; a selection runs the
                        // same three steps as the first class in command 24.
                        if (classList != null && classList.size() > 0){
                            ListPickerDialog listPickerDialog = new ListPickerDialog(PickPeopleActivity.this, classList);

                            listPickerDialog.setOnItemSelectedListener(new ListPickerDialog.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(final Object o) {
                                    // The picker hands back a plain Object, cast back to
                                    // grade_class because the picker was built from classList.
                                    grade_class grade_class =(grade_class) o;
                                    viewModel.tv_pick_class_title.set(grade_class.getClass_name());
                                    requestStudents(grade_class.getClass_id());
                                    sendChangeClassMsg(grade_class.getClass_id());
                                }
                            });
                            BasePopupView popupView = new XPopup.Builder(PickPeopleActivity.this).hasShadowBg(false).asCustom(listPickerDialog);
                            popupView.show();
                        }else{
                            ToastUtils.showLong("没有班级信息可选");
                        }
                        break;
                    case "getStudentId":

                        break;
                    case "OnclickStartPick":

                        // The layout change below does not touch btnStopPick, so it keeps whatever
                        // visibility the last start action gave it.
                        setRandom_type(type);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.VISIBLE);
                        break;
                    case "StopPick":
                        Log.e("wy", "点击手动挑人停止: ");
                        // Mode 2 is sent before the result layout appears; the name fields are
                        // filled only by a control_cmd 14 message.
                        setRandom_type(2);
                        binding.tvHonor.setVisibility(View.VISIBLE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.VISIBLE);
                        binding.btnRestartPick.setVisibility(View.VISIBLE);


                        break;
                    case "StartRandomPick":
                        // Without a class list nothing is sent and type keeps its old value; the
                        // return only leaves this onChanged call.
                        if(classList ==null || classList.size() ==0){
                            ToastUtils.showLong("大屏端未登录或班级信息获取异常，无法使用挑人功能");
                            return;
                        }

                        // Stored first so that a later OnclickStartPick resends 1.
                        type = 1;
                        //循环开始的时候设置为循环
                        setRandom_type(1);

                        //点击随机挑人
                        binding.llRandomPickPeople.setVisibility(View.VISIBLE);
                        // llRandomPickPeople was just made visible and is hidden again two lines
                        // down, so it ends GONE, as in every other start branch.
                        binding.llStopPick.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.VISIBLE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.btnStopPick.setVisibility(View.VISIBLE);

                        break;
                    case "StartSelfPick":
                        if(classList ==null || classList.size() ==0){
                            ToastUtils.showLong("大屏端未登录或班级信息获取异常，无法使用挑人功能");
                            return;
                        }
                        // Order mode hides btnStopPick; otherwise the layout matches the random
                        // branch.
                        type = 0;
                        setRandom_type(0);

                        //点击顺序挑人
                        binding.btnStopPick.setVisibility(View.GONE);
                        binding.llRandomPickPeople.setVisibility(View.GONE);
                        binding.llStopPick.setVisibility(View.GONE);
                        binding.llStartPick.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        // super.onDestroy() runs first; the close notice and the unregistering still go through
        // the shared WebSocketManager afterwards.
        super.onDestroy();

        //退出页面发送关闭接口
        CallTeachingToolsMsg bean2 = new CallTeachingToolsMsg(4, 1);
        // CallTeachingToolsMsg(4, 1) is sent as a plain message with a new sequence and is not
        // recorded with addList.
        MsgRepost msgRepost2 = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"), bean2, false);
        WebSocketManager.getInstance().sendMsg(msgRepost2);

        if (socketListener != null) {
            // Removing the listener stops later socket messages from reaching this activity's
            // binding and view model after it is destroyed.
            WebSocketManager.getInstance().removeSocketListener(socketListener);
        }

    }

    /**
     * Counts showRequestDialog calls; each timeout compares its captured value with this to tell
     * whether a newer request has replaced it.
     */
    private int requestGeneration = 0;

    /**
     * Each call starts its own 10-second (10 * 1000 ms) timer, but only the latest call's timer
     * acts: it dismisses the dialog whether or not the reply came, and toasts only if the flag is
     * still set. For example, with calls at 0 s and 5 s and no replies, the first timer does
     * nothing and the second closes the dialog at 15 s and toasts.
     */
    private void showRequestDialog() {
        showDialog("正在获取班级信息...");
        isRequesting = true;
        // Pre-increment captures the new count; e.g. initData makes it 1, and a class list
        // arriving at 2 s makes it 2 through requestStudents, so at 10 s the first timer returns
        // and only the second, due at 12 s, acts.
        final int generation = ++requestGeneration;
        AppUtils.runOnMainThread(new AppUtils.MainRunner() {
            @Override
            public void run() {
                // Only the runner of the latest request closes the dialog.
                if (generation != requestGeneration) {
                    return;
                }
                dismissDialog();
                // The student reply clears the flag first, so a reply within 10 s leaves the timer
                // nothing to do but dismiss.
                if (isRequesting) {
                    isRequesting = false;
                    ToastUtils.showLong("无法获取班级和学生信息，挑人功能无法使用");
                }
            }
        }, 10 * 1000);
    }

    /**
     * Sends one evaluation in a single-item list with code 19; ListBean receives uid, sign, time
     * and points in that order, which differs from this method's parameter order.
     */
    public void sendEvaluateNoticeToWebsocket(int uid, int sign, int points, String time, int type) {

        List<ListBean> listBeans = new ArrayList<>();
        ListBean listBean = new ListBean(uid, sign, time, points);
        listBeans.add(listBean);
        EvaluateSocketRquest request = new EvaluateSocketRquest(MyApplication.getInstance().getSn(), 19, listBeans, type);

        MsgRepost msgRepost = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), request, false);

        // Here the sequence is recorded under 19 before sending, while the class and student
        // requests record theirs after sending.
        MyApplication.getInstance().addList(19, msgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost);


    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pick_people;
    }

    @Override
    public int initVariableId() {
        // Binds the view model to the layout's viewModel variable.
        return BR.viewModel;
    }

    //设置挑人模式  循环0否 1是 2立即停止
    public void setRandom_type(int random_type){
        // Code 13 is used in the tool message and its container, with random_type as the only
        // field that varies between calls.
        ControlTeachToolMsg bean = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 13, 0,
                0, null, 0, 0, 0, 0,
                0, 0, 0, random_type,null);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(13, bean);
        MsgRepost msgRepost1 = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);
        // Recorded under 12, not the 13 used by the class and student requests, and before
        // sending.
        MyApplication.getInstance().addList(12, msgRepost1.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost1);
    }



}
