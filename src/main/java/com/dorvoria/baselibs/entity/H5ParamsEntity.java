/*
 * Carries the parameters of one action sent by a web page; each action reads only the fields it
 * needs, and the rest stay null or false. Fields read from the page have getters only, while
 * title, content, image and shareUrl also have setters so the app can fill or replace share text
 * before use. ShareObject groups a second set of share fields that arrives as its own nested
 * object.
 */
package com.dorvoria.baselibs.entity;

/**
 * The params of an action the web page sends (H5ActionEntity).
 */
public class H5ParamsEntity {
    private String url;
    private String id;
    /**
     * Stays false when the action does not send it.
     */
    private boolean show;
    private String goods_id;
    private String path;
    private String paths; //以逗号分隔
    private String authCode;
    private String wechatAppId;
    private String phone_number;
    /**
     * Latitude and longitude are kept as the strings sent, not as numbers.
     */
    private String latitude;
    private String longitude;
    private String type;
    private String title;
    private String content;
    private String image;
    private String shareUrl;
    private String poster; //图片地址或 Base64
    private ShareObject shareObject;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPath() {
        return path;
    }

    public String getPaths() {
        return paths;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPoster() {
        return poster;
    }

    public ShareObject getShareObject() {
        return shareObject;
    }

    /**
     * Nested share data whose snake_case names match its keys; getters only, and getShareObject
     * stays null unless the action includes the object.
     */
    public static class ShareObject {
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_link_path;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_link_path() {
            return share_link_path;
        }
    }
}
