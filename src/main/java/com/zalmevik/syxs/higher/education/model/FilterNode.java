/*
 * One selectable choice under a filter group: a label plus a selected flag that callers flip with
 * setSelected.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 筛选分组下的一个选项
 */
public class FilterNode extends BaseItem {

    /**
     * Four choices per row, so each takes 12 / 4 = 3 spans.
     */
    public static final int columnCounts = 4;

    private String text;
    /**
     * The flag is only stored here; clearing the other choices in the same group when one is
     * picked is left to the caller.
     */
    private boolean selected;

    public FilterNode(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected int getColumns() {
        return columnCounts;
    }
}
