package com.zalmevik.syxs.higher.education.model;

/**
 * 列表为空时显示的占位条目
 */
public class NoDataBean extends BaseItem {

    /**
     * Placeholder text, e.g. the no_data string.
     */
    private String text;

    public NoDataBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The placeholder takes the whole row.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
