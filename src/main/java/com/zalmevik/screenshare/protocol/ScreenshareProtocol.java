/*
 * Bridges Java and a native screen-sharing library: native methods send requests down, and private
 * methods relay events up to one registered listener. The library loads when the class
 * initializes, and getInstance builds the single shared object and sets up the native link once.
 * Each event belongs to the base listener interface or to a per-screen sub-interface. A base event
 * reaches any listener, while a sub-interface event is dropped unless the current listener
 * implements that sub-interface. Registering a listener replaces the previous one, so only the
 * active screen receives events.
 */
package com.zalmevik.screenshare.protocol;

public class ScreenshareProtocol {

    /**
     * Called once, by getInstance, when the single object is first built.
     */
    public native void setUpLinkFromJNI();

    public native void startInstructClient();

    public native void stopInstructClient();

    public native void pincodeSetupLink(byte[] pincode);

    public native void setCurrentOpsInfo(String att, String name, String os, int appicon);

    public native void sendQiandaoMsg(String msg);

    public native void clearopsinfodata();

    public native void setDeviceName(String deviceName);

    public native void requestMarkStart();

    public native void requestMarkStop();

    public native void requestTouchControl();

    /**
     * The event type, coordinates and time are handed over as given, with no range check on the
     * Java side.
     */
    public native void sendTouchEventData(int type, int x, int y, long ms);

    public native void startScreenSendTsManually();

    public native void startCameraSendTs();

    public native void startScreenSendTsAuto();

    public native void startScreenReceiveTsAuto();

    public native void startScreenReceiveTsManually(int ipMode);

    public native void exitScreenReceive();

    public native void stopScreenOrCameraSend();

    public native void startControlPCMouse();

    public native void startFTPFunction();

    public native void startPictureControl();

    public native void startPPTControl();

    /**
     * The one listener that all events go to; it is null until set, and while null every event is
     * silently dropped.
     */
    private ScreenshareProtocolInterface protocolInterface;

    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static ScreenshareProtocol screenshareProtocol;

    /**
     * The first call builds the object and runs setUpLinkFromJNI; later calls return the same
     * object without setting up the link again.
     */
    public static ScreenshareProtocol getInstance() {
        if (screenshareProtocol == null) {
            screenshareProtocol = new ScreenshareProtocol();
            screenshareProtocol.setUpLinkFromJNI();
        }
        return screenshareProtocol;
    }

    /**
     * No Java code in this class calls these private methods; a caller can reach them only by name
     * and signature, as JNI does, so renaming one or changing its parameters breaks such a caller.
     * For example, a listener that implements only ScreenReceiveInterface never hears of a screen
     * transport start.
     */
    private void startScreenTransport() {
        if (protocolInterface != null && ScreenSendInterface.class.isInstance(protocolInterface)) {
            ((ScreenSendInterface) protocolInterface).onStartScreenTransport();
        }
    }

    private void startScreenRcvActivity() {
        if (protocolInterface != null && ScreenReceiveInterface.class.isInstance(protocolInterface)) {
            ((ScreenReceiveInterface) protocolInterface).onStartScreenRcvActivity();
        }
    }

    private void getScreenSendPort(int port) {
        if (protocolInterface != null && ScreenSendInterface.class.isInstance(protocolInterface)) {
            ((ScreenSendInterface) protocolInterface).getScreenSendPort(port);
        }
    }

    private void setRcvControlPort(int port) {
        if (protocolInterface != null && ScreenReceiveInterface.class.isInstance(protocolInterface)) {
            ((ScreenReceiveInterface) protocolInterface).setRcvControlPort(port);
        }
    }

    /**
     * Only a ScreenReceiveInterface listener gets frames, passed on unchanged together with len.
     */
    private void onFrame(byte[] data, int len) {
        if (protocolInterface != null && ScreenReceiveInterface.class.isInstance(protocolInterface)) {
            ((ScreenReceiveInterface) protocolInterface).onFrame(data, len);
        }
    }

    private void StopScreenCapture() {
        if (protocolInterface != null && ScreenSendInterface.class.isInstance(protocolInterface)) {
            ((ScreenSendInterface) protocolInterface).StopScreenCapture();
        }
    }

    /**
     * Base-interface events go to any registered listener. Mind the argument order: the port comes
     * third here but fourth in PincodeSetCurrentOPSInfo.
     */
    private void updateOpsInfo(String name, String address, int port, String password, String uuid) {
        // A base event, so it needs no sub-interface check.
        if (protocolInterface != null) {
            protocolInterface.onUpdateOpsInfo(name, address, port, password, uuid);
        }
    }

    private void startCameraTs() {
        if (protocolInterface != null && CameraPreviewSendInterface.class.isInstance(protocolInterface)) {
            ((CameraPreviewSendInterface) protocolInterface).onStartCameraTs();
        }
    }

    /**
     * Only notifies the listener of an instruction-server disconnect; any navigation is left to
     * the listener.
     */
    private void BacktoAppFirstPage() {
        if (protocolInterface != null) {
            protocolInterface.onInstructServerDisconnect();
        }
    }

    private void interactionFunctionStatus(String sessionId, int interactionPort, String interactionName, String interactionAction) {
        if (protocolInterface != null) {
            protocolInterface.onInstructServerInteractionMsg(sessionId, interactionPort, interactionName, interactionAction);
        }
    }

    /**
     * The primitive is boxed into the Boolean that onTouchRequestResult takes, so this path never
     * hands the listener null.
     */
    private void setInTouchControl(boolean b) {
        if (protocolInterface != null && ScreenReceiveInterface.class.isInstance(protocolInterface)) {
            ((ScreenReceiveInterface) protocolInterface).onTouchRequestResult(b);
        }
    }

    /**
     * Goes only to a listener implementing PiZhuInterface.
     */
    private void exitpizhu() {
        if (protocolInterface != null && PiZhuInterface.class.isInstance(protocolInterface)) {
            ((PiZhuInterface) protocolInterface).onServerExitPizhu();
        }
    }

    /**
     * Pairs with startCameraTs; both go only to a CameraPreviewSendInterface listener.
     */
    private void StopCameraCapture() {
        if (protocolInterface != null && CameraPreviewSendInterface.class.isInstance(protocolInterface)) {
            ((CameraPreviewSendInterface) protocolInterface).onStopCameraTs();
        }
    }

    /**
     * Pin-code events are base events and reach whichever listener is registered.
     */
    private void clearPincode() {
        if (protocolInterface != null) {
            protocolInterface.onClearPincode();
        }
    }

    private void gotoFunctionActivity() {
        if (protocolInterface != null) {
            protocolInterface.onPincodeConnectSuccess();
        }
    }

    /**
     * Both the FTP upload port and the file-open port go to the same FtpAndPictureCtrlInterface,
     * through different methods.
     */
    private void startFTPUpload(int port) {
        if (protocolInterface != null && FtpAndPictureCtrlInterface.class.isInstance(protocolInterface)) {
            ((FtpAndPictureCtrlInterface) protocolInterface).onStartFTPUpload(port);
        }
    }

    private void startJavaPictureControl(int port) {
        if (protocolInterface != null && FtpAndPictureCtrlInterface.class.isInstance(protocolInterface)) {
            ((FtpAndPictureCtrlInterface) protocolInterface).onStartFileOpenAndControl(port);
        }
    }

    private void gotoControlPCMode(int port) {
        if (protocolInterface != null && ControlPCMouseInterface.class.isInstance(protocolInterface)) {
            ((ControlPCMouseInterface) protocolInterface).onStartControlPCMode(port);
        }
    }

    /**
     * The port is delivered only if the current listener implements PPTControlInterface.
     */
    private void gotoPPTControl(int port) {
        if (protocolInterface != null && PPTControlInterface.class.isInstance(protocolInterface)) {
            ((PPTControlInterface) protocolInterface).onStartPPTControl(port);
        }
    }

    private void PincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {
        if (protocolInterface != null) {
            protocolInterface.onPincodeSetCurrentOPSInfo(name, address, pincode, port, uuid);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of every event.
     */
    public void setScreenshareProtocolInterface(ScreenshareProtocolInterface screenshareProtocolInterface) {
        protocolInterface = screenshareProtocolInterface;
    }

    /**
     * Returns the current listener, which may be null.
     */
    public ScreenshareProtocolInterface getScreenshareProtocolInterface() {
        return protocolInterface;
    }

    /**
     * 供Java层提供的接口，底层通过提供的接口进行UI交互等操作 父类接口，定义公共的接口在此处
     */
    public interface ScreenshareProtocolInterface {
        void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction);// 接口传递的信息

        void onInstructServerDisconnect();// 指令服务器断开

        void onClearPincode();// 清理PIN码

        void onPincodeConnectSuccess();// PIN码连接成功

        void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid);

        void onUpdateOpsInfo(String name, String address, int port, String password, String uuid);
    }

    /**
     * A screen-sending page implements this to get the transport start, the send port and the
     * stop, besides the base events.
     */
    public interface ScreenSendInterface extends ScreenshareProtocolInterface {
        void onStartScreenTransport();// 开始屏幕传输
        void getScreenSendPort(int port);// 上层得到video发送端口
        void StopScreenCapture();// 停止屏幕传输
    }

    /**
     * A receiving page implements this to get frames, the control port and the touch-control
     * answer, besides the base events.
     */
    public interface ScreenReceiveInterface extends ScreenshareProtocolInterface {
        void onStartScreenRcvActivity();// 进入屏幕接收页面
        void setRcvControlPort(int ja_control_rx_port);// 底层获取端口并且进行上层的端口设置
        void onFrame(byte[] data, int len);
        void onTouchRequestResult(Boolean inTouchControl);
    }

    public interface CameraPreviewSendInterface extends ScreenshareProtocolInterface {
        void onStartCameraTs();// 开始摄像头传输
        void onStopCameraTs();// 停止摄像头传输
    }

    /**
     * PC端发送控鼠指令，用于不同页面进行模式的区分
     */
    public interface ControlPCMouseInterface extends ScreenshareProtocolInterface {
        /**
         * The same command reaches only whichever page is registered and implements this, which is
         * how pages tell the mode apart.
         */
        void onStartControlPCMode(int port);
    }

    /**
     * FTP上传与文件打开控制接口
     */
    public interface FtpAndPictureCtrlInterface extends ScreenshareProtocolInterface {
        void onStartFTPUpload(int port);
        void onStartFileOpenAndControl(int port);
    }

    public interface PPTControlInterface extends ScreenshareProtocolInterface {
        void onStartPPTControl(int port);
    }

    public interface PiZhuInterface extends ScreenshareProtocolInterface {
        void onServerExitPizhu();
    }

    static {
        // Runs during class initialization, before any native method can be called; if the library
        // cannot be found, loading the class fails with an UnsatisfiedLinkError.
        System.loadLibrary("AssistantNative-lib");

    }
}
