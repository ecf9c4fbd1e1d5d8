package com.zalmevik.syxs.higher.education.model;

/**
 * 待办列表中的日期分组标题
 */
public class DateBean extends BaseItem {

    /**
     * Date text as shown, e.g. "2022.08.08".
     */
    private String date;

    public DateBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * A date header fills the whole row of 12 spans.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
