/*
 * Requests that the image identified by file_id be rotated by angle; the constructor fills in the
 * serial number and command code, and toString prints all four fields for logging.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import com.zalmevik.syxs.higher.education.application.MyApplication;

/**
 * 图片旋转对应的Bean
 */

public class rotateMsg {
    public int sn;                      //  流水号
    public int command;                 //  图片旋转命令 : 16
    public String file_id;              //  文件的ID, 在上传页面产生，内容为当前时间，精确到秒
    public float angle;                 //  图片旋转角度

    /**
     * Takes sn from MyApplication's current value and fixes command at 16; angle is stored as
     * given with no normalizing, so 450 stays 450 rather than becoming 90.
     */
    public rotateMsg(String file_id, float angle) {
        this.sn = MyApplication.getInstance().getSn();
        this.command = 16;
        this.file_id = file_id;
        this.angle = angle;
    }

    @Override
    public String toString() {
        return "rotateMsg{" +
                "sn=" + sn +
                ", command=" + command +
                ", file_id='" + file_id + '\'' +
                ", angle=" + angle +
                '}';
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

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
