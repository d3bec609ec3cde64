/*
 * Plain data holder for an anchor's profile and statistics, filled by Gson from JSON. Three fields
 * have a different name from their JSON key, and the annotations map them. The others are matched
 * by their own field names.
 */
package com.solbenix.live.entity;

import com.google.gson.annotations.SerializedName;

public class LiveAnchorEntity {

    private String nickname;
    private String summary;
    /**
     * Gson reads like_count into likeCount; without the annotation it would look for a key named
     * likeCount and leave the value 0.
     */
    @SerializedName("like_count")
    private int likeCount;
    /**
     * The JSON key is live_show_count, so liveCount holds the number of live shows, not a live
     * viewer count.
     */
    @SerializedName("live_show_count")
    private int liveCount;
    private int duration;
    /**
     * An absent real_flag key leaves this false, the default for a boolean.
     */
    @SerializedName("real_flag")
    private boolean realFlag;
    private String state;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isRealFlag() {
        return realFlag;
    }

    public void setRealFlag(boolean realFlag) {
        this.realFlag = realFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
