/*
 * One banner page: type selects picture (0) or video (1) and doubles as the item type a multi-type
 * adapter dispatches on, so each page gets the layout for its kind. url, thumbUrl and skuValue are
 * plain strings with setters.
 */
package com.dorvoria.baselibs.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of the goods banner and its preview.
 */
public class BannerResourceEntity implements MultiItemEntity {
    private int type; //0 图片, 1 视频
    private String url;
    private String thumbUrl;
    private String skuValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    @Override
    public int getItemType() {
        // Returning type lets the adapter choose the picture or video layout by the same 0/1
        // value.
        return type;
    }
}
