/*
 * Generic envelope pairing a command string with a payload of any type.
 */
package com.solbenix.live.entity;

public class CommonJsonEntity<T> {
    public String cmd;
    public T data;
}
