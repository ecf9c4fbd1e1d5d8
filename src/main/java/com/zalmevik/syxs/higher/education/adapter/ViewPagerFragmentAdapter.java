/*
 * Supplies ViewPager2 pages from a list the caller builds: FragmentStateAdapter asks getItemCount
 * for how many pages exist and createFragment for each position as it is shown.
 */
package com.zalmevik.syxs.higher.education.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragments: page i shows fragments.get(i).
 */
public class ViewPagerFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public ViewPagerFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        // A null list becomes an empty one, so the pager shows zero pages instead of failing in
        // size(); otherwise the caller's own list is stored.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
