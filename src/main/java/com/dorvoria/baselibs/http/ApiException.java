/*
 * Carries an HTTP status or server business code, with an optional display message and an optional
 * originating Throwable, typed as an IOException. HttpCodeHandler throws it for intercepted
 * statuses. The observers switch on the ERROR constants and build new instances through
 * setErrorMsg, so that each failure has its own display text.
 */
package com.dorvoria.baselibs.http;

import com.dorvoria.baselibs.utils.StringUtils;

import java.io.IOException;

public class ApiException extends IOException {
    /**
     * Statuses for which intercept returns true, found by a full scan. For example, intercept(401)
     * is true and intercept(400) is false.
     */
    private static int[] INTERCEPT_CODE = {204, 401, 403, 426, 422, 500, 200, 502, 425, 504, 404};
    private int errorCode;
    private String errorMsg;
    /**
     * Set only by the Throwable constructor. It is not passed to IOException as a cause, so
     * getCause returns null.
     */
    private Throwable exception;

    public class ERROR {

        public static final int CODE_504 = 504;//网络超时
        public static final int CODE_500 = 500;
        public static final int CODE_404 = 404;//找不到服务
        public static final int CODE_403 = 403;//没权限
        public static final int CODE_502 = 502;
        public static final int CODE_425 = 425;
        public static final int CODE_200 = 200;
        public static final int CODE_401 = 401;//未登陆
        public static final int CODE_426 = 426;
        public static final int CODE_422 = 422;
        public static final int CODE_204 = 204;//服务器执行成功，但没有数据返回
        private static final int CODE_MOCK = 503;
    }

    public ApiException(Throwable throwable, int code) {
        this.exception = throwable;
        this.errorCode = code;
    }

    public ApiException(String errorMsg, int errorCode) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * No constructor passes a message to IOException, so an empty errorMsg makes this return null
     * until setErrorMsg is called.
     */
    @Override
    public String getMessage() {
        if (StringUtils.isEmpty(errorMsg)) {
            return super.getMessage();
        }
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static boolean intercept(int errorCode) {
        for (int code : INTERCEPT_CODE) {
            if (code == errorCode) {
                return true;
            }
        }
        return false;
    }
}
