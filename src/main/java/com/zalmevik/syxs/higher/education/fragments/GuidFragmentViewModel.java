/*
 * View model exposing an observable title string, which setTitle updates so that bound views
 * refresh.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.app.Application;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class GuidFragmentViewModel extends BaseViewModel {

  public ObservableField<String> title = new ObservableField<>();

  public GuidFragmentViewModel(Application application) {
    super(application);
  }

  public void setTitle(String s) {
    title.set(s);
  }
}
