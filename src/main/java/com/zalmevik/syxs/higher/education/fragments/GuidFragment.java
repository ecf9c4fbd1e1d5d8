/*
 * Fragment for one guide page. Its background drawable arrives as a resource id in the arguments
 * bundle under GUID_PICTURE.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.PagerGuidBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class GuidFragment extends BaseFragment<PagerGuidBinding, GuidFragmentViewModel> {

  /**
   * Arguments key holding the drawable resource id for the page.
   */
  public static final String GUID_PICTURE = "GUID_PICTURE";

  @Override
  public int initContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    return R.layout.pager_guid;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    // Without arguments the layout's own background stays. If the bundle lacks the key, getInt
    // returns 0, and setBackgroundResource(0) removes the background.
    if (arguments != null) {
      binding.guidContent.setBackgroundResource(arguments.getInt(GUID_PICTURE));
    }
  }
}
