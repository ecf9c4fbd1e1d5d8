/*
 * A one-argument callback; the socket manager uses it to apply an action to each listener.
 */
package com.zalmevik.syxs.higher.education.socket;

public interface Callback<T>{
    void call(T value);
}
