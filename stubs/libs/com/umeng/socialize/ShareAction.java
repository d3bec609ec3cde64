// Stand-in for UMeng Share (com.umeng.socialize.ShareAction): no share platform can be reached here, so sharing
// answers onError (the share board opens nothing).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {}

    public ShareAction withMedia(BaseMediaObject media) { return this; }

    public ShareAction withMedias(BaseMediaObject... media) { return this; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) { return this; }

    public void share() {
        if (callback != null) callback.onError(platform, new IllegalStateException(platform + " is not installed"));
    }

    public void open() {}
}
