/*
 * Asks Glide to decode a video frame as a bitmap at 0.6 of its original size and writes it as a
 * JPEG at quality 60 into targetPath. It then reports the saved path keyed by the video path. The
 * answer comes from Glide's target callbacks after onVideoThumbnail has returned, not during the
 * call.
 */
package com.dorvoria.baselibs.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Makes a JPEG cover frame for each picked video in the given folder.
 */
public class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {
    /**
     * Folder for the thumbnails; it is created on the first write if it is missing.
     */
    private final String targetPath;

    public MeOnVideoThumbnailEventListener(String targetPath) {
        this.targetPath = targetPath;
    }

    @Override
    public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
        Glide.with(context).asBitmap().sizeMultiplier(0.6f).load(videoPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String result = null;
                // The file name carries the current time in milliseconds.
                File file = new File(targetPath, "thumbnails_" + System.currentTimeMillis() + ".jpg");
                // The result of mkdirs is ignored; a failure shows up as the open below throwing,
                // which leaves result null.
                file.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    resource.compress(Bitmap.CompressFormat.JPEG, 60, os);
                    // Set only after compress returns, so any exception while writing leaves
                    // result null.
                    result = file.getAbsolutePath();
                } catch (Exception ignored) {
                }
                if (call != null) {
                    // A failed write reports null here, while a failed load below reports an empty
                    // string, so a receiver should treat both as no thumbnail.
                    call.onCallback(videoPath, result);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (call != null) {
                    call.onCallback(videoPath, "");
                }
            }
        });
    }
}
