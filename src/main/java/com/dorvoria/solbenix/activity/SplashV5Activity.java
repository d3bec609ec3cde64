/*
 * Newer launch screen. It reads an optional push message, then either shows the disclaimer dialog
 * or starts the flow. startDownTime both asks SplashV5Presenter for the splash icon and starts the
 * countdown; the presenter answers through getSplashIcon, which caches the icon as JSON and shows
 * it, or through getError. The countdown, the skip label, getError and a cover tap end in
 * toMainActivity or clickJump, which open MainActivity alone or beneath a second screen, and
 * finish this activity.
 */
package com.dorvoria.solbenix.activity;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.app.AppAutoInitializer;
import com.dorvoria.solbenix.dialog.DisclaimerDialog;
import com.dorvoria.solbenix.entity.TPushMessageEntity;
import com.dorvoria.solbenix.entity.v5.SplashIconBean;
import com.dorvoria.solbenix.presenter.SplashV5Presenter;

/**
 * Description:   启动页
 */
public class SplashV5Activity extends XActivity<SplashV5Presenter> {

    @BindView(R.id.iv_cover)
    ImageView ivCover;           //封面
    @BindView(R.id.ctv_ignore)
    CustomTextView ctvIgnore;    //忽略
    /**
     * Read once in initData and passed to saveUUID.
     */
    private boolean isDisclaimer;//是否同意“免责声明”
    private RxTimer rxTimer;
    /**
     * Icon from the last non-null response, read by the cover tap. It is null until getSplashIcon
     * receives a bean.
     */
    private SplashIconBean splashIconBean;
    private TPushMessageEntity messageEntity;//点击推送启动时传来的消息


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashV5Presenter newP() {
        return new SplashV5Presenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared static flag is set after super.onCreate returns, so code run inside that call
        // still sees the earlier value.
        Constant.flag = 1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        messageEntity = (TPushMessageEntity) getIntent().getSerializableExtra("data");
        // Without an accepted disclaimer, neither the UUID save, the request nor the timer starts
        // until the dialog is confirmed.
        isDisclaimer = getP().isSeenDisclaimer();
        if (isDisclaimer) {
            //开始倒计时
            startDownTime();
        } else {
            //显示“免责声明”弹框
            showDisclaimerDialog();
        }
    }

    //开始倒计时
    private void startDownTime() {
        // Each call saves the UUID and requests the icon before the timer restarts, so the request
        // and the countdown begin together.
        getP().saveUUID(context, isDisclaimer);
        getP().requestSplashIcon();

        // Cancelling the previous timer keeps one countdown running if this method runs again.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        // A tick value of 1 or less leaves the splash; e.g. 3 shows "3" followed by the skip text.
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
        disclaimerDialog.show();
        disclaimerDialog.setOnDialogClickListener(new DisclaimerDialog.OnDialogClickListener() {
            @Override
            public void OnCancel() {
                //退出应用
                AppManager.getAppManager().AppExit();
            }

            @Override
            public void OnConfirm() {
                //初始化第三方SDK
                initNeedPermissionsSDK();
                // Acceptance is stored before the countdown starts. isDisclaimer keeps its launch
                // value, so saveUUID receives false on this path.
                getP().setSeenDisclaimer();
                //开始倒计时
                startDownTime();
            }
        });
    }

    //获取到图标
    public void getSplashIcon(SplashIconBean iconBean) {
        // A null bean is ignored and the countdown moves on. A non-null bean is kept and cached as
        // JSON even when its image is empty; only a non-empty image shows the skip label and loads
        // into the cover.
        if (iconBean == null) return;
        splashIconBean = iconBean;
        CacheHelper.getInstance().setIconBean(ParseUtils.toJson(iconBean));
        if (!TextUtils.isEmpty(iconBean.getImage())) {
            //显示忽略按钮
            ctvIgnore.setVisibility(View.VISIBLE);
            //显示图标
            ImageLoaderV4.getInstance().displayImage(context, iconBean.getImage(), ivCover);
        }
    }

    @OnClick({R.id.iv_cover, R.id.ctv_ignore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                // The cover does nothing without an icon, with an empty image, or with action
                // "none" in any case.
                if (splashIconBean == null) return;
                if (StringUtils.isEmpty(splashIconBean.getImage()))
                    return;
                if ("none".equalsIgnoreCase(splashIconBean.getAction()))
                    return;
                clickJump(splashIconBean);
                break;
            case R.id.ctv_ignore:
                //跳转首页
                toMainActivity();
                break;

            default:
                break;
        }
    }


    //跳转首页
    private void toMainActivity() {
        // Both the countdown and the ignore button lead here.
        // A tapped push (cold start) opens its tab, or its screen above the main screen, as in SplashActivity.
        Intent intentMain = new Intent(context, MainActivity.class);
        // Actions are matched case-sensitively. Any action not listed, not only web ones, opens
        // WebActivity with the message URL. startActivities puts the last intent on top, so Back
        // returns to MainActivity. The timer is cancelled later in onDestroy.
        if (messageEntity == null || getP().isOpenSingle(messageEntity)) {
            // The presenter derives the tab position, also when the message is null.
            startActivity(intentMain.putExtra("position", getP().getMainPosition(messageEntity)));
        } else if ("coupon".equals(messageEntity.getAction())) {
            startActivities(new Intent[]{intentMain, new Intent(context, MyYouhuiquanActivity.class)});
        } else if ("member".equals(messageEntity.getAction())) {
            startActivities(new Intent[]{intentMain, new Intent(context, MemberZoneActivity.class)});
        } else if ("product".equals(messageEntity.getAction())) {
            startActivities(new Intent[]{intentMain, new Intent(context, GoodsDetailsActivity.class).putExtra("id", messageEntity.getId())});
        } else {
            startActivities(new Intent[]{intentMain, new Intent(context, WebActivity.class).putExtra("url", messageEntity.getUrl())});
        }
        finish();
    }

    // 跳转
    private void clickJump(SplashIconBean item) {
        // Maps the icon action in any case. "product" opens goods details with the parameter as
        // id. "url_external" hands a non-empty parameter to any app that can VIEW it.
        // "product_collection" or any other action opens the web screen with the parameter as URL.
        // Every case except the external one is launched above MainActivity.
        PendingIntent pendingIntent = null;
        try {
            Intent intentMain = new Intent(context, MainActivity.class);
            if ("product".equalsIgnoreCase(item.getAction())) {
                Intent intentGoods = new Intent(context, GoodsDetailsActivity.class);
                intentGoods.putExtra("id", item.getParameter());
                pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0,
                        new Intent[]{intentMain, intentGoods},
                        PendingIntent.FLAG_IMMUTABLE);
            } else if ("product_collection".equalsIgnoreCase(item.getAction())) {
                Intent intentWeb = new Intent(context, WebActivity.class);
                intentWeb.putExtra("url", item.getParameter());
                pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0,
                        new Intent[]{intentMain, intentWeb},
                        PendingIntent.FLAG_IMMUTABLE);
            } else if ("url_external".equalsIgnoreCase(item.getAction())) {
                // An empty external link returns without finishing, so the splash and its
                // countdown stay.
                if (TextUtils.isEmpty(item.getParameter())) return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getParameter()));
                // External links start directly, so pendingIntent stays null and is not sent.
                context.startActivity(intent);
            } else {
                Intent intentWeb = new Intent(context, WebActivity.class);
                intentWeb.putExtra("url", item.getParameter());
                pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0,
                        new Intent[]{intentMain, intentWeb},
                        PendingIntent.FLAG_IMMUTABLE);
            }
            //外部链接已直接打开，无需再发送
            if (pendingIntent != null) {
                pendingIntent.send();
            }
            // finish is reached only without an exception. A missing handler app or a cancelled
            // PendingIntent leaves the splash running.
            finish();
        } catch (PendingIntent.CanceledException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    //初始化第三方SDK
    private void initNeedPermissionsSDK() {
        try {
            // Exceptions from SDK setup are printed and swallowed, so the flow continues.
            AppAutoInitializer.getInstance().initNeedPermissionsSDK(context);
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
    }

    @Override
    protected void onDestroy() {
        //释放资源
        destroyRes();
        super.onDestroy();
    }

    /**
     * Leaves the splash at once, without waiting for the countdown.
     */
    public void getError() {
        toMainActivity();
    }
}
