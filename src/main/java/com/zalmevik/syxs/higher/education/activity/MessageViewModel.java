/*
 * Handles clicks from the message layout: a click on the view with id iv_back finishes the screen,
 * and clicks on other views do nothing.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.view.View;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MessageViewModel extends BaseViewModel {
    public MessageViewModel(Application app) {
        super(app);

    }
    public void onclick(View v){
        if (v.getId() == R.id.iv_back){
            finish();
        }
    }
}
