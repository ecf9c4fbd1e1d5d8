/*
 * Defines fifteen int constants numbered 1 to 15, each equal to the number spelled in its name. As
 * interface fields they are implicitly public static final.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

/**
 * 描述：选择题选项控制指令常量<br/>
 */
public interface Control_Order {
    

    public static final int Order_one = 1;
    public static final int Order_two = 2;
    public static final int Order_three = 3;
    public static final int Order_four = 4;
    public static final int Order_five = 5;
    public static final int Order_six = 6;
    public static final int Order_seven = 7;
    public static final int Order_eight = 8;
    public static final int Order_nine = 9;
    public static final int Order_ten = 10;
    public static final int Order_eleven = 11;
    public static final int Order_twelve = 12;
    public static final int Order_thirteen = 13;
    public static final int Order_fourteen = 14;
    public static final int Order_fifteen = 15;
                
}
