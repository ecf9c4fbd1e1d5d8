/*
 * Shows a student's score summary and a list of score details pushed over a WebSocket. initData
 * registers a listener with the shared WebSocketManager. Each incoming JSON object whose text
 * mentions "scoreDetails" is parsed with fastjson into a MarksSetailReceiveDataResponse. Its
 * total, praise and criticism counts go into the view model's observable fields, and its detail
 * list fills a new StudentPointAdapter on the RecyclerView. Errors, reconnects and closes appear
 * as long toasts, and onDestroy removes the listener.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.adapter.StudentPointAdapter;
import com.zalmevik.syxs.higher.education.databinding.ActivityExcitationBinding;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;

import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ExcitationActivity extends MyBaseActivity<ActivityExcitationBinding, ExcitationViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_excitation;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        WebSocketManager.getInstance().setSocketListener(socketListener);
    }
    /**
     * Installs a linear layout and an adapter built with a null list on the detail RecyclerView.
     */
    public void getStudentInformation() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rcyPointDetail.setLayoutManager(linearLayoutManager);
        StudentPointAdapter studentLikeOrNotAdapter = new StudentPointAdapter(this, null);
        binding.rcyPointDetail.setAdapter(studentLikeOrNotAdapter);
    }
    /**
     * Kept in a field so the same instance that initData registers can be removed in onDestroy.
     */
    private WebSocketManager.SocketListener socketListener=new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {

            Log.e("WebSocketManager","ExcitationActivity");
        }

        @Override
        public void onMessage(JSONObject message) {
            String replayStr=message.toJSONString();
            if(TextUtils.isEmpty(replayStr)){
                return;
            }
            // A plain substring test on the serialized text: a message without "scoreDetails"
            // anywhere in it is dropped before parsing.
            if(!replayStr.contains("scoreDetails")){
                return;
            }
            MarksSetailReceiveDataResponse resultDataResponse=JSON.parseObject(replayStr,MarksSetailReceiveDataResponse.class);
            // Each count is turned into a string by concatenation, so a null value would show as
            // "null".
            viewModel.StudentPoint.set(""+resultDataResponse.getMsgContent().getTotalScore());
            viewModel.StudentPositivePoint.set(""+resultDataResponse.getMsgContent().getPraiseNum());
            viewModel.StudentCriticismPoint.set(""+resultDataResponse.getMsgContent().getCriticismNum());
            List<ScoreDetailsBean> scoreDetails=resultDataResponse.getMsgContent().getScoreDetails();
            // Every matching message gets a fresh layout manager and adapter, which replaces the
            // previously shown list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExcitationActivity.this);
            binding.rcyPointDetail.setLayoutManager(linearLayoutManager);
            StudentPointAdapter studentLikeOrNotAdapter = new StudentPointAdapter(ExcitationActivity.this, scoreDetails);
            binding.rcyPointDetail.setAdapter(studentLikeOrNotAdapter);

        }

        @Override
        public void onMessageError(String message) {
            ToastUtils.showLong(message);

        }

        @Override
        public void onReconnect(String tip) {
            ToastUtils.showLong(tip);

        }

        @Override
        public void onClosed(String tip) {
            ToastUtils.showLong(tip);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(socketListener!=null){
            // Unregisters from the shared manager so it stops calling into this activity after
            // destruction.
            WebSocketManager.getInstance().removeSocketListener(socketListener);
        }
    }
}
