/*
 * Hosts the course screen and wires the filter icon to toggle a drawer on the end side. initData
 * runs the base setup first and then subscribes to the icon's clicks, handing that subscription to
 * addSubscribe. The course list and item clicks come from MyCourseViewModel through data binding.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.view.GravityCompat;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityCourseBinding;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @className MyCourseActivity
 * @Desc 我的课程
 */
public class MyCourseActivity extends MyBaseActivity<ActivityCourseBinding, MyCourseViewModel> {
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        super.initData();
        initClick();
    }

    private void initClick() {
        // throttleFirst passes the first click and drops further clicks for the next 600 ms, so a
        // quick double tap cannot open the drawer and close it again at once.
        addSubscribe(RxView.clicks(binding.icFilter)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The drawer sits on the END edge (the right side in left-to-right
                        // layouts), and both opening and closing are animated.
                        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                            binding.drawerLayout.closeDrawer(GravityCompat.END, true);
                        } else {
                            binding.drawerLayout.openDrawer(GravityCompat.END, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
        );
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
