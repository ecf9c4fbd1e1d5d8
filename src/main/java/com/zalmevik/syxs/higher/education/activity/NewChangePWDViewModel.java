/*
 * Changes the password by using the old one. The old password arrives as a sticky RxBus event and
 * is kept in oldPwd, and the two new-password fields come from the layout. btnChangePwdCommand
 * checks that both fields are non-empty, encrypts the new, confirm and old values with
 * AESUtil.encryptByPublicKey, and posts them with the current token. On success it shows a message
 * and calls TokenManager.logout(). registerRxBus and removeRxBus must be paired so the
 * subscription ends with the screen.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;

public class NewChangePWDViewModel extends BaseViewModel {
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> passwordConfirm = new ObservableField<>();
    private Disposable mSubscription;
    private ApiService apiService;
    /**
     * Set only by an RxEvent whose code is USER_OLD_PASSWOARD; it stays null if no such event was
     * posted.
     */
    private String oldPwd;


    public BindingCommand btnBackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });


    public BindingCommand btnChangePwdCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both values are checked only for emptiness; both are sent, and they are not compared
            // with each other here.
            String newPwd = password.get();
            String confirmPwd = passwordConfirm.get();
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showMessage(getApplication().getString(R.string.str_input_new_pwd));
                return;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.showMessage(getApplication().getString(R.string.str_confirm_pwd));
                return;
            }
            // The try block replaces these defaults; if any of the three encryptions throws,
            // change_info_fail is shown and the method returns before a request is sent.
            String encodedPassword = "";
            String encodedConfirm = "";
            String encodedOldPwd = "";
            try {
                encodedPassword = AESUtil.encryptByPublicKey(newPwd);
                encodedConfirm = AESUtil.encryptByPublicKey(confirmPwd);
                encodedOldPwd = AESUtil.encryptByPublicKey(oldPwd);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage(getApplication().getString(R.string.change_info_fail));
                return;
            }
            addSubscribe(RetrofitManager.execute(apiService.changePasswordByOldPassword(
                    TokenManager.getInstance().getToken(),
                    new ApiService.ChangePasswordByOldPasswordBody(encodedPassword, encodedConfirm, encodedOldPwd)
            )).subscribe(new Consumer<Result>() {
                @Override
                public void accept(Result result) throws Exception {
                    // On success TokenManager.logout() ends the local session; on failure the
                    // server's message is shown as it was received.
                    if (result.isSuccess()) {
                        ToastUtils.showMessage(getApplication().getString(R.string.change_info_success));
                        TokenManager.getInstance().logout();
                    } else {
                        ToastUtils.showMessage(result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ToastUtils.showMessage(getApplication().getString(R.string.change_info_fail));
                }
            }));
        }
    });

    public NewChangePWDViewModel(@NonNull Application application) {
        super(application);
        init();

    }

    private void init() {
        //创建接口服务
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Because delivery is sticky, an old-password event posted before this screen registered
        // is still received.
        mSubscription = RxBus.getDefault().toObservableSticky(RxEvent.class)
                .subscribe(new Consumer<RxEvent>() {
                    @Override
                    public void accept(RxEvent event) throws Exception {
                        // The payload is cast to String, so the sender must post a String for this
                        // code.
                        if (event.getCode() == RxBusConstants.USER_OLD_PASSWOARD) {
                            oldPwd = (String) event.getData();
                        }
                    }
                });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }
}
