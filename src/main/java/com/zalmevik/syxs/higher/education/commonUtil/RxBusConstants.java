/*
 * Integer codes, 1000 to 1007, that name kinds of events; each value is distinct, so one int tells
 * them apart.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

public class RxBusConstants {
    public static final int USER_OLD_PASSWOARD = 1000;
    public static final int CHOOSE_STUDENT_CODE = 1001;
    public static final int CHOOSE_TEACHER_CODE = 1002;
    public static final int WX_CHAT_LOGIN_SUCCESS = 1003;
    public static final int WE_CHAT_SUCCESS = 1004;
    public static final int CHANGE_NICK_NAME = 1005;
    public static final int CHANGE_PHONE_NUM = 1006;
    public static final int CHANGE_AVATAR = 1007;

}
