/*
 * Shares web links and images through ShareAction, either straight to one platform or through a
 * share board. The constructor performs the same static SDK and platform setup as
 * UMengLoginHelper, so an instance must exist before any share call. Each method builds a UMWeb or
 * UMImage tied to the stored activity, attaches the caller's UMShareListener and then calls
 * share() to post directly or open() to show the board.
 */
package com.gallefen.umengshare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class UMengShareHelper {

    private Activity activity;
    public UMengShareHelper(Activity activity){
        this.activity = activity;

        UMConfigure.init(activity, AppConfig.UMENG_APP_KEY, "umeng", 1, "");
        UMConfigure.setLogEnabled(true);
        Config.isJumptoAppStore = true;

        PlatformConfig.setWeixin(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET);
        PlatformConfig.setQQZone(AppConfig.QQ_APP_ID, AppConfig.QQ_APP_KEY);
    }

    /**
     * Posts a link card straight to share_media; the thumbnail is built from the thumb string. A
     * null literal for thumb is ambiguous with the Bitmap overload below and needs a cast.
     */
    public void share(String title,String description,String weblink,String thumb,SHARE_MEDIA share_media, UMShareListener shareListener){
        UMWeb web = new UMWeb(weblink);                         //链接地址
        web.setThumb(new UMImage(activity, thumb));              //封面位图
        web.setTitle(title);                                     //标题
        web.setDescription(description);                            //描述
        new ShareAction(activity).withMedia( web ).setPlatform( share_media ).setCallback( shareListener).share();
    }

    /**
     * Same as the string-thumb version, but the card's thumbnail comes from a Bitmap.
     */
    public void share(String title,String description,String weblink,Bitmap thumb,SHARE_MEDIA share_media, UMShareListener shareListener){
        UMWeb web = new UMWeb(weblink);                         //链接地址
        web.setThumb(new UMImage(activity, thumb));              //封面位图
        web.setTitle(title);                                     //标题
        web.setDescription(description);                            //描述
        new ShareAction(activity).withMedia( web ).setPlatform( share_media ).setCallback( shareListener).share();
    }


    /**
     * The image serves as its own thumbnail, and SCALE compression is used instead of the QUALITY
     * style the uri overload picks.
     */
    public void share(Bitmap bitmap,SHARE_MEDIA share_media, UMShareListener shareListener){
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(image);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        new ShareAction(activity).withMedia( image ).setPlatform( share_media ).setCallback( shareListener).share();
    }


    /**
     * Shares one image built from a string; calling with a null literal clashes with the Bitmap
     * overload and needs a cast.
     */
    public void share(String uri,SHARE_MEDIA share_media, UMShareListener shareListener){
        UMImage image = new UMImage(activity, uri);//网络图片
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity).withMedia( image ).setPlatform( share_media ).setCallback( shareListener).share();
    }

    /**
     * One UMImage is built per string, in list order, and all are sent together with withMedias;
     * an empty list sends an empty array and a null list throws NullPointerException.
     */
    public void shareMultiImage(ArrayList<String>  uris,SHARE_MEDIA share_media, UMShareListener shareListener){
        UMImage[] image = new UMImage[uris.size()];
        for (int i=0;i<uris.size();i++){
            image[i] = new UMImage(activity, uris.get(i));//网络图片
        }
        new ShareAction(activity).withMedias( image ).setPlatform( share_media ).setCallback( shareListener).share();
    }


    /**
     * Opens the share board (WeChat and WeChat Moments) for a web link; the thumbnail is skipped when empty.
     */
    public void openShareBoardWithUrl(String title,String description,String weblink,String thumb,boolean high_quality, UMShareListener shareListener){
        // high_quality only matters when a thumbnail is set; with no thumb the card goes out
        // without one and the flag is ignored.
        UMWeb web = new UMWeb(weblink);                         //链接地址
        if(thumb != null && !thumb.equals("")){
            UMImage umImage = new UMImage(activity, thumb);
            if(high_quality){
                umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            }
            web.setThumb(umImage);              //封面位图
        }
        web.setTitle(title);                                     //标题
        web.setDescription(description);                            //描述
        // open() shows a board limited to WeChat and WeChat Moments instead of posting directly,
        // so the platform is picked by the user.
        new ShareAction(activity)
                .withMedia( web )
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback( shareListener)
                .open();
    }

    /**
     * Like openShareBoardWithUrl, but the thumbnail always comes from a Bitmap with no null or
     * empty check, and Facebook is added ahead of the two WeChat targets on the board.
     */
    public void openShareBoardWithBitMapUrl(String title, String description,
                                            String weblink, Bitmap bitmap, UMShareListener shareListener){
        UMWeb web = new UMWeb(weblink);
        web.setThumb(new UMImage(activity, bitmap));              //封面
        web.setTitle(title);                                     //标题
        web.setDescription(description);                            //描述
        new ShareAction(activity)
                .withMedia( web )
                .setDisplayList(SHARE_MEDIA.FACEBOOK,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback( shareListener)
                .open();
    }
}
