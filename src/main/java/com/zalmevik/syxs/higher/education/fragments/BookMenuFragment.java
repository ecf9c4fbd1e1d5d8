/*
 * Fragment that shows the book menu view model's items in a grid of BaseItem.SPAN_MAX_COUNT
 * columns. Each item decides how many of those columns it occupies.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.FragmentBookMenuBinding;

import com.zalmevik.syxs.higher.education.model.BaseItem;
import me.goldze.mvvmhabit.base.BaseFragment;

public class BookMenuFragment extends BaseFragment<FragmentBookMenuBinding, BookMenuFragmentViewModel> {

  @Override
  public int initContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    return R.layout.fragment_book_menu;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public void initData() {
    super.initData();
    // The span lookup reads the view model's list by adapter position. Positions must therefore
    // line up with the order of items in that list, and each getSpanCounts value is that item's
    // column width.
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
