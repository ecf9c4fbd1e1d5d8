/*
 * Lets the user rotate, move, delete or zoom pictures taken from MyApplication.onScreenList, and
 * sends each change over the WebSocketManager singleton. Each button event from
 * ListPictureViewModel reaches the observer in initViewObservable, which highlights that button,
 * changes the local MoveView and builds the socket message. Each message sent is wrapped in a
 * MsgRepost whose sequence comes from DateUtils.getTimeStampRandom, and is first recorded with
 * MyApplication.addList so that socketListener can look the command up by msgSeq when a reply
 * arrives. Deleting a picture edits both picList and onScreenList, and leaving the screen empties
 * onScreenList. The socket listener is attached in initData and removed in onDestroy.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.commonUtil.MoveView;
import com.zalmevik.syxs.higher.education.databinding.ActivityListPictureBinding;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.LocalFileBean;
import com.zalmevik.syxs.higher.education.socket.message.MoveMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.socket.message.deleteMsg;
import com.zalmevik.syxs.higher.education.socket.message.rotateMsg;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ListPictureActivity extends MyBaseActivity<ActivityListPictureBinding, ListPictureViewModel> implements MoveView.MoveDistance {
    /**
     * Picture id that OnMove puts into its position message; it starts empty and this class never
     * assigns it.
     */
    public String move_pic_id = "";
    /**
     * Zoom factor shared across zoom events so each press can flip it; it also sets the MoveView's
     * X and Y scale.
     */
    private float scale = 1;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_list_picture;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Replaces whatever listener the singleton held, so replies arriving while this screen is
        // open go to socketListener until onDestroy removes it.
        WebSocketManager.getInstance().setSocketListener(socketListener);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.ListUiChange.UI.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                // Read once per event, so every branch acts on the picture that was current when
                // the button was pressed.
                LocalFileBean pic = viewModel.currentPic.get();
                switch (str) {
                    case "rotate":
                        //选择旋转
                        Log.e("wy", "点击旋转: ");
                        // The button is highlighted before the null check, so it stays selected
                        // even when no picture is chosen and nothing is sent.
                        binding.llRotate.setBackground(getResources().getDrawable(R.drawable.shape_00bcd4_radius_5_all_background));
                        binding.llMove.setBackground(null);
                        binding.llDelete.setBackground(null);
                        binding.llFoucus.setBackground(null);
                        // Clearing the move listener stops drags on the MoveView from sending
                        // positions once another tool is picked.
                        binding.mvMovePage.setMoveDistance(null);
                        if (pic == null) {
                            ToastUtils.showShort("您还未点击选择图片");
                            return;
                        }
                        binding.mvMovePage.setRotate();
                        //发送socket
                        // times is read only after setRotate has run. The sent angle is that count
                        // times 90, e.g. 3 gives 270.
                        rotateMsg rotate = new rotateMsg(pic.getFile_id(), binding.mvMovePage.times * 90);
                        // The pair recorded by addList is the rotate command and this message's
                        // sequence, which onMessage later reads back through getCommand.
                        MsgRepost<rotateMsg> rotateRepost = new MsgRepost<>(DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), rotate, false);
                        MyApplication.getInstance().addList(rotate.getCommand(), rotateRepost.getMsgSeq());
                        (WebSocketManager.getInstance()).sendMsg(rotateRepost);
                        break;
                    case "move":
                        //选择移动
                        Log.e("wy", "点击移动: ");
                        binding.llRotate.setBackground(null);
                        binding.llMove.setBackground(getResources().getDrawable(R.drawable.shape_00bcd4_radius_5_all_background));
                        binding.llDelete.setBackground(null);
                        binding.llFoucus.setBackground(null);
                        if (pic == null) {
                            ToastUtils.showShort("您还未点击选择图片");
                            return;
                        }
                        // While move is the active tool, every drag on the MoveView sends a fresh
                        // MoveMsg for the picture captured when move was pressed.
                        binding.mvMovePage.setMoveDistance(new MoveView.MoveDistance() {
                            @Override
                            public void OnMove(float x, float y) {
                                Log.e("MoveView", "x = " + x + ",y = " + y);
                                MoveMsg move = new MoveMsg(pic.getFile_id(), x, y);
                                MsgRepost<MoveMsg> moveRepost = new MsgRepost<>(DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), move, false);
                                MyApplication.getInstance().addList(move.getCommand(), moveRepost.getMsgSeq());
                                (WebSocketManager.getInstance()).sendMsg(moveRepost);
                            }
                        });
                        break;
                    case "delete":
                        //选择删除
                        Log.e("wy", "点击删除: ");
                        binding.llRotate.setBackground(null);
                        binding.llMove.setBackground(null);
                        binding.llDelete.setBackground(getResources().getDrawable(R.drawable.shape_00bcd4_radius_5_all_background));
                        binding.llFoucus.setBackground(null);
                        binding.mvMovePage.setMoveDistance(null);
                        if (pic == null) {
                            ToastUtils.showShort("您还未点击选择图片");
                            return;
                        }
                        binding.rcyPictureList.setVisibility(View.VISIBLE);
                        //发送socket
                        String file_id = pic.getFile_id();
                        // The index is taken before removal, so after the remove it points at the
                        // picture that followed the deleted one.
                        int index = viewModel.picList.indexOf(pic);
                        viewModel.picList.remove(pic);
                        // The item is removed from both lists because picList holds a copy of
                        // onScreenList's contents, and removing it from one does not remove it
                        // from the other.
                        MyApplication.getInstance().onScreenList.remove(pic);
                        // Delete uses command 15 both in the message and in addList, so a type-5
                        // reply for it is matched in onMessage.
                        deleteMsg delete = new deleteMsg(MyApplication.getInstance().getSn(), 15, file_id);
                        MsgRepost<deleteMsg> deleteRepost = new MsgRepost<>(DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), delete, false);
                        MyApplication.getInstance().addList(15, deleteRepost.getMsgSeq());
                        (WebSocketManager.getInstance()).sendMsg(deleteRepost);

                        // With no pictures left the screen closes rather than showing an empty
                        // selection.
                        if (viewModel.picList.size() == 0) {
                            finish();
                        } else {
                            // indexOf gives -1 when the picture was not in picList, and this
                            // clamps it to the first item.
                            if (index < 0) {
                                index = 0;
                            }
                            // Deleting the last of three pictures gives index 2 against a new size
                            // of 2, so the selection falls back to index 1.
                            if (index > viewModel.picList.size() - 1) {
                                index = viewModel.picList.size() - 1;
                            }
                            viewModel.currentPic.set(viewModel.picList.get(index));
                        }
                        break;
                    case "zoom":
                        //选择缩放
                        Log.e("wy", "点击缩放: ");
                        binding.llRotate.setBackground(null);
                        binding.llMove.setBackground(null);
                        binding.llDelete.setBackground(null);
                        binding.llFoucus.setBackground(getResources().getDrawable(R.drawable.shape_00bcd4_radius_5_all_background));
                        binding.mvMovePage.setMoveDistance(null);
                        if (pic == null) {
                            ToastUtils.showShort("您还未点击选择图片");
                            return;
                        }
                        String image_id = pic.getFile_id();
                        // Flips between 1 and 2: starting at 1, 1 % 2 + 1 gives 2, then 2 % 2 + 1
                        // gives 1.
                        scale = (scale % 2) + 1;
                        binding.mvMovePage.setScaleX(scale);
                        binding.mvMovePage.setScaleY(scale);
                        ControlTeachToolMsg.picture_scale picture_scale = new ControlTeachToolMsg.picture_scale(image_id, scale);
                        // Only the picture_scale slot is filled, and 16 is the command that
                        // onMessage matches for this reply.
                        ControlTeachToolMsg teachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 16, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null, null, picture_scale);
                        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(16, teachToolMsg);
                        MsgRepost<ControlTeachingContainMsg> repost = new MsgRepost<>(DateUtils.getTimeStampRandom() + "", "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
                        // When the socket is not connected the local view is still scaled, but
                        // nothing is recorded or sent.
                        if ((WebSocketManager.getInstance()).isConnected()) {
                            MyApplication.getInstance().addList(16, repost.getMsgSeq());
                            (WebSocketManager.getInstance()).sendMsg(repost);
                        }
                        break;
                    case "finish":
                        //退出
                        MyApplication.getInstance().onScreenList.clear();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cleared on every destroy, including one reached through a back press, so onScreenList
        // never outlives this screen.
        MyApplication.getInstance().onScreenList.clear();
        super.onDestroy();
        if (socketListener != null) {
            (WebSocketManager.getInstance()).removeSocketListener(socketListener);
        }
    }

    @Override
    public void OnMove(float x, float y) {
        ControlTeachToolMsg.position position = new ControlTeachToolMsg.position(x, y);
        ControlTeachToolMsg.picture_position move = new ControlTeachToolMsg.picture_position(move_pic_id, position);
        ControlTeachToolMsg teachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(), 15, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null, move, null);
        ControlTeachingContainMsg containMsg = new ControlTeachingContainMsg(15, teachToolMsg);
        MsgRepost<ControlTeachingContainMsg> repost = new MsgRepost<>(DateUtils.getTimeStampRandom() + "", "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), containMsg, false);
        if ((WebSocketManager.getInstance()).isConnected()) {
            MyApplication.getInstance().addList(15, repost.getMsgSeq());
            (WebSocketManager.getInstance()).sendMsg(repost);
        }
    }



    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "ListPictureActivity");
        }

        @Override
        public void onMessage(JSONObject json) {
            // Replies with a missing or empty msgContent are ignored before any type is handled.
            int type = json.getInteger("type");
            JSONObject msgContent = json.getJSONObject("msgContent");
            if (msgContent == null || msgContent.isEmpty()) {
                return;
            }
            switch (type) {
                case 5://教学工具响应
                    // The msgSeq is mapped back to the command recorded by addList, and the
                    // pending entry is dropped only for commands 15 and 16.
                    int command = MyApplication.getInstance().getCommand(json.getString("msgSeq"));
                    if (command == 16) {
                        MyApplication.getInstance().deleteCommand(json.getString("msgSeq"));
                    } else if (command == 15) {
                        MyApplication.getInstance().deleteCommand(json.getString("msgSeq"));
                    }
                    // Any reply code other than 200 is shown to the user as the server's
                    // description.
                    CallTeachingToolsMsgResponse teachingToolsMsgResponse = JSON.parseObject(msgContent.toJSONString(), CallTeachingToolsMsgResponse.class);
                    if (teachingToolsMsgResponse.getCode() != 200) {
                        ToastUtils.showLong(teachingToolsMsgResponse.getDescription());
                    }
                    break;
                case 4:
                case 6:
                    // For types 4 and 6, only a command value of 1 is acted on: the log dates are
                    // uploaded under the same msgSeq, and a parse or upload failure is only
                    // printed.
                    boolean contains = msgContent.containsKey("command");
                    if (!contains) {
                        return;
                    } else if (msgContent.getInteger("command") == 1) {
                        //上传日志
                        try {
                            CallLogUploadMsg logUploadMsg = JSON.parseObject(msgContent.toString(), CallLogUploadMsg.class);
                            MyApplication.getInstance().MyUpLoadFile(logUploadMsg.getLog_dates(), json.getString("msgSeq"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onMessageError(String msg) {
            // Error, reconnect and close events only show the message text as a toast; none of
            // them changes this screen's state.
            ToastUtils.showLong(msg);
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
}
