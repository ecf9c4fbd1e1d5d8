package com.zalmevik.currentconnectinfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classroom PC (OPS) the phone is linked to, shared by every screen. It is filled when the
 * QR code or the pincode is accepted and read by every function that talks to the PC. The fields
 * are written from the link callbacks and read from the UI, so they are volatile.
 */
public class CurrentConnectInfo {

    /**
     * What the phone is currently doing with the PC. currentConnectType is null until a first
     * value is set.
     */
    public enum ConnectType {
        disConnect,         //未在使用功能
        TouPing,            //投屏
        FanXiangTouPing,    //反向投屏
        SheXiangTou         //摄像头直播
    }

    private static volatile CurrentConnectInfo instance;

    public volatile String currentOpsConnectIp;     //当前连接的大屏IP
    public volatile String currentOpsConnectName;   //当前连接的大屏名称
    public volatile int currentFunctionPort;        //当前功能端口
    public volatile ConnectType currentConnectType; //当前功能

    private volatile String currentOpsPassword;     //pincode
    private volatile int currentOpsDaemonPort;      //大屏守护端口
    private volatile String currentOpsUuid;         //二维码中的uuid

    /**
     * Fields of the last QR code (adaptor, daemonPort, pinCode, uuid, rtspPort, ftpPort, ...).
     */
    private final Map<String, String> qrMap = new LinkedHashMap<>();
    /**
     * The PC's addresses from the QR code's adaptor field, address to network mask, in the order
     * the QR code lists them.
     */
    private final Map<String, String> ipMap = new LinkedHashMap<>();

    private CurrentConnectInfo() {
    }

    public static CurrentConnectInfo getInstance() {
        if (instance == null) {
            synchronized (CurrentConnectInfo.class) {
                if (instance == null) {
                    instance = new CurrentConnectInfo();
                }
            }
        }
        return instance;
    }

    public void setCurrentConnectType(ConnectType type) {
        currentConnectType = type;
    }

    /**
     * Stores the PC chosen from the QR code or the pincode reply.
     */
    public void setOPSConnectInfo(String name, String ip, String password, int port, String uuid) {
        currentOpsConnectName = name;
        currentOpsConnectIp = ip;
        currentOpsPassword = password;
        currentOpsDaemonPort = port;
        currentOpsUuid = uuid;
    }

    /**
     * The live map, which callers clear and fill themselves.
     */
    public Map<String, String> getQRMap() {
        return qrMap;
    }

    /**
     * The live map, which callers clear and fill themselves.
     */
    public Map<String, String> getIpMap() {
        return ipMap;
    }
}
