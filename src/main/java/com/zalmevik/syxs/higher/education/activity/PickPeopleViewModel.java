/*
 * Backs the student-picking screen: it keeps the pick count, the class roster and up to four
 * picked names as observable fields, and talks to the server through the shared WebSocketManager.
 * onCreate registers socketListener and onDestroy removes it. A type 4 or 6 message with command 1
 * starts a log upload. Command 13 carries the pick result, which is stored in Constants.students,
 * copied into the name fields, acknowledged with the same msgSeq and announced through
 * onClickChange.UI. onclicks turns view clicks into count changes, which setRandom_count sends to
 * the server, or into string events that the activity observes.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.Constant;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.model.StudentInfosBean;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsgWy;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class PickPeopleViewModel extends BaseViewModel {
    public IntentTo intentTo = new IntentTo();
    /**
     * Current pick count; it starts at 1. The add and sub buttons keep it between 1 and the
     * smaller of the roster size and Constant.studentSize, and update pick_number each time.
     */
    public int pick_people_number = 1;
    /**
     * Declared after pick_people_number, so it starts as "1 人"; it is set again on each count
     * change.
     */
    public ObservableField<String> pick_number = new ObservableField<>(pick_people_number + " 人");
    public ObservableField<String> tv_pick_class_title = new ObservableField<>("");
    public ObservableField<String> tv_pick_chooseOne = new ObservableField<>("");
    public ObservableField<String> tv_pick_chooseTwo = new ObservableField<>("");
    public ObservableField<View> iv_choose_two = new ObservableField<>();

    public ObservableField<String> tv_pick_chooseThree = new ObservableField<>("");
    public ObservableField<String> tv_pick_chooseFour = new ObservableField<>("");
    /**
     * Class roster; its size caps the pick count, and an empty list blocks both picking modes. The
     * command-13 handler uses a local list of the same name and does not touch this one.
     */
    public List<StudentInfosBean> students = new ArrayList<>();


    public PickPeopleViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        WebSocketManager.getInstance().setSocketListener(socketListener);


    }

    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "PickPeopleViewModel");
        }

        @Override
        public void onMessage(JSONObject jsonObject) {
            // getInteger gives a boxed value, so a message with no "type" key throws on the
            // unboxing here.
            int type = jsonObject.getInteger("type");
            if (type == 1) {
            } else if (type == 2) {
            } else if (type == 3) {
            } else {
                // Types 1 to 3 are ignored; other types are processed only when they carry
                // msgContent.
                if (jsonObject.containsKey("msgContent")) {
                    JSONObject msgContentObj = jsonObject.getJSONObject("msgContent");
                    if (type == 4 || type == 6) {
                        // Stays -1 when the key is absent, so such a message matches neither
                        // command.
                        int command = -1;
                        if (msgContentObj.containsKey("command")) {
                            command = msgContentObj.getInteger("command");
                        }
                        if (command == 1) {
                            try {
                                // Parse or upload failures are caught and printed, so one bad
                                // message does not escape the listener; msgSeq is passed on with
                                // the log dates.
                                CallLogUploadMsg callLogUploadMsg = JSON.parseObject(msgContentObj.toString(), CallLogUploadMsg.class);
                                MyApplication.getInstance().MyUpLoadFile(callLogUploadMsg.getLog_dates(), jsonObject.getString("msgSeq"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (command == 13) {
                            Log.e("wy", "点击停止挑人，websocket服务回传: " + msgContentObj.toString());
                            // The result arrives in two layers: msgContent is parsed as a
                            // container, then its param is turned back into JSON text and parsed
                            // again as the student-list message.
                            ControlTeachingContainMsg controlTeaching = JSON.parseObject(msgContentObj.toJSONString(), ControlTeachingContainMsg.class);
                            Log.e("wy", "点击停止挑人，websocket服务回传挑人结果: " + controlTeaching.getParam().toString());
                            ControlTeachToolMsgWy controlTeachToolMsgWy = JSON.parseObject(controlTeaching.getParam().toString(), ControlTeachToolMsgWy.class);

                            List<ControlTeachToolMsgWy.student> students = controlTeachToolMsgWy.getStudents();
                            // Only a non-empty list replaces the shared Constants.students and
                            // raises "getStudentId"; an empty or null list leaves the earlier list
                            // in place.
                            if (students != null && students.size() > 0) {
                                Constants.students = students;
                                onClickChange.UI.setValue("getStudentId");
                            }

                            // The acknowledgement reuses the incoming msgSeq, carries status 200
                            // and goes out as a response even when no students came back.
                            CallTeachingToolsMsgResponse callTeachingToolsMsgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "");
                            MsgRepost reportMsg = new MsgRepost(jsonObject.getString("msgSeq"), "", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"),callTeachingToolsMsgResponse,false);
                            WebSocketManager.getInstance().sendMsg(reportMsg);

                            // A null list stops here, after the acknowledgement. An empty list
                            // falls through but matches none of the sizes below.
                            if (students == null) {
                                return;
                            }
                            // The list size picks how many name fields are filled and which event
                            // is raised; for example, three students fill One to Three and raise
                            // "3". Fields past the count keep their earlier names, and a list of
                            // more than four students fills nothing.
                            if (controlTeachToolMsgWy.getStudents().size() == 1) {
                                tv_pick_chooseOne.set(controlTeachToolMsgWy.getStudents().get(0).getName());
                                onClickChange.UI.setValue("1");
                            } else if (controlTeachToolMsgWy.getStudents().size() == 2) {
                                tv_pick_chooseOne.set(controlTeachToolMsgWy.getStudents().get(0).getName());
                                tv_pick_chooseTwo.set(controlTeachToolMsgWy.getStudents().get(1).getName());
                                onClickChange.UI.setValue("2");
                            } else if (controlTeachToolMsgWy.getStudents().size() == 3) {
                                tv_pick_chooseOne.set(controlTeachToolMsgWy.getStudents().get(0).getName());
                                tv_pick_chooseTwo.set(controlTeachToolMsgWy.getStudents().get(1).getName());
                                tv_pick_chooseThree.set(controlTeachToolMsgWy.getStudents().get(2).getName());
                                onClickChange.UI.setValue("3");
                            } else if (controlTeachToolMsgWy.getStudents().size() == 4) {
                                Log.e("wy", "挑选完成: ");
                                tv_pick_chooseOne.set(controlTeachToolMsgWy.getStudents().get(0).getName());
                                tv_pick_chooseTwo.set(controlTeachToolMsgWy.getStudents().get(1).getName());
                                tv_pick_chooseThree.set(controlTeachToolMsgWy.getStudents().get(2).getName());
                                tv_pick_chooseFour.set(controlTeachToolMsgWy.getStudents().get(3).getName());
                                onClickChange.UI.setValue("4");
                            }
                        }
                    }
                }
            }
        }

        // Socket errors, reconnect notices and closes are each shown as a long toast with the text
        // the manager passes.
        @Override
        public void onMessageError(String errorMsg) {
            ToastUtils.showLong(errorMsg);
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
     * Dispatches on the clicked view's id. Apart from the count buttons, each case only raises a
     * string event for the activity, and the two picking modes first refuse an empty roster.
     */
    public void onclicks(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                //返回
                Log.e("wy", "174点击叉号: ");
                finish();
                break;
            case R.id.iv_sub:
                //人数减一
                if (pick_people_number > 1) {
                    pick_people_number -= 1;
                    pick_number.set(pick_people_number + " 人");
                    setRandom_count(pick_people_number);
                }
                break;
            case R.id.iv_add:
                //人数加一
                int studentSize;
                // The limit is the smaller of the roster size and Constant.studentSize. With 2
                // students and a larger Constant.studentSize the limit is 2, so a third tap shows
                // the toast; with no students the limit is 0 and every tap shows it.
                if (students.size() > Constant.studentSize) {
                    studentSize = Constant.studentSize;
                } else {
                    studentSize = students.size();
                }
                if (pick_people_number < studentSize) {
                    pick_people_number += 1;
                    pick_number.set(pick_people_number + " 人");
                    setRandom_count(pick_people_number);
                } else {
                    ToastUtils.showLong("当前班级人数：" + students.size() + "人，最多可挑选" + studentSize + "人");
                }
                break;
            case R.id.btn_restart_pick:
                //重新点名
                onClickChange.UI.setValue("OnclickStartPick");
                break;
            case R.id.btn_stop_pick:
                //结束点名
                onClickChange.UI.setValue("StopPick");
                break;
            case R.id.iv_otherClass:
                Log.e("wy", "点击选择其他的班级: ");
                onClickChange.UI.setValue("SelectClass");
                //进行班级切换
                break;
            case R.id.tv_honor:
                Log.e("wy", "点击进行点评: ");
                //进行点评
                onClickChange.UI.setValue("evaluate");
                break;
            case R.id.tv_people_random:
                //随机点名
                if (students.size() == 0) {
                    ToastUtils.showLong("当前班级没有学生，请换班级后重试");
                    return;
                }
                onClickChange.UI.setValue("StartRandomPick");
                break;
            case R.id.tv_people_notrandom:
                //举手挑人
                if (students.size() == 0) {
                    ToastUtils.showLong("当前班级没有学生，请换班级后重试");
                    return;
                }
                onClickChange.UI.setValue("StartSelfPick");
                break;
        }
    }

    public void setRandom_count(int random_count) {
        // Command 11 with random_count as its only other non-zero number, wrapped in a container
        // also tagged 11. It is sent as a plain message rather than a response, and nothing here
        // waits for a reply.
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 11, 0, 0, null, 0, 0, 0, 0, 0, 0, random_count, 0, null);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(11, controlTeachToolMsg);
        //msgSeq 使用随机时间戳
        MsgRepost reportMsg = new MsgRepost(DateUtils.getTimeStampRandom() + "", "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), controlTeachingContainMsg,false);
        WebSocketManager.getInstance().sendMsg(reportMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that onCreate registered, so this view model stops
        // receiving messages once the screen goes.
        if (socketListener != null) {
            WebSocketManager.getInstance().removeSocketListener(socketListener);
        }
    }

    public class IntentTo {
        SingleLiveEvent<String> OnClickTo = new SingleLiveEvent<>();

    }

    /**
     * Its UI event carries string keys such as "StopPick" or "1" to "4". The field is
     * package-private so that the activity in this package can observe it.
     */
    public class UIchange {
        SingleLiveEvent<String> UI = new SingleLiveEvent<>();

    }

    public UIchange onClickChange = new UIchange();

    @IntDef({

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MyEnums {
    }

}
