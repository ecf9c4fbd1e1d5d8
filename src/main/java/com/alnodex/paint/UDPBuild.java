package com.alnodex.paint;

import com.zalmevik.currentconnectinfo.CurrentConnectInfo;

/**
 * The annotation screen's UDP link to the PC: listens on Constants.UDP_LISTENPORT and sends to
 * Constants.UDP_SENDPORT on the PC the phone is linked to. The socket work is
 * com.zalmevik.commontool.UDPBuild's; this class only names the ports and the PC, and has its own
 * shared instance, so it does not disturb the PPT screen's listener.
 */
public class UDPBuild extends com.zalmevik.commontool.UDPBuild {

    private static volatile UDPBuild udpBuild;

    private UDPBuild() {
    }

    public static UDPBuild getUdpBuild() {
        if (udpBuild == null) {
            synchronized (UDPBuild.class) {
                if (udpBuild == null) {
                    udpBuild = new UDPBuild();
                }
            }
        }
        return udpBuild;
    }

    @Override
    protected int getDefaultListenPort() {
        return Constants.UDP_LISTENPORT;
    }

    /**
     * The PC of the current link. MainActivityPizhu copies the same address into
     * Constants.SOCKET_HOST; that field is not read here because its initial value is a fixed
     * address, which must not be contacted when no link exists.
     */
    @Override
    protected String getSendHost() {
        return CurrentConnectInfo.getInstance().currentOpsConnectIp;
    }

    @Override
    protected int getSendPort() {
        return Constants.UDP_SENDPORT;
    }
}
