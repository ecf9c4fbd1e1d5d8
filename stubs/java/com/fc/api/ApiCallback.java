// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.api;

import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;

/**
 * Receives the outcome of one MAPIManager request, always on the main thread: success for a reply
 * whose status is 0, error for everything else (no connection, a non-2xx answer, an unreadable
 * reply, or a status other than 0).
 */
public interface ApiCallback {

    void success(CommonResponse<?> response);

    void error(ErrorResponse response);
}
