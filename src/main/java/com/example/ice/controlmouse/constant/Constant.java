/*
 * Holds shared settings: a port number, the action-name strings that SendMouseMessage compares
 * against when it builds XML, and a set of color and radius values. The strings are not final, so
 * reassigning one at runtime changes what WriteXmlNew matches.
 */
package com.example.ice.controlmouse.constant;

public class Constant {

    /**
     * Only logged by SendMouseMessage; the socket there connects to the port passed to init
     * instead.
     */
    public static int mousePort = 49000;

    //鼠标点击事件字段
    public static String mouseLeftUp = "LeftUp";
    public static String mouseLeftDown = "LeftDown";
    public static String mouseRightUp = "RightUp";
    public static String mouseRightDown = "RightDown";
    /**
     * MouseClick and TouchMove (and ScreenCap, KeyBoardInput below) get extra child elements in
     * WriteXmlNew; every other name is sent as a bare ActionName.
     */
    public static String mouseClick = "MouseClick";
    public static String moveMouse = "MoveMouse";
    public static String voiceadd = "VoiceAdd";
    public static String voicededuct = "VoiceDeduct";
    public static String touchdown = "TouchDown";
    public static String touchmove = "TouchMove";
    public static String touchup = "TouchUp";
    public static String backdesk = "BackDesk";
    public static String backnext = "BackNext";
    public static String recordstart = "RecordStart";
    public static String recordpause = "RecordPause";
    public static String recordstop = "RecordStop";
    public static String screencap = "ScreenCap";
    public static String close = "close";
    public static String keybordinput = "KeyBoardInput";
    /**
     * Final, unlike the action strings above.
     */
    public static final int mouseColor1 = 0xff40e0d0;
    public static final int mouseColor2 = 0xff0000ff;
    public static final int mouseColor3 = 0xff15bc96;
    public static final int mouseColor4 = 0x9800b0a9;
    public static final int mouserRadius = 32;

}
