/*
 * Capture callback base where failure and success must be implemented and onCaptureOne is
 * optional.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.AOAMode;

//拍照监听
public abstract class AOAUvcCameraCaptureListener {

    public abstract void  onCaptureFail(AOAMode aoaMode);

    public abstract void onCaptureSuccess(String uri,String path,AOAMode aoaMode);//返回uri和文件地址

    /**
     * Empty by default, so subclasses override it only when they need it.
     */
    public void onCaptureOne(String onePath){

    }
}
