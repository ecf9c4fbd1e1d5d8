/*
 * Home grid entry that pairs an ITEM_TYPE value with two int ids, resImgId and resStrId. All three
 * are set only by the constructor and have no setters. With three columns per row, getSpanCounts
 * returns 12 / 3 = 4.
 */
package com.zalmevik.syxs.higher.education.model;

public class HiEduHomeItem extends BaseItem {

    public enum ITEM_TYPE {
        CHUANPING,
        FANXIANGCHUANPING,
        CHUANTUPIAN,
        CHUANSHIPIN,
        CHUANWENJIAN,
        XEIZUOBAIBAN,
        SHEXIANGTOU,
        YIDONGSHOUKE,
        SMARTCONTROL
    }

    private ITEM_TYPE itemType;

    private int resImgId;

    private int resStrId;

    public static final int columnCounts = 3;

    public HiEduHomeItem(ITEM_TYPE itemType, int resImgId, int resStrId) {
        this.itemType = itemType;
        this.resImgId = resImgId;
        this.resStrId = resStrId;
    }

    public int getResImgId() {
        return resImgId;
    }

    public int getResStrId() {
        return resStrId;
    }

    public ITEM_TYPE getItemType() {
        return itemType;
    }

    @Override
    protected int getColumns() {
        return columnCounts;
    }
}
