// Stand-in for UMeng Share (com.umeng.socialize.media.UMWeb): a shared link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
