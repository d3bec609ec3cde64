/*
 * A bottom dialog that shares goods either as a WeChat web link or as a picture. The visibility of
 * the cl_download_info area acts as a mode switch: while it is GONE, the friend and moments
 * buttons send a link through ShareManager, and the picture button only reveals that area.
 * showDownloadInfo fills the area once with goods, user and QR data. Once the area is visible,
 * every button goes through a storage permission request, and the share bitmap is taken from the
 * rendered view or from the long poster file saved in posterPath. setInfo and setUserInfo must be
 * called before the buttons can do anything useful.
 */
package com.dorvoria.solbenix.dialog;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.QRCodeUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.poster.DrawLongPicture;
import com.dorvoria.baselibs.widget.poster.LongPosterBean;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.BitmapUtils;
import com.dorvoria.solbenix.utils.DimensUtils;

import java.util.List;

/**
 * 分享弹窗
 */
public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * The FragmentActivity passed to the constructors, kept unwrapped because XXPermissions and
     * ShareRequest are given this reference, not the wrapped context handed to the superclass.
     */
    private FragmentActivity context;
    private View shareView;
    /**
     * Last measured size of shareView, updated by the global layout listener; both stay 0 until
     * the first layout pass and are used by getShareBitmap to render the view.
     */
    private int shareViewW, shareViewH;
    private GoodsDetailsEntity goodsInfo;
    private UserProfileEntity userInfoResponse;
    /**
     * Set after the first full fill of the poster area, so later showDownloadInfo calls only
     * toggle visibility and labels and never reload goods or user data.
     */
    private boolean hasInit;
    private boolean isYinliu = false; //是否是饮流行业图片
    /**
     * Empty until createPosterView succeeds; once set, getShareBitmap decodes this file instead of
     * rendering the layout.
     */
    private String posterPath;//竖版长图地址
    /**
     * While true, a picture-button tap in poster mode is ignored; it is set just before
     * downloadPicture and cleared only in createPosterView's success and failure callbacks.
     */
    private boolean isLoading = false;
    private ShareManager shareManager;

    public ShareDialog(FragmentActivity context) {
        super(new ContextWrapper(context));
        this.context = context;
    }

    /**
     * isYinliu switches the poster to the image-only layout (cl_info hidden, iv_yin sized to the
     * image) and makes saving build a long poster.
     */
    public ShareDialog(FragmentActivity context, boolean isYinliu) {
        super(new ContextWrapper(context));
        this.context = context;
        this.isYinliu = isYinliu;
    }

    @Override
    protected void initView() {
        super.initView();
        setDialogStyle();
        addListener();
        // The manager is obtained here so that shareUrl, which uses this field, has it before any
        // click can reach it.
        shareManager = ShareManager.getInstance();
        shareManager.initHandler();
    }

    /**
     * 设置dialog样式
     */
    private void setDialogStyle() {
        //去背景
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        //设置横向全屏
        getWindow().setLayout(-1, -1);
        // 点击外部可消失
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    private void addListener() {
        // Kept in a field because onClick reads its visibility to decide between link sharing and
        // picture handling.
        shareView = safeRequestViewById(R.id.cl_download_info);    // 分享的布局

        TextView tvWechat = (TextView) findViewById(R.id.tv_share_wechat);
        TextView tvMoments = (TextView) findViewById(R.id.tv_share_moments);
        TextView tvPicture = (TextView) findViewById(R.id.tv_share_picture);

        tvWechat.setOnClickListener(this::onClick);
        tvMoments.setOnClickListener(this::onClick);
        tvPicture.setOnClickListener(this::onClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.rl_dis).setOnClickListener(this::onClick);
        // Runs on every layout pass, so the stored size always matches the latest layout,
        // including after the area switches from GONE to visible.
        shareView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {//获取宽高
            shareViewW = shareView.getMeasuredWidth();
            shareViewH = shareView.getMeasuredHeight();
        });
    }

    /**
     * Needs both goods and user data; otherwise it toasts and keeps the dialog open. The dialog is
     * dismissed before the share request is built, and isTimeline picks moments over a chat
     * session.
     */
    private void shareUrl(boolean isTimeline) {
        if (userInfoResponse == null || goodsInfo == null) {
            ToastUtils.showLongToast("分享内容为空");
            return;
        }
        dismiss();

        ShareRequest.Builder builder = ShareRequest.newBuilder()
                .setTitle(getShareTitle())
                .setContent(getShareContent())
                .setContext(context)
                .setWechatShareType(isTimeline ? ShareRequest.WECHAT_SHARE_TYPE_TIMELINE : ShareRequest.WECHAT_SHARE_TYPE_SESSION)
                .setPlatform("wechat")
                .setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicUrl(goodsInfo.getImage())
                .setWebPageUrl(goodsInfo.getShare_product_url())
                .setCallback(item -> {
                    KLog.i("TAG", "--> " + item.msg);
                });
        shareManager.share(builder.build());
    }

    /**
     * showType 0 shares the picture to a WeChat friend, 1 to moments, and any other value saves
     * it; nothing happens unless every requested permission is granted.
     */
    private void requestPermission(int showType) {
        XXPermissions.with(context)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")//过渡版
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        switch (showType) {
                            case 0: // 微信好友分享
                                shareImageToWeChat(false);
                                break;
                            case 1: // 朋友圈
                                shareImageToWeChat(true);
                                break;
                            default: // 保存图片
                                // Saving goes ahead only when isFastClick returns true.
                                // prepareDownloadPicture then requests the same permission a
                                // second time before it saves.
                                if (FastClickHelper.isFastClick()) {
                                    prepareDownloadPicture(isYinliu);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // An ordinary denial does nothing; only a permanent denial opens the app's
                        // permission settings.
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    //    进入设置 弹框
    private void showGetPermissionsDialog(int type) {
        // The button opens the system permission page using the application context, then closes
        // this dialog.
        GetPermissionsDialog dialog = new GetPermissionsDialog(getContext(), type);
        dialog.setOnClickListener(v -> {
            SystemUtils.jumpPermissionPage(Utils.getContext());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 分享标题
     */
    private String getShareTitle() {
        String title = "魔介";
        if (userInfoResponse == null || goodsInfo == null) {
            return title;
        }
        BasicUserEntity userInfo = userInfoResponse.getUser_top();
        title = (userInfo.getNickname() + "向您推荐了" + goodsInfo.getName());
        return title;
    }

    /**
     * Uses the goods description only when it is non-empty; a null or empty description keeps the
     * default text.
     */
    private String getShareContent() {
        String shareContent = "魔介";
        if (userInfoResponse == null || goodsInfo == null) {
            return shareContent;
        }
        if (!StringUtils.isEmpty(goodsInfo.getDescription())) {
            shareContent = goodsInfo.getDescription();
        }
        return shareContent;
    }

    /**
     * 设置商品信息，准备好分享的数据, 用于创建分享图片
     */
    public void setInfo(GoodsDetailsEntity info) {
        // A null argument is ignored, so the previous goods stay. Once hasInit is true, a new
        // value reaches link sharing but no longer refreshes the poster views.
        if (info == null) {
            return;
        }
        goodsInfo = info;
    }

    /*
     * 设置用户信息，准备好分享的数据
     */
    public void setUserInfo(UserProfileEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        userInfoResponse = userInfo;
    }

    /**
     * 显示下载相关信息，如：二维码
     *
     * @param show 是否显示
     */
    private void showDownloadInfo(boolean show, boolean isYinliu) {
        // Toggles the poster area and relabels the picture button between save and picture-share.
        // The first call with show true and goods present also fills the poster views.
        safeRequestViewById(R.id.cl_download_info).setVisibility(show ? View.VISIBLE : View.GONE);
        TextView tvPicture = (TextView) findViewById(R.id.tv_share_picture);
        LinearLayout cl_info = (LinearLayout) findViewById(R.id.cl_info);// 下载参数、二维码布局
        // The info row holding the price, avatar and QR code is hidden in isYinliu mode, although
        // its views are still filled below.
        cl_info.setVisibility(isYinliu ? View.GONE : View.VISIBLE);
        tvPicture.setCompoundDrawablesWithIntrinsicBounds(0, show ? R.mipmap.icon_download : R.mipmap.icon_share_picture, 0, 0);
        tvPicture.setText(show ? "保存图片" : "图文分享");
        // If goodsInfo is still null, hasInit stays false, so a later call fills the views once
        // data is present.
        if (!show || hasInit || goodsInfo == null) {
            return;
        }
        ((TextView) safeRequestViewById(R.id.tv_desc)).setText(goodsInfo.getDescription());
        ((TextView) safeRequestViewById(R.id.tv_price)).setText(StringUtils.formatTwo(goodsInfo.getPrice()));

        TextView tv_price_market = (TextView) safeRequestViewById(R.id.tv_price_market);
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   // 中划线
        tv_price_market.setText(StringUtils.formatTwo(goodsInfo.getPrice_market()));
        // The struck-through market price is hidden when it is zero or negative, though its text
        // is still set first.
        if (goodsInfo.getPrice_market() <= 0) {
            tv_price_market.setVisibility(View.GONE);
        }
        // The avatar, nickname and QR code are filled only when user data exists; if it is added
        // after hasInit is set, they are never filled.
        if (userInfoResponse != null) {
            BasicUserEntity user_top = userInfoResponse.getUser_top();
            ImageView iv_head = (ImageView) safeRequestViewById(R.id.iv_head);
            ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user_top.getAvatar(), iv_head, R.mipmap.icon_default_circle);
            ((TextView) safeRequestViewById(R.id.tv_user_name)).setText(user_top.getNickname());

            ImageView iv_qr_code = (ImageView) safeRequestViewById(R.id.iv_qr_code);
            // The QR bitmap is a 70dp square that encodes the goods share URL, the same URL
            // shareUrl uses as the web page.
            int qrCodeW = DimensUtils.dp2px(getContext(), 70);
            int qrCodeH = qrCodeW;
            Bitmap qrCodeBitmap = QRCodeUtils.createQRCode(goodsInfo.getShare_product_url(), qrCodeW, qrCodeH, null);
            iv_qr_code.setImageBitmap(qrCodeBitmap);
        }
        ((TextView) safeRequestViewById(R.id.tv_name)).setText(goodsInfo.getName());
        //非饮流行业
        if (!isYinliu) {
            ImageView iv_picture = (ImageView) safeRequestViewById(R.id.iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), goodsInfo.getImage(), iv_picture);
        } else {//饮流行业专用
            ImageView iv_yin = (ImageView) safeRequestViewById(R.id.iv_yin);
            iv_yin.setVisibility(View.VISIBLE);
            // Loads a raw bitmap, skipping the memory cache and preferring RGB_565 (2 bytes per
            // pixel), so the view height can be computed from the image's real size.
            GlideApp.with(Utils.getContext())
                    .asBitmap()
                    .load(goodsInfo.getImage())
                    .skipMemoryCache(true)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            float imageWidth = resource.getWidth();
                            float imageHeight = resource.getHeight();
                            float viewWidth = safeRequestViewById(R.id.cl_download_info).getMeasuredWidth();// 宽度
                            LinearLayout.LayoutParams paramDtl = (LinearLayout.LayoutParams) iv_yin.getLayoutParams();//获取原始的LayoutParams
                            paramDtl.width = ViewGroup.LayoutParams.MATCH_PARENT;//让图片的宽充满parent
                            // The height scales the image to the area's measured width; for
                            // example, width 1080 and a 750x1500 image give 1080*1500/750 = 2160.
                            // A width of 0 before layout gives height 0.
                            paramDtl.height = (int) (viewWidth * imageHeight / imageWidth);//高度跟随着宽度变化而变同样大小的倍数。（根据系数求出原始图片的高度乘以宽度变化的倍数）
                            iv_yin.setLayoutParams(paramDtl);//重新设置LayoutParams
                            iv_yin.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        // Set right after starting the asynchronous load, so a failed iv_yin image load is not
        // retried.
        hasInit = true;
    }

    @Override
    public void onClick(View v) {
        if (shareView == null) {
            return;
        }
        // The same button means a different action depending on whether the poster area is hidden.
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                if (shareView.getVisibility() == View.GONE) {
                    shareUrl(false);
                    return;
                } else {
                    requestPermission(0);
                    return;
                }
            case R.id.tv_share_moments:
                if (shareView.getVisibility() == View.GONE) {
                    shareUrl(true);
                    return;
                } else {
                    requestPermission(1);
                    return;
                }
            case R.id.tv_share_picture:
                // The first tap only reveals the poster. A later tap requests permission and
                // dismisses the dialog at once, so the grant callback runs after the dialog is
                // closed.
                if (shareView.getVisibility() == View.GONE) {
                    showDownloadInfo(true, isYinliu);
                    return;
                } else {
                    if (isLoading) {
                        return;
                    }
                    requestPermission(2);
                    dismiss();
                    return;
                }
            case R.id.tv_cancel:
            case R.id.rl_dis:
                dismiss();
                break;
        }
    }


    /**
     * Requests the storage permission again. Only on a full grant does it mark loading and start
     * saving; a partial grant leaves isLoading unchanged.
     */
    private void prepareDownloadPicture(boolean isYinliu) {
        XXPermissions.with(context)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")//过渡版
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        isLoading = true;
                        downloadPicture(isYinliu);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }


    /*
     * 获取布局所在图片，可用于分享和保存图到本地
     */
    private Bitmap getShareBitmap() {
        // Looked up again rather than using the field, which refers to the same cl_download_info
        // view.
        View shareView = safeRequestViewById(R.id.cl_download_info);
        if (StringUtils.isEmpty(posterPath)) {
            // Draws the layout at the size stored by the global layout listener.
            return BitmapUtils.saveImageToBitmap(shareView, shareViewW, shareViewH);
        } else {
            // The saved poster is scaled to exactly the view's current width and height, without
            // keeping the poster's own aspect ratio.
            return Bitmap.createScaledBitmap(BitmapUtils.openImage(posterPath), shareView.getWidth(), shareView.getHeight(), true);
        }
    }

    /**
     * Renders the share bitmap and saves it. On a non-empty path it recycles the rendered bitmap,
     * decodes the saved file again and sends that copy to WeChat.
     */
    private void shareImageToWeChat(boolean isTimeline) {
        try {
            Bitmap bitmap = getShareBitmap();
            if (bitmap == null) return;
            BitmapUtils.saveBitmapToLocal(context, bitmap, path -> {
                if (StringUtils.isEmpty(path)) {
                    ToastUtils.showShortToast("保存失败");
                } else {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    Bitmap netbitmap = BitmapUtils.openImage(path);
                    ShareManager.getInstance().WXsharePic("share_picture", isTimeline, netbitmap, path);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("分享失败");
        }
    }

    /**
     * 保存图片
     */
    private void downloadPicture(boolean isYinliu) {
        try {
            if (isYinliu) { //饮流行业的需要组装长图，值需要保存在本地即可,无需分享至微信
                createPosterView(false, false);
            } else {
                Bitmap bitmap = getShareBitmap();
                if (bitmap == null) return;
                BitmapUtils.saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成海报
     */
    private void createPosterView(boolean isShare, boolean isTimeline) {
        // Returns silently without user data, so isLoading, set by prepareDownloadPicture, is not
        // cleared in that case.
        if (userInfoResponse == null) {
            return;
        }
        ToastUtils.showShortToast("下载中...");
        LongPosterBean posterBean = new LongPosterBean();
        BasicUserEntity userInfo = userInfoResponse.getUser_top();
        posterBean.setUserName(userInfo.getNickname());
        posterBean.setPortraitUrl(userInfo.getAvatar());
        posterBean.setPosterUrl(goodsInfo.getImage());
        posterBean.setQrCodeUrl(goodsInfo.getShare_product_url());
        // The poster combines the user's nickname and avatar, the goods image, and a QR code for
        // the goods share URL.
        DrawLongPicture.createPoster(context, posterBean, new DrawLongPicture.OnDrawLongPictureListener() {
            @Override
            public void onSuccess(String path) {
                // The path is stored before branching, so later picture shares use this poster
                // file through getShareBitmap.
                posterPath = path;
                Bitmap bitmap;
                isLoading = false;
                if (isShare) {
                    bitmap = BitmapUtils.openImage(path);
                    dismiss();
                    ShareManager.getInstance().WXsharePic("share_picture", isTimeline, bitmap, path);
                } else {
                    ToastUtils.showShortToast("保存成功");
                }

            }

            @Override
            public void onFail() {
                KLog.i("TAG", "onFail()");
                // A failure only clears the loading flag, so the next save tap can try again; no
                // message is shown.
                isLoading = false;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
