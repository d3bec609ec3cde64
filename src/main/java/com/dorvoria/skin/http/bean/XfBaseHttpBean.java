package com.dorvoria.skin.http.bean;

/**
 * 服务端通用返回 {code, message, data}
 */
public class XfBaseHttpBean<T> {
    public String code;
    public T data;
}
