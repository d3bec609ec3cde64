/*
 * Plain data holder carrying a single push message code string.
 */
package com.dorvoria.solbenix.app.bean;

public class PushMessBean {
    public String code;
}
