/*
 * Fills a share layout with a product's title, description, price, market price and QR code, plus
 * the cached user's nickname and avatar. setViewData loads both images through ImageLoaderV4 and
 * does not notify anyone. setViewDataListener loads the product image and the avatar with Glide
 * and resizes the product ImageView to the screen width. It calls LoadSuccessListener once both
 * loads have finished, whether they succeeded or failed. Two one-element boolean flags, shared by
 * the Glide callbacks, track which loads are done. allImgHeight carries the scaled product image
 * height to the listener.
 */
package com.dorvoria.baselibs.widget.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.ShareViewBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.QRCodeUtils;
import com.dorvoria.baselibs.utils.StringUtils;

public class SharePosterView extends LinearLayout {
    private ImageView imgImg;
    private ImageView imgHeard;
    private ImageView imgCode;
    private TextView tvPrice;
    private TextView tvOldPrice;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvName;
    /**
     * Holds the scaled height of the product image. It stays 0 when that image fails to load.
     */
    private int allImgHeight = 0;

    private LinearLayout llItem;

    public SharePosterView(Context context) {
        this(context, null);
    }

    public SharePosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated directly into this view, so findViewById on this view finds its
        // children.
        LayoutInflater.from(context).inflate(R.layout.include_share_view, this);
        initView();
        initListener();
    }

    private void initView() {
        imgImg = findViewById(R.id.img_img);
        imgHeard = findViewById(R.id.img_heard);
        imgCode = findViewById(R.id.img_code);
        tvPrice = findViewById(R.id.tv_price);
        tvOldPrice = findViewById(R.id.tv_old_price);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvName = findViewById(R.id.tv_name);
        llItem = findViewById(R.id.ll_item);
    }

    public void setViewData(ShareViewBean item) {
        // If any of these views is missing from the layout, the method returns without changing
        // anything.
        if (tvSubTitle == null || tvName == null || tvTitle == null || tvOldPrice == null ||
                tvPrice == null || imgCode == null) {
            return;
        }
        if (item == null || item.getProductsDTO() == null) {
            return;
        }

        //标题
        tvTitle.setText(item.getProductsDTO().getName());
        tvSubTitle.setText(item.getProductsDTO().getDescription());
        tvPrice.setText(StringUtils.formatTwo(item.getProductsDTO().getPrice()));
        tvOldPrice.setText(StringUtils.formatTwo(item.getProductsDTO().getPrice_market()));
        // setFlags replaces every existing paint flag, leaving only strike-through and
        // anti-aliasing.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中间加横线
        // A market price of 0.00 or less hides the old price. For example, 0 hides it and 12.5
        // shows it.
        tvOldPrice.setVisibility(item.getProductsDTO().getPrice_market() <= 0.00 ? View.GONE : View.VISIBLE);
        //展示首页
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImgUrl(), imgImg);
        //ImageView 控件的宽高  生成二维码
        int imageSize = DensityUtil.dip2px(getContext(), 90);
        // The QR code is rendered as a square bitmap 90dp on each side.
        Bitmap qrcodeBit = QRCodeUtils.createQRCode(item.getQrCode(), imageSize, imageSize, null);
        imgCode.setImageBitmap(qrcodeBit);

        // The user comes from CacheHelper, not from the item. Without a cached user, the name and
        // avatar views keep their layout defaults.
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user != null && user.getUser_top() != null) {
            //用户
            tvName.setText(user.getUser_top().getNickname());
            //设置图片
            ImageLoaderV4.getInstance().displayImage(getContext(), user.getUser_top().getAvatar(), imgHeard);
        }
    }

    public void setViewDataListener(ShareViewBean item, LoadSuccessListener listener) {
        if (tvSubTitle == null || tvName == null || tvTitle == null || tvOldPrice == null ||
                tvPrice == null || imgCode == null) {
            return;
        }
        if (item == null || item.getProductsDTO() == null) {
            return;
        }
        // This is reset so that a failed product image load reports 0 rather than a height left
        // from an earlier call.
        allImgHeight =0;
        //标题
        final boolean[] isHeard = {false,};
        final boolean[] isImg = {false,};
        tvTitle.setText(item.getProductsDTO().getName());
        tvSubTitle.setText(item.getProductsDTO().getDescription());
        tvPrice.setText(StringUtils.formatTwo(item.getProductsDTO().getPrice()));
        tvOldPrice.setText(StringUtils.formatTwo(item.getProductsDTO().getPrice_market()));
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中间加横线
        tvOldPrice.setVisibility(item.getProductsDTO().getPrice_market() <= 0.00 ? View.GONE : View.VISIBLE);
        //展示首页
        Glide.with(getContext())
                .asBitmap()
                .load(item.getImgUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load still counts as finished, so the listener is called even
                        // without the product image.
                        isImg[0] = true;
                        if (isImg[0] == true && isHeard[0] == true) {
                            listener.loadSuccessListener(allImgHeight);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        isImg[0] = true;
                        // 获取图片的原始宽度和高度
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // 按屏幕宽度等比计算新的宽度和高度
                        int newWidth = getScreenWidth(getContext());
                        // Integer math keeps the aspect ratio. For example, an 800×600 image on a
                        // 1080px-wide screen gives 1080 × 600 / 800 = 810. Fractions are
                        // truncated.
                        int newHeight = (newWidth * height) / width;
                        // The cast assumes imgImg's parent is a LinearLayout, so its layout params
                        // are LinearLayout.LayoutParams.
                        LinearLayout.LayoutParams layoutParams = (LayoutParams) imgImg.getLayoutParams();
                        // 设置新的宽度和高度
                        layoutParams.width = newWidth;
                        layoutParams.height = newHeight;
                        // 将调整后的参数应用到 ImageView
                        imgImg.setLayoutParams(layoutParams);
                        // 设置 Bitmap 到 ImageView
                        imgImg.setImageBitmap(resource);

                        allImgHeight = newHeight;
                        // Whichever load finishes second sees both flags true and calls the
                        // listener.
                        if (isImg[0] == true && isHeard[0] == true) {
                            listener.loadSuccessListener(allImgHeight);
                        }
                    }
                });


        //ImageView 控件的宽高  生成二维码
        int imageSize = DensityUtil.dip2px(getContext(), 90);
        Bitmap qrcodeBit = QRCodeUtils.createQRCode(item.getQrCode(), imageSize, imageSize, null);
        imgCode.setImageBitmap(qrcodeBit);

        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user != null && user.getUser_top() != null) {
            //用户
            tvName.setText(user.getUser_top().getNickname());
            //设置图片
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(user.getUser_top().getAvatar())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed avatar load counts as finished, so the listener still
                            // fires.
                            isHeard[0] = true;
                            if (isImg[0] == true && isHeard[0] == true) {
                                listener.loadSuccessListener(allImgHeight);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            isHeard[0] = true;
                            // 设置 Bitmap 到 ImageView
                            imgHeard.setImageBitmap(resource);
                            if (isImg[0] == true && isHeard[0] == true) {
                                listener.loadSuccessListener(allImgHeight);
                            }
                        }

                    });
        } else {
            // With no cached user, there is no avatar to wait for. If the product image has
            // already loaded, the listener is called here.
            isHeard[0] = true;
            if (isImg[0] == true && isHeard[0] == true) {
                listener.loadSuccessListener(allImgHeight);
            }
        }
    }

    /**
     * Returns 0 for a null context. Otherwise it returns the display width in pixels.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }


    private void initListener() {
    }

    // 定义回调接口
    public interface LoadSuccessListener {
        /**
         * Receives the scaled product image height, or 0 when that image failed to load.
         */
        void loadSuccessListener(int allImgHeight);
    }
}
