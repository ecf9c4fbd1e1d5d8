/*
 * Lists the applications, each with a fixed lowercase code string that both value() and toString()
 * return, so printing a constant yields its code rather than its constant name.
 */
package com.zalmevik.syxs.core.common;

import com.zalmevik.syxs.core.ValuedEnum;

/**
 * 应用程序ENUM
 */
public enum Application implements ValuedEnum<String> {

    HICX("hicx"),
    HIEDU("hiedu"),
    HIGHER_EDUCATION("higheredu"),
    HINETDISK("hinetdisk"),
    HIOSACCOUNT("hiosaccount"),
    HIMEETING("himeeting"),
    ;

    private final String code;

    Application(final String code) {
        this.code = code;
    }

    @Override
    public String value() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.value();
    }
}
