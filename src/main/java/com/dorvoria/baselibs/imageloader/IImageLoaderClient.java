/*
 * Declares the image loading contract the rest of the program calls: each operation receives a
 * source (a URL string, a drawable resource id, or a full-size URL plus a thumbnail URL or size
 * multiplier), a target ImageView or a listener, and options such as error and loading
 * placeholders, center crop, blur radius and sampling, circle border, corner radius, caching and
 * transitions. Nearly every display operation is overloaded on its lifecycle scope (Context,
 * Activity or Fragment), so the caller picks the host a request belongs to. Option parameters are
 * Glide types (DiskCacheStrategy, TransitionOptions, Transformation, BitmapTransformation), which
 * ties any implementation to Glide's request model. Beside display, the contract covers clearing
 * memory and disk caches, clearing the request on one ImageView, pausing and resuming requests,
 * and reading a cached Bitmap.
 */
package com.dorvoria.baselibs.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorvoria.baselibs.imageloader.listener.IGetBitmapListener;
import com.dorvoria.baselibs.imageloader.listener.IGetDrawableListener;
import com.dorvoria.baselibs.imageloader.listener.IImageLoaderListener;
import com.dorvoria.baselibs.imageloader.listener.ImageSize;
import com.dorvoria.baselibs.imageloader.okhttp.OnGlideImageViewListener;
import com.dorvoria.baselibs.imageloader.okhttp.OnProgressListener;

import java.io.File;

/**
 * 图片加载
 */
public interface IImageLoaderClient {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView);

    /**
     * 加载图片
     */
    void displayImage(Context context, int resourceId, ImageView imageView);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, int errorId);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, boolean isCenterCrop);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, int errorId, boolean isCenterCrop);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, IImageLoaderListener listener);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, int errorId, IImageLoaderListener listener);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, int errorId, ImageSize imageSize);

    /**
     * 加载图片
     */
    void displayImage(Context context, String url, ImageView imageView, int errorId, BitmapTransformation bitmapTransformation);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView, int errorId);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView, int errorId, boolean isCenterCrop);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView, IImageLoaderListener listener);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView, int errorId, IImageLoaderListener listener);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView, int errorId, ImageSize imageSize);

    /**
     * 加载图片
     */
    void displayImage(Fragment fragment, String url, ImageView imageView, int errorId, BitmapTransformation bitmapTransformation);

    /**
     * 加载图片
     */
    void disPlayImageProgressByOnProgressListener(Context context, String url, ImageView imageView, int errorId, int loadingId, OnProgressListener listener);

    /**
     * 加载图片
     */
    void disPlayImageProgressByOnProgressListener(Activity activity, String url, ImageView imageView, int errorId, int loadingId, OnProgressListener listener);

    /**
     * 加载图片
     */
    void disPlayImageProgressByOnProgressListener(Fragment fragment, String url, ImageView imageView, int errorId, int loadingId, OnProgressListener listener);

    /**
     * 加载图片
     */
    void disPlayImageProgress(Context context, String url, ImageView imageView, int errorId, int loadingId, OnGlideImageViewListener listener);

    /**
     * 加载图片
     */
    void disPlayImageProgress(Activity activity, String url, ImageView imageView, int errorId, int loadingId, OnGlideImageViewListener listener);

    /**
     * 加载图片
     */
    void disPlayImageProgress(Fragment fragment, String url, ImageView imageView, int errorId, int loadingId, OnGlideImageViewListener listener);

    /**
     * 加载图片
     */
    void displayBlurImage(Context context, String url, ImageView mImageView, int radius, int sampling);

    /**
     * 加载图片
     */
    void displayBlurImage(Fragment fragment, String url, ImageView mImageView, int radius, int sampling);

    /**
     * 加载图片
     */
    void displayBlurImage(Context context, int resourceId, ImageView mImageView, int radius);

    /**
     * 加载图片
     */
    void displayBlurImage(Context context, String uri, int radius, IGetDrawableListener getDrawableListener);

    /**
     * 根据 DiskCacheStrategy加载图片
     */
    void displayImageByDiskCacheStrategy(Context context, String url, DiskCacheStrategy diskCacheStrategy, ImageView imageView);

    /**
     * 根据 DiskCacheStrategy加载图片
     */
    void displayImageByDiskCacheStrategy(Activity activity, String url, DiskCacheStrategy diskCacheStrategy, ImageView imageView);

    /**
     * 根据 DiskCacheStrategy加载图片
     */
    void displayImageByDiskCacheStrategy(Fragment fragment, String url, DiskCacheStrategy diskCacheStrategy, ImageView imageView);

    /**
     * 根据 TransitionOptions加载图片
     */
    void displayImageByTransition(Context context, String url, TransitionOptions transitionOptions, ImageView imageView);

    /**
     * 根据 TransitionOptions加载图片
     */
    void displayImageByTransition(Activity activity, String url, TransitionOptions transitionOptions, ImageView imageView);

    /**
     * 根据 TransitionOptions加载图片
     */
    void displayImageByTransition(Fragment fragment, String url, TransitionOptions transitionOptions, ImageView imageView);

    /**
     * 禁止硬解码
     */
    void disPlayImagedisallowHardwareConfig(Context context, String url, ImageView imageView);

    /**
     * 禁止硬解码
     */
    void disPlayImagedisallowHardwareConfig(Activity activity, String url, ImageView imageView);

    /**
     * 禁止硬解码
     */
    void disPlayImagedisallowHardwareConfig(Fragment fragment, String url, ImageView imageView);

    /**
     * 缩略图
     */
    void displayImageThumbnail(Context context, String urlFullSize, String urlThumbnail, int errorId, ImageView imageView);

    /**
     * 缩略图
     */
    void displayImageThumbnail(Activity activity, String urlFullSize, String urlThumbnail, int errorId, ImageView imageView);

    /**
     * 缩略图
     */
    void displayImageThumbnail(Fragment fragment, String urlFullSize, String urlThumbnail, int errorId, ImageView imageView);

    /**
     * 缩略图
     */
    void displayImageThumbnail(Context context, String urlFullSize, float sizeMultiplier, ImageView imageView);

    /**
     * 缩略图
     */
    void displayImageThumbnail(Activity activity, String urlFullSize, float sizeMultiplier, ImageView imageView);

    /**
     * 缩略图
     */
    void displayImageThumbnail(Fragment fragment, String urlFullSize, float sizeMultiplier, ImageView imageView);

    /**
     * 只从缓存加载图
     */
    void disPlayImageOnlyRetrieveFromCache(Context context, String url, ImageView imageView);

    /**
     * 只从缓存加载图
     */
    void disPlayImageOnlyRetrieveFromCache(Activity activity, String url, ImageView imageView);

    /**
     * 只从缓存加载图
     */
    void disPlayImageOnlyRetrieveFromCache(Fragment fragment, String url, ImageView imageView);

    /**
     * 禁止缓存
     */
    void disPlayImageSkipMemoryCache(Context context, String url, ImageView imageView, boolean skipMemoryCache, boolean skipDiskCache);

    /**
     * 禁止缓存
     */
    void disPlayImageSkipMemoryCache(Activity activity, String url, ImageView imageView, boolean skipMemoryCache, boolean skipDiskCache);

    /**
     * 禁止缓存
     */
    void disPlayImageSkipMemoryCache(Fragment fragment, String url, ImageView imageView, boolean skipMemoryCache, boolean skipDiskCache);

    /**
     * 校验失败加载另外一张图
     */
    void disPlayImageErrorReload(Context context, String url, String errorUrl, ImageView imageView);

    /**
     * 校验失败加载另外一张图
     */
    void disPlayImageErrorReload(Activity activity, String url, String errorUrl, ImageView imageView);

    /**
     * 校验失败加载另外一张图
     */
    void disPlayImageErrorReload(Fragment fragment, String url, String errorUrl, ImageView imageView);

    /**
     * 加载圆形格式图片
     */
    void displayCircleImage(Context context, String url, ImageView imageView, int borderWidth);

    /**
     * 加载圆形格式图片
     */
    void displayCircleImage(Fragment fragment, String url, ImageView imageView, int borderWidth);

    /**
     * 加载圆角格式图片
     */
    void displayRoundImage(Context context, String url, ImageView imageView, int radius, int marginDp);

    /**
     * 加载圆角格式图片
     */
    void displayRoundImage(Fragment fragment, String url, ImageView imageView, int radius, int marginDp);

    /**
     * 加载图片
     */
     void displayImageInResource(Context context, int resourceId, ImageView imageView, int error);

    /**
     * 加载图片
     */
     void displayImageInResourceTransform(Context context, int resourceId, ImageView imageView, Transformation transformation, int error);

    /**
     * 加载图片
     */
    void displayImageInResourceTransform(Activity activity, int resourceId, ImageView imageView, Transformation transformation, int error);

    /**
     * 加载图片
     */
    void displayImageInResource(Context context, int resourceId, ImageView imageView, BitmapTransformation options);

    /**
     * 加载图片
     */
    void displayImageInResource(Context context, int resourceId, ImageView imageView);

    /**
     * 加载图片
     */
     void displayImageInResource(Context context, int resourceId, ImageView imageView, int error, BitmapTransformation bitmapTransformation);

    /**
     * 加载图片
     */
    void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView, int error);

    /**
     * 加载图片
     */
    void displayImageInResourceTransform(Fragment fragment, int resourceId, ImageView imageView, Transformation transformation, int error);

    /**
     * 加载图片
     */
    void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView, BitmapTransformation options);

    /**
     * 加载图片
     */
    void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView);

    /**
     * 加载图片
     */
    void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView, int error, BitmapTransformation bitmapTransformation);


    /**
     * 加载图片
     */
    void displayImageByNet(Context context, String url, ImageView imageView, int error, Transformation transformation);

    /**
     * 加载图片
     */
    void displayImageByNet(Fragment fragment, String url, ImageView imageView, int error, Transformation transformation);

    /**
     * 加载图片
     */
    void displayImageByNet(Activity activity, String url, ImageView imageView, int error, Transformation transformation);

    /**
     * 加载图片
     */
    void displayGif(Context context, String url, ImageView imageView);

    /**
     * 清除所有的图片内存缓存
     */
    void clearMemoryCache(Context context);

    /**
     * 清除所有的图片缓存
     */
    void clearDiskCache(Context context);

    /**
     * 清除请求下载的
     */
    void clear(Context context, ImageView imageView);

    /**
     * 清除请求下载的
     */
    void clear(Fragment fragment, ImageView imageView);

    /**
     * 清除请求下载的
     */
    void clear(Activity activity, ImageView imageView);

    /**
     * 所有请求下载的
     */
    void destroy(Context context);

    /**
     * 图片缓存地址
     */
    File getCacheDir(Context context);

    /**
     * Starts a pause/resume pair scoped to a Context; its counterpart is
     * glideResumeRequests(Context), and the caller should resume through the same overload type it
     * paused with, since each scope type has its own pair.
     */
    void glidePauseRequests(Context context);

    /**
     * Counterpart of the Context pause above; what resuming a scope that was never paused does is
     * left to the implementation.
     */
    void glideResumeRequests(Context context);

    /**
     * Activity-scoped pause, so the requests addressed are those tied to this Activity rather than
     * those reached through a plain Context; resume with glideResumeRequests(Activity).
     */
    void glidePauseRequests(Activity activity);

    /**
     * Resumes requests paused through glideResumeRequests' Activity sibling; mixing scope types
     * between pause and resume may address different request sets.
     */
    void glideResumeRequests(Activity activity);

    /**
     * Fragment-scoped pause, the narrowest of the three scopes; resume with
     * glideResumeRequests(Fragment) on the same fragment.
     */
    void glidePauseRequests(Fragment fragment);

    /**
     * Counterpart of the Fragment pause above; calling it on a different fragment does not name
     * the same scope.
     */
    void glideResumeRequests(Fragment fragment);

    /**
     * Synchronous lookup: the Bitmap is handed back as the return value on the calling thread, so
     * the caller gets no callback and must handle whatever the implementation returns when url is
     * not in the cache.
     */
    Bitmap getBitmapFromCache(Context context, String url);

    /**
     * Listener form of the same lookup: the result reaches the caller through IGetBitmapListener
     * instead of a return value, so code after this call should not rely on the bitmap already
     * being available.
     */
    void getBitmapFromCache(Context context, String url, IGetBitmapListener iGetBitmapListener);
}
