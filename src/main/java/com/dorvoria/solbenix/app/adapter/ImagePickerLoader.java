/*
 * Supplies the image picker library with a loader that draws local image files into its grid
 * thumbnails and previews through Glide. Both display methods build the same request from a file
 * path, showing one default drawable while loading and again if loading fails. The width and
 * height hints the library passes in are not forwarded to Glide.
 */
package com.dorvoria.solbenix.app.adapter;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.dorvoria.solbenix.R;

import java.io.File;

public class ImagePickerLoader implements ImageLoader {

    public ImagePickerLoader() {
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped with Uri.fromFile, so it is treated as a file on the device, and the
        // request follows the activity's lifecycle.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
