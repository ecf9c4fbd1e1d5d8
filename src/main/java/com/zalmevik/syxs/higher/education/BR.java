package com.zalmevik.syxs.higher.education;

/**
 * Data binding variable ids of the app module; the same ids as com.zalmevik.syxs.android.core.BR.
 */
public class BR {
  public static final int _all = 0;
  public static final int itemClickCommand = 1;
  public static final int item = 2;
  public static final int viewModel = 3;
}
