/*
 * Shows the user's share posters as a horizontally paged list and lets the user save the selected
 * ones or send them to a chat app. The posters come from one of two intent shapes: an "id" extra
 * asks the presenter for one shared poster, and otherwise a product and its image list ask it for
 * one QR code per image. The presenter answers through responseShareId or responseUserPost, which
 * fill shareList and build the list. Until that happens adapter is null and every button does
 * nothing. Saving first goes through a storage permission request, while sending draws the
 * laid-out item views into bitmaps.
 */
package com.dorvoria.solbenix.activity.source;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.entity.ShareViewBean;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.poster.SharePosterView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.SharePostViewAdapter;
import com.dorvoria.solbenix.entity.source.ShareIdBean;
import com.dorvoria.solbenix.entity.source.UserPostBean;
import com.dorvoria.solbenix.entity.source.UserPostCodeBean;
import com.dorvoria.solbenix.presenter.source.SharePosterViewPresenter;
import com.dorvoria.solbenix.utils.BitmapUtils;
import com.dorvoria.solbenix.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SharePosterViewActivity extends XActivity<SharePosterViewPresenter> implements HeaderBarView.onViewClick {
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.view_view)
    View viewView;
    /**
     * Holds the poster data shared with the adapter; the response methods append to it before
     * initBanner hands it over.
     */
    private List<ShareViewBean> shareList = new ArrayList<>();

    private SharePostViewAdapter adapter;
    /**
     * Set only on the path without an id extra; responseUserPost pairs it index by index with the
     * returned codes.
     */
    private ArrayList<SharePosterBean.BodyPostMediumDTO> imgList;
    private SharePosterBean.ProductsDTO goodBean;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_view_poster;
    }

    @Override
    public SharePosterViewPresenter newP() {
        return new SharePosterViewPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
    }

    private void initListener() {
        hbvTitle.setOnViewClick(this);
    }

    private void initView() {
        Intent intent = getIntent();
        // A non-empty id selects the single shared-poster request; a null or empty id falls
        // through to the product path.
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            // Without an id, both extras must be present, because the loop reads imgList's size
            // and goodBean's id directly.
            goodBean = (SharePosterBean.ProductsDTO) intent.getSerializableExtra("data");
            imgList = (ArrayList<SharePosterBean.BodyPostMediumDTO>) intent.getSerializableExtra("url");
            KLog.e(new Gson().toJson(imgList));
            List<UserPostBean> userPostBeanList = new ArrayList<>();
            // Builds one request entry per image, holding the product id, that image's post id and
            // the image's own id; three images send three entries.
            for (int i = 0; i < imgList.size(); i++) {
                userPostBeanList.add(new UserPostBean(goodBean.getId(), imgList.get(i).getPost_id(), imgList.get(i).getId()));
            }
            // The poster list is built only when the presenter answers through responseUserPost.
            getP().requestUserPost(userPostBeanList);
        } else {
            getP().requestShareId(id);
        }
    }

    /**
     * A presenter failure only shows a short toast and leaves the list as it was.
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    public void responseShareId(ShareIdBean bean) {
        // This path yields exactly one poster, and that poster starts selected.
        shareList.add(new ShareViewBean(bean.getProduct(), bean.getImage(), true, bean.getQr_code_url()));
        initBanner();
    }

    public void responseUserPost(List<UserPostCodeBean> bean) {
        // A response that arrives without the product data from the intent is ignored, and the
        // list stays unbuilt.
        if (imgList == null || goodBean == null || bean == null) {
            return;
        }
        // Codes are matched to images by position, so a count mismatch, such as two codes for
        // three images, drops the whole response.
        if (bean.size() != imgList.size()) {
            return;
        }
        for (int i = 0; i < imgList.size(); i++) {
            // Each poster takes the product, that image's file and the QR code at the same index,
            // and it starts selected.
            shareList.add(new ShareViewBean(goodBean, imgList.get(i).getFile(), true, bean.get(i).getQr_code_url()));
        }
        initBanner();
        // 调用下载次数接口
        getP().requestDownCount(bean.get(0).getPost_id());
    }

    private void initBanner() {
        // Every poster is kept laid out, also off screen, so sharing can draw each selected one
        // from its item view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // Example: with 4 posters in a list 1080 pixels wide, each side gets 4320 pixels,
                // which covers the whole row.
                extraLayoutSpace[0] = extraLayoutSpace[1] = getWidth() * getItemCount();
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(layoutManager);
        adapter = new SharePostViewAdapter(shareList);
        rvShare.setAdapter(adapter);
        // The snap helper settles scrolling on one poster at a time, the way a pager does.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvShare);
        // 设置图片左右间距。
        rvShare.addItemDecoration(new SpacesItemDecoration(
                SpacesItemDecoration.px2dp(5),
                SpacesItemDecoration.px2dp(57),
                shareList.size() - 1));
    }

    @OnClick({R.id.tv_moments, R.id.tv_save, R.id.tv_wechat})
    public void onViewClicked(View view) {
        // FastClickHelper gates repeated taps, and a false result drops this click.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // At least one poster must be selected, as the adapter reports it, before any action runs.
        if (!adapter.getSelectBool()) {
            ToastUtils.showLongToast("请勾选海报");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_moments:
                // Click callbacks already run on the UI thread, where runOnUiThread runs the
                // action at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 跳到朋友圈
                        requestPermission("海报已保存至相册，快去发朋友圈吧", true);
                    }
                });
                break;
            case R.id.tv_save:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 保存
                        requestPermission("保存成功", false);
                    }
                });
                break;
            case R.id.tv_wechat:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 跳到微信
                        shareWeChat();
                    }
                });
                break;
        }
    }

    /**
     * The moments and save buttons share this path; isMoments decides whether a jump to the chat
     * app follows the toast.
     */
    private void requestPermission(String msg, boolean isMoments) {
        //判断是否获得储存权限
        XXPermissions.with(this)
                // 申请存储空间权限
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saving runs only when every requested permission was granted; a partial
                        // grant does nothing.
                        if (!all) {
                            return;
                        }
                        saveImage(msg, isMoments);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if(never) {
                            // 如果的用户点击了不再询问的选项，那么我们就主动跳转到应用权限设置界面
                            XXPermissions.startPermissionActivity(SharePosterViewActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * Saves every poster in the adapter. Each one is inflated again off screen from its data, and
     * once its images have loaded the listener draws it and saves the bitmap.
     */
    private void saveImage(String msg, boolean isMoments) {
        if (adapter == null || rvShare == null) {
            return;
        }
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // The inflated view has no parent, so it never appears on screen; drawing happens
                // only in the load callback.
                SharePosterView sharePosterView = View.inflate(context, R.layout.view_banner_img, null).findViewById(R.id.share_view);
                sharePosterView.setViewDataListener(adapter.getData().get(i), new SharePosterView.LoadSuccessListener() {
                    @Override
                    public void loadSuccessListener(int allImgHeight) {
                        // Width is the phone width, and height is viewView's measured height plus
                        // the combined image height; 100 and 1800 pixels give a bitmap 1900 pixels
                        // tall.
                        Bitmap bitmap = BitmapUtils.saveImageToBitmapSource(sharePosterView, DensityUtil.getPhoneWidth(context), viewView.getMeasuredHeight() + allImgHeight);
                        if (bitmap != null) {
                            BitmapUtils.saveBitmap(context, bitmap, false);
                        }
                    }
                });
            }
        } catch (Exception e) {

        } finally {
            // The toast runs as soon as the loop has set up the loads, before their callbacks save
            // anything; for moments the chat app opens one second later.
            if (isMoments) {
                ToastUtils.showLongToast(msg);
                rvShare.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 跳到朋友圈
                        jumpWeChat();
                    }
                }, 1000);
            } else {
                ToastUtils.showLongToast(msg);
            }
        }
    }

    /**
     * Only selected posters are captured, from their laid-out item views at measured size. Each
     * bitmap is inserted into the media store and its URI is collected.
     */
    private void shareWeChat() {
        if (adapter == null || rvShare == null) {
            return;
        }
        // When the chat app is not installed, the user is told and nothing is captured.
        if (!getWechatHelper().isWXAppInstalled()) {
            ToastUtils.showShortToast(getString(R.string.str_install_wx_pay_tip));
            return;
        }
        ArrayList<Uri> imageUris = new ArrayList<>();
        Intent shareIntent;
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    // initBanner keeps every poster laid out, so each has its item view here.
                    SharePosterView sharePosterView = rvShare.getLayoutManager().findViewByPosition(i).findViewById(R.id.share_view);
                    Bitmap bitmap = BitmapUtils.saveImageToBitmap(sharePosterView, sharePosterView.getMeasuredWidth(), sharePosterView.getMeasuredHeight());
                    // insertImage returns the new media item's URI as a string, and parsing it
                    // gives one stream entry for the share intent.
                    imageUris.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null)));
                }
            }
        } catch (Exception e) {

        } finally {
            shareIntent = new Intent();
            // The component names the target app's image-share screen directly, so no chooser
            // appears.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            shareIntent.setComponent(comp);
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The intent is sent only when at least one URI was gathered.
            if (imageUris.size() == 0) {
                return;
            }
            shareIntent.setType("image/*");
            // EXTRA_STREAM carries the whole URI list, as ACTION_SEND_MULTIPLE expects.
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris);
            startActivity(shareIntent);
            ToastUtils.showLongToast("分享成功");
        }
    }

    private WeChatHelper getWechatHelper() {
        return WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
    }

    /**
     * 跳转微信
     */
    private void jumpWeChat() {
        if (!getWechatHelper().isWXAppInstalled()) {
            ToastUtils.showShortToast(getString(R.string.str_install_wx_pay_tip));
            return;
        }
        // A launcher-style main intent with the new-task flag opens the chat app's start screen,
        // where the saved poster can be picked up.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }
}
