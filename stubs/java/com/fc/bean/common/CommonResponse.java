// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.bean.common;

/**
 * A successful reply of the campus JSON API: {"status":0,"msg":"...","data":...}. data is what the
 * server sent under "data", as parsed by fastjson (a JSONObject for an object, a JSONArray for an
 * array), so data.toString() gives the JSON text back.
 */
public class CommonResponse<T> {
    private final int status;
    private final String msg;
    private final T data;

    public CommonResponse(int status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonResponse{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
