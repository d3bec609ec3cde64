/*
 * Builds a WeChat image-share request around a poster bitmap. No sharing or network call happens
 * here.
 */
package com.dorvoria.skin.prester;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.skin.activity.InvitationPosterActivity;

/**
 * 邀请海报分享
 */
public class InvitationPosterPresenter extends XPresent<InvitationPosterActivity> {

    /**
     * 微信图片分享: isMoment true 为朋友圈, false 为好友
     */
    public ShareRequest getShareRequest(Context mContext, Bitmap bitmap, boolean isMoment) {
        // Title, content, platform and share type are fixed. Only the context, the bitmap and the
        // isMoment choice (1 or 0) differ between calls.
        return ShareRequest.newBuilder()
                .setTitle("肤镜")
                .setContent("肤镜")
                .setContext(mContext)
                .setPlatform("wechat")
                .setShareType(1)
                .setWechatShareType(isMoment ? 1 : 0)
                .setPicBitmap(bitmap)
                .build();
    }
}
