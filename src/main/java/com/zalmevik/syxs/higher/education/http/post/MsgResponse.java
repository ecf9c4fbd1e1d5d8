/*
 * Wraps a list of MsgContent that starts as an empty ArrayList, so getMessages is non-null until
 * setMessages(null) is called.
 */
package com.zalmevik.syxs.higher.education.http.post;

import java.util.ArrayList;
import java.util.List;

public class MsgResponse {
    private List<MsgContent> messages = new ArrayList<>();

    public List<MsgContent> getMessages() {
        return messages;
    }

    public void setMessages(List<MsgContent> messages) {
        this.messages = messages;
    }
}
