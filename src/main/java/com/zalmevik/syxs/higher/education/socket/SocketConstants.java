/*
 * Names the JSON keys used in socket messages and the numeric message types. The keys msgSeq,
 * msgContent and code match the fields that WebSocketManager reads back when it parses incoming
 * text. The types run from 1 to 6: welcome, auth, heartbeat, business command, response and server
 * message.
 */
package com.zalmevik.syxs.higher.education.socket;

public class SocketConstants {
    public static final String MSG_TYPE = "type";
    public static final String MSG_QOS = "qos";
    public static final String MSG_SEQ = "msgSeq";
    public static final String MSG_TOKEN = "token";
    public static final String MSG_TITLE = "msgTitle";
    public static final String MSG_CONTENT = "msgContent";
    public static final String MSG_CONTENT_CODE = "code";
    public static final String MSG_FAULT_DESCRIPTION = "faultDescription";
    public static final String MSG_CONTENT_COMMAND = "command";
    public static final String MSG_CONTENT_TOOL_INDEX = "tool_index";

    public static final int COMMAND_TYPE_WELCOME = 1; //欢迎语
    public static final int COMMAND_TYPE_AUTH = 2; //认证
    public static final int COMMAND_TYPE_HEARTBEAT = 3; //心跳
    public static final int COMMAND_TYPE_MSG = 4; //业务指令消息
    public static final int COMMAND_TYPE_RESPONSE = 5; //回应
    public static final int COMMAND_TYPE_SERVER_MSG = 6; //服务端消息
}
