/*
 * Throws an ApiException for an OkHttp response whose status is in ApiException's intercept list.
 * The thrown exception's code is the status and its message is the host string. It also defines
 * HttpCodeInterceptException on top of the solbenix handler's exception.
 */
package com.dorvoria.baselibs.http;

import java.io.IOException;

import okhttp3.Response;

public class HttpCodeHandler {
    public static void handle(Response response, String host) throws IOException {
        if (response == null) return;
        int httpCode = response.code();
        // For example, a 403 response throws ApiException(host, 403), while a 400 response returns
        // normally. A null response is ignored.
        if (ApiException.intercept(httpCode)) {
            throw new ApiException(host, httpCode);
        }
    }

    /**
     * The HTTP-status error the older ProgressObserver handles; the same exception as
     * com.dorvoria.solbenix.api.HttpCodeHandler's.
     */
    public static class HttpCodeInterceptException extends com.dorvoria.solbenix.api.HttpCodeHandler.HttpCodeInterceptException {
        public HttpCodeInterceptException(int code, String msg) {
            super(code, msg);
        }
    }
}
