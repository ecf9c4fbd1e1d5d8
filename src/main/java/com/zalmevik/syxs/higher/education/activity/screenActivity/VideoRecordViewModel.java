/*
 * ViewModel for the camera streaming screen; it adds no state or logic and only hands the
 * application, and optionally a model, to BaseViewModel.
 */
package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class VideoRecordViewModel extends BaseViewModel {

    public VideoRecordViewModel(Application application) {
        super(application);
    }

    public VideoRecordViewModel(Application application, BaseModel model) {
        super(application,model);
    }
}
