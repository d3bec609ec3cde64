/*
 * Gson target for a network reply: JSON "errorCode" and "errorMsg" fill code and msg, "data" fills
 * the generic payload, and only the payload has a getter.
 */
package com.dorvoria.solbenix.base;

import com.google.gson.annotations.SerializedName;

/***
 * 网络返回基类
 *
 *
 */
public class BaseResponse<T> {
    @SerializedName("errorCode")
    private int code;
    private T data;
    @SerializedName("errorMsg")
    private String msg;


    public T getData() {
        return data;
    }
}
