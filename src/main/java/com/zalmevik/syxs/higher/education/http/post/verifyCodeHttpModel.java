package com.zalmevik.syxs.higher.education.http.post;

/**
 * Body of /verifySms. code is the SMS code as encrypted by AESUtil.clientEncrypt.
 */
public class verifyCodeHttpModel {

    private String phone;
    private String code;

    public verifyCodeHttpModel(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
