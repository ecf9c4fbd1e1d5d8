// Stand-in for the campus server, which cannot be had here: a small local program that answers the
// app's requests from its own state. Not part of the app.
package campus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The account service the app reaches through Retrofit (ApiService), under /api/. Every answer is
 * {"success":true|false,"code":200|<ResultCode>,"message":"...","data":...}; a missing, revoked or
 * expired token is answered with HTTP 401 and code 1037 or 1001.
 */
final class RestApi {

    static final int OK = 200;

    private final CampusState state;

    RestApi(CampusState state) {
        this.state = state;
    }

    /** The data of the answer, or throws Refused; Unknown.PATH when no such call exists. */
    Object handle(Req req) throws IOException {
        String p = req.path.substring("api/".length());
        boolean get = "GET".equals(req.method);
        switch (p) {
            case "auth/sms":
                return sendSms(req);
            case "auth/token":
                return token(req);
            case "auth/register":
                return register(req);
            case "auth/qrcode/state":
                return get ? qrStatus(req) : qrCreate(req);
            case "auth/qrcode/confirm":
                return qrConfirm(req, me(req));
            case "auth/logout":
                me(req);
                state.revoke(req.headerToken());
                return null;
            case "school/list":
                return schoolList(req);
            case "user/details":
                return details(me(req), req.baseUrl);
            case "user/info":
                return updateInfo(req, me(req));
            case "user/password/sms":
                return passwordBySms(req);
            case "user/password":
                return passwordByOld(req, me(req));
            case "user/phone":
                return changePhone(req, me(req));
            case "user/wechat/bind":
                return bind(req, me(req));
            case "user/wechat/unbind":
                return unbind(me(req));
            case "user/delete":
                state.deleteAccount(me(req));
                return null;
            case "user/cache/clear":
                JSONObject cleared = new JSONObject();
                cleared.put("removed", state.dropUnreferenced(me(req), "picture"));
                return cleared;
            case "file/upload":
                return upload(req, me(req));
            case "feedback":
                return feedback(req, me(req));
            case "course/last-updated":
                return courses(me(req));
            default:
                return Unknown.PATH;
        }
    }

    /** Marks a path this service does not have. */
    enum Unknown { PATH }

    private CampusState.Account me(Req req) {
        return state.signedIn(req.headerToken());
    }

    /* ------------------------------------------------------------------ auth */

    /** {phone, purpose}: texts a code; data.userExisted tells whether the number has an account. */
    private JSONObject sendSms(Req req) {
        String phone = req.need("phone");
        state.issueSms(phone, req.integer("purpose", 6));
        JSONObject data = new JSONObject(true);
        data.put("userExisted", state.accountByPhone(phone) != null);
        data.put("expiresIn", state.smsTtlMs / 1000);
        return data;
    }

    /**
     * Form {grant_type, username, code, app_id}. Grants: sms_agreement / sms (code is the SMS code,
     * used up on success), password (code is the password, RSA-encrypted or as typed), wechat (code
     * is the WeChat authorization code).
     */
    private JSONObject token(Req req) {
        String grant = req.need("grant_type");
        CampusState.Account account;
        switch (grant) {
            case "sms_agreement":
            case "sms": {
                String phone = req.need("username");
                account = state.accountByPhone(phone);
                if (account == null) {
                    throw new Refused(Refused.ACCOUNT_NOT_EXIST, "账号不存在，请先注册");
                }
                state.checkSms(phone, req.need("code"), true);
                break;
            }
            case "password": {
                account = state.accountByPhone(req.need("username"));
                String password = state.rsaOrPlain(req.need("code"));
                if (account == null || !password.equals(account.password)) {
                    throw new Refused(Refused.PASSWORD_ERROR, "用户名或密码错误");
                }
                break;
            }
            case "wechat": {
                req.need("app_id");
                JSONObject wechat = state.wechatUsers.get(req.need("code"));
                if (wechat == null) {
                    throw new Refused(Refused.WECHAT_CODE_ERROR, "微信授权码无效");
                }
                account = state.accountByOpenId(wechat.getString("openid"));
                if (account == null) {
                    throw new Refused(Refused.NOT_BOUND_WECHAT, "该微信未绑定手机号");
                }
                break;
            }
            default:
                throw new Refused(Refused.GRANT_TYPE_ERROR, "不支持的登录方式 " + grant);
        }
        return tokenData(account, state.issueToken(account));
    }

    private JSONObject tokenData(CampusState.Account account, CampusState.Token token) {
        JSONObject user = new JSONObject(true);
        user.put("userId", account.userId);
        user.put("account", account.phone);
        user.put("weChatBound", account.wechatOpenId != null);
        JSONObject data = new JSONObject(true);
        data.put("access_token", token.access);
        data.put("refresh_token", token.refresh);
        data.put("token_type", "bearer");
        data.put("expires_in", (token.expiresAt - System.currentTimeMillis()) / 1000);
        data.put("userDetails", user);
        CampusServer.log(account.userId + " signed in");
        return data;
    }

    /** {phone, password, confirmPassword (both RSA), agreement, smsCode}. The code stays valid for sign-in. */
    private Object register(Req req) {
        String phone = req.need("phone");
        CampusState.checkPhone(phone);
        if (!Boolean.parseBoolean(req.str("agreement"))) {
            throw new Refused(Refused.AGREEMENT_NOT_CHECKED, "请先同意用户协议");
        }
        if (state.accountByPhone(phone) != null) {
            throw new Refused(Refused.PHONE_REGISTERED, "该手机号已注册");
        }
        state.checkSms(phone, req.need("smsCode"), false);
        String password = newPassword(req);
        CampusState.Account account = state.newAccount(phone, password, null, null);
        JSONObject data = new JSONObject();
        data.put("userId", account.userId);
        return data;
    }

    /** password and confirmPassword, RSA-encrypted, equal and 6-16 characters. */
    private String newPassword(Req req) {
        String password = state.rsaDecrypt(req.need("password"), "密码");
        String confirm = state.rsaDecrypt(req.need("confirmPassword"), "确认密码");
        if (!password.equals(confirm)) {
            throw new Refused(Refused.BAD_REQUEST, "两次密码输入不一致");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw new Refused(Refused.BAD_REQUEST, "密码位数应为6-16位");
        }
        return password;
    }

    /* ------------------------------------------------------------------ screen sign-in */

    /**
     * Called by a classroom screen: {client_id} gives a new state and the text to show as a QR code.
     */
    private JSONObject qrCreate(Req req) {
        String client = req.need("client_id");
        if (!state.clients.contains(client)) {
            throw new Refused(Refused.CLIENT_NOT_EXIST, "未知的客户端 " + client);
        }
        CampusState.Qr qr = new CampusState.Qr();
        qr.state = state.randomHex(12);
        qr.client = client;
        qr.expiresAt = System.currentTimeMillis() + state.qrTtlMs;
        state.qrStates.put(qr.state, qr);
        CampusServer.log("screen sign-in state " + qr.state + " for " + client);
        JSONObject data = new JSONObject(true);
        data.put("state", qr.state);
        data.put("qrcode", req.baseUrl + "api/auth/qrcode?state=" + qr.state);
        data.put("expiresIn", state.qrTtlMs / 1000);
        return data;
    }

    /** Polled by the screen: status 1025 waiting, 1027 confirmed (with the screen's token), 1006 expired. */
    private JSONObject qrStatus(Req req) {
        CampusState.Qr qr = state.qrStates.get(req.need("state"));
        if (qr == null) {
            throw new Refused(Refused.NOT_FOUND, "二维码不存在");
        }
        JSONObject data = new JSONObject(true);
        boolean expired = qr.status == 1025 && qr.expiresAt < System.currentTimeMillis();
        data.put("status", expired ? 1006 : qr.status);
        if (qr.status == 1027) {
            data.put("userId", qr.userId);
            data.put("access_token", qr.token.access);
            data.put("refresh_token", qr.token.refresh);
            state.qrStates.remove(qr.state);                 // handed over once
        }
        return data;
    }

    /** Form {client_id, state}: the signed-in user lets the screen that shows state sign in as them. */
    private Object qrConfirm(Req req, CampusState.Account me) {
        String client = req.need("client_id");
        if (!state.clients.contains(client)) {
            throw new Refused(Refused.CLIENT_NOT_EXIST, "未知的客户端 " + client);
        }
        CampusState.Qr qr = state.qrStates.get(req.need("state"));
        if (qr == null || !qr.client.equals(client)) {
            throw new Refused(Refused.NOT_FOUND, "二维码无效");
        }
        if (qr.status == 1027) {
            throw new Refused(Refused.QR_USED, "二维码已使用");
        }
        if (qr.expiresAt < System.currentTimeMillis()) {
            throw new Refused(Refused.QR_EXPIRED, "二维码已过期，请刷新");
        }
        qr.status = 1027;
        qr.userId = me.userId;
        qr.token = state.issueToken(me);
        CampusServer.log(me.userId + " confirmed screen sign-in " + qr.state);
        return null;
    }

    /* ------------------------------------------------------------------ schools */

    private JSONObject schoolList(Req req) {
        String name = req.str("name");
        JSONArray records = new JSONArray();
        for (CampusState.School school : state.schools.values()) {
            if (name == null || school.name.contains(name)) {
                JSONObject r = new JSONObject(true);
                r.put("id", school.id);
                r.put("name", school.name);
                records.add(r);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("records", records);
        data.put("total", records.size());
        return data;
    }

    /* ------------------------------------------------------------------ user */

    private JSONObject details(CampusState.Account me, String baseUrl) {
        JSONObject data = new JSONObject(true);
        data.put("userId", me.userId);
        data.put("account", me.phone);
        data.put("name", me.nickname);
        data.put("realName", me.realName);
        data.put("avatar", CampusState.fileUrl(baseUrl, me.avatarFileId));
        data.put("userType", me.userType);
        data.put("roleAlias", CampusState.roleAlias(me.userType));
        CampusState.School school = state.school(me.schoolId);
        data.put("schoolName", school == null ? null : school.name);
        data.put("weChatBound", me.wechatOpenId != null);
        return data;
    }

    /** {name}: the nickname, 1-16 characters. */
    private Object updateInfo(Req req, CampusState.Account me) {
        String name = req.need("name");
        if (name.length() > 16) {
            throw new Refused(Refused.BAD_REQUEST, "昵称长度应为1-16位");
        }
        me.nickname = name;
        CampusServer.log(me.userId + " is now called " + name);
        return null;
    }

    /** {phone, smsCode, password, confirmPassword}: the SMS code is the proof; no token needed. */
    private Object passwordBySms(Req req) {
        String phone = req.need("phone");
        CampusState.Account account = state.accountByPhone(phone);
        if (account == null) {
            throw new Refused(Refused.PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        String password = newPassword(req);
        state.checkSms(phone, req.need("smsCode"), true);
        account.password = password;
        state.revokeOthers(account, null);
        CampusServer.log(account.userId + " set a new password by SMS");
        return null;
    }

    /** {password, confirmPassword, oldPassword}, all RSA. Every sign-in of the account ends. */
    private Object passwordByOld(Req req, CampusState.Account me) {
        String old = state.rsaDecrypt(req.need("oldPassword"), "原密码");
        if (!old.equals(me.password)) {
            throw new Refused(Refused.PASSWORD_ERROR, "原密码错误");
        }
        me.password = newPassword(req);
        state.revokeOthers(me, null);
        CampusServer.log(me.userId + " changed the password");
        return null;
    }

    /** {oldPhone, oldSmsCode, password (RSA), phone, smsCode}. */
    private Object changePhone(Req req, CampusState.Account me) {
        String oldPhone = req.need("oldPhone");
        if (!CampusState.normalizePhone(oldPhone).equals(CampusState.normalizePhone(me.phone))) {
            throw new Refused(Refused.NOT_ALLOWED, "当前手机号与账号不符");
        }
        String password = state.rsaDecrypt(req.need("password"), "密码");
        if (!password.equals(me.password)) {
            throw new Refused(Refused.PASSWORD_ERROR, "密码错误");
        }
        String phone = req.need("phone");
        CampusState.checkPhone(phone);
        if (state.accountByPhone(phone) != null) {
            throw new Refused(Refused.PHONE_REGISTERED, "该手机号已注册");
        }
        state.checkSms(oldPhone, req.need("oldSmsCode"), false);
        state.checkSms(phone, req.need("smsCode"), true);
        state.checkSms(oldPhone, req.need("oldSmsCode"), true);
        CampusServer.log(me.userId + " moved from " + me.phone + " to " + phone);
        me.phone = CampusState.normalizePhone(phone);
        return null;
    }

    /** {userId, appId, code}: userId, when given, must be the signed-in user. */
    private Object bind(Req req, CampusState.Account me) {
        String userId = req.str("userId");
        if (userId != null && !userId.equals(me.userId)) {
            throw new Refused(Refused.NOT_ALLOWED, "不能为其他账号绑定微信");
        }
        req.need("appId");
        JSONObject data = new JSONObject();
        data.put("wechatNickname", bindWeChat(state, me, req.need("code")));
        return data;
    }

    /** Binds the WeChat user the code stands for; returns its nickname. Shared with /bindWeixin. */
    static String bindWeChat(CampusState state, CampusState.Account me, String code) {
        JSONObject wechat = state.wechatUsers.get(code);
        if (wechat == null) {
            throw new Refused(Refused.WECHAT_CODE_ERROR, "微信授权码无效");
        }
        String openId = wechat.getString("openid");
        if (me.wechatOpenId != null) {
            throw new Refused(Refused.ALREADY_BOUND_WECHAT, "账号已绑定微信");
        }
        CampusState.Account other = state.accountByOpenId(openId);
        if (other != null) {
            throw new Refused(Refused.ALREADY_BOUND_WECHAT, "该微信已绑定其他账号");
        }
        me.wechatOpenId = openId;
        me.wechatNickname = wechat.getString("nickname");
        CampusServer.log(me.userId + " bound WeChat " + openId);
        return me.wechatNickname;
    }

    private Object unbind(CampusState.Account me) {
        if (me.wechatOpenId == null) {
            throw new Refused(Refused.NOT_BOUND_WECHAT, "未绑定微信");
        }
        me.wechatOpenId = null;
        me.wechatNickname = null;
        CampusServer.log(me.userId + " unbound WeChat");
        return null;
    }

    /* ------------------------------------------------------------------ feedback, files, courses */

    /** Multipart part "file": stores one picture for a later feedback. */
    private JSONObject upload(Req req, CampusState.Account me) throws IOException {
        Req.Part file = req.file("file");
        if (file == null) {
            throw new Refused(Refused.BAD_REQUEST, "缺少文件 file");
        }
        if (file.data.length == 0) {
            throw new Refused(Refused.BAD_REQUEST, "文件为空");
        }
        CampusState.StoredFile stored = state.store(me.userId, "picture", file.fileName, file.contentType, file.data);
        JSONObject data = new JSONObject(true);
        data.put("fileId", stored.id);
        data.put("url", CampusState.fileUrl(req.baseUrl, stored.id));
        return data;
    }

    /** {content, pictureFileId1..3}: each picture id must be one of the user's uploads. */
    private JSONObject feedback(Req req, CampusState.Account me) {
        String content = req.need("content");
        JSONArray ids = new JSONArray();
        for (String key : new String[]{"pictureFileId1", "pictureFileId2", "pictureFileId3"}) {
            String id = req.str(key);
            if (id == null) {
                continue;
            }
            CampusState.StoredFile file = state.files.get(id);
            if (file == null || !me.userId.equals(file.userId)) {
                throw new Refused(Refused.NOT_FOUND, "图片不存在: " + id);
            }
            ids.add(id);
        }
        return FcApi.saveFeedback(state, me, null, content, null, ids);
    }

    /** The user's courseware, most recently updated first. */
    private JSONArray courses(CampusState.Account me) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : state.courses) {
            if (me.userId.equals(c.getString("userId"))) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> String.valueOf(b.getString("updatedTime")).compareTo(String.valueOf(a.getString("updatedTime"))));
        JSONArray list = new JSONArray();
        for (JSONObject c : mine) {
            JSONObject copy = new JSONObject(true);
            copy.put("id", c.getLongValue("id"));
            copy.put("resName", c.getString("resName"));
            copy.put("updatedTime", c.getString("updatedTime"));
            copy.put("resSize", c.getLongValue("resSize"));
            copy.put("resPages", c.getIntValue("resPages"));
            copy.put("thumbnail", c.getString("thumbnail"));
            list.add(copy);
        }
        return list;
    }
}
