/*
 * Holds bindable phone and userName fields for the registration-info screen and offers a skip
 * command.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class UserRegisterInfoViewModel extends BaseViewModel {

    public ObservableField<String> phone=new ObservableField<>();
    public ObservableField<String> userName=new ObservableField<>();

    public UserRegisterInfoViewModel(Application application) {
        super(application);
    }
    /**
     * Opens MainActivity without calling finish, so this screen stays on the back stack.
     */
    public BindingCommand skipCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MainActivity.class);
        }
    });
}
