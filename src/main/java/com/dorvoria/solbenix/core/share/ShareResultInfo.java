/*
 * Carries a share outcome as a numeric code from 1000 to 1008 plus an optional message, with
 * factories for common outcomes and one that translates wechat error codes into these codes.
 */
package com.dorvoria.solbenix.core.share;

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
    public static final String MSG_BUSY = "已有分享进行中，请稍后！";
    public static final String MSG_UNKNOWN = "未知错误";
    public static final String MSG_ARGS_EMPTY = "参数为空";


    /**
     * Public and mutable; the one-argument constructor leaves msg null, which toString prints as
     * "null".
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


    /**
     * Example: errCode -3 gives RESULT_SENT_FAIL (1002), while -1 or 7 both fall to RESULT_OTHER
     * (1005). msg is taken from errStr unchanged, even when null, so a cancel carries the caller's
     * text rather than MSG_CANCEL.
     */
    public static ShareResultInfo buildForWechat(int errCode, String errStr) {
        int code = RESULT_OK;
        // 微信返回的错误码映射为本地结果码
        switch (errCode) {
            case 0:
                code = RESULT_OK;
                break;
            case -2:
                code = RESULT_CANCEL;
                break;
            case -3:
                code = RESULT_SENT_FAIL;
                break;
            case -4:
                code = RESULT_AUTH_DENIED;
                break;
            case -5:
                code = RESULT_UNSUPPORT;
                break;
            default:
                code = RESULT_OTHER;
                break;
        }
        return new ShareResultInfo(code, errStr);
    }

    @Override
    public String toString() {
        return "ShareResultInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
