/*
 * Robolectric tests that drive the app's screens against the stub server started through AppHost,
 * covering sharing, cart edits, checkout options, payment paths, refunds, express tracking, member
 * orders and address edits. Each test signs a user in, opens an activity, taps views found by id
 * or text, follows the next started activity or the latest dialog, and then checks both the screen
 * and the server state read back through blocking Api calls. The helpers poll with AppHost.await
 * instead of idling once, because screens fill in after asynchronous requests. The activity
 * controllers shared through ShopJobsTest.opened are torn down after every test. The RxJava
 * computation hook and the default uncaught-exception handler are swapped by two tests and
 * restored in finally blocks.
 */
package com.dorvoria.solbenix.jobs;

import static com.dorvoria.solbenix.jobs.ShopJobsTest.cartLine;
import static com.dorvoria.solbenix.jobs.ShopJobsTest.open;
import static com.dorvoria.solbenix.jobs.ShopJobsTest.shows;
import static com.dorvoria.solbenix.jobs.ShopJobsTest.toast;
import static com.dorvoria.solbenix.jobs.ShopJobsTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvoria.baselibs.dialog.InputRealNameDialog;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.address.AddNewAddressActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.buy.BargainBuyActivity;
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.CompanyInfoActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.order.ApplyRefundActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderDetailsActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.order.RefundOrderActivity;
import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.activity.order.WuliuDetailActivity;
import com.dorvoria.solbenix.activity.payment.OldOfflineActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.dialog.InputCodeDialog;
import com.dorvoria.solbenix.dialog.RefundReasonDialog;
import com.dorvoria.solbenix.dialog.SelectCouponsDialog;
import com.dorvoria.solbenix.dialog.ShareDialog;
import com.dorvoria.solbenix.entity.PaymentTypeEntity;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.stubserver.Store;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The jobs ShopJobsTest leaves: share and company, cart edits, checkout options, other pay paths, refunds, express, member orders, address edits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrderJobsTest {

    @BeforeClass
    public static void server() {
        // The stub server is created once for the whole class; every test below reaches it through
        // Api and AppHost.
        AppHost.server();
    }

    @After
    public void close() {
        // Pauses, stops and destroys each controller, then clears the list, so no activity from
        // one test is still running in the next. A test that destroys its own controller removes
        // it from the list first, so it is not destroyed twice.
        for (ActivityController<?> c : ShopJobsTest.opened) c.pause().stop().destroy();
        ShopJobsTest.opened.clear();
    }

    /**
     * Depth-first search that returns the first match in preorder. It does not descend into a view
     * that is not VISIBLE, so ids inside hidden or gone containers are never found.
     */
    private static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps the first shown view with the id, past FastClickHelper's 500 ms gate. */
    static void tap(View root, int id) {
        // The failure message names the raw id, because a missing view would otherwise fail only
        // later with a null pointer.
        assertTrue("no view " + id, AppHost.await(() -> shown(root, id) != null, 15000));
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The view is looked up again after the sleep rather than reused, in case the hierarchy
        // was rebuilt while the thread waited.
        shown(root, id).performClick();
        // A zero-timeout await on a condition that already holds follows clicks throughout this
        // class, so the work AppHost.await does on each call runs once after the click.
        AppHost.await(() -> true, 0);
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    /** The shown dialog that holds a view with the id (a progress dialog may be the latest one). */
    private static Dialog dialogWith(int id) {
        // Checks that the latest dialog contains the id, not just that a dialog is showing.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 15000));
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Activity[] to = new Activity[1];
        // The await's own result is ignored. On a timeout, to[0] stays null and the type assertion
        // below fails instead.
        AppHost.await(() -> {
            try {
                to[0] = AppHost.next(from);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return to[0] != null;
        }, 15000);
        // The message includes the latest toast text, so a page that refused to open shows the
        // reason the app gave.
        assertTrue("next " + to[0] + " toast " + toastText(), type.isInstance(to[0]));
        return (T) to[0];
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself. A field declared in a
            // superclass throws NoSuchFieldException, which is rethrown as an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Declared as returning boolean so it can be placed after || inside assertTrue, where it runs
     * only when the wait before it fails. It never returns.
     */
    private static boolean fail(String message) {
        throw new AssertionError(message);
    }

    private static String state(String order) {
        // Reads the order's state from the server, not from the screen, so the assertions check
        // what was actually stored.
        return Api.getApiService().getOrderDetail(order).blockingFirst().getData().getState();
    }

    /**
     * Counts the users made by fresh() within this JVM. Each call takes the next value, so every
     * mobile number is new.
     */
    private static int users;

    /** A new user with a payment password, signed in. */
    private static Store.User fresh() {
        // %04d pads the counter to four digits, so the first call gets the suffix 0001 and an
        // 11-digit number. Values above 9999 print five digits.
        Store.User u = AppHost.server().store().register("1397771" + String.format("%04d", ++users));
        u.pay_pwd = "123456";
        u.pay_password = true;
        AppHost.signIn(u.mobile);
        return u;
    }

    /**
     * Adds an address for the signed-in user through the API and blocks until it is stored. dflt
     * asks for it to be the default.
     */
    private static void address(String detail, boolean dflt) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", "李四");
        m.put("phone", "13900000000");
        m.put("province", "广东省");
        m.put("city", "深圳市");
        m.put("district", "南山区");
        m.put("detail", detail);
        m.put("default", dflt);
        Api.getApiService().addAddress(m).blockingFirst();
    }

    private static List<AddressGuanliResponse> addresses() {
        return Api.getApiService().getAllAddress().blockingFirst().getData();
    }

    /** Taps the view with the id in the row at the position of the list. */
    static void tapRow(RecyclerView rv, int position, int id) {
        // A row has no view holder until it has been laid out, so the test waits for it. The tap
        // then searches only that row's itemView, so the same id in another row is not hit.
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(position) != null, 15000));
        tap(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** A new order of the signed-in user (one face wash): its id. */
    static String newOrder() {
        // The body is JSON with one line: goods 51, quantity 1, plus a delivery address. The
        // MediaType-first RequestBody.create form is the OkHttp 3 signature.
        return Api.getApiService().requestCreateOrder(RequestBody.create(MediaType.parse("application/json"),
                "{\"items\":[{\"id\":\"51\",\"quantity\":1}],\"name\":\"张三\",\"phone\":\"13800000001\",\"province\":\"广东省\","
                        + "\"city\":\"深圳市\",\"district\":\"南山区\",\"detail\":\"科技园\"}")).blockingFirst().getData().id;
    }

    /** A new order of user 1 (one face wash), paid from its detail: the cashier. */
    private static PaymentActivity cashier() {
        AppHost.signIn("13800000001");
        String id = newOrder();
        OrderDetailsV2Activity d = open(OrderDetailsV2Activity.class, new Intent().putExtra("id", id));
        tap(d, R.id.ctv_pay);
        PaymentActivity a = next(d, PaymentActivity.class);
        // The order id is stored on the cashier's own intent under "order", so later steps can
        // read it back with getStringExtra without passing it along.
        a.getIntent().putExtra("order", id);
        return a;
    }

    /** Picks the cashier's first row of the pay type (quick pay: a bound card). */
    @SuppressWarnings("unchecked")
    private static void choose(PaymentActivity a, String type) {
        RecyclerView rv = a.findViewById(R.id.rv_payment);
        // The pay types arrive from the server, so the list is empty until that answer has been
        // bound.
        assertTrue(AppHost.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 15000));
        BaseQuickAdapter<PaymentTypeEntity, ?> ad = (BaseQuickAdapter<PaymentTypeEntity, ?>) rv.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++)
            if (type.equals(ad.getItem(i).getType()) && (!type.equals("cpcn_quick_pay") || ad.getItem(i).getId() != null)) {
                tapRow(rv, i, R.id.rl_typeItem);
                return;
            }
        throw new AssertionError("no " + type);
    }

    private static void code(Dialog d, String code) {
        // setEmpty clears any earlier attempt, then each digit is fed as separate input, one
        // character at a time.
        VerificationCodeView v = d.findViewById(R.id.et_codeInput);
        v.setEmpty();
        for (char c : code.toCharArray()) v.setCustomInput(String.valueOf(c));
        AppHost.await(() -> true, 0);
    }

    /** Taps the place in the region picker's current list. */
    private static void pick(String place) {
        // The region picker is a PopupWindow, not a dialog, so it is reached through the
        // application shadow's latest popup.
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = root.findViewById(R.id.rv_content);
        View[] hit = new View[1];
        assertTrue(AppHost.await(() -> {
            // Only rows currently laid out as children are scanned. The loop does not stop at a
            // match, so when several rows match, the last one scanned is clicked.
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tv_diqu);
                if (t != null && place.contentEquals(t.getText())) hit[0] = t;
            }
            return hit[0] != null;
        }, 15000) || fail("no " + place + " in " + AppHost.screenText(root)));
        hit[0].performClick();
        AppHost.await(() -> true, 0);
    }

    /** The first shown view under root whose text is the text. */
    static View text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares any CharSequence, including styled text, with the wanted string.
        // Like shown(), it skips subtrees that are not visible.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Waits until the latest dialog is both of the class and showing. An older dialog of the
        // same class that has been dismissed does not count.
        assertTrue(AppHost.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 15000));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static List<CartItemsBean> cart() {
        // The cart as the server holds it, so the quantity and SKU checks do not depend on what
        // the screen shows.
        return Api.getApiService().getShoppingCartInfo().blockingFirst().getData().getCart_items();
    }

    @Test
    public void goodsCompanyInfoAndShareAsLinkAndPoster() {
        AppHost.signIn("13800000001");
        GoodsDetailsActivity a = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(shows(a, "修护晚霜"));
        // The company page is opened from the detail page, but the share button is still looked up
        // in the detail activity's own window.
        tap(a, R.id.ll_company_info);
        assertTrue(shows(next(a, CompanyInfoActivity.class), "多维雅美妆有限公司"));
        tap(a, R.id.rl_share);
        // Sharing as a link goes through WeChat. With no WeChat app in the test environment, the
        // app only toasts.
        tap(dialog(ShareDialog.class).getWindow().getDecorView(), R.id.tv_share_wechat);
        assertTrue(toast("微信未安装"));
        tap(a, R.id.rl_share);
        View share = dialog(ShareDialog.class).getWindow().getDecorView();
        // The first poster tap, made before storage permission is granted, must still fill the
        // poster area with the goods name. The save toast is expected only after the permissions
        // are granted and the button is tapped a second time.
        tap(share, R.id.tv_share_picture);
        assertTrue(AppHost.screenText(share.findViewById(R.id.cl_download_info)).contains("修护晚霜"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(share, R.id.tv_share_picture);
        assertTrue(toast("保存成功"));
    }

    @Test
    public void cartQuantityTooLongForANumberFallsBackToTheMinimum() {
        fresh();
        cartLine("11", 2);
        ShoppingCartActivity a = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(a, "保湿面霜"));
        EditText count = a.findViewById(R.id.middle_count);
        assertTrue(count.requestFocus());
        // Eleven digits exceed int's largest value, 2147483647, which has ten digits. The number
        // cannot be parsed, and the field falls back to 1 when it loses focus.
        count.setText("99999999999");
        count.clearFocus();
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void cartLineQuantityAndSkuChange() {
        fresh();
        cartLine("11", 1);
        ShoppingCartActivity a = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(a, "保湿面霜"));
        tap(a, R.id.button_add);
        // The plus button's effect is checked on the server: quantity 1 becomes 2 before the line
        // total is read.
        assertTrue(AppHost.await(() -> cart().get(0).getQuantity() == 2, 15000));
        assertTrue(shows(a, "198"));
        tap(a, R.id.tv_specs);
        View sku = dialog(SelectSkuDialog.class).getWindow().getDecorView();
        assertTrue(AppHost.await(() -> text(sku, "100g") != null, 15000));
        // The size chip is found by its text, because the dialog's chips are not reached by id
        // here.
        text(sku, "100g").performClick();
        AppHost.await(() -> true, 0);
        tap(sku, R.id.btn_add_cart);
        // Choosing the 100g size must move the cart line to SKU 12 on the server, and the line
        // total on screen changes with it.
        assertTrue(AppHost.await(() -> "12".equals(cart().get(0).getProduct_sku().getId()), 15000));
        assertTrue(shows(a, "358"));
    }

    @Test
    public void bargainBuyAddsARedeemGoodsPerRegularOne() {
        fresh();
        cartLine("51", 2);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(cart, "洁面旅行装"));
        tap(cart, R.id.ctv_onBuy);
        BargainBuyActivity a = next(cart, BargainBuyActivity.class);
        // Two regular units in the cart allow two redeem goods, so the banner counts 2 of each.
        assertTrue(shows(a, "已选2件正装，可换购2件超值商品"));
        tap(a, R.id.iv_add_cart);
        tap(dialog(SelectSkuDialog.class).getWindow().getDecorView(), R.id.btn_add_cart);
        assertTrue(shows(a, "已选择1/2件"));
        // The redeem goods is added to the server cart as a second line marked "redeem", after the
        // regular line.
        assertTrue(AppHost.await(() -> cart().size() == 2 && "redeem".equals(cart().get(1).getAvailable_board()), 15000));
    }

    @Test
    public void checkoutWithACouponTakesItsFaceValueOff() {
        AppHost.signIn("13800000001");
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(cart, "保湿面霜"));
        tap(cart, R.id.tv_settlement);
        SureOrderV2Activity a = next(cart, SureOrderV2Activity.class);
        assertTrue(shows(a, "¥210.00"));
        tap(a, R.id.rb_distribution);
        // The coupon dialog is opened only after the delivery choice has brought a coupon list
        // back into the activity.
        assertTrue(AppHost.await(() -> field(a, "couponList") != null, 15000)); // the price refresh answered
        tap(a, R.id.rl_selectCoupons);
        Dialog d = dialog(SelectCouponsDialog.class);
        RecyclerView rv = d.findViewById(R.id.rv_coupons);
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(0) != null, 15000));
        // The whole coupon row is clicked directly, because the tap helper needs an id to search
        // for inside the row.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(d.getWindow().getDecorView(), R.id.tv_sure);
        // A 10.00 coupon on the 210.00 total gives 200.00, and the newest created order on the
        // server must carry that amount.
        assertTrue(shows(a, "-¥10.00") && shows(a, "¥200.00"));
        tap(a, R.id.tv_submit_order);
        next(a, PaymentActivity.class);
        assertTrue(Api.getApiService().getAllOrders(new HashMap<>(), new String[]{"created"}, null).blockingFirst().getData().get(0).getAmount() == 200);
    }

    @Test
    public void crossBorderGoodsAskForTheRealNameBeforeTheOrder() {
        fresh();
        // A default address is stored first, so checkout can take it without the address picker.
        address("海岸城 8 号", true);
        GoodsDetailsActivity g = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "7"));
        assertTrue(shows(g, "澳洲绵羊油"));
        tap(g, R.id.btn_buy_now);
        // Buy now in the SKU dialog goes straight to checkout, without passing through the cart.
        tap(dialog(SelectSkuDialog.class).getWindow().getDecorView(), R.id.btn_buy_now);
        SureOrderV2Activity a = next(g, SureOrderV2Activity.class);
        assertTrue(shows(a, "¥11.74"));
        tap(a, R.id.tv_submit_order);
        View d = dialog(InputRealNameDialog.class).getWindow().getDecorView();
        // Submitting the real-name dialog empty must be refused with a toast before any order is
        // made.
        tap(d, R.id.tv_submit);
        assertTrue(toast("请输入您的真实姓名"));
        ((TextView) d.findViewById(R.id.et_real_name)).setText("李四");
        ((TextView) d.findViewById(R.id.et_id_number)).setText("310101199506152345");
        tap(d, R.id.tv_submit);
        // After the real name is accepted, the overseas-shopping row appears on the checkout page.
        // The order is submitted only once this row shows.
        assertTrue(AppHost.await(() -> shown(a.getWindow().getDecorView(), R.id.rl_overseas_shopping) != null, 15000));
        tap(a, R.id.tv_submit_order);
        next(a, PaymentActivity.class);
        // The newest order on the server, with no state filter, must be marked cross_border.
        assertEquals("cross_border", Api.getApiService().getAllOrders(new HashMap<>(), null, null).blockingFirst().getData().get(0).getCategory());
    }

    @Test
    public void checkoutTakesGoodsFromCloudStorageAlong() {
        AppHost.signIn("13800000002");
        address("海岸城 8 号", true);
        cartLine("51", 1);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(cart, "氨基酸洗面奶"));
        tap(cart, R.id.tv_settlement);
        SureOrderV2Activity a = next(cart, SureOrderV2Activity.class);
        tap(a, R.id.rl_by_pickup);
        // peekNextStartedActivityForResult reads the request without removing it, so its intent
        // can be handed back to receiveResult below.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        CloudStorageActivity s = next(a, CloudStorageActivity.class);
        assertTrue(shows(s, "库存："));
        tap(s, R.id.button_add);
        // The pickup button closes the storage page with a result. The test waits for it to finish
        // before reading that result.
        tap(s, R.id.tv_pickupGoods);
        assertTrue(AppHost.await(s::isFinishing, 15000));
        // Robolectric does not pass a result from one activity to another on its own, so the
        // storage page's result intent is fed to the checkout page by hand.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertTrue(shows(a, "修护晚霜"));
        tap(a, R.id.tv_submit_order);
        next(a, PaymentActivity.class);
        // The order holds the cart's goods plus the goods taken from storage, two lines in all.
        assertEquals(2, Api.getApiService().getAllOrders(new HashMap<>(), new String[]{"created"}, null).blockingFirst().getData().get(0).getItems().size());
    }

    @Test
    public void quickPayTakesTheSmsCodeOfTheCardPhone() {
        PaymentActivity a = cashier();
        choose(a, "cpcn_quick_pay");
        tap(a, R.id.tv_confirm_payment);
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof InputCodeDialog, 15000));
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog must show the card's phone masked, and the failure message prints the
        // dialog's text.
        assertTrue(AppHost.screenText(d.getWindow().getDecorView()), AppHost.screenText(d.getWindow().getDecorView()).contains("138****0001"));
        String sms = AppHost.server().store().lastCaptcha("13800000001");
        // The wrong code is picked to differ from the real one: if the server sent 000000, the
        // test types 111111; otherwise it types 000000.
        code(d, sms.equals("000000") ? "111111" : "000000");
        assertTrue(toast("验证码错误"));
        code(d, sms);
        // The correct code leads to the result page, and the server then holds the order as paid.
        next(a, PaymentResultActivity.class);
        assertEquals("paid", state(a.getIntent().getStringExtra("order")));
    }

    @Test
    public void quickPayResendLeavesOneCodeDialog() {
        PaymentActivity a = cashier();
        choose(a, "cpcn_quick_pay");
        TestScheduler clock = new TestScheduler();
        // The scheduler is swapped after the pay type is chosen and before the dialog is opened,
        // so the countdown built by the dialog runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // the code dialog's 60 s countdown
        InputCodeDialog first;
        try {
            tap(a, R.id.tv_confirm_payment);
            first = dialog(InputCodeDialog.class);
            // 61 virtual seconds pass the 60 s countdown at once, which enables the resend text.
            clock.advanceTimeBy(61, TimeUnit.SECONDS);
            assertTrue(AppHost.await(() -> text(first.getWindow().getDecorView(), "重新获取") != null, 15000));
            tap(first.getWindow().getDecorView(), R.id.tv_getCode);
            assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof InputCodeDialog && ShadowDialog.getLatestDialog() != first, 15000));
        } finally {
            // Restores the real computation scheduler even when an assertion fails, so later tests
            // do not run on the frozen virtual clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // After a resend, the first dialog is dismissed, not left under the new one.
        assertTrue(!first.isShowing());
    }

    @Test
    public void wechatAndAlipayStopWhereTheirAppTakesOver() {
        PaymentActivity a = cashier();
        choose(a, "wechat");
        tap(a, R.id.tv_confirm_payment);
        // Without WeChat installed, the cashier stops at the install hint and nothing is paid.
        assertTrue(toast(a.getString(R.string.str_install_wx_pay_tip)));
        choose(a, "alipay");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the Alipay SDK turns down calls within 3 s of the last
        tap(a, R.id.tv_confirm_payment);
        // PayTask answers without paying (no Alipay app here): its memo is toasted
        assertTrue(AppHost.await(() -> !String.valueOf(toastText()).equals(a.getString(R.string.str_install_wx_pay_tip)), 20000));
        tap(a, R.id.tv_have_paid);
        // The "have paid" check asks the server, and with the order still unpaid the app toasts a
        // reminder. The state stays created.
        assertTrue(toast("订单暂未支付，请尽快处理"));
        assertEquals("created", state(a.getIntent().getStringExtra("order")));
    }

    @Test
    public void alipayAnswerAfterTheCashierIsClosedDoesNotCrashTheApp() throws Exception {
        AppHost.signIn("13800000001");
        // The order detail is opened directly, so the cashier can be started from the intent the
        // detail page sends.
        OrderDetailsV2Activity d = open(OrderDetailsV2Activity.class, new Intent().putExtra("id", newOrder()));
        tap(d, R.id.ctv_pay);
        Intent[] asked = new Intent[1];
        assertTrue(AppHost.await(() -> (asked[0] = shadowOf(d).getNextStartedActivity()) != null, 15000));
        // The cashier is opened with the test's own controller, not followed through next(), so
        // the test can destroy it halfway through the payment.
        PaymentActivity a = open(PaymentActivity.class, asked[0]);
        // Removes the cashier's controller from the shared list, because the test destroys it
        // itself and close() must not destroy it again.
        ActivityController<?> cashier = ShopJobsTest.opened.remove(ShopJobsTest.opened.size() - 1);
        choose(a, "alipay");
        Throwable[] crash = new Throwable[1];
        // The previous handler is kept so it can be restored in the finally block below.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e); // on a device any thread's exception ends the app
        Thread[] pay = new Thread[1];
        try {
            // PayTask.payV2 first passes the SDK's call gate, a static synchronized method: holding its lock keeps
            // the Alipay flow running while the user leaves the cashier
            synchronized (Class.forName("com.alipay.sdk.m.y.c")) {
                tap(a, R.id.tv_confirm_payment);
                // The Alipay call runs off the main thread. The test finds that thread by its
                // stack, polling until it has started.
                assertTrue(AppHost.await(() -> (pay[0] = payThread()) != null, 15000));
                // The cashier is destroyed while the pay thread is still blocked on the lock, so
                // its answer arrives after the activity is gone.
                cashier.pause().stop().destroy();
            }
            // Leaving the synchronized block releases the pay thread. The join gives it up to 20 s
            // to finish its answer.
            pay[0].join(20000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(device);
        }
        // The thread must have ended, and no exception may have reached the replaced handler.
        assertTrue(!pay[0].isAlive());
        assertEquals(null, crash[0]);
    }

    /** The thread running the cashier's Alipay flow, or null. */
    private static Thread payThread() {
        // Checks every live thread's stack. A class-name prefix match also accepts nested and
        // lambda classes of PaymentActivity, and a method-name substring match accepts lambda
        // methods whose names contain callAlipay.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            for (StackTraceElement e : t.getValue())
                if (e.getClassName().startsWith(PaymentActivity.class.getName()) && e.getMethodName().contains("callAlipay")) return t.getKey();
        return null;
    }

    @Test
    public void offlinePayFromTheCashierOpensTheOfflinePage() {
        PaymentActivity a = cashier();
        choose(a, "offline");
        tap(a, R.id.tv_confirm_payment);
        OldOfflineActivity o = next(a, OldOfflineActivity.class);
        // The offline page must show the order's server amount with two decimals, formatted the
        // same way the test formats it.
        assertTrue(shows(o, String.format("%.2f", Api.getApiService().getOrderDetail(a.getIntent().getStringExtra("order")).blockingFirst().getData().getAmount())));
    }

    @Test
    public void applyRefundFromOrderDetailThenItsProgress() {
        AppHost.signIn("13800000002");
        OrderDetailsV2Activity d = open(OrderDetailsV2Activity.class, new Intent().putExtra("id", "2002"));
        tap(d, R.id.ctv_apply_refund);
        ApplyRefundActivity a = next(d, ApplyRefundActivity.class);
        // Order 2002 of the second user shows its 299 amount on the refund form.
        assertTrue(shows(a, "299"));
        tap(a, R.id.ctv_confirm);
        // Confirming without a reason must be refused with a toast, before any request is sent.
        assertTrue(toast(a.getString(R.string.str_refund_reason)));
        tap(a, R.id.ll_refund_reason);
        Dialog reasons = dialog(RefundReasonDialog.class);
        RecyclerView rv = reasons.findViewById(R.id.recycle_view);
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(2) != null, 15000));
        // The reason row at position 2 is clicked directly. The dialog's own confirm is then
        // clicked without the tap delay.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        reasons.findViewById(R.id.ctv_confirm).performClick();
        tap(a, R.id.ctv_confirm);
        // A second confirmation dialog guards the submit. dialogWith waits for the dialog that
        // holds the sure button, since a progress dialog may show in between.
        dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        // The server state is checked before following the app back to the order detail page.
        assertTrue(AppHost.await(() -> "refunding".equals(state("2002")), 15000));
        OrderDetailsV2Activity after = next(a, OrderDetailsV2Activity.class);
        tap(after, R.id.ctv_refundSchedule);
        TuikuanJinduActivity progress = next(after, TuikuanJinduActivity.class);
        // The progress page repeats the chosen reason and the account the refund goes back to.
        assertTrue(shows(progress, "质量问题") && shows(progress, "微信账户"));
    }

    @Test
    public void expressTrackingOfAReceivedOrder() {
        AppHost.signIn("13800000002");
        OrderDetailsV2Activity d = open(OrderDetailsV2Activity.class, new Intent().putExtra("id", "2001"));
        tap(d, R.id.ctv_checkLogistics);
        WuliuDetailActivity w = next(d, WuliuDetailActivity.class);
        // Order 2001 has been received; its tracking number and signed-for status must both show.
        assertTrue(shows(w, "ZTO1111222233"));
        assertTrue(shows(w, "已签收"));
    }

    @Test
    public void refundOrdersListsOnlyRefunds() {
        AppHost.signIn("13800000001");
        RefundOrderActivity a = open(RefundOrderActivity.class, new Intent());
        assertTrue(shows(a, "修护晚霜"));
        // The list must leave out the goods of the user's orders that have no refund.
        assertTrue(!AppHost.screenText(a).contains("焕亮精华"));
    }

    @Test
    public void memberOrdersOfInvitedUsersAndTheirDetail() {
        AppHost.signIn("13800000001");
        MemberOrderActivity a = open(MemberOrderActivity.class, new Intent());
        assertTrue(shows(a, "焕亮精华"));
        // Tapping the first member-order row opens its detail, which shows the buyer's name.
        tap(a, R.id.cl_item);
        assertTrue(shows(next(a, MemberOrderDetailsActivity.class), "李四"));
    }

    @Test
    public void addressesEditWithTheRegionPickerSetDefaultAndDelete() {
        fresh();
        address("海岸城 8 号", true);
        address("科技园 1 号", false);
        AddressManageActivity a = open(AddressManageActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_address);
        assertTrue(shows(a, "科技园 1 号"));
        // Row 1 is the second address. Making it the default moves it to the top on the server and
        // to row 0 in the list.
        tapRow(rv, 1, R.id.ll_default);
        assertTrue(AppHost.await(() -> addresses().get(0).getDetail().equals("科技园 1 号"), 15000));
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(0) != null
                && AppHost.screenText(rv.findViewHolderForAdapterPosition(0).itemView).contains("科技园 1 号"), 15000));
        // Row 1 is now the address that was the default before.
        tapRow(rv, 1, R.id.tv_edit);
        AddNewAddressActivity e = next(a, AddNewAddressActivity.class);
        tap(e, R.id.tv_diqu);
        // The picker shows one level at a time, so province, city and district are picked in turn,
        // each waiting for its own list.
        for (String place : new String[]{"北京市", "市辖区", "朝阳区"}) pick(place);
        tap(e, R.id.tv_save);
        assertTrue(toast("修改地址成功"));
        // The edited address keeps its place after the new default, so the server list holds it at
        // index 1.
        assertTrue(AppHost.await(() -> addresses().get(1).getDistrict().equals("朝阳区"), 15000));
        tapRow(rv, 1, R.id.tv_delete);
        // Deleting asks for confirmation first. Only after it does the server list shrink to one
        // address.
        dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        assertTrue(AppHost.await(() -> addresses().size() == 1, 15000));
    }

    @Test
    public void crossBorderAddressesTakeANewOneAfterTheThirdIsDeleted() {
        fresh();
        address("海岸城 8 号", true);
        address("科技园 1 号", false);
        address("世界之窗 2 号", false);
        // Opened as the cross-border address list, where three stored addresses disable adding
        // another.
        AddressManageActivity a = open(AddressManageActivity.class, new Intent().putExtra("from", "cross_border"));
        RecyclerView rv = a.findViewById(R.id.rv_address);
        assertTrue(shows(a, "世界之窗 2 号"));
        assertTrue(!a.findViewById(R.id.tv_add_new_address).isEnabled());
        tapRow(rv, 2, R.id.tv_delete);
        dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        // The adapter count is waited on, not the server, because the button's state follows the
        // list on screen.
        assertTrue(AppHost.await(() -> rv.getAdapter().getItemCount() == 2, 15000));
        assertTrue(a.findViewById(R.id.tv_add_new_address).isEnabled());
    }

    @Test
    @Config(qualifiers = "h640dp")
    @SuppressWarnings("unchecked")
    public void myOrdersTwoGoodsRowKeepsItsTilesAfterScrollingBack() {
        fresh();
        // Eight one-goods orders come first and the two-goods order is created last. The
        // assertions below show it is listed at position 0.
        for (int i = 0; i < 8; i++) newOrder();
        Api.getApiService().requestCreateOrder(RequestBody.create(MediaType.parse("application/json"),
                "{\"items\":[{\"id\":\"51\",\"quantity\":1},{\"id\":\"41\",\"quantity\":1}],\"name\":\"张三\",\"phone\":\"13800000001\","
                        + "\"province\":\"广东省\",\"city\":\"深圳市\",\"district\":\"南山区\",\"detail\":\"科技园\"}")).blockingFirst();
        MyOrderActivity a = open(MyOrderActivity.class, new Intent());
        // The order list lives in the first fragment of the activity's private fragments list,
        // read through reflection.
        RecyclerView rv = ((List<Fragment>) field(a, "fragments")).get(0).getView().findViewById(R.id.rv_order);
        assertTrue(AppHost.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 9 && rv.findViewHolderForAdapterPosition(0) != null, 15000));
        RecyclerView tiles = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_goods2);
        assertEquals(3, tiles.getAdapter().getItemCount()); // the two goods and the closing blank
        // Steps of 100 px with an await between them let the list lay out and recycle rows as it
        // scrolls. The shorter h640dp screen keeps nine orders from fitting at once.
        while (rv.canScrollVertically(1)) { // down to the last order, row by row
            rv.scrollBy(0, 100);
            AppHost.await(() -> true, 0);
        }
        // Row 0 must have left the screen, so its view has been recycled before scrolling back.
        assertTrue(rv.findViewHolderForAdapterPosition(0) == null);
        while (rv.canScrollVertically(-1)) { // and back up to the first
            rv.scrollBy(0, -100);
            AppHost.await(() -> true, 0);
        }
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(0) != null, 15000));
        RecyclerView again = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_goods2);
        // After the row is bound again, the nested goods list must still hold both goods and the
        // blank tile.
        assertEquals(3, again.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h640dp")
    @SuppressWarnings("unchecked")
    public void myOrdersCancelledRowsShowNoCountdownAfterScrolling() {
        fresh();
        for (int i = 0; i < 9; i++) {
            String id = newOrder();
            // Odd indexes are cancelled: i = 1, 3, 5 and 7, so four of the nine orders are
            // cancelled and five stay unpaid.
            if (i % 2 == 1) Api.getApiService().updateOrderState(id, "cancelled").blockingFirst();
        }
        MyOrderActivity a = open(MyOrderActivity.class, new Intent());
        RecyclerView rv = ((List<Fragment>) field(a, "fragments")).get(0).getView().findViewById(R.id.rv_order);
        assertTrue(AppHost.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 9, 15000));
        while (rv.canScrollVertically(1)) { // down to the last order, row by row
            rv.scrollBy(0, 100);
            AppHost.await(() -> true, 0);
        }
        // The condition never holds, so this waits the full 2 s while the unpaid rows' timers run.
        AppHost.await(() -> false, 2000); // the unpaid rows' countdowns tick
        int cancelled = 0;
        // Only rows currently laid out are checked, which are the ones near the end of the list
        // after scrolling.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (text(rv.getChildAt(i), "已取消") != null) {
                cancelled++;
                // A cancelled row must show an empty pay-time text, even if its recycled view last
                // showed a running countdown.
                assertEquals("", ((TextView) rv.getChildAt(i).findViewById(R.id.ctv_pay_time)).getText().toString());
            }
        // At least one cancelled row must have been on screen, or the loop above proved nothing.
        assertTrue(cancelled > 0);
    }
}
