/*
 * A plain value holder for one student evaluation entry. It has a no-argument constructor for
 * field-by-field filling and a full constructor for building an entry in one call.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 一条学生评价：学生、加减分方向、评价时间和分值，作为评价指令（command 19）列表中的一项发送
 */
public class ListBean {

    /**
     * A numeric student id; StudentInfosBean holds its uid as a String, so a value taken from
     * there must be converted to int before it is stored here.
     */
    private int uid;
    /**
     * Direction of the evaluation, e.g. 1 for praise and -1 for criticism.
     */
    private int sign;
    /**
     * Evaluation time text, e.g. "2021-06-17 11:54:22".
     */
    private String time;
    /**
     * points is a plain int that nothing here ties to sign, so the two fields are set
     * independently of each other.
     */
    private int points;

    public ListBean() {
    }

    public ListBean(int uid, int sign, String time, int points) {
        this.uid = uid;
        this.sign = sign;
        this.time = time;
        this.points = points;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
