package com.zalmevik.syxs.core.common;

/**
 * 响应返回时的消息码
 *
 */
public final class ResultCode {

    /**
     * Holds int codes only and is never instantiated. 401 and 500 equal the HTTP statuses of the
     * same meaning, while 601 is outside the HTTP range. The authentication codes run
     * consecutively from 1000 to 1045 without gaps or duplicates. Several of them report status or
     * success rather than errors, for example 1011, 1026, 1027 and 1036.
     */
    private ResultCode() {
        // Empty
    }

    // System Response Code ---------------------------------------------------------------

    /** Request Parameter Error */
    public static final int BAD_REQUEST_PARAMETER_ERROR = 601;

    /** Unauthorized Access Denied */
    public static final int UNAUTHORIZED_ACCESS_DENIED = 401;

    /** Internal Server Error */
    public static final int INTERNAL_SERVER_ERROR = 500;

    // Authentication Response Code ---------------------------------------------------------------

    /** Authentication Request Illegal */
    public static final int AUTHENTICATION_REQUEST_ILLEGAL = 1000;

    /** Access Token Expired */
    public static final int ACCESS_TOKEN_EXPIRED = 1001;

    /** SMS Verify Code Error */
    public static final int SMS_VERIFY_CODE_ERROR = 1002;

    /** SMS Verify Code Expired */
    public static final int SMS_VERIFY_CODE_EXPIRED = 1003;

    /** CAPTCHA Verify Code Error */
    public static final int CAPTCHA_VERIFY_CODE_ERROR = 1004;

    /** CAPTCHA Verify Code Expired */
    public static final int CAPTCHA_VERIFY_CODE_EXPIRED = 1005;

    /** Authentication QR Code expired */
    public static final int AUTHENTICATION_QR_CODE_EXPIRED = 1006;

    /** No Client Authentication in Request */
    public static final int NO_CLIENT_AUTHENTICATION_IN_REQUEST = 1007;

    /** Client Not Exist */
    public static final int CLIENT_NOT_EXIST = 1008;

    /** Client Invalid */
    public static final int CLIENT_INVALID = 1009;

    /** Grant Type Error */
    public static final int GRANT_TYPE_ERROR = 1010;

    /** Account Authenticated Success */
    public static final int ACCOUNT_AUTHENTICATED_SUCCESS = 1011;

    /** Account Phone No Already Registered */
    public static final int ACCOUNT_PHONE_NO_ALREADY_REGISTERED = 1012;

    /** Account Not Exist */
    public static final int ACCOUNT_NOT_EXIST = 1013;

    /** Account Username Or Password Error */
    public static final int ACCOUNT_USERNAME_OR_PASSWORD_ERROR = 1014;

    /** Account Expired */
    public static final int ACCOUNT_EXPIRED = 1015;

    /** Account Locked */
    public static final int ACCOUNT_LOCKED = 1016;

    /** Password Expired */
    public static final int PASSWORD_EXPIRED = 1017;

    /** Account Disabled */
    public static final int ACCOUNT_DISABLED = 1018;

    /** Account Logged In */
    public static final int ACCOUNT_LOGGED_IN = 1019;

    /** Account Logged Out */
    public static final int ACCOUNT_LOGGED_OUT = 1020;

    /** Account Not Bind WeChat */
    public static final int ACCOUNT_NOT_BIND_WECHAT = 1021;

    /** Account Get WeChat Info Error */
    public static final int GET_WECHAT_INFO_ERROR = 1022;

    /** No Authority Access Denied */
    public static final int NO_AUTHORITY_ACCESS_DENIED = 1023;

    /** Refresh Token Expired */
    public static final int REFRESH_TOKEN_EXPIRED = 1024;

    /** Authentication QR Code Not Scanned */
    public static final int AUTH_QR_CODE_NOT_SCANNED = 1025;

    /** Authentication QR Code Scanned */
    public static final int AUTH_QR_CODE_SCANNED = 1026;

    /** Authentication QR Code Authorized */
    public static final int AUTH_QR_CODE_AUTHORIZED = 1027;

    /** User Agreement Not Checked */
    public static final int USER_AGREEMENT_NOT_CHECKED = 1028;

    /** Account Phone No Error */
    public static final int PHONE_NO_ERROR = 1029;

    /** Account Already Registered */
    public static final int ACCOUNT_ALREADY_REGISTERED = 1030;

    /** Account Register Error */
    public static final int ACCOUNT_REGISTER_ERROR = 1031;

    /** Account Bind WeChat Success */
    public static final int ACCOUNT_BIND_WECHAT_SUCCESS = 1032;

    /** Account Bind WeChat Failure */
    public static final int ACCOUNT_BIND_WECHAT_FAILURE = 1033;

    /** Account WeChat Scan Login Failure */
    public static final int ACCOUNT_WECHAT_SCAN_LOGIN_FAILURE = 1034;

    /** Account Already Bind WeChat */
    public static final int ACCOUNT_ALREADY_BIND_WECHAT = 1035;

    /** Access Token Is Valid Normal */
    public static final int ACCESS_TOKEN_VALID = 1036;

    /** Access Token Is Invalid */
    public static final int ACCESS_TOKEN_INVALID = 1037;

    /** Refresh Token Is Invalid */
    public static final int REFRESH_TOKEN_INVALID = 1038;

    /** Phone No Not Registered */
    public static final int ACCOUNT_PHONE_NO_NOT_REGISTERED = 1039;

    /** Access Token Is Valid But Caused By Password Modified */
    public static final int ACCESS_TOKEN_VALID_CAUSED_BY_PASSWORD_MODIFIED = 1040;

    /** Access Token Is Valid But Caused By Same User And Client Login */
    public static final int ACCESS_TOKEN_VALID_CAUSED_BY_SAME_USER_AND_CLIENT_LOGIN = 1041;

    /** Access Token Is Valid But Caused By User Logout */
    public static final int ACCESS_TOKEN_VALID_CAUSED_BY_USER_LOGOUT = 1042;

    /** Access Token Is Valid But Caused By User Unsubscribed */
    public static final int ACCESS_TOKEN_VALID_CAUSED_BY_USER_UNSUBSCRIBED = 1043;

    /** Email Error */
    public static final int EMAIL_ERROR = 1044;

    /** Authentication QR Code Auth Canceled */
    public static final int AUTH_QR_CODE_AUTH_CANCELED = 1045;
}
