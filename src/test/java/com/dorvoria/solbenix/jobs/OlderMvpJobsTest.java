/*
 * Drives the older MVP screens under Robolectric against the shared stub server: each test signs
 * in as the seeded user, opens a screen by intent or hosts a tab fragment inside MainActivity,
 * then polls the rendered text until every expected string appears. Data is seeded with blocking
 * calls on the app's own Api service, or read back from the stub Store, so each check compares
 * what a screen shows with what the server holds. Hand-offs between screens, taps by id and toasts
 * go through helpers shared with OrderJobsTest and ShopJobsTest. Several tests read the newest
 * order through lastOrder, so they depend on the order list putting the latest order first.
 */
package com.dorvoria.solbenix.jobs;

import static com.dorvoria.solbenix.jobs.OrderJobsTest.next;
import static com.dorvoria.solbenix.jobs.OrderJobsTest.tap;
import static com.dorvoria.solbenix.jobs.OrderJobsTest.text;
import static com.dorvoria.solbenix.jobs.ShopJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.pictureselector.PictureBean;
import com.dorvoria.baselibs.pictureselector.PictureSelectActivity;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.ShoppingCart.SureOrderActivity;
import com.dorvoria.solbenix.activity.ZhishengZhuanquActivity;
import com.dorvoria.solbenix.activity.member.OfflinePayActivity;
import com.dorvoria.solbenix.activity.member.ZhiShengSelectActivity;
import com.dorvoria.solbenix.activity.mine.CustomerServiceActivity;
import com.dorvoria.solbenix.activity.mine.ZhifuResultActivity;
import com.dorvoria.solbenix.activity.mine.address.AddressGuanliActivity;
import com.dorvoria.solbenix.activity.mine.myorder.OrderDertailsActivity;
import com.dorvoria.solbenix.activity.mine.shiming.ShimingActivity;
import com.dorvoria.solbenix.activity.mine.yuncang.MyYuncangActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsActivity;
import com.dorvoria.solbenix.activity.payment.OldOfflineActivity;
import com.dorvoria.solbenix.activity.search.SearchActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.dialog.GoodsSelectDialog;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.fragment.main.MemberCenterFragment;
import com.dorvoria.solbenix.fragment.main.MineFragment;
import com.dorvoria.solbenix.fragment.main.OrderFragment;
import com.dorvoria.solbenix.fragment.main.ShoppingCartFragment;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.stubserver.OldMvpRoutes;
import com.dorvoria.stubserver.Store;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Screens of the older MVP generation (BaseActivity/BaseFragment + contract + model), started by intent
 *  or, for its tabs, inside the app's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // a tall screen, so the stacked lists lay out every row the jobs tap
public class OlderMvpJobsTest {
    /**
     * Reaches the stub server once before any test of the class; tests later call AppHost.server()
     * again to read or change the same store.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Every test starts as the seeded user 13800000001; oldCartCheckoutSubmitsTheOrder then
     * switches to a freshly registered account.
     */
    @Before
    public void signIn() {
        AppHost.signIn("13800000001");
    }

    @Test
    public void oldOrderConfirmShowsTheGoodsAndTheDefaultAddress() {
        // One cart line built by hand in the shape the cart screens pass on; quantity 2 is what
        // must render as "x2", and the spec and price ride along with it.
        TransferEntity t = new TransferEntity();
        t.goodsId = "1";
        t.skuId = "11";
        t.quantity = 2;
        t.goodsName = "保湿面霜";
        t.spec = "50g";
        t.price = 99;
        ArrayList<TransferEntity> goods = new ArrayList<>();
        goods.add(t);
        // The default address 科技园南路 is not in the intent, so it can only appear once the screen
        // has loaded it from the server itself.
        shows(open(SureOrderActivity.class, new Intent().putExtra("transferList", goods)), "确认订单", "保湿面霜", "x2", "科技园南路");
    }

    @Test
    public void oldOrderDetailsAndCartShowTheUsersOrderAndCart() {
        // Creates an order through the app's own API, so the details screen has an order of this
        // user to load: one item (id 51, quantity 1) and a delivery address whose name and detail
        // are checked below.
        String id = Api.getApiService().requestCreateOrder(RequestBody.create(MediaType.parse("application/json"),
                "{\"items\":[{\"id\":\"51\",\"quantity\":1}],\"name\":\"张三\",\"phone\":\"13800000001\",\"province\":\"广东省\","
                        + "\"city\":\"深圳市\",\"district\":\"南山区\",\"detail\":\"科技园\"}")).blockingFirst().getData().id;
        // The returned id is passed with type "my_order"; the name 张三 and the detail 科技园 must come
        // back from that order.
        shows(open(OrderDertailsActivity.class, new Intent().putExtra("id", id).putExtra("type", "my_order")), "张三", "科技园");
        // The cart tab is hosted inside MainActivity rather than opened alone; 保湿面霜 is expected
        // among this user's cart lines on the server.
        shows(host(new ShoppingCartFragment()), "购物车", "保湿面霜");
    }

    @Test
    public void oldOrderDetailsAndOrderListShowTheSeededOrder() {
        // Order 1001 is seeded in the store and opened by id alone, with no type extra.
        shows(open(OrderDetailsActivity.class, new Intent().putExtra("id", "1001")), "订单详情", "张三", "科技园南路", "焕亮精华");
        Bundle b = new Bundle();
        // The list reads its filter from a "state" array plus a "type"; filtering on shipped
        // should bring up the seeded order with its 待收货 label, its 确认收货 action and its total.
        b.putCharSequenceArray("state", new String[]{"shipped"});
        b.putString("type", "my_order");
        OrderFragment f = new OrderFragment();
        f.setArguments(b);
        // The total is matched literally, full-width colon included, so ¥199 must be formatted
        // exactly that way.
        shows(host(f), "焕亮精华", "待收货", "确认收货", "合计：¥199");
    }

    @Test
    public void orderListLeavesNoPayResultObserverWhenClosed() throws ReflectiveOperationException {
        // Clears any pay_result observer an earlier screen left behind, so the final check sees
        // only what this list registered and removed.
        com.dorvoria.baselibs.share.ObservableCenter.removeObserver("pay_result"); // an earlier test's screen may still hold it
        Bundle b = new Bundle();
        b.putCharSequenceArray("state", new String[]{"shipped"});
        b.putString("type", "my_order");
        OrderFragment f = new OrderFragment();
        f.setArguments(b);
        MainActivity main = host(f);
        shows(main, "焕亮精华");
        // commitNow removes the fragment synchronously, so its teardown has run before the static
        // map is read.
        main.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        // OBSERVERS is a private static field and is read through reflection; a pay_result key
        // still present after removal would mean the closed list is still held.
        java.lang.reflect.Field observers = com.dorvoria.baselibs.share.ObservableCenter.class.getDeclaredField("OBSERVERS");
        observers.setAccessible(true);
        assertFalse(((Map<?, ?>) observers.get(null)).containsKey("pay_result")); // the static centre would keep the closed list
    }

    @Test
    public void oldStorageListsItsCategories() {
        // Both category names must come from the server's storage data on the first load.
        shows(open(MyYuncangActivity.class, new Intent()), "我的云仓", "护肤", "彩妆");
    }

    @Test
    public void oldRealNameShowsTheSavedName() {
        Map<String, String> m = new HashMap<>();
        m.put("name", "王五");
        m.put("pid_no", "110101199001011234");
        // Saves the real name through the API first, so the only way the screen can show 王五 is by
        // loading it back.
        Api.getApiService().updateUserRealName(m).blockingFirst();
        shows(open(ShimingActivity.class, new Intent()), "王五");
    }

    @Test
    public void oldSearchZoneAndSelectShowTheCatalog() {
        // Each screen opens on its own; the zone screen gets id 101 and the title it should
        // display, and both catalogue items must be listed under it.
        shows(open(SearchActivity.class, new Intent()), "面霜");
        shows(open(ZhishengZhuanquActivity.class, new Intent().putExtra("id", "101").putExtra("title", "专区")), "专区", "保湿面霜", "焕亮精华");
        shows(open(ZhiShengSelectActivity.class, new Intent()), "新品", "护肤", "彩妆");
    }

    @Test
    public void oldAddressListAndMemberCentreShowTheServersDataOnFirstOpen() {
        // Both of the seeded user's addresses must appear on first open, without any refresh or
        // resume.
        shows(open(AddressGuanliActivity.class, new Intent()), "地址管理", "科技园南路", "建国路 1 号");
        // Expected values come from the store's record instead of literals: the balance formatted
        // by the app's StringUtils helper, and the first ten characters of upgrade_begin_at.
        Store.User u = AppHost.server().store().userByMobile("13800000001");
        shows(host(new MemberCenterFragment()), "会员中心", StringUtils.houLiangweNoyang(u.balance), u.upgrade_begin_at.substring(0, 10));
    }

    @Test
    public void oldZoneBuyNowOpensTheOrderConfirm() throws Exception {
        Activity zone = open(ZhishengZhuanquActivity.class, new Intent().putExtra("id", "101").putExtra("title", "专区"));
        shows(zone, "保湿面霜");
        // Row 0 of the goods list is the first product; its tv_qianggou button starts the spec
        // sheet, which appears as a dialog.
        RecyclerView goods = zone.findViewById(R.id.rv_content);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_qianggou).performClick();
        // The sheet is filled asynchronously, so the wait needs the latest dialog to be showing
        // and its text to contain 100g before any click.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("100g"), 10000)); // the spec sheet
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // click walks the whole sheet and clicks every TextView whose text equals 100g exactly,
        // not only the first one.
        click(sheet, "100g");
        sheet.findViewById(R.id.btn_buy_now).performClick(); // the sheet hands one line on as "transferList"
        // AppHost.next follows the activity the zone started; a single line arrives, so it must
        // read x1.
        shows(AppHost.next(zone), "确认订单", "保湿面霜", "x1");
    }

    @Test
    public void oldAddressPickerChoiceReachesTheOrder() {
        // A one-line order for sku 21; the goods helper uses the sku as goods id too, with
        // quantity 1.
        SureOrderActivity a = open(SureOrderActivity.class, new Intent().putExtra("transferList", goods("21", "修护晚霜", 139)));
        shows(a, "科技园南路");
        // Tapping the address row starts the picker for a result; the request is peeked rather
        // than consumed so the result can later be delivered against that same intent.
        tap(a, R.id.cl_address);
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        AddressGuanliActivity picker = next(a, AddressGuanliActivity.class);
        RecyclerView rv = picker.findViewById(R.id.rv_address);
        // Waits until the second address row is bound; position 1 is the row expected to carry 建国路
        // 1 号.
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(1) != null, 15000));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric does not route the picker's result back by itself, so it is handed over with
        // request code 100 and the picker's own result intent.
        shadowOf(a).receiveResult(asked, 100, shadowOf(picker).getResultIntent());
        shows(a, "建国路 1 号");
        ((android.widget.CheckBox) a.findViewById(R.id.check_tongyi)).setChecked(true);
        // The agreement box is ticked first; after submitting, the order is read back from the
        // server to prove the picked address, not the default, was sent.
        tap(a, R.id.tv_commit_order);
        assertTrue(AppHost.await(() -> "建国路 1 号".equals(lastOrder().getAddress()), 15000));
    }

    @Test
    public void oldPickUpFromStorageIsPaidAndReachesTheResult() {
        MyYuncangActivity y = open(MyYuncangActivity.class, new Intent());
        shows(y, "保湿面霜", "库存：");
        // tv_add then tv_jiesuan takes the storage line into checkout, which opens
        // SureOrderActivity.
        tap(y, R.id.tv_add);
        tap(y, R.id.tv_jiesuan);
        SureOrderActivity a = next(y, SureOrderActivity.class);
        shows(a, "保湿面霜", "科技园南路"); // loaded: the default address's answer sets express delivery, so pick-up is chosen after it
        tap(a, R.id.tv_ziti);
        shows(a, "海岸城 2 楼服务台"); // the pick-up point, which the order takes
        ((TextView) a.findViewById(R.id.ev_zitiname)).setText("张三");
        ((TextView) a.findViewById(R.id.ev_zitiphone)).setText("13800000001");
        ((android.widget.CheckBox) a.findViewById(R.id.check_tongyi)).setChecked(true);
        // With pick-up name and phone filled in, submitting goes straight to the result screen;
        // the server must then hold the order as pick_up and already paid.
        tap(a, R.id.tv_commit_order);
        shows(next(a, ZhifuResultActivity.class), "付款結果");
        assertEquals("pick_up", lastOrder().getCategory());
        assertEquals("paid", lastOrder().getState());
    }

    @Test
    public void oldCartCheckoutSubmitsTheOrder() {
        // A freshly registered account, so its order list starts empty and the size-1 check below
        // counts only this checkout.
        AppHost.signIn(AppHost.server().store().register("13977760001").mobile);
        Map<String, Object> m = new HashMap<>();
        m.put("product_sku_id", "41");
        m.put("quantity", 2);
        m.put("selected", true);
        // Puts two of sku 41 in the cart, marked selected so the checkout takes it.
        Api.getApiService().addGouwuche(m).blockingFirst();
        // The same map is reused for the address request, so the cart keys must be cleared first.
        m.clear();
        m.put("name", "赵六");
        m.put("phone", "13977760001");
        m.put("province", "浙江省");
        m.put("city", "杭州市");
        m.put("district", "西湖区");
        m.put("detail", "文三路 9 号");
        // default true makes this the address the order confirm loads, which is why 文三路 9 号
        // appears there.
        m.put("default", true);
        Api.getApiService().addAddress(m).blockingFirst();
        Activity cart = host(new ShoppingCartFragment());
        shows(cart, "丝绒口红");
        tap(cart, R.id.tv_jiesuan);
        SureOrderActivity a = next(cart, SureOrderActivity.class);
        shows(a, "文三路 9 号");
        ((android.widget.CheckBox) a.findViewById(R.id.check_tongyi)).setChecked(true);
        tap(a, R.id.tv_commit_order);
        // getAllOrders with empty filters lists every order of this user; exactly one means the
        // submit went through once.
        assertTrue(AppHost.await(() -> Api.getApiService().getAllOrders(new HashMap<>(), null, null).blockingFirst().getData().size() == 1, 15000));
        assertEquals("文三路 9 号", lastOrder().getAddress());
        assertEquals(2, lastOrder().getItems().get(0).getQuantity());
        // the order is offered offline pay: the pay sheet opens the offline page for its payment slip
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog, 15000));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.await(() -> text(sheet, "线下支付") != null, 15000));
        ((View) text(sheet, "线下支付").getParent()).performClick();
        // The click goes to the parent of the 线下支付 label, its row, and btn_sure then confirms that
        // method.
        tap(sheet, R.id.btn_sure);
        OldOfflineActivity offline = next(a, OldOfflineActivity.class);
        // The shown amount must equal the order's amount to two decimals; an amount of 138.0, for
        // example, would be expected as "138.00".
        shows(offline, String.format("%.2f", lastOrder().getAmount()));
        // The offline page receives the payment slip's id, which starts with P, rather than the
        // order's id.
        assertTrue(offline.getIntent().getStringExtra("id").startsWith("P"));
    }

    @Test
    public void zhiShengChoiceOfASkuIsOrderedForTheUpgrade() {
        ZhiShengSelectActivity z = open(ZhiShengSelectActivity.class, new Intent());
        shows(z, "保湿面霜");
        // Starts from the label and climbs parents until the row holding tv_select_btn, since the
        // label itself carries no button.
        View row = text(z.getWindow().getDecorView(), "保湿面霜");
        while (row.findViewById(R.id.tv_select_btn) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_select_btn).performClick();
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof GoodsSelectDialog, 15000));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.await(() -> text(d, "100g") != null, 15000));
        text(d, "100g").performClick();
        // The dialog must echo the chosen spec as 已选择：100g before the line goes into the cart.
        shows(d, "已选择：100g");
        tap(d, R.id.btn_add_cart);
        assertTrue(toast("加入成功"));
        // After the 加入成功 toast, tv_jiesuan checks the selection out into the order confirm.
        tap(z, R.id.tv_jiesuan);
        SureOrderActivity a = next(z, SureOrderActivity.class);
        shows(a, "保湿面霜");
        ((android.widget.CheckBox) a.findViewById(R.id.check_tongyi)).setChecked(true);
        tap(a, R.id.tv_commit_order);
        // The category purchase and the sku summary 100g show the dialog's choice reached the
        // server; the pay sheet must open after the submit.
        assertTrue(AppHost.await(() -> "purchase".equals(lastOrder().getCategory()), 15000));
        assertEquals("100g", lastOrder().getSkuItems().get(0).getSummary());
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog, 15000));
    }

    @Test
    public void oldServiceCategoryOpensItsPage() {
        Activity mine = host(new MineFragment());
        // The tab must have loaded the user's name and the 库存 line before the service entry is
        // used.
        shows(mine, "张三", "库存：", "联系客服");
        ((View) text(mine.getWindow().getDecorView(), "联系客服").getParent()).performClick();
        // The click went to the label's parent row; it opens CustomerServiceActivity, whose 退款咨询
        // row is tapped the same way.
        CustomerServiceActivity s = next(mine, CustomerServiceActivity.class);
        shows(s, "退款咨询");
        ((View) text(s.getWindow().getDecorView(), "退款咨询").getParent()).performClick();
        WebViewActivity page = next(s, WebViewActivity.class);
        // The service page is a web page whose URL must end with the refund service query, and its
        // title repeats 退款咨询.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/h5/index?service=refund"));
        shows(page, "退款咨询");
    }

    @Test
    public void offlinePayVoucherIsAddedAndTheTransferSubmitted() throws IOException {
        String order = Api.getApiService().requestCreateOrder(RequestBody.create(MediaType.parse("application/json"),
                "{\"items\":[{\"id\":\"51\",\"quantity\":1}],\"name\":\"张三\",\"phone\":\"13800000001\",\"province\":\"广东省\","
                        + "\"city\":\"深圳市\",\"district\":\"南山区\",\"detail\":\"科技园\"}")).blockingFirst().getData().id;
        // Creates a payment slip for the new order; OfflinePayActivity takes the slip's id as
        // payId.
        String slip = Api.getApiService().createPaymentInfo(order, "order").blockingFirst().getData().id;
        Activity a = open(OfflinePayActivity.class, new Intent().putExtra("payId", slip));
        RecyclerView grid = a.findViewById(R.id.picture_select_view);
        // The picture grid must be laid out and its first cell bound before that cell's cv_item
        // can be clicked.
        assertTrue(AppHost.await(() -> grid.getHeight() > 0 && grid.findViewHolderForAdapterPosition(0) != null, 15000));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_item).performClick();
        // Peeked so the same intent can carry the result back; it must target
        // PictureSelectActivity.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), asked.getComponent().getClassName());
        // An 8×8 PNG is written to a temp file with desktop ImageIO and returned as the album's
        // pick.
        File voucher = File.createTempFile("voucher", ".png"); // the photo picked from the album
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", voucher);
        // The result carries a PictureBean under picture_result, as the picker hands it back.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(Uri.fromFile(voucher))));
        // After the pick the grid's count must rise to 2 and cell 0 must show a drawable, so the
        // picture was loaded, not only added.
        assertTrue(AppHost.await(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null
                && ((android.widget.ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture)).getDrawable() != null, 15000));
        ((TextView) a.findViewById(R.id.et_name)).setText("王五");
        ((TextView) a.findViewById(R.id.et_money)).setText("补差价");
        ((TextView) a.findViewById(R.id.et_mark)).setText("货款");
        // Submitting sends the name, the et_money text as pay_for and the remark along with the
        // picture.
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast("提交成功，我们将尽量为您审核！"));
        // Reads the submissions the stub kept in its Offline area of the store; the second
        // argument supplies a new Offline if there is none.
        OldMvpRoutes.Offline sent = AppHost.server().store().area(OldMvpRoutes.Offline.class, st -> new OldMvpRoutes.Offline());
        // The stored payments are matched as JSON text: the slip id and the pay_for value typed
        // into et_money.
        assertTrue(sent.payments.toString().contains("\"payment_id\":\"" + slip + "\""));
        assertTrue(sent.payments.toString().contains("\"pay_for\":\"补差价\""));
        // a transfer for a payment the user does not have is refused
        assertEquals("422", Api.getApiService().offlinePayments(RequestBody.create(MediaType.parse("application/json"),
                "{\"payment_id\":\"P999\",\"account_name\":\"王五\"}")).blockingFirst().getCode());
    }

    @Test
    public void oldOrderRefusedByTheServerShowsItsMessage() {
        ArrayList<TransferEntity> tooMany = goods("21", "修护晚霜", 139);
        // 999 pieces of sku 21 exceed the server's stock, so the order is refused and the screen
        // must show the server's message as a toast.
        tooMany.get(0).quantity = 999;
        SureOrderActivity a = open(SureOrderActivity.class, new Intent().putExtra("transferList", tooMany));
        shows(a, "科技园南路");
        ((android.widget.CheckBox) a.findViewById(R.id.check_tongyi)).setChecked(true);
        tap(a, R.id.tv_commit_order);
        assertTrue(toast("修护晚霜 库存不足"));
    }

    /**
     * Points the intent at the screen class and runs the activity through setup, so it is created,
     * started and resumed before it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * A one-line cart for a sku: goods id equal to the sku id, quantity 1, no spec.
     */
    private static ArrayList<TransferEntity> goods(String sku, String name, double price) {
        TransferEntity t = new TransferEntity();
        t.goodsId = sku;
        t.skuId = sku;
        t.quantity = 1;
        t.goodsName = name;
        t.price = price;
        ArrayList<TransferEntity> goods = new ArrayList<>();
        goods.add(t);
        return goods;
    }

    /**
     * Takes the first entry of getAllOrders as the newest order and loads its full detail; callers
     * rely on index 0 being the order they just made.
     */
    private static com.dorvoria.solbenix.entity.mine.OrderDetailReponse lastOrder() {
        String id = Api.getApiService().getAllOrders(new HashMap<>(), null, null).blockingFirst().getData().get(0).getId();
        return Api.getApiService().getOrderDetail(id).blockingFirst().getData();
    }

    /** An older tab in the app's main screen (its fragments call MainActivity), in place of the current tab. */
    private static MainActivity host(Fragment f) {
        // Launches the app from its splash, accepts the agreement dialog if one shows, follows to
        // MainActivity and puts the fragment in place of the current tab.
        try {
            Activity splash = AppHost.launch();
            Dialog d = ShadowDialog.getLatestDialog();
            // The agreement dialog is clicked only when it is showing and holds ctv_agree, so an
            // unrelated dialog is left alone.
            if (d != null && d.isShowing() && d.findViewById(R.id.ctv_agree) != null) d.findViewById(R.id.ctv_agree).performClick();
            MainActivity main = next(splash, MainActivity.class);
            // commitNow attaches the fragment synchronously, so its views exist when MainActivity
            // is returned.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, f).commitNow();
            return main;
        } catch (ClassNotFoundException e) {
            // The checked exception of the launch becomes a test failure.
            throw new AssertionError(e);
        }
    }

    private static void click(View v, String text) {
        // Exact text match; the recursion continues after a hit, so every matching TextView in the
        // tree is clicked.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
    }

    private static void shows(Activity a, String... texts) {
        shows(a.getWindow().getDecorView(), texts);
    }

    private static void shows(View v, String... texts) {
        // Polls up to 15 s until every expected string is in the screen text; on timeout the
        // failure message is the whole screen text, showing what was there instead.
        boolean ok = AppHost.await(() -> {
            String s = AppHost.screenText(v);
            for (String t : texts) if (!s.contains(t)) return false;
            return true;
        }, 15000);
        assertTrue(AppHost.screenText(v), ok);
    }
}
