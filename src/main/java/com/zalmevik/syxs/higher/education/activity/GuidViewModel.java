/*
 * Holds the state for the guide screen: a bindable flag that marks whether the last page is
 * showing, and a button command that leaves the guide for the password login screen.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GuidViewModel extends BaseViewModel {

    /**
     * Written through setIsLast and exposed as the ObservableBoolean itself, so bound views update
     * when the value changes.
     */
    private ObservableBoolean isLast = new ObservableBoolean();

    public GuidViewModel(Application application) {
        super(application);
    }

    public void setIsLast(boolean last) {
        this.isLast.set(last);
    }

    public ObservableBoolean getIsLast() {
        return isLast;
    }

    /**
     * 立即使用按钮点击事件
     */
    public BindingCommand bindingCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The login screen is started before this screen finishes, so the guide does not stay
            // behind it.
            startActivity(LoginPwdActivity.class);
            finish();
        }
    });


}
