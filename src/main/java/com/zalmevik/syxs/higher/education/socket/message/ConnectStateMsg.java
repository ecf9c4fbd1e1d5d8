/*
 * A teaching status message whose five public fields are all set by its one constructor. time is
 * text in the form "00:05:30", not a number of seconds.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 授课状态与授课时长（TimerManager 每秒发送，命令码 29）
 */
public class ConnectStateMsg {
    public int sn;                  //流水号
    public int command;             //命令码
    public int state;               //授课状态 1 授课中
    public String phone_name;       //手机型号
    public String time;             //授课时长 HH:MM:SS

    public ConnectStateMsg(int sn, int command, int state, String phone_name, String time) {
        this.sn = sn;
        this.command = command;
        this.state = state;
        this.phone_name = phone_name;
        this.time = time;
    }
}
