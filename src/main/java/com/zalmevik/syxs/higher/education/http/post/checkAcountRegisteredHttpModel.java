package com.zalmevik.syxs.higher.education.http.post;

/**
 * Body of /checkAcountRegistered. The server answers success only while no account uses the phone.
 */
public class checkAcountRegisteredHttpModel {

    private String phone;

    public checkAcountRegisteredHttpModel(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
