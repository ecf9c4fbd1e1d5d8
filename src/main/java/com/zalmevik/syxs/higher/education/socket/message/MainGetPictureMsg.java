/*
 * Builds the request for one page of small images, identified by page_index.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import com.zalmevik.syxs.higher.education.application.MyApplication;

/**
 * 请求小图信息的Bean
 */

public class MainGetPictureMsg {
    public int sn;
    public int command;
    public int page_index;

    /**
     * Takes sn from MyApplication's current value and fixes command at 8, so callers supply only
     * the page index; page_index is not bounds-checked.
     */
    public MainGetPictureMsg(int page_index) {
        sn = MyApplication.getInstance().getSn();
        command = 8;
        this.page_index = page_index;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
}
