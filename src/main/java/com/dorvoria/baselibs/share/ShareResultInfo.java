/*
 * Wraps a share outcome as a code from 1000 to 1008 plus an optional message, with factories for
 * local failures and for translating a WeChat SDK response code.
 */
package com.dorvoria.baselibs.share;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 分享返回结果
 */

public class ShareResultInfo {
    public static final int RESULT_OK = 1000;
    public static final int RESULT_CANCEL = 1001;
    public static final int RESULT_SENT_FAIL = 1002;
    public static final int RESULT_AUTH_DENIED = 1003;
    public static final int RESULT_UNSUPPORT = 1004;
    public static final int RESULT_OTHER = 1005;
    public static final int RESULT_BUSY = 1006;
    public static final int RESULT_UNKNOWN = 1007;
    public static final int RESULT_ARGS_EMPTY = 1008;

    public static final String MSG_OK = "分享成功";
    public static final String MSG_CANCEL = "取消分享";
    public static final String MSG_SENT_FAIL = "分享失败";
    public static final String MSG_BUSY = "已有分享进行中，请稍候";
    public static final String MSG_UNKNOWN = "未知错误";
    public static final String MSG_ARGS_EMPTY = "参数为空";

    /**
     * Public and mutable; the one-argument constructor leaves msg null.
     */
    public int code;
    public String msg;

    public ShareResultInfo(int code) {
        this.code = code;
    }

    public ShareResultInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ShareResultInfo unknown() {
        return new ShareResultInfo(RESULT_UNKNOWN, MSG_UNKNOWN);
    }

    public static ShareResultInfo argsNull() {
        return new ShareResultInfo(RESULT_ARGS_EMPTY, MSG_ARGS_EMPTY);
    }

    public static ShareResultInfo buildForWechat(int errorCode, String errorMsg) {
        // Five SDK codes map one to one, e.g. ERR_USER_CANCEL becomes RESULT_CANCEL (1001), and
        // any other code, such as ERR_COMM, becomes RESULT_OTHER (1005). The SDK message is kept
        // as given rather than replaced by a MSG_ constant.
        int wrapCode = RESULT_OTHER;
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            wrapCode = RESULT_OK;
        } else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            wrapCode = RESULT_CANCEL;
        } else if (errorCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
            wrapCode = RESULT_SENT_FAIL;
        } else if (errorCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            wrapCode = RESULT_AUTH_DENIED;
        } else if (errorCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
            wrapCode = RESULT_UNSUPPORT;
        }
        return new ShareResultInfo(wrapCode, errorMsg);
    }

    @Override
    public String toString() {
        // E.g. unknown() prints ShareResultInfo{code=1007, msg='未知错误'}; a null msg prints as
        // 'null'.
        return "ShareResultInfo{" + "code=" + code + ", msg='" + msg + '\'' + '}';
    }
}
