/*
 * Runs the launch screen. It reads an optional push message from the launching intent, then either
 * shows the disclaimer dialog or, once the disclaimer has been accepted, asks SplashPresenter for
 * the splash promotion and starts a countdown. The presenter answers through getSlideSplash, which
 * draws a cached local image or loads the remote one and starts its download. The countdown, the
 * skip label and a tap on the cover all end in toMainActivity or clickJump, which open
 * MainActivity, sometimes with a second screen above it, and finish this activity. The timer and
 * any local Bitmap are released in onDestroy.
 */
package com.dorvoria.solbenix.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.app.AppAutoInitializer;
import com.dorvoria.solbenix.dialog.DisclaimerDialog;
import com.dorvoria.solbenix.entity.TPushMessageEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.presenter.SplashPresenter;

/**
 * Description:   启动页面
 */
public class SplashActivity extends XActivity<SplashPresenter> {

    @BindView(R.id.iv_cover)
    ImageView ivCover;           //封面
    @BindView(R.id.ctv_ignore)
    CustomTextView ctvIgnore;    //忽略
    /**
     * Bitmap decoded from the cached splash file, kept so destroyRes can recycle it.
     */
    private Bitmap localBitmap;
    /**
     * Read once in initData. The dialog's confirm path stores acceptance through the presenter but
     * does not change this field, so it stays false for the rest of that launch.
     */
    private boolean isDisclaimer;//是否同意“免责声明”
    /**
     * Current countdown. startDownTime replaces it, and it is cancelled before the activity leaves
     * so its ticks stop.
     */
    private RxTimer rxTimer;

    /**
     * Push payload from the extra "data". It is null on a normal launch, which toMainActivity
     * treats as a plain open of MainActivity.
     */
    private TPushMessageEntity messageEntity;
    /**
     * Last promotion passed to getSlideSplash, possibly null. The cover tap reads its image and
     * action.
     */
    private PromotionResponse splashEntity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter newP() {
        return new SplashPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取传递来的数据
        Intent intent = getIntent();
        // Unchecked cast: the extra must be a TPushMessageEntity or absent.
        messageEntity = (TPushMessageEntity) intent.getSerializableExtra("data");

        // Without an accepted disclaimer, no request or countdown starts here. OnConfirm does both
        // later.
        isDisclaimer = getP().isSeenDisclaimer();
        if (isDisclaimer) {
            //请求闪屏页
            requestSplash();

            //开始倒计时
            startDownTime();
        } else {
            //显示“免责声明”弹框
            showDisclaimerDialog();
        }
    }

    //开始倒计时
    private void startDownTime() {
        // Cancelling the previous timer keeps one countdown running. startDownTime can run more
        // than once per launch: from initData or OnConfirm, and again from getSlideSplash.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        // Each tick shows the value before the skip text, e.g. 2 is shown as "2" followed by that
        // text. A value of 1 or less moves on to the main screen.
        rxTimer.intervalRange(3, integer -> {
            if (ctvIgnore != null) {
                ctvIgnore.setText(new StringBuilder().append(integer).append("跳过").toString());
            }
            //跳转至主页
            if (integer <= 1) {
                toMainActivity();
            }
        });
    }

    //显示“免责声明”弹框
    private void showDisclaimerDialog() {
        //显示“免责声明”弹框
        DisclaimerDialog disclaimerDialog = new DisclaimerDialog(this);
        // The listener is set after show(). The dialog's two buttons decide whether the app exits
        // or the splash flow resumes.
        disclaimerDialog.show();
        disclaimerDialog.setOnDialogClickListener(new DisclaimerDialog.OnDialogClickListener() {
            @Override
            public void OnCancel() {
                //退出应用
                AppManager.getAppManager().AppExit();
            }

            // SDKs needing permissions are set up only after acceptance, and acceptance is stored
            // so the next launch skips the dialog.
            @Override
            public void OnConfirm() {
                //初始化第三方SDK
                initNeedPermissionsSDK();
                getP().setSeenDisclaimer();
                // The skip label appears here only if the cover already has a background or a
                // drawable, that is, a promotion image arrived while the dialog was open.
                if (ivCover.getBackground() != null || ivCover.getDrawable() != null) {
                    //显示“忽略”按钮
                    ctvIgnore.setVisibility(View.VISIBLE);
                }
                //请求闪屏页
                requestSplash();
                //开始倒计时
                startDownTime();
            }
        });
    }

    /**
     * Presenter callback with the promotion. With no entity or an empty image URL, it goes
     * straight to the main screen, but only if the disclaimer was accepted at launch and the
     * activity is alive. Otherwise it picks the image source: if the cached splash path names the
     * same file as the new URL, the local copy is drawn; if not, the URL is loaded into the cover
     * and also downloaded for a later launch.
     */
    public void getSlideSplash(PromotionResponse entity) {
        this.splashEntity = entity;
        if (entity == null || StringUtils.isEmpty(entity.getImage())) {
            // The callback can arrive after the activity is destroyed; returning keeps a dead
            // activity from starting MainActivity.
            if (isDestroyed()) return;
            if (isDisclaimer) {
                if (getComponentName() == null) return;
                toMainActivity();
            }
            return;
        }
        if (isDestroyed() || ivCover == null) return;
        //显示忽略按钮
        if (isDisclaimer) {
            // startDownTime cancels the earlier timer, so the countdown starts over once the
            // promotion arrives.
            ctvIgnore.setVisibility(View.VISIBLE);
            //开始倒计时
            startDownTime();
        }
        // Path of the splash image saved by an earlier download; the presenter compares it with
        // the new URL.
        String splashUrl = CacheHelper.getInstance().getSplashUrl();
        //比较文件名是否一致
        if (getP().isSameFile(entity.getImage(), splashUrl)) {
            //加载本地图片
            localBitmap = BitmapUtils.getLocalBitmap(splashUrl);
            // The image is set as the background, not the drawable, which is why OnConfirm checks
            // both.
            ivCover.setBackground(new BitmapDrawable(getResources(), localBitmap));
        } else {
            //显示网络图片
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), entity.getImage(), ivCover);
            //下载闪屏页图片
            getP().downloadFile(entity.getImage());
        }
    }


    /**
     * A cover tap does nothing when there is no promotion, its image is empty, or its action is
     * "none" in any case; otherwise clickJump picks the target. The skip label always goes to
     * toMainActivity.
     */
    @OnClick({R.id.iv_cover, R.id.ctv_ignore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                if (splashEntity == null) return;
                if (StringUtils.isEmpty(splashEntity.getImage()))
                    return;
                if ("none".equalsIgnoreCase(splashEntity.getAction()))
                    return;

                clickJump(splashEntity);
                break;

            case R.id.ctv_ignore:
                //跳转首页
                toMainActivity();
                break;

            default:
                break;
        }
    }

    //跳转
    private void toMainActivity() {
        // With no push message, or one the presenter marks as opening on its own, MainActivity
        // starts at the tab position the presenter derives (also for null). Otherwise the action
        // picks a second screen that is launched above MainActivity in one PendingIntent.
        if (messageEntity == null || getP().isOpenSingle(messageEntity)) {
            //获取显示的位置
            int position = getP().getMainPosition(messageEntity);
            Intent intent = new Intent(Utils.getContext(), MainActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
            finish();
        } else {
            PendingIntent pendingIntent = null;
            Intent intentMain = new Intent(Utils.getContext(), MainActivity.class);

            // Actions match exactly and case-sensitively here, unlike in clickJump.
            switch (messageEntity.getAction()) {
                case "coupon":
                    //优惠券领取页
                    Intent intentCoupon = new Intent(Utils.getContext(), MyYouhuiquanActivity.class);
                    // getActivities starts the array in order with the last intent on top, so Back
                    // from the target returns to MainActivity. FLAG_IMMUTABLE keeps the intents
                    // unchangeable by whoever sends them.
                    pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0, new Intent[]{intentMain, intentCoupon}, PendingIntent.FLAG_IMMUTABLE);
                    break;
                case "member":
                    //会员
                    Intent intentMember = new Intent(Utils.getContext(), MemberZoneActivity.class);
                    pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0, new Intent[]{intentMain, intentMember}, PendingIntent.FLAG_IMMUTABLE);
                    break;
                // Three actions share the web screen and pass the message URL.
                case "html5":
                case "live":
                case "wechat_live":
                    //h5
                    Intent intentWeb = new Intent(Utils.getContext(), WebActivity.class);
                    intentWeb.putExtra("url", messageEntity.getUrl());
                    pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0, new Intent[]{intentMain, intentWeb}, PendingIntent.FLAG_IMMUTABLE);
                    break;
                case "product":
                    //商品详情页
                    Intent intentGoods = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                    intentGoods.putExtra("id", messageEntity.getId());
                    pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0, new Intent[]{intentMain, intentGoods}, PendingIntent.FLAG_IMMUTABLE);
                    break;
                default:
                    break;
            }
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
            // Cancelling stops further ticks from calling toMainActivity again while the activity
            // finishes.
            if (rxTimer != null) {
                rxTimer.cancel();
            }
            finish();
        }
    }

    //闪屏页跳转
    private void clickJump(PromotionResponse promotionResponse) {
        //打开app
        PendingIntent pendingIntent = null;
        Intent intentMain = new Intent(Utils.getContext(), MainActivity.class);

        // Only "product" and "product_collection" (any case) lead anywhere. Both launch a screen
        // above MainActivity with the promotion parameter, as the goods id or as the web URL.
        if ("product".equalsIgnoreCase(promotionResponse.getAction())) {
            Intent intentGoods = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intentGoods.putExtra("id", promotionResponse.getParameter());
            pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0, new Intent[]{intentMain, intentGoods}, PendingIntent.FLAG_IMMUTABLE);
        } else if ("product_collection".equalsIgnoreCase(promotionResponse.getAction())) {
            Intent intentWeb = new Intent(Utils.getContext(), WebActivity.class);
            intentWeb.putExtra("url", promotionResponse.getParameter());
            pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0, new Intent[]{intentMain, intentWeb}, PendingIntent.FLAG_IMMUTABLE);
        }

        // For any other action, the splash and its countdown keep running.
        if (pendingIntent == null) return;
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        finish();
    }

    //初始化第三方SDK
    private void initNeedPermissionsSDK() {
        try {
            // Exceptions from SDK setup are printed and swallowed, so the splash flow continues.
            AppAutoInitializer.getInstance().initNeedPermissionsSDK(Utils.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //释放资源
    private void destroyRes() {
        //取消倒计时
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        //释放图片占用的内存
        if (localBitmap != null && !localBitmap.isRecycled()) {
            // The isRecycled check keeps the bitmap from being recycled twice.
            localBitmap.recycle();
        }
    }


    //请求闪屏页等内容
    private void requestSplash() {
        //保存uuid
        getP().saveUUID(Utils.getContext(), isDisclaimer);
        //闪屏页
        getP().requestSlideSplash();
    }

    @Override
    protected void onDestroy() {
        //释放资源
        destroyRes();
        super.onDestroy();
    }
}
