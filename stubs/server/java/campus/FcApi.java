// Stand-in for the campus server, which cannot be had here: a small local program that answers the
// app's requests from its own state. Not part of the app.
package campus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The JSON API the app reaches through APIManager: POST /<name> with a JSON body (or a multipart
 * form) that carries "token" once signed in. Every answer is
 * {"status":0,"msg":"ok","data":{...}}; a refusal has another status (1 bad request, 2 refused,
 * 4 not found, 5 token expired, 1003 not signed in) and the reason in msg.
 */
final class FcApi {

    private final CampusState state;

    FcApi(CampusState state) {
        this.state = state;
    }

    /** The data of the answer, or throws Refused; null when the path is not one of this API's. */
    JSONObject handle(Req req) throws IOException {
        switch (req.path) {
            case "sendPhoneNumber":
                return sendPhoneNumber(req);
            case "checkAcountRegistered":
                return checkAccountRegistered(req);
            case "verifySms":
                return verifySms(req);
            case "setPassword":
                return setPassword(req);
            case "login":
                return login(req);
            case "wechatLogin":
                return wechatLogin(req);
            case "getNewVersionInfo":
                return newVersionInfo(req);
            default:
                break;
        }
        CampusState.Account me;
        switch (req.path) {
            case "logout":
                me = signedIn(req);
                state.revoke(Req.stripBearer(req.str("token")));
                CampusServer.log(me.userId + " signed out");
                return new JSONObject();
            case "verifyOAuth":
                return verifyOAuth(req);
            case "modifyPassword":
                return modifyPassword(req, signedIn(req));
            case "requestUserInfo":
                return settingInfo(signedIn(req), req.baseUrl);
            case "modifyUserInfo":
                return modifyUserInfo(req, signedIn(req));
            case "bindWeixin":
                return bindWeixin(req, signedIn(req));
            case "getSubjectList":
                return subjectList(req, signedIn(req));
            case "getGradeList":
                signedIn(req);
                return gradeList(req);
            case "getClassList":
                signedIn(req);
                return classList(req);
            case "getStudentList":
                signedIn(req);
                return studentList(req);
            case "getCloudSpaceInfo":
                me = signedIn(req);
                JSONObject space = new JSONObject(true);
                space.put("used_space", state.usedKb(me));
                space.put("total_space", state.cloudTotalKb);
                return space;
            case "getMessageList":
                return messageList(signedIn(req));
            case "setMessageStatus":
                return setMessageStatus(req, signedIn(req));
            case "deleteMessage":
                me = signedIn(req);
                JSONObject gone = message(me, req.need("id"));
                state.messages.remove(gone);
                return new JSONObject();
            case "putFeedbackInfo":
                return putFeedback(req, signedIn(req));
            case "putToolUsedInfo":
                return putToolUsed(req, signedIn(req));
            case "uploadAppLog":
                return uploadAppLog(req, signedIn(req));
            default:
                return null;
        }
    }

    private CampusState.Account signedIn(Req req) {
        return state.signedIn(Req.stripBearer(req.str("token")));
    }

    /* ------------------------------------------------------------------ sign-up and sign-in */

    /** type 1 (register) needs an unused number, type 2 (reset password) a registered one. */
    private JSONObject sendPhoneNumber(Req req) {
        String phone = req.need("phone");
        int type = req.integer("type", 1);
        if (type != 1 && type != 2) {
            throw new Refused(Refused.BAD_REQUEST, "type 应为 1 (注册) 或 2 (修改密码)");
        }
        state.issueSms(phone, type);
        JSONObject data = new JSONObject(true);
        data.put("phone", phone);
        data.put("expires_in", state.smsTtlMs / 1000);
        return data;
    }

    /** Succeeds only while no account uses the number. */
    private JSONObject checkAccountRegistered(Req req) {
        String phone = req.need("phone");
        CampusState.checkPhone(phone);
        if (state.accountByPhone(phone) != null) {
            throw new Refused(Refused.PHONE_REGISTERED, "该手机号已注册");
        }
        JSONObject data = new JSONObject();
        data.put("registered", false);
        return data;
    }

    /** Checks (and uses up) the code; the phone may then be given a password by /setPassword. */
    private JSONObject verifySms(Req req) {
        String phone = req.need("phone");
        String code = state.clientDecrypt(req.str("code"), "验证码");
        state.checkSms(phone, code, true);
        state.verifiedPhones.put(CampusState.normalizePhone(phone), System.currentTimeMillis() + state.verifiedTtlMs);
        JSONObject data = new JSONObject();
        data.put("phone", phone);
        return data;
    }

    /** type 1 creates the account, type 2 sets a new password; both only after /verifySms. */
    private JSONObject setPassword(Req req) {
        String phone = req.need("phone");
        int type = req.integer("type", 1);
        Long until = state.verifiedPhones.get(CampusState.normalizePhone(phone));
        if (until == null || until < System.currentTimeMillis()) {
            throw new Refused(Refused.SMS_CODE_ERROR, "请先验证手机验证码");
        }
        String password = state.clientDecrypt(req.str("password"), "密码");
        if (password.length() < 6 || password.length() > 16) {
            throw new Refused(Refused.BAD_REQUEST, "密码位数应为6-16位");
        }
        CampusState.Account account = state.accountByPhone(phone);
        if (type == 1) {
            if (account != null) {
                throw new Refused(Refused.PHONE_REGISTERED, "该手机号已注册");
            }
            String nickname = req.str("nickname");
            if (nickname == null || nickname.length() > 16) {
                throw new Refused(Refused.BAD_REQUEST, "昵称长度应为1-16位");
            }
            String userType = req.str("user_type");
            if (userType != null && !userType.matches("[12]")) {
                throw new Refused(Refused.BAD_REQUEST, "user_type 应为 1 或 2");
            }
            account = state.newAccount(phone, password, nickname, userType);
        } else if (type == 2) {
            if (account == null) {
                throw new Refused(Refused.PHONE_NOT_REGISTERED, "该手机号未注册");
            }
            account.password = password;
            state.revokeOthers(account, null);
            CampusServer.log(account.userId + " set a new password by SMS");
        } else {
            throw new Refused(Refused.BAD_REQUEST, "type 应为 1 (注册) 或 2 (修改密码)");
        }
        state.verifiedPhones.remove(CampusState.normalizePhone(phone));
        JSONObject data = new JSONObject();
        data.put("user_id", account.userId);
        return data;
    }

    /**
     * {user (or phone / account), password (RSA-encrypted for this server, or as typed), optional
     * school_id or school}: answers with a new token and where the class link service is.
     */
    private JSONObject login(Req req) {
        String user = req.str("user") != null ? req.str("user") : req.str("phone") != null ? req.str("phone") : req.need("account");
        String password = state.rsaOrPlain(req.need("password"));
        CampusState.Account account = state.accountByPhone(user);
        if (account == null || !password.equals(account.password)) {
            throw new Refused(Refused.PASSWORD_ERROR, "用户名或密码错误");
        }
        String schoolId = req.str("school_id");
        String schoolName = req.str("school");
        CampusState.School school = state.school(account.schoolId);
        if ((schoolId != null && (school == null || !schoolId.equals(String.valueOf(school.id))))
                || (schoolName != null && (school == null || !schoolName.equals(school.name)))) {
            throw new Refused(Refused.PASSWORD_ERROR, "该账号不属于所选学校");
        }
        return loginData(account, req.baseUrl);
    }

    /** {code}: signs in the account bound to the WeChat user the code stands for. */
    private JSONObject wechatLogin(Req req) {
        JSONObject wechat = state.wechatUsers.get(req.need("code"));
        if (wechat == null) {
            throw new Refused(Refused.WECHAT_CODE_ERROR, "微信授权码无效");
        }
        CampusState.Account account = state.accountByOpenId(wechat.getString("openid"));
        if (account == null) {
            throw new Refused(Refused.NOT_BOUND_WECHAT, "该微信未绑定账号");
        }
        return loginData(account, req.baseUrl);
    }

    private JSONObject loginData(CampusState.Account account, String baseUrl) {
        CampusState.Token token = state.issueToken(account);
        CampusServer.log(account.userId + " signed in");
        JSONObject data = new JSONObject(true);
        data.put("token", token.access);
        data.put("token_ttl", state.tokenTtlMs / 1000);
        // the classroom PC stand-in's WebSocket (pc.ClassroomSocket) when pc.websocket names it
        data.put("webservice_addr", System.getProperty("pc.websocket", state.webserviceAddr));
        data.put("webservice_protocol", state.webserviceProtocol);
        data.put("dept_id", account.schoolId == null ? 0 : account.schoolId);
        data.put("verify_auth_url", baseUrl + "verifyOAuth");
        return data;
    }

    /** {token}: whether the token is good, and whose it is. */
    private JSONObject verifyOAuth(Req req) {
        String token = Req.stripBearer(req.str("token"));
        CampusState.Account account = state.signedIn(token);
        JSONObject data = new JSONObject(true);
        data.put("user_id", account.userId);
        data.put("user_type", account.userType);
        data.put("expires_in", (state.tokens.get(token).expiresAt - System.currentTimeMillis()) / 1000);
        return data;
    }

    private JSONObject newVersionInfo(Req req) {
        String clientType = req.need("client_type");
        JSONObject version = state.versions.get(clientType);
        if (version == null) {
            throw new Refused(Refused.NOT_FOUND, "没有该客户端的版本信息");
        }
        JSONObject data = new JSONObject(true);
        data.put("client_type", clientType);
        data.put("version", version.getString("version"));
        data.put("app_url", req.baseUrl + "download/" + version.getString("file"));
        return data;
    }

    /* ------------------------------------------------------------------ profile */

    /** {old_password, new_password}, both AESUtil.clientEncrypt'ed. Other sign-ins end. */
    private JSONObject modifyPassword(Req req, CampusState.Account me) {
        String old = state.clientDecrypt(req.str("old_password"), "原密码");
        String fresh = state.clientDecrypt(req.str("new_password"), "新密码");
        if (!old.equals(me.password)) {
            throw new Refused(Refused.PASSWORD_ERROR, "原密码错误");
        }
        if (fresh.length() < 6 || fresh.length() > 16) {
            throw new Refused(Refused.BAD_REQUEST, "新密码位数应为6-16位");
        }
        me.password = fresh;
        state.revokeOthers(me, Req.stripBearer(req.str("token")));
        CampusServer.log(me.userId + " changed the password");
        return new JSONObject();
    }

    JSONObject settingInfo(CampusState.Account me, String baseUrl) {
        JSONObject data = new JSONObject(true);
        data.put("user_id", me.userId);
        data.put("user", me.phone);
        data.put("nickname", me.nickname);
        data.put("real_name", me.realName);
        data.put("user_type", me.userType);
        CampusState.School school = state.school(me.schoolId);
        if (school != null) {
            data.put("school", school.name);
            data.put("school_id", school.id);
        }
        JSONArray classes = new JSONArray();
        for (String classId : me.classIds) {
            Object[] found = state.clazz(classId);
            if (found != null) {
                JSONObject entry = new JSONObject(true);
                entry.put("grade_id", ((CampusState.Grade) found[0]).id);
                entry.put("grade_name", ((CampusState.Grade) found[0]).name);
                entry.put("class_id", ((CampusState.Clazz) found[1]).id);
                entry.put("class_name", ((CampusState.Clazz) found[1]).name);
                classes.add(entry);
            }
        }
        data.put("grade_class", classes);
        data.put("subject", me.subject);
        data.put("profile_picture", CampusState.fileUrl(baseUrl, me.avatarFileId));
        data.put("wechat_nick_name", me.wechatOpenId == null ? "" : me.wechatNickname);
        data.put("used_space", state.usedKb(me));
        data.put("total_space", state.cloudTotalKb);
        return data;
    }

    /**
     * JSON {nickname?, real_name?, subject?} or a multipart form with the same text fields and an
     * optional picture file, which becomes the avatar. Answers with the updated profile.
     */
    private JSONObject modifyUserInfo(Req req, CampusState.Account me) throws IOException {
        String nickname = req.str("nickname");
        if (req.params.containsKey("nickname") && (nickname == null || nickname.length() > 16)) {
            throw new Refused(Refused.BAD_REQUEST, "昵称长度应为1-16位");
        }
        if (req.params.containsKey("subject")) {
            String subject = req.str("subject") == null ? "" : req.str("subject");
            CampusState.School school = state.school(me.schoolId);
            for (String name : subject.split(";")) {
                if (!name.isEmpty() && (school == null || !school.subjects.contains(name))) {
                    throw new Refused(Refused.BAD_REQUEST, "未知的科目: " + name);
                }
            }
            me.subject = subject;
        }
        if (nickname != null) {
            me.nickname = nickname;
        }
        if (req.str("real_name") != null) {
            me.realName = req.str("real_name");
        }
        if (!req.files.isEmpty()) {
            Req.Part picture = req.files.get(0);
            if (me.avatarFileId != null && state.files.containsKey(me.avatarFileId)) {
                state.deleteFile(state.files.get(me.avatarFileId));
            }
            me.avatarFileId = state.store(me.userId, "avatar", picture.fileName, picture.contentType, picture.data).id;
        }
        CampusServer.log(me.userId + " updated the profile");
        return settingInfo(me, req.baseUrl);
    }

    /** {command: 1} unbinds WeChat; otherwise {code} binds the WeChat user the code stands for. */
    private JSONObject bindWeixin(Req req, CampusState.Account me) {
        JSONObject data = new JSONObject();
        if (req.integer("command", 0) == 1) {
            if (me.wechatOpenId == null) {
                throw new Refused(Refused.NOT_BOUND_WECHAT, "未绑定微信");
            }
            me.wechatOpenId = null;
            me.wechatNickname = null;
            data.put("wechat_nick_name", "");
            CampusServer.log(me.userId + " unbound WeChat");
            return data;
        }
        data.put("wechat_nick_name", RestApi.bindWeChat(state, me, req.need("code")));
        return data;
    }

    /* ------------------------------------------------------------------ school */

    private JSONObject subjectList(Req req, CampusState.Account me) {
        Integer schoolId = req.str("school_id") != null ? req.integer("school_id", 0) : me.schoolId;
        CampusState.School school = state.school(schoolId);
        if (school == null) {
            throw new Refused(Refused.NOT_FOUND, "未加入学校");
        }
        JSONArray subjects = new JSONArray();
        for (int i = 0; i < school.subjects.size(); i++) {
            JSONObject s = new JSONObject(true);
            s.put("subject_id", i + 1);
            s.put("subject_name", school.subjects.get(i));
            subjects.add(s);
        }
        JSONObject data = new JSONObject();
        data.put("subjects", subjects);
        return data;
    }

    private JSONObject gradeList(Req req) {
        CampusState.School school = state.school(req.integer("school_id", -1));
        if (req.str("school_id") == null) {
            throw new Refused(Refused.BAD_REQUEST, "缺少参数 school_id");
        }
        if (school == null) {
            throw new Refused(Refused.NOT_FOUND, "学校不存在");
        }
        JSONArray grades = new JSONArray();
        for (CampusState.Grade grade : school.grades) {
            JSONObject g = new JSONObject(true);
            g.put("grade_id", grade.id);
            g.put("grade_name", grade.name);
            grades.add(g);
        }
        JSONObject data = new JSONObject();
        data.put("grades", grades);
        return data;
    }

    private JSONObject classList(Req req) {
        CampusState.Grade grade = state.grade(req.integer("grade_id", -1));
        if (req.str("grade_id") == null) {
            throw new Refused(Refused.BAD_REQUEST, "缺少参数 grade_id");
        }
        if (grade == null) {
            throw new Refused(Refused.NOT_FOUND, "年级不存在");
        }
        JSONArray classes = new JSONArray();
        for (CampusState.Clazz clazz : grade.classes) {
            JSONObject c = new JSONObject(true);
            c.put("class_id", clazz.id);
            c.put("class_name", clazz.name);
            classes.add(c);
        }
        JSONObject data = new JSONObject();
        data.put("classes", classes);
        return data;
    }

    private JSONObject studentList(Req req) {
        Object[] found = state.clazz(req.need("class_id"));
        if (found == null) {
            throw new Refused(Refused.NOT_FOUND, "班级不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("class_id", ((CampusState.Clazz) found[1]).id);
        data.put("students", ((CampusState.Clazz) found[1]).students);
        return data;
    }

    /* ------------------------------------------------------------------ messages, feedback, uploads */

    private JSONObject messageList(CampusState.Account me) {
        JSONArray list = new JSONArray();
        for (JSONObject m : state.messages) {
            if (me.userId.equals(m.getString("userId"))) {
                JSONObject copy = new JSONObject(true);
                copy.put("id", m.getString("id"));
                copy.put("title", m.getString("title"));
                copy.put("content", m.getString("content"));
                copy.put("state", m.getIntValue("state"));
                list.add(copy);
            }
        }
        JSONObject data = new JSONObject();
        data.put("messages", list);
        return data;
    }

    private JSONObject message(CampusState.Account me, String id) {
        for (JSONObject m : state.messages) {
            if (id.equals(m.getString("id")) && me.userId.equals(m.getString("userId"))) {
                return m;
            }
        }
        throw new Refused(Refused.NOT_FOUND, "消息不存在");
    }

    /** {id, state?}: marks the message read (state 1), or with state 0 unread again. */
    private JSONObject setMessageStatus(Req req, CampusState.Account me) {
        JSONObject m = message(me, req.need("id"));
        int read = req.integer("state", 1);
        if (read != 0 && read != 1) {
            throw new Refused(Refused.BAD_REQUEST, "state 应为 0 或 1");
        }
        m.put("state", read);
        JSONObject data = new JSONObject();
        data.put("id", m.getString("id"));
        data.put("state", read);
        return data;
    }

    /** {title, description, client_type, pictures: [{base64}]}: stores the report and its pictures. */
    private JSONObject putFeedback(Req req, CampusState.Account me) throws IOException {
        String title = req.need("title");
        String description = req.need("description");
        if (title.length() > 50 || description.length() > 200) {
            throw new Refused(Refused.BAD_REQUEST, "标题最多50字，描述最多200字");
        }
        JSONArray pictures = req.params.getJSONArray("pictures");
        if (pictures != null && pictures.size() > 3) {
            throw new Refused(Refused.BAD_REQUEST, "图片数量不能超过3个");
        }
        List<byte[]> images = new ArrayList<>();
        if (pictures != null) {
            for (int i = 0; i < pictures.size(); i++) {
                String b64 = pictures.getJSONObject(i).getString("base64");
                try {
                    images.add(Base64.getMimeDecoder().decode(b64 == null ? "" : b64));
                } catch (IllegalArgumentException e) {
                    throw new Refused(Refused.BAD_REQUEST, "第" + (i + 1) + "张图片不是 Base64");
                }
            }
        }
        JSONArray ids = new JSONArray();
        for (int i = 0; i < images.size(); i++) {
            ids.add(state.store(me.userId, "feedback", "feedback-" + (i + 1), "image/*", images.get(i)).id);
        }
        return saveFeedback(state, me, title, description, req.str("client_type"), ids);
    }

    /** Stores one feedback and tells the user in a message that it arrived. */
    static JSONObject saveFeedback(CampusState state, CampusState.Account me, String title, String description,
                                   String clientType, JSONArray pictureIds) {
        JSONObject f = new JSONObject(true);
        f.put("id", "f" + (state.feedback.size() + 1));
        f.put("userId", me.userId);
        f.put("title", title);
        f.put("description", description);
        f.put("client_type", clientType);
        f.put("pictures", pictureIds);
        f.put("time", System.currentTimeMillis());
        state.feedback.add(f);
        JSONObject message = new JSONObject(true);
        message.put("id", String.valueOf(state.nextMessageId()));
        message.put("userId", me.userId);
        message.put("title", "反馈已收到");
        message.put("content", "您的反馈“" + (title != null ? title : description) + "”已收到，我们会尽快处理。");
        message.put("state", 0);
        state.messages.add(message);
        CampusServer.log(me.userId + " sent feedback " + f.getString("id") + " with " + pictureIds.size() + " picture(s)");
        JSONObject data = new JSONObject();
        data.put("feedback_id", f.getString("id"));
        return data;
    }

    /** Records one use of a classroom tool; any fields the client sends are kept. */
    private JSONObject putToolUsed(Req req, CampusState.Account me) {
        JSONObject use = new JSONObject(true);
        use.putAll(req.params);
        use.remove("token");
        use.put("time", System.currentTimeMillis());
        List<JSONObject> uses = state.toolUse.computeIfAbsent(me.userId, k -> new ArrayList<>());
        uses.add(use);
        JSONObject data = new JSONObject();
        data.put("count", uses.size());
        return data;
    }

    /** Multipart: the log archive under "file", with client_type and log_dates. */
    private JSONObject uploadAppLog(Req req, CampusState.Account me) throws IOException {
        Req.Part file = req.file("file");
        if (file == null) {
            throw new Refused(Refused.BAD_REQUEST, "缺少文件 file");
        }
        CampusState.StoredFile stored = state.store(me.userId, "log", file.fileName, file.contentType, file.data);
        JSONObject data = new JSONObject(true);
        data.put("file_id", stored.id);
        data.put("name", stored.name);
        data.put("size", stored.size);
        data.put("client_type", req.str("client_type"));
        data.put("log_dates", req.integer("log_dates", 0));
        return data;
    }
}
