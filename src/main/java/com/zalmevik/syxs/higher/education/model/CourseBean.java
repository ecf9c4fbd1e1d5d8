/*
 * Holds one course resource's identity, size and display data for a list, plus two view flags for
 * the expanded state and the divider. As a one-column BaseItem, it fills a whole grid row.
 */
package com.zalmevik.syxs.higher.education.model;

/**
 * 备课内容Bean
 */
public class CourseBean extends BaseItem {
    private boolean isOpened;
    /**
     * Defaults to true; only the eight-argument constructor can set it to false at creation, and
     * the others leave it true.
     */
    private boolean needDivider = true;

    private long id;
    private String resName;
    private String updatedTime;
    /**
     * The size is a long and the page count an int; neither is range-checked.
     */
    private long resSize;
    private int resPages;
    private String thumbnail;

    public CourseBean() {

    }

    /**
     * Leaves isOpened false and needDivider true, which are the field defaults.
     */
    public CourseBean(long id, String resName, String updatedTime, long resSize, int resPages, String thumbnail) {
        this.id = id;
        this.resName = resName;
        this.updatedTime = updatedTime;
        this.resSize = resSize;
        this.resPages = resPages;
        this.thumbnail = thumbnail;
    }

    /**
     * Sets every field, including both view flags.
     */
    public CourseBean(boolean isOpened, long id, String resName, String updatedTime, long resSize,
                      int resPages, String thumbnail, boolean needDivider) {
        this.isOpened = isOpened;
        this.id = id;
        this.resName = resName;
        this.updatedTime = updatedTime;
        this.resSize = resSize;
        this.resPages = resPages;
        this.thumbnail = thumbnail;
        this.needDivider = needDivider;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public boolean isNeedDivider() {
        return needDivider;
    }

    public void setNeedDivider(boolean needDivider) {
        this.needDivider = needDivider;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public int getResPages() {
        return resPages;
    }

    public void setResPages(int resPages) {
        this.resPages = resPages;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    protected int getColumns() {
        return 1;
    }
}
