package com.zalmevik.syxs.higher.education.model;

/**
 * Reply of ApiService.getUserDetails, read with Gson.
 */
public class UserDetailsBean {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The phone number the account signs in with. */
        private String account;
        /** Nickname; null until one is set. */
        private String name;
        private String realName;
        /** Picture URL, or null. */
        private String avatar;
        /** "0" administrator, "1" teacher, "2" student. */
        private String userType;
        /** Role name, e.g. "teacher" or "student". */
        private String roleAlias;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserType() {
            return userType;
        }

        public String getRoleAlias() {
            return roleAlias;
        }
    }
}
