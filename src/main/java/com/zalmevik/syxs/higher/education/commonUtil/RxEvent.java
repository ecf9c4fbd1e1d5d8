package com.zalmevik.syxs.higher.education.commonUtil;

/**
 * An event sent over RxBus: a payload and the code that says what it is (see RxBusConstants).
 * Subscribers switch on getCode() and cast getData() to the type that code carries.
 */
public class RxEvent<T> {
    private final T data;
    private final int code;

    public RxEvent(T data, int code) {
        this.data = data;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RxEvent{code=" + code + ", data=" + data + "}";
    }
}
