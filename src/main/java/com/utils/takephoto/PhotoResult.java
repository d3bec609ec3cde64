/*
 * Holds a taken or picked image as a Uri and a Bitmap. Both start unset, so either may be null.
 */
package com.utils.takephoto;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 拍照/选图结果：图片地址和位图。
 */
public class PhotoResult {
    private Uri uri;
    private Bitmap bm;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Bitmap getBm() {
        return bm;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }
}
