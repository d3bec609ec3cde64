/*
 * Holds process-wide update settings in a lazily created singleton. Its setters return this so
 * they can be chained, and UpdateManager reads the GET flag and the HTTP service from it at
 * request time. onUpdateError is where the checker and the manager report failures: it logs in
 * debug mode and calls the failure listener if one is set.
 */
package com.dorvoria.upgrade;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dorvoria.upgrade.entity.UpdateError;
import com.dorvoria.upgrade.listener.OnUpdateFailureListener;
import com.dorvoria.upgrade.proxy.IUpdateHttpService;

/**
 * 版本更新的全局设置：XUpdate.get()...init(app) 设置一次，XUpdate.newBuild(activity)...update() 检查一次。
 */
public class XUpdate {
    /**
     * volatile makes the double-checked locking in get() hand other threads a fully built
     * instance.
     */
    private static volatile XUpdate sInstance;

    private Application mContext;
    private boolean mIsDebug;
    private boolean mIsWifiOnly;
    private boolean mIsGet;
    private boolean mIsAutoMode;
    private boolean mSupportSilentInstall;
    private IUpdateHttpService mHttpService;
    private OnUpdateFailureListener mFailureListener;

    private XUpdate() {
    }

    /**
     * The lock is taken only while sInstance is still null. Every later call just reads the field.
     */
    public static XUpdate get() {
        if (sInstance == null) {
            synchronized (XUpdate.class) {
                if (sInstance == null) {
                    sInstance = new XUpdate();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        mContext = application;
    }

    /**
     * Static, so a check can be built without calling get() first. Each call returns an
     * independent builder.
     */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        mSupportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    boolean isGet() {
        return mIsGet;
    }

    IUpdateHttpService getHttpService() {
        return mHttpService;
    }

    /**
     * Static, so callbacks holding no reference can still report. With debug off and no listener
     * set, the error goes nowhere.
     */
    public static void onUpdateError(UpdateError error) {
        XUpdate xUpdate = get();
        if (xUpdate.mIsDebug) {
            Log.e("XUpdate", error.toString());
        }
        if (xUpdate.mFailureListener != null) {
            xUpdate.mFailureListener.onFailure(error);
        }
    }
}
