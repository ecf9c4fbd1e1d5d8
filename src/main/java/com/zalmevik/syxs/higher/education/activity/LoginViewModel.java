package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * View model type of the activity_login layout (ActivityLoginBinding). That layout binds no member
 * of it, and no screen shows the layout.
 */
public class LoginViewModel extends BaseViewModel {
    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
