// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.bean.common;

/**
 * A failed request. status is the server's own status when the reply carried one, else the HTTP
 * code of a non-2xx answer, else -1 when no answer arrived or -2 when the answer was not JSON.
 */
public class ErrorResponse {
    /** No answer: the connection failed or the request could not be built. */
    public static final int NO_ANSWER = -1;
    /** An answer came but was not a JSON object. */
    public static final int BAD_ANSWER = -2;

    private final int status;
    private final String msg;

    public ErrorResponse(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorResponse{status=" + status + ", msg='" + msg + "'}";
    }
}
