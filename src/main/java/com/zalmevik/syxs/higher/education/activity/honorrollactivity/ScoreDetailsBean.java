/*
 * Carries one score record as a Serializable bean with plain accessors: the points, the short time
 * text and a description.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import java.io.Serializable;

/**
 * 学生的一条得分记录。score 为负表示扣分，StudentPointAdapter 按正负显示不同样式。
 */
public class ScoreDetailsBean implements Serializable {

    /**
     * The setter has no range check, so zero and any negative value are stored unchanged.
     */
    private int score;
    /**
     * Short time text as shown in the list, e.g. "06-17 11:54".
     */
    private String shortTime;
    private String description;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
