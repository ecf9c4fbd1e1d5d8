package com.zalmevik.syxs.higher.education.http.post;

/**
 * JSON body of /modifyUserInfo. Fields left null are not sent, so the server changes only what was
 * set.
 */
public class ModifyUserInfoHttpModel {

    private String subject;     //科目名, 以 ";" 分隔

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
