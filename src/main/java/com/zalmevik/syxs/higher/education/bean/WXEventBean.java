package com.zalmevik.syxs.higher.education.bean;

/**
 * Payload of the RxBus event with code 1003 (RxBusConstants.WX_CHAT_LOGIN_SUCCESS): the
 * authorization code WeChat returned for a SendAuth request.
 */
public class WXEventBean {
    private final String weChatCode;

    public WXEventBean(String weChatCode) {
        this.weChatCode = weChatCode;
    }

    public String getWeChatCode() {
        return weChatCode;
    }
}
