/*
 * Loads a school's grades and then attaches the classes of each grade, reporting the combined
 * GradeListResponse through the NetWorkBodyCallBack. getGradeBySchool fetches the grade list and,
 * if it is non-empty, starts the chained getClassByGrade at index 0. That method requests one
 * grade's classes, stores them on the same response object and calls itself with the next index
 * from inside its own success handler, so the requests run one after another, never in parallel. A
 * failed request reports its message through fail and ends the chain, so success is not called for
 * that load.
 */
package com.zalmevik.syxs.higher.education.setting.model;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.setting.model.request.ClassListRequest;
import com.zalmevik.syxs.higher.education.setting.model.request.GradeListRequest;
import com.zalmevik.syxs.higher.education.setting.model.response.ClassListResponse;
import com.zalmevik.syxs.higher.education.setting.model.response.GradeListResponse;

import java.util.ArrayList;

public class SettingInfoModel {
    private NetWorkBodyCallBack callBack;

    /**
     * Receiver for the grade-and-class load: success gets the grade list with classes attached, or
     * the bare list when it has no grades.
     */
    public interface NetWorkBodyCallBack {
        /**
         * 网络请求成功
         *
         * @param response
         */
        void success(GradeListResponse response);

        /**
         * 网络请求失败
         *
         * @param message
         */
        void fail(String message);
    }

    public SettingInfoModel(NetWorkBodyCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 根据学校id获取年级
     *
     * @param school_id
     */
    public void getGradeBySchool(String school_id) {
        JSONObject json = (JSONObject) JSONObject.toJSON(new GradeListRequest(school_id));
        APIManager.INSTANCE.getGradeListPost(json, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                Log.e("wy", "根据学校id获取班级返回: " + response.getData().toString());
                GradeListResponse gradeList= JSONObject.parseObject(response.getData().toString(),GradeListResponse.class);
                // A null or empty grade list skips the class lookups and is reported straight
                // away.
                if(gradeList.getGrades()!=null&&gradeList.getGrades().size()>0){
                    getClassByGrade(gradeList,0);
                }else {
                    callBack.success(gradeList);
                }
            }
            @Override
            public void error(ErrorResponse response) {
                callBack.fail(response.getMsg());
            }
        });
    }

    /**
     * 依次获取每个年级的班级，全部获取完后回调
     *
     * @param response
     * @param num
     */
    public void getClassByGrade(GradeListResponse response, int num) {
        // num has to be a valid index into getGrades(); the numeric grade id becomes a String by
        // concatenation with an empty string.
        JSONObject json = (JSONObject) JSONObject.toJSON(new ClassListRequest(response.getGrades().get(num).getGrade_id() + ""));
        APIManager.INSTANCE.getClassListPost(json, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> classReply) {
                Log.e("wy", "根据年级返回班级返回: " + classReply.getData().toString());
                ClassListResponse classList = JSONObject.parseObject(classReply.getData().toString(), ClassListResponse.class);
                // A grade with no classes gets an empty list instead of keeping null, so once the
                // chain finishes every grade's class list is non-null.
                if (classList.getClasses() != null && classList.getClasses().size() > 0) {
                response.getGrades().get(num).setClasses(classList.getClasses());
                }else{
                    response.getGrades().get(num).setClasses(new ArrayList<>());
                }
                // Example: with 3 grades the chain requests num 0, 1 and 2, and only the call for
                // num 2 hands the filled response to success.
                if (num == response.getGrades().size()-1) {
                    callBack.success(response);
                }else{
                    getClassByGrade(response,num+1);
                }
            }
            @Override
            public void error(ErrorResponse response) {
                callBack.fail(response.getMsg());
            }
        });
    }

    /**
     * 获取班级
     *
     * @param Grade_id
     */
    public void getClassByGrade(String Grade_id) {
        JSONObject json = (JSONObject) JSONObject.toJSON(new ClassListRequest(Grade_id));
        APIManager.INSTANCE.getClassListPost(json, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
            }

            @Override
            public void error(ErrorResponse response) {
                callBack.fail(response.getMsg());
            }
        });
    }

}
