package com.zalmevik.syxs.higher.education.commonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date and time helpers. Day strings are "yyyy-MM-dd" in local time, e.g. "2024-03-05"; this is
 * also how dated log folders are named.
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final Random RANDOM = new Random();

    private static SimpleDateFormat dayFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.US);
        format.setLenient(false);
        return format;
    }

    /**
     * Today's date, e.g. "2024-03-05".
     */
    public static String getCurrentTime_Today() {
        return dayFormat().format(new Date());
    }

    /**
     * The date days days before today, e.g. getTime(7) on 2024-03-05 gives "2024-02-27". A
     * negative value counts forward.
     */
    public static String getTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return dayFormat().format(calendar.getTime());
    }

    /**
     * Compares two day strings: 1 when first is later than second, 2 when they are the same day, 3
     * when first is earlier than second, and 0 when either does not start with a
     * "yyyy-MM-dd" date. Text after the date (such as a file extension) is ignored.
     */
    public static int timeCompare(String first, String second) {
        if (first == null || second == null) {
            return 0;
        }
        SimpleDateFormat format = dayFormat();
        try {
            long firstTime = format.parse(first).getTime();
            long secondTime = format.parse(second).getTime();
            if (firstTime > secondTime) {
                return 1;
            } else if (firstTime == secondTime) {
                return 2;
            } else {
                return 3;
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A message sequence id: the current epoch milliseconds followed by four random digits, e.g.
     * "17096160000000427". Two calls in the same millisecond still differ in the random part.
     */
    public static String getTimeStampRandom() {
        int suffix;
        synchronized (RANDOM) {
            suffix = RANDOM.nextInt(10000);
        }
        return System.currentTimeMillis() + String.format(Locale.US, "%04d", suffix);
    }

    /**
     * Formats a number of seconds as "HH:MM:SS", e.g. 3725 gives "01:02:05". Hours do not wrap, so
     * 360000 gives "100:00:00"; a negative value counts as 0.
     */
    public static String formatTime(long seconds) {
        long total = Math.max(0L, seconds);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }
}
