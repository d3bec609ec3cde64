/*
 * Robolectric tests that drive the app's web screens and their JavaScript bridge, the
 * function-grid and banner launch helpers, push-click routing, the update check and package
 * download, sharing, code scanning and customer service against the server reached through
 * AppHost.server(). Each test begins with startup(), which empties the dialog queue and
 * FileProvider's path cache and then reruns the app initializer. The helpers find out which screen
 * was asked for by reading Robolectric's queue of started intents, and each read removes one
 * intent from it. They read on-screen text from toasts and dialog views. stub() changes the
 * server's answers, and the update test sets the app_version answer back in finally so that later
 * tests in the class find 4.3.0 again.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.widget.webview.X5WebView;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.ScanActivity;
import com.dorvoria.solbenix.activity.SplashV5Activity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.CodeScannSureActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.member.MemberCenterRenwuActivity;
import com.dorvoria.solbenix.activity.member.MemberGiftBagActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.source.ReleaseSourceActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.app.AppAutoInitializer;
import com.dorvoria.solbenix.app.DorvoRiaApp;
import com.dorvoria.solbenix.core.http.OkHttpUpdateHttpService;
import com.dorvoria.solbenix.dialog.ApkUpgradePromptDialog;
import com.dorvoria.solbenix.entity.UtilsActivityBean;
import com.dorvoria.solbenix.listener.CustomUpdateParser;
import com.dorvoria.solbenix.tpush.TPushMessageReceiver;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.google.zxing.client.android.Intents;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.dorvoria.stubserver.MessageRoutes;
import com.dorvoria.stubserver.ScanRoutes;
import com.dorvoria.stubserver.Store;
import com.dorvoria.upgrade.proxy.IUpdateHttpService;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** Web pages and their bridge, function grid, push, app update, share, scan, customer service. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Calls AppHost.server() once before any test; the tests then reach the server through the
     * same call for its baseUrl() and store().
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void startup() {
        CacheHelper.getInstance().setSeenDisclaimer(true);
        DialogManager.getInstance().clear(); // each test a fresh process start (its own files dirs too)
        // FileProvider keeps a static cache of path strategies keyed by authority; since each test
        // has its own files dirs, a strategy cached by an earlier test would still point at that
        // test's dirs, so the cache is emptied first.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Runs last, after the resets above, on the application Robolectric made for this test.
        new AppAutoInitializer().create(RuntimeEnvironment.getApplication());
    }

    /**
     * Points the intent at type, which overwrites any component it had and changes the caller's
     * intent in place, then runs the activity through create, start and resume via setup() and
     * returns the live instance.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The next screen the activity (or, for a non-activity context, the application) asked for. */
    private static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call here consumes one
        // request; a null from, or an activity that asked for nothing, falls back to the
        // application's queue, where screens started from a non-activity context land.
        Intent i = from == null ? null : shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails with the expected class name when nothing was asked for, and compares only the
     * component's class name; callers check extras on the returned intent.
     */
    private static Intent opens(Class<?> type, Activity from) {
        Intent i = started(from);
        assertNotNull("nothing started, expected " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits (for the server) until the activity asks for that screen; other screens asked for meanwhile are passed over. */
    private static Intent awaitOpens(Class<?> type, Activity from) {
        // A one-slot array lets the lambda hand out the match; once it is set, later polls keep
        // returning true.
        Intent[] found = new Intent[1];
        AppHost.await(() -> {
            Intent i = started(from);
            // Intents with no component or for another class have already been consumed by
            // started() and are dropped, so a screen asked for before the wanted one cannot block
            // the wait.
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 15000);
        // If nothing matched within 15000 ms, the assertion fails and names the screen.
        assertNotNull("not started: " + type.getSimpleName(), found[0]);
        return found[0];
    }

    /** The app from its launcher: the splash (skipped once its icons are cached), then the main screen. */
    private static MainActivity main() throws Exception {
        Activity splash = AppHost.launch();
        assertTrue(AppHost.await(() -> !StringUtils.isEmpty(CacheHelper.getInstance().getIconBean()), 15000));
        Thread.sleep(510);
        splash.findViewById(R.id.ctv_ignore).performClick();
        // AppHost.next(splash) gives the screen the splash moved on to; the cast fails the test if
        // that is not MainActivity.
        return (MainActivity) AppHost.next(splash);
    }

    private static String toast() {
        // ShadowToast keeps the most recent toast; with none shown this returns null, so checks
        // such as "微信未安装".equals(toast()) stay false instead of throwing.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : textOf(t.getView());
    }

    private static String textOf(View v) {
        // Depth-first: the view's own text if it is a TextView, then each child's text in order; a
        // layout holding TextViews "A" and "B" gives "AB", and views without text add nothing.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textOf(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void stub(String path, String form) throws Exception {
        // The form is sent exactly as given, as UTF-8 bytes, with no encoding added here.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // getResponseCode sends the request and waits for the answer; anything other than 200
        // fails the test before it relies on the changed answer.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void webPageGetsTokenAndItsBridgeActionsOpenScreens() {
        // The token this sign-in caches is what the page URL must carry below.
        AppHost.signIn("13800000001");
        String page = AppHost.server().baseUrl() + "h5/index";
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", page));
        X5WebView view = web.findViewById(R.id.xWebView);
        String loaded = shadowOf((android.webkit.WebView) view.getView()).getLastLoadedUrl();
        // startsWith lets the loader append more query parameters after the token; the prefix
        // fixes platform=android first and the cached token second.
        assertTrue(loaded, loaded.startsWith(page + "?platform=android&token=" + CacheHelper.getInstance().getToken()));

        // Each bridge call is followed by opens(), which consumes the intent it raised, so every
        // assertion sees only the screen from the call just made.
        web.executeNativeAction("{\"action\":\"cart\"}");
        opens(ShoppingCartActivity.class, web);
        web.executeNativeAction("{\"action\":\"order_detail\",\"params\":{\"id\":\"7\"}}");
        assertEquals("7", opens(OrderDetailsV2Activity.class, web).getStringExtra("id"));
        web.executeNativeAction("{\"action\":\"storage\"}");
        opens(CloudStorageActivity.class, web);
        web.executeNativeAction("{\"action\":\"html5_release_material\"}");
        opens(ReleaseSourceActivity.class, web);
        // The test expects mission id "3" to arrive as the level extra "level_40".
        web.executeNativeAction("{\"action\":\"upgrade_mission\",\"params\":{\"id\":\"3\"}}");
        assertEquals("level_40", opens(MemberSjVVIPActivity.class, web).getStringExtra("level"));
        web.executeNativeAction("{\"action\":\"toggle_share\",\"params\":{\"show\":true}}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_share).getVisibility());
        // A phone number brings up a confirm dialog rather than a dialer intent, and the dialog is
        // matched by the text in its whole view tree.
        web.executeNativeAction("{\"action\":\"call_telephone\",\"params\":{\"phone_number\":\"4001234567\"}}");
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定拨打电话：4001234567吗？"));
        // navigation with empty params is expected to show the data-error toast rather than open
        // anything.
        web.executeNativeAction("{\"action\":\"navigation\",\"params\":{}}");
        assertEquals("数据异常，请刷新重试", toast());
        web.executeNativeAction("{\"action\":\"close_webview\"}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void functionGridAndBannersOpenTheirScreens() {
        // A bare Activity as host, so every intent in its queue came from the helper call under
        // test.
        Activity host = Robolectric.setupActivity(Activity.class);
        // An empty token counts as signed out: the coupon entry then leads to the login screen,
        // while "关于我们" opens its web page anyway.
        CacheHelper.getInstance().setToken("");
        ActionActivityUtils.utilsStartActivity(host, new UtilsActivityBean("优惠券"));
        opens(LoginCodePassActivity.class, host);
        ActionActivityUtils.utilsStartActivity(host, new UtilsActivityBean("关于我们"));
        assertTrue(opens(WebActivity.class, host).getStringExtra("url").contains("about_us"));

        AppHost.signIn("13800000001");
        // After signIn the same "优惠券" entry opens the coupon list instead.
        ActionActivityUtils.utilsStartActivity(host, new UtilsActivityBean("优惠券"));
        opens(MyYouhuiquanActivity.class, host);
        ActionActivityUtils.utilsStartActivity(host, new UtilsActivityBean("收货地址"));
        opens(AddressManageActivity.class, host);
        ActionActivityUtils.utilsStartActivity(host, new UtilsActivityBean("授权书"));
        Intent agreement = opens(WebViewActivity.class, host);
        // The captured intent is opened as a real WebViewActivity to check its title text and that
        // its WebView loaded exactly the url extra.
        WebViewActivity shown = open(WebViewActivity.class, agreement);
        assertTrue(AppHost.screenText(shown).contains("授权书"));
        assertEquals(agreement.getStringExtra("url"), shadowOf((android.webkit.WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl());
        // For "product" the id travels as the id extra of GoodsDetailsActivity; for "url" the
        // address opens in WebActivity.
        ActionActivityUtils.actionStartActivity(host, "product", "3", false);
        assertEquals("3", opens(GoodsDetailsActivity.class, host).getStringExtra("id"));
        ActionActivityUtils.actionStartActivity(host, "url", "https://m.shop.example/a", false);
        opens(WebActivity.class, host);
    }

    @Test
    public void pushClickOpensItsScreenOrStartsTheAppWithIt() throws Exception {
        XGPushClickedResult click = new XGPushClickedResult();
        // Both fields are set by reflection on a fresh result: the clicked action type, and the
        // custom JSON the receiver routes on.
        ReflectionHelpers.setField(click, "actionType", (long) NotificationAction.clicked.getType());
        ReflectionHelpers.setField(click, "customContent", "{\"action\":\"coupon\"}");
        Activity alive = Robolectric.buildActivity(Activity.class).setup().get();
        // With one activity in AppManager's stack, the click is routed at once, and the coupon
        // screen is asked for from the application, hence opens(..., null).
        AppManager.getAppManager().addActivity(alive);
        new TPushMessageReceiver().onNotificationClickedResult(RuntimeEnvironment.getApplication(), click);
        opens(MyYouhuiquanActivity.class, null);

        AppManager.getActivityStack().clear(); // a cold start: the launcher gets the push and opens its screen after the splash
        ReflectionHelpers.setField(click, "customContent", "{\"action\":\"product\",\"id\":\"4\"}");
        new TPushMessageReceiver().onNotificationClickedResult(RuntimeEnvironment.getApplication(), click);
        // With no activity alive, the launch request comes through the application's queue.
        Intent launch = started(null);
        assertEquals(SplashV5Activity.class.getName(), launch.getComponent().getClassName());
        // A copy of the launch intent, extras included, goes to the real splash; awaitOpens then
        // passes over anything else the splash asks for until the product screen appears.
        Activity splash = open(SplashV5Activity.class, new Intent(launch));
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, awaitOpens(GoodsDetailsActivity.class, splash));
        // The product name appears only after the page's server data arrives, hence the wait.
        assertTrue(AppHost.await(() -> AppHost.screenText(goods).contains("丝绒口红"), 15000));
    }

    @Test
    public void loginRegistersThePushToken() throws Exception {
        CacheHelper.getInstance().setToken("");
        // The token is emptied first so the login screen starts signed out.
        LoginCodePassActivity login = open(LoginCodePassActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.pass_ev_phone)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret99");
        Thread.sleep(550);
        login.findViewById(R.id.tv_login).performClick();
        // Waits at most 3 s for the agreement dialog; getLatestDialog() must then be that dialog,
        // or the next line fails.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null, 3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the agreement
        Store store = AppHost.server().store();
        // Reflection reads the server's private devices map in MessageRoutes, which maps a user id
        // to the registration ids sent for that user.
        Map<Long, Set<String>> devices = ReflectionHelpers.getField(store.area(MessageRoutes.class, st -> null), "devices");
        long user = store.userByMobile("13800000002").id;
        // getOrDefault covers a user with no registration yet; the wait ends once the registration
        // id cached on the device is in that user's set.
        assertTrue(AppHost.await(() -> devices.getOrDefault(user, Collections.emptySet())
                .contains(CacheHelper.getInstance().getRegistrationId()), 15000));
    }

    @Test
    public void updateCheckPromptsForANewerVersionDownloadsAndInstalls() throws Exception {
        // From android_version alone, 4.3.0 reports no update and 4.3.1 does, which pins where a
        // version starts to count as newer.
        assertFalse(new CustomUpdateParser().parseJson("{\"android_version\":\"4.3.0\"}").isHasUpdate());
        assertTrue(new CustomUpdateParser().parseJson("{\"android_version\":\"4.3.1\"}").isHasUpdate());
        // The server is told to offer 4.4.0, not forced, with its package under the server's app/
        // path, which the download below fetches.
        stub("stub/app_version", "android_version=4.4.0&forced=false&android_url=" + AppHost.server().baseUrl() + "app/solbenix-4.4.0.apk");
        try {
            AppHost.signIn("13800000001");
            Robolectric.setupContentProvider(OkDownloadProvider.class); // as on a device, from okdownload's manifest
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            CacheHelper.getInstance().setPushDialog(false); // a first start: the push notice shows, the prompt queues behind it
            MainActivity main = main();
            // Waits for the first queued dialog; dismissing the latest one, the push notice, lets
            // the queued prompt come up.
            assertTrue(AppHost.await(() -> !DialogManager.getInstance().isEmpty(), 15000));
            ShadowDialog.getLatestDialog().dismiss();
            // Both checks are needed: the prompt must be the latest dialog and also on screen,
            // since a dialog can be the latest yet already dismissed.
            assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof ApkUpgradePromptDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 15000));
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.iv_cancel).getVisibility()); // not forced
            Thread.sleep(510); // FastClickHelper
            prompt.findViewById(R.id.btn_upgrade).performClick();
            // Success is an intent with the package-archive MIME type in the main screen's queue;
            // other intents found on the way are consumed and ignored.
            assertTrue(AppHost.await(() -> { // okdownload fetched the package from the server; the installer is asked
                Intent i = started(main);
                return i != null && "application/vnd.android.package-archive".equals(i.getType());
            }, 15000));
        } finally {
            // Runs even when an assertion failed, so later update checks in this class find no
            // newer version.
            stub("stub/app_version", "android_version=4.3.0&forced=false");
        }
    }

    @Test
    public void updatePackageDownloadEndsOnce() throws Exception {
        Robolectric.setupContentProvider(OkDownloadProvider.class); // as on a device, from okdownload's manifest
        // Success and error both count as an end.
        AtomicInteger ends = new AtomicInteger();
        new OkHttpUpdateHttpService().download(AppHost.server().baseUrl() + "app/solbenix-4.4.0.apk",
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath(), "update.apk", new IUpdateHttpService.DownloadCallback() {
                    public void onStart() { }
                    public void onProgress(float progress, long total) { }
                    public void onSuccess(File file) { ends.incrementAndGet(); } // the installer is asked once a success
                    public void onError(Throwable throwable) { ends.incrementAndGet(); }
                });
        // First waits up to 15 s for any end.
        assertTrue(AppHost.await(() -> ends.get() > 0, 15000));
        // The condition never holds, so this spends 1000 ms in AppHost.await, which gives a late
        // second callback time to arrive.
        AppHost.await(() -> false, 1000);
        // Exactly one end: neither a repeated onSuccess nor an onError after a success.
        assertEquals(1, ends.get());
    }

    @Test
    public void shareWithoutWeChatSaysSo() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // initHandler() is called before share(), on the same ShareManager singleton.
        ShareManager.getInstance().initHandler();
        ShareManager.getInstance().share(ShareRequest.newBuilder().setContext(host).setPlatform(ShareRequest.PLATFORM_WECHAT)
                .setShareType(ShareRequest.SHARE_TYPE_TEXT).setContent("看看这个").build());
        // Robolectric's package manager has no WeChat installed, so the share is expected to end
        // in this toast; the wait lets it arrive later.
        assertTrue(AppHost.await(() -> "微信未安装".equals(toast()), 15000));
    }

    @Test
    public void scanButtonOpensScannerAndResultsAreRouted() throws Exception {
        AppHost.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        MainActivity main = main();
        // isShown together with a positive height shows the button is laid out and visible, not
        // just present in the layout.
        assertTrue(main.findViewById(R.id.img_scan).isShown() && main.findViewById(R.id.img_scan).getHeight() > 0);
        main.findViewById(R.id.img_scan).performClick();
        Intent scan = opens(ScanActivity.class, main);
        // open() gets a copy because it changes the intent it is given, while the original scan
        // intent is reused below as the request that receiveResult answers; the scanner must still
        // be running after setup.
        assertFalse(open(ScanActivity.class, new Intent(scan)).isFinishing());
        // Results are fed to the main screen as if the scanner had returned them for that request.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "https://m.shop.example/pcb2bpc?code=9"));
        // This kind of code opens the confirm screen, which carries the whole scanned text as
        // scann_code.
        assertEquals("https://m.shop.example/pcb2bpc?code=9", opens(CodeScannSureActivity.class, main).getStringExtra("scann_code"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, // a member task code: its template from the server
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "https://m.shop.example/pages/member/coupon_actions?id=1"));
        // Routing this code needs the server's answer, so awaitOpens is used, which skips any
        // other screen asked for in the meantime.
        assertEquals("1", awaitOpens(MemberCenterRenwuActivity.class, main).getStringExtra("renwuId"));
    }

    @Test
    public void storeAndEventCodesOpenTheirScreensOrTellTheirError() throws Exception {
        AppHost.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        MainActivity main = main();
        main.findViewById(R.id.img_scan).performClick();
        Intent scan = opens(ScanActivity.class, main);
        // Here the result Intent is a copy of the request with the scanned text added.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(scan).putExtra(Intents.Scan.RESULT, "KM99-0000-vvip"));
        // An upgrade code the server rejects shows its error as a toast.
        assertTrue(AppHost.await(() -> "无效的升级码".equals(toast()), 15000));
        String event = "https://m.shop.example/pages/event/sign?id=5&yunnan=";
        // Same for a sign-in code whose yunnan value the server rejects.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(scan).putExtra(Intents.Scan.RESULT, event + "00000000"));
        assertTrue(AppHost.await(() -> "无效的签到码".equals(toast()), 15000));

        // With this yunnan value the server accepts the sign-in, and the success text comes in a
        // dialog.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(scan).putExtra(Intents.Scan.RESULT, event + "c9f3a71e"));
        assertTrue(AppHost.await(() -> textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签到成功：云南美肤沙龙"), 15000));
        // Reflection reads the server's private checkedIn map, which maps an event id to user ids.
        Map<String, Set<Long>> checkedIn = ReflectionHelpers.getField(AppHost.server().store().area(ScanRoutes.class, st -> null), "checkedIn");
        // Event "5" must hold exactly user 1 after the one successful sign-in.
        assertEquals(Collections.singleton(1L), checkedIn.get("5"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(scan).putExtra(Intents.Scan.RESULT, "KM21-7Q4X-vvip"));
        MemberGiftBagActivity bags = open(MemberGiftBagActivity.class, awaitOpens(MemberGiftBagActivity.class, main));
        // The test expects store_id "21" to travel with this code.
        assertEquals("21", bags.getIntent().getStringExtra("store_id"));
        assertTrue(AppHost.await(() -> AppHost.screenText(bags).contains("焕亮精华"), 15000)); // the store's tab: the VVIP bag
    }

    @Test
    public void customerServiceOpensFromMineAndWebPages() {
        AppHost.signIn("13800000001");
        Activity host = Robolectric.setupActivity(Activity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // RECORD_AUDIO is granted before this; the "联系客服" entry itself opens a web page whose url
        // ends in online_service.
        ActionActivityUtils.utilsStartActivity(host, new UtilsActivityBean("联系客服"));
        assertTrue(opens(WebActivity.class, host).getStringExtra("url").endsWith("online_service"));

        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", "https://m.shop.example/pages/mine/online_service"));
        // Cleared first so that the non-null check below shows service_im sets it.
        DorvoRiaApp.ysfOptions.uiCustomization = null;
        web.executeNativeAction("{\"action\":\"service_im\"}");
        assertNotNull(DorvoRiaApp.ysfOptions.uiCustomization);
        // Reflection reads the ConsultSource kept in Unicorn's static opened field; its custom
        // data must name the signed-in mobile.
        ConsultSource opened = ReflectionHelpers.getStaticField(Unicorn.class, "opened"); // the visitor signed in, its chat opened
        assertEquals("示例客服", opened.title);
        assertTrue(opened.custom, opened.custom.contains("13800000001"));
    }

    @Test
    public void shareBoardWechatFriendTellsWhatWechatShareTells() {
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", AppHost.server().baseUrl() + "h5/index"));
        // Two rounds on the same WebActivity; ShadowToast.reset() clears the toasts so each
        // round's check sees only its own.
        for (boolean poster : new boolean[]{false, true}) { // the link, then the poster (图文分享)
            ShadowToast.reset();
            // The params carry a PNG as a base64 data URL for the poster, and a shareObject with a
            // title, text and link.
            web.executeNativeAction("{\"action\":\"share_linkOrPoster\",\"params\":{\"poster\":\"data:image/png;base64,"
                    + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==\",\"shareObject\":"
                    + "{\"share_title\":\"春季新品\",\"share_content\":\"看看这个\",\"share_link_path\":\"https://m.shop.example/p/9\"}}}");
            // Waits up to 3 s for the share board; the result is not asserted, so a missing board
            // fails at the clicks below.
            AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
            Dialog board = ShadowDialog.getLatestDialog();
            // In the poster round the image-text option is chosen before the WeChat friend tap.
            if (poster) board.findViewById(R.id.tv_image_text_share).performClick();
            // A 50 ms pause in AppHost.await between the two taps.
            AppHost.await(() -> false, 50);
            board.findViewById(R.id.tv_wechat).performClick(); // 微信好友
            assertTrue(AppHost.await(() -> "微信未安装".equals(toast()), 15000));
            // The board must be closed after the tap in both rounds.
            assertFalse(board.isShowing());
        }
    }
}
