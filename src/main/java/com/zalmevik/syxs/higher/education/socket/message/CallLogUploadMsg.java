package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 日志上传指令（命令码 1）
 */
public class CallLogUploadMsg {
    /**
     * How many days of logs to upload; MyApplication.MyUpLoadFile drops dated log folders older
     * than this.
     */
    private int log_dates;          //上传最近几天的日志

    public CallLogUploadMsg() {
    }

    public int getLog_dates() {
        return log_dates;
    }

    public void setLog_dates(int log_dates) {
        this.log_dates = log_dates;
    }
}
