package com.zalmevik.syxs.higher.education.bean;

import com.zalmevik.syxs.core.Result;

/**
 * Reply of ApiService.sendSmsCode. data tells whether the phone number already has an account, so
 * the caller can switch between login and registration.
 */
public class SendSmsResponse extends Result<SendSmsResponse.Data> {
    public static class Data {
        private boolean userExisted;

        public boolean isUserExisted() {
            return userExisted;
        }
    }
}
