/*
 * Describes one message with its id, title, body and read state as a plain mutable bean. Nothing
 * here changes state by itself, so marking a message as read is up to the caller, through
 * setState.
 */
package com.zalmevik.syxs.higher.education.http.post;

/**
 * One message of /getMessageList.
 */
public class MsgContent {

    private String id;
    private String title;
    private String content;
    private int    state;       //0 未读, 1 已读

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
