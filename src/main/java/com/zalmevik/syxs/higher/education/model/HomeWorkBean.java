/*
 * One homework entry of a to-do list. The constructor sets four display strings together, each has
 * its own getter and setter, and a column count of one makes each entry fill its row.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 待办列表中的一条作业
 */
public class HomeWorkBean extends BaseItem {

    private String title;
    private String teacherName;
    /**
     * Time text as shown, e.g. "2022.08.08  10:10".
     */
    private String timeText;
    private String info;

    public HomeWorkBean(String title, String teacherName, String timeText, String info) {
        this.title = title;
        this.teacherName = teacherName;
        // timeText is stored exactly as given; no date parsing happens here, so its format is
        // whatever the caller built.
        this.timeText = timeText;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * One homework per row.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
