/*
 * Capture callback whose success gives only a file path, with the mode in both outcomes.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.AOAMode;

/**
 * 拍照监听
 */
public interface AOAUvcCameraCaptureOneListener {


    void onCaptureFail(AOAMode aoaMode);//返回失败

    void onCaptureSuccess(String path, AOAMode aoaMode);//返回文件地址

}
