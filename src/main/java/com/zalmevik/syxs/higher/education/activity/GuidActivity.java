/*
 * Onboarding pager that first stores FIRST_LOGIN as true, then fills a ViewPager2 with four
 * GuidFragment pages. Each page gets its image through the "GUID_PICTURE" argument. A page
 * callback tells GuidViewModel whether the last page is showing. A TabLayoutMediator builds one
 * small dot per page, and the tab listener swaps each dot between the blue and the plain indicator
 * as selection changes.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.adapter.ViewPagerFragmentAdapter;
import com.zalmevik.syxs.higher.education.databinding.ActivityGuidBinding;
import com.zalmevik.syxs.higher.education.fragments.GuidFragment;
import com.zalmevik.syxs.higher.education.utils.LayoutUtil;
import com.luck.picture.lib.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuidActivity extends MyBaseActivity<ActivityGuidBinding, GuidViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_guid;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // This value is stored with the picture library's SPUtils, not the mvvmhabit SPUtils used
        // by the other screens.
        SPUtils.getInstance().put("FIRST_LOGIN", true);
        List fragments = new ArrayList<>();
        GuidFragment guidFragment1 = new GuidFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("GUID_PICTURE", R.mipmap.guid1);
        guidFragment1.setArguments(bundle1);
        fragments.add(guidFragment1);
        GuidFragment guidFragment2 = new GuidFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("GUID_PICTURE", R.mipmap.guid2);
        guidFragment2.setArguments(bundle2);
        fragments.add(guidFragment2);
        GuidFragment guidFragment3 = new GuidFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("GUID_PICTURE", R.mipmap.guid3);
        guidFragment3.setArguments(bundle3);
        fragments.add(guidFragment3);
        GuidFragment guidFragment4 = new GuidFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("GUID_PICTURE", R.mipmap.guid4);
        guidFragment4.setArguments(bundle4);
        fragments.add(guidFragment4);
        // Pages follow list order, so the pictures run from guid1 to guid4.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(this, fragments);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With four pages only position 3 counts as last, and swiping back from it sets
                // the flag to false again.
                viewModel.setIsLast(position == fragments.size() - 1);
            }
        });
        // The true argument makes the mediator rebuild the tabs when the adapter's data changes.
        new TabLayoutMediator(binding.tabLayout, binding.viewpager, true,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        View customView = new View(GuidActivity.this);
                        // Only the first dot starts blue, because the pager opens on page 0; later
                        // changes go through the listener below.
                        customView.setBackgroundResource(
                                position == 0 ? R.drawable.tab_indicator_blue : R.drawable.tab_indicator);
                        // Each dot gets an 8-by-8 frame from LayoutUtil.createFrame, centred in
                        // its tab.
                        customView.setLayoutParams(LayoutUtil.createFrame(8, 8, Gravity.CENTER));
                        tab.setCustomView(customView);
                    }
                }).attach();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView returns a view here because onConfigureTab gives every tab a dot.
                tab.getCustomView().setBackgroundResource(R.drawable.tab_indicator_blue);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().setBackgroundResource(R.drawable.tab_indicator);
            }

            // Reselecting a tab needs no change, since its dot is already blue.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
