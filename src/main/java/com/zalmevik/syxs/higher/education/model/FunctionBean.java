/*
 * A function entry in a grid list, holding a title and a one-line description. getColumns hands
 * back the shared constant, so the entries sit three to a row.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 功能入口条目：名称和一行说明
 */
public class FunctionBean extends BaseItem {

    /**
     * Three per row, so each function item takes 12 / 3 = 4 spans.
     */
    public static final int columnCounts = 3;

    private String title;
    private String info;

    public FunctionBean(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    protected int getColumns() {
        // Reads the public constant, so changing columnCounts changes the row layout of every
        // function item at once.
        return columnCounts;
    }
}
