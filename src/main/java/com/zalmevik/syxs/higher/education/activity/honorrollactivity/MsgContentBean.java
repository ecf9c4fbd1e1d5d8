/*
 * Holds the content of one student's score reply as a Serializable bean with plain getters and
 * setters: two identifying numbers, a total score, praise and criticism counts, and the list of
 * individual score records.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * msgContent of one student's score reply; recognised by its "scoreDetails" key.
 */
public class MsgContentBean implements Serializable {

    private int sn;
    private int command;
    /**
     * Stored as set; nothing here sums scoreDetails into it, so the two values can disagree.
     */
    private int totalScore;
    /**
     * 表扬次数
     */
    private int praiseNum;
    /**
     * 批评次数
     */
    private int criticismNum;
    /**
     * Starts as an empty list, so a new bean reports no records rather than null; setScoreDetails
     * can still store null.
     */
    private List<ScoreDetailsBean> scoreDetails = new ArrayList<>();

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCriticismNum() {
        return criticismNum;
    }

    public void setCriticismNum(int criticismNum) {
        this.criticismNum = criticismNum;
    }

    public List<ScoreDetailsBean> getScoreDetails() {
        return scoreDetails;
    }

    public void setScoreDetails(List<ScoreDetailsBean> scoreDetails) {
        this.scoreDetails = scoreDetails;
    }
}
