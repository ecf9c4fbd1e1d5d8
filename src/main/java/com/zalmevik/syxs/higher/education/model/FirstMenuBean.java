/*
 * A chapter heading in a textbook table of contents: a list item holding one line of text that
 * reports one column, so it fills its row.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 教材目录的一级菜单（章）
 */
public class FirstMenuBean extends BaseItem {

    private String text;

    public FirstMenuBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A chapter takes the whole row.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
