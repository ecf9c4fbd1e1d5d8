/*
 * Three quality-of-service levels carrying integer codes 0, 1 and 2.
 */
package com.zalmevik.syxs.higher.education.enums;

/**
 * 服务质量
 */
public enum Qos {
    QOS_ZERO(0) ,QOS_ONE(1) ,QOS_TWO(2) ;

    private int code;

    Qos(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
