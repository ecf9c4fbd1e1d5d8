/*
 * Holds the text the settings layout shows as observable fields, which SettingActivity fills from
 * the profile request, and turns taps into work. Onclick maps view ids to string commands posted
 * on onclickIntent for the activity to act on, while feedback and back are handled here directly.
 * The class row instead asks SettingInfoModel for the school's grades. The model's answer comes
 * back through success, which forwards it on intentChooseClass, or through fail, which only shows
 * a toast.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.setting.model.SettingInfoModel;
import com.zalmevik.syxs.higher.education.setting.model.response.GradeListResponse;
import com.zalmevik.syxs.higher.education.setting.view.InformationFeedbackActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 功能描述：设置页面的VM
 */
public class SettingViewModel extends BaseViewModel implements SettingInfoModel.NetWorkBodyCallBack {

    /**
     * Every field starts as an empty string rather than null, so bound views and reads such as
     * titleName.get() find text before the profile arrives.
     */
    public ObservableField<String> titleName = new ObservableField<>("");
    public ObservableField<String> VersionName = new ObservableField<>("");
    public ObservableField<String> phoneNumber = new ObservableField<>("");
    public ObservableField<String> SettingClass = new ObservableField<>("");
    public ObservableField<String> SettingSchool = new ObservableField<>("");
    public ObservableField<String> SettingDB = new ObservableField<>("");
    public ObservableField<String> AppVersion = new ObservableField<>("");
    public ObservableField<String> SettingBindWeChat = new ObservableField<>("");
    public ObservableField<String> UserType = new ObservableField<>("");
    /**
     * School id kept as text for the class-row lookup; it stays empty until a profile with a
     * school loads.
     */
    public ObservableField<String> schoolId = new ObservableField<>("");
    /**用于登出事件监听intentLogin*/
    public IntentLogin onclickIntent = new IntentLogin();
    /**用于选择班级监听intentChooseClass*/
    public IntentChooseClass intentChooseClass = new IntentChooseClass();

    //年级班级模型
    private SettingInfoModel settingInfoModel = new SettingInfoModel(this);


    public SettingViewModel(Application application) {
        super(application);
    }

    @Override
    public void accept(Object o) throws Exception {

    }

    //点击事件处理
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_unLogin://退出登录
                onclickIntent.OnclickIntent.setValue("GoLogin");
                break;
            case R.id.ll_voiceOnOff://语音开关
                // The flag defaults to true when unset; either branch stores the flipped value
                // first and then posts the same command, so the activity reads the new state.
                if (SPUtils.getInstance().getBoolean("IsVoiceOpen", true)) {
                    SPUtils.getInstance().put("IsVoiceOpen", false);
                    onclickIntent.OnclickIntent.setValue("IsVoiceOpen");
                } else {
                    SPUtils.getInstance().put("IsVoiceOpen", true);
                    onclickIntent.OnclickIntent.setValue("IsVoiceOpen");
                }
                break;
            case R.id.img_info_change_name://跳转到更改昵称界面
                onclickIntent.OnclickIntent.setValue("changeName");
                break;
            case R.id.tv_class://获取学校的年级班级
                Log.e("dev", "学校Id = " + schoolId.get());
                // No command is posted for this row; the grade list arrives later through the
                // model's callback.
                settingInfoModel.getGradeBySchool(schoolId.get());
                break;
            case R.id.tv_version://点击版本升级
                onclickIntent.OnclickIntent.setValue("NewVersion");
                break;
            case R.id.tv_bindWeChat://绑定微信
                onclickIntent.OnclickIntent.setValue("wechatBind");
                break;
            case R.id.iv_bindWeChat://绑定微信
                onclickIntent.OnclickIntent.setValue("wechatBind");
                break;
            case R.id.iv_information_callback://意见反馈
                startActivity(InformationFeedbackActivity.class);
                break;
            case R.id.iv_return:
            /*** 左上角返回按钮回退功能**/
                finish();
                break;
        }
    }




    /***
     * 登录登出的被监听类
     */
    public class IntentLogin {
        /**
         * SingleLiveEvent hands each posted value to its observer once, so a command is not
         * replayed when the activity observes again.
         */
        SingleLiveEvent<String> OnclickIntent = new SingleLiveEvent<>();
    }

    /***
     * 选择班级的被监听类
     */
    public class IntentChooseClass {
        SingleLiveEvent<GradeListResponse> OnclickIntentChooseClass = new SingleLiveEvent<>();
    }

    /**
     *  网络请求回调方法，年级班级数据回传
     */

    @Override
    public void success(GradeListResponse bean) {
        intentChooseClass.OnclickIntentChooseClass.setValue(bean);
    }

    @Override
    public void fail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }
}
