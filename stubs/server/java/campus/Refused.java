// Stand-in for the campus server, which cannot be had here: a small local program that answers the
// app's requests from its own state. Not part of the app.
package campus;

/**
 * A request the server turns down. Each kind carries the status the JSON API answers with and the
 * result code the account service answers with (the codes the app's ResultCode lists).
 */
final class Refused extends RuntimeException {

    private static final long serialVersionUID = 1L;

    static final class Kind {
        /** "status" of the JSON API: 1 bad request, 2 refused, 4 not found, 5 token expired, 1003 not signed in. */
        final int status;
        /** "code" of the account service. */
        final int code;
        /** HTTP status of the account service's answer. */
        final int http;

        Kind(int status, int code, int http) {
            this.status = status;
            this.code = code;
            this.http = http;
        }
    }

    static final Kind BAD_REQUEST = new Kind(1, 601, 200);
    static final Kind NOT_SIGNED_IN = new Kind(1003, 1037, 401);
    static final Kind TOKEN_EXPIRED = new Kind(5, 1001, 401);
    static final Kind NOT_FOUND = new Kind(4, 601, 200);
    static final Kind SMS_CODE_ERROR = new Kind(2, 1002, 200);
    static final Kind SMS_CODE_EXPIRED = new Kind(2, 1003, 200);
    static final Kind QR_EXPIRED = new Kind(2, 1006, 200);
    static final Kind CLIENT_NOT_EXIST = new Kind(2, 1008, 200);
    static final Kind GRANT_TYPE_ERROR = new Kind(2, 1010, 200);
    static final Kind PHONE_REGISTERED = new Kind(2, 1012, 200);
    static final Kind ACCOUNT_NOT_EXIST = new Kind(2, 1013, 200);
    static final Kind PASSWORD_ERROR = new Kind(2, 1014, 200);
    static final Kind NOT_BOUND_WECHAT = new Kind(2, 1021, 200);
    static final Kind WECHAT_CODE_ERROR = new Kind(2, 1022, 200);
    static final Kind NOT_ALLOWED = new Kind(2, 1023, 200);
    static final Kind AGREEMENT_NOT_CHECKED = new Kind(2, 1028, 200);
    static final Kind PHONE_NO_ERROR = new Kind(2, 1029, 200);
    static final Kind ALREADY_BOUND_WECHAT = new Kind(2, 1035, 200);
    static final Kind PHONE_NOT_REGISTERED = new Kind(2, 1039, 200);
    static final Kind QR_USED = new Kind(2, 1027, 200);

    final Kind kind;

    Refused(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }
}
