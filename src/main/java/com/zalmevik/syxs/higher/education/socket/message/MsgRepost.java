package com.zalmevik.syxs.higher.education.socket.message;

/**
 * Envelope of every message sent over the WebSocket links and the UDP link to the big screen.
 * The field names are the JSON keys (see SocketConstants): msgSeq, msgTitle, type, token,
 * msgContent, qos. type is one of SocketConstants.COMMAND_TYPE_*; a reply (type 5) carries the
 * msgSeq of the message it answers.
 */
public class MsgRepost<T> {
    private String msgSeq;          //消息流水号
    private String msgTitle;        //消息标题
    private int type;               //消息类型
    private String token;           //登录令牌
    /**
     * Serialised with its runtime type, so any bean can be carried here.
     */
    private T msgContent;           //消息内容
    private boolean qos;            //是否需要回执

    public MsgRepost(String msgSeq, String msgTitle, int type, String token, T msgContent, boolean qos) {
        this.msgSeq = msgSeq;
        this.msgTitle = msgTitle;
        this.type = type;
        this.token = token;
        this.msgContent = msgContent;
        this.qos = qos;
    }

    public String getMsgSeq() {
        return msgSeq;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public T getMsgContent() {
        return msgContent;
    }

    public boolean isQos() {
        return qos;
    }

    @Override
    public String toString() {
        return "MsgRepost{" +
                "msgSeq='" + msgSeq + '\'' +
                ", msgTitle='" + msgTitle + '\'' +
                ", type=" + type +
                ", msgContent=" + msgContent +
                ", qos=" + qos +
                '}';
    }
}
