/*
 * Holds the parameters of one share, set through the nested Builder and read-only afterwards
 * through getters. ShareManager reads platform and shareType to dispatch, wechatShareType as the
 * WeChat scene, and content, title and the URLs for the message. SharePictureFetcher reads the
 * picture fields, and the callback receives the ShareResultInfo. build() also fills in a default
 * thumbnail size for WeChat requests.
 */
package com.dorvoria.baselibs.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class ShareRequest implements Serializable {

    public static final String PLATFORM_WECHAT = "wechat";

    /**
     * Matched by ShareManager's share-type switch; a Builder that never sets a type gets 0, a text
     * share.
     */
    public static final int SHARE_TYPE_TEXT = 0;
    public static final int SHARE_TYPE_PIC = 1;
    public static final int SHARE_TYPE_WEB = 2;
    public static final int SHARE_TYPE_VIDEO = 3;

    /**
     * Passed straight to req.scene, so they line up with the SDK's WXSceneSession (0) and
     * WXSceneTimeline (1).
     */
    public static final int WECHAT_SHARE_TYPE_SESSION = 0;
    public static final int WECHAT_SHARE_TYPE_TIMELINE = 1;
    /**
     * Default thumbnail size for WeChat requests: 1024 * 30 = 30720.
     */
    private static final int WECHAT_SHARE_PICTURE_SIZE = 1024 * 30;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter stores one value and returns the builder for chaining; nothing is validated
     * until ShareManager uses the request.
     */
    public static class Builder {
        private String platform;
        private int shareType;
        private int wechatShareType;
        private Context context;

        private String content;
        private String title;
        private Bitmap picBitmap;
        /**
         * Several picture sources may be set, but SharePictureFetcher uses the first present of
         * picBitmap, picBitmapPath, picResourceId (0 meaning none) and picUrl.
         */
        private String picBitmapPath;
        private int picResourceId;
        private String picUrl;
        private int picThumbSize;
        private String webPageUrl;
        private ShareCallback callback;
        /**
         * Starts at true, while every other field starts at its Java default.
         */
        private boolean allowShowTip = true;
        private String videoUrl;

        private Builder() {
        }

        public Builder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setPicBitmap(Bitmap picBitmap) {
            this.picBitmap = picBitmap;
            return this;
        }

        public Builder setPicBitmapPath(String picBitmapPath) {
            this.picBitmapPath = picBitmapPath;
            return this;
        }

        public Builder setPicThumbSize(int picThumbSize) {
            this.picThumbSize = picThumbSize;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setWechatShareType(int wechatShareType) {
            this.wechatShareType = wechatShareType;
            return this;
        }

        public Builder setPicResourceId(int picResourceId) {
            this.picResourceId = picResourceId;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            this.webPageUrl = webPageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setAllowShowTip(boolean allowShowTip) {
            this.allowShowTip = allowShowTip;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        /**
         * Copies every builder field into a new request, so later setter calls don't change
         * requests already built.
         */
        public ShareRequest build() {
            ShareRequest svr = new ShareRequest();
            svr.platform = platform;
            svr.shareType = shareType;
            svr.wechatShareType = wechatShareType;
            svr.context = context;

            svr.content = content;
            svr.title = title;

            svr.picBitmap = picBitmap;
            svr.picBitmapPath = picBitmapPath;
            svr.picUrl = picUrl;
            svr.picResourceId = picResourceId;
            // E.g. platform "wechat" with no thumb size gives 30720, while any other platform
            // keeps 0. The default is written into the builder's own field, so a later build()
            // from the same builder keeps 30720 even after setPlatform changes the platform.
            if (picThumbSize == 0 && TextUtils.equals(platform, PLATFORM_WECHAT)) {
                picThumbSize = WECHAT_SHARE_PICTURE_SIZE;
            }
            svr.picThumbSize = picThumbSize;
            svr.webPageUrl = webPageUrl;
            svr.callback = callback;
            svr.allowShowTip = allowShowTip;

            svr.videoUrl = videoUrl;
            return svr;
        }
    }

    private String platform;
    private int shareType;
    private int wechatShareType;
    /**
     * Used for the loading dialog and for decoding picResourceId, and compared by identity in
     * tryFinishCurrShare.
     */
    private Context context;
    /**
     * Must be non-null for ShareManager.share to proceed; it is the text of a text share and the
     * description otherwise.
     */
    private String content;
    private String title;
    //分享多媒体文件
    private Bitmap picBitmap;
    private String picBitmapPath;
    private String picUrl;
    private int picResourceId;
    private int picThumbSize;
    private String webPageUrl;
    private ShareCallback callback;
    private boolean allowShowTip;
    private String videoUrl;

    public int getShareType() {
        return shareType;
    }

    public Bitmap getPicBitmap() {
        return picBitmap;
    }

    public String getPicBitmapPath() {
        return picBitmapPath;
    }

    public int getPicThumbSize() {
        return picThumbSize;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getWechatShareType() {
        return wechatShareType;
    }

    public int getPicResourceId() {
        return picResourceId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public Context getContext() {
        return context;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public boolean isAllowShowTip() {
        return allowShowTip;
    }

    /**
     * Receives the outcome of a share that ShareManager accepted; a share that ends because WeChat
     * is missing never calls it.
     */
    public interface ShareCallback {
        public void onShareResult(ShareResultInfo res);
    }
}
