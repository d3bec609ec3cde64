/*
 * Describes one live room: anchor details, subject and cover, push and play URLs, schedule times,
 * state, a statistics summary and the products shown. It implements Serializable so a whole room
 * can be passed at once, for instance as an intent extra. Most fields keep snake_case names that
 * match their keys. The two push URLs use annotations to map snake_case keys onto camel-case
 * fields.
 */
package com.solbenix.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also walks live_show_summary and every element of live_products, so
 * LiveGoodsEntity must be Serializable too or writing a room throws NotSerializableException.
 */
public class LiveRoomEntity implements Serializable {
    private String id;//直播间ID

    /**
     * The anchor's nickname and avatar are copied into the room object itself, so showing the
     * anchor needs no second lookup.
     */
    private String user_nick_name;

    private String user_avatar;

    /**
     * Kept separate from id: id names the room, this names its author.
     */
    private String live_author_id;
    private String subject;
    private String cover;

    /**RTMP推流地址**/
    @SerializedName("push_url_rtmp")
    private String pushRTMPUrl;
    /**TRTC推流地址**/
    @SerializedName("push_url_trtc")
    private String pushTRTCUrl;
    /**
     * Plain url and the two push URLs are separate fields; nothing in the class picks one over
     * another, so callers decide which to use.
     */
    private String url;
    private String highlight;

    /**
     * Defaults to false when the key is absent, so location is hidden unless the data asks for it.
     */
    private boolean show_location;
    /**
     * All schedule times stay as raw strings; nothing here parses or compares them, so each caller
     * must handle format and null itself.
     */
    private String plan_at;
    private String begin_at;
    private String user_phone;
    private String lock_at;
    private String end_at;
    /**
     * State is a free-form string with no checked set of values in this class.
     */
    private String state;

    /**
     * The summary may be null when the data has none; the class does not create a default.
     */
    private LiveSummaryEntity live_show_summary;
    private List<LiveGoodsEntity> live_products;

    /**
     * Defaults to false; set only through setReserve or from data.
     */
    private boolean reserve;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getLive_author_id() {
        return live_author_id;
    }

    public void setLive_author_id(String live_author_id) {
        this.live_author_id = live_author_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPushRTMPUrl() {
        return pushRTMPUrl;
    }

    public void setPushRTMPUrl(String pushRTMPUrl) {
        this.pushRTMPUrl = pushRTMPUrl;
    }

    public String getPushTRTCUrl() {
        return pushTRTCUrl;
    }

    public void setPushTRTCUrl(String pushTRTCUrl) {
        this.pushTRTCUrl = pushTRTCUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public boolean isShow_location() {
        return show_location;
    }

    public void setShow_location(boolean show_location) {
        this.show_location = show_location;
    }

    public String getPlan_at() {
        return plan_at;
    }

    public void setPlan_at(String plan_at) {
        this.plan_at = plan_at;
    }

    public String getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(String begin_at) {
        this.begin_at = begin_at;
    }

    public String getLock_at() {
        return lock_at;
    }

    public void setLock_at(String lock_at) {
        this.lock_at = lock_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public LiveSummaryEntity getLive_show_summary() {
        return live_show_summary;
    }

    public void setLive_show_summary(LiveSummaryEntity live_show_summary) {
        this.live_show_summary = live_show_summary;
    }

    public List<LiveGoodsEntity> getLive_products() {
        return live_products;
    }

    public void setLive_products(List<LiveGoodsEntity> live_products) {
        this.live_products = live_products;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    /**
     * Declared after the other accessors, but reads and writes the same user_phone field defined
     * with the time fields above.
     */
    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
