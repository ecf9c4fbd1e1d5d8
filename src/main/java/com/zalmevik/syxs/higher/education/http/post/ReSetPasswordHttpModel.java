package com.zalmevik.syxs.higher.education.http.post;

/**
 * Body of /setPassword, sent after /verifySms accepted a code for the phone. With type 1 it creates
 * the account; with type 2 it sets a new password on the existing one, and the nickname and user
 * type are not used.
 */
public class ReSetPasswordHttpModel {

    private String phone;
    private String password;    //AESUtil.clientEncrypt 加密后的密码
    private String nickname;
    private String user_type;   //"1" 老师, "2" 学生; 空则由服务端决定
    private int    type;        //1 注册, 2 修改密码

    public ReSetPasswordHttpModel(String phone, String password, String nickname, String user_type, int type) {
        this.phone = phone;
        this.password = password;
        this.nickname = nickname;
        this.user_type = user_type;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_type() {
        return user_type;
    }

    public int getType() {
        return type;
    }
}
