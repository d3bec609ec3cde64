/*
 * Read-only envelope with a string code, a message and a payload of type T. code is text, so
 * compare it with equals, not ==.
 */
package com.dorvoria.baselibs.http;

/**
 * Server envelope {"code":"0000","message":...,"data":...}; "0000" (or "200") means success.
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
