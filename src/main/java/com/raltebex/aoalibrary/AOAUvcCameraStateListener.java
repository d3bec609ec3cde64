/*
 * Connection state callbacks tied to a required Activity: no device, connecting, connected,
 * permission withdrawn, failure with a message, and charge percent.
 */
package com.raltebex.aoalibrary;

import android.app.Activity;

import com.raltebex.aoalibrary.bean.AOAUsbDevice;

import java.util.Objects;

public abstract  class AOAUvcCameraStateListener {

    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getActivity.
     */
    Activity activity;

    public AOAUvcCameraStateListener(Activity activity){
        // Throws NullPointerException at once, so the field starts out non-null.
        Objects.requireNonNull(activity);
        this.activity = activity;
    }



    public abstract void onNoDevice();//没有连接上设备

    public abstract void onHaveDeviceConnecting();//有个设备在连接中

    public Activity getActivity(){
        return activity;
    }

    public abstract void onDeviceConnected(AOAUsbDevice device);//连接上了设备

    public abstract void onUserDeauthorization();//当用户解除权限的时候回调

    public abstract void onDeviceConnectionFailed(String errorMsg);//连接失败

    public abstract void onCharge(int percent);

}
