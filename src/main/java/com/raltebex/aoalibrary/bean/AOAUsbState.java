/*
 * Lists five USB connection states, each paired with a fixed label string that getError returns as
 * stored.
 */
package com.raltebex.aoalibrary.bean;

public enum AOAUsbState {

    STATE_NODEVICE("无设备"),
    STATE_HAVEDEVICE("有设备"),
    STATE_DEAUTHORIZATION("用户取消授权"),
    STATE_CONNECTED("已连接"),
    STATE_CONNECTION_FAILED(" 连接失败"),
    ;

    private String type;

    AOAUsbState(String type) {
        this.type = type;
    }

    public String getError() {
        return type;
    }
}
