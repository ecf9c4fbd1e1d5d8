/*
 * Provides regular-expression strings for common inputs and a password-strength check. The check
 * does not use a regex: a static initializer fills four character maps, used as sets through their
 * keys, and checkPassword counts how many of those sets a password draws from. matches compiles
 * its pattern on every call and requires the whole content to match.
 */
package com.zalmevik.syxs.core.common;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 常见类型的正则表达式
 */
public final class Regex {

    /**
     * 验证手机号码的正则表达式
     */
    public static final String PHONE_NO = "^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$";

    /**
     * 验证短信验证码的正则表达式
     */
    public static final String SMS_VERIFY_CODE = "^\\d{6}$";

    /*
     * 小写字母
     */
    private final static Map<Character, Object> LOWER_LETTERS = new HashMap<>(26, 1.0F);

    /*
     * 大写字母
     */
    private final static Map<Character, Object> UPPER_LETTERS = new HashMap<>(26, 1.0F);

    /*
     * 数字
     */
    private final static Map<Character, Object> NUMBERS = new HashMap<>(10, 1.0F);

    /*
     * 特殊字符
     */
    private final static Map<Character, Object> SPECIAL_CHARS = new HashMap<>(32, 1.0F);

    /**
     * 验证邮箱的正则表达式
     */
    public static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    /**
     * 验证用户名的正则表达式
     */
    public static final String USERNAME = "^[a-zA-Z0-9_@.]{6,32}$";

    /**
     * 密码长度限制
     * <pre>
     *     长度8-16位，包含大写字母、小写字母、数字、英文符号中三种及以上
     * </pre>
     */
    private static final int PASSWORD_MIN_LENGTH = 8;
    /**
     * Both bounds are inclusive in checkPassword, so lengths 8 and 16 pass.
     */
    private static final int PASSWORD_MAX_LENGTH = 16;

    /**
     * 身份证号码(15位或18位)
     */
    public static final String ID_CARD = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

    static {
        // 小写字母
        for (char letter : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
            // Values are null and only key presence is tested; the given capacity with load factor
            // 1.0 holds each set without rehashing.
            LOWER_LETTERS.put(letter, null);
        }
        // 大写字母
        for (char letter : "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()) {
            UPPER_LETTERS.put(letter, null);
        }
        // 数字
        for (char number : "0123456789".toCharArray()) {
            NUMBERS.put(number, null);
        }
        // 特殊字符
        for (char specialChar : "~`!@#$%^&*()_-+={[}]|\\:;\"'<,>.?/".toCharArray()) {
            // The escaped backslash and quote each enter the set as a single character.
            SPECIAL_CHARS.put(specialChar, null);
        }
    }

    private Regex() {
        // Empty
    }

    /**
     * 对指定的字符串使用正则表达式进行匹配
     *
     * @param regex 正则表达式
     * @param content 要匹配的字符串
     * @return 返回true表示可以通过验证
     */
    public static final boolean matches(final String regex, final String content) {
        // Uses matches(), so the whole content must fit the pattern, not just a part of it.
        return Pattern.compile(regex).matcher(content).matches();
    }

    /**
     * <pre>
     *      密码强度检测：长度8-16位，包含大写字母、小写字母、数字、英文符号中三种及以上，
     *      出现其他任何字符则校验不通过
     * </pre>
     *
     * @param password password
     * @return boolean
     */
    public static final boolean checkPassword(final String password) {
        // StringUtils.length treats null as length 0, so a null password fails the range test and
        // is never dereferenced.
        int length = StringUtils.length(password);
        if (length >= PASSWORD_MIN_LENGTH && length <= PASSWORD_MAX_LENGTH) {
            char[] passwords = password.toCharArray();
            int level = 0;
            boolean lowerAppeared = false;
            boolean upperAppeared = false;
            boolean numberAppeared = false;
            boolean specialAppeared = false;

            // Each category raises level only the first time it appears: Abc12345 hits lower,
            // upper and digit for a level of 3 and passes, while abcdefgh stays at 1.
            for (char c : passwords) {
                if (LOWER_LETTERS.containsKey(c)) { // 小写字母
                    if (!lowerAppeared) {
                        level++;
                        lowerAppeared = true;
                    }
                } else if (UPPER_LETTERS.containsKey(c)) { // 大写字母
                    if (!upperAppeared) {
                        level++;
                        upperAppeared = true;
                    }
                } else if (NUMBERS.containsKey(c)) { // 数字
                    if (!numberAppeared) {
                        level++;
                        numberAppeared = true;
                    }
                } else if (SPECIAL_CHARS.containsKey(c)) { // 特殊字符
                    if (!specialAppeared) {
                        level++;
                        specialAppeared = true;
                    }
                } else {
                    // A space or any other character outside the four sets rejects the password at
                    // once, whatever level has been reached.
                    return false; // 非法字符
                }
            }

            return level >= 3; // 种类大于等于3
        }

        return false;
    }

    public static void main(String[] args) {
        // The string is 11 characters long, but its escaped non-ASCII character is in none of the
        // sets, so this prints false.
        System.out.println(checkPassword("1234A@123\u2464\\"));
    }
}
