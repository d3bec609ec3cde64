/*
 * Holds everything one share operation needs: target platform, share kind, text, one of three
 * picture sources, web or video URL, thumbnail size, callback and a tip flag. Instances are made
 * only through Builder, whose build copies each field into a new ShareRequest; the class has
 * getters only, so a built request is not changed through it. The one derived value is
 * picThumbSize, which build defaults to 30 * 1024 = 30720 when the platform is PLATFORM_WECHAT and
 * no size was set.
 */
package com.dorvoria.solbenix.core.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareRequest {

    public static final String PLATFORM_WECHAT = "wechat";

    /**
     * Sub-target for the PLATFORM_WECHAT platform; int fields start at 0, so an unset
     * wechatShareType means SESSION.
     */
    public static final int WECHAT_SHARE_TYPE_SESSION = 0;

    public static final int WECHAT_SHARE_TYPE_TIMELINE = 1;

    /**
     * Values for shareType; an unset shareType is 0, which is SHARE_TYPE_TEXT.
     */
    public static final int SHARE_TYPE_TEXT = 0;
    public static final int SHARE_TYPE_PIC = 1;
    public static final int SHARE_TYPE_WEB = 2;
    public static final int SHARE_TYPE_VIDEO = 3;

    private static final int WECHAT_SHARE_PICTURE_SIZE = 30 * 1024;

    private String platform;
    private Context context;
    private String content;
    private String title;
    /**
     * Alternative picture sources; SharePictureFetcher uses picBitmap if non-null, else
     * picResourceId if nonzero, else picUrl.
     */
    private Bitmap picBitmap;
    private int picResourceId;
    private String picUrl;
    private int wechatShareType;
    private String webPageUrl;
    private String videoUrl;
    private ShareCallback callback;
    /**
     * Zero unless set, except for the PLATFORM_WECHAT default applied in build.
     */
    private int picThumbSize;
    private boolean allowShowTip;
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public Bitmap getPicBitmap() {
        return picBitmap;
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

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects values through chained setters; each setter only stores its argument and returns
     * this, with no validation.
     */
    public static class Builder {
        private int shareType;
        private String platform;
        private Context context;
        private String content;
        private String title;
        private String webPageUrl;
        private String picUrl;
        private String videoUrl;
        private Bitmap picBitmap;
        private int picResourceId;
        private int wechatShareType;
        private int picThumbSize;
        private ShareCallback callback;
        /**
         * Starts true, unlike the other builder fields, which start at Java's zero or null.
         */
        private boolean allowShowTip = true;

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

        public ShareRequest build() {
            ShareRequest request = new ShareRequest();
            request.platform = platform;
            request.shareType = shareType;
            request.wechatShareType = wechatShareType;
            request.context = context;
            request.content = content;
            request.title = title;
            request.picBitmap = picBitmap;
            request.picUrl = picUrl;
            request.picResourceId = picResourceId;
            // TextUtils.equals handles null, so a null platform keeps the size at 0. Example:
            // platform "wechat" with no size gives 30720, setPicThumbSize(10000) keeps 10000, and
            // any other platform gives 0.
            if (picThumbSize == 0 && TextUtils.equals(platform, PLATFORM_WECHAT)) {
                // This writes the builder's own field, so a later build from the same builder
                // keeps 30720 even after the platform is changed, unless setPicThumbSize is called
                // again.
                picThumbSize = WECHAT_SHARE_PICTURE_SIZE;
            }
            request.picThumbSize = picThumbSize;
            request.webPageUrl = webPageUrl;
            request.callback = callback;
            request.allowShowTip = allowShowTip;
            request.videoUrl = videoUrl;
            return request;
        }
    }

    /**
     * Receives a share's outcome as a ShareResultInfo code and message.
     */
    public interface ShareCallback {
        void onShareResult(ShareResultInfo shareResultInfo);
    }
}
