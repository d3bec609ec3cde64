/*
 * A business error: the router answers it as {"code":code,"message":message,"data":null}.
 */
package com.dorvoria.stubserver;

public class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }

    public static Fail loginRequired() {
        return new Fail("401", "请先登录");
    }

    public static Fail invalid(String message) {
        return new Fail("422", message);
    }
}
