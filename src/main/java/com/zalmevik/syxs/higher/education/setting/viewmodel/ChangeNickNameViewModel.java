/*
 * Backs the nickname-editing screen. The OK command reads the bound nickName field and sends it
 * with the current token to the user-info update endpoint, and the reply decides what happens
 * next. On success the new name is broadcast on RxBus, the enterUIChange event is raised, a toast
 * is shown and the screen closes. On failure or error only a toast appears. The back command just
 * closes the screen.
 */
package com.zalmevik.syxs.higher.education.setting.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.callback.EnterUIChange;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ChangeNickNameViewModel extends BaseViewModel {
    public ObservableField<String> nickName = new ObservableField<>();
    public EnterUIChange enterUIChange = new EnterUIChange();
    /**
     * Created once per view model from RetrofitManager.getInstance() and reused for every update
     * request this screen sends.
     */
    private final ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

    public ChangeNickNameViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand btnBackCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });



    public BindingCommand okBtnCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The text is copied into a final local so the success callback broadcasts exactly the
            // value that was submitted, even if the field changes while the request is in flight.
            final String strNickName = nickName.get();
            // Null or zero-length input stops here with a prompt toast and sends no request.
            // Whitespace-only text is not empty to TextUtils.isEmpty, so it is sent as is.
            if(TextUtils.isEmpty(strNickName)){
                ToastUtils.showShort("请输入昵称");
                return;
            }
            ApiService.UserInfoBean userInfo = new ApiService.UserInfoBean(strNickName);
            // The token is read at click time, so the request carries whatever TokenManager holds
            // at that moment. The subscription is handed to BaseViewModel through addSubscribe.
            addSubscribe(RetrofitManager.execute(apiService.updateUserInfo(TokenManager.getInstance().getToken(), userInfo)).subscribe(new Consumer<Result>() {
                @Override
                public void accept(Result result) throws Exception {
                    // A reply that is not a success shows its message, or a failure toast, and the
                    // screen stays open.
                    if (result.isSuccess()) {
                        // 1005: nickname changed event
                        RxBus.getDefault().post(new RxEvent<>(strNickName, RxBusConstants.CHANGE_NICK_NAME));
                        // The success steps run in order: bus event, UI event, toast, then
                        // finish(). Observers of onClick therefore get the event before the screen
                        // closes.
                        enterUIChange.onClick.setValue("changeNameSuccess");
                        ToastUtils.showShort("昵称修改成功");
                        finish();
                    } else {
                        ToastUtils.showShort(TextUtils.isEmpty(result.getMessage()) ? "昵称修改失败" : result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network and other call errors end here with the generic failure toast and a
                    // stack trace, and the screen stays open.
                    ToastUtils.showShort("昵称修改失败");
                    throwable.printStackTrace();
                }
            }));
        }
    });
}
