/*
 * Carries the settings for the timer, stopwatch, counter and student-picking teaching tools as one
 * serializable message, together with the list of students the picking tools draw from. Callers
 * either fill every field at once through the sixteen-argument constructor, or start from the
 * no-argument constructor and set fields one by one. Nothing is computed or checked here, so every
 * code is interpreted by whoever receives the message. Each entry in the student list is an
 * instance of the inner student class, which holds the identity and display fields for one
 * student.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 计时计次消息
 */

public class ControlTeachToolMsgWy implements Serializable{
    private int set_minute;             //计时器预设时间 分钟
    private int set_second;            //计时器预设时间 秒
    private int random_ctrl;           //计次开始结束
    private int stopwatch_ctrl;        //秒表开始结束
    private int timer_ctrl;            //定时器开始结束
    private String class_id;            //班级ID（预留）
    private int backlight;             //设为黑板（GUI用）
    private int random_count;          //随机次数、分组数量
    private String student_id;          //单个提问学生ID
    private int times;                //提问次数
    private int goTo;                 //定时器是否跳转至多媒体应用 1否 2是
    private int function;             //定时器到时操作 1无 2锁屏
    private int style;                //定时器时间类型 0字符 1数字 2钟表
    private int random_type;          //抽人分组类型 0随机1次 1随机多次 2分组 3单人抽问 4评价
    private int full_screen;          //全屏 1全屏 2退出全屏
    /**
     * Starts as an empty list, so a message built with the no-argument constructor returns a
     * non-null list from getStudents; the full constructor and setStudents replace it with
     * whatever reference they are given, null included.
     */
    private List<student> students = new ArrayList<>();

    /**
     * Leaves every int at 0 and class_id and student_id null, so any field whose listed codes
     * start at 1, such as goTo, function and full_screen, has to be set before the message is
     * used.
     */
    public ControlTeachToolMsgWy(){

    }
    public ControlTeachToolMsgWy(int set_minute,
                                 int set_second,
                                 int random_ctrl,
                                 int stopwatch_ctrl,
                                 int timer_ctrl,
                                 String class_id,
                                 int backlight,
                                 int random_count,
                                 String student_id,
                                 int times,
                                 int goTo,
                                 int function,
                                 int style,
                                 int random_type,
                                 int full_screen,
                                 List<student> students){
        // Copies each argument unchanged, with no range or null checks; the students list is kept
        // by reference, so later changes the caller makes to that list appear in this message.
        this.set_minute = set_minute;
        this.set_second = set_second;
        this.random_ctrl = random_ctrl;
        this.stopwatch_ctrl = stopwatch_ctrl;
        this.timer_ctrl = timer_ctrl;
        this.class_id = class_id;
        this.backlight = backlight;
        this.random_count = random_count;
        this.student_id = student_id;
        this.times = times;
        this.goTo = goTo;
        this.function = function;
        this.style = style;
        this.random_type = random_type;
        this.full_screen = full_screen;
        this.students = students;
    }

    public int getSet_minute() {
        return set_minute;
    }

    public void setSet_minute(int set_minute) {
        this.set_minute = set_minute;
    }

    public int getSet_second() {
        return set_second;
    }

    public void setSet_second(int set_second) {
        this.set_second = set_second;
    }

    public int getRandom_ctrl() {
        return random_ctrl;
    }

    public void setRandom_ctrl(int random_ctrl) {
        this.random_ctrl = random_ctrl;
    }

    public int getStopwatch_ctrl() {
        return stopwatch_ctrl;
    }

    public void setStopwatch_ctrl(int stopwatch_ctrl) {
        this.stopwatch_ctrl = stopwatch_ctrl;
    }

    public int getTimer_ctrl() {
        return timer_ctrl;
    }

    public void setTimer_ctrl(int timer_ctrl) {
        this.timer_ctrl = timer_ctrl;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public int getBacklight() {
        return backlight;
    }

    public void setBacklight(int backlight) {
        this.backlight = backlight;
    }

    public int getRandom_count() {
        return random_count;
    }

    public void setRandom_count(int random_count) {
        this.random_count = random_count;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getGoTo() {
        return goTo;
    }

    public void setGoTo(int goTo) {
        this.goTo = goTo;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getRandom_type() {
        return random_type;
    }

    public void setRandom_type(int random_type) {
        this.random_type = random_type;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this message.
     */
    public List<student> getStudents() {
        return students;
    }

    public void setStudents(List<student> students) {
        this.students = students;
    }

    /**
     * Declared as a non-static inner class, so each student must be created through an enclosing
     * message instance (for example msg.new student()), and Java serialization of a student also
     * writes out that enclosing message.
     */
    public class student implements Serializable{
        /**
         * The fields are public as well as exposed through the accessors below, so both routes
         * read and write the same values.
         */
        public String UID;
        public String sex;
        public String name;
        public String user;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
