/*
 * Maps each server operation to a relative path and sends it through a fresh MAPIManager built
 * around the caller's ApiCallback. Most JSON calls go through post, which copies the stored
 * "token" preference into the request when it is non-empty. postForm does the same as a multipart
 * part, while get adds nothing. Log uploads read the token themselves and hand it to
 * MAPIManager.upload separately. The object keeps no state of its own, so calls can come in any
 * order.
 */
package com.zalmevik.syxs.higher.education.http.httputil

import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.fc.api.ApiCallback
import com.fc.api.MAPIManager
import com.fc.netwatch.upload.CommonUploadFileBean

import me.goldze.mvvmhabit.utils.SPUtils

import okhttp3.MultipartBody

object APIManager {

    /**
     * 发送手机号接口
     *
     */
    fun register(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/sendPhoneNumber")
    }

    /**
     * 登录接口
     *
     */
    fun login(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/login")
    }

    /**
     * 登出接口
     *
     */
    fun loginOut(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/logout")
    }

    /**
     * 校验短信验证码接口
     *
     */
    fun RegisterCodePost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/verifySms")
    }

    /**
     *  重设密码 接口
     */
    fun ReSetPasswordPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/setPassword")
    }

    /**
     * 获取更新信息接口
     */
    fun getNewVersionInfoPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getNewVersionInfo")
    }

    /**
     * 上传日志
     */
    fun uploadAppLogPost(params: JSONObject, fileBean: List<CommonUploadFileBean>, apiCallback: ApiCallback) {
        // The token is passed straight through, alongside the files to upload, without the
        // emptiness check that post and postForm apply.
        val mApiManager: MAPIManager = MAPIManager(apiCallback)
        val token = SPUtils.getInstance().getString("token")
        mApiManager.upload(params, fileBean, "/uploadAppLog", token)
    }

    fun modifyPasswordPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/modifyPassword")
    }

    fun requestUserInfoPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/requestUserInfo")
    }

    fun modifyUserInfoPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/modifyUserInfo")
    }

    /**
     * 带文件的接口
     */
    fun modifyUserInfoPost(params: MultipartBody.Builder, apiCallback: ApiCallback) {
        // Same path as the JSON overload above; Kotlin picks this one when given a
        // MultipartBody.Builder, so the request goes out as a form.
        postForm(params, apiCallback, "/modifyUserInfo")
    }

    fun bindWeixinPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/bindWeixin")
    }

    fun getSubjectListPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getSubjectList")
    }

    fun getGradeListPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getGradeList")
    }

    fun getClassListPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getClassList")
    }

    fun getCloudSpaceInfoPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getCloudSpaceInfo")
    }

    fun getMessageListPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getMessageList")
    }

    fun setMessageStatusPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/setMessageStatus")
    }

    fun deleteMessagePost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/deleteMessage")
    }

    fun putFeedbackInfoPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/putFeedbackInfo")
    }

    fun putToolUsedInfoPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/putToolUsedInfo")
    }

    fun getStudentListPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/getStudentList")
    }

    fun checkAcountRegisteredPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/checkAcountRegistered")
    }

    /**
     * The caller supplies the full url, which is used as the path; the empty JSONObject means no
     * parameters and no token are sent.
     */
    fun getWeChatOpenId(url: String, apiCallback: ApiCallback) {
        get(JSONObject(), apiCallback, url)
    }

    fun getWeChatUserInfo(url: String, apiCallback: ApiCallback) {
        get(JSONObject(), apiCallback, url)
    }

    fun wechatLogin(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/wechatLogin")
    }


    /***
     * 第三方登录
     */
    fun verfyOAuthPost(params: JSONObject, apiCallback: ApiCallback) {
        post(params, apiCallback, "/verifyOAuth")
    }


    /**
     * Shared by the JSON endpoints, whose path is relative. The caller's params object is changed
     * in place by the token insertion, so reusing that object later sends the token again.
     */
    fun post(params: JSONObject, apiCallback: ApiCallback, path: String) {

        // logged before the token is added so it never reaches the log
        Log.e("wy", "请求参数 = ${params.keys}")

        // An empty or missing token skips the key entirely; for example, before login the request
        // carries only the caller's fields.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            params.put("token", SPUtils.getInstance().getString("token"))
        }

        // Each request gets its own MAPIManager constructed with that request's callback.
        MAPIManager(apiCallback).onAPIExecutePost(params, path)
    }

    /**
     * Unlike post, no token is added here.
     */
    fun get(params: JSONObject, apiCallback: ApiCallback, path: String) {
        MAPIManager(apiCallback).onAPIExecuteGet(params, path)
    }


    /**
     * 带有文件的接口
     */
    fun postForm(params: MultipartBody.Builder, apiCallback: ApiCallback, path: String) {
        // The token becomes an extra form-data field on the builder passed in, so the caller's
        // builder is modified.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            val token = SPUtils.getInstance().getString("token")
            params.addFormDataPart("token", token)
        }
        Log.e("我打印的请求参数", "请求参数 = $params")
        MAPIManager(apiCallback).onAPIExecutePostForm(params, path)
    }

}
