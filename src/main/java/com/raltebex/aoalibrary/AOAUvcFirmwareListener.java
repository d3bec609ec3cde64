/*
 * Firmware upgrade callbacks: unsupported device, disconnect, success, failure with a message, and
 * progress updates.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.FirmWareNotSupport;

public interface AOAUvcFirmwareListener {



    //不支持固件升级
    void onNotSupportUpgrade(FirmWareNotSupport firmWareState);

    //连接断开
    void onDisconnect();

    //升级成功
    void onUpdateSuccess();

    //更新失败
    void onUpdateFailed(String failedMsg);

    //升级进度
    void onUpdateProgress(int progress);




}
