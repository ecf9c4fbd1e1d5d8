/*
 * Holds the state of a feedback form: two text fields, plus counters preset to 0/50 and 0/200 for
 * display. A click handler either closes the screen or raises a Submit event that the view
 * observes and acts on.
 */
package com.zalmevik.syxs.higher.education.setting.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class InformationFeedbackViewModel extends BaseViewModel {
    public ObservableField<String> input = new ObservableField<>("");
    public ObservableField<String> inputTitle = new ObservableField<>("");
    public chooseUI chooseUI = new chooseUI();
    public ObservableField<String> titleLength = new ObservableField<>("0/50");
    public ObservableField<String> inputLength = new ObservableField<>("0/200");

    public InformationFeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Dispatches on the clicked view's id. Any id other than the close or submit button is
     * ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.btn_submit:
                chooseUI.isSubmitOrChoose.setValue("Submit");
                break;
            default:
                break;
        }
    }

    /**
     * SingleLiveEvent delivers each Submit value to its observer once, so a later re-subscription
     * does not replay an old click.
     */
    public class chooseUI {
        public SingleLiveEvent<String> isSubmitOrChoose = new SingleLiveEvent<>();
    }
}
