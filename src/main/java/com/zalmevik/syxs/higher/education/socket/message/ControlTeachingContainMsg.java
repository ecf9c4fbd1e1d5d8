/*
 * Wraps a control command from a button press in an envelope of serial number, command code,
 * control sub-command and a free-form parameter; the two-argument constructor fills in the first
 * two for the caller.
 */
package com.zalmevik.syxs.higher.education.socket.message;

import com.zalmevik.syxs.higher.education.application.MyApplication;

/**
 * 点击按钮发送的信息
 */

public class ControlTeachingContainMsg {
    public int sn ;
    public int command;
    public int control_cmd;
    /**
     * Typed as Object so that any payload, such as a ControlTeachToolMsgWy, can travel in the same
     * envelope.
     */
    public Object param;

    public ControlTeachingContainMsg(){

    }

    /**
     * Chains to the four-argument constructor, taking sn from MyApplication's current value and
     * fixing command at 13.
     */
    public ControlTeachingContainMsg(int control_cmd, Object param) {
        this(MyApplication.getInstance().getSn(), 13, control_cmd, param);
    }

    public ControlTeachingContainMsg(int sn, int command, int control_cmd, Object param) {
        this.sn = sn;
        this.command = command;
        this.control_cmd = control_cmd;
        this.param = param;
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

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
