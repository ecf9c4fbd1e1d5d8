package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 图片删除对应的Bean
 */
public class deleteMsg {
    public int sn;                      //  流水号
    public int command;                 //  图片删除命令 : 15
    public String file_id;              //  文件的ID

    /**
     * Every field comes from the caller, including command.
     */
    public deleteMsg(int sn, int command, String file_id) {
        this.sn = sn;
        this.command = command;
        this.file_id = file_id;
    }
}
