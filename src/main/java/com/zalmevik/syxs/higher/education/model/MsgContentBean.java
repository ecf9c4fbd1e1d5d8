/*
 * The body of a class student list reply, holding a serial number, a command code and the list of
 * students, marked Serializable like StudentInfosBean.
 */
package com.zalmevik.syxs.higher.education.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * msgContent of the class student list reply; recognised by its "studentInfos" key.
 */
public class MsgContentBean implements Serializable {

    private int sn;
    private int command;
    /**
     * Starts as an empty list, so a reply without studentInfos gives an empty list rather than
     * null, unless the list is replaced with null through the setter.
     */
    private List<StudentInfosBean> studentInfos = new ArrayList<>();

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

    public List<StudentInfosBean> getStudentInfos() {
        return studentInfos;
    }

    public void setStudentInfos(List<StudentInfosBean> studentInfos) {
        this.studentInfos = studentInfos;
    }
}
