// Stand-in for the Matisse library (com.zhihu.matisse, not served by any registry): only the
// members this app calls, written from its calls.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

/**
 * Told the picked items, as content Uris and as file paths, when the result is read.
 */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
