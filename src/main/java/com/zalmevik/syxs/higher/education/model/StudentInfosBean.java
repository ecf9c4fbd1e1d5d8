/*
 * One student of a class list, with id, name and running total score. The class is Serializable
 * and has a no-argument constructor, so it can be filled field by field.
 */
package com.zalmevik.syxs.higher.education.model;

import java.io.Serializable;

/**
 * 班级学生列表（studentInfos）中的一个学生
 */
public class StudentInfosBean implements Serializable {

    /**
     * Kept as text; callers parse it with Integer.parseInt when they send an evaluation.
     */
    private String uid;
    private String name;
    /**
     * A plain int, so it reads 0 when nothing sets it, not null.
     */
    private int totalScore;

    public StudentInfosBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
