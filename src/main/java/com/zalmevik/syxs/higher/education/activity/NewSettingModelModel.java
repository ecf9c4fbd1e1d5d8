/*
 * Backs the settings screen with four commands. Back finishes the screen. The delete-account,
 * clear-cache and logout commands each send one request with the current token through
 * RetrofitManager.execute and hand the subscription to addSubscribe. Deleting the account and
 * logging out end the local session through TokenManager.logout(true), while clearing the cache
 * only reports the outcome.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class NewSettingModelModel extends BaseViewModel {
    /**
     * Assigned in the constructor, after the command fields are initialised; the commands read it
     * only when they run, so by then it is set.
     */
    private final ApiService apiService;

    public NewSettingModelModel(@NonNull Application application) {
        super(application);
        //获取API对象，用来访问接口
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    public BindingCommand btnBackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand deleteUserCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            addSubscribe(RetrofitManager.execute(apiService.deleteAccount(
                    TokenManager.getInstance().getToken()
            )).subscribe(new Consumer<Result>() {
                @Override
                public void accept(Result result) throws Exception {
                    // A successful delete logs out with true; a failed one shows the server's
                    // message and keeps the session.
                    if (result.isSuccess()) {
                        //登出账号
                        TokenManager.getInstance().logout(true);
                    } else {
                        ToastUtils.showMessage(result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ToastUtils.showMessage("注销失败");
                }
            }));
        }
    });


    public BindingCommand clearCacheCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            addSubscribe(RetrofitManager.execute(apiService.clearCache(
                    TokenManager.getInstance().getToken()
            )).subscribe(new Consumer<Result>() {
                @Override
                public void accept(Result result) throws Exception {
                    // Only a successful result shows a message; a non-success result shows
                    // nothing, and a thrown error shows 清理失败.
                    if (result.isSuccess()) {
                        ToastUtils.showMessage("清理成功");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ToastUtils.showMessage("清理失败");
                }
            }));
        }
    });



    public BindingCommand logoutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            addSubscribe(RetrofitManager.execute(apiService.logout(TokenManager.getInstance().getToken()))
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {
                            // A non-success result leaves the session in place.
                            if (result.isSuccess()) {
                                //登出账号
                                TokenManager.getInstance().logout(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On an error the local session still ends, so a failed request does
                            // not leave the user signed in on this device.
                            TokenManager.getInstance().logout(true);
                        }
                    }));
        }
    });
}
