/*
 * Help grid item holding an image id string; three columns per row give each item 12 / 3 = 4
 * spans.
 */
package com.zalmevik.syxs.higher.education.model;

public class HelpItem extends BaseItem {

    private String resImgId;

    public static final int columnCounts = 3;

    public HelpItem( String resImg) {
        this.resImgId = resImg;
    }

    public String getResImgId() {
        return resImgId;
    }

    @Override
    protected int getColumns() {
        return columnCounts;
    }
}
