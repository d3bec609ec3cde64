/*
 * Receives events from the live pusher observer and turns them into calls on one
 * OnStandardCallback. Errors, the weak-network warning and a disconnect reach the callback's
 * onError. A successful connection reaches its onSuccess. Other warnings and status changes are
 * only logged. The callback must be supplied through setCallback before the pusher starts
 * reporting.
 */
package com.solbenix.live.callback;

import android.os.Bundle;

import com.solbenix.live.room.OnStandardCallback;
import com.dorvoria.baselibs.utils.KLog;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusherObserver;

public class TXLivePushListenerImpl extends V2TXLivePusherObserver {

    /**
     * Starts null and every handler below calls it without a check, so setCallback must run before
     * the pusher can raise any error, warning or status change.
     */
    private OnStandardCallback mCallback=null;

    public void setCallback(OnStandardCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onError(int code, String msg, Bundle extraInfo) {
        super.onError(code, msg, extraInfo);
        String errMessage;
        // Four known codes get fixed messages naming the cause, and only the first two skip
        // logging the SDK text; any other code wraps the SDK's own text, so code -7 with msg "x"
        // is reported as "[LivePusher] 推流失败[x]" with the code passed through unchanged.
        switch (code) {
            case -5:
                errMessage = "[LivePusher] 推流失败[非法license]";
                mCallback.onError(code,errMessage);
                break;
            case -6:
                errMessage = "[LivePusher] 推流失败[请求服务器超时]";
                mCallback.onError(code,errMessage);
                break;
            case -1301:
                errMessage = "[LivePusher] 推流失败[打开摄像头失败]";
                KLog.e("TAG",msg);
                mCallback.onError(code,errMessage);
                break;
            case -1314:
                KLog.e("TAG",msg);
                errMessage = "[LivePusher] 推流失败[摄像头设备未授权]";
                mCallback.onError(code,errMessage);
                break;
            default:
                errMessage = "[LivePusher] 推流失败[" + msg + "]";
                KLog.e("TAG",msg);
                mCallback.onError(code,errMessage);
                break;
        }

    }

    @Override
    public void onWarning(int code, String msg, Bundle extraInfo) {
        super.onWarning(code, msg, extraInfo);
        // Every warning is logged, but only the one code below reaches the callback.
        KLog.e("TAG","onWarning:"+msg);
        // 1101: weak network warning
        if (code == 1101) {
            // The warning travels through onError with its own positive code 1101, so a callback
            // that treats every onError as fatal will also act on this warning.
            mCallback.onError(code,"弱网提示");
        }
    }

    @Override
    public void onMicrophoneVolumeUpdate(int volume) {
        super.onMicrophoneVolumeUpdate(volume);
    }

    @Override
    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
        super.onPushStatusUpdate(status, msg, extraInfo);
        // Only two statuses reach the callback: connect success calls onSuccess, and disconnect
        // calls onError with -1 and the SDK message; every other status is logged and dropped.
        if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
            KLog.d("TAG","推流成功");
            mCallback.onSuccess();
        } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected) {
            KLog.e("TAG","与服务器断开连接");
            mCallback.onError(-1,msg);
        } else {
            KLog.e("TAG",status.name()+" -- " + msg);
        }
    }
}
