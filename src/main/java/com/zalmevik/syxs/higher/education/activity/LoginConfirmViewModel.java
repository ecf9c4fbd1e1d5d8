/*
 * Adds no state or logic to the base view model; the confirm screen's work lives in its activity.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class LoginConfirmViewModel extends BaseViewModel {
    public LoginConfirmViewModel(@NonNull Application application) {
        super(application);
    }
}
