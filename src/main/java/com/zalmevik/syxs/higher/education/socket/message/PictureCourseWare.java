package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 课件的一页：缩略图和备注
 *
 * Row of the slide thumbnail list (item_ppt, item_main_picture_c). It is built locally and never
 * sent.
 */
public class PictureCourseWare {
    /**
     * Base64 thumbnail. Empty means not loaded yet; HomeViewModel.LOADING_TAG means requested.
     */
    private String picture;         //页面缩略图 Base64
    private String tag;             //页面备注
    private int nowPage;            //页码，从1开始
    private int allPage;            //总页数
    private boolean choose;         //是否选中

    public PictureCourseWare(String picture, String tag, int nowPage, int allPage) {
        this.picture = picture;
        this.tag = tag;
        this.nowPage = nowPage;
        this.allPage = allPage;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTag() {
        return tag;
    }

    public int getNowPage() {
        return nowPage;
    }

    public boolean isChoose() {
        return choose;
    }
}
