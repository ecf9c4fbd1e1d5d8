/*
 * Fragment that lays out the filter view model's items in a grid of BaseItem.SPAN_MAX_COUNT
 * columns. How many columns each entry takes comes from that entry.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.FragmentFilterBinding;

import com.zalmevik.syxs.higher.education.model.BaseItem;
import me.goldze.mvvmhabit.base.BaseFragment;

public class FilterFragment extends BaseFragment<FragmentFilterBinding, FilterFragmentViewModel> {

  @Override
  public int initContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    return R.layout.fragment_filter;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public void initData() {
    super.initData();
    // getSpanSize is asked per adapter position and delegates to the item at that index. The
    // grid's order and the view model's list order must therefore stay identical, and each entry's
    // getSpanCounts sets how wide it is.
    GridLayoutManager manager = new GridLayoutManager(getActivity(), BaseItem.SPAN_MAX_COUNT);
    binding.recyclerView.setLayoutManager(manager);
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return viewModel.getItem(position).getSpanCounts();
      }
    });
  }
}
