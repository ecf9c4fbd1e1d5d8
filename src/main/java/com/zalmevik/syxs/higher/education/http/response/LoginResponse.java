package com.zalmevik.syxs.higher.education.http.response;

import com.zalmevik.syxs.core.Result;

/**
 * Reply of the token request (ApiService.loginBySms / loginByWeChat). Read with Gson, so the
 * field names are the JSON keys.
 */
public class LoginResponse extends Result<LoginResponse.Data> {
    public static class Data {
        /** Bare token; TokenManager.updateToken adds the "Bearer " prefix. */
        private String access_token;
        private String refresh_token;
        private UserDetails userDetails;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public UserDetails getUserDetails() {
            return userDetails;
        }
    }

    public static class UserDetails {
        private String userId;
        private boolean weChatBound;

        public String getUserId() {
            return userId;
        }

        public boolean isWeChatBound() {
            return weChatBound;
        }
    }
}
