/*
 * Fixed integer ids, one per name, counting up from zero.
 */
package com.zalmevik.syxs.android.core;

public class BR {
  public static final int _all = 0;
  public static final int itemClickCommand = 1;
  public static final int item = 2;
  public static final int viewModel = 3;
}
