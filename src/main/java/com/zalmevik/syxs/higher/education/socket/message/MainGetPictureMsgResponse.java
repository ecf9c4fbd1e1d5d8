/*
 * Carries one page's answer to the thumbnail request: its page number counted from 1, a Base64
 * thumbnail and the page note.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 小图请求（命令码 8）的应答
 */
public class MainGetPictureMsgResponse {
    public int page_index;          //页码，从1开始
    public String page_thumbnail;   //页面缩略图 Base64
    public String page_note;        //页面备注

    /**
     * Leaves page_index at 0 and both strings null until they are set.
     */
    public MainGetPictureMsgResponse() {
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getPage_note() {
        return page_note;
    }

    public void setPage_note(String page_note) {
        this.page_note = page_note;
    }
}
