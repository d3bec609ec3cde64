/*
 * A bottom share dialog driven by an H5ActionEntity, whose action string picks the layout variant.
 * For poster actions, the poster is either decoded from an inline base64 string or loaded through
 * Glide into ivPoster. Taps on share targets pass the view id and either the poster bitmap or null
 * to the OnShareTypeListener; cancel dismisses, and the image-text button switches to image mode.
 * On dismiss, bitmaps gathered in bitmapList are recycled and the view bindings are released, so
 * the dialog's view fields are null afterwards.
 */
package com.dorvoria.baselibs.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.R2;
import com.dorvoria.baselibs.entity.H5ActionEntity;
import com.dorvoria.baselibs.entity.H5ParamsEntity;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public class BottomShareDialog extends AlertDialog {
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_share_to)
    TextView tvShareTo;
    @BindView(R2.id.tv_image_text_share)
    TextView tvImageTextShare;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.tv_wechat)
    TextView tvWechat;
    @BindView(R2.id.tv_moments)
    TextView tvMoments;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    /**
     * Must be set before a share tap, because taps are ignored while it is null.
     */
    private OnShareTypeListener listener;
    private Unbinder unbinder;
    /**
     * Set from the poster's scaled size in the Glide callback, then overwritten with the measured
     * size on each layout pass.
     */
    private int shareViewW;
    private int shareViewH;
    /**
     * Shared in image mode. While it is null, poster actions send nothing at all.
     */
    private Bitmap posterBitmap;
    private H5ActionEntity actionEntity;
    /**
     * Only base64-decoded posters are added here. Glide results are not added, so they are not
     * recycled on dismiss.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * true shows the poster and the save button; false hides the poster and shows the image-text
     * button instead.
     */
    private boolean isShareImage = true;

    public BottomShareDialog(Context context, H5ActionEntity actionEntity) {
        super(new ContextWrapper(context), R.style.CommonDialog);
        this.actionEntity = actionEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_share);
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
    }

    private void initView() {
        // With no entity or params, nothing is configured. The return also skips installing the
        // dismiss listener, so bitmaps are not recycled and bindings are not released.
        if (actionEntity == null || actionEntity.getParams() == null) {
            return;
        }

        switch (actionEntity.getAction()) {
            case "share_linkOrPoster":
            case "share_poster":
                // "share_poster" starts in image mode, while "share_linkOrPoster" starts in link
                // mode with the image-text button showing.
                isShareImage = "share_poster".equalsIgnoreCase(actionEntity.getAction());
                refreshShareTypeView();
                setSharePosterView();
                break;
            // Leaves only the share targets and the "share to" label, with both target labels set
            // to the empty string.
            case "wechat_share":
                tvWechat.setText("");
                tvMoments.setText("");
                tvShareTo.setVisibility(View.VISIBLE);
                tvImageTextShare.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }


        // Recycles bitmaps before unbinding. The unbinder is nulled so that a repeated dismiss
        // does not call unbind again, which would throw.
        setOnDismissListener(dialog -> {
            recycleAllBitmap();
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        });
    }


    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R2.id.tv_wechat, R2.id.tv_moments, R2.id.tv_save, R2.id.tv_cancel, R2.id.tv_image_text_share})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_image_text_share) {
            // A one-way switch; nothing in this class sets it back to false.
            isShareImage = true;
            refreshShareTypeView();
        } else {
            if (listener == null) {
                return;
            }
            // Actions other than these three send nothing.
            switch (actionEntity.getAction()) {
                case "wechat_share":
                    listener.onShare(view.getId(), null);
                    break;
                case "share_linkOrPoster":
                case "share_poster":
                    // This check covers link mode too, so a link share also waits for the poster
                    // to load.
                    if (posterBitmap == null) {
                        return;
                    }
                    if (isShareImage) {
                        listener.onShare(view.getId(), posterBitmap);
                    } else {
                        listener.onShare(view.getId(), null);
                    }
                    break;
            }
        }
    }

    /**
     * Image mode: poster visible, save shown, switch hidden. Link mode: the poster is INVISIBLE
     * and keeps its space, save is gone, and the switch is shown.
     */
    private void refreshShareTypeView() {
        ivPoster.setVisibility(isShareImage ? View.VISIBLE : View.INVISIBLE);
        tvImageTextShare.setVisibility(isShareImage ? View.GONE : View.VISIBLE);
        tvSave.setVisibility(isShareImage ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置海报
     */
    private void setSharePosterView() {
        H5ParamsEntity params = actionEntity.getParams();

        // Anything that is not a network URL is treated as a data URI, and the text after the
        // first comma is decoded as base64. With no comma, indexOf returns -1, so the whole string
        // is decoded.
        if (!StringUtils.isNetUrl(params.getPoster())) {
            posterBitmap = BitmapUtils.base64StrByBitmap(params.getPoster().substring(params.getPoster().indexOf(",") + 1));
            if (posterBitmap == null) {
                // If decoding fails, the default icon is shown instead. The null is still added to
                // bitmapList, and recycleAllBitmap skips it.
                ivPoster.setImageResource(R.mipmap.icon_default);
            } else {
                ivPoster.setImageBitmap(posterBitmap);
            }
            bitmapList.add(posterBitmap);
        } else {
            Glide.with(Utils.getContext()).asBitmap()
                    .load(params.getPoster())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The dialog may already have been dismissed and unbound when the load
                            // finishes; in that case the result is dropped.
                            if (ivPoster == null) {
                                return;
                            }
                            posterBitmap = resource;
                            // Scales the poster to a 280dp width while keeping its aspect ratio.
                            // For example, if 280dp is 840px and the image is 1080x1920, div =
                            // 840/1080 ≈ 0.7778 and the height is (int)(0.7778 × 1920) = 1493px.
                            shareViewW = DensityUtil.dip2px(Utils.getContext(), 280f);
                            double div = ArithUtils.div(shareViewW, resource.getWidth());
                            shareViewH = (int) ArithUtils.mul(div, resource.getHeight());
                            // Replaces ivPoster's layout params with RelativeLayout ones, centered
                            // horizontally at the computed size.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(shareViewW, shareViewH);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            ivPoster.setLayoutParams(layoutParams);
                            ivPoster.setImageBitmap(posterBitmap);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }

        //监听view完成后获取view的宽高
        ViewTreeObserver viewTreeObserver = ivPoster.getViewTreeObserver();
        // This listener is never removed, so it runs on every layout pass and overwrites the sizes
        // computed in the Glide callback.
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            shareViewW = ivPoster.getMeasuredWidth();
            shareViewH = ivPoster.getMeasuredHeight();
        });
    }

    public void setOnShareTypeListener(OnShareTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Skips null entries and bitmaps that are already recycled.
     */
    private void recycleAllBitmap() {
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * viewId identifies which target was tapped; bitmap is null for link or wechat_share shares.
     */
    public interface OnShareTypeListener {
        void onShare(int viewId, Bitmap bitmap);
    }

}
