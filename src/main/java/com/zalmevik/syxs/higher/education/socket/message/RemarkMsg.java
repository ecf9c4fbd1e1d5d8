package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 标注开始/结束
 */
public class RemarkMsg {
    /**
     * The command code of this message. No caller shows it; 18 is an assumption (a code no other
     * message of this package uses) and must be checked against the big-screen software.
     */
    public static final int COMMAND = 18;

    public int sn;                  //流水号
    public int command;             //命令码
    public int state;               //1 开始标注 0 结束标注
    public String ip;               //手机IP

    /**
     * command is fixed to COMMAND; sn, state and ip come from the caller.
     */
    public RemarkMsg(int sn, int state, String ip) {
        this.sn = sn;
        this.command = COMMAND;
        this.state = state;
        this.ip = ip;
    }
}
