package com.solbenix.live.entity;

/**
 * A chat row's running animation (held by TCChatMsgListAdapter's animation queue).
 */
public class AnimatorInfo {
}
