/*
 * Wraps an image upload packet: serial number, command code, a block count and the image payload
 * as an untyped object; toString prints all four.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 图像上传对应的Bean
 */

public class UploadPictureMsg { // 进行图像类文件传输时，会发送此包
    private int sn;                      // 流水号
    private int command;                          // 表示此数据包命令 : 620
    private int fle_count;                        // 图像文件块数量
    /**
     * Declared as Object, so any payload, such as a file_obj, is accepted without a type check;
     * toString embeds the payload's own toString, or null.
     */
    private Object file_obj;                        // 图像文件

    public UploadPictureMsg() {
    }

    /**
     * Stores all four values as given; neither sn nor command is filled in automatically.
     */
    public UploadPictureMsg(int sn, int command, int fle_count, Object file_obj) {
        this.sn = sn;
        this.command = command;
        this.fle_count = fle_count;
        this.file_obj = file_obj;
    }

    @Override
    public String toString() {
        return "UploadPictureMsg{" +
                "sn=" + sn +
                ", command=" + command +
                ", fle_count=" + fle_count +
                ", file_obj=" + file_obj +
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

    public int getFle_count() {
        return fle_count;
    }

    public void setFle_count(int fle_count) {
        this.fle_count = fle_count;
    }

    public Object getFile_obj() {
        return file_obj;
    }

    public void setFile_obj(Object file_obj) {
        this.file_obj = file_obj;
    }
}
