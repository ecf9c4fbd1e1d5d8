/*
 * Fixed set of twelve tool-bar entries, each pairing an int id with a mipmap drawable id and a
 * display label.
 */
package com.zalmevik.syxs.higher.education.model;

import com.zalmevik.syxs.higher.education.R;

/**
 * <pre>
 *     desc   : 备课Fragment工具列数据
 * </pre>
 */
public enum ToolBean {

    /**
     * The ids run from 0 to 11 in declaration order, so each equals ordinal(). Inserting a
     * constant in the middle breaks that match unless the later ids are renumbered.
     */
    TOOL_TAKE_PHOTO(0, R.mipmap.ic_camera, "随堂拍照"),
    TOOL_VIDEO(1, R.mipmap.ic_video, "随堂直播"),
    TOOL_UPLOAD_FILE(2, R.mipmap.ic_files_upload, "文件上传"),
    TOOL_TAG(3, R.mipmap.ic_pen, "标注"),
    TOOL_SCREEN_SYNC(4, R.mipmap.ic_screen_trans, "屏幕同步"),
    TOOL_HIGH_BEAT_METER(5, R.mipmap.ic_high_beat_meter, "高拍仪"),
    TOOL_TIMER(6, R.mipmap.ic_clock, "计时器"),
    TOOL_MAGNIFIER(7, R.mipmap.ic_magnifier, "放大镜"),
    TOOL_SPOT_LIGHT(8, R.mipmap.ic_flash_light, "聚光灯"),
    TOOL_KNOCK_BOARD(9, R.mipmap.ic_knock, "敲黑板"),
    TOOL_PICK_STUDENT(10, R.mipmap.ic_group, "挑人"),
    TOOL_COMMENT(11, R.mipmap.ic_comment, "点评");

    public final int id;
    public final int resId;
    public final String text;

    ToolBean(int id, int resId, String text) {
        this.id = id;
        this.resId = resId;
        this.text = text;
    }
}
