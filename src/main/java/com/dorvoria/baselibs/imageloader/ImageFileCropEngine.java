/*
 * Supplies the crop step for the picture selector: onStartCrop builds uCrop options, installs a
 * Glide-backed image engine for uCrop's previews and bitmaps, and launches the crop screen from a
 * fragment. The colors it uses depend on shared state: selectorStyle is only created and filled
 * when getPictureStyle is called, and buildOptions reads it on every crop. If getPictureStyle runs
 * before onStartCrop, toolbar colors come from that style; otherwise fixed grey and white defaults
 * are used. Cropped files go to a "Sandbox" folder under the app's external files directory.
 */
package com.dorvoria.baselibs.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.StyleUtils;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.Utils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

/**
 * Crop engine whose aspect ratio and style can be tuned by subclasses or callers before a crop
 * starts.
 */
public class ImageFileCropEngine implements CropFileEngine {

    /**
     * Stays null until getPictureStyle first runs; buildOptions picks its color branch on whether
     * this is null.
     */
    private PictureSelectorStyle selectorStyle;
    /**
     * Default 3:4 ratio, read by buildOptions on every crop so a subclass or caller can change it
     * beforehand.
     */
    protected float aspectRatioX = 3, aspectRatioY = 4;

    /**
     * Lazily creates and fills the style once, so later calls return the same configured instance
     * and any changes made to it.
     */
    public PictureSelectorStyle getPictureStyle() {
        if (selectorStyle == null) {
            selectorStyle = new PictureSelectorStyle();
            setPictureStyle(selectorStyle);
        }
        return selectorStyle;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                            ArrayList<String> dataSource, int requestCode) {
        // Options are rebuilt per crop, so the current aspect ratio and selectorStyle are what
        // take effect.
        UCrop.Options options = buildOptions();
        // dataSource carries the list of paths for multiple crop, which pairs with
        // isForbidSkipMultipleCrop set in buildOptions.
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Skips the load when ImageLoaderUtils.assertValidRequest rejects the context,
                // leaving the ImageView unchanged.
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Preview images are decoded at a fixed 180 by 180 override instead of full size.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight,
                                  OnCallbackListener<Bitmap> call) {
                // Decodes at most maxWidth by maxHeight as uCrop requests; unlike the loader
                // above, this one has no context check.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A cleared load still reports to uCrop, with null, so the callback is
                        // invoked whether or not a bitmap was delivered.
                        if (call != null) {
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment is attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

    /**
     * 构建相关属性配置
     */
    private UCrop.Options buildOptions() {
        // Fixed behaviour first, then colors chosen by three cases: style present with a nonzero
        // status bar color, style present with zero (no colors set here), or no style (grey and
        // white defaults).
        UCrop.Options options = new UCrop.Options();

        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        // The dimmed layer outside the crop frame is circular, while withAspectRatio below sets
        // the initial frame shape.
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(aspectRatioX, aspectRatioY);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(true);
        options.isDarkStatusBarBlack(true);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);

        if (selectorStyle != null) {
            // A status bar color of 0 skips all color settings in this branch, leaving uCrop's own
            // defaults.
            if (selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
                SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
                boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
                int statusBarColor = mainStyle.getStatusBarColor();
                options.isDarkStatusBarBlack(isDarkStatusBarBlack);
                // When StyleUtils accepts the color, status bar and toolbar share it; otherwise
                // both fall back to grey.
                if (StyleUtils.checkStyleValidity(statusBarColor)) {
                    options.setStatusBarColor(statusBarColor);
                    options.setToolbarColor(statusBarColor);
                } else {
                    options.setStatusBarColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_grey));
                    options.setToolbarColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_grey));
                }
                // Title text color drives the toolbar widget color, with white as the fallback.
                TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
                if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                    options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
                } else {
                    options.setToolbarWidgetColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_white));
                }
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_white));
        }
        return options;
    }

    /**
     * 沙盒目录
     */
    private String getSandboxPath() {
        // Creates the folder on first use; the returned path ends with a separator so uCrop can
        // append file names directly.
        File externalFilesDir = Utils.getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }


    /**
     * Fills the style passed in instead of assigning the field, replacing its title, bottom bar
     * and main sub-styles entirely, so earlier changes to those sub-styles are lost.
     */
    public void setPictureStyle(PictureSelectorStyle selectorStyle) {
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText("完成");
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // Gallery item size is given in dp and converted to pixels for the screen density.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(Utils.getContext(), 52));
        selectMainStyle.setPreviewSelectText("选择");
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(Utils.getContext(), 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        // Format takes two integers, for example 2 selected of 9 allowed gives "完成(2/9)".
        selectMainStyle.setSelectText("完成(%1$d/%2$d)");
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText("预览");
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        // One integer is substituted, for example 2 selected gives "预览(2)".
        bottomNavBarStyle.setBottomPreviewSelectText("预览(%1$d)");
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(Utils.getContext(), R.color.ps_color_white));


        // Sub-styles are attached last, after each is fully configured.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
    }
}
