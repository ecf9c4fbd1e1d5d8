/*
 * Keeps the login token in shared preferences with an in-memory copy, stores the refresh token,
 * and clears login state on logout. updateToken always stores the token with the Bearer prefix, so
 * getToken returns the value already prefixed. clearToken is the common reset, used by logout and
 * by isLogin when no token is found.
 */
package com.zalmevik.syxs.higher.education.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalmevik.syxs.higher.education.activity.LoginMainActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * 验证前缀　Bearer
 */
public class TokenManager {

    private static volatile TokenManager instance;

    /**
     * Cache of the stored token; when it is null or empty, getToken reloads it from preferences.
     */
    private volatile static String mToken;

    private static String TOKEN_PERFIX = "Bearer ";


    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }


    public String getToken() {
        // An empty cache is refilled from preferences on every call, so an empty stored value
        // costs a read each time.
        if (TextUtils.isEmpty(mToken)) mToken = SPUtils.getInstance().getString("token", "");
        return mToken;
    }

    /**
     * 更新token　固定拼接
     *
     * @param token token
     */
    public void updateToken(String token) {
        SPUtils.getInstance().put("token", TOKEN_PERFIX + token);
        // The cache is read back from preferences, so it holds the prefixed value; for example,
        // abc becomes Bearer abc.
        mToken = SPUtils.getInstance().getString("token", "");
    }

    public void updateRefreshToken(String refreshToken) {
        SPUtils.getInstance().put("refresh_token", refreshToken);
    }

    public String getRefreshToken() {
       return SPUtils.getInstance().getString("refresh_token","");
    }

    /**
     * 清洁
     */
    public void clearToken() {
        // 断开网络
        WebSocketManager.getInstance().closeHttp();
        SPUtils.getInstance().put("IsLogin", false);
        SPUtils.getInstance().remove("token");
        // Nulling the cache keeps getToken from returning the removed token.
        mToken = null;
        SPUtils.getInstance().put("IsTeach", false);
        // removed, not blanked: the role is stored as an int (MainFragmentHiEduViewModel, MineFragment)
        SPUtils.getInstance().remove("USER_TYPE");
        SPUtils.getInstance().put("baseUrl", "");
        RetrofitManager.getInstance().resetRetrofit();
    }

    public void logout() {
        logout(false);
    }

    /**
     * 退出登录　回到 LoginPwdActivity
     */
    public void logout(boolean ifClear) {
        clearToken();
        Activity activity = AppManager.getAppManager().currentActivity();
        // Logging out while LoginMainActivity is current only clears state; any other current
        // activity opens LoginPwdActivity.
        if (activity instanceof LoginMainActivity) {
            // 如果是登录页面就不用做什么了
        } else {
            Intent intent = new Intent(activity, LoginPwdActivity.class);
            // 清空任务栈
            System.out.println("ifClear="+ifClear);
            // With ifClear, the two flags start the login screen in a fresh task and remove every
            // earlier activity, so back cannot return to a logged-in screen.
            if (ifClear) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);

        }
    }


    /**
     * 判断是否已登录，token为空时清除登录状态
     *
     */
    public boolean isLogin() {
        boolean isLogin = SPUtils.getInstance().getBoolean("IsLogin", false);
        // An empty token forces a full clearToken, so this check can close the socket and reset
        // stored login state as a side effect.
        if (TextUtils.isEmpty(getToken())) {
            clearToken();
            isLogin = false;
        }
        return isLogin;
    }

    public String getUserTpye() {
        return SPUtils.getInstance().getString("USER_TYPE", "");
    }

}
