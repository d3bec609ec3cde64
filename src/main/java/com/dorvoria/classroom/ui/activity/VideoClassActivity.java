/*
 * Plays one video lesson named by intent extras and, once the presenter returns that lesson's
 * details, shows the lesson text and an optional linked product card. initData reads the extras,
 * points the player at a cache-proxy URL with a custom controller, wires the listeners, and
 * requests details only when an "id" extra is present. The presenter answers through
 * getClassSucceed or getClassFail. classEntity and detailsEntity are set only by the success
 * callback, and they gate sharing and the product click. The lifecycle overrides pause, resume and
 * release the player and tear down the share handler.
 */
package com.dorvoria.classroom.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.dialog.BottomShareDialog;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.ProductDetailsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.prester.VideoClassPresenter;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.utils.BaseAppHelper;
import com.dorvoria.baselibs.utils.ProxyVideoCacheManager;
import com.dorvoria.classroom.widget.video.CustomVideoController;

public class VideoClassActivity extends XActivity<VideoClassPresenter> {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;

    @BindView(R.id.cl_product)
    ConstraintLayout clProduct;
    @BindView(R.id.iv_productCover)
    ImageView ivProductCover;
    @BindView(R.id.tv_productTitle)
    TextView tvProductTitle;
    @BindView(R.id.tv_productDescribe)
    TextView tvProductDescribe;
    @BindView(R.id.tv_productPrice)
    TextView tvProductPrice;
    @BindView(R.id.tv_productOldPrice)
    TextView tvProductOldPrice;
    @BindView(R.id.tv_classContent)
    TextView tvClassContent;

    /**
     * Lesson id from the "id" extra, reused by the retry listener; when it is null or empty no
     * request is sent, so share and product taps stay inert.
     */
    private String classId;
    private SmallClassEntity classEntity;
    private ProductDetailsEntity detailsEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        classId = getIntent().getStringExtra("id");

        // The "data" extra becomes the video source through the cache proxy, while "url" and
        // "name" go to the controller as cover image and title.
        initView(getIntent().getStringExtra("data"),
                getIntent().getStringExtra("url"),
                getIntent().getStringExtra("name"));
        addListener();
        if (!StringUtils.isEmpty(classId)) {
            statusView.showLoading();
            getP().requestClassDetails(classId);
        }
    }

    @Override
    public VideoClassPresenter newP() {
        return new VideoClassPresenter();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    private void initView(String attach, String imageURI, String title) {
        tvProductOldPrice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing is set again here together with
        // strike-through; otherwise the call above would be wiped out.
        tvProductOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // The player is handed the proxy's URL for attach rather than attach itself.
        String proxyUrl = ProxyVideoCacheManager.getProxy(Utils.getContext()).getProxyUrl(attach);
        videoView.setUrl(proxyUrl);

        CustomVideoController controller = new CustomVideoController(this);
        controller.addDefaultControlComponent(title, imageURI, false);
        videoView.setVideoController(controller);

        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

            @Override
            public void onPlayerStateChanged(int playerState) {//播放器状态
            }

            @Override
            public void onPlayStateChanged(int playState) {//播放状态
                // Only play state 3 acts: the app-wide PlayService, when one exists, is told to
                // quit.
                if (playState == 3) {
                    PlayService playService = BaseAppHelper.get().getPlayService();
                    if (playService != null) {
                        playService.quit();
                    }
                }
            }
        });
    }

    private void addListener() {
        // Paired with destroyHandler in onDestroy.
        ShareManager.getInstance().initHandler();
        // The error view offers retry only after getClassFail, so this always repeats a request
        // that was already made with the same classId.
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            getP().requestClassDetails(classId);
        });

        hbvHead.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightLeftClick(View v) {
            }

            @Override
            public void rightClick(View v) {
                // The share request is built from classEntity, so the share button does nothing
                // until details have loaded.
                if (classEntity != null)
                    showShareDialog();
            }
        });
    }

    /**
     * Taps before details arrive are ignored; afterwards it routes to the goods page with the
     * product's id.
     */
    @OnClick({R.id.cl_product})
    public void OnClick(View view) {
        if (detailsEntity == null) return;

        ARouter.getInstance().build("/activity/GoodsDetails")
                .withString("id", detailsEntity.getId())
                .navigation();
    }

    /**
     * Presenter success callback; either entity may be null. Both are stored before anything is
     * shown so share and product clicks see them at once. For example, a product whose state is
     * "OFFLINE" matches case-insensitively, so the card is hidden and its fields are left
     * unfilled.
     */
    public void getClassSucceed(SmallClassEntity classEntity, ProductDetailsEntity detailsEntity) {
        this.detailsEntity = detailsEntity;
        this.classEntity = classEntity;

        statusView.showContent();

        if (classEntity != null) {
            tvClassContent.setText(classEntity.getContent());
        }

        // The early return skips filling the card's image, texts and prices.
        if (detailsEntity == null ||
                "offline".equalsIgnoreCase(detailsEntity.getState())) {
            clProduct.setVisibility(View.GONE);
            return;
        }

        clProduct.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(),
                detailsEntity.getImage(), ivProductCover, R.mipmap.ic_default);
        tvProductTitle.setText(detailsEntity.getName());
        tvProductDescribe.setText(detailsEntity.getDescription());
        // The market price below appears struck through because of the paint flags set in
        // initView.
        tvProductPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice()));
        tvProductOldPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice_market()));
    }

    /**
     * The message is not shown; the error view's retry listener sends the request again.
     */
    public void getClassFail(String msg) {
        statusView.showError();
    }

    private BottomShareDialog shareDialog;

    /**
     * Each share tap builds a new dialog; the field keeps the latest one so onDestroy and
     * onBackPressed can dismiss it.
     */
    private void showShareDialog() {
        shareDialog = new BottomShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareTypeListener(viewId -> {
            ShareRequest request;
            // The WeChat icon maps to share type 0 and any other icon to type 1.
            if (viewId == R.id.iv_wechat) {
                request = getP().getShareRequest(this, classEntity, 0);
            } else {
                request = getP().getShareRequest(this, classEntity, 1);
            }
            ShareManager.getInstance().share(request);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases what initHandler set up in addListener.
        ShareManager.getInstance().destroyHandler();

        if (shareDialog != null) {
            shareDialog.dismiss();
        }

        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it does not consume it is the share
        // dialog closed and the activity left.
        if (videoView == null || !videoView.onBackPressed()) {
            if (shareDialog != null) shareDialog.dismiss();
            super.onBackPressed();
        }
    }

}
