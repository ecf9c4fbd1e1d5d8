package com.zalmevik.syxs.higher.education.commonUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number checks and formatting: mainland mobile numbers, sizes for display and version names.
 */
public class NumberUtil {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * True for an 11-digit mainland mobile number starting 13 to 19, e.g. "13812345678". Spaces,
     * a "+86" prefix or any other character make it false.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_MOBILE.matcher(phone).matches();
    }

    /**
     * The value with at most two decimals and no trailing zeros, rounded half up: 0.5F gives
     * "0.5", 1.234F gives "1.23", 2F gives "2".
     */
    public static String NumberUtils(float value) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Turns a version name into a number that orders versions: each of the first four dot-separated
     * parts counts its first run of digits, weighted 10000^3, 10000^2, 10000, 1. "V1.2.3" and
     * "1.2.3" both give 1000200030000, and "1.10" is higher than "1.9". Missing parts count as 0, so
     * "1.2" equals "1.2.0"; null or a name with no digits gives 0.
     */
    public static long versionNametoVersionCode(String versionName) {
        if (versionName == null) {
            return 0L;
        }
        String[] parts = versionName.trim().split("\\.");
        long code = 0L;
        for (int i = 0; i < 4; i++) {
            long part = 0L;
            if (i < parts.length) {
                Matcher matcher = DIGITS.matcher(parts[i]);
                if (matcher.find()) {
                    String digits = matcher.group().replaceFirst("^0+(?=\\d)", "");
                    // Parts are capped at 9999 so one part never spills into the next.
                    part = digits.length() > 4 ? 9999L : Long.parseLong(digits);
                }
            }
            code = code * 10000L + part;
        }
        return code;
    }
}
