/*
 * Notice that a courseware file was opened or closed, also used as the phone's request to open
 * one. Fields are public, and there is a no-argument constructor and a full one that sets all
 * eight.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 客户端打开/关闭课件通知，以及手机端请求打开课件（命令码 6）
 */
public class ClientOpenCoursewareMsg {
    public int sn;                  //流水号
    public int command;             //命令码
    public int space_type;          //空间类型
    public String cur_path_id;      //所在目录ID
    public String file_id;          //文件ID
    public String file_name;        //文件名
    /**
     * The same class carries both the open and the close case, so status is the only field that
     * tells them apart.
     */
    public int status;              //1 打开 0 关闭
    /**
     * The full constructor sets file_path, but it has no getter, so readers take it straight from
     * the public field.
     */
    public String file_path;        //文件路径

    public ClientOpenCoursewareMsg() {
    }

    public ClientOpenCoursewareMsg(int sn, int command, int space_type, String cur_path_id,
                                   String file_id, String file_name, int status, String file_path) {
        this.sn = sn;
        this.command = command;
        this.space_type = space_type;
        this.cur_path_id = cur_path_id;
        this.file_id = file_id;
        this.file_name = file_name;
        this.status = status;
        this.file_path = file_path;
    }

    public int getSn() {
        return sn;
    }

    public int getCommand() {
        return command;
    }

    public int getSpace_type() {
        return space_type;
    }

    public String getCur_path_id() {
        return cur_path_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getStatus() {
        return status;
    }
}
