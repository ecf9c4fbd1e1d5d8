package com.zalmevik.syxs.higher.education.model;

/**
 * 教材目录的二级菜单（节）
 */
public class SecondMenuBean extends BaseItem {

    private String text;

    public SecondMenuBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A section takes the whole row, under its chapter.
     */
    @Override
    protected int getColumns() {
        return 1;
    }
}
