// Stand-in for the Matisse library (com.zhihu.matisse, not served by any registry): only the
// members this app calls, written from its calls.
package com.zhihu.matisse.listener;

/**
 * Told whether the "original" choice holds for the picked items when it is read.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
