package com.zalmevik.syxs.higher.education.socket.message;

import com.zalmevik.syxs.higher.education.application.MyApplication;

/**
 * 图片移动对应的Bean
 */
public class MoveMsg {
    /**
     * The command code of this message. No caller shows it; 14 is an assumption (the free code
     * next to delete 15 and rotate 16) and must be checked against the big-screen software.
     */
    public static final int COMMAND = 14;

    public int sn;                      //  流水号
    public int command;                 //  图片移动命令
    public String file_id;              //  文件的ID
    public float x;                     //  X方向移动距离
    public float y;                     //  Y方向移动距离

    /**
     * sn is read from the application when this object is built, and command is fixed to COMMAND.
     */
    public MoveMsg(String file_id, float x, float y) {
        this.sn = MyApplication.getInstance().getSn();
        this.command = COMMAND;
        this.file_id = file_id;
        this.x = x;
        this.y = y;
    }

    public int getCommand() {
        return command;
    }
}
