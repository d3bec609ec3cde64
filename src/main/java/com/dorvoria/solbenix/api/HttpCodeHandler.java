/*
 * Turns selected HTTP status codes into exceptions: handle checks a response's code against a
 * fixed list and throws an IOException subclass that carries the code and the caller's message.
 * Callers can therefore catch it like any network failure and branch on getCode. A null response
 * is ignored.
 */
package com.dorvoria.solbenix.api;

import java.io.IOException;

import okhttp3.Response;

public class HttpCodeHandler {

    public static void handle(Response response, String msg) throws IOException {
        if (response == null)
            return;
        // For example, 401 throws with code 401, while 404 is not listed and returns normally.
        if (HttpCodeInterceptException.intercept(response.code()))
            throw new HttpCodeInterceptException(response.code(),msg);
    }

    public static class HttpCodeInterceptException extends IOException {
        public static final int CODE_200 = 200;
        public static final int CODE_204 = 204;
        public static final int CODE_403 = 403;
        public static final int CODE_422 = 422;
        public static final int CODE_401 = 401;
        public static final int CODE_426 = 426;
        public static final int CODE_500 = 500;
        public static final int CODE_502 = 502;
        private static final int CODE_MOCK = 503;
        private static int[] INTERCEPT_CODE = {CODE_204, CODE_401, CODE_403,CODE_426,CODE_422,CODE_500,CODE_200,CODE_502};
        private int code;

        public HttpCodeInterceptException(int code,String msg) {
            super(msg);
            // 503 is not in the intercept list, so this remap applies only when the exception is
            // built directly, and that code is stored as 426.
            if (CODE_MOCK == code) {
                code = CODE_426;
            }

            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public static boolean intercept(int code) {
            for (int interceptCode : INTERCEPT_CODE) {
                if (interceptCode == code)
                    return true;
            }
            return false;
        }
    }
}
