/*
 * Shows one audio lesson, taken from a list passed in the intent, and drives the shared play
 * service for it. initData picks the entry at "index", and initView fills the cover, text and
 * first product card. If the service exists, initView registers the activity as a listener and
 * sets the play icon by whether the service's current track matches this lesson, as judged by the
 * presenter's isSameSong. Tapping play may first hand this list to the app as the music list, then
 * starts this position or toggles pause. Player callbacks update the icon, time labels and
 * progress bar only for the matching track, and onDestroy unregisters.
 */
package com.dorvoria.classroom.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.dialog.BottomShareDialog;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.ProductDetailsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.listener.OnPlayerEventListener;
import com.dorvoria.classroom.prester.AudioClassPresenter;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.utils.BaseAppHelper;

import java.util.List;

/**
 * 音频详情界面
 */
public class AudioClassActivity extends XActivity<AudioClassPresenter> implements HeaderBarView.onViewClick, OnPlayerEventListener {

    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.cl_product)
    ConstraintLayout clProduct;
    @BindView(R.id.iv_productImage)
    ImageView ivProductImage;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_productDescribe)
    TextView tvProductDescribe;
    @BindView(R.id.tv_productPrice)
    TextView tvProductPrice;
    @BindView(R.id.tv_productOldPrice)
    TextView tvProductOldPrice;
    @BindView(R.id.iv_playBtn)
    ImageView ivPlayBtn;
    @BindView(R.id.tv_className)
    TextView tvClassName;
    @BindView(R.id.tv_currentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.pb_audio)
    ProgressBar pbAudio;

    private PlayService playService;

    /**
     * Read from the intent extra "data"; position indexes into it.
     */
    private List<SmallClassEntity> classList;
    private SmallClassEntity classEntity;
    /**
     * From the intent, default 0; any value above 0 makes the play button replace the app's music
     * list with classList before playing.
     */
    private int from;
    /**
     * Index of this lesson in classList, also compared with the service's playing position to
     * choose between play and playPause.
     */
    private int position;
    private BottomShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        classList = (List<SmallClassEntity>) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("index", 0);
        from = getIntent().getIntExtra("from", 0);

        // With no "index" extra, the first lesson is shown.
        classEntity = classList.get(position);
        initView();
    }

    @Override
    public AudioClassPresenter newP() {
        return new AudioClassPresenter();
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View view) {
        if (classEntity != null) {
            showShareDialog();
        }
    }

    @Override
    public void rightLeftClick(View view) {
        hbvHead.setOnViewClick(this);
    }

    private void initView() {
        // Paired with destroyHandler in onDestroy.
        ShareManager.getInstance().initHandler();
        hbvHead.setOnViewClick(this);

        setClassDetails(classEntity);

        // With no service, the icon shows play and no listener is registered; the play click and
        // every callback then return early.
        playService = BaseAppHelper.get().getPlayService();
        if (playService == null) {
            refreshPlayView(false);
            return;
        }
        playService.addOnPlayEventListener(this);
        //判断播放数据
        if (getP().isSameSong(classEntity, playService.getPlayingMusic())) {
            refreshPlayView(classEntity.isPlaying());
        } else {
            refreshPlayView(false);
        }
    }

    /**
     * 播放详情
     */
    public void setClassDetails(SmallClassEntity entity) {
        if (entity == null) return;
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), entity.getImage(), ivCover, R.mipmap.ic_default);
        tvClassName.setText(entity.getTitle());
        // The elapsed label resets to 00:00 and the total comes from the entity's duration until
        // progress callbacks replace both.
        tvCurrentTime.setText("00:00");
        tvTotalTime.setText(TimerUtils.getTime(entity.getDuration()));
        tvContent.setText(entity.getContent());
        // Only the first product is shown; the card is hidden when the list is null or empty.
        if (entity.getProduct_detail_vos() == null || entity.getProduct_detail_vos().isEmpty()) {
            clProduct.setVisibility(View.GONE);
        } else {
            clProduct.setVisibility(View.VISIBLE);
            ProductDetailsEntity productEntity = entity.getProduct_detail_vos().get(0);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), productEntity.getImage(), ivProductImage, R.mipmap.ic_default);
            tvProductName.setText(productEntity.getName());
            tvProductDescribe.setText(productEntity.getDescription());
            tvProductPrice.setText(StringUtils.formatTwo(productEntity.getPrice()));
            tvProductOldPrice.setText(StringUtils.formatTwo(productEntity.getPrice_market()));
            //中线
            tvProductOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    //刷新播放按钮
    private void refreshPlayView(boolean isPlaying) {
        // Returns without change when the button field is null.
        if (ivPlayBtn == null) return;
        ivPlayBtn.setImageResource(isPlaying ? R.mipmap.icon_pause_max : R.mipmap.icon_play_max);
    }

    @OnClick({R.id.iv_playBtn, R.id.cl_product})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_playBtn) {
            if (playService == null) return;
            //两种情况重置完播放列表
            if (from > 0 || playService.getPlayingMusic() == null) {
                BaseAppHelper.get().setMusicList(classList);
            }
            // With position 2 while the service plays index 0, index 2 starts; with position 2
            // while it plays index 2, playback toggles between play and pause.
            if (position != playService.getPlayingPosition()) {
                playService.play(position);
            } else {
                playService.playPause();
            }
        } else if (view.getId() == R.id.cl_product) {
            // The card is visible only when the product list is non-empty, so index 0 is the same
            // product the card displays.
            ProductDetailsEntity entity = classEntity.getProduct_detail_vos().get(0);
            ARouter.getInstance()
                    .build("/activity/GoodsDetails")
                    .withString("id", entity.getId())
                    .navigation();
        }
    }

    @Override
    public void onChange(SmallClassEntity entity) {
        if (playService == null) return;
        // A change that lands on this class shows the pause icon, and a change away shows the
        // play icon.
        if (getP().isSameSong(playService.getPlayingMusic(), classEntity)) {
            refreshPlayView(true);
        } else {
            refreshPlayView(false);
        }
    }

    @Override
    public void onPlayerStart() {
        if (playService == null) return;
        // A start shows the pause icon only for this lesson; switching away to another track is
        // handled by onChange.
        if (getP().isSameSong(playService.getPlayingMusic(), classEntity)) {
            refreshPlayView(true);
        }
    }

    @Override
    public void onPlayerPause() {
        if (playService == null) return;
        if (getP().isSameSong(playService.getPlayingMusic(), classEntity)) {
            refreshPlayView(false);
        }
    }

    @Override
    public void onUpdateProgress(long progress, long duration) {
        if (playService == null) return;
        if (getP().isSameSong(playService.getPlayingMusic(), classEntity)) {
            // Both times are divided by 1000 through ArithUtils.div and rounded up, and the bar
            // value is their ratio times 100, rounded up. With div as plain division, 65400 and
            // 180000 give 66, 180 and 37.
            int p = (int) Math.ceil(ArithUtils.div(progress, 1000.0));
            int d = (int) Math.ceil(ArithUtils.div(duration, 1000.0));
            final int i = (int) Math.ceil(ArithUtils.div(p, d) * 100.0);
            // Only exact equality counts as finished. The bar is then set to 100, the elapsed
            // label copies the total label and the icon returns to play.
            if (progress == duration) {
                pbAudio.setProgress(100);
                tvCurrentTime.setText(tvTotalTime.getText().toString());
                //进度相同，则更新暂停图标
                refreshPlayView(false);
            } else {
                // Both labels are rewritten from the rounded-up seconds, so the total now follows
                // the player's duration rather than the entity's.
                tvCurrentTime.setText(TimerUtils.getTime(p));
                tvTotalTime.setText(TimerUtils.getTime(d));
                pbAudio.setProgress(i);
            }
        }
    }

    /**
     * Buffering percent is ignored.
     */
    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * Timer ticks are ignored.
     */
    @Override
    public void onTimer(long progress) {

    }

    @Override
    public void onError(String errorMsg) {
        // Any error, from whichever track, shows a toast and resets the icon to play.
        ToastUtils.showShortToast(errorMsg);
        refreshPlayView(false);
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // As in the answer screen, any id other than iv_wechat builds a channel 1 request.
        shareDialog = new BottomShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareTypeListener(id -> {
            ShareRequest request;
            if (id == R.id.iv_wechat) {
                request = getP().getShareRequest(this, classEntity, 0);
            } else {
                request = getP().getShareRequest(this, classEntity, 1);
            }
            ShareManager.getInstance().share(request);
        });
    }

    @Override
    protected void onDestroy() {
        ShareManager.getInstance().destroyHandler();
        // Dismissed whenever one was created, whether or not it is still showing.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (playService != null) {
            // Unregistering stops the shared service from calling back into this finished activity
            // and its cleared views.
            playService.removeOnPlayEventListener(this);
        }
        super.onDestroy();
    }
}
