/*
 * Holds a single public end-timestamp string, read and written directly.
 */
package com.dorvoria.solbenix.tframework.model;

/**
 * 一次请求的调试记录。
 */
public class BeeCallback {
    public String endTimeStamp;
}
