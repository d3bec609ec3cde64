package com.dorvoria.baselibs.http;

/**
 * The error type of OnResponseListener.onError(NetError): an ApiException under the name the
 * classroom code uses.
 */
public class NetError extends ApiException {
    public NetError(String errorMsg, int errorCode) {
        super(errorMsg, errorCode);
    }
}
