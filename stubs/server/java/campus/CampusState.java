// Stand-in for the campus server, which cannot be had here: a small local program that answers the
// app's requests from its own state. Not part of the app.
package campus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Everything the server knows: the seeded schools, accounts, messages and courses, and what
 * requests add to them (tokens, SMS codes, uploaded files, feedback, ...). Callers hold the lock of
 * this object while they use it.
 */
final class CampusState {

    static final Pattern PHONE = Pattern.compile("0?(13|14|15|17|18|19)[0-9]{9}");

    static final class Account {
        String userId;
        String phone;
        String password;
        String nickname;
        String realName;
        /** "0" administrator, "1" teacher, "2" student. */
        String userType;
        Integer schoolId;
        List<String> classIds = new ArrayList<>();
        String subject;
        String avatarFileId;
        String wechatOpenId;
        String wechatNickname;
        long seedUsedKb;
    }

    static final class School {
        int id;
        String name;
        List<String> subjects = new ArrayList<>();
        List<Grade> grades = new ArrayList<>();
    }

    static final class Grade {
        int id;
        String name;
        List<Clazz> classes = new ArrayList<>();
    }

    static final class Clazz {
        String id;
        String name;
        JSONArray students = new JSONArray();
    }

    static final class Token {
        String access;
        String refresh;
        String userId;
        long expiresAt;
    }

    static final class Sms {
        String code;
        int purpose;
        long expiresAt;
    }

    static final class Qr {
        String state;
        String client;
        long expiresAt;
        /** 1025 not scanned, 1027 authorized. */
        int status = 1025;
        String userId;
        Token token;
    }

    static final class StoredFile {
        String id;
        String userId;
        String kind;
        String name;
        String contentType;
        File path;
        long size;
    }

    final SecureRandom random = new SecureRandom();

    long tokenTtlMs;
    final long smsTtlMs;
    final long qrTtlMs;
    final long verifiedTtlMs = 10 * 60 * 1000L;
    final String defaultUserType;
    final long cloudTotalKb;
    final List<String> clientKeys = new ArrayList<>();
    final Set<String> clients = new LinkedHashSet<>();
    final String webserviceAddr;
    final String webserviceProtocol;
    final PrivateKey privateKey;
    final String publicKey;
    final File dataDir;
    final File downloadDir;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, School> schools = new LinkedHashMap<>();
    final Map<String, JSONObject> wechatUsers = new HashMap<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> courses = new ArrayList<>();
    final Map<String, JSONObject> versions = new HashMap<>();

    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    /** Phone -> until when /setPassword may act on it, after /verifySms accepted its code. */
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final Map<String, Qr> qrStates = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final Map<String, List<JSONObject>> toolUse = new HashMap<>();
    private int nextUser = 1;
    private int nextMessage = 1;

    CampusState(File seedFile, File dataDir) throws IOException, GeneralSecurityException {
        this.dataDir = dataDir;
        File parent = seedFile.getAbsoluteFile().getParentFile();
        this.downloadDir = new File(parent, "downloads");
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));

        JSONObject settings = seed.getJSONObject("settings");
        if (settings == null) {
            settings = new JSONObject();
        }
        tokenTtlMs = settings.getLongValue("tokenTtlSeconds") > 0 ? settings.getLongValue("tokenTtlSeconds") * 1000 : 7200_000L;
        smsTtlMs = settings.getLongValue("smsCodeTtlSeconds") > 0 ? settings.getLongValue("smsCodeTtlSeconds") * 1000 : 300_000L;
        qrTtlMs = settings.getLongValue("qrStateTtlSeconds") > 0 ? settings.getLongValue("qrStateTtlSeconds") * 1000 : 300_000L;
        defaultUserType = settings.getString("defaultUserType") != null ? settings.getString("defaultUserType") : "1";
        cloudTotalKb = settings.getLongValue("cloudTotalSpaceKb");
        if (settings.getJSONArray("clientKeys") != null) {
            clientKeys.addAll(settings.getJSONArray("clientKeys").toJavaList(String.class));
        }
        if (settings.getJSONArray("clients") != null) {
            clients.addAll(settings.getJSONArray("clients").toJavaList(String.class));
        }
        JSONObject ws = settings.getJSONObject("webservice");
        webserviceAddr = ws == null ? "" : ws.getString("addr");
        webserviceProtocol = ws == null ? "" : ws.getString("protocol");

        JSONObject rsa = seed.getJSONObject("rsa");
        if (rsa != null && rsa.getString("privateKey") != null && rsa.getString("publicKey") != null) {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(rsa.getString("privateKey"))));
            publicKey = rsa.getString("publicKey").replaceAll("\\s", "");
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            KeyPair pair = generator.generateKeyPair();
            privateKey = pair.getPrivate();
            publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        }

        for (JSONObject s : objects(seed, "schools")) {
            School school = new School();
            school.id = s.getIntValue("id");
            school.name = s.getString("name");
            if (s.getJSONArray("subjects") != null) {
                school.subjects.addAll(s.getJSONArray("subjects").toJavaList(String.class));
            }
            for (JSONObject g : objects(s, "grades")) {
                Grade grade = new Grade();
                grade.id = g.getIntValue("id");
                grade.name = g.getString("name");
                for (JSONObject c : objects(g, "classes")) {
                    Clazz clazz = new Clazz();
                    clazz.id = c.getString("id");
                    clazz.name = c.getString("name");
                    if (c.getJSONArray("students") != null) {
                        clazz.students = c.getJSONArray("students");
                    }
                    grade.classes.add(clazz);
                }
                school.grades.add(grade);
            }
            schools.put(school.id, school);
        }
        for (JSONObject a : objects(seed, "accounts")) {
            Account account = new Account();
            account.userId = a.getString("userId");
            account.phone = a.getString("phone");
            account.password = a.getString("password");
            account.nickname = a.getString("nickname");
            account.realName = a.getString("realName");
            account.userType = a.getString("userType") != null ? a.getString("userType") : defaultUserType;
            account.schoolId = a.getInteger("schoolId");
            if (a.getJSONArray("classIds") != null) {
                account.classIds.addAll(a.getJSONArray("classIds").toJavaList(String.class));
            }
            account.subject = a.getString("subject");
            account.wechatOpenId = a.getString("wechatOpenId");
            account.wechatNickname = a.getString("wechatNickname");
            account.seedUsedKb = a.getLongValue("usedSpaceKb");
            accounts.put(account.userId, account);
        }
        for (JSONObject w : objects(seed, "wechatUsers")) {
            wechatUsers.put(w.getString("code"), w);
        }
        for (JSONObject m : objects(seed, "messages")) {
            JSONObject message = new JSONObject(true);
            message.put("id", m.getString("id"));
            message.put("userId", m.getString("userId"));
            message.put("title", m.getString("title"));
            message.put("content", m.getString("content"));
            message.put("state", m.getIntValue("state"));
            messages.add(message);
            nextMessage = Math.max(nextMessage, parseIntOr(m.getString("id"), 0) + 1);
        }
        courses.addAll(objects(seed, "courses"));
        for (JSONObject v : objects(seed, "versions")) {
            versions.put(v.getString("clientType"), v);
        }
    }

    private static List<JSONObject> objects(JSONObject parent, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = parent.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    private static int parseIntOr(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /* ------------------------------------------------------------------ accounts */

    Account accountByPhone(String phone) {
        String p = normalizePhone(phone);
        for (Account account : accounts.values()) {
            if (p.equals(normalizePhone(account.phone))) {
                return account;
            }
        }
        return null;
    }

    Account accountByOpenId(String openId) {
        for (Account account : accounts.values()) {
            if (openId.equals(account.wechatOpenId)) {
                return account;
            }
        }
        return null;
    }

    /** A leading 0 (long-distance prefix) does not make another number. */
    static String normalizePhone(String phone) {
        return phone != null && phone.length() == 12 && phone.startsWith("0") ? phone.substring(1) : phone;
    }

    static void checkPhone(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Refused(Refused.PHONE_NO_ERROR, "手机号格式不正确");
        }
    }

    Account newAccount(String phone, String password, String nickname, String userType) {
        String id;
        do {
            id = "u" + (2000 + nextUser++);
        } while (accounts.containsKey(id));
        Account account = new Account();
        account.userId = id;
        account.phone = normalizePhone(phone);
        account.password = password;
        account.nickname = nickname;
        account.userType = userType == null || userType.isEmpty() ? defaultUserType : userType;
        accounts.put(id, account);
        CampusServer.log("account " + id + " created for " + account.phone);
        return account;
    }

    void deleteAccount(Account account) {
        accounts.remove(account.userId);
        tokens.values().removeIf(t -> t.userId.equals(account.userId));
        messages.removeIf(m -> account.userId.equals(m.getString("userId")));
        CampusServer.log("account " + account.userId + " deleted");
    }

    static String roleAlias(String userType) {
        if ("0".equals(userType)) {
            return "admin";
        }
        return "1".equals(userType) ? "teacher" : "student";
    }

    /* ------------------------------------------------------------------ tokens */

    Token issueToken(Account account) {
        Token token = new Token();
        token.access = randomHex(16);
        token.refresh = randomHex(16);
        token.userId = account.userId;
        token.expiresAt = System.currentTimeMillis() + tokenTtlMs;
        tokens.put(token.access, token);
        return token;
    }

    /** The account the token belongs to; refuses a missing, unknown or revoked token, or an expired one. */
    Account signedIn(String token) {
        if (token == null) {
            throw new Refused(Refused.NOT_SIGNED_IN, "未登录");
        }
        Token t = tokens.get(token);
        if (t == null || !accounts.containsKey(t.userId)) {
            throw new Refused(Refused.NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        if (t.expiresAt < System.currentTimeMillis()) {
            throw new Refused(Refused.TOKEN_EXPIRED, "token超时，请重新登录");
        }
        return accounts.get(t.userId);
    }

    void revoke(String token) {
        tokens.remove(token);
    }

    void revokeOthers(Account account, String keep) {
        tokens.values().removeIf(t -> t.userId.equals(account.userId) && !t.access.equals(keep));
    }

    /* ------------------------------------------------------------------ SMS */

    /**
     * Issues a new code for the phone after checking the purpose against the accounts, and prints
     * it, as no SMS gateway exists here. Purposes: 1 register and 4 new phone need an unused number;
     * 2 reset password and 3 current phone need a registered one; 6 sign-in takes any.
     */
    String issueSms(String phone, int purpose) {
        checkPhone(phone);
        boolean registered = accountByPhone(phone) != null;
        if ((purpose == 1 || purpose == 4) && registered) {
            throw new Refused(Refused.PHONE_REGISTERED, "该手机号已注册");
        }
        if ((purpose == 2 || purpose == 3) && !registered) {
            throw new Refused(Refused.PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        if (purpose < 1 || purpose > 6) {
            throw new Refused(Refused.BAD_REQUEST, "未知的验证码用途 " + purpose);
        }
        Sms sms = new Sms();
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        sms.purpose = purpose;
        sms.expiresAt = System.currentTimeMillis() + smsTtlMs;
        smsCodes.put(normalizePhone(phone), sms);
        CampusServer.log("SMS to " + phone + ": code " + sms.code + " (purpose " + purpose + ", valid "
                + smsTtlMs / 1000 + " s)");
        return sms.code;
    }

    /** Checks the last code sent to the phone; with consume, a matching code is used up. */
    void checkSms(String phone, String code, boolean consume) {
        Sms sms = smsCodes.get(normalizePhone(phone));
        if (sms == null || code == null || !sms.code.equals(code.trim())) {
            throw new Refused(Refused.SMS_CODE_ERROR, "验证码错误");
        }
        if (sms.expiresAt < System.currentTimeMillis()) {
            smsCodes.remove(normalizePhone(phone));
            throw new Refused(Refused.SMS_CODE_EXPIRED, "验证码已过期");
        }
        if (consume) {
            smsCodes.remove(normalizePhone(phone));
        }
    }

    String lastSmsCode(String phone) {
        Sms sms = smsCodes.get(normalizePhone(phone));
        return sms == null ? null : sms.code;
    }

    /* ------------------------------------------------------------------ secrets */

    /** Reads a value the app encrypted with AESUtil.encryptByPublicKey. */
    String rsaDecrypt(String base64, String what) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new Refused(Refused.BAD_REQUEST, what + "无法解密: 应以本服务的公钥加密 (campus.publicKey)");
        }
    }

    /** A password sent either RSA-encrypted for this server or as typed. */
    String rsaOrPlain(String value) {
        try {
            return rsaDecrypt(value, "");
        } catch (Refused e) {
            return value;
        }
    }

    /**
     * Reads a value the app encrypted with AESUtil.clientEncrypt: AES-GCM under the first 16 bytes of
     * SHA-256 of one of the shared client keys, Base64 of IV (12 bytes) then ciphertext.
     */
    String clientDecrypt(String base64, String what) {
        if (base64 == null) {
            throw new Refused(Refused.BAD_REQUEST, "缺少" + what);
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Refused(Refused.BAD_REQUEST, what + "格式错误");
        }
        if (data.length > 12 + 16) {
            for (String key : clientKeys) {
                try {
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
                            new GCMParameterSpec(128, data, 0, 12));
                    return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
                } catch (GeneralSecurityException e) {
                    // not this key
                }
            }
        }
        throw new Refused(Refused.BAD_REQUEST, what + "无法解密");
    }

    /* ------------------------------------------------------------------ files */

    StoredFile store(String userId, String kind, String name, String contentType, byte[] data) throws IOException {
        StoredFile file = new StoredFile();
        file.id = randomHex(8);
        file.userId = userId;
        file.kind = kind;
        file.name = name == null || name.isEmpty() ? file.id : name;
        file.contentType = contentType == null ? "application/octet-stream" : contentType;
        File dir = new File(dataDir, "files");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        file.path = new File(dir, file.id);
        Files.write(file.path.toPath(), data);
        file.size = data.length;
        files.put(file.id, file);
        CampusServer.log("stored " + kind + " file " + file.id + " (" + file.name + ", " + file.size + " bytes) for " + userId);
        return file;
    }

    void deleteFile(StoredFile file) {
        files.remove(file.id);
        if (file.path.isFile() && !file.path.delete()) {
            CampusServer.log("could not delete " + file.path);
        }
    }

    static String fileUrl(String baseUrl, String fileId) {
        return fileId == null ? null : baseUrl + "files/" + fileId;
    }

    long usedKb(Account account) {
        long bytes = 0;
        for (StoredFile file : files.values()) {
            if (account.userId.equals(file.userId)) {
                bytes += file.size;
            }
        }
        return account.seedUsedKb + (bytes + 1023) / 1024;
    }

    /** Deletes the user's uploads of this kind that no feedback refers to; returns how many. */
    int dropUnreferenced(Account account, String kind) {
        Set<String> referenced = new LinkedHashSet<>();
        for (JSONObject f : feedback) {
            JSONArray pictures = f.getJSONArray("pictures");
            if (pictures != null) {
                referenced.addAll(pictures.toJavaList(String.class));
            }
        }
        int removed = 0;
        for (Iterator<StoredFile> it = new ArrayList<>(files.values()).iterator(); it.hasNext(); ) {
            StoredFile file = it.next();
            if (account.userId.equals(file.userId) && kind.equals(file.kind) && !referenced.contains(file.id)) {
                deleteFile(file);
                removed++;
            }
        }
        return removed;
    }

    /* ------------------------------------------------------------------ schools */

    School school(Integer id) {
        return id == null ? null : schools.get(id);
    }

    Grade grade(int id) {
        for (School school : schools.values()) {
            for (Grade grade : school.grades) {
                if (grade.id == id) {
                    return grade;
                }
            }
        }
        return null;
    }

    /** The class and its grade, or null. */
    Object[] clazz(String id) {
        for (School school : schools.values()) {
            for (Grade grade : school.grades) {
                for (Clazz clazz : grade.classes) {
                    if (clazz.id.equals(id)) {
                        return new Object[]{grade, clazz};
                    }
                }
            }
        }
        return null;
    }

    int nextMessageId() {
        return nextMessage++;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x & 0xff));
        }
        return sb.toString();
    }
}
