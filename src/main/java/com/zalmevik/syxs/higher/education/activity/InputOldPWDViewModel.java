/*
 * Collects the user's old password and hands it to the new-password screen. The next command
 * rejects an empty entry, posts the text as a sticky RxBus event tagged USER_OLD_PASSWOARD, and
 * then starts NewChangePWDActivity.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;

public class InputOldPWDViewModel extends BaseViewModel {

    /**
     * Bound to the password input and read only when the next command runs.
     */
    public ObservableField<String> oldPwd = new ObservableField<>();

    public InputOldPWDViewModel(Application application) {
        super(application);
    }

    public BindingCommand btnBackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand btnNextCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String s = oldPwd.get();
            // This catches both null, when nothing has been typed, and an empty string.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showMessage(getApplication().getString(R.string.str_input_old_pwd));
                return;
            }
            RxEvent<String> rxEvent = new RxEvent<>(s, RxBusConstants.USER_OLD_PASSWOARD);
            // The event is posted as sticky before the next screen starts, so a subscriber
            // registered after that screen opens still receives it.
            RxBus.getDefault().postSticky(rxEvent);
            startActivity(NewChangePWDActivity.class);
        }
    });
}
