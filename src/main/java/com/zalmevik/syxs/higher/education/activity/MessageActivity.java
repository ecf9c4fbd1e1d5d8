/*
 * Shows the user's messages in a list view backed by ChooseMsgAdapter, loading them through
 * APIManager when the screen initialises. Tapping a row calls ChangeReadState, and deleteMsg
 * removes a message; after a successful call both reload the full list through getHttpData instead
 * of changing items locally. Each request shows the loading dialog from MyBaseActivity and closes
 * it in both the success and the error callback.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.adapter.ChooseMsgAdapter;
import com.zalmevik.syxs.higher.education.databinding.ActivityMessageBinding;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.MsgContent;
import com.zalmevik.syxs.higher.education.http.post.MsgResponse;

public class MessageActivity extends MyBaseActivity<ActivityMessageBinding, MessageViewModel> {
    /**
     * Last parsed server response, replaced on every successful load.
     */
    public MsgResponse msgResponse;
    /**
     * Null until the first non-empty load, and set back to null when a load returns no messages.
     */
    public ChooseMsgAdapter chooseMsgAdapter;
    @Override
    public void initData() {
        super.initData();
        getHttpData();
    }
    /**
     * Sends the request with an empty JSON body. The item click listener is set again on every
     * call: a tapped message is marked read.
     */
    public void getHttpData() {
        binding.lvChooseMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item is cast to MsgContent, so the adapter must hold MsgContent items;
                // its id is what the read-state request sends.
                ChangeReadState(((MsgContent) parent.getItemAtPosition(position)).getId());
            }
        });
        showDialog("正在获取消息...");
        APIManager.INSTANCE.getMessageListPost(new JSONObject(), new ApiCallback(){

            @Override
            public void success(CommonResponse<?> response) {
                dismissDialog();
                // The response data is turned back into text with toString and parsed by fastjson,
                // so its field names must match those of MsgResponse.
                msgResponse = JSON.parseObject(response.getData().toString(),MsgResponse.class);
                // A null or empty message list detaches the current adapter, so the list shows
                // its empty state.
                if (msgResponse.getMessages()==null||msgResponse.getMessages().size()==0){
                    chooseMsgAdapter = null;
                    binding.lvChooseMsg.setAdapter(null);
                }else {
                    // The adapter is created and attached on a non-empty result when none is attached.
                    // Later loads only swap its data, so the list view keeps the same adapter.
                    if (chooseMsgAdapter==null){
                        chooseMsgAdapter = new ChooseMsgAdapter(msgResponse.getMessages(),MessageActivity.this);
                        binding.lvChooseMsg.setAdapter(chooseMsgAdapter);
                    }else {
                        chooseMsgAdapter.setMessages(msgResponse.getMessages());
                    }
                }
            }

            @Override
            public void error(ErrorResponse response) {
                // On error only the dialog closes; the previous list and adapter stay as they
                // were.
                dismissDialog();
            }
        });
    }

    /**
     * Posts {"id": id} to the delete endpoint and reloads the whole list on success; on error
     * nothing is reloaded.
     */
    public void deleteMsg(String id){
        JSONObject json = new JSONObject();
        json.put("id",id);
        showDialog("正在请求...");
        APIManager.INSTANCE.deleteMessagePost(json, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                dismissDialog();
                getHttpData();
            }

            @Override
            public void error(ErrorResponse response) {
                dismissDialog();
            }
        });
    }
    /**
     * Posts {"id": id} to the message-status endpoint; on success the list is fetched again so the
     * new read state appears.
     */
    public void ChangeReadState(String id){
        JSONObject json = new JSONObject();
        json.put("id",id);
        showDialog("正在请求...");
        APIManager.INSTANCE.setMessageStatusPost(json, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                getHttpData();
                dismissDialog();
            }
            @Override
            public void error(ErrorResponse response) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * The layout id returned here and BR.viewModel below let the base activity inflate the screen
     * and bind MessageViewModel into it.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
