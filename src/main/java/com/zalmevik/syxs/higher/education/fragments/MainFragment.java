package com.zalmevik.syxs.higher.education.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.FragmentMainBinding;

import com.zalmevik.syxs.higher.education.model.BaseItem;
import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Course tab: the latest courses from the server with the photo-upload and in-class live shortcuts.
 * The picker opened by the upload shortcut reports to the host activity with request code 23.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding, MainFragmentViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A 12-column grid: each item takes 12 / its column count, so a course row and the
        // no-data row each fill their own share.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), BaseItem.SPAN_MAX_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return viewModel.getItem(position).getSpanCounts();
            }
        });
        binding.recyclerView.setLayoutManager(manager);
    }
}
