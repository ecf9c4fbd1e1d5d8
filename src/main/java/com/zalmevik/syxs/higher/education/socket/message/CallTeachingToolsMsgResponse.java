package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 教学工具指令的应答
 */
public class CallTeachingToolsMsgResponse {
    /**
     * Body of a type 5 reply. description is the text the screens show when code is not 200.
     */
    public int sn;                  //流水号
    public int code;                //状态码 200成功
    public String description;      //描述

    /**
     * Needed by JSON.parseObject.
     */
    public CallTeachingToolsMsgResponse() {
    }

    public CallTeachingToolsMsgResponse(int sn, int code, String description) {
        this.sn = sn;
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
