package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * Click routing for ScreenActivity. The two direction buttons are posted as "pc" (big screen to
 * phone) and "phone" (phone to big screen) for the activity to act on; both close buttons finish
 * the screen.
 */
public class ScreenViewModel extends BaseViewModel {

    public static final String SCREEN_PC = "pc";
    public static final String SCREEN_PHONE = "phone";

    public UIChange uiChange = new UIChange();

    public class UIChange {
        /**
         * Carries SCREEN_PC or SCREEN_PHONE. SingleLiveEvent hands each tap to the observer once.
         */
        public SingleLiveEvent<String> Screen = new SingleLiveEvent<>();
    }

    public ScreenViewModel(@NonNull Application application) {
        super(application);
    }

    public ScreenViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Bound by ActivityScreenBindingImpl to close, ivFinish, llScreenPc and llScreenPhone.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_screen_pc) {
            uiChange.Screen.setValue(SCREEN_PC);
        } else if (id == R.id.ll_screen_phone) {
            uiChange.Screen.setValue(SCREEN_PHONE);
        } else if (id == R.id.close || id == R.id.iv_finish) {
            // close belongs to the live-video panel and iv_finish to the screen-sync panel.
            finish();
        }
    }
}
