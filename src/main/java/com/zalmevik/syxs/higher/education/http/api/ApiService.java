package com.zalmevik.syxs.higher.education.http.api;

import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.bean.SchoolNameResponse;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.bean.UploadImage;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.model.CourseBean;
import com.zalmevik.syxs.higher.education.model.UserDetailsBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The account service of the campus server, called through RetrofitManager. Paths are relative to
 * the server's base URL. Every token argument is TokenManager.getToken(), sent as the
 * Authorization header ("Bearer ...").
 */
public interface ApiService {

    String AUTHORIZATION = "Authorization";

    /*--------- 认证 ---------*/

    /**
     * Texts a code to the phone. purpose: 6 sign in (or register if unknown), 1 register,
     * 2 reset password, 3 confirm the account's current phone, 4 a phone to move the account to.
     */
    @POST("api/auth/sms")
    Observable<SendSmsResponse> sendSmsCode(@Body SmsParams params);

    /**
     * Token request. With grant "sms_agreement" code is the SMS code; with grant "password" it is
     * the password.
     */
    @FormUrlEncoded
    @POST("api/auth/token")
    Observable<LoginResponse> loginBySms(@Field("grant_type") String grantType,
                                         @Field("username") String phone,
                                         @Field("code") String code);

    /**
     * Token request with grant "wechat" and the code the WeChat app returned.
     */
    @FormUrlEncoded
    @POST("api/auth/token")
    Observable<LoginResponse> loginByWeChat(@Field("grant_type") String grantType,
                                            @Field("app_id") String appId,
                                            @Field("code") String code);

    @POST("api/auth/register")
    Observable<Result<Object>> register(@Body RegisterBody body);

    /**
     * Confirms the sign-in of a classroom screen whose QR code carried state.
     */
    @FormUrlEncoded
    @POST("api/auth/qrcode/confirm")
    Observable<Result<Object>> screenLogin(@Header(AUTHORIZATION) String token,
                                           @Field("client_id") String clientId,
                                           @Field("state") String state);

    @POST("api/auth/logout")
    Observable<Result<Object>> logout(@Header(AUTHORIZATION) String token);

    /*--------- 学校 ---------*/

    /**
     * Schools whose name contains name; an empty name lists them all.
     */
    @GET("api/school/list")
    Observable<SchoolNameResponse> getSchoolList(@Query("name") String name);

    /*--------- 用户 ---------*/

    @GET("api/user/details")
    Observable<UserDetailsBean> getUserDetails(@Header(AUTHORIZATION) String token);

    @POST("api/user/info")
    Observable<Result<Object>> updateUserInfo(@Header(AUTHORIZATION) String token, @Body UserInfoBean body);

    @POST("api/user/password/sms")
    Observable<Result<Object>> changePasswordByPhone(@Header(AUTHORIZATION) String token, @Body ChangePasswordByPhone body);

    @POST("api/user/password")
    Observable<Result<Object>> changePasswordByOldPassword(@Header(AUTHORIZATION) String token,
                                                           @Body ChangePasswordByOldPasswordBody body);

    /**
     * Moves the account to another phone number: proof of the current number (its SMS code and
     * the account password) and the code sent to the new one.
     */
    @POST("api/user/phone")
    Observable<Result<Object>> changePhone(@Header(AUTHORIZATION) String token, @Body ChangePhoneBody body);

    @POST("api/user/wechat/bind")
    Observable<Result<Object>> bindWeChat(@Header(AUTHORIZATION) String token, @Body BindWeChat body);

    @POST("api/user/wechat/unbind")
    Observable<Result<Object>> unBindWeChat(@Header(AUTHORIZATION) String token);

    @POST("api/user/delete")
    Observable<Result<Object>> deleteAccount(@Header(AUTHORIZATION) String token);

    /**
     * Drops the user's uploaded files that no feedback refers to.
     */
    @POST("api/user/cache/clear")
    Observable<Result<Object>> clearCache(@Header(AUTHORIZATION) String token);

    /*--------- 反馈 ---------*/

    /**
     * Stores one picture (form part "file") for a later saveFeedback.
     */
    @Multipart
    @POST("api/file/upload")
    Observable<UploadImage> uploadFeedbackPicture(@Header(AUTHORIZATION) String token, @Part MultipartBody.Part file);

    @POST("api/feedback")
    Observable<Result<Object>> saveFeedback(@Header(AUTHORIZATION) String token, @Body Feedback body);

    /*--------- 备课 ---------*/

    /**
     * The user's courseware, most recently updated first.
     */
    @GET("api/course/last-updated")
    Observable<Result<List<CourseBean>>> getLastUpdatedList(@Header(AUTHORIZATION) String token);

    /*--------- 请求体 ---------*/

    class SmsParams {
        private final String phone;
        private final int purpose;

        public SmsParams(String phone, int purpose) {
            this.phone = phone;
            this.purpose = purpose;
        }
    }

    /**
     * Both passwords are encrypted with AESUtil.encryptByPublicKey.
     */
    class RegisterBody {
        private final String phone;
        private final String password;
        private final String confirmPassword;
        private final boolean agreement;
        private final String smsCode;

        public RegisterBody(String phone, String password, String confirmPassword, boolean agreement, String smsCode) {
            this.phone = phone;
            this.password = password;
            this.confirmPassword = confirmPassword;
            this.agreement = agreement;
            this.smsCode = smsCode;
        }
    }

    /**
     * Both passwords are encrypted with AESUtil.encryptByPublicKey.
     */
    class ChangePasswordByPhone {
        private final String phone;
        private final String smsCode;
        private final String password;
        private final String confirmPassword;

        public ChangePasswordByPhone(String phone, String smsCode, String password, String confirmPassword) {
            this.phone = phone;
            this.smsCode = smsCode;
            this.password = password;
            this.confirmPassword = confirmPassword;
        }
    }

    /**
     * All three passwords are encrypted with AESUtil.encryptByPublicKey.
     */
    class ChangePasswordByOldPasswordBody {
        private final String password;
        private final String confirmPassword;
        private final String oldPassword;

        public ChangePasswordByOldPasswordBody(String password, String confirmPassword, String oldPassword) {
            this.password = password;
            this.confirmPassword = confirmPassword;
            this.oldPassword = oldPassword;
        }
    }

    /**
     * password is encrypted with AESUtil.encryptByPublicKey.
     */
    class ChangePhoneBody {
        private final String oldPhone;
        private final String oldSmsCode;
        private final String password;
        private final String phone;
        private final String smsCode;

        public ChangePhoneBody(String oldPhone, String oldSmsCode, String password, String phone, String smsCode) {
            this.oldPhone = oldPhone;
            this.oldSmsCode = oldSmsCode;
            this.password = password;
            this.phone = phone;
            this.smsCode = smsCode;
        }
    }

    /**
     * The nickname to set.
     */
    class UserInfoBean {
        private final String name;

        public UserInfoBean(String name) {
            this.name = name;
        }
    }

    class BindWeChat {
        private final String userId;
        private final String appId;
        private final String code;

        public BindWeChat(String userId, String appId, String code) {
            this.userId = userId;
            this.appId = appId;
            this.code = code;
        }
    }

    /**
     * Feedback text and up to three picture ids from uploadFeedbackPicture.
     */
    class Feedback {
        private final String content;
        private String pictureFileId1;
        private String pictureFileId2;
        private String pictureFileId3;

        public Feedback(String content) {
            this.content = content;
        }

        public void setPictureFileId1(String pictureFileId1) {
            this.pictureFileId1 = pictureFileId1;
        }

        public void setPictureFileId2(String pictureFileId2) {
            this.pictureFileId2 = pictureFileId2;
        }

        public void setPictureFileId3(String pictureFileId3) {
            this.pictureFileId3 = pictureFileId3;
        }
    }
}
