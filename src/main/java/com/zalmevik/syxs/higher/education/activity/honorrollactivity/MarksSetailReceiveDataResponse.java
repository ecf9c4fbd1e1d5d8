/*
 * Serializable bean for a socket message envelope: sequence, title, type, token, nested content,
 * qos flag, fault text, function name and an id. Each field has one getter and one setter that
 * simply read or write it, with no validation or conversion.
 */
package com.zalmevik.syxs.higher.education.activity.honorrollactivity;

import java.io.Serializable;

public class MarksSetailReceiveDataResponse implements Serializable {

    private String msgSeq;
    private String msgTitle;
    private int type;
    private String token;
    private MsgContentBean msgContent;
    /**
     * The getter uses the "is" prefix, per JavaBean naming for boolean properties.
     */
    private boolean qos;
    private String faultDescription;
    private String function;
    /**
     * Typed as Object, so whatever value is assigned is kept as given, and callers must check its
     * runtime type themselves.
     */
    private Object id;

    public String getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the nested content object as stored, or null if it was never set.
     */
    public MsgContentBean getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(MsgContentBean msgContent) {
        this.msgContent = msgContent;
    }

    public boolean isQos() {
        return qos;
    }

    public void setQos(boolean qos) {
        this.qos = qos;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

}
