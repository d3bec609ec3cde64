/*
 * Groups four source-id strings that the only constructor sets together and the setters can
 * replace one at a time; nothing checks, trims or combines them. UserDataBean.UserinfoDTO holds
 * fields with the same four names, so an instance here can carry a copy of that set by itself.
 */
package com.dorvoria.solbenix.entity.v5;

/**
 * Not Serializable and without a no-argument constructor, so any code building it must pass all
 * four values at once.
 */
public class WxAppIdBean {

    /**
     * wechat_live_author_source_id : WECHAT_LIVE_AUTHOR_SOURCE_ID_PLACEHOLDER
     * wechat_live_source_id : WECHAT_LIVE_SOURCE_ID_PLACEHOLDER
     * wechat_live_sharer_source_id : WECHAT_LIVE_SHARER_SOURCE_ID_PLACEHOLDER
     * offline_salon_wechat_source_id : OFFLINE_SALON_WECHAT_SOURCE_ID_PLACEHOLDER
     */

    private String wechat_live_author_source_id;
    private String wechat_live_source_id;
    private String wechat_live_sharer_source_id;
    private String offline_salon_wechat_source_id;

    /**
     * All four parameters are Strings, so swapped arguments still compile and land in the wrong
     * fields; the order is author, live, sharer, then offline salon.
     */
    public WxAppIdBean(String wechat_live_author_source_id, String wechat_live_source_id, String wechat_live_sharer_source_id, String offline_salon_wechat_source_id) {
        this.wechat_live_author_source_id = wechat_live_author_source_id;
        this.wechat_live_source_id = wechat_live_source_id;
        this.wechat_live_sharer_source_id = wechat_live_sharer_source_id;
        this.offline_salon_wechat_source_id = offline_salon_wechat_source_id;
    }

    public String getWechat_live_author_source_id() {
        return wechat_live_author_source_id;
    }

    public void setWechat_live_author_source_id(String wechat_live_author_source_id) {
        this.wechat_live_author_source_id = wechat_live_author_source_id;
    }

    public String getWechat_live_source_id() {
        return wechat_live_source_id;
    }

    public void setWechat_live_source_id(String wechat_live_source_id) {
        this.wechat_live_source_id = wechat_live_source_id;
    }

    public String getWechat_live_sharer_source_id() {
        return wechat_live_sharer_source_id;
    }

    public void setWechat_live_sharer_source_id(String wechat_live_sharer_source_id) {
        this.wechat_live_sharer_source_id = wechat_live_sharer_source_id;
    }

    public String getOffline_salon_wechat_source_id() {
        return offline_salon_wechat_source_id;
    }

    public void setOffline_salon_wechat_source_id(String offline_salon_wechat_source_id) {
        this.offline_salon_wechat_source_id = offline_salon_wechat_source_id;
    }
}
