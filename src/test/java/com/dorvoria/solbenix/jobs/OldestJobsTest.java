/*
 * Exercises the oldest app generation end to end under Robolectric: StartActivity leads to the old
 * MainActivity, and most screens are BackHandledFragments shown inside PopActivity. Data is seeded
 * by posting token-plus-JSON forms straight to the old API (call and data), and users are signed
 * in by writing the session token and user JSON into the app's prefs. Robolectric does not run
 * started activities, so awaitNext takes the next started intent, builds that screen and keeps its
 * controller in CONTROLLERS for back(), while result() replays a finished screen's result against
 * lastIntent. shows() polls the screen text and scrolls lists to reach rows below the fold.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.api.table.UserTable;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.ImagePagerActivity;
import com.dorvoria.solbenix.app.activity.MainActivity;
import com.dorvoria.solbenix.app.activity.PayActivity;
import com.dorvoria.solbenix.app.activity.SkuDialogActivity;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.fragment.address.AddressListFragment;
import com.dorvoria.solbenix.app.fragment.cloud.CloundListFragment;
import com.dorvoria.solbenix.app.fragment.coin.MyCoinFragment;
import com.dorvoria.solbenix.app.fragment.favs.FavsFragment;
import com.dorvoria.solbenix.app.fragment.course.CourseContainerFragment;
import com.dorvoria.solbenix.app.fragment.course.MyCourseContainerFragment;
import com.dorvoria.solbenix.app.fragment.invite.InviteFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelListFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsFragment;
import com.dorvoria.solbenix.app.fragment.news.NewsKnowledgeContainerFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderContainerFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderDetailFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransLiBaoFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransQiangGouFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransWelfareFragment;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.app.fragment.quan.QuanContainerFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.APP;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.activity.StartActivity;
import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.stubserver.OldApi;
import com.dorvoria.stubserver.Store;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.PickFinishEvent;
import com.lzy.imagepicker.bean.ImageItem;
import com.utils.takephoto.PhotoActivity;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

/** The oldest generation (StartActivity, app.activity.MainActivity and its PopActivity screens) against OldApi. */
@RunWith(RobolectricTestRunner.class)
public class OldestJobsTest {
    /**
     * Counter for unique mobile numbers and nicknames across tests; starting at 100 keeps numbers
     * eleven digits long while it stays below 1000, e.g. 101 gives 13900001010.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(100);
    /**
     * The controller of each screen built here, keyed by its activity, so back() can pause and
     * resume that screen later.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    /**
     * The intent awaitNext matched last; result() delivers against it, so it must be the intent
     * that started the screen whose result is handed back.
     */
    private static Intent lastIntent;

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshProcess() { // the old framework's process-wide state
        // Drops the prefs singleton so it is rebuilt on first use, and empties the framework's
        // fragment stacks, which otherwise carry over from the previous test.
        ReflectionHelpers.setStaticField(SharedPrefsUtil.class, "instance", null);
        APP.getInstance().getFragments().clear();
        APP.getInstance().getParentfragments().clear();
    }

    @Test
    public void logInRegisterAndForgetPassword() {
        Store.User u = user();
        MainActivity main = main();
        // A fresh account, so tapping the my tab while signed out must open the login screen.
        click(main, R.id.tab_my); // "my" needs a user: the login screen
        PopActivity login = pop(main);
        text(login, R.id.etTel, u.mobile);
        text(login, R.id.etPwd, "wrong");
        click(login, R.id.llLogin);
        // awaitToast waits for a toast containing the given part, then returns the full text,
        // which must match exactly.
        assertEquals("手机号或密码错误", awaitToast("密码错误"));
        click(login, R.id.tvForgetPwd); // SMS code, then a new password
        PopActivity forget = pop(login);
        text(forget, R.id.etTel, u.mobile);
        click(forget, R.id.llNext);
        PopActivity reset = pop(forget);
        // The SMS code is read from the stub store, since no phone receives it.
        text(reset, R.id.etCode, AppHost.server().store().lastCaptcha(u.mobile));
        text(reset, R.id.etPwd, "newpass1");
        click(reset, R.id.llConfirm);
        assertEquals("重置密码成功", awaitToast("重置密码成功"));
        text(login, R.id.etPwd, "newpass1");
        click(login, R.id.llLogin);
        awaitSignedIn(u.mobile);
        // Signs out and registers a new account from the same login screen that is still alive.
        UserController.getInstance().signout();
        // A fresh eleven-digit number, e.g. counter 105 gives 13700001050.
        String tele = "1370000" + SEQ.incrementAndGet() + "0";
        click(login, R.id.tvGoRegister);
        PopActivity reg = pop(login);
        text(reg, R.id.etTel, tele);
        click(reg, R.id.llGetCode);
        // Waits until the server has issued a code for the new number before reading it.
        assertTrue(AppHost.await(() -> AppHost.server().store().lastCaptcha(tele) != null, 15000));
        text(reg, R.id.etCode, AppHost.server().store().lastCaptcha(tele));
        text(reg, R.id.etPwd, "regpass1");
        text(reg, R.id.etName, "王五");
        text(reg, R.id.etInviteTel, u.mobile);
        click(reg, R.id.rlLevel);
        ListView levels = dialog(R.id.lv_use).findViewById(R.id.lv_use);
        // The level list is filled asynchronously; all five entries must arrive before item 1 is
        // clicked.
        assertTrue(AppHost.await(() -> levels.getAdapter() != null && levels.getAdapter().getCount() == 5, 15000));
        levels.performItemClick(null, 1, 1); // 董事
        click(reg, R.id.llChecked);
        // llChecked ticks the agreement before llRegister; the data is then confirmed in a dialog.
        click(reg, R.id.llRegister);
        click(dialog(R.id.llConfirm), R.id.llConfirm); // the confirmation of the entered data
        awaitSignedIn(tele);
        assertEquals("王五", AppHost.server().store().userByMobile(tele).nickname);
        // Level id 2 is what choosing item 1 must register; it is read through /user/ucenter with
        // the session the app stored.
        assertEquals("2", call("/user/ucenter", SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSession(), "{}").optString("user_level_id"));
        assertEquals(u.mobile, AppHost.server().store().userByMobile(tele).invite_user_mobile);
        // a session the server no longer knows (status 3): signed out, back to the login screen
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession("expired");
        // With the stored session replaced by an unknown one, the my tab's call is refused; the
        // app must sign out, toast 请先登录 and show LoginFragment again.
        click(main, R.id.tab_my);
        assertTrue(pop(main).getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
        assertEquals("请先登录", awaitToast("登录"));
        assertFalse(UserController.getInstance().isUserReady());
    }

    @Test
    public void backOnTheStartScreenLeavesTheApp() {
        // Back is pressed after the settings have arrived but before MainActivity starts; idling 2
        // s outlasts the 1 s delay, and still no screen may have been started.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(AppHost.await(() -> SharedPrefsUtil.getInstance(start).getPublicSetting() != null, 15000)); // settings in: MainActivity is 1 s away
        start.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void homeCategoriesGoodsDetailAndSku() throws Exception {
        signIn(user());
        MainActivity main = main();
        // Home rows are tapped through their llRoot container.
        tap(main, "保湿面霜", R.id.llRoot); // a hot item of the home page
        PopActivity detail = pop(main);
        assertTrue(shows(detail, "深层补水"));
        // Switches MainActivity to the categories tab while the goods detail screen stays alive.
        click(main, R.id.tab_course);
        assertTrue("categories", shows(main, "彩妆"));
        click(detail, R.id.llAddCart);
        // The sku sheet is an activity started from the detail screen.
        SkuDialogActivity sku = (SkuDialogActivity) awaitNext(detail, SkuDialogActivity.class);
        assertTrue(shows(sku, "100g"));
        ((ViewGroup) sku.findViewById(R.id.flSkuVal)).getChildAt(1).performClick(); // 100g
        click(sku, R.id.llAdd); // two of them
        click(sku, R.id.llAddCart);
        assertTrue(AppHost.await(sku::isFinishing, 15000));
        // The sheet's result goes back to the detail screen; the cart must then hold sku 12 with 2
        // pieces.
        result(detail, sku);
        JSONObject line = data("/cart/lists", "{}").getJSONArray("list").getJSONObject(0);
        assertEquals("12", line.getString("sku_id"));
        assertEquals("2", line.getString("nums"));
        click(detail, R.id.llBuy); // buy at once: the sheet hands the line to the checkout ("0", direct buy)
        sku = (SkuDialogActivity) awaitNext(detail, SkuDialogActivity.class);
        assertTrue(shows(sku, "100g"));
        click(sku, R.id.llBuy);
        result(detail, sku);
        assertTrue(shows(pop(detail), "合计：¥99.00")); // the sheet opens on its first size again
    }

    @Test
    public void goodsAndCourseBannerTapsOpenTheImagePager() {
        MainActivity main = main();
        tap(main, "保湿面霜", R.id.llRoot);
        PopActivity detail = pop(main);
        // tapBanner clicks the first banner page; the goods banner opens a pager with one image.
        tapBanner(detail);
        assertTrue(shows(awaitNext(detail, ImagePagerActivity.class), "1/1"));
        // The course list is opened directly as a PopActivity, without going through home.
        PopActivity courses = open(CourseContainerFragment.newInstance(null, null));
        tap(courses, "护肤入门训练营", R.id.llRoot);
        PopActivity course = pop(courses);
        tapBanner(course);
        // The pager receives its images as a JSON array of absolute URLs built from the stub
        // server's base URL.
        assertEquals("[\"" + AppHost.server().baseUrl() + "img/course-501.png\"]", awaitNext(course, ImagePagerActivity.class).getIntent().getStringExtra("image_urls"));
    }

    @Test
    public void cartCheckoutVariantsAndBalancePay() throws Exception {
        Store.User u = user();
        signIn(u);
        address();
        // Two cart lines: two of sku 11 and one of sku 51.
        data("/cart/add", "{\"items\":[{\"item_id\":\"1\",\"sku_id\":\"11\",\"nums\":\"2\"},{\"item_id\":\"5\",\"sku_id\":\"51\",\"nums\":\"1\"}]}");
        MainActivity main = main();
        click(main, R.id.tab_cart);
        assertTrue(shows(main, "氨基酸洗面奶"));
        // Each tab label must be present, and the cart tab's label colour must differ from the
        // home tab's.
        assertTrue(shows(main, "首页") && shows(main, "分类") && shows(main, "我的")); // the tab bar's words, the chosen tab in its own colour
        assertNotEquals(((TextView) main.findViewById(R.id.tab_cart_text)).getCurrentTextColor(), ((TextView) main.findViewById(R.id.tab_index_text)).getCurrentTextColor());
        click(main, R.id.llConfirm);
        // Confirming with nothing selected only shows a toast.
        assertEquals("请选择商品", toast());
        click(main, R.id.llSelectAll);
        // The first row must lay out its selected mark and hide its unselected one.
        View checked = ((ViewGroup) main.findViewById(R.id.lvCart)).getChildAt(0); // each line shows its check mark
        assertTrue(checked.findViewById(R.id.ivChecked).getHeight() > 0 && !checked.findViewById(R.id.ivUnChecked).isShown());
        click(main, R.id.llConfirm);
        PopActivity trans = pop(main);
        assertTrue(shows(trans, "257.00")); // 2 x 99 + 59
        click(trans, R.id.llSubmit);
        // Submitting creates the order and starts the cashier.
        PayActivity pay = (PayActivity) awaitNext(trans, PayActivity.class);
        assertTrue(shows(pay, "余额支付"));
        // Position 2 of the cashier list is balance pay.
        pick(pay, 2);
        click(pay, R.id.llPay);
        assertTrue(AppHost.await(pay::isFinishing, 15000));
        // The balance drops by the total: 500 − 257 = 243.
        assertEquals(243.0, u.balance, 0.001);
        // The paid order reports status 1, and the cart is emptied by the checkout.
        assertEquals("1", data("/order/lists", "{}").getJSONArray("list").getJSONObject(0).getString("status"));
        assertEquals(0, data("/cart/lists", "{}").getJSONArray("list").length());
        // welfare, flash-sale and gift-pack checkouts submit through their own /order_extra/add_* endpoints
        String line = "{\"item_id\":\"2\",\"sku_id\":\"21\",\"nums\":\"1\"}";
        // Each variant opens with "0" and the same one-line JSON for sku 21; each submit must add
        // exactly one order, counted before and after.
        for (BackHandledFragment variant : new BackHandledFragment[]{OrderTransWelfareFragment.newInstance("0", line),
                OrderTransQiangGouFragment.newInstance("0", line), OrderTransLiBaoFragment.newInstance("0", line)}) {
            int before = data("/order/lists", "{}").getJSONArray("list").length();
            PopActivity page = open(variant);
            assertTrue(shows(page, "139.00"));
            click(page, R.id.llSubmit);
            awaitNext(page, PayActivity.class);
            assertEquals(before + 1, data("/order/lists", "{}").getJSONArray("list").length());
        }
    }

    @Test
    public void checkoutPricesShippingCouponAndCoins() throws Exception {
        Store.User u = AppHost.server().store().userByMobile("13800000002"); // holds a seeded 满100减10 coupon
        // Balance 100, so taking 20 in coins leaves 80 even though the order stays unpaid at the
        // cashier.
        u.balance = 100;
        signIn(u);
        address();
        // A direct quote: one sku 51 at 59.00 stays under 99.00, so shipping is 10.00.
        assertEquals("10.00", data("/order/transaction_detail", "{\"cart_item\":{\"sku_id\":\"51\",\"nums\":\"1\"}}").getString("express")); // 59.00 < 99.00
        PopActivity trans = open(OrderTransFragment.newInstance("0", "{\"item_id\":\"2\",\"sku_id\":\"21\",\"nums\":\"1\"}")); // 立即购买 of a ¥139 item
        assertTrue(shows(trans, "合计：¥139.00"));
        // The coupon list opens; after the coupon is chosen, back() resumes the checkout so it
        // reloads: 139 − 10 = 129.
        click(trans, R.id.rlQuan);
        tap(pop(trans), "满100减10", R.id.llUse);
        back(trans);
        assertTrue(shows(trans, "合计：¥129.00"));
        click(trans, R.id.rlCoin);
        // The coin dialog takes 20: 129 − 20 = 109.
        Dialog coins = dialog(R.id.etContent);
        ((EditText) coins.findViewById(R.id.etContent)).setText("20");
        click(coins, R.id.tvConfirm);
        assertTrue(shows(trans, "合计：¥109.00"));
        click(trans, R.id.llSubmit);
        awaitNext(trans, PayActivity.class);
        JSONObject order = data("/order/lists", "{}").getJSONArray("list").getJSONObject(0);
        assertEquals("109.00", order.getString("total"));
        assertEquals(80.0, u.balance, 0.001);
        // The used coupon no longer appears in the coupon list.
        assertEquals(0, data("/quan/lists", "{}").getJSONArray("list").length()); // used
        // The order's price breakdown must list both deductions, the coupon and the coins.
        String calc = data("/order/get", "{\"id\":\"" + order.getString("id") + "\"}").getJSONArray("price_calc_list").toString();
        assertTrue(calc, calc.contains("-¥10.00") && calc.contains("-¥20.00"));
    }

    @Test
    public void shopShipsAndTheBuyerTracksAndReceives() throws Exception {
        signIn(user());
        address();
        // Orders one of sku 31 and pays it with coin, so the order is ready to ship.
        String id = data("/order/add", "{\"cart_item\":{\"sku_id\":\"31\",\"nums\":\"1\"}}").getString("order_id");
        data("/order/pay", "{\"order_id\":\"" + id + "\",\"type\":\"coin\"}");
        // stubPost plays the shop's step of shipping the order.
        stubPost("/stub/old_orders/" + id + "/ship");
        PopActivity detail = open(OrderDetailFragment.newInstance(null, id)); // the "my" tab's 待收货 list, then the order
        // SF must come from the shipment's details.
        assertTrue(shows(detail, "SF"));
        tap(detail, "查看物流", R.id.llAction);
        // Tracking opens a web page whose URL ends with the order id.
        assertTrue(shadowOf((WebView) pop(detail).findViewById(R.id.webview)).getLastLoadedUrl().endsWith("order_id=" + id));
        tap(detail, "确认收货", R.id.llAction);
        // Confirming receipt must move the order to status 3.
        assertTrue(AppHost.await(() -> "3".equals(data("/order/get", "{\"id\":\"" + id + "\"}").optJSONObject("order").optString("status")), 15000));
    }

    @Test
    public void offlineTransferUploadsItsVoucher() throws Exception {
        signIn(user());
        address();
        String id = data("/order/add", "{\"cart_item\":{\"sku_id\":\"21\",\"nums\":\"1\"}}").getString("order_id");
        // The cashier is built directly: order_list as mParam1 and the order's id and price as
        // JSON in mParam2.
        OrderPayBean bean = new OrderPayBean();
        bean.order_id = id;
        bean.price = "139.00";
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("mParam1", "order_list").putExtra("mParam2", new Gson().toJson(bean))).setup().get();
        assertTrue(shows(pay, "线下转账"));
        // Position 3 of the cashier list is the offline transfer.
        pick(pay, 3);
        click(pay, R.id.llPay);
        PopActivity ticket = pop(pay);
        // The ticket screen must show the account that takes the transfer.
        assertTrue(shows(ticket, "pay@dorvoria.example"));
        // A 30×30 PNG in the cache dir serves as the chosen voucher.
        File voucher = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        try (OutputStream out = new FileOutputStream(voucher)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickFinishEvent picked = new PickFinishEvent(); // the picker library hands back the chosen image
        ImageItem image = new ImageItem();
        image.path = voucher.getPath();
        picked.list = new ArrayList<>(Collections.singletonList(image));
        // Posted on the default EventBus, as the picker library does, for the ticket screen to
        // take up.
        EventBus.getDefault().post(picked);
        text(ticket, R.id.etForwardName, "孙七");
        click(ticket, R.id.llSubmit);
        assertTrue(AppHost.await(ticket::isFinishing, 15000));
        // The stub keeps submissions in a private offlines list of its OldApi area, read by
        // reflection; the name and one image must be there.
        List<JsonObject> offlines = ReflectionHelpers.getField(AppHost.server().store().area(OldApi.class, null), "offlines");
        assertEquals("孙七", offlines.get(0).get("offline_name").getAsString());
        assertEquals(1, offlines.get(0).getAsJsonArray("imgs").size());
    }

    @Test
    public void cashierAlipayAndWechat() throws Exception {
        Store.User u = user();
        u.balance = 10;
        signIn(u);
        address();
        String id = data("/order/add", "{\"cart_item\":{\"sku_id\":\"31\",\"nums\":\"1\"}}").getString("order_id");
        OrderPayBean bean = new OrderPayBean();
        bean.order_id = id;
        // Balance 10 against a 199.00 order, so balance pay is refused.
        bean.price = "199.00";
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("mParam1", "order_list").putExtra("mParam2", new Gson().toJson(bean))).setup().get();
        assertTrue(shows(pay, "支付宝支付"));
        pick(pay, 2); // balance 10.00 < 199.00
        click(pay, R.id.llPay);
        assertEquals("余额不足", awaitToast("余额不足"));
        pick(pay, 1); // WeChat: the app's branch does nothing with the answer
        click(pay, R.id.llPay);
        // A condition that never holds makes this a plain 500 ms wait before checking that the
        // cashier stayed open.
        AppHost.await(() -> false, 500);
        assertFalse(pay.isFinishing());
        pick(pay, 0); // Alipay: the order string goes to the Alipay SDK, which answers unpaid here (no Alipay app)
        click(pay, R.id.llPay);
        assertTrue(AppHost.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The failed payment brings up the 确定放弃支付 dialog, and the order stays at status 0.
        assertTrue(AppHost.screenText(dialog(R.id.ll_yes).getWindow().getDecorView()).contains("确定放弃支付"));
        assertEquals("0", data("/order/get", "{\"id\":\"" + id + "\"}").getJSONObject("order").getString("status"));
    }

    @Test
    public void ordersListDetailAndCancel() throws Exception {
        signIn(user());
        address();
        // Two of sku 21: 2 × 139 = 278.00.
        JSONObject made = data("/order/add", "{\"cart_item\":{\"sku_id\":\"21\",\"nums\":\"2\"}}");
        String query = "{\"id\":\"" + made.getString("order_id") + "\"}";
        PopActivity orders = open(OrderContainerFragment.newInstance(null, "no_pay")); // the "my" tab's 待付款 entry
        // The list row is found by the order's sn.
        tap(orders, made.getString("sn"), R.id.llRoot);
        PopActivity detail = pop(orders);
        assertTrue(shows(detail, "待付款"));
        assertTrue(shows(detail, "278.00"));
        tap(detail, "取消订单", R.id.llAction);
        // Confirming the cancel closes the detail with result code 2000 and moves the order to -1.
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        assertTrue(AppHost.await(detail::isFinishing, 15000));
        assertEquals("-1", data("/order/get", query).getJSONObject("order").getString("status"));
        assertEquals(2000, shadowOf(detail).getResultCode());
        result(orders, detail); // the list marks (on 待付款: drops) the row
        // A cancelled order offers 删除订单 as its first action.
        assertEquals("删除订单", data("/order/get", query).getJSONObject("order").getJSONArray("action_list").getJSONObject(0).getString("title"));
    }

    @Test
    public void cloudStockPickUp() throws Exception {
        signIn(AppHost.server().store().userByMobile("13800000001")); // holds the seeded cloud stock
        address();
        PopActivity cloud = open(CloundListFragment.newInstance(null, null));
        assertTrue(shows(cloud, "保湿面霜"));
        // rlBottom opens the pick-up selection of the cloud stock.
        click(cloud, R.id.rlBottom);
        PopActivity select = pop(cloud);
        // llSelect ticks the row, and each llAdd raises its count by one.
        tap(select, "丝绒口红", R.id.llSelect);
        tap(select, "丝绒口红", R.id.llAdd);
        tap(select, "丝绒口红", R.id.llAdd); // all three of them
        click(select, R.id.llConfirm);
        PopActivity trans = pop(select);
        assertTrue(shows(trans, "丝绒口红"));
        click(trans, R.id.llSubmit);
        // Nothing is left to pay, so the next screen is another PopActivity.
        awaitNext(trans, PopActivity.class); // nothing to pay: the success page
        // Entry 1 of the cloud list is the lipstick line, now at stock 0.
        assertEquals("0", data("/yun_cang/lists", "{}").getJSONArray("list").getJSONObject(1).getString("stock"));
        click(cloud, R.id.rlBottom); // the sold-out row stays listed, without its − / count / +
        PopActivity again = pop(cloud);
        assertTrue(shows(again, "丝绒口红"));
        // The row's controls are found through the label's parent; the sold-out row must hide
        // llAdd.
        assertFalse(((View) find(again.getWindow().getDecorView(), "丝绒口红").getParent()).findViewById(R.id.llAdd).isShown());
    }

    @Test
    public void walletRechargeAndCoupons() throws Exception {
        Store.User u = AppHost.server().store().userByMobile("13800000001"); // holds the seeded coupons
        signIn(u);
        PopActivity coin = open(MyCoinFragment.newInstance(null, null));
        // 88.50 is the seeded wallet of this user.
        assertTrue(shows(coin, "88.50"));
        text(coin, R.id.etCoin, "50");
        click(coin, R.id.llConfirm);
        // 50 is below the minimum recharge and is refused with a toast.
        assertEquals("不能低于最低充值金额", awaitToast("最低"));
        text(coin, R.id.etCoin, "");
        // The field is cleared first, so the preset 500 is taken instead.
        tap(coin, "500");
        click(coin, R.id.llConfirm);
        PayActivity pay = (PayActivity) awaitNext(coin, PayActivity.class);
        assertTrue(shows(pay, "¥500"));
        pick(pay, 2);
        click(pay, R.id.llPay);
        // Balance cannot pay for a recharge.
        assertEquals("余额不能用于充值", awaitToast("余额不能"));
        address();
        // Pays an order with coin to make a ledger entry: 59.00 plus 10.00 shipping is -69.00.
        String id = data("/order/add", "{\"cart_item\":{\"sku_id\":\"51\",\"nums\":\"1\"}}").getString("order_id");
        data("/order/pay", "{\"order_id\":\"" + id + "\",\"type\":\"coin\"}");
        click(coin, R.id.toprightbtn); // 明细
        assertTrue(shows(pop(coin), "-69.00")); // 59.00 and 10.00 shipping (under 99.00)
        PopActivity quan = open(QuanContainerFragment.newInstance(null, null));
        assertTrue(shows(quan, "满100减10"));
        // Switching to 已使用 must list the used 满300减30 coupon.
        tap(quan, "已使用");
        assertTrue(shows(quan, "满300减30"));
    }

    @Test
    public void addressesAddEditDelete() throws Exception {
        signIn(user());
        PopActivity list = open(AddressListFragment.newInstance(null, null));
        click(list, R.id.rlNewAddress);
        PopActivity edit = pop(list);
        text(edit, R.id.etName, "孙七");
        text(edit, R.id.etTel, "13922223333");
        text(edit, R.id.etAddressDetail, "天目山路2号");
        click(edit, R.id.llSave);
        // Saving without a region is refused with a toast.
        assertEquals("请选择城市", awaitToast("城市"));
        click(edit, R.id.rlAddress);
        Dialog region = dialog(R.id.lvProvice);
        // Province, city and area lists fill one after another; the first entry of each is picked,
        // and the 50 ms wait lets the next list load.
        for (int id : new int[]{R.id.lvProvice, R.id.lvCity, R.id.lvArea}) {
            ListView lv = region.findViewById(id);
            assertTrue(AppHost.await(() -> lv.isShown() && lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 15000));
            lv.performItemClick(null, 0, 0);
            AppHost.await(() -> false, 50);
        }
        // The region dialog may close by itself after the area pick, so tvSave is clicked only if
        // it still shows.
        if (region.isShowing()) click(region, R.id.tvSave);
        click(edit, R.id.llSave);
        assertEquals("新建成功", awaitToast("新建成功"));
        JSONObject a = data("/user_address/lists", "{}").getJSONArray("list").getJSONObject(0);
        // The first entries of the region lists come out as 浙江省杭州市西湖区.
        assertEquals("浙江省杭州市西湖区", a.getString("province") + a.getString("city") + a.getString("area"));
        // back() resumes the list so it reloads after the edit screen.
        back(list);
        tap(list, "孙七", R.id.ivEdit);
        PopActivity change = pop(list);
        // The edit screen loads the saved name asynchronously before it is changed.
        assertTrue(AppHost.await(() -> "孙七".equals(((EditText) change.findViewById(R.id.etName)).getText().toString()), 15000));
        text(change, R.id.etName, "孙八");
        click(change, R.id.llSave);
        assertEquals("编辑成功", awaitToast("编辑成功"));
        back(list);
        tap(list, "孙八", R.id.ll_delete);
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        // Deleting the only address must leave the empty list's 暂无数据.
        assertTrue(shows(list, "暂无数据"));
        assertEquals(0, data("/user_address/lists", "{}").getJSONArray("list").length());
    }

    @Test
    public void deletingAFavouriteShowsTheOneLeft() throws Exception {
        signIn(user());
        data("/item_favs/add", "{\"item_id\":\"1\"}");
        data("/item_favs/add", "{\"item_id\":\"2\"}");
        PopActivity favs = open(FavsFragment.newInstance(null, null));
        assertTrue(shows(favs, "修护晚霜"));
        // Deletes the first favourite; the list then holds only item 2.
        tap(favs, "保湿面霜", R.id.ll_delete);
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        assertTrue(AppHost.await(() -> data("/item_favs/lists", "{}").optJSONArray("list").length() == 1, 15000));
        assertEquals("2", data("/item_favs/lists", "{}").getJSONArray("list").getJSONObject(0).getString("id"));
        assertTrue(shows(favs, "修护晚霜")); // the row left shows the item left
        // The remaining row must show the remaining item, and the deleted name must be gone from
        // the screen.
        assertFalse(AppHost.screenText(favs).contains("保湿面霜"));
    }

    @Test
    public void pickedAddressDeletedLeavesNothingChosen() throws Exception {
        signIn(user());
        address();
        data("/user_address/add", "{\"data\":{\"name\":\"钱七\",\"tele\":\"13911113333\",\"province\":\"浙江省\",\"address\":\"文一路2号\"}}");
        // Opened with "1", the list lets an address be chosen with llChoose and confirmed with
        // toprightbtn.
        PopActivity pick = open(AddressListFragment.newInstance(null, "1"));
        tap(pick, "钱七", R.id.llChoose);
        tap(pick, "钱七", R.id.ll_delete);
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        // Deleting the chosen address must leave one address and no 钱七 row; confirming then finds
        // nothing chosen, so the screen stays open.
        assertTrue(AppHost.await(() -> data("/user_address/lists", "{}").optJSONArray("list").length() == 1 && !AppHost.screenText(pick).contains("钱七"), 15000));
        click(pick, R.id.toprightbtn);
        assertEquals("请选择地址", awaitToast("请选择地址"));
        assertFalse(pick.isFinishing());
    }

    @Test
    public void homeBlocksMenuSettingsAndInviteOrders() throws Exception {
        Store.User u = user(), friend = user();
        // The friend counts as invited by u, so its order belongs to u's subordinate orders.
        friend.invite_user_mobile = u.mobile; // registered with u as inviter
        signIn(friend);
        address();
        data("/order/add", "{\"cart_item\":{\"sku_id\":\"41\",\"nums\":\"1\"}}");
        // After the friend's order, u signs in to see it.
        signIn(u);
        MainActivity main = main();
        assertTrue(shows(main, "美肌资讯")); // the menu block (banners and activity ads show images only)
        // 福利社 opens a list that must hold only welfare goods.
        tap(main, "福利社", R.id.llMenu);
        PopActivity welfare = pop(main);
        assertTrue(shows(welfare, "澳洲绵羊油"));
        assertFalse(AppHost.screenText(welfare).contains("保湿面霜"));
        click(main, R.id.tab_my);
        assertTrue(shows(main, "待发货"));
        ListView menu = main.findViewById(R.id.lv_list);
        // setSelection jumps to the last entry so the agent menu at the bottom is laid out.
        menu.setSelection(menu.getCount() - 1); // the agent menu at the bottom
        tap(main, "下级订单");
        assertTrue(shows(pop(main), "下单人：" + friend.nickname));
        tap(main, "设置");
        PopActivity settings = pop(main);
        assertTrue(shows(settings, "清除缓存") && shows(settings, "未绑定"));
        tap(settings, "消息通知", R.id.ivSwitch);
        // The switch must turn msg_sys off, "0" on the server.
        assertTrue(AppHost.await(() -> "0".equals(data("/user/ucenter", "{}").optJSONObject("user").optString("msg_sys")), 15000));
    }

    @Test
    public void profileEditSettingsAndSignOut() throws Exception {
        Store.User u = user();
        signIn(u);
        MainActivity main = main();
        click(main, R.id.tab_my);
        assertTrue(shows(main, u.nickname));
        click(main, R.id.ivAvatar);
        PopActivity edit = pop(main);
        assertTrue(shows(edit, u.mobile));
        click(edit, R.id.rlUserName);
        PopActivity name = pop(edit);
        text(name, R.id.etName, "新昵称");
        click(name, R.id.llSave);
        // The name screen's result goes back to the profile, and toprightbtn saves it to the
        // server.
        result(edit, name);
        click(edit, R.id.toprightbtn); // save
        assertTrue(AppHost.await(() -> "新昵称".equals(u.nickname), 15000));
        ListView menu = main.findViewById(R.id.lv_list);
        // setSelection jumps to the bottom so 设置 is laid out.
        menu.setSelection(menu.getCount() - 1); // the agent menu at the bottom
        tap(main, "设置");
        PopActivity settings = pop(main);
        click(settings, R.id.llSignOut);
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        PopActivity login = pop(settings);
        // Signing out must open the login screen with no user ready.
        assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
        assertFalse(UserController.getInstance().isUserReady());
    }

    @Test
    public void avatarFromTheAlbumReachesTheServer() throws Exception {
        Store.User u = user();
        signIn(u);
        // Grants storage writing, so the photo flow can write to the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        click(main, R.id.tab_my);
        assertTrue(shows(main, u.nickname));
        click(main, R.id.ivAvatar);
        PopActivity edit = pop(main);
        assertTrue(shows(edit, u.mobile));
        click(edit, R.id.rlInfo);
        // The photo source menu is a popup window, found through the application's shadow.
        assertTrue(AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 15000));
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        PhotoActivity photo = (PhotoActivity) awaitNext(edit, PhotoActivity.class);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) { // the album's photo
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album request is answered with the picked file's uri.
        ShadowActivity.IntentForResult album = shadowOf(photo).getNextStartedActivityForResult();
        shadowOf(photo).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult(); // the cropper writes its square
        Bundle state = new Bundle(); // the phone turns while the cropper is in front: the screen is made again from its saved state
        // The saved state is taken and a new PhotoActivity is built from it; the crop result is
        // then delivered to the new screen, which must still know its crop target.
        new Instrumentation().callActivityOnSaveInstanceState(photo, state);
        photo = Robolectric.buildActivity(PhotoActivity.class, photo.getIntent()).setup(state).get();
        // Writes the cropped image to the path the crop request named as EXTRA_OUTPUT.
        try (OutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, null);
        String before = u.avatar;
        assertTrue(AppHost.await(() -> { // compressed off the main thread into the media store
            // Exactly one image must land in the media store.
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                return c.getCount() == 1;
            }
        }, 15000));
        click(edit, R.id.toprightbtn); // save
        // Saving must change the user's avatar on the server.
        assertTrue(AppHost.await(() -> u.avatar != null && !u.avatar.equals(before), 15000));
    }

    @Test
    public void agentLevelsUpgradeAndInvite() throws Exception {
        signIn(user()); // level VIP (5)
        PopActivity levels = open(LevelListFragment.newInstance(null, null));
        tap(levels, "升级为董事", R.id.llUpload);
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        PopActivity go = pop(levels);
        assertTrue(shows(go, "激活董事") && shows(go, "累计下单"));
        // The pending upgrade is reported with the /cart/lists reply, level 2.
        assertEquals("2", data("/cart/lists", "{}").getJSONObject("user_level_log").getString("level_id"));
        click(go, R.id.llCancelLevel);
        click(dialog(R.id.ll_yes), R.id.ll_yes);
        // Cancelling the upgrade must set its log's status to 1.
        assertTrue(AppHost.await(() -> "1".equals(data("/cart/lists", "{}").optJSONObject("user_level_log").optString("status")), 15000));
        // invite: pick a level, its QR, then the WeChat share sheet (the WeChat app takes over from there)
        PopActivity invite = open(InviteFragment.newInstance(null, null));
        click(invite, R.id.rlInvite);
        ListView lv = dialog(R.id.lv_use).findViewById(R.id.lv_use);
        assertTrue(AppHost.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5, 15000));
        // Item 4 of the five levels is chosen for the invite QR.
        lv.performItemClick(null, 4, 4);
        assertTrue(shows(invite, "扫码注册"));
        Dialog share = dialog(R.id.llWechatFriend);
        click(share, R.id.llWechatFriend);
        // Choosing WeChat friend must close the share dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void coursesSignUpPayAndMyCourses() throws Exception {
        Store.User u = user();
        // Balance 1500 pays the 1200.00 sku: 1500 − 1200 = 300.
        u.balance = 1500;
        signIn(u);
        PopActivity courses = open(CourseContainerFragment.newInstance(null, null)); // home's "course" entry
        tap(courses, "护肤入门训练营", R.id.llRoot);
        PopActivity detail = pop(courses);
        assertTrue(shows(detail, "两天一晚"));
        click(detail, R.id.rlSkuSelect);
        Dialog skus = dialog(R.id.flUse);
        ViewGroup tags = skus.findViewById(R.id.flUse);
        // The sku dialog must list two tags before the second one is picked.
        assertTrue(AppHost.await(() -> tags.getChildCount() == 2, 15000));
        tags.getChildAt(1).performClick(); // 双人 1200.00
        click(skus, R.id.llConfirm);
        PayActivity pay = (PayActivity) awaitNext(detail, PayActivity.class);
        assertTrue(shows(pay, "¥1200.00"));
        pick(pay, 2);
        click(pay, R.id.llPay);
        assertTrue(AppHost.await(pay::isFinishing, 15000));
        assertEquals(300.0, u.balance, 0.001);
        PopActivity mine = open(MyCourseContainerFragment.newInstance(null, null)); // the "my" tab's 我的课程
        tap(mine, "已报名");
        tap(mine, "护肤入门训练营", R.id.llRoot);
        PopActivity mineDetail = pop(mine);
        assertTrue(shows(mineDetail, "湖畔花园酒店") && shows(mineDetail, "双人 含住宿"));
        // One person in the sign-up list.
        assertEquals(1, ((RecyclerView) mineDetail.findViewById(R.id.rvCoursePeople)).getAdapter().getItemCount()); // who else signed up
        // The signed-up list reports one order for the course.
        assertEquals("1", data("/course/lists", "{\"status\":\"1\"}").getJSONArray("list").getJSONObject(0).getString("orders"));
    }

    @Test
    public void newsAndKnowledge() {
        PopActivity news = open(NewsFragment.newInstance(null, "mj_news"));
        tap(news, "冬季护肤指南");
        PopActivity page = pop(news);
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof WebviewFragment);
        // The article is loaded in the web view by its URL.
        assertEquals("http://127.0.0.1/article/601", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        PopActivity knowledge = open(NewsKnowledgeContainerFragment.newInstance(null, null));
        assertTrue(shows(knowledge, "成分小课堂"));
        tap(knowledge, "视频");
        assertTrue(shows(knowledge, "上妆手法"));
    }

    @Test
    public void webBridge() throws Exception {
        // The login reply carries the token that the page's cookie must hold.
        String token = signIn(user()).getString("token");
        PopActivity page = open(WebviewFragment.newInstance(null, "http://127.0.0.1/activity"));
        WebView web = page.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Intercepting the page's request must set the session cookie for its host.
        client.shouldInterceptRequest(web, request("http://127.0.0.1/activity/img.png", false)); // the page's requests carry the session cookie
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie("http://127.0.0.1/activity")).contains("token=" + token));
        client.shouldOverrideUrlLoading(web, bridge("{\"action\":\"APPItem\",\"params\":{\"id\":\"3\"}}"));
        assertTrue(shows(pop(page), "焕亮精华"));
        // APPOpenURL opens the URL in a new web screen, and APPClosePage finishes the page.
        client.shouldOverrideUrlLoading(web, bridge("{\"action\":\"APPOpenURL\",\"params\":{\"url\":\"http://127.0.0.1/next\"}}"));
        assertEquals("http://127.0.0.1/next", shadowOf((WebView) pop(page).findViewById(R.id.webview)).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, bridge("{\"action\":\"APPClosePage\"}"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageTokenStaysOnItsHost() throws Exception {
        Store.User u = user();
        String token = signIn(u).getString("token");
        MainActivity main = main();
        click(main, R.id.tab_my); // "my" stores the user of its reply, which carries no token
        assertTrue(shows(main, u.nickname));
        PopActivity page = open(WebviewFragment.newInstance(null, "http://127.0.0.1/activity"));
        WebView web = page.findViewById(R.id.webview);
        // Even after the my tab replaced the stored user, the page's own request must carry the
        // login token.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("http://127.0.0.1/activity", true)); // the page itself
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie("http://127.0.0.1/activity")).contains("token=" + token));
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("http://cdn.example/banner.png", false)); // a picture from another host
        // A request to another host must not get the token cookie.
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie("http://cdn.example/banner.png")).contains("token="));
    }

    // ---- helpers ----

    /** A GET request of the page's web view, with no headers. */
    private static WebResourceRequest request(String url, boolean forMainFrame) {
        // Every request reads as a plain GET with no headers, for the main frame or not as asked.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return forMainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** A new account of the shared server. */
    private static Store.User user() {
        // Mobile 1390000 + counter + 0, password pass1234, balance 500; tests later change the
        // returned record's fields directly.
        Store.User u = new Store.User();
        u.mobile = "1390000" + SEQ.incrementAndGet() + "0";
        u.password = "pass1234";
        u.nickname = "老用户" + SEQ.get();
        u.balance = 500;
        return AppHost.server().store().addUser(u);
    }

    /** Signs the user in as LoginFragment does: the session token and the user JSON in the app's prefs. */
    private static JSONObject signIn(Store.User u) throws Exception {
        // Logs in over the old API with an empty token.
        JSONObject user = call("/user/login", "", "{\"tele\":\"" + u.mobile + "\",\"password\":\"" + u.password + "\",\"scene\":\"login\"}");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(user.getString("token"));
        // The user JSON of the reply is stored as the app stores it after login.
        UserController.getInstance().setUserTable(new UserTable(user));
        return user;
    }

    private static void awaitSignedIn(String tele) {
        // Waits for a ready user, then checks that its phone is the one expected.
        assertTrue("not signed in", AppHost.await(() -> UserController.getInstance().isUserReady(), 15000));
        assertEquals(tele, UserController.getInstance().getUser().tele);
    }

    /** A step of an outside party (the shop, under /stub/ on the stub server). */
    private static void stubPost(String path) throws Exception {
        // The path loses its leading slash because the base URL already ends with one.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter reads the whole body; code 0000 means the stub accepted the step.
            assertEquals("0000", new JSONObject(in.next()).getString("code"));
        }
    }

    private static void address() {
        data("/user_address/add", "{\"data\":{\"name\":\"赵六\",\"tele\":\"13911112222\",\"province\":\"浙江省\",\"address\":\"文三路1号\"}}");
    }

    /** The data of one call of stack A, as the signed-in user, that must succeed. */
    private static JSONObject data(String path, String json) {
        // Uses the session stored in the app's prefs, so it acts as whoever is signed in.
        return call(path, SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSession(), json);
    }

    /** One call as ApiClient makes it: a form POST of the token and the request JSON. */
    private static JSONObject call(String path, String token, String json) {
        try {
            // The old API's base URL comes from the system property solbenix.api.old.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("solbenix.api.old") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The form body: the token and the URL-encoded JSON.
                out.write(("token=" + token + "&data=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject reply = new JSONObject(in.next());
                // The reply must have status 1, otherwise its text is the failure message.
                assertEquals(reply.toString(), "1", reply.getString("status"));
                return reply.optJSONObject("data"); // null for a plain "ok"
            }
        } catch (Exception e) {
            // Any failure, including a refused call, becomes an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    /** StartActivity loads /public/settings, then (1 s later) starts the old MainActivity. */
    private static MainActivity main() {
        // Builds StartActivity and waits up to 15 s for it to start MainActivity.
        return (MainActivity) awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
    }

    private static Activity awaitNext(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        AppHost.await(() -> {
            // Checks the screen's own started intents, then the application's; a consumed intent
            // of another class is dropped.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = lastIntent = i;
            return found[0] != null;
        }, 15000);
        assertNotNull("not started: " + type.getSimpleName(), found[0]);
        // Builds the matched screen with its own intent and keeps its controller.
        return keep(Robolectric.buildActivity(type.asSubclass(Activity.class), found[0]).setup());
    }

    /** The fragment screen a tap opened (startActivityWithFragment: a PopActivity). */
    private static PopActivity pop(Activity from) {
        return (PopActivity) awaitNext(from, PopActivity.class);
    }

    /** A screen the user reaches from a tab or list covered elsewhere, opened as startActivityWithFragment does. */
    private static PopActivity open(BackHandledFragment f) {
        // The fragment is handed over through the static field before the PopActivity is built,
        // with no intent extras.
        PopActivity.gCurrentFragment = f;
        return keep(Robolectric.buildActivity(PopActivity.class).setup());
    }

    private static <T extends Activity> T keep(ActivityController<T> c) {
        CONTROLLERS.put(c.get(), c);
        return c.get();
    }

    /** The user comes back to this screen (the one above it closed): it pauses and resumes. */
    private static void back(Activity a) {
        // The screen must have been built through keep, or no controller is found.
        CONTROLLERS.get(a).pause().resume();
        AppHost.await(() -> false, 50);
    }

    /** Hands the result of a screen started for a result back to the screen that asked. */
    private static void result(Activity from, Activity done) {
        // Uses lastIntent, so done must be the screen the last awaitNext matched.
        shadowOf(from).receiveResult(lastIntent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppHost.await(() -> false, 50);
    }

    /** Whether the screen shows that text: the user looks, then scrolls the screen's list down to what lies below the fold. */
    private static boolean shows(Activity a, String text) {
        // First a 2 s look without scrolling, then up to 13 s more of scrolling; 15 s in all.
        return AppHost.await(() -> AppHost.screenText(a).contains(text), 2000) || AppHost.await(() -> {
            if (AppHost.screenText(a).contains(text)) return true;
            scrollDown(a.getWindow().getDecorView());
            return false;
        }, 13000);
    }

    /** Scrolls the first list on screen that has more below by a third of its height, as a swipe does. */
    private static boolean scrollDown(View v) {
        // Hidden subtrees are skipped.
        if (v.getVisibility() != View.VISIBLE) return false;
        if ((v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView) && v.canScrollVertically(1)) {
            // AbsListView moves through scrollListBy, the others through scrollBy; a 900 px list
            // moves 300 px per poll.
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight() / 3);
            else v.scrollBy(0, v.getHeight() / 3);
            return true;
        }
        // Depth-first, the first scrollable list found wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (scrollDown(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Taps what shows that text: a list row through its list, else the nearest clickable view. */
    private static void tap(Activity a, String text) {
        // A rowPart of 0 means no row part is wanted.
        tap(a, text, 0);
    }

    /** Taps the part (rowPart) of the row showing that text: the rows of the placeholder layouts are flat. */
    private static void tap(Activity a, String text, int rowPart) {
        assertTrue("not shown: " + text, shows(a, text));
        // Climbs from the label: first an ancestor holding rowPart, else a list row through
        // performItemClick, else the first clickable view.
        for (View c = find(a.getWindow().getDecorView(), text); c != null && c.getParent() instanceof View; c = (View) c.getParent()) {
            if (rowPart != 0 && c.findViewById(rowPart) != null) {
                c.findViewById(rowPart).performClick();
                break;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                // The row's adapter position and item id go to performItemClick, as a real tap
                // would.
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (c.hasOnClickListeners() || c.isClickable()) {
                c.performClick();
                break;
            }
        }
        // A short fixed wait after the tap.
        AppHost.await(() -> false, 50);
    }

    private static View find(View v, String text) {
        // Depth-first, returning the first visible TextView containing the text; hidden subtrees
        // are skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the page the screen's banner shows. */
    private static void tapBanner(Activity a) {
        assertTrue(AppHost.await(() -> a.findViewById(R.id.banner) != null && ((Banner<?, ?>) a.findViewById(R.id.banner)).getItemCount() > 0, 15000));
        // The ViewPager2's first child is its RecyclerView of pages.
        RecyclerView pages = (RecyclerView) ((Banner<?, ?>) a.findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        assertTrue(AppHost.await(() -> pages.getChildCount() > 0, 15000));
        pages.getChildAt(0).performClick();
    }

    /** Picks a pay method of the cashier's list. */
    private static void pick(PayActivity pay, int position) {
        ((AdapterView<?>) pay.findViewById(R.id.lv_use)).performItemClick(null, position, position);
        // A short fixed wait after the pick.
        AppHost.await(() -> false, 30);
    }

    /** The dialog on screen that holds that view. */
    private static Dialog dialog(int view) {
        // Only the latest dialog is checked, and it must be showing and hold that view.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(view) != null, 15000));
        return ShadowDialog.getLatestDialog();
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.await(() -> false, 30);
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        AppHost.await(() -> false, 30);
    }

    /** The text of the last toast (ToastView's own layout). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The trimmed text of the latest toast's view, or null if no toast has shown.
        return t == null ? null : AppHost.screenText(t.getView()).trim();
    }

    private static String awaitToast(String part) {
        // Waits without asserting; the caller's assertEquals reports a mismatch with the toast's
        // text.
        AppHost.await(() -> String.valueOf(toast()).contains(part), 15000);
        return toast();
    }

    private static String bridge(String message) throws Exception {
        // NO_WRAP keeps the Base64 free of line breaks, so it stays one URL.
        return "app://" + Base64.encodeToString(message.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
