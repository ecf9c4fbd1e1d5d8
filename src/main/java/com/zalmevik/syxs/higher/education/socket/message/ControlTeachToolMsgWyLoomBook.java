package com.zalmevik.syxs.higher.education.socket.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 计时计次Bean
 */
@Data
public class ControlTeachToolMsgWyLoomBook implements Serializable {
    private int set_minute;             //计时器预设时间 分钟
    private int set_second;            //计时器预设时间 秒
    private int random_ctrl;           //计次开始结束  0 开始 1停止
    private int stopwatch_ctrl;        //秒表开始结束   0 开始 1停止
    private int timer_ctrl;            //定时器开始结束 0 开始 1停止
    private String class_id;            //班级ID（预留）
    private int backlight;             //设为黑板（GUI用）
    private int random_count;          //随机次数、分组数量
    private String student_id;          //单个提问学生ID
    private int times;                //提问次数
    private int goTo;                 //定时器是否跳转至多媒体应用 0否 1是
    private int function;             //定时器到时操作 0-无操作，1-锁屏，2-待机
    private int style;                //定时器时间类型 0-数字+文本 1-数字 2-文本
    private int random_type;          //抽人分组类型 0随机1次 1随机多次 2分组 3单人抽问 4评价
    private int full_screen;          //全屏 1全屏 2退出全屏
    /**
     * There is no default value, so this stays null until it is set, unlike ControlTeachToolMsgWy.
     */
    private List<StudentsBean> students;


    @Data
    public static class StudentsBean implements Serializable {
        /**
         * Gson reads and writes this field under the JSON key "UID". Renaming the field keeps the
         * key, but editing the annotation changes it.
         */
        @SerializedName("UID")
        private String uid;
        private String sex;
        private String name;
        private String user;
    }
}
