/*
 * Plain holder for a command, message text, and sender name and avatar.
 */
package com.solbenix.live.entity;

public class CustomMessage {
    public String cmd;
    public String msg;
    public String userName;
    public String userAvatar;
}
