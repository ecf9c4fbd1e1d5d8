/*
 * Holds the displayed class name and turns a bound click into a "ToExcitation" event that the
 * activity observes to open the evaluation popup; a view click on the back button finishes the
 * page.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class HonorRollViewModel extends BaseViewModel {
    /**
     * Starts as an empty string, which the activity reads as "no class chosen yet".
     */
    public ObservableField<String> MyClass = new ObservableField<>("");
    public BindingCommand OnClickIntent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            intentTo.OnClickTo.setValue("ToExcitation");
        }
    });

    public IntentTo intentTo = new IntentTo();
    public class IntentTo {
        /**
         * A SingleLiveEvent, so each click is delivered to the observer once.
         */
        SingleLiveEvent<String> OnClickTo = new SingleLiveEvent<>();
    }

    public HonorRollViewModel(Application application) {
        super(application);
    }

    /**
     * Only the iv_finish view is handled; clicks from any other id do nothing.
     */
    public void onclcik(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
