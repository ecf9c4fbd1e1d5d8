/*
 * Carries the old and new password of a password change; the constructor sets both, and the
 * getters only read them back, so each body holds exactly one change.
 */
package com.zalmevik.syxs.higher.education.http.post;

/**
 * Body of /modifyPassword. Both passwords are encrypted with AESUtil.clientEncrypt.
 */
public class ChangePasswordHttpModel {

    private String old_password;
    private String new_password;

    public ChangePasswordHttpModel(String old_password, String new_password) {
        this.old_password = old_password;
        this.new_password = new_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public String getNew_password() {
        return new_password;
    }
}
