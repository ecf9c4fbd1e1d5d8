/*
 * Static fields shared across the app; blockSize is 3 × 1024 × 1024 = 3,145,728 bytes.
 */
package com.zalmevik.syxs.higher.education.application;

public class Constant {
    public static Thread thread;
    /*状态设置，true：运行  false:停止*/
    public static boolean isStart;
    /*较大文件块分割大小*/
    public static int blockSize = 1024 * 3 * 1024;
    public static int studentSize = 4;

    public static boolean isNextPage;
}
