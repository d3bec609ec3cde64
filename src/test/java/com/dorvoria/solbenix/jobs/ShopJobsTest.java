/*
 * Tests the shopping journeys against the stub server: search, goods details, cart, checkout,
 * balance payment, orders, addresses, coupons and favourites. Most tests create a fresh user with
 * money and a payment password, or sign in as a seeded user, and add data through the app's own
 * Api service. They then open screens with open and drive them with tap or touch. Each step waits
 * up to 15 seconds through shows, toast, dialog or next. Results are checked by querying the
 * server again through Api. The opened list is shared state: every test adds its screens to it,
 * and close tears them all down after each test.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;


import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.utils.PathUtils;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.mine.MineCollectionActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.activity.address.AddNewAddressActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.dialog.PaymentPwdDialog;

import com.dorvoria.stubserver.Store;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // a tall screen, so the lists lay out every row the jobs tap
public class ShopJobsTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Holds every controller that open has built. Several screens can be open at once, and they
     * all stay alive until close runs.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the passed intent in place, so callers can pass a bare Intent carrying
        // only extras. setup runs the activity through create, start and resume, and makes it
        // visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the screens, so their window listeners do not run into the next test. */
    @After
    public void close() {
        // Runs the lifecycle in order pause, stop and destroy. Clearing the list afterwards means
        // the next test starts with nothing to close.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    static boolean shows(Activity a, String text) {
        // If the text never appears, the error shows what the screen and the latest toast held
        // instead.
        if (AppHost.await(() -> AppHost.screenText(a).contains(text), 15000)) return true;
        throw new AssertionError("no " + text + " in " + AppHost.screenText(a) + " toast " + toastText());
    }

    /**
     * Increases with each fresh user, so every fresh user gets its own mobile number.
     */
    private static int users;

    /** A new user with money and a payment password, signed in. */
    private static void fresh() {
        // The counter is padded to four digits. For example, the first call registers "1397770" +
        // "0001" = "13977700001".
        Store.User u = AppHost.server().store().register("1397770" + String.format("%04d", ++users));
        u.balance = 1000;
        u.pay_pwd = "123456";
        // Gives the user a payment password, so the balance payment asks for the password.
        u.pay_password = true;
        AppHost.signIn(u.mobile);
    }

    static void cartLine(String sku, int quantity) {
        Map<String, Object> m = new HashMap<>();
        m.put("product_sku_id", sku);
        m.put("quantity", quantity);
        m.put("selected", true);
        // Adds the line straight on the server and blocks until it answers. The line is marked
        // selected, so a cart opened afterwards starts with it ticked.
        Api.getApiService().addGouwuche(m).blockingFirst();
    }

    private static void address() {
        Map<String, Object> m = new HashMap<>();
        m.put("name", "李四");
        m.put("phone", "13900000000");
        m.put("province", "广东省");
        m.put("city", "深圳市");
        m.put("district", "南山区");
        m.put("detail", "海岸城 8 号");
        // Saved as the default address, which the confirm-order screen then shows.
        m.put("default", true);
        Api.getApiService().addAddress(m).blockingFirst();
    }

    static boolean toast(String text) {
        // The wait needs an exact match with the latest toast's text.
        if (AppHost.await(() -> text.equals(toastText()), 15000)) return true;
        throw new AssertionError("toast " + toastText() + " not " + text);
    }

    /** ToastUtils shows its text in a custom view. */
    static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // A toast without a custom view falls back to Robolectric's plain recorded text.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView v = t.getView().findViewById(R.id.message);
        // Returns null when the custom view has no message field. toast() then fails, because
        // text.equals(null) is false.
        return v == null ? null : v.getText().toString();
    }

    /** The first shown view with this id under root. */
    private static View shown(View root, int id) {
        // A view that is not VISIBLE hides its whole subtree. A matching id inside a hidden page
        // or fragment is therefore never chosen.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void tap(View root, int id) {
        // Waits until a shown view with the id exists, because screens fill in their layouts after
        // their data arrives.
        assertTrue("no view " + id, AppHost.await(() -> shown(root, id) != null, 15000));
        try {
            // The app's click guards drop a second tap within half a second, so each tap waits
            // longer than that.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The view is looked up again instead of reusing the one found by the wait. performClick
        // calls the listener directly, with no hit testing, unlike touch dispatch.
        shown(root, id).performClick();
        // Lets the work posted by the click run before the caller goes on.
        AppHost.await(() -> true, 0);
    }

    private static Dialog dialog() {
        // Passes only once the latest dialog exists and is showing, so a dialog that was dismissed
        // earlier does not count.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The array carries the result out of the lambda, which can only capture effectively final
        // locals.
        Activity[] to = new Activity[1];
        AppHost.await(() -> {
            try {
                to[0] = AppHost.next(from);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return to[0] != null;
        }, 15000);
        // If no activity started, or one of the wrong type started, the message names what did
        // start and the latest toast.
        assertTrue("next " + to[0] + " toast " + toastText(), type.isInstance(to[0]));
        return (T) to[0];
    }

    /** The cart of a new user with one face wash and an address, checked out: the confirm-order screen. */
    private static SureOrderV2Activity checkout() throws Exception {
        // Sets up the user, the default address and the cart line before the cart opens, so the
        // cart and confirm screens find them on their first load.
        fresh();
        address();
        cartLine("51", 1);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(cart, "氨基酸洗面奶"));
        tap(cart.getWindow().getDecorView(), R.id.tv_settlement);
        return next(cart, SureOrderV2Activity.class);
    }

    /** The search screen focuses its box and raises the keyboard 200 ms after it opens. */
    private static boolean keyboardUp() {
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reads the keyboard state from Robolectric's shadow of the input method manager.
        return Shadows.shadowOf(imm).isSoftInputVisible();
    }

    @Test
    public void searchShowsHotKeywordsAndMatchingGoods() {
        AppHost.signIn("13800000001");
        AllSearchActivity a = open(AllSearchActivity.class, new Intent().putExtra("from", "search_normal"));
        assertTrue(shows(a, "口红"));
        EditText et = a.findViewById(R.id.et_search);
        assertTrue(AppHost.await(ShopJobsTest::keyboardUp, 15000));
        et.setText("霜");
        // Sends the keyboard's search action as the search box's editor action, which runs the
        // search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(a, "修护晚霜"));
        // The search must replace the first list, so goods that do not match the keyword are gone.
        assertFalse(AppHost.screenText(a).contains("丝绒口红"));
        String latest = AppHost.screenText(a);
        // Checks the order of the results before sorting, by comparing the positions of the two
        // names in the screen text.
        assertTrue(latest.indexOf("修护晚霜") < latest.indexOf("保湿面霜"));
        tap(a.getWindow().getDecorView(), R.id.ll_sort); // price, lowest first
        assertTrue(AppHost.await(() -> {
            String byPrice = AppHost.screenText(a);
            // The contains check comes first, so indexOf cannot return -1 while that goods item is
            // still missing.
            return byPrice.contains("保湿面霜") && byPrice.indexOf("保湿面霜") < byPrice.indexOf("修护晚霜");
        }, 15000));
        // Opens a second search screen in order mode, which searches the user's orders for the
        // keyword.
        AllSearchActivity orders = open(AllSearchActivity.class, new Intent().putExtra("from", "search_order"));
        EditText kw = orders.findViewById(R.id.et_search);
        assertTrue(AppHost.await(ShopJobsTest::keyboardUp, 15000));
        kw.setText("焕亮");
        kw.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(orders, "焕亮精华"));
    }

    @Test
    public void goodsDetailFavouritesAddsToCartAndBuysNow() throws Exception {
        fresh();
        GoodsDetailsActivity a = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(shows(a, "修护晚霜"));
        tap(a.getWindow().getDecorView(), R.id.ll_store);
        // A fresh user has no favourites, so a count of exactly 1 shows that the tap saved this
        // goods item.
        assertTrue(AppHost.await(() -> Api.getApiService().getMyShoucang().blockingFirst().getData().size() == 1, 15000));
        tap(a.getWindow().getDecorView(), R.id.btn_add_cart);
        Dialog d = dialog();
        // The add-to-cart button inside the dialog sends the line. The tap on the page only opens
        // the dialog.
        d.findViewById(R.id.btn_add_cart).performClick();
        assertTrue(AppHost.await(() -> Api.getApiService().getShoppingCartInfo().blockingFirst().getData().getCart_items().size() == 1, 15000));
        d.dismiss();
        tap(a.getWindow().getDecorView(), R.id.btn_buy_now);
        // Waits for a new sku dialog, a different instance from the add-to-cart one.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof SelectSkuDialog && ShadowDialog.getLatestDialog() != d, 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy_now).performClick();
        next(a, SureOrderV2Activity.class);
    }

    @Test
    public void buyNowQuantityStopsAtTheStock() {
        fresh();
        GoodsDetailsActivity a = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(shows(a, "修护晚霜"));
        tap(a.getWindow().getDecorView(), R.id.btn_buy_now);
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof SelectSkuDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        EditText count = ShadowDialog.getLatestDialog().findViewById(R.id.middle_count);
        count.setText("500"); // its only sku holds 80
        // The value is read right after setText with no wait, so the count field caps the number
        // as soon as it changes.
        assertEquals("80", count.getText().toString());
    }

    /** Goods of one kind: no attributes, and a sku without specifications, which buy now still takes. */
    @Test
    public void goodsWithoutSpecificationsBuysItsOnlySku() throws Exception {
        fresh();
        GoodsDetailsEntity one = Api.getApiService().requestGoodsDetails("2").blockingFirst().getData();
        // Strips the goods' attributes and its sku's specifications, so the goods has a single
        // kind with no choices.
        one.getSpecifications().getAttributes().clear();
        one.getProduct_skus().get(0).getSpecifications().clear();
        // Serves the changed entity under a new id on both product paths. The screen then loads
        // it, without changing goods 2 for other tests.
        AppHost.server().router().get("/product/v2/products/902", q -> one).get("/product/v2/products/personal/902", q -> one);
        GoodsDetailsActivity a = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "902"));
        assertTrue(shows(a, "修护晚霜"));
        tap(a.getWindow().getDecorView(), R.id.btn_buy_now);
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof SelectSkuDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy_now).performClick();
        next(a, SureOrderV2Activity.class);
    }

    /** A long press on the goods picture saves it to the Download folder, with the camera (which saving does not need)
     *  declined. (The album entry after it needs an image decoder the host lacks.) */
    @Test
    public void goodsPictureSavesWithTheCameraDeclined() throws Exception {
        fresh();
        // Registers the okdownload provider that the save path uses.
        Robolectric.setupContentProvider(OkDownloadProvider.class); // as on a device, from okdownload's manifest
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File downloads = new java.io.File(PathUtils.getExtDownloadsPath());
        // The Download folder must start empty, so a file found later can only come from this
        // save.
        assertTrue(downloads.list() == null || downloads.list().length == 0);
        GoodsDetailsActivity a = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(shows(a, "修护晚霜"));
        View[] picture = new View[1];
        // The banner builds its pages after it loads, so the wait keeps looking for a
        // long-pressable view with a width.
        assertTrue(AppHost.await(() -> (picture[0] = longPressable(a.findViewById(R.id.shop_banner))) != null, 15000));
        picture[0].performLongClick();
        // Taps the dialog entry that shows this text.
        touch(OrderJobsTest.text(dialog().getWindow().getDecorView(), "图片保存到相册"));
        android.app.Fragment[] ask = new android.app.Fragment[1];
        // Finds the fragment, tagged XXPermissions, that asks for permissions.
        assertTrue(AppHost.await(() -> (ask[0] = a.getFragmentManager().findFragmentByTag("XXPermissions")) != null, 15000));
        // Answers the camera request with a denial by calling the fragment's result method
        // directly. Saving must still go ahead.
        ask[0].onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Waits until a file appears in the Download folder.
        assertTrue(AppHost.await(() -> downloads.list() != null && downloads.list().length > 0, 15000));
    }

    /** The first shown view under root that takes a long press. */
    private static View longPressable(View root) {
        // isShown checks the view and every ancestor, so a hidden page is skipped.
        if (root == null || !root.isShown()) return null;
        // Requiring a width skips long-pressable views that have not been laid out yet.
        if (root.isLongClickable() && root.getWidth() > 0) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = longPressable(((ViewGroup) root).getChildAt(i));
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void cartListsLinesTotalsAndChecksOut() throws Exception {
        fresh();
        cartLine("11", 2);
        cartLine("51", 1);
        ShoppingCartActivity a = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(a, "保湿面霜"));
        // Waits for this text to appear on the screen as the cart's total.
        assertTrue(shows(a, "257"));
        tap(a.getWindow().getDecorView(), R.id.tv_settlement);
        next(a, SureOrderV2Activity.class);
    }

    @Test
    public void cartSelectAllClearsTheServersSelectionAndKeepsQuantities() {
        fresh();
        cartLine("11", 2);
        cartLine("51", 1);
        ShoppingCartActivity a = open(ShoppingCartActivity.class, new Intent());
        assertTrue(shows(a, "保湿面霜"));
        // Both lines start selected, because cartLine adds them that way. One tap on select-all
        // therefore clears every selection.
        tap(a.getWindow().getDecorView(), R.id.ll_allSelect);
        assertTrue(AppHost.await(() -> Api.getApiService().getShoppingCartInfo().blockingFirst().getData().getCart_items().stream()
                .noneMatch(i -> i.isSelected() || i.getQuantity() != ("11".equals(i.getProduct_sku().getId()) ? 2 : 1)), 15000));
    }

    @Test
    public void emptyCartAtCheckoutAsksToChooseGoods() {
        fresh();
        ShoppingCartActivity a = open(ShoppingCartActivity.class, new Intent());
        // A fresh user's cart is empty, so settling must refuse with a toast instead of opening
        // the confirm screen.
        tap(a.getWindow().getDecorView(), R.id.tv_settlement);
        assertTrue(toast("请选择商品！"));
    }

    @Test
    public void confirmOrderSubmitsToTheDefaultAddressAndOpensPayment() throws Exception {
        SureOrderV2Activity a = checkout();
        assertTrue(shows(a, "海岸城 8 号"));
        tap(a.getWindow().getDecorView(), R.id.tv_submit_order);
        next(a, PaymentActivity.class);
        // A fresh user has no earlier orders, so the single order must be the one just submitted.
        assertEquals(1, Api.getApiService().getAllOrders(new HashMap<>(), null, null).blockingFirst().getData().size());
    }

    @Test
    public void payWithBalanceRejectsAWrongPasswordThenPays() throws Exception {
        SureOrderV2Activity order = checkout();
        tap(order.getWindow().getDecorView(), R.id.tv_submit_order);
        PaymentActivity a = next(order, PaymentActivity.class);
        tap(a.getWindow().getDecorView(), R.id.tv_confirm_payment);
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof PaymentPwdDialog, 15000));
        Dialog pwd = ShadowDialog.getLatestDialog();
        // Six presses on the key at position 0 make a wrong password. keys takes adapter
        // positions, not digits.
        keys(pwd, 0, 0, 0, 0, 0, 0);
        assertTrue(toast("支付密码错误，还可以输入4次"));
        // A wrong password keeps the dialog open for another try.
        assertTrue(pwd.isShowing());
        keys(pwd, 0, 1, 2, 3, 4, 5);
        next(a, PaymentResultActivity.class);
        // get(0) is this fresh user's only order.
        assertEquals("paid", Api.getApiService().getAllOrders(new HashMap<>(), null, null).blockingFirst().getData().get(0).getState());
    }

    private static void keys(Dialog d, int... positions) {
        RecyclerView rv = d.findViewById(R.id.rv_num);
        for (int p : positions) {
            // Waits for each key's row to be bound before pressing it.
            AppHost.await(() -> rv.findViewHolderForAdapterPosition(p) != null, 15000);
            rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.tv_num).performClick();
            AppHost.await(() -> true, 0);
        }
    }

    /**
     * Uses the seeded user 13800000001, whose order 1001 the receipt confirmation must move to the
     * received state.
     */
    @Test
    public void myOrdersConfirmReceiptOpenDetailAndRefundProgress() throws Exception {
        AppHost.signIn("13800000001");
        MyOrderActivity a = open(MyOrderActivity.class, new Intent());
        assertTrue(shows(a, "焕亮精华"));
        tap(a.getWindow().getDecorView(), R.id.ctv_confirmReceipt);
        // The receipt tap only opens a confirmation dialog. The order changes once its sure button
        // is pressed.
        dialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(AppHost.await(() -> "received".equals(Api.getApiService().getOrderDetail("1001").blockingFirst().getData().getState()), 15000));
        tap(a.getWindow().getDecorView(), R.id.cl_item);
        assertTrue(shows(next(a, OrderDetailsV2Activity.class), "焕亮精华"));
        // Taps on the order list again. The list activity is still alive under the detail screen.
        tap(a.getWindow().getDecorView(), R.id.ctv_refundSchedule);
        assertTrue(shows(next(a, TuikuanJinduActivity.class), "退款已原路退回"));
    }

    @Test
    public void addAddressByPasteNeedsEveryFieldThenSaves() {
        fresh();
        AddNewAddressActivity a = open(AddNewAddressActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_copyAddress)).setText("李四 13900000000 广东省深圳市南山区海岸城 8 号");
        tap(a.getWindow().getDecorView(), R.id.ctv_identify);
        // Identifying the pasted text fills in the region. The test waits for its city before
        // editing the other fields.
        assertTrue(AppHost.await(() -> ((TextView) a.findViewById(R.id.tv_diqu)).getText().toString().contains("深圳市"), 15000));
        ((EditText) a.findViewById(R.id.ev_xxaddress)).setText("");
        tap(a.getWindow().getDecorView(), R.id.tv_save);
        assertTrue(toast("请输入详细地址"));
        ((EditText) a.findViewById(R.id.ev_xxaddress)).setText("海岸城 8 号");
        tap(a.getWindow().getDecorView(), R.id.tv_save);
        assertTrue(toast("新建地址成功"));
        AddressManageActivity list = open(AddressManageActivity.class, new Intent());
        assertTrue(shows(list, "海岸城 8 号"));
    }

    @Test
    public void couponsAndFavouritesList() {
        AppHost.signIn("13800000001");
        // Checks that the coupon list shows the seeded coupon.
        assertTrue(shows(open(MyYouhuiquanActivity.class, new Intent()), "满99减10"));
        MineCollectionActivity a = open(MineCollectionActivity.class, new Intent());
        assertTrue(shows(a, "丝绒口红"));
        tap(a.getWindow().getDecorView(), R.id.tv_itemDelete);
        // Deleting one favourite must leave exactly one on the server.
        assertTrue(AppHost.await(() -> Api.getApiService().getMyShoucang().blockingFirst().getData().size() == 1, 15000));
    }

    /** A person's tap: on a shown view that has a size on the screen. */
    static void touch(View v) {
        // Needs the view and all its ancestors to be shown, with a nonzero width and height.
        // Unlike tap, it takes the view itself and does no waiting.
        assertTrue("not shown with a size: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        AppHost.await(() -> true, 0);
    }

    @Test
    public void sortTabSearchBoxOpensSearch() throws Exception {
        AppHost.signIn("13800000001");
        MainActivity main = MemberJobsTest.main();
        tap(main.getWindow().getDecorView(), R.id.ll_sort);
        touch(main.findViewById(R.id.sort_search_view));
        next(main, AllSearchActivity.class);
    }

    @Test
    public void cartTabLineOpensItsGoodsAndDeletes() throws Exception {
        fresh();
        cartLine("11", 1);
        cartLine("51", 2);
        MainActivity main = MemberJobsTest.main();
        tap(main.getWindow().getDecorView(), R.id.ll_car);
        View root = main.getWindow().getDecorView();
        touch(LiveJobsTest.row(root, R.id.rv_childGoods, "保湿面霜", R.id.cl_item));
        assertTrue(shows(next(main, GoodsDetailsActivity.class), "保湿面霜"));
        // Reuses the root of the main screen. The goods screen opened above does not replace the
        // cart tab's views.
        touch(LiveJobsTest.row(root, R.id.rv_childGoods, "保湿面霜", R.id.tv_itemDelete));
        assertTrue(AppHost.await(() -> Api.getApiService().getShoppingCartInfo().blockingFirst().getData().getCart_items().size() == 1, 15000));
        // Checks the text inside the cart list only, so the deleted goods' name appearing
        // elsewhere on the screen does not count.
        assertTrue(AppHost.await(() -> !lines(root).contains("保湿面霜") && lines(root).contains("氨基酸洗面奶"), 15000));
    }

    /** The texts of the cart's lines. */
    private static String lines(View v) {
        // Returns the text of each child-goods list and nothing from outside it. If there is no
        // such list, the result is an empty string.
        if (v.getId() == R.id.rv_childGoods) return AppHost.screenText(v);
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(lines(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
