package com.zalmevik.syxs.higher.education.model;

/**
 * 筛选分组标题，例如“学段”“学科”
 */
public class FilterGroup extends BaseItem {

    private String title;

    public FilterGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A group title fills the whole row, so its choices start on the next row.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
