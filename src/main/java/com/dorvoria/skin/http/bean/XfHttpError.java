/*
 * Plain failure record with public, mutable code and message fields, set in the constructor.
 */
package com.dorvoria.skin.http.bean;

/**
 * 请求失败信息: http 状态码或本地错误码 (-1000) 和描述
 */
public class XfHttpError {
    public int code;
    public String msg;

    public XfHttpError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
