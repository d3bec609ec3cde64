/*
 * Carries one audio player command: an integer action code together with the list of audio URLs, a
 * float ratio and a list position.
 */
package com.dorvoria.classroom.entity;

import java.util.List;

//音频操作消息实体类
public class AudioActionMsgEntity {
    private int action;
    private List<String> audioArray;    //音频链接地址
    private float ratio;
    private int position;

    public int getAction() {
        return action;
    }

    /**
     * Every setter returns this, so a message can be built in one chained expression such as new
     * AudioActionMsgEntity().setAction(a).setPosition(0).
     */
    public AudioActionMsgEntity setAction(int action) {
        this.action = action;
        return this;
    }

    public List<String> getAudioArray() {
        return audioArray;
    }

    public AudioActionMsgEntity setAudioArray(List<String> audioArray) {
        this.audioArray = audioArray;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public AudioActionMsgEntity setPosition(int position) {
        this.position = position;
        return this;
    }

    public float getRatio() {
        return ratio;
    }

    public AudioActionMsgEntity setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }
}
