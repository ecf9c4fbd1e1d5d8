package com.zalmevik.syxs.higher.education.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价学生指令（command 19）的消息内容，作为 MsgRepost 的 msgContent 发送
 */
public class EvaluateSocketRquest {

    private int sn;
    private int command;
    /**
     * The evaluations carried by this message; the callers send one entry per message.
     */
    private List<ListBean> list = new ArrayList<>();
    /**
     * Evaluation policy chosen in the dialog (praise or criticism type).
     */
    private int policy;

    public EvaluateSocketRquest() {
    }

    public EvaluateSocketRquest(int sn, int command, List<ListBean> list, int policy) {
        this.sn = sn;
        this.command = command;
        this.list = list;
        this.policy = policy;
    }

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }
}
