/*
 * Holds a crash's reason and time as two public string fields.
 */
package com.dorvoria.solbenix.tframework.protocol;

/**
 * crash信息
 */

public class CrashMessage {

    public String crashContent;//崩溃原因
    public String crashTime;//崩溃时间
}
