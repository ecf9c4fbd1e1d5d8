/*
 * Sends profile changes to the server as multipart form posts and reports the outcome to the
 * NetWorkCallBack given at construction. changeUserName validates a nickname locally, wraps it in
 * a one-field form and hands it to changeUserInfo, which posts any prepared form and forwards
 * either the response data as text or the server's error message.
 */
package com.zalmevik.syxs.higher.education.setting.model;

import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.callback.NetWorkCallBack;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;

import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MultipartBody;

public class ChangeUserInfoModel {
    private NetWorkCallBack callBack;

    public ChangeUserInfoModel(NetWorkCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 更新用户昵称
     */
    public void changeUserName(String userName) {
        // An empty name or one of 17 or more characters stops here with a toast, so nothing is
        // posted and the callback never fires; a null name throws on length().
        if (userName.length() < 1 || userName.length() > 16) {
            ToastUtils.showLong("昵称长度应为1-16位");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nickname", userName);
        changeUserInfo(builder);
    }

    /**
     * 修改用户信息
     */
    public void changeUserInfo(MultipartBody.Builder builder) {
        APIManager.INSTANCE.modifyUserInfoPost(builder, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                callBack.success(response.getData().toString());

            }

            @Override
            public void error(ErrorResponse response) {
                callBack.fail(response.getMsg());
            }
        });
    }
}
