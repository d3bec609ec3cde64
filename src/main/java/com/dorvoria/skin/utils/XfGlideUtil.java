/*
 * Loads images into an ImageView with Glide, and all the public overloads end in one of two paths.
 * loadResource builds its options inline, with disk caching off and transparent placeholders. The
 * loadNetwork overloads build options through setRequestOptions and pass them to the private
 * loadNetwork, which attaches a listener when one is given. Both paths trim String models and log
 * them. Both skip the load when the context is null or is a destroyed Activity. The options are
 * set as the request manager's defaults through setDefaultRequestOptions rather than applied to
 * the single request.
 */
package com.dorvoria.skin.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dorvoria.baselibs.imageloader.tranform.GlideCircleTransformation;
import com.dorvoria.skin.R;

public class XfGlideUtil {
    private static final String TAG = "XfGlideUtil";

    //加载背景图片
    public static void loadResource(Context context, ImageView imageView, Object object) {
        // A width and height of 0 mean no size override, and the image is center-cropped while the
        // memory cache is kept on.
        loadResource(context, imageView, object,0 , 0 ,false,false);
    }

    //加载背景图片,不缓存内存
    public static void loadResourceSkipMemoryCache(Context context, ImageView imageView, Object object) {
        loadResource(context, imageView, object,0 , 0 ,true,false);
    }

    //加载背景图片
    public static void loadResource(Context context, ImageView imageView, Object object,boolean isFitCenter) {
        loadResource(context, imageView, object,0 , 0 ,false,isFitCenter);
    }

    //加载背景图片
    public static void loadResource(Context context, ImageView imageView, Object object,int width,int height) {
        loadResource(context, imageView, object,width ,height ,false,false);
    }

    //加载背景图片,是否不缓存内存
    public static void loadResource(Context context, ImageView imageView, Object object,int width,int height,boolean isSkipMemoryCache) {
        loadResource(context, imageView, object,width ,height ,isSkipMemoryCache,false);
    }

    //加载背景图片
    public static void loadResource(Context context, ImageView imageView, Object object,int width,int height,boolean isSkipMemoryCache,boolean isFitCenter) {
        // Only String models are trimmed and logged; every other model type is passed to Glide
        // unchanged.
        if (object instanceof String){
            String url = (String) object;
            object = url.trim();
            Log.i(TAG, "XfGlideUtil -> loadNetwork -> url : "+ object);
        }
        RequestOptions requestOptions = new RequestOptions();
        // Disk caching is always off on this path, and the placeholder, error and fallback images
        // are all the transparent color, whatever flags are passed.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .fallback(R.color.transparent)
                .skipMemoryCache(isSkipMemoryCache);
        // The override applies only when both sides are positive; a call with 300 and 0, for
        // example, leaves sizing to Glide.
        if (width > 0 && height > 0){
            requestOptions.override(width,height);
        }
        if (isFitCenter){
            requestOptions.fitCenter();
        }else {
            requestOptions.centerCrop();
        }

        // The options are built first, but nothing is loaded when the context check fails, so the
        // view keeps whatever it showed before.
        if (!isContextValid(context)){
            return;
        }
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(object)
                .into(imageView);
    }



    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object) {
        // An errorplaceId of -1 makes setRequestOptions fall back to R.drawable.ic_default for the
        // error, placeholder and fallback images.
        loadNetwork(context, imageView, object,0, 0,-1 ,false);
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object, RequestListener requestListener) {
        loadNetwork(context, imageView, object,0, 0,-1 ,false, requestListener);
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object, int errorplaceId,RequestListener requestListener) {
        // Through the seven-argument overload, errorplaceId becomes the placeholder and fallback
        // image as well as the error image.
        loadNetwork(context, imageView, object,0, 0,errorplaceId ,false, requestListener);
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object,int errorplaceId) {
        loadNetwork(context, imageView, object,0, 0,errorplaceId ,false);
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object,int errorplaceId,boolean isFitCenter) {
        loadNetwork(context, imageView, object,0, 0 ,errorplaceId ,isFitCenter);
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object,int width,int height,int errorplaceId) {
        loadNetwork(context, imageView, object,width, height,errorplaceId,false);
    }


    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object,int width,int height,boolean isMemoryCache, RequestListener list) {
        // Here isMemoryCache picks the disk strategy inside setRequestOptions (DATA when true,
        // NONE when false), not the memory cache. The default ic_default images and centerCrop are
        // used.
        loadNetwork(context, imageView, object,list, setRequestOptions(isMemoryCache,width,height,-1,-1,false));
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object,int width,int height,int errorplaceId,boolean isFitCenter) {
        loadNetwork(context, imageView, object,width, height,errorplaceId,isFitCenter,null);
    }

    //加载网络图片
    public static void loadNetwork(Context context, ImageView imageView, Object object,int width,int height,int errorplaceId,boolean isFitCenter, RequestListener requestListener) {
        // Disk caching is always on along this chain, and the single errorplaceId is passed as
        // both the error and the placeholder id.
        loadNetwork(context, imageView, object,requestListener, setRequestOptions(true,width,height,errorplaceId,errorplaceId,isFitCenter));
    }


    //加载网络图片
    private static void loadNetwork(Context context, ImageView imageView, Object object,RequestListener requestListener, RequestOptions requestOptions) {
        if (object instanceof String){
            String url = (String) object;
            object = url.trim();
            Log.i(TAG, "XfGlideUtil -> loadNetwork -> url : "+ object);
        }
        if (!isContextValid(context)){
            return;
        }
        // The two branches differ only in whether a listener is attached, so a null listener is
        // never passed to Glide.
        if (requestListener != null){
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(object)
                    .listener(requestListener)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(object)
                    .into(imageView);
        }
    }

    //加载圆形图片
    public static void loadNetworkCircle(Context context, ImageView imageView, Object object) {
        // This uses the same defaults as a plain loadNetwork call, with disk caching on,
        // ic_default images and centerCrop. The circle transformation is then added to these
        // options.
        RequestOptions requestOptions = setRequestOptions(true,0,0,-1,-1,false);
        requestOptions.transform(new GlideCircleTransformation());
        loadNetwork(context, imageView, object,null, requestOptions);
    }

    private static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        // 非 Activity 的 Context（如 Application）视为有效
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        // Only a destroyed Activity is refused; an Activity that is finishing but not yet
        // destroyed still starts a load.
        return !activity.isDestroyed();
    }

    /**
     * Both errorPlace and placePlace use -1 to mean the default drawable, so any other value, 0
     * included, is passed to Glide as a resource id.
     */
    public static RequestOptions setRequestOptions(boolean isMemoryCache,int width,int height,int errorPlace,int placePlace,boolean isFitCenter){
        RequestOptions requestOptions = new RequestOptions();
        if (isMemoryCache){
            // DATA stores the fetched source data on disk, and NONE stores nothing, despite the
            // parameter's name.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        }else {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (width > 0 && height > 0){
            requestOptions.override(width,height);
        }
        //设置错误图片
        if (errorPlace != -1){
            requestOptions.error(errorPlace);
        }else {
            requestOptions.error(R.drawable.ic_default);
        }
        //设置占位图片
        if (placePlace != -1){
            requestOptions.placeholder(placePlace);
        }else {
            requestOptions.placeholder(R.drawable.ic_default);
        }

        // Glide shows the fallback when the model is null, and it uses the same id as the
        // placeholder.
        if (placePlace != -1){
            requestOptions.fallback(placePlace);
        }else {
            requestOptions.fallback(R.drawable.ic_default);
        }

        if (isFitCenter){
            requestOptions.fitCenter();
        }else {
            requestOptions.centerCrop();
        }
        return requestOptions;
    }

}
