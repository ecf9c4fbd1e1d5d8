package com.zalmevik.syxs.higher.education.http.post;

/**
 * Body of /sendPhoneNumber, which asks the server to text a verification code to the phone.
 */
public class PhoneCodeHttpModel {

    private String phone;
    private String name;    //昵称
    private int    type;    //1 注册, 2 修改密码

    public PhoneCodeHttpModel(String phone, String name, int type) {
        this.phone = phone;
        this.name = name;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
