package com.zalmevik.syxs.higher.education.callback;

/**
 * Outcome of a network request: success with the response data as a string, or fail with the
 * server's or the transport's message.
 */
public interface NetWorkCallBack {
    void success(String data);

    void fail(String message);
}
