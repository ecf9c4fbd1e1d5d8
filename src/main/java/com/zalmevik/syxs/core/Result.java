package com.zalmevik.syxs.core;

import java.io.Serializable;

/**
 * 接口统一返回结果: {"success":true,"code":200,"message":"...","data":...}
 */
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 4863502781626547394L;

    /**
     * Whether the request did what it asked. A refused request still arrives as a Result, with
     * success false and the reason in message.
     */
    private boolean success;

    /**
     * 200 on success, else one of the ResultCode values.
     */
    private int code;

    private String message;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Result{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
