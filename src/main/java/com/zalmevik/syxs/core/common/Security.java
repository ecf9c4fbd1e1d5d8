/*
 * Collects the names shared by authentication code: request headers, token claim keys, role and
 * permission prefixes, client and grant-type codes, cache key templates and expiry limits. Most
 * key constants are built by joining onto the shared prefix in Constants, and getGrantType turns a
 * grant-type code into a display name. The class has no state and cannot be instantiated.
 */
package com.zalmevik.syxs.core.common;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 安全验证相关常量
 */
public final class Security {

    private Security() {
        // Empty
    }

    public static final String AUTHORIZATION_REQUEST_HEADER = "Authorization";
    public static final String AUTHORIZATION_PAYLOAD_HEADER = "AuthorizationPayload";
    public static final String BASIC_AUTHORIZATION_PREFIX = "Basic";
    public static final String BEARER_AUTHORIZATION_PREFIX = "Bearer";

    public static final String JWT_TOKEN_PAYLOAD = "payload";
    public static final String JWT_EXPIRE = "exp";
    public static final String JWT_JTI = "jti";

    public static final String DEFAULT_ROLE = "ROLE_USER";
    /**
     * Collections.singletonList returns an immutable list, so callers cannot add roles to this
     * shared default.
     */
    public static final List<String> DEFAULT_ROLES = Collections.singletonList(DEFAULT_ROLE);

    public static final String ROLE_PREFIX = "ROLE_";
    public static final String PERMISSION_PREFIX = "PERM_";
    public static final String MENU_PREFIX = "MENU_";
    public static final String RESOURCE_PREFIX = "RES_";
    public static final String BUTTON_PREFIX = "BTN_";

    public static final String USER_NAME = "username";

    public static final String OAUTH2_CLIENT_ID = "client_id";
    public static final String OAUTH2_CLIENT_SECRET = "client_secret";
    public static final String OAUTH2_CLIENT_NORMAL = "normal";
    public static final String OAUTH2_CLIENT_WECHAT = "wechat";
    public static final String OAUTH2_CLIENT_SMS = "sms";

    public static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_WECHAT = "wechat";
    public static final String GRANT_TYPE_QRCODE = "qrcode";
    public static final String GRANT_TYPE_WECHAT_MINI = "wechat_mini";
    /**
     * The sms grant type holds the same string as the sms client code above.
     */
    public static final String GRANT_TYPE_SMS = "sms";
    public static final String GRANT_TYPE_EMAIL = "email";
    public static final String GRANT_TYPE_PASSWORD_CAPTCHA = "password_captcha";
    public static final String GRANT_TYPE_PASSWORD_AGREEMENT = "password_agreement";
    public static final String GRANT_TYPE_SMS_AGREEMENT = "sms_agreement";

    /**
     * Ends with a colon, and the mapping and blacklist keys below extend this string, so all three
     * share its prefix.
     */
    public static final String REDIS_KEY_AUTH_TOKEN = Constants.REDIS_KEY_PREFIX + "auth:token:";
    public static final String REDIS_KEY_AUTH_USER_ACCESS_TOKEN_MAPPING = REDIS_KEY_AUTH_TOKEN + "userIdToAccessToken:";
    public static final String REDIS_KEY_AUTH_TOKEN_BLACKLIST = REDIS_KEY_AUTH_TOKEN + "blacklist:";
    /**
     * Unlike its neighbours, this key has no trailing colon and no placeholder.
     */
    public static final String REDIS_KEY_API_PERMISSION_MAPPING = Constants.REDIS_KEY_PREFIX + "auth:api_permission_map";
    public static final String REDIS_KEY_AUTH_CAPTCHA_ID = Constants.REDIS_KEY_PREFIX + "auth:captchaId:";
    /**
     * The %d and %s are format placeholders; formatting with 1 and "abc" gives the prefix followed
     * by auth:smsCode:1:abc.
     */
    public static final String REDIS_KEY_AUTH_SMS_CODE = Constants.REDIS_KEY_PREFIX + "auth:smsCode:%d:%s";
    public static final String REDIS_KEY_AUTH_EMAIL_CODE = Constants.REDIS_KEY_PREFIX + "auth:emailCode:%d:%s";
    public static final String REDIS_KEY_AUTH_PASSWORD_CHECK_FAILED_COUNT = Constants.REDIS_KEY_PREFIX + "auth:password:check:failed:";

    /** 认证Token失效冗余时间 */
    public static final int AUTH_TOKEN_BLACKLIST_REDUNDANCY_EXPIRE_TIME = 2 * 60;

    /** 认证校验码失效时间 */
    public static final int REDIS_AUTH_SMS_CODE_EXPIRE_TIME = 5 * 60;

    /** 密码校验失败限制次数 */
    public static final int PASSWORD_CHECK_FAILED_MAX_COUNT = 6;

    public static final String getGrantType(final String grantType) {
        // Blank or null input returns null here, before the switch, which would throw
        // NullPointerException on a null string.
        if (StringUtils.isBlank(grantType)) {
            return null;
        }

        String grantName = null;
        // Matching uses String.equals against the constant values, so case matters;
        // authorization_code, refresh_token and any unknown code fall to default and yield null.
        switch (grantType) {
            case GRANT_TYPE_PASSWORD:
                grantName = "账号密码";
                break;
            case GRANT_TYPE_PASSWORD_AGREEMENT:
                grantName = "账号密码+用户协议";
                break;
            case GRANT_TYPE_PASSWORD_CAPTCHA:
                grantName = "账号密码校验码";
                break;
            case GRANT_TYPE_SMS:
                grantName = "短信验证码";
                break;
            case GRANT_TYPE_SMS_AGREEMENT:
                grantName = "短信验证码+用户协议";
                break;
            case GRANT_TYPE_WECHAT:
                grantName = "微信";
                break;
            case GRANT_TYPE_QRCODE:
                grantName = "二维码扫码";
                break;
            case GRANT_TYPE_WECHAT_MINI:
                grantName = "微信小程序";
                break;
            case GRANT_TYPE_EMAIL:
                grantName = "邮箱验证码";
                break;
            default:
                break;
        }

        // Callers must handle null, since the result is null for every code without a case here; a
        // new grant type needs its own case to get a name.
        return grantName;
    }
}
