/*
 * Supplies the profile tab's data and click commands. On construction it fetches the current
 * user's details using the stored token. It publishes the account and real name to bindable
 * fields, sends the avatar as a header event and caches the account and name in preferences. Click
 * commands open other screens or signal the fragment through UIChangeObservable; the role toggle
 * flips chooseText and posts an RxBus event. Between registerRxBus and removeRxBus, RxBus events
 * for nickname, phone and avatar changes update the same fields.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fc.netwatch.utils.Logger;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.AboutUsActivity;
import com.zalmevik.syxs.higher.education.activity.HelpActivity;
import com.zalmevik.syxs.higher.education.activity.NewSettingActivity;
import com.zalmevik.syxs.higher.education.activity.QRCodeActivity;
import com.zalmevik.syxs.higher.education.activity.UserCenterActivity;
import com.zalmevik.syxs.higher.education.activity.WhiteBoardActivity;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.UserDetailsBean;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class MineFragmentViewModel extends BaseViewModel {

    public static String TAG = "MineFragmentViewModel";

    private ApiService apiService;

    //电话号码
    public ObservableField<String> phoneNo = new ObservableField<>();

    //用户昵称 真实姓名
    public ObservableField<String> nickName = new ObservableField<>();

    //切换老师学生
    public ObservableField<String> chooseText = new ObservableField<>();

    // 界面状态观察者
    public UIChangeObservable uiChangeObservable = new UIChangeObservable();

    public MineFragmentViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        // chooseText starts on the student label. chooseStuCommand compares against this label to
        // decide which way to toggle.
        chooseText.set(getApplication().getString(R.string.str_choose_student));

        // The service must exist before getUserDetails runs, because the request is built from
        // this field.
        apiService = RetrofitManager.getInstance().create(ApiService.class);
        getUserDetails();
    }

    /**
     * 用户查询
     */
    private void getUserDetails() {
        // The request is registered with the base view model through addSubscribe. A reply whose
        // isSuccess is false is only logged and leaves the fields unchanged. A failed request only
        // prints its stack trace.
        addSubscribe(RetrofitManager.execute(apiService.getUserDetails(TokenManager.getInstance().getToken()))
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean userDetailsBean) throws Exception {
                        if (userDetailsBean.isSuccess()) {//账号
                            String account = userDetailsBean.getData().getAccount();
                            phoneNo.set(account);
                            //用户  真实姓名
                            String realName = userDetailsBean.getData().getRealName();
                            nickName.set(realName);
                            String avatar = userDetailsBean.getData().getAvatar();

                            uiChangeObservable.header.setValue(avatar);

                            //保存
                            SPUtils.getInstance().put("phoneNum", account);
                            SPUtils.getInstance().put("nickName", realName);
                        } else {
                            Logger.i(TAG, "获取用户信息失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
        );
    }

    //界面统一的事件点击响应
    public BindingCommand UserCenterClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //user Center信息
            startActivity(UserCenterActivity.class);
        }
    });

    public BindingCommand helpFeedbackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Logger.i(TAG, "点击了帮助与反馈");
            startActivity(HelpActivity.class);
        }
    });

    public BindingCommand aboutUsClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Logger.i(TAG, "点击了关于我们");
            startActivity(AboutUsActivity.class);
        }
    });

    public BindingCommand settingClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Logger.i(TAG, "点击了设置");
            startActivity(NewSettingActivity.class);
        }
    });

    //扫描 登录
    public BindingCommand scanner = new BindingCommand(new BindingAction() {
        // Camera permission and the scanner UI are handled by the fragment. This command only
        // posts true to startScanner.
        @Override
        public void call() {
            //通知界面 启动扫描
            uiChangeObservable.startScanner.setValue(true);
        }
    });

    public BindingCommand qrCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //展示二维码 页面
            startActivity(QRCodeActivity.class);
        }
    });


    /**
     * The teacher label is a literal rather than a resource, so only the student label is
     * compared. Any text other than that label therefore switches back to student.
     */
    public BindingCommand chooseStuCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String chooseT = getApplication().getString(R.string.str_choose_student);
            // If the text equals the student label, it switches to the teacher text and posts
            // 1002 (student grid on the home tab). Any other text restores the student label and
            // posts 1001 (teacher grid).
            if (chooseT.equals(chooseText.get())) {
                chooseText.set("切换老师");
                RxBus.getDefault().post(new RxEvent<>("choose_student", 1002));
            } else {
                chooseText.set(chooseT);
                RxBus.getDefault().post(new RxEvent<>("choose_teacher", 1001));
            }
        }
    });

    //测试
    public BindingCommand test = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("port",1);
            startActivity(WhiteBoardActivity.class,bundle);
        }
    });

    /**
     * Holds the one-shot events that the fragment observes in initViewObservable. They are public
     * fields so the fragment can reach them through viewModel.uiChangeObservable.
     */
    public class UIChangeObservable {
        //启动扫描
        public SingleLiveEvent<Boolean> startScanner = new SingleLiveEvent<>();

        //头像
        public SingleLiveEvent<String> header = new SingleLiveEvent<>();

    }

    /**
     * Kept so that removeRxBus can remove this exact subscription from RxSubscriptions.
     */
    private Disposable mSubscription;

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        //监听昵称、电话、头像的修改
        mSubscription = RxBus.getDefault().toObservableSticky(RxEvent.class)
                .subscribe(new Consumer<RxEvent>() {
                    @Override
                    public void accept(RxEvent event) throws Exception {
                        int code = event.getCode();
                        if (code == RxBusConstants.CHANGE_NICK_NAME) {
                            String nick = (String) event.getData();
                            nickName.set(nick);
                        } else if (code == RxBusConstants.CHANGE_PHONE_NUM) {
                            String phoneNum = (String) event.getData();
                            phoneNo.set(phoneNum);
                        } else if (code == RxBusConstants.CHANGE_AVATAR) {
                            String header = (String) event.getData();
                            uiChangeObservable.header.setValue(header);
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
