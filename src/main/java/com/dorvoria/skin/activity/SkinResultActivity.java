/*
 * Shows a skin analysis result as two tabbed fragments, an outline and a detailed report, and lets
 * the user share it. The result arrives either as a serialized "data" extra or is loaded by the
 * "id" extra through SkinResultPresenter, which calls back getAnalyticalDetailSucceed. When the
 * report lists product ids, the products are fetched next and attached in getProductsSucceed
 * before setDatas builds the pager. onShare handles two buttons: the report button shares a web
 * link, while the invite button loads share data once, caches it in skinShareBean and fills a
 * hidden poster layout in showShare, which is captured as a bitmap for sharing or saving.
 * ShareManager's handler is reset on each share and released, together with both bitmaps, in
 * onDestroy.
 */
package com.dorvoria.skin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.QRCodeUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.adapter.BaseFragment2Adapter;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.bean.SkinShareBean;
import com.dorvoria.skin.dialog.XfInviteFriendsDialog;
import com.dorvoria.skin.dialog.XfShareReportDialog;
import com.dorvoria.skin.fragment.SkinResultOutlineFragment;
import com.dorvoria.skin.fragment.SkinResultReportFragment;
import com.dorvoria.skin.prester.SkinResultPresenter;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.utils.XfStringUtils;
import com.dorvoria.skin.view.XfTitleBarView;

import java.util.List;

/**
 * 皮肤检测结果页面
 */
public class SkinResultActivity extends XfBaseActivity {
    /**
     * 标题栏
     */
    XfTitleBarView titleBarView;
    /**
     * 状态界面
     */
    MultipleStatusView statusView;
    /**
     * TabLayout
     */
    TabLayout tabLayout;
    /**
     * ViewPager
     */
    ViewPager2 viewPager;
    /**
     * TAB文字
     */
    String[] titles;
    /**
     * 是否有bean
     */
    boolean isHasBean;
    /**
     * 分析报告ID
     */
    String id_2;
    /**
     * 皮肤监测结果Bean
     */
    SkinResultBean skinResultBean;
    /**
     * 皮肤分享Bean
     */
    SkinShareBean skinShareBean;
    /**
     * 用户信息
     */
    private UserProfileEntity profileEntity;
    /**
     * 二维码图片
     */
    private Bitmap qrBitmap;
    /**
     * 分享图片
     */
    private Bitmap shareBitmap;
    /**
     * 需要分享的想控件
     */
    ConstraintLayout clShare;
    /**
     * 背景图片
     */
    ImageView ivBg;
    /**
     * 用户昵称
     */
    TextView tvName;
    /**
     * 分析标题
     */
    TextView tvTitle;
    /**
     * 分析结果
     */
    TextView tvResult;
    /**
     * 头像
     */
    ImageView ivAdviser;
    /**
     * 专属顾问
     */
    TextView tvAdviserName;
    /**
     * 二维码图片
     */
    CustomImageView ivQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarDarkMode(true);
        // The cast yields null when no "data" extra was passed, which selects the load-by-id
        // branch below.
        this.skinResultBean = (SkinResultBean) this.getIntent().getSerializableExtra("data");
        this.profileEntity = CacheHelper.getInstance().getUser();
        // initView must run before setViews, because setViews dereferences the views that initView
        // looks up; swapping the two calls would throw a NullPointerException.
        this.initView();
        this.setViews();
        // With no bean passed in, the report has to be fetched by id; isHasBean false makes the
        // retry listener repeat the detail request instead of the product request.
        if (this.skinResultBean == null) {
            this.isHasBean = false;
            this.id_2 = this.getIntent().getStringExtra("id");
            // Without an id there is nothing to load, so the page closes itself.
            if (XfStringUtils.isEmpty(this.id_2)) {
                this.onBackPressed();
                return;
            }
            // The loading view stays up until getAnalyticalDetailSucceed or
            // getAnalyticalDetailFail switches it.
            this.statusView.showLoading();
            ((SkinResultPresenter) this.getP()).requestAnalyticalDetail(this.id_2);
        } else {
            this.isHasBean = true;
            // A missing report, a null id list or an empty id list skips the product request and
            // builds the tabs at once; otherwise the tabs are built only after getProductsSucceed.
            if (this.skinResultBean.analyse_report == null
                    || this.skinResultBean.analyse_report.product_ids == null
                    || this.skinResultBean.analyse_report.product_ids.size() == 0) {
                this.setDatas();
            } else {
                ((SkinResultPresenter) this.getP()).requestProducts(this.skinResultBean.analyse_report.product_ids);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        this.titleBarView = this.findViewById(R.id.xf_title_bar);
        this.statusView = this.findViewById(R.id.status_view);
        this.tabLayout = this.findViewById(R.id.skin_result_tl);
        this.viewPager = this.findViewById(R.id.skin_result_vp);
        this.clShare = this.findViewById(R.id.result_share_cl);
        this.ivBg = this.findViewById(R.id.result_share_bg_iv);
        this.tvName = this.findViewById(R.id.result_share_name_tv);
        this.tvTitle = this.findViewById(R.id.result_share_title_tv);
        this.tvResult = this.findViewById(R.id.result_share_result_tv);
        this.ivAdviser = this.findViewById(R.id.result_share_adviser_iv);
        this.tvAdviserName = this.findViewById(R.id.result_share_adviser_name_tv);
        this.ivQrCode = this.findViewById(R.id.result_share_qrcode_iv);
    }

    @Override
    public SkinResultPresenter newP() {
        return new SkinResultPresenter();
    }

    /**
     * 获取皮肤监测结果详情成功
     */
    public void getAnalyticalDetailSucceed(SkinResultBean skinResultBean) {
        // A null result from the presenter is treated as having no report, so the page closes.
        this.skinResultBean = skinResultBean;
        if (skinResultBean == null) {
            this.onBackPressed();
            return;
        }
        // From here on, a retry repeats the product request rather than the detail request.
        this.isHasBean = true;
        if (this.skinResultBean.analyse_report == null
                || this.skinResultBean.analyse_report.product_ids == null
                || this.skinResultBean.analyse_report.product_ids.size() == 0) {
            this.statusView.showContent();
            this.setDatas();
        } else {
            ((SkinResultPresenter) this.getP()).requestProducts(this.skinResultBean.analyse_report.product_ids);
        }
    }

    /**
     * 获取商品列表成功
     */
    public void getProductsSucceed(List<GoodsDetailsEntity> productBeans) {
        // The products are stored on the bean before setDatas, so both fragments receive them when
        // the bean is handed to them.
        this.skinResultBean.productBeans = productBeans;
        this.statusView.showContent();
        this.setDatas();
    }

    /**
     * 获取皮肤监测结果详情失败
     */
    public void getAnalyticalDetailFail() {
        // The retry button of this error view, set up in setViews, re-issues whichever request is
        // still outstanding.
        this.statusView.showError();
    }

    private void setViews() {
        // The share poster is hidden until showShare fills and shows it.
        this.clShare.setVisibility(View.GONE);
        this.titleBarView.setOnBack(view -> this.onBackPressed());
        this.titleBarView.setTvTitle(R.string.xf_full_face_analysis_results);
        this.statusView.setOnRetryClickListener(view -> {
            this.statusView.showLoading();
            // isHasBean tells which stage failed: false means the detail request failed, true
            // means only the product request remains.
            if (!this.isHasBean) {
                ((SkinResultPresenter) this.getP()).requestAnalyticalDetail(this.id_2);
            } else {
                ((SkinResultPresenter) this.getP()).requestProducts(this.skinResultBean.analyse_report.product_ids);
            }
        });
    }

    private void setDatas() {
        // The fragment order must match the titles order, since the tab mediator labels tab i with
        // titles[i].
        Fragment[] fragments = new Fragment[]{
                SkinResultOutlineFragment.newInstance(this.skinResultBean),
                SkinResultReportFragment.newInstance(this.skinResultBean),
        };
        this.titles = new String[]{
                this.getString(R.string.xf_outline),
                this.getString(R.string.xf_detail_report)
        };
        this.viewPager.setAdapter(new BaseFragment2Adapter(SkinResultActivity.this, fragments));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        this.viewPager.setOffscreenPageLimit(2);
        this.customTabLayout();
    }

    public void onShare(View v) {
        // Destroying and then re-initialising the handler gives every share action a fresh
        // ShareManager handler.
        ShareManager.getInstance().destroyHandler();
        ShareManager.getInstance().initHandler();
        if (v.getId() == R.id.skin_result_share_bt) {
            new XfShareReportDialog(this)
                    .setSelectControlListener(new XfShareReportDialog.OnShareListener() {
                        @Override
                        public void onWeChat() {
                            // With no report URL there is nothing to link to, so a toast is shown
                            // and nothing is shared.
                            if (StringUtils.isEmpty(skinResultBean.report_url)) {
                                ToastUtils.showShortToast("分享报告数据为空");
                                return;
                            }
                            // The share title is the user name followed by a fixed phrase and the
                            // achievement, e.g. name "A" and achievement "B" give "A，您的颜值称号为B";
                            // with no analyse_report the title ends with the fixed phrase.
                            StringBuilder builder = new StringBuilder(skinResultBean.name + "，您的颜值称号为");
                            if (skinResultBean.analyse_report != null) {
                                builder.append(skinResultBean.analyse_report.achievement);
                            }
                            // The final boolean is the only difference from onMoments: false here,
                            // true there.
                            ShareRequest shareRequest = ((SkinResultPresenter) getP()).getShareRequestWeb(
                                    SkinResultActivity.this, skinResultBean.report_url, builder.toString(), false
                            );
                            ShareManager.getInstance().share(shareRequest);
                        }

                        @Override
                        public void onMoments() {
                            if (StringUtils.isEmpty(skinResultBean.report_url)) {
                                ToastUtils.showShortToast("分享报告数据为空");
                                return;
                            }
                            StringBuilder builder = new StringBuilder(skinResultBean.name + "，您的颜值称号为");
                            if (skinResultBean.analyse_report != null) {
                                builder.append(skinResultBean.analyse_report.achievement);
                            }
                            ShareRequest shareRequest = ((SkinResultPresenter) getP()).getShareRequestWeb(
                                    SkinResultActivity.this, skinResultBean.report_url, builder.toString(), true
                            );
                            ShareManager.getInstance().share(shareRequest);
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.skin_result_invite_bt) {
            // The storage permission is requested before the poster flow because the poster can be
            // saved to storage in onDownload.
            XXPermissions.with(this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // A partial grant stops the flow without any message.
                            if (!allGranted) {
                                return;
                            }
                            // Share data is fetched only once; later taps reuse the cached
                            // skinShareBean and go straight to the poster.
                            if (skinShareBean != null) {
                                showShare();
                            } else if (skinResultBean.analyse_report == null) {
                                ToastUtils.showShortToast("分享报告数据为空");
                            } else {
                                ((SkinResultPresenter) getP()).getShare(
                                        SkinResultActivity.this,
                                        skinResultBean.analyse_report.id
                                );
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // When the user has chosen not to be asked again, XXPermissions opens
                            // the system permission settings instead.
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(SkinResultActivity.this, permissions);
                            }
                        }
                    });
        }
    }

    /**
     * 获取分享数据成功
     */
    public void getShareSucceed(SkinShareBean skinShareBean) {
        // Restores the content view and caches the data, so the next invite tap skips the request.
        this.statusView.showContent();
        this.skinShareBean = skinShareBean;
        this.showShare();
    }

    /**
     * 获取分享数据失败
     *
     * @param failMessage 失败原因
     */
    public void getShareFail(String failMessage) {
        this.statusView.showContent();
        ToastUtils.showShortToast("分享失败 : " + failMessage);
    }

    /**
     * 展示分享View
     */
    private void showShare() {
        // The poster is made visible so it is laid out and measured, which gives it the width and
        // height that are read later when it is captured.
        this.clShare.setVisibility(View.VISIBLE);
        // Width is the screen width minus the R.dimen.dp_0 dimension, and the background gets a
        // 9:16 portrait height, e.g. a width of 1080 px gives a height of 1920 px.
        float width = (float) DensityUtil.getWidthInPx(this) - this.dpSp2px(R.dimen.dp_0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.ivBg.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width * 16 / 9);
        this.ivBg.setLayoutParams(layoutParams);
        // Scaling to 80% only shrinks the on-screen preview; getWidth and getHeight ignore the
        // scale, so the captured bitmap keeps the full layout size.
        this.clShare.setScaleX(0.8F);
        this.clShare.setScaleY(0.8F);
        XfGlideUtil.loadNetwork(this, this.ivBg, this.skinShareBean.share_photo);
        this.tvName.setText(this.skinShareBean.candidate_name);
        this.tvTitle.setText(this.getString(R.string.xf_appearance_title));
        // The percentage from the share data is formatted into the xf_overtake_people string.
        this.tvResult.setText(String.format(this.getString(R.string.xf_overtake_people), this.skinShareBean.percentage));
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), this.skinShareBean.avatar,
                this.ivAdviser, R.mipmap.icon_default_circle);
        this.tvAdviserName.setText(this.skinShareBean.nickname);
        // The QR code is 72dp converted to pixels, with the decoded app logo passed into
        // createQRCode.
        int qrCodeSize = this.dpSp2px(R.dimen.dp_72);
        try {
            this.qrBitmap = QRCodeUtils.createQRCode(this.skinShareBean.share_url,
                    qrCodeSize, qrCodeSize, BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo));
            this.ivQrCode.setImageBitmap(this.qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new XfInviteFriendsDialog(this)
                .setSelectControlListener(new XfInviteFriendsDialog.OnShareListener() {
                    @Override
                    public void onWeChat() {
                        // The poster is hidden first, then captured using the width and height
                        // from its last layout pass.
                        clShare.setVisibility(View.GONE);
                        shareBitmap = BitmapUtils.getLayoutBitmap(clShare, clShare.getWidth(), clShare.getHeight());
                        // false shares the captured picture in the WeChat variant; onMoments
                        // passes true.
                        ShareRequest shareRequest = ((SkinResultPresenter) getP()).getShareRequestPic(SkinResultActivity.this, shareBitmap, false);
                        ShareManager.getInstance().share(shareRequest);
                    }

                    @Override
                    public void onMoments() {
                        clShare.setVisibility(View.GONE);
                        shareBitmap = BitmapUtils.getLayoutBitmap(clShare, clShare.getWidth(), clShare.getHeight());
                        ShareRequest shareRequest = ((SkinResultPresenter) getP()).getShareRequestPic(SkinResultActivity.this, shareBitmap, true);
                        ShareManager.getInstance().share(shareRequest);
                    }

                    @Override
                    public void onDownload() {
                        clShare.setVisibility(View.GONE);
                        shareBitmap = BitmapUtils.getLayoutBitmap(clShare, clShare.getWidth(), clShare.getHeight());
                        // saveImage returns a result string; an empty result is treated as a
                        // failed save, so no toast is shown.
                        String download = BitmapUtils.saveImage(Utils.getContext(), shareBitmap);
                        if (!StringUtils.isEmpty(download)) {
                            ToastUtils.showShortToast("保存成功");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only hides the poster; the cached share data and the QR
                        // bitmap are kept for the next time.
                        clShare.setVisibility(View.GONE);
                    }
                })
                .show();
    }

    private void customTabLayout() {
        //设置Tab为可滚动模式
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The label lambda reads titles, so setDatas must fill titles before this method attaches
        // the mediator.
        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(this.tabLayout, this.viewPager,
                        (tab, i) -> tab.setText(this.titles[i]));
        tabLayoutMediator.attach();
    }

    @Override
    protected void onDestroy() {
        // Both bitmaps are created by this activity and are recycled here; the handler is released
        // so no share callbacks outlive the page.
        super.onDestroy();
        ShareManager.getInstance().destroyHandler();
        if (this.qrBitmap != null) {
            this.qrBitmap.recycle();
        }
        if (this.shareBitmap != null) {
            this.shareBitmap.recycle();
        }
    }
}
