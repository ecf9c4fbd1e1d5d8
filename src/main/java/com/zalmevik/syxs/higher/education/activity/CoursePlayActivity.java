/*
 * Wires the player layout to CoursePlayViewModel. Clicks on back and on btn_ctrl are throttled.
 * btn_ctrl toggles the visibility of rvTools and swaps its own label to match. A ViewPager2
 * callback keeps the page counter in step with the selected page, and the counter reads its total
 * from viewModel.pagerList.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityCoursePlayBinding;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @className CoursePlayActivity
 * @Desc 课程播放: course pages in a pager with the page number, and a tool row that btn_ctrl
 * shows or hides.
 */
public class CoursePlayActivity extends MyBaseActivity<ActivityCoursePlayBinding, CoursePlayViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_play;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // throttleFirst lets the first tap through and drops any further taps within 500 ms, so a
        // quick double tap acts only once.
        addSubscribe(RxView.clicks(binding.btnBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        finish();
                    }
                }));
        addSubscribe(RxView.clicks(binding.btnCtrl)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The new state follows from the current visibility: VISIBLE becomes GONE
                        // and the label becomes "show tools"; INVISIBLE or GONE becomes VISIBLE.
                        boolean show = binding.rvTools.getVisibility() != View.VISIBLE;
                        binding.rvTools.setVisibility(show ? View.VISIBLE : View.GONE);
                        binding.btnCtrl.setText(show ? R.string.course_play_hide_tools : R.string.course_play_show_tools);
                    }
                }));
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPageCount(position);
            }
        });
        // Sets the counter for the starting page straight away, rather than waiting for a page
        // selection.
        showPageCount(binding.viewpager.getCurrentItem());
    }

    /**
     * Shows "n/N" for the page at position; nothing while the course has no pages.
     */
    private void showPageCount(int position) {
        // The size is read on every call, so the total follows the current list; for example,
        // position 0 of 5 pages shows "1/5".
        int total = viewModel.pagerList.size();
        if (total == 0) {
            binding.pageCount.setText("");
        } else {
            binding.pageCount.setText((position + 1) + "/" + total);
        }
    }
}
