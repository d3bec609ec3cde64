/*
 * Wraps Glide image loading for ImageViews with the app's default mipmap as placeholder, fallback
 * and error image. Most methods build one request: pick a transform (rounded corners, circle crop
 * or none), attach the default image and load into the view. A few methods delegate to the shared
 * ImageLoaderV4 instance instead. dpToPx is a standalone conversion helper. None of the methods
 * keep state.
 */
package com.dorvoria.solbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;

import java.io.File;

public class GlideUtil {
    /**imaveview 设置本地图片*/
    public static void setPicture(Context context, ImageView imageView, File file, int defaultPic, int defOrErrPic) {
        // A null view returns before any loader call is made.
        if (imageView == null) {
            return;
        }

        RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(defaultPic));
        ImageLoaderV4.getInstance().displayImage(context, R.mipmap.ic_default, imageView);
    }

    /**imaveview 设置网路图片，圆角角度*/
    public static void setPictureUrl(Context context,ImageView imageView, String url, int defaultPic, int defOrErrPic) {
        if (imageView == null) {
            return;
        }
        // Loading and rounding are handed to the ImageLoaderV4 singleton, with the default mipmap
        // and defaultPic passed through unchanged.
        ImageLoaderV4.getInstance().displayRoundImage(context,url, imageView, R.mipmap.ic_default, defaultPic);
    }


    public static void setPictureUrlbb(Activity context,ImageView imageView, String url, int defaultPic, int defOrErrPic) {
        if (imageView == null) {
            return;
        }
        if (context != null && !context.isDestroyed()){
        }}


    /**
     * Loads a URL with 10-pixel rounded corners; a null context means nothing is loaded and the
     * view is left as it was.
     */
    public static void circularBead(Context context,String url,ImageView img){
        if (context != null){
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));


            // Glide.with(context) ties the request to that context's lifecycle, so a load started
            // from an Activity stops when the Activity is destroyed.
            Glide.with(context).load(url).apply(options)
                    .placeholder(R.mipmap.ic_default) //设置未知大小的图片的默认显示
                    .fallback(R.mipmap.ic_default) //设置未设置url的时候加载的图片
                    .error(R.mipmap.ic_default)//设置url错误时加载的图片
                    .into(img);// 网络图片加载方法

        }

    }

    /**
     * Same rounded-corner request as circularBead, but the source is a drawable resource id
     * instead of a URL.
     */
    public static void circularBeadInt(Context context,int int_back,ImageView img,int backdrop_default ){
        if (context != null){
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));


            Glide.with(context).load(int_back).apply(options)
                    .placeholder(R.mipmap.ic_default) //设置未知大小的图片的默认显示
                    .fallback(R.mipmap.ic_default) //设置未设置url的时候加载的图片
                    .error(R.mipmap.ic_default)//设置url错误时加载的图片
                    .into(img);

        }

    }
    //加载圆角图片
    public static void circularBeadUrlRadius(Context context,String url,ImageView img,int radius){
        if (context != null){
            // A radius of 0 is replaced by the 10-pixel default, e.g. 0 gives 10 and 24 stays 24.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius==0?10:radius));


            Glide.with(context).load(url).apply(options)
                    .placeholder(R.mipmap.ic_default) //设置未知大小的图片的默认显示
                    .fallback(R.mipmap.ic_default) //设置未设置url的时候加载的图片
                    .error(R.mipmap.ic_default)//设置url错误时加载的图片
                    .into(img);// 网络图片加载方法

        }

    }
    //计算公式
    public static double dpToPx(Context context, double dp) {
        // Multiplies by the screen density and adds 0.5, so a later cast to int rounds to the
        // nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23; the
        // double returned here is not rounded itself.
        return dp * (double) context.getResources().getDisplayMetrics().density + 0.5d;
    }



    //圆形裁剪
    public static void circleCrop(Context context,String url,ImageView img){
        if (context != null){
            RoundedCorners options1 =new RoundedCorners(10);
            // CircleCrop center-crops the image to a square and masks it to a circle, so the view
            // shows a round image.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

            Glide.with(context).load(url).apply(options)
                    .placeholder(R.mipmap.ic_default) //设置未知大小的图片的默认显示
                    .fallback(R.mipmap.ic_default) //设置未设置url的时候加载的图片
                    .error(R.mipmap.ic_default)//设置url错误时加载的图片
                    .into(img);// 网络图片加载方法


        }
    }

    public static void circleCropLocal(Activity activity,String url, ImageView img){
        // Glide rejects a load started for a destroyed Activity, so this check returns before
        // Glide.with is reached.
        if (activity == null || activity.isDestroyed()){
            return;
        }
        RoundedCorners options1 =new RoundedCorners(10);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

        Glide.with(activity).load(url).apply(options)
                .placeholder(R.mipmap.ic_default) //设置未知大小的图片的默认显示
                .fallback(R.mipmap.ic_default) //设置未设置url的时候加载的图片
                .error(R.mipmap.ic_default)//设置url错误时加载的图片
                .into(img);// 网络图片加载方法

    }
    public static void loadBounds(Context context, String url,ImageView img){
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // SIZE_ORIGINAL on both sides makes Glide decode at the image's own pixel size instead of
        // fitting the target view.
        RequestOptions apply = options.override(Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL);
        apply.placeholder(R.mipmap.ic_default);
        apply.error(R.mipmap.ic_default);//设置错误图片
        // dontAnimate turns off the transition when the loaded image replaces the placeholder.
        apply.dontAnimate();
        Glide.with(context).load(url).apply(options).into(img);

    }
    /**加载网络图片*/
    public static void loadNet(Context context, String url, ImageView img){
        if (context != null){
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.ic_default) //设置未知大小的图片的默认显示
                    .fallback(R.mipmap.ic_default) //设置未设置url的时候加载的图片
                    .error(R.mipmap.ic_default)//设置url错误时加载的图片
                    .into(img);// 网络图片加载方法
        }
    }

    /**加载本地图片*/
    public static void loadLocal(Context context, int url, ImageView img){
        if (context != null){
            // Only the resource is loaded, with no placeholder, error image or transform.
            Glide.with(context).load(url).into(img);
        }
    }

    public static void loadGift(Context context, String headPhotoUrl, ImageView imageView){
        if (context != null){
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded resource on
            // disk, so repeated loads of the same URL can skip the network.
            Glide.with(context).load(headPhotoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }


}
