package com.zalmevik.syxs.higher.education.socket.message;

import com.zalmevik.syxs.higher.education.application.MyApplication;

/**
 * 呼叫/关闭教学工具（命令码 12）
 */
public class CallTeachingToolsMsg {
    public int sn;                  //流水号
    public int command;             //命令码 : 12
    /**
     * Tool index as HomeViewModel sends it: 0 game, 1 magnifier, 2 spotlight, 3 timer, 4 pick
     * students, 6 loudspeaker, 12 honour roll.
     */
    public int tool_index;          //教学工具序号
    public int control_cmd;         //0 打开 1 关闭

    /**
     * Needed by JSON.parseObject for the same message coming from the big screen.
     */
    public CallTeachingToolsMsg() {
    }

    /**
     * sn is read from the application when this object is built, and command is fixed to 12.
     */
    public CallTeachingToolsMsg(int tool_index, int control_cmd) {
        this.sn = MyApplication.getInstance().getSn();
        this.command = 12;
        this.tool_index = tool_index;
        this.control_cmd = control_cmd;
    }

    public int getTool_index() {
        return tool_index;
    }

    public void setTool_index(int tool_index) {
        this.tool_index = tool_index;
    }

    public int getControl_cmd() {
        return control_cmd;
    }

    public void setControl_cmd(int control_cmd) {
        this.control_cmd = control_cmd;
    }
}
