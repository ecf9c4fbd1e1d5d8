/*
 * Supplies the binding commands for the subject and stage screen: backCommand sends a back tap to
 * the view model's onBackPressed, and saveCommand is the save button's command, built from a
 * BindingAction with an empty body.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 功能描述：科目学段修改
 */
public class SubjectStageViewModel extends BaseViewModel {

    public SubjectStageViewModel(Application application) {
        super(application);
    }

    //返回
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            onBackPressed();
        }
    });
    public BindingCommand saveCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //保存
        }
    });
}
