package com.zalmevik.syxs.higher.education.bean;

/**
 * Reply of ApiService.sendSmsCode. data tells whether the phone number already has an account, so
 * the caller can switch between login and registration.
 */
public class SendSmsResponse {
    private boolean success;
    private String message;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean userExisted;

        public boolean isUserExisted() {
            return userExisted;
        }
    }
}
