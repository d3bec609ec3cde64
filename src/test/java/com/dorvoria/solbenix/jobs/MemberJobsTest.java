/*
 * Robolectric tests that drive the app's member screens against a stub server started once for the
 * class. Each test signs a user in, opens or launches activities, taps views, and then checks
 * screen text, toasts, dialogs, started intents or server state read back through Api. The helpers
 * poll with AppHost.await until a condition holds or its timeout passes. find walks the view tree
 * for a shown view or list row, and next returns the activity that was just started. The stub
 * store is shared by all tests, so each user registered through member() gets its own mobile.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceDetailActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceRechargeActivity;
import com.dorvoria.solbenix.activity.member.MemberCenterRenwuActivity;
import com.dorvoria.solbenix.activity.member.MemberGiftBagActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.member.ShoppingUpgradeActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.payment.BillDetailsActivity;
import com.dorvoria.solbenix.adapter.FragmentPagerV1Adapter;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.stubserver.Store;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric creates activities, dialogs, toasts and popup windows in the JVM, so the tests can
 * reach their views directly.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * Runs once before any test, so every test talks to the same stub server started here.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * setClass overwrites the component of the caller's Intent in place and returns it. setup()
     * then takes the activity through create, start, resume and a visible window before get()
     * returns it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Matches a substring anywhere in the activity's screen text within 15 000 ms and returns
     * false on timeout, so callers wrap it in assertTrue.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.await(() -> AppHost.screenText(a).contains(text), 15000);
    }

    /**
     * Every tap in these tests goes through here, so taps made one after another are always at
     * least 510 ms apart.
     */
    private static void click(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupted pause fails the test rather than letting the tap go ahead early.
            throw new AssertionError(e);
        }
        v.performClick();
        // The condition is already true and the timeout is zero, so this only passes through
        // AppHost once after the tap before the caller continues.
        AppHost.await(() -> true, 0);
    }

    /** Whether ToastUtils shows the text (in its custom view). */
    private static boolean toast(String text) {
        // Each check re-reads the latest toast, so a later toast replaces an earlier one. A toast
        // with no custom view, or whose R.id.message text lacks the substring, never matches.
        return AppHost.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString().contains(text), 15000);
    }

    /** Whether a row of the list, scrolled to in turn, shows the text. */
    private static boolean rowShows(RecyclerView list, String text) {
        // One poll scrolls through every position in turn so that the RecyclerView binds a holder
        // for it. A position with no holder yet is skipped and tried again on the next poll.
        return AppHost.await(() -> {
            // The adapter and its count are re-read on each step, so a list with no adapter yet
            // gives false and the outer poll retries.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.await(() -> true, 0);
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                if (h != null && AppHost.screenText(h.itemView).contains(text)) return true;
            }
            return false;
        }, 15000);
    }

    /** The latest dialog once it is shown and holds the view. */
    private static Dialog dialogWith(int id) {
        // Fails the test unless, within 15 s, the latest dialog is showing and contains the id.
        // The same latest dialog is then returned.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 15000));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the latest DialogUtils.btnDialog once it shows the text. */
    private static void confirm(String text) {
        // Waits until the latest dialog's content text contains the substring, so a tap can't land
        // on an earlier dialog's confirm button.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains(text), 15000));
        // The dialog is looked up again here rather than kept from the check, and is still the
        // latest one shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    /** The view (child id, or the row itself with 0) of a shown row of a list, once a list has it. */
    private static View row(Activity a, int list, int position, int child) {
        // The lambda can't assign a local, so the view it finds is passed out through this
        // one-slot array.
        View[] found = new View[1];
        assertTrue(AppHost.await(() -> (found[0] = find(a.getWindow().getDecorView(), list, position, child)) != null, 15000));
        return found[0];
    }

    /** A shown view with that id (pages of a pager hold the same ids), once there is one. */
    private static View shown(Activity a, int id) {
        // A negative position makes find return the first shown view whose own id matches. Because
        // hidden subtrees are pruned, a pager page that is not shown can't supply its copy of the
        // id.
        return row(a, id, -1, 0);
    }

    private static View find(View v, int list, int position, int child) {
        // A view that is not shown cuts off its whole subtree, so hidden pages and closed popups
        // never match.
        if (!v.isShown()) return null;
        if (position < 0 && v.getId() == list) return v;
        // Only a RecyclerView with the list id and a position of 0 or more looks up a row. With
        // child 0 it returns the row's itemView, otherwise the child with that id inside the row.
        if (v instanceof RecyclerView && v.getId() == list && position >= 0) {
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(position);
            View item = h == null ? null : child == 0 ? h.itemView : h.itemView.findViewById(child);
            // If the row isn't bound yet or lacks the child, the search goes on into this view's
            // children instead of giving up.
            if (item != null) return item;
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), list, position, child);
                if (f != null) return f;
            }
        return null;
    }

    /** From the launcher: the splash (its agreement accepted) hands on to the main screen. */
    static MainActivity main() throws Exception {
        // The agreement checkbox is tapped only when its dialog is the latest one and showing;
        // otherwise the splash is expected to move on unaided.
        Activity splash = AppHost.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.ctv_agree) != null) d.findViewById(R.id.ctv_agree).performClick();
        return next(splash, MainActivity.class);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the named field must be
        // declared there and not in a superclass.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A start may be queued on the activity or on the application, so either queue counts. The
        // wait is 10 s here, not the 15 s used elsewhere.
        assertTrue(AppHost.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Activity a = AppHost.next(from);
        assertNotNull(a);
        // The class must match exactly; a subclass of the expected type fails.
        assertEquals(type, a.getClass());
        return type.cast(a);
    }

    @Test
    public void memberCentreTabFollowsLevelAndInviter() throws Exception {
        AppHost.signIn("13800000001");
        MainActivity main = main();
        // The member entry must become visible for a signed-in user with a level and an inviter
        // before it is tapped.
        assertTrue(AppHost.await(() -> main.findViewById(R.id.ll_vip).getVisibility() == View.VISIBLE, 15000));
        click(main.findViewById(R.id.ll_vip));
        assertTrue(AppHost.await(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_memberCenter);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        }, 15000));
        assertTrue(shows(main, "专属折扣"));

        AppHost.signIn("13800000004");
        MainActivity plain = main();
        // The condition is never true, so this is a fixed one-second wait before checking that the
        // entry has stayed gone for the other user.
        AppHost.await(() -> false, 1000);
        assertEquals(View.GONE, plain.findViewById(R.id.ll_vip).getVisibility());
    }

    /** A new member of the level, with an inviter (so the member tab shows). */
    private static Store.User member(String mobile, String level) {
        // The user returned by the store is changed in place after registering, and sign-in
        // happens afterwards.
        Store.User u = AppHost.server().store().register(mobile);
        u.level = level;
        u.invite_user_mobile = "13800000001";
        u.invite_user_nickname = "张三";
        AppHost.signIn(mobile);
        return u;
    }

    @Test
    public void templateCoverOpensItsUpgradeScreen() throws Exception {
        member("13900000181", "level_60");
        MainActivity main = main();
        click(shown(main, R.id.ll_vip));
        ImageView cover = (ImageView) row(main, R.id.rv_template, 0, R.id.iv_templateCover);
        // Waits until the cover holds a bitmap instead of a placeholder before tapping it.
        assertTrue(AppHost.await(() -> cover.getDrawable() instanceof BitmapDrawable, 15000)); // the level's picture, from the server
        click(cover);
        // The first template row opens the VVIP screen, carrying the member's own level as
        // user_level.
        assertEquals("level_60", next(main, MemberSjVVIPActivity.class).getIntent().getStringExtra("user_level"));
        click(row(main, R.id.rv_template, 1, R.id.iv_templateCover));
        // The second row opens the general upgrade screen, with the target level carried as level.
        assertEquals("level_30", next(main, MemberUpgradeActivity.class).getIntent().getStringExtra("level"));
    }

    @Test
    public void memberTabSectionsFollowTheStore() throws Exception {
        member("13900000182", "level_40");
        // No promotion task is running before the apply call; once it is applied, the task data
        // names the requested level as level_after.
        assertNull(Api.getApiService().getTaskPromotion().blockingFirst().getData());
        java.util.Map<String, String> apply = new java.util.HashMap<>();
        apply.put("id", "1");
        apply.put("level", "level_30");
        Api.getApiService().shengqingRenwu(apply).blockingFirst();
        assertTrue(String.valueOf(Api.getApiService().getTaskPromotion().blockingFirst().getData()).contains("level_after=level_30"));
        MainActivity main = main();
        click(shown(main, R.id.ll_vip));
        RecyclerView tab = (RecyclerView) shown(main, R.id.rv_memberCenter);
        assertTrue(rowShows(tab, "完成以下任务即可成为门店经销商")); // the running promotion task
        assertTrue(rowShows(tab, "面霜上脸效果")); // the posts
        // Scrolling to the last item binds the row that holds the gift-bag list, so row() can find
        // it.
        tab.scrollToPosition(tab.getAdapter().getItemCount() - 1); // the gift bags, below the posts
        View bag = row(main, R.id.rv_super, 1, R.id.img_content);
        // The size check shows the bag image has been laid out, not just created with zero size.
        assertTrue(bag.getWidth() > 100 && bag.getHeight() > 50);
        click(bag);
        ViewPager pager = next(main, MemberGiftBagActivity.class).findViewById(R.id.view_pager);
        // The tapped bag was position 1, so the gift-bag pager must open on page 1 and that page's
        // fragment must show its goods.
        assertTrue(AppHost.await(() -> pager.getCurrentItem() == 1 && ((FragmentPagerV1Adapter) pager.getAdapter()).getItem(1).getView() != null
                && AppHost.screenText(((FragmentPagerV1Adapter) pager.getAdapter()).getItem(1).getView()).contains("焕亮精华"), 15000)); // the second bag's tier (VVIP) and goods
        // Check-in is off for a new member and becomes on after one sign-in request.
        assertFalse(Api.getApiService().requestMemberCenter().blockingFirst().getData().getCheck_in_log_vo().isCheck_in_flag());
        Api.getApiService().requestSignIn().blockingFirst();
        assertTrue(Api.getApiService().requestMemberCenter().blockingFirst().getData().getCheck_in_log_vo().isCheck_in_flag());
    }

    @Test
    public void billDetailsShowARechargeRecord() throws Exception {
        member("13900000183", "level_30");
        // The recharge runs end to end: a cash-in of 1234, a payment slip for it, a pay request
        // that returns a transaction serial, then the stub's notify call for that serial.
        String cashIn = Api.getApiService().requestBalanceRecharge(new UserCashinRequest(1234)).blockingFirst().getData().getId();
        String slip = Api.getApiService().createPaymentInfo(cashIn, "recharge").blockingFirst().getData().id;
        String tx = Api.getApiService().requestPay(slip, "wechat_app", "").blockingFirst().getData().getTxSn();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().baseUrl() + "stub/payments/" + tx + "/notify").openConnection();
        c.setRequestMethod("POST");
        // getResponseCode sends the bodiless POST and waits for the status.
        assertEquals(200, c.getResponseCode()); // the payment provider's notice
        // The bill screen is opened with the cash-in id, so it shows the record just paid.
        BillDetailsActivity bill = open(BillDetailsActivity.class, new Intent().putExtra("id", cashIn));
        assertTrue(shows(bill, "充值金额：1234元") && shows(bill, "充值成功") && shows(bill, "微信"));
    }

    @Test
    public void scannedActivityCodeAppliesAndCancelsUpgradeTask() throws Exception {
        AppHost.signIn("13800000004");
        // The camera permission is granted up front so the scan tap goes straight to starting the
        // scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = main();
        click(shown(main, R.id.img_scan));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanned code is fed back as if the scanner had returned it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://m.shop-app.example/pages/member/couponActions/index?id=1"));
        // The scanner's own start is removed from the queue so that next() finds the task screen
        // started from the scan result.
        shadowOf(main).getNextStartedActivity(); // the camera screen (ScanActivity) itself needs a device
        MemberCenterRenwuActivity renwu = next(main, MemberCenterRenwuActivity.class);
        assertTrue(shows(renwu, "VVIP会员") && shows(renwu, "SVIP会员") && shows(renwu, "区域经销商"));
        ViewPager pager = renwu.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        assertTrue(shows(renwu, "活动期间充值2000元"));
        // instantiateItem returns the fragment the pager already holds for page 1, so its view is
        // the one on screen.
        click(((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.tv_job_desc));
        confirm("SVIP");

        MemberUpgradeActivity upgrade = next(renwu, MemberUpgradeActivity.class);
        View[] recharge = new View[1];
        assertTrue(AppHost.await(() -> {
            RecyclerView rv = upgrade.findViewById(R.id.rv_job);
            // Only the list's current children are scanned; if several buttons match, the last one
            // wins.
            for (int i = 0; i < rv.getChildCount(); i++) {
                android.widget.TextView b = rv.getChildAt(i).findViewById(R.id.btn_complete);
                if (b != null && "去充值".contentEquals(b.getText())) recharge[0] = b;
            }
            return recharge[0] != null;
        }, 15000));
        click(recharge[0]);
        // Both the popup and its content view are private fields, reached by reflection.
        View popup = (View) field(field(upgrade, "balanceRechargePopup"), "contentView");
        EditText amount = popup.findViewById(R.id.edit_zidingyi);
        // Checks the amount rules in turn: a lone decimal point gives the choose-amount toast, 500
        // gives the below-1000 toast, and 2000 goes on to payment.
        amount.setText("."); // a lone decimal point is no amount
        click(popup.findViewById(R.id.tv_sure_cashin));
        assertTrue(toast("请选择充值金额"));
        amount.setText("500");
        click(popup.findViewById(R.id.tv_sure_cashin));
        assertTrue(toast("充值金额不能低于1000"));
        amount.setText("2000");
        click(popup.findViewById(R.id.tv_sure_cashin));
        assertTrue(shows(next(upgrade, PaymentActivity.class), "2000"));

        // After payment has started, the same upgrade screen can still change the task and then
        // cancel it, each behind a confirm dialog.
        click(upgrade.findViewById(R.id.tv_genghuan));
        confirm("更换为申请区域经销商");
        assertTrue(toast("更换任务成功"));
        click(upgrade.findViewById(R.id.tv_quxiao));
        confirm("取消本次优惠活动");
        assertTrue(toast("取消任务成功"));
    }

    @Test
    public void vvipTaskAppliedShowsItsProductsAndIsCancelled() {
        AppHost.signIn("13800000004");
        // An empty level means no task has been applied, so buying is refused until one is.
        MemberSjVVIPActivity a = open(MemberSjVVIPActivity.class, new Intent().putExtra("id", "2").putExtra("level", "").putExtra("user_level", "level_60"));
        assertTrue(shows(a, "立即申请"));
        click(a.findViewById(R.id.ctv_buy));
        assertTrue(toast("请先申请任务"));
        click(a.findViewById(R.id.ctv_applyFor));
        confirm("VVIP");
        assertTrue(shows(a, "取消申请"));

        // A second screen opened with the task's level shows its product sets, while the first
        // screen stays open.
        MemberSjVVIPActivity tasking = open(MemberSjVVIPActivity.class, new Intent().putExtra("id", "2").putExtra("level", "level_40").putExtra("user_level", "level_60"));
        assertTrue(shows(tasking, "购买以下任1套组即可") && shows(tasking, "会员升级礼包"));

        // Tapping apply again on the first screen now cancels the task, and the screen finishes.
        click(a.findViewById(R.id.ctv_applyFor));
        confirm("取消本次优惠活动");
        assertTrue(AppHost.await(a::isFinishing, 15000));
    }

    @Test
    public void shoppingUpgradeKeepsCartOnServer() {
        AppHost.signIn("13800000003");
        // The amount and the starting level are passed as extras; choosing a product adds it to
        // the cart on the server.
        ShoppingUpgradeActivity a = open(ShoppingUpgradeActivity.class, new Intent().putExtra("data", 500d).putExtra("from", "level_30"));
        assertTrue(shows(a, "护肤") && shows(a, "保湿面霜"));
        click(row(a, R.id.rv_goods, 0, R.id.ctv_select));
        click(dialogWith(R.id.btn_add_cart).findViewById(R.id.btn_add_cart));
        // The cart is read back from the server and must hold exactly one item.
        assertTrue(AppHost.await(() -> Api.getApiService().requestUpgradeCartList().blockingFirst().getData().getItems().size() == 1, 15000));
    }

    @Test
    public void giftBagSkuLeadsToConfirmOrder() throws Exception {
        AppHost.signIn("13800000004");
        MemberGiftBagActivity a = open(MemberGiftBagActivity.class, new Intent().putExtra("position", 0));
        assertTrue(shows(a, "VIP特惠套组") && shows(a, "VVIP特惠套组") && shows(a, "会员升级礼包"));
        // Tapping buy on the first gift-bag row opens a SKU dialog, and buy-now there starts order
        // confirmation.
        click(row(a, R.id.rv_giftBag, 0, R.id.btn_item_buy));
        click(dialogWith(R.id.btn_buy_now).findViewById(R.id.btn_buy_now));
        next(a, SureOrderV2Activity.class);
    }

    @Test
    public void balanceRechargeDetailsAndTransferInfo() throws Exception {
        AppHost.signIn("13800000001");
        MemberBalanceActivity a = open(MemberBalanceActivity.class, new Intent());
        assertTrue(shows(a, "88.5"));
        EditText amount = a.findViewById(R.id.edit_zidingyi);
        amount.setText("500");
        click(a.findViewById(R.id.btn_sure));
        // 500 is refused with the minimum toast; 1500 passes and starts payment for that amount.
        assertTrue(toast("最低充值1000"));
        amount.setText("1500");
        click(a.findViewById(R.id.btn_sure));
        PaymentActivity pay = next(a, PaymentActivity.class);
        assertTrue(shows(pay, "1500"));

        // The balance screen stays open underneath, so its buttons can still be tapped after
        // payment has started.
        click(a.findViewById(R.id.ctv_balance_details));
        MemberBalanceDetailActivity details = next(a, MemberBalanceDetailActivity.class);
        assertTrue(shows(details, "订单编号"));
        click(details.findViewById(R.id.tv_transaction_type));
        // The type filter is a private popup whose grid holds one text cell per type; the recharge
        // cell is tapped.
        android.view.ViewGroup types = (android.view.ViewGroup) ((com.dorvoria.solbenix.view.CustomPopupWindow) field(details, "typeWindow")).getItemView(R.id.grid_view);
        for (int i = 0; i < types.getChildCount(); i++)
            if ("充值".equals(((android.widget.TextView) types.getChildAt(i)).getText().toString())) click(types.getChildAt(i));
        assertTrue(shows(details, "+287.5"));
        // With the recharge filter on, the recharge line shows and rows with an order number are
        // gone.
        assertFalse(AppHost.screenText(details).contains("订单编号"));
        click(details.findViewById(R.id.tv_transaction_date));
        // Confirming the date picker without changes filters by the current month, formatted
        // yyyy-MM.
        click(((android.widget.PopupWindow) field(details, "timeWindow")).getContentView().findViewById(R.id.btn_sure));
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        assertTrue(shows(details, month));
        AppHost.await(() -> false, 500);
        // The recharge line must appear only when the current month equals the one fixed in this
        // check; in any other month it must be absent.
        assertEquals(month.equals("2026-10"), AppHost.screenText(details).contains("+287.5"));

        click(a.findViewById(R.id.btn_online_bank));
        MemberBalanceRechargeActivity bank = next(a, MemberBalanceRechargeActivity.class);
        // The bank-transfer screen must show the receiving account.
        assertTrue(shows(bank, "招商银行(6214 8301 2345 6789)"));
    }

    @Test
    public void memberZoneSortsBoardGoodsAndOpensDetail() throws Exception {
        AppHost.signIn("13800000002");
        MemberZoneActivity a = open(MemberZoneActivity.class, new Intent());
        assertTrue(shows(a, "会员升级礼包"));
        // That product is not shown before sorting.
        assertFalse(AppHost.screenText(a).contains("修护晚霜"));
        click(a.findViewById(R.id.ll_sort));
        assertTrue(AppHost.await(() -> {
            String t = AppHost.screenText(a);
            // Passes only when all three names are present and in this order, for example
            // positions 10, 20 and 30. A missing name gives -1, which fails the first comparison
            // or one of the later ones.
            return t.indexOf("丝绒口红") >= 0 && t.indexOf("丝绒口红") < t.indexOf("保湿面霜") && t.indexOf("保湿面霜") < t.indexOf("焕亮精华");
        }, 15000));
        click(row(a, R.id.rv_content, 0, 0));
        // A product opened from this zone is tagged with its source in the from extra.
        assertEquals("from_member_special", next(a, GoodsDetailsActivity.class).getIntent().getStringExtra("from"));
    }

    /** The member tab's gallery turns every 3 s; closing the main screen stops it. */
    @Test
    public void memberTabGalleryStopsWhenTheMainScreenCloses() throws Exception {
        AppHost.signIn("13800000001");
        // The launch is done by hand instead of with main() so that the controller is kept and can
        // later pause, stop and destroy the main screen.
        Activity splash = AppHost.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.ctv_agree) != null) d.findViewById(R.id.ctv_agree).performClick();
        assertTrue(AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        click(shown(main.get(), R.id.ll_vip));
        RecyclerView tab = (RecyclerView) shown(main.get(), R.id.rv_memberCenter);
        // The adapter's timer field is set only once the top view is bound, so the test waits for
        // it.
        assertTrue(AppHost.await(() -> ReflectionHelpers.getField(tab.getAdapter(), "rxTimer") != null, 15000)); // the top view is bound
        Disposable gallery = ReflectionHelpers.getField(ReflectionHelpers.getField(tab.getAdapter(), "rxTimer"), "disposable");
        main.pause().stop().destroy();
        // Destroying the main screen must dispose the gallery's subscription.
        assertTrue(gallery.isDisposed());
    }
}
