/*
 * Failure passed to XUpdate.onUpdateError: one of the codes below plus a message, either given
 * directly or taken from a cause.
 */
package com.dorvoria.upgrade.entity;

/**
 * 更新出错信息
 */
public class UpdateError extends Throwable {
    /** 版本检查请求失败 */
    public static final int CHECK_NET_REQUEST = 2000;
    /** 已是最新版本 */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** 版本信息为空 */
    public static final int CHECK_JSON_EMPTY = 2005;
    /** 版本信息解析失败 */
    public static final int CHECK_PARSE = 2006;
    /** 该版本已被忽略 */
    public static final int CHECK_IGNORED_VERSION = 2007;
    /** 下载失败 */
    public static final int DOWNLOAD_FAILED = 4000;
    /** 安装失败 */
    public static final int INSTALL_FAILED = 5000;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public UpdateError(int code, Throwable cause) {
        // A null cause gives a null message, so toString then prints, for example, Code:4000,
        // msg:null.
        super(cause == null ? null : cause.getMessage(), cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "Code:" + mCode + ", msg:" + getMessage();
    }
}
