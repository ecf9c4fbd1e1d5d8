// Stand-in for the pedro rtplibrary (com.pedro, not served by any registry): only the members
// this app calls, written from its calls.
package com.pedro.rtsp.utils;

/**
 * Receives the state of an RTSP connection. Calls come from a background thread.
 */
public interface ConnectCheckerRtsp {
    void onConnectionSuccessRtsp();

    void onConnectionFailedRtsp(String reason);

    void onNewBitrateRtsp(long bitrate);

    void onDisconnectRtsp();

    void onAuthErrorRtsp();

    void onAuthSuccessRtsp();
}
