/*
 * Enum of two user kinds, STUDENT and TECHER, declared with 1 and 0.
 */
package com.zalmevik.syxs.higher.education.enums;

public enum  UserTpye {
    STUDENT(1),TECHER(0);
    UserTpye(int i) {
    }
}
