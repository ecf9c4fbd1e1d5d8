/*
 * Backs the nickname screen: nickName holds the input text, and three commands act on it.
 * saveCommand checks that the text is non-empty, sends it with the current token to the user-info
 * update endpoint through RetrofitManager.execute, and closes the screen only on success.
 * deleteCommand clears the field and backCommand leaves. The ApiService is built once in the
 * constructor and reused by each save, and the request subscription is handed to the base class
 * through addSubscribe.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fc.commonutils.ToastUtils;
import com.fc.netwatch.utils.Logger;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ModifyNickNameViewModel extends BaseViewModel {

    /**
     * Log tag for the line that logs the save result.
     */
    public static String TAG = "ModifyNickNameViewModel";
    /**
     * Text shown in and read from the nickname input; a null or empty value blocks saving.
     */
    public ObservableField<String> nickName = new ObservableField<>();
    private ApiService apiService;

    @SuppressLint("CheckResult")
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onBackPressed();
        }
    });

    @SuppressLint("CheckResult")
    public BindingCommand saveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // TextUtils.isEmpty treats both null and "" as empty, so an untouched field shows the
            // input_name prompt and sends nothing; whitespace-only text such as "  " passes and is
            // sent.
            if (TextUtils.isEmpty(nickName.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_name));
            } else {
                final ApiService.UserInfoBean userInfoBean = new ApiService.UserInfoBean(nickName.get());
                addSubscribe(RetrofitManager.execute(apiService.updateUserInfo(TokenManager.getInstance().getToken(), userInfoBean)).subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        Logger.i(TAG, "=====result==" + result+"==="+result.isSuccess());
                        // A result that is not successful shows a message, and the screen stays open.
                        // Only success closes it.
                        if (result.isSuccess()) {
                            me.goldze.mvvmhabit.utils.ToastUtils.showShort("昵称修改成功");
                            onBackPressed();
                        } else {
                            me.goldze.mvvmhabit.utils.ToastUtils.showShort("昵称修改失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are printed, and the user gets a message.
                        throwable.printStackTrace();
                        me.goldze.mvvmhabit.utils.ToastUtils.showShort("昵称修改失败");
                    }
                }));
            }
        }
    });

    @SuppressLint("CheckResult")
    public BindingCommand deleteCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sets "" rather than null; either way saveCommand then refuses to send until new text
            // is entered.
            nickName.set("");
        }
    });

    public ModifyNickNameViewModel(@NonNull Application application) {
        super(application);
        //获取Api对象，用来访问接口
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }
}
