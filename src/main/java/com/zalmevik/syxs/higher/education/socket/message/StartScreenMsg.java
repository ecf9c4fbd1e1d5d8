/*
 * Holds the parameters of a screen-casting start or stop command: serial number, command code, the
 * action, display direction, frame rate, timeout, and an IP address and port.
 */
package com.zalmevik.syxs.higher.education.socket.message;

/**
 * 投屏信息
 */

public class StartScreenMsg {
    public int sn;          //流水
    public int command;     //命令码
    public int control_cmd; //屏幕的操作命令  1:开始投屏;2:停止投屏
    public int direction;   //投屏显示方向,0横向，1纵向
    public int fps;         //视频帧率
    public int timeout;     //超时时间
    /**
     * ip and port are read and written only through the public fields, as no accessors are
     * declared for them.
     */
    public String ip;       //IP
    public int port;        //端口

    public StartScreenMsg(){

    }

    /**
     * Unlike the messages that read sn from MyApplication, this constructor takes sn and command
     * from the caller and stores every argument without checks.
     */
    public StartScreenMsg(int sn, int command, int control_cmd, int direction, int fps, int timeout, String ip, int port) {
        this.sn = sn;
        this.command = command;
        this.control_cmd = control_cmd;
        this.direction = direction;
        this.fps = fps;
        this.timeout = timeout;
        this.ip = ip;
        this.port = port;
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

    public int getControl_cmd() {
        return control_cmd;
    }

    public void setControl_cmd(int control_cmd) {
        this.control_cmd = control_cmd;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
