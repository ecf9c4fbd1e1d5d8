/*
 * Holds the excitation screen's bound text fields, all starting as empty strings, which
 * ExcitationActivity fills with the total, praise and criticism counts from WebSocket messages. It
 * also closes the screen when the view with id iv_finish is clicked.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class ExcitationViewModel extends BaseViewModel {
    public ChooseClick isChooseClick=new ChooseClick();
    public ObservableField<String> StudentName = new ObservableField<>("");
    public ObservableField<String> StudentPoint = new ObservableField<>("");
    public ObservableField<String> StudentPositivePoint = new ObservableField<>("");
    public ObservableField<String> StudentCriticismPoint = new ObservableField<>("");
    public boolean isPositive=true;
    public class ChooseClick{
        SingleLiveEvent<String> ItemChooseClick=new SingleLiveEvent<>();

    }
    public ExcitationViewModel(Application application) {
        super(application);
    }

    /**
     * Only the iv_finish id closes the screen; clicks on any other view are ignored.
     */
    public void onclick(View view) {
        if (view.getId() == R.id.iv_finish) {
            finish();
        }
    }

}
