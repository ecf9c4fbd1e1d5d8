/*
 * Backs a screen whose only behaviour is a back command; when the view triggers it, it calls
 * finish from BaseViewModel to ask the hosting screen to close.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class UserPrivacyViewModel extends BaseViewModel {
    public UserPrivacyViewModel(Application application) {
        super(application);
    }
    public BindingCommand backCommond=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
}
