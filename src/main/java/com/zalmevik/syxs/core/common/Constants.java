/*
 * Gathers shared constants: string separators, the default charset and time zone, a storage-key
 * prefix, gender codes and message-queue tuning values. The class holds no state and cannot be
 * instantiated.
 */
package com.zalmevik.syxs.core.common;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

/**
 * 公用常量
 */
public final class Constants {

    private Constants() {
        // Empty
    }

    public static final String DEFAULT_MEDIA_TYPE = "application/json;charset=utf-8";

    /** 路径分隔符 */
    public static final String FILE_PATH_SEPARATOR = File.separator;

    public static final String STRING_EMPTY = "";
    public static final String STRING_COMMA = ",";
    public static final String STRING_DOT = ".";
    public static final String STRING_SLASH = "/";
    public static final String STRING_SEMICOLON = ";";
    public static final String STRING_COLON = ":";
    public static final String STRING_ASTERISK = "*";
    public static final String STRING_HALF_BLANK = " ";
    public static final String STRING_BACKSLASH = "\\";
    public static final String STRING_AT = "@";
    public static final String STRING_NUMBER_SIGN = "#";
    /**
     * These two hold a backslash followed by a letter, two characters each, not the line-break
     * characters themselves.
     */
    public static final String STRING_NEWLINE = "\\n";
    public static final String STRING_RETURN = "\\r";

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final String DEFAULT_ENCODING = DEFAULT_CHARSET.name();
    public static final String DEFAULT_TINE_ZONE_ID = "GMT+08:00";
    /**
     * Built from a fixed-offset ID, so the zone has no daylight-saving changes.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone(DEFAULT_TINE_ZONE_ID);

    /**
     * Security builds its key constants on this prefix, so changing it renames every key derived
     * there.
     */
    public static final String REDIS_KEY_PREFIX = "Hisense:";

    public static final Byte MALE = 1;
    public static final Byte FEMALE = 2;

    public static final int MQ_MIN_CONSUME_THREADS = 10;
    public static final int MQ_MAX_CONSUME_THREADS = 20;

    public static final int MQ_PULL_THRESHOLD_FOR_QUEUE = 1000;
    /**
     * Evaluates to 8388608.
     */
    public static final int MQ_MAX_MESSAGE_SIZE = 8 * 1024 * 1024;

    /**
     * Kept as a string, unlike the numeric queue settings above.
     */
    public static final String MQ_PRODUCER_SEND_RETRY_TIMES = "10";
}
