/*
 * Hosts a web page in an X5WebView and serves as the native end of a JSON action bridge for that
 * page. initData reads the intent extras and the cached token and API host. initWebView then
 * registers this activity as the "AppModel" script interface, unless the link is external, and
 * loads either a URL with token and host added by the presenter or local HTML. The page calls
 * executeNativeAction with an action name, and the switch dispatches to payment, sharing, media
 * pickers, location, dialing, navigation, customer service or a goods purchase chain; replies go
 * back through evaluateJavascript. Shared fields tie these steps together: actionEntity for the
 * share dialog, addCarOrBuy, detailsEntity and from for buying, and the url comparison with
 * response_url that changes upload, crop, cache and refresh behaviour.
 */
package com.dorvoria.solbenix.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solbenix.imgsel.ISNav;
import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.BottomShareDialog;
import com.dorvoria.baselibs.dialog.LoadingDialog;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.H5ActionEntity;
import com.dorvoria.baselibs.entity.H5ParamsEntity;
import com.dorvoria.baselibs.entity.NaviEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.webview.X5WebView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.source.PersonalSourceActivity;
import com.dorvoria.solbenix.activity.source.ReleaseSourceActivity;
import com.dorvoria.solbenix.activity.source.SharePosterActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.app.DorvoRiaApp;
import com.dorvoria.solbenix.dialog.NaviMapDialog;
import com.dorvoria.solbenix.dialog.SeeImageDialog;
import com.dorvoria.solbenix.entity.YSFUser;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.WebPresenter;
import com.dorvoria.solbenix.utils.BitmapUtils;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also the listener for the bottom share dialog. onShare reads actionEntity, so a share only works
 * after a share action has set that field.
 */
public class WebActivity extends XActivity<WebPresenter> implements BottomShareDialog.OnShareTypeListener {

    /**
     * The same constant serves as the app id for opening mini programs and for every WeChat
     * payment started from this screen.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Pages whose loaded url equals this exact string get special handling: an image preview
     * before upload, a different upload call, no crop, a cache wipe on destroy and an enterprise
     * refresh event on stop.
     */
    private static final String response_url = "https://m.shop.example/pages/mine/enterprise/middle_page";

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ctv_download)
    CustomTextView ctvDownload;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xWebView)
    X5WebView x5WebView;
    @BindView(R.id.ll_titleBar)
    LinearLayoutCompat ll_titleBar;
    /**
     * Token last sent to the page. onResume compares the cached token with it to decide whether
     * the page must be told about a new login.
     */
    private String token;

    // H5里传来的参数
    private H5ActionEntity actionEntity;
    /**
     * Target passed in the intent. It decides between loading a network URL and loading local
     * HTML, and it is compared with response_url in several places. It is never null after
     * initData.
     */
    private String url;
    private LoadingDialog loadingDialog;
    private BottomShareDialog shareDialog;
    /**
     * Set once the page navigates to a URL containing the logon path. After that, back closes the
     * activity instead of stepping back through web history.
     */
    private boolean isFinish;
    /**
     * Either from_normal or from_integral, chosen in getGoodsDetailsSucceed and read later by
     * toSureOrderActivity to pick the business type.
     */
    private String from;
    /**
     * Goods details kept between the SKU dialog and buyNow, which checks state, limit level and
     * available board against them.
     */
    private GoodsDetailsEntity detailsEntity;

    //定位客户端
    public AMapLocationClient mLocationClient = null;
    /**
     * Mode handed to SelectSkuDialog: 0 for add to cart, 1 for buy. The bridge sets it on the UI
     * thread just before starting verification.
     */
    private int addCarOrBuy = 0;
    private String apiInternal;
    /**
     * When true, the page is loaded as is: no token or host is appended and the AppModel interface
     * is not exposed to it.
     */
    private boolean isExternalLink;

    @Override
    public void initImmersionBar() {
        // Uses the layout's title bar as the padding target, so page content is not drawn under
        // the status bar. Dark status bar icons suit a light title bar.
        ImmersionBar.with(this)
                .titleBar(R.id.ll_titleBar)
                .statusBarDarkFont(true, 0.9f)//状态栏颜色是深色、透明度
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public WebPresenter newP() {
        return new WebPresenter();
    }

    /**
     * Runs before the web view is configured. The url, external flag, token and API host must all
     * be read first, because initWebView uses every one of them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(context);
        url = getIntent().getStringExtra("url");
        isExternalLink = getIntent().getBooleanExtra("external_links", false);
        token = CacheHelper.getInstance().getToken();
        apiInternal = CacheHelper.getInstance().getApiHost();
        // An empty or missing extra falls back to the site's home page, so initWebView always has
        // a URL to check.
        if (StringUtils.isEmpty(url)) {
            url = "https://m.shop.example/";
        }
        KLog.d("WebView路径：" + url);

        initConfig();
        initWebView();
    }


    /**
     * Starts the customer service SDK and the share handler once per activity instance. onDestroy
     * releases the share handler to match.
     */
    private void initConfig() {
        //七鱼初始化
        Unicorn.initSdk();
        //第三方分享
        ShareManager.getInstance().initHandler();

    }

    /**
     * Detects a login or logout that happened on another screen while this one was hidden, and
     * pushes the new token into the live page without reloading it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String nowToken = CacheHelper.getInstance().getToken();
        String apiInternal = CacheHelper.getInstance().getApiHost();
        // Example: if the cached token went from "a" to "b" and the host is non-empty, token
        // becomes "b", the presenter's token script runs in the page and the user profile is
        // refreshed. An empty host skips all of this, and the old token stays stored, so the check
        // runs again on the next resume.
        if (!nowToken.equals(token) && !StringUtils.isEmpty(apiInternal)) {
            //重新赋值一下
            this.token = nowToken;
            String js = getP().getTokenJsStr(token, apiInternal);
            x5WebView.evaluateJavascript(js, null);
            getP().refreshUserProfile();

        }
    }

    /**
     * Configures the web view in a fixed order: bridge, title binding, video settings, client,
     * then the load. The client must be set before loading, or the first navigations would bypass
     * its URL handling.
     */
    private void initWebView() {
        if (!isExternalLink) {
            x5WebView.addJavascriptInterface(this, "AppModel");
        }
        x5WebView.setTitleBar(this, tvTitle);
        // The extension object exists only when the X5 core is active. Its video settings request
        // standard fullscreen, no small window and inline playback.
        if (x5WebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放
            x5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        // client routes non-http schemes to the system and runs the payment URL interceptor. See
        // the field below.
        x5WebView.setWebViewClient(client);

        // Network URLs are loaded directly. Anything else is treated as markup and rewritten by
        // the presenter, then loaded with a null base URL.
        if (StringUtils.isNetUrl(url)) {
            if (isExternalLink) {
                x5WebView.loadUrl(url);
                KLog.e(url);
            } else {
                //拼接token与接口地址参数
                String loadUrl = getP().getUrl(url, token, apiInternal);
                // For internal links, the URL loaded is the presenter's version with the token and
                // API host added, not the raw extra.
                x5WebView.loadUrl(loadUrl);
                KLog.e(loadUrl);
            }
        } else {
            String newHtml = getP().getNewHtml(url);
            x5WebView.loadDataWithBaseURL(null, newHtml, "text/html", "UTF-8", null);
        }

    }

    /**
     * Loads HTML the presenter rewrote later. It returns silently if the view is already gone.
     */
    public void replaceHtmlSucceed(String newHtml) {
        if (x5WebView == null) return;
        x5WebView.loadData(newHtml, "text/html", "UTF-8");
    }

    /**
     * The share icon does not share directly. It asks the page for its share parameters, and the
     * page is expected to answer through the bridge with one of the share actions, which then
     * opens the dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ctv_download})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ctv_download:
                if (actionEntity == null || actionEntity.getParams() == null) return;
                break;
            case R.id.iv_share:
                if (x5WebView == null) return;
                String js = "window.executeJavascriptAction(" + "{ action: 'share_params' }" + ")";
                x5WebView.evaluateJavascript(js, null);
                break;
        }
    }

    /**
     * Entry point for the page under the "AppModel" name, called with a JSON object that has an
     * action and params. Calls arrive off the main thread, so cases that touch views or dialogs
     * post to runOnUiThread, while simple startActivity and event posts run in place.
     */
    @JavascriptInterface
    public void executeNativeAction(String json) {
        // An empty string or JSON that does not parse into an entity is ignored with no reply to
        // the page.
        if (StringUtils.isEmpty(json)) return;
        KLog.i("TAG", json);
        actionEntity = ParseUtils.fromJson(json, H5ActionEntity.class);
        if (actionEntity == null) return;
        H5ParamsEntity paramsEntity = actionEntity.getParams();
        // Action names are exact, case-sensitive strings. An unknown action falls through the
        // switch with no effect. The result of the parse is still stored in actionEntity.
        switch (actionEntity.getAction()) {
            case "close_webview":
                finish();
                break;
            case "share_linkOrPoster":
            case "share_poster":
            case "wechat_share":
                // actionEntity is replaced before the dialog opens, so onShare later reads the
                // presenter's version of the params, not the raw ones.
                actionEntity = getP().getShareEntity(actionEntity);
                runOnUiThread(() -> showShareDialog(actionEntity));
                break;
            case "goback_webview":
                runOnUiThread(() -> onBackPressed());
                break;
            // Both payment cases return at once when params or the auth code are missing. See
            // doAliPay and doWxPay.
            case "html5_alipay":
                doAliPay(paramsEntity);
                break;
            case "html5_wechat":
                doWxPay(paramsEntity);
                break;
            case "cart":
                Intent intent = new Intent(Utils.getContext(), ShoppingCartActivity.class);
                startActivity(intent);
                break;
            // Opening the mini program checks first that the app is installed; see
            // openWXMiniProgram.
            case "jump_miniProgram":
                runOnUiThread(() -> openWXMiniProgram(paramsEntity));
                break;
            // Hands the page's url to any app that can view it. A bad URI or a missing handler is
            // swallowed, so the page gets no error back.
            case "jump_miniProgram_aipay":
                try {
                    String uri = paramsEntity.getUrl();
                    Uri uu = Uri.parse(uri);
                    Intent it = new Intent(Intent.ACTION_VIEW, uu);
                    startActivity(it);
                } catch (Exception ignore) {

                }
                break;

            case "html5_release_material":
                // 上传素材
                startActivity(new Intent(context, ReleaseSourceActivity.class));
                break;
            case "html5_mine_release":
                startActivity(new Intent(context, PersonalSourceActivity.class));
                break;
            case "html5_create_poster":
                Intent poster = new Intent(context, SharePosterActivity.class);
                poster.putExtra("id", paramsEntity.getId());
                startActivity(poster);
                break;
            // Location is asked for only on demand. The reply reaches the page through
            // sendLocation, with or without coordinates.
            case "request_location":
                runOnUiThread(() -> requestPermissionsLocation());

                break;
            case "lottery_end":
                RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_INTEGRAL));
                break;
            case "login":
                boolean isForeground = AppManager.getAppManager().isForeground(this);
                // A login screen opens only while this activity is in the foreground and
                // FastClickHelper.isFastClick() returns true. The type extra true goes to the
                // login screen.
                if (FastClickHelper.isFastClick() && isForeground) {
                    Intent login = new Intent(context, LoginCodePassActivity.class);
                    login.putExtra("type", true);
                    startActivity(login);
                }
                break;
            // The three toggle cases share one rule: params.isShow() true makes the view visible,
            // false makes it GONE. Missing params or an unbound view leaves the view as it is.
            case "toggle_share":
                runOnUiThread(() -> {
                    if (ivShare == null || paramsEntity == null) return;
                    ivShare.setVisibility(paramsEntity.isShow() ? View.VISIBLE : View.GONE);
                });
                break;
            case "hideNavigationBar":
                runOnUiThread(() -> {
                    if (ll_titleBar == null || paramsEntity == null) return;
                    ll_titleBar.setVisibility(paramsEntity.isShow() ? View.VISIBLE : View.GONE);
                });
                break;
            case "toggle_download":
                runOnUiThread(() -> {
                    if (ctvDownload == null || paramsEntity == null) return;
                    ctvDownload.setVisibility(paramsEntity.isShow() ? View.VISIBLE : View.GONE);
                });
                break;
            case "service_im":
                runOnUiThread(() -> {
                    try {
                        startService();
                    } catch (Exception ignore) {
                    }
                });
                break;
            case "html5_save_images":

                // Saving images and video both go through the storage permission request before
                // any download starts.
                runOnUiThread(() -> saveImage(paramsEntity));
                break;
            case "live_camera":
                runOnUiThread(() -> toCamera());
                break;
            case "live_album":
                runOnUiThread(() -> toAlbum());
                break;
            case "open_cart":
                runOnUiThread(() -> {
                    Intent intent1 = new Intent(Utils.getContext(), ShoppingCartActivity.class);
                    startActivity(intent1);
                });
                break;
            case "storage":
                Intent intent1 = new Intent(Utils.getContext(), CloudStorageActivity.class);
                startActivity(intent1);
                break;
            case "buy_goods":
                // Buy and add to cart differ only in the addCarOrBuy value. Both set it before
                // verifying, so the SKU dialog opened later in the chain knows which mode to show.
                runOnUiThread(() -> {
                    addCarOrBuy = 1;
                    getP().requestVerifyTaskState(paramsEntity.getGoods_id());
                });
                break;
            case "add_to_cart":
                runOnUiThread(() -> {
                    addCarOrBuy = 0;
                    getP().requestVerifyTaskState(paramsEntity.getGoods_id());
                });
                break;
            case "task":
                RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION));
                break;
            // Returns RESULT_OK to whatever started this screen, then closes it.
            case "storage_exchange":
                setResult(RESULT_OK);
                finish();
                break;
            // After the refresh event, the back stack is unwound to the balance screen if one
            // exists, otherwise to MainActivity.
            case "payment_success":
                //通知去刷新
                RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_PAYMENT_SUCCESS));

                if (AppManager.getAppManager().getActivity(MemberBalanceActivity.class) == null) {
                    AppManager.getAppManager().finishToActivity(MainActivity.class);
                } else {
                    AppManager.getAppManager().finishToActivity(MemberBalanceActivity.class);
                }
                break;
            case "html5_save_video":

                runOnUiThread(() -> saveVideo(paramsEntity));
                break;
            case "product_detail":
                //跳转该商品
                if (paramsEntity == null) return;
                runOnUiThread(() -> getP().requestMemberAccount(paramsEntity));
                break;
            case "navigation":
                runOnUiThread(() -> showMapNaviDialog(paramsEntity));
                break;

            case "call_telephone":
                runOnUiThread(() -> showTelDialog(paramsEntity));

                break;
            case "order_detail":
                if (paramsEntity == null) return;
                Intent intent2 = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);
                intent2.putExtra("id", paramsEntity.getId());
                startActivity(intent2);
                break;

            case "upgrade_mission":

                if (paramsEntity == null) return;
                // The upgrade screen always receives level "level_40". Only the id comes from the
                // page.
                Intent intent3 = new Intent(Utils.getContext(), MemberSjVVIPActivity.class);
                intent3.putExtra("level", "level_40");
                intent3.putExtra("id", paramsEntity.getId());
                startActivity(intent3);
                break;
        }
    }

    /**
     * Asks for storage permission, then shows the loading dialog and starts the download of
     * entity.getPath(). downVideoSuccess hides the dialog when the save finishes. The download
     * count is reported at the same time as the request, not after it completes.
     */
    private void saveVideo(H5ParamsEntity entity) {
        if (entity == null) return;
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        if (loadingDialog != null)
                            loadingDialog.show();
                        getP().get_file(WebActivity.this, entity.getPath());
                        getP().requestDownCount(entity.getId());

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // With "do not ask again", the only way forward is the system settings
                        // screen for the permission. A plain denial does nothing.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(WebActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * Asks for storage permission, then saves each image in the comma-separated paths and reports
     * the download count once.
     */
    private void saveImage(H5ParamsEntity entity) {
        if (entity == null) return;
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }

                        String[] paths = entity.getPaths().split(",");
                        for (int i = 0; i < paths.length; i++) {
                            // The third argument marks the last path only. Example: "a,b,c" gives
                            // three calls, with true passed only for "c" at index 2. A single path
                            // gets true on its only call.
                            getP().saveImgToLocal(WebActivity.this, paths[i], i==paths.length-1);
                        }
                        getP().requestDownCount(entity.getId());

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(WebActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * Shows a short toast with the given text.
     */
    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * If the app is not installed, a toast is shown and nothing is opened.
     */
    private void openWXMiniProgram(H5ParamsEntity paramsEntity) {
        if (!getWechatHelper().isWXAppInstalled()) {
            ToastUtils.showShortToast(getString(R.string.str_install_wx_tip));
            return;
        }
        getWechatHelper().openWXMiniProgramByParams(paramsEntity);
    }

    /**
     * Returns the helper for the class's app id, created with the application context.
     */
    private WeChatHelper getWechatHelper() {
        return WeChatHelper.getInstance(WECHAT_APP_ID, Utils.getContext());
    }

    /**
     * Needs params with a non-empty auth code. The installed check and the SDK call run on the UI
     * thread, and any exception thrown by the SDK call is swallowed.
     */
    private void doAliPay(H5ParamsEntity paramsEntity) {
        if (paramsEntity == null) return;
        if (StringUtils.isEmpty(paramsEntity.getAuthCode())) return;
        runOnUiThread(() -> {
            if (!getP().checkAliPayInstalled(this)) {
                ToastUtils.showLongToast(getString(R.string.str_install_ali_tip));
                return;
            }
            try {
                KLog.e(paramsEntity.getAuthCode());
                CPCNPay.zhifubaoPay(WebActivity.this, paramsEntity.getAuthCode(), null);
            } catch (Exception ignore) {
            }
        });

    }

    /**
     * Same guards as doAliPay. The app id passed to the payment SDK is the class constant; the
     * page's wechatAppId appears only in the log line.
     */
    private void doWxPay(H5ParamsEntity paramsEntity) {
        if (paramsEntity == null) return;
        if (StringUtils.isEmpty(paramsEntity.getAuthCode())) return;
        runOnUiThread(() -> {
            if (!getWechatHelper().isWXAppInstalled()) {
                ToastUtils.showShortToast(getString(R.string.str_install_wx_pay_tip));
                return;
            }
            KLog.e("payWechat" + paramsEntity.getWechatAppId() + "---" + paramsEntity.getAuthCode());
            CPCNPay.weixinPay(Utils.getContext(), WECHAT_APP_ID, paramsEntity.getAuthCode());
        });
    }

    /**
     * Opens the dialer, not a direct call, and only after the user confirms in the dialog. An
     * empty number returns before any dialog is shown.
     */
    private void showTelDialog(H5ParamsEntity paramsEntity) {
        String phone = paramsEntity.getPhone_number();
        if (TextUtils.isEmpty(phone)) return;
        DialogUtils.btnDialog(this, true, "提示", "确定拨打电话：" + phone + "吗？", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object data) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data1 = Uri.parse("tel:" + phone);
                intent.setData(data1);
                startActivity(intent);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object data) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both coordinates must be non-empty strings. They go unchanged into NaviEntity for the map
     * picker dialog.
     */
    private void showMapNaviDialog(H5ParamsEntity paramsEntity) {
        String latitude = paramsEntity.getLatitude();
        String longitude = paramsEntity.getLongitude();
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            ToastUtils.showShortToast("数据异常，请刷新重试");
            return;
        }
        NaviEntity naviEntity = new NaviEntity(latitude, longitude);
        NaviMapDialog dialog = new NaviMapDialog(this, naviEntity);
        dialog.show();
    }

    /**
     * Opens goods details for the page's id. Example: type "COIN" or "coin" also adds the user's
     * integral total and from "from_integral"; any other type, or a null one, opens a plain
     * details page.
     */
    public void getMemberAccountSucceed(H5ParamsEntity paramsEntity, MemberAccountEntity entity) {
        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
        intent.putExtra("id", paramsEntity.getId());
        KLog.e(paramsEntity.getType());
        if ("coin".equalsIgnoreCase(paramsEntity.getType())) {
            intent.putExtra("coin", getP().getUserIntegralTotal(entity));
            intent.putExtra("from", "from_integral");
        }
        startActivity(intent);
    }

    /**
     * Shows the given message as a short toast.
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }


    /**
     * Back first walks the page's own history. The page's close script runs only when the activity
     * is really closing, so the page is told before it goes.
     */
    @Override
    public void onBackPressed() {
        // Closes at once when the view is missing, detached from its parent, or isFinish was set
        // by the logon URL. The close script still runs if the view exists.
        if (x5WebView == null || x5WebView.getParent() == null || isFinish) {
            if (x5WebView != null) x5WebView.evaluateJavascript(getP().getCloseJsStr(), null);
            super.onBackPressed();
            return;
        }

        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            x5WebView.evaluateJavascript(getP().getCloseJsStr(), null);
            super.onBackPressed();
        }
    }

    /**
     * Releases the web view, share dialog, share handler and location client in turn. Everything
     * is wrapped so that a failure in cleanup is printed and super.onDestroy in finally still
     * runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (x5WebView != null) {
                x5WebView.stopLoading();
                x5WebView.removeAllViewsInLayout();
                x5WebView.removeAllViews();
                // The client is detached before destroy so that no further callbacks reach this
                // closing activity.
                x5WebView.setWebViewClient(null);
                x5WebView.destroy();
                // The X5 cache is cleared only for the response_url page.
                if (!TextUtils.isEmpty(url) && url.equals(response_url)) {
                    QbSdk.clearAllWebViewCache(this, true);
                }
            }
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog.setOnShareTypeListener(null);
            }
            ShareManager.getInstance().destroyHandler();
            // Location cleanup runs only if initAMap created a client. The listener is unset
            // before stopping so a late result cannot call sendLocation.
            if (mLocationClient != null) {
                mLocationClient.setLocationListener(null);
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                mLocationListener = null;
                mLocationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * Client for all navigations in the page. It sets isFinish, sends app schemes to the system,
     * lets the payment SDK take payment URLs, and swaps failed loads for a blank page.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            //页面结束
            boolean isSucceed = url.contains("/EnrollmentWeb/h5/logon.do");
            // A URL containing the logon path marks the flow as done. isFinish then makes back
            // close the screen.
            if (isSucceed) {
                isFinish = true;
            }
            // Any URL that does not start with "http" goes to the system as ACTION_VIEW. If no app
            // can handle it, the error is printed and the page stays where it is.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The interceptor is given every http URL. It returns true when it recognises a
            // payment URL and takes over. Only when it returns false is the URL loaded in the web
            // view.
            PayTask alipay = new PayTask(WebActivity.this);
            if (!alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {
                    // The result code comes back on an SDK thread, so the script built from it is
                    // run on the UI thread.
                    runOnUiThread(() -> {
                        final String url = getP().getPayCallbackJsStr(result.getResultCode());
                        webView.evaluateJavascript(url, null);
                    });
                }
            })) {
                webView.loadUrl(url);
                KLog.e(url);
            }
            // Always true: every http navigation is handled here, either by the payment SDK or by
            // the explicit loadUrl above.
            return true;
        }

        // Logs each resource URL the page loads.
        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            KLog.e(s);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            int statusCode = webResourceResponse.getStatusCode();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            CookieManager instance = CookieManager.getInstance();
            // Cookies are accepted and then written to storage after each page. API levels below
            // 21 use CookieSyncManager.sync, newer ones use flush.
            instance.setAcceptCookie(true);
            String webCookie = instance.getCookie(s);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(webView, s);
        }

        // A load error replaces the page with empty HTML and keeps the view visible, so the
        // built-in error page is not shown.
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null); //加载空白页
            webView.setVisibility(View.VISIBLE);

        }

        // The request is cancelled on any certificate error, so the page does not load over that
        // connection.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            //SSL证书出错时不信任该证书，取消请求
            handler.cancel();

        }
    };

    /**
     * Callback from the share dialog, with the id of the tapped item and an optional bitmap.
     * Without a bitmap, the presenter builds a share request from actionEntity; with one, the
     * image itself is shared.
     */
    @Override
    public void onShare(int id, final Bitmap bitmap) {
        if (actionEntity == null) return;
        H5ParamsEntity paramsEntity = actionEntity.getParams();
        switch (id) {
            // The last argument to getShareRequest is the target: 0 here for a chat, 1 below for
            // moments. The image path uses false and true for the same choice.
            case R.id.tv_wechat:
                if (bitmap == null) {
                    ShareRequest request = getP().getShareRequest(this, actionEntity.getAction(), paramsEntity, 0);
                    ShareManager.getInstance().share(request);
                } else {
                    shareImageToWeChat(false, bitmap);
                }
                shareDialog.dismiss();
                break;
            case R.id.tv_moments:
                if (bitmap == null) {
                    ShareRequest request = getP().getShareRequest(this, actionEntity.getAction(), paramsEntity, 1);
                    ShareManager.getInstance().share(request);
                } else {
                    shareImageToWeChat(true, bitmap);
                }
                shareDialog.dismiss();
                break;
            case R.id.tv_save:
                // Saving needs a bitmap. With none, the tap is ignored and the dialog stays open.
                if (bitmap == null) return;
                requestPermissions(bitmap);
                break;
        }
    }

    /**
     * Storage permission request used by the dialog's save button. On success the bitmap is
     * written to local storage, a toast confirms it and the dialog is closed if still showing.
     */
    private void requestPermissions(Bitmap bitmap) {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }

                        if (bitmap == null) return;

                        // The dialog is dismissed inside the callback, so it stays open until the
                        // save reports back.
                        BitmapUtils.saveBitmapToLocal(context, bitmap, savePath -> {
                            ToastUtils.showShortToast("保存成功");
                            if (shareDialog != null && shareDialog.isShowing()) {
                                shareDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(WebActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * A new dialog is built for each share action and kept in shareDialog so onShare and onDestroy
     * can reach it. It is not shown once the activity is destroyed.
     */
    private void showShareDialog(H5ActionEntity actionEntity) {
        if (actionEntity == null) return;
        shareDialog = new BottomShareDialog(this, actionEntity);
        if (!isDestroyed()) {
            shareDialog.show();
            // The listener is attached after show, and it points back to onShare.
            shareDialog.setOnShareTypeListener(this::onShare);
        }
    }


    /**
     * The image is first written to a file, because the share call takes both a bitmap and its
     * path. The bitmap passed on is reloaded from that file, not the one received. An empty save
     * path shows a failure toast instead.
     */
    private void shareImageToWeChat(boolean isTimeline, Bitmap bitmap) {
        try {
            if (bitmap != null) {
                BitmapUtils.saveBitmapToLocal(context, bitmap, savePath -> {
                    if (StringUtils.isEmpty(savePath)) {
                        ToastUtils.showShortToast("保存失败");
                    } else {
                        Bitmap fileBitmap = BitmapUtils.openImage(savePath);

                        ShareManager.getInstance().WXsharePic("share_picture", isTimeline, fileBitmap, savePath);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a web page share with title, content, image and link from the params, for moments or
     * a chat as chosen by isMoments.
     */
    private void shareUrlToWechat(H5ParamsEntity paramsEntity, boolean isMoments) {
        ShareRequest.Builder builder = ShareRequest.newBuilder();
        builder.setTitle(paramsEntity.getTitle())
                .setContent(paramsEntity.getContent())
                .setContext(context)
                .setWechatShareType(isMoments ? ShareRequest.WECHAT_SHARE_TYPE_TIMELINE : ShareRequest.WECHAT_SHARE_TYPE_SESSION)
                .setPlatform("wechat")
                .setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicUrl(paramsEntity.getImage())
                .setWebPageUrl(paramsEntity.getShareUrl());
        ShareManager.getInstance().share(builder.build());
    }

    /**
     * Results for the album (17, set in toAlbum), the camera (18, set in toCamera) and the web
     * view's own file chooser. Nothing is handled once the web view is gone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (x5WebView == null) return;
        switch (requestCode) {
            // Only the first picked path is used; the album is set to a single pick anyway. On the
            // response_url page, the user previews the image and confirms before it is uploaded.
            case 17:
                // 相册选图返回
                if (data == null || resultCode != RESULT_OK) return;
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList == null || pathList.isEmpty()) return;
                if (url.equals(response_url)) {
                    SeeImageDialog posterDialog = new SeeImageDialog(this, pathList.get(0));
                    posterDialog.setOnDialogListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            uploadImage(pathList.get(0));
                            posterDialog.dismiss();
                        }
                    });
                    posterDialog.show();
                } else {
                    uploadImage(pathList.get(0));
                }
                break;
            // Every branch here must answer the page's pending file callback, even on cancel.
            // Otherwise the page's chooser would stay waiting and could not open again.
            case X5WebView.REQUEST_FILE_CHOOSER:
                // 网页文件选择返回
                Uri result = null;
                // On cancel or error, null is sent so the page's request completes with no file.
                if (resultCode != RESULT_OK) {
                    x5WebView.uploadImage(null);
                    return;
                }

                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }

                // fileCallback takes an array of Uris, valueCallback a single Uri. No data Uri
                // means a camera capture, so the image Uri kept by the view is sent instead.
                if (x5WebView.fileCallback != null) {
                    if (result == null) {
                        x5WebView.uploadImage(x5WebView.getImageUri());
                    } else {
                        Uri[] results = null;
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // Multi-select results come in ClipData, one Uri per item. Example: two
                        // picked files give an array of two.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                Uri uri = item.getUri();
                                results[i] = uri;
                            }
                        }
                        // A non-null data string replaces the ClipData array with a single Uri
                        // parsed from that string.
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                        x5WebView.fileCallback.onReceiveValue(results);
                    }
                } else if (x5WebView.valueCallback != null) {
                    x5WebView.uploadImage(result);
                }


                break;
            // The camera screen returns the photo path as the "result" string extra. An empty path
            // uploads nothing.
            case 18:
                // 拍照返回
                if (data == null || resultCode != RESULT_OK) return;
                String photographPath = data.getStringExtra("result");
                if (!StringUtils.isEmpty(photographPath)) {
                    uploadImage(photographPath);
                }
                break;
        }
    }

    /**
     * Uploads one local image and runs the script the presenter returns in the page. The
     * response_url page uses uploadImage, other pages use uploadImageHeard. A null script or a
     * destroyed view skips the page update, and a failure shows a toast.
     */
    private void uploadImage(String path) {

        if (url.equals(response_url)) {
            getP().uploadImage(path, new OnResponseListener<String>() {
                @Override
                public void onNext(String s) {

                    if (s != null) {
                        if (x5WebView != null)
                            x5WebView.evaluateJavascript(s, null);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShortToast("图片上传失败");
                }
            });
        } else {
            getP().uploadImageHeard(path, new OnResponseListener<String>() {
                @Override
                public void onNext(String s) {
                    if (s != null) {
                        if (x5WebView != null)
                            x5WebView.evaluateJavascript(s, null);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShortToast("图片上传失败");
                }
            });
        }


    }

    /**
     * Crops to a 1:1 square of 600 by 600 on every page except response_url, which takes the photo
     * uncropped. Request code 18 matches the camera case in onActivityResult.
     */
    private void toCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder().needCrop(!url.equals(response_url)).cropSize(1, 1, 600, 600).build();
        ISNav.getInstance().toCameraActivity(this, config, 18);
    }

    private void toAlbum() {
        // Single-pick album with no camera entry. The crop rule matches toCamera, and the result
        // arrives under request code 17.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .backResId(R.mipmap.icon_back)
                .title("相册")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.WHITE)
                .allImagesText("所有图片")
                .needCrop(!url.equals(response_url))
                .cropSize(1, 1, 600, 600)
                .needCamera(false)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, 17);
    }

    //权限配置
    private void requestPermissionsLocation() {
        // Asks for fine and coarse location together. initAMap runs only if both are granted.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        initAMap();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // With "do not ask again", the page gets a send_location action without
                        // params before the settings screen opens. A plain denial sends nothing.
                        if (doNotAskAgain) {
                            sendLocation(null);
                            XXPermissions.startPermissionActivity(WebActivity.this, permissions);
                        }
                    }
                });
    }

    //声明AMapLocationListener接口对象
    public AMapLocationListener mLocationListener = location -> {
        // Error code 0 means a fix was obtained, and it is forwarded to the page. Any other code
        // is only logged, so the page gets no reply for a failed fix.
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                sendLocation(location);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                KLog.w("AMapLocation", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    };

    /**
     * 初始化AMap
     */
    private void initAMap() {
        // The client is made with the application context and reused on later requests. If it
        // cannot be created, the exception is printed and no location is started.
        try {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(this.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests a single fix with address data. The listener is set before starting, so the one
        // result goes to mLocationListener.
        if (mLocationClient != null) {
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置单次定位
            option.setOnceLocation(true);
            //设置返回地址信息
            option.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(option);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Replies to the page's request_location action by calling window.executeJavascriptAction.
     * Example: latitude 30.5 and longitude 120.1 give {action:
     * 'send_location',params:{latitude:30.5,longitude:120.1}}. A null location sends the action
     * without params.
     */
    private void sendLocation(AMapLocation location) {
        if (x5WebView == null) return;
        String js = "";
        if (location != null) {
            js = "{action: 'send_location',params:{latitude:" + location.getLatitude() + ",longitude:" + location.getLongitude() + "}}";
        } else {
            js = "{action: 'send_location'}";

        }
        String json = "window.executeJavascriptAction(" + js + ")";
        KLog.d("AMapLocation", "json:=>" + js);
        x5WebView.evaluateJavascript(json, null);
    }

    /**
     * Each time the response_url page is stopped, an enterprise refresh event goes out so other
     * screens can reload.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(url) && url.equals(response_url)) {
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ENTERPRISE));
        }
    }
//****************************************************七鱼客服******************************************************************************
    private void startService() {
        // Needs a cached user with a user_top. The caller catches any exception thrown here,
        // including a missing user, so the page gets nothing back.
        UserProfileEntity entity = CacheHelper.getInstance().getUser();
        // The consult source carries the user data with the mobile number used in the name slot.
        // The userInfo data below uses the nickname there instead.
        ConsultSource source = new ConsultSource("示例客服", "示例客服", userInfoData(entity.getUser_top().getMobile(), entity.getUser_top().getMobile(), entity.getUser_top().getAvatar(), entity.getUser_top().getLevel()));
        //设置客户信息
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = entity.getUser_top().getMobile();
        userInfo.data = userInfoData(entity.getUser_top().getNickname(), entity.getUser_top().getMobile(), entity.getUser_top().getAvatar(), entity.getUser_top().getLevel());
        Unicorn.setUserInfo(userInfo);
        // The options are shared through the app class. The customer's avatar is shown on their
        // own messages, and message history is pulled from the server.
        DorvoRiaApp.ysfOptions.uiCustomization = uiCustomization(entity.getUser_top().getAvatar());
        DorvoRiaApp.ysfOptions.isPullMessageFromServer = true;
        // The service screen opens only after the user info is accepted. Exceptions and failures
        // are ignored silently, so nothing opens.
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Unicorn.openServiceActivity(context, "示例客服", source);
            }

            @Override
            public void onException(Throwable throwable) {
            }

            @Override
            public void onFailed(int i) {
            }
        });
    }

    /**
     * Serialises four key and value pairs as a JSON array with Gson. The level is turned into
     * display text by StringUtils.getLevelString first.
     */
    private String userInfoData(String name, String phone, String avatar, String level) {
        List<YSFUser> list = new ArrayList<>();
        list.add(new YSFUser("real_name", name));
        list.add(new YSFUser("mobile_phone", phone));
        list.add(new YSFUser("avatar", avatar));
        list.add(new YSFUser("level", StringUtils.getLevelString(level)));
        return new Gson().toJson(list);
    }


    /**
     * 设置客服聊天界面中用户的头像
     */
    private UICustomization uiCustomization(String avatar) {
        // Only the right-hand avatar, the user's own side, is customised.
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.rightAvatar = avatar;

        return uiCustomization;
    }

    /**
     * Ends the video save started in saveVideo. It hides the loading dialog if it is showing and
     * confirms with a long toast.
     */
    public void downVideoSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showLongToast("保存成功");
    }

    /**
     * Values for from. The integral value matches the "from" extra that getMemberAccountSucceed
     * sends to goods details.
     */
    private String from_normal = "from_normal";
    private String from_integral = "from_integral";

    /**
     * Single-argument step of the buy and add-to-cart chain. It moves on to fetching the goods
     * details.
     */
    public void verifyTaskStateSucceed(String goodsId) {
        getP().requestCommodityDetails(context, goodsId);
    }


    /**
     * Stores the details for buyNow and sets from. Without a cached user it opens login; otherwise
     * it checks the user's level limit, then shows the SKU dialog.
     */
    public void getGoodsDetailsSucceed(GoodsDetailsEntity goodsDetails) {
        this.detailsEntity = goodsDetails;
        // 判断是否为积分商品,积分兑换与普通商品
        if (detailsEntity.getProduct_skus() != null) {
            // A product counts as an integral product only when the first SKU has a non-empty
            // show_coin. A null or empty SKU list counts as normal.
            if (detailsEntity.getProduct_skus() != null && !detailsEntity.getProduct_skus().isEmpty() && !TextUtils.isEmpty(detailsEntity.getProduct_skus().get(0).getShow_coin())) {
                from = from_integral;
            } else {
                from = from_normal;
            }
        } else {
            from = from_normal;
        }
        UserProfileEntity profileEntity = CacheHelper.getInstance().getUser();
        if (profileEntity == null) {
            Intent intent = new Intent(Utils.getContext(), LoginCodePassActivity.class);
            startActivity(intent);
        } else {
            BasicUserEntity basicUserEntity = profileEntity.getUser_top();
            if (basicUserEntity == null) return;
            // Returns before the dialog when the presenter reports the goods' limit level excludes
            // the user's level.
            if (getP().isLimit(goodsDetails.getLimit_level(), basicUserEntity.getLevel())) {
                ToastUtils.showLongToast("您的会员类型不符合购买要求");
                return;
            }

            showSelectDialog(goodsDetails, profileEntity);
        }

    }

    /**
     * The dialog opens in the mode set by addCarOrBuy and shows prices for the user's level. Add
     * to cart closes it and adds the item. Buy keeps it open and starts a fresh verification for
     * the chosen SKU and quantity.
     */
    public void showSelectDialog(GoodsDetailsEntity goodsDetails, UserProfileEntity entity) {
        String userLevel = getP().getUserLevel(entity);
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(context, addCarOrBuy);
        // Toasts from the dialog itself are turned off.
        selectSkuDialog.setIgnoreToast(true);
        selectSkuDialog.setData(goodsDetails, userLevel);
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsSkuEntity sku) {

            }

            @Override
            public void onItemClick(GoodsSkuEntity sku) {

            }

            @Override
            public void onAdded(GoodsSkuEntity sku, int quantity) {
                selectSkuDialog.dismiss();
                getP().requestAddCart(context, sku.getId(), quantity);
            }

            @Override
            public void onBuy(GoodsSkuEntity sku, int quantity) {
                getP().requestVerifyTaskState("buy", true, sku, quantity);
            }

            @Override
            public void onDismiss(GoodsSkuEntity sku) {

            }
        });
    }

    /**
     * After an add to cart, shows the cart toast, posts a cart refresh event and records the event
     * under "ClassPage". Any exception is printed, not thrown.
     */
    public void addCartSucceed() {
        try {
            ToastUtils.showAddCartToast(Utils.getContext());
            //更新购物车
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
            TCAgentHelper.getInstance().onClickAddCart("ClassPage");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Five-argument step that continues a buy after verification. type and from are ignored; only
     * the SKU, quantity and coupon id reach buyNow.
     */
    public void verifyTaskStateSucceed(String type, boolean from, GoodsSkuEntity selectSku, int selectNumber, int couponId) {
        buyNow(selectSku, selectNumber, couponId);
    }

    /**
     * Needs both the stored details and a cached user, or it does nothing. Offline goods and
     * excluded levels stop with a toast before any order is built.
     */
    private void buyNow(GoodsSkuEntity selectSku, int selectedNum, int couponId) {
        UserProfileEntity entity = CacheHelper.getInstance().getUser();
        if (detailsEntity != null && entity != null) {
            if (TextUtils.equals(detailsEntity.getState(), "offline")) {
                ToastUtils.showLongToast("商品已下架!");
                return;
            }

            if (getP().isLimit(detailsEntity.getLimit_level(), entity)) {
                ToastUtils.showLongToast("您的会员类型不符合购买要求");
                return;
            }

            // Example: quantity 0 or a null SKU shows "未选择商品!". Quantity 2 with a SKU builds the
            // order item, with coupon id and quantity passed as strings.
            if (selectSku != null && !TextUtils.equals(selectedNum + "", "0")) {
                OrderGoodsEntity orderGoodsEntity = getP().getBuyGoods(selectSku, couponId + "", selectedNum + "");
                orderGoodsEntity.setAvailable_board(detailsEntity.getAvailable_board());
                toSureOrderActivity(orderGoodsEntity, detailsEntity);
            } else {
                ToastUtils.showLongToast("未选择商品!");
            }
        }
    }

    /**
     * Opens order confirmation with a one-element list of the item. The business type comes from
     * from, the details and the user, so from must already be set by getGoodsDetailsSucceed.
     */
    public void toSureOrderActivity(OrderGoodsEntity item, GoodsDetailsEntity detailsInfo) {
        UserProfileEntity entity = CacheHelper.getInstance().getUser();
        if (entity == null) return;
        String businessType = getP().getGoodsBusiness(from, detailsInfo, entity);

        Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
        // The cast relies on the list returned by Arrays.asList being Serializable, which lets it
        // go into the intent.
        intent.putExtra("data", (Serializable) Arrays.asList(item));
        intent.putExtra("type", businessType);
        startActivity(intent);
    }
}
