/*
 * Robolectric tests that drive the app's mine tab, cloud storage, material posts, posters, bank
 * cards and invite screens against a stub server started once for the class. Each test signs in a
 * user by mobile number, then builds or launches screens and taps views through click, which waits
 * out a click debounce and idles the main looper. It then polls with waitFor until the screen
 * text, a toast, a popup or a started intent matches. Server data, the cached carts and some
 * static fields outlive a test, so tests that change them undo the change, often in a finally
 * block.
 */
package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.InputLinesEditText;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.bankcard.MyBankCardActivity;
import com.dorvoria.solbenix.activity.source.PersonalSourceActivity;
import com.dorvoria.solbenix.activity.source.PostCategoryActivity;
import com.dorvoria.solbenix.activity.source.ReleaseSourceActivity;
import com.dorvoria.solbenix.activity.source.ReviewListBean;
import com.dorvoria.solbenix.activity.source.SharePosterActivity;
import com.dorvoria.solbenix.activity.source.SharePosterViewActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.activity.storage.StorageShipmentDetailsActivity;
import com.dorvoria.solbenix.entity.source.CategorySecondBean;
import com.dorvoria.stubserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.net.URL;
import java.util.Scanner;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Mine tab, cloud storage, material posts, bank cards, invite. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Upper bound in milliseconds that waitFor hands to AppHost.await; a condition still false
     * after 15 seconds fails the test, and the failure message shows the latest toast and the
     * screen text.
     */
    private static final long WAIT = 15000;

    /**
     * Starts the stub server before any test; later calls to AppHost.server() reach the same
     * server for its base URL and its store.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void mineTabShowsUserOrdersBalanceAndOpensEachGridEntry() throws Exception {
        AppHost.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = mineTab("张三");
        String text = AppHost.screenText(main);
        assertTrue(text, text.contains("88.50") && text.contains("待付款") && text.contains("待发货"));
        RecyclerView grid = main.findViewById(R.id.rv_utils);
        StringBuilder opened = new StringBuilder();
        // Drops intents queued while the tab was set up, so each getNextStartedActivity in the
        // loop returns the screen opened by that entry's click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // The grid creates view holders only for laid-out rows; scrolling plus an idle looper
            // lays out row i, so findViewHolderForAdapterPosition does not return null.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("entry " + i, next);
            // Resolves the class from the intent's component and runs setup on it, so a crash
            // while an entry's screen is created fails this test, not a later one.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            opened.append(screen.getClass().getSimpleName()).append(' ');
        }
        // Nine names in grid order, each followed by a space as the loop appends it; two entries
        // open the same web screen.
        assertEquals("AddressManageActivity MyYouhuiquanActivity MineCollectionActivity MemberOrderActivity MemberZoneActivity "
                + "KaitongVipActivity InviteShareActivity WebActivity WebActivity ", opened.toString());
    }

    /** From the launcher (its agreement accepted) to the mine tab, once it shows the user's name. */
    private static Activity mineTab(String name) throws Exception {
        Activity splash = AppHost.launch();
        // The agreement dialog appears only while the agreement is not yet accepted; when the
        // latest dialog has the agree view it is tapped, otherwise this step is skipped.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ctv_agree) != null) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ctv_agree));
        }
        // The splash screen finishes after it starts the main screen; AppHost.next then takes the
        // screen it started.
        waitFor(splash, splash::isFinishing);
        Activity main = AppHost.next(splash);
        main.findViewById(R.id.ll_mine).performClick();
        // The user's name appears only after the profile request returns, so the tab is ready once
        // it shows.
        waitFor(main, () -> AppHost.screenText(main).contains(name));
        return main;
    }

    @Test
    public void mineTabOffersMaterialPostsAndPublishing() throws Exception {
        AppHost.signIn("13800000001");
        Activity main = mineTab("张三");
        RecyclerView posts = main.findViewById(R.id.rv_material);
        waitFor(main, () -> posts.getChildCount() > 0); // 张三's published posts
        // The mana count comes straight from the API, and the tab must show it formatted by the
        // same StringUtils.addComma call.
        int mana = Api.getApiService().requestPostUserSummary().blockingFirst().getData().getMana_quantity();
        assertEquals(StringUtils.addComma(mana), ((TextView) main.findViewById(R.id.tv_m)).getText().toString());
        ShopJobsTest.touch(posts.getChildAt(0)); // a post's picture in the material block
        Activity source = AppHost.next(main);
        assertEquals(PersonalSourceActivity.class, source.getClass());
        // The personal material screen loads its own summary; both its mana text and the user's
        // name must arrive before the check passes.
        waitFor(source, () -> StringUtils.addComma(mana).contentEquals(((TextView) source.findViewById(R.id.tv_my_m)).getText())
                && AppHost.screenText(source).contains("张三"));

        // A second user with no posts, so the material block shows its empty view with an upload
        // link.
        AppHost.signIn("13800000003"); // 王五, a member without posts yet
        Activity none = mineTab("王五");
        waitFor(none, () -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        click(none.findViewById(R.id.tv_upload));
        assertEquals(ReleaseSourceActivity.class, AppHost.next(none).getClass());
    }

    @Test
    public void mineTabOrderShortcutsOpenTheirLists() throws Exception {
        AppHost.signIn("13800000001");
        // The unpaid order is what makes the pay countdown appear above the order shortcuts.
        OrderJobsTest.newOrder(); // unpaid, inside its pay window: the tab counts it down above the shortcuts
        Activity main = MemberJobsTest.main();
        click(main.findViewById(R.id.ll_mine));
        // The shop-order block exists only once the mine tab has been inflated after the click.
        waitFor(main, () -> main.findViewById(R.id.msv_shop_order) != null);
        View shop = main.findViewById(R.id.msv_shop_order);
        RecyclerView orders = shop.findViewById(R.id.rv_order);
        View countdown = shop.findViewById(R.id.limit_time_view);
        // A width above zero shows the countdown was laid out as well as made visible; the
        // shortcut row must hold all five entries.
        waitFor(main, () -> countdown.isShown() && countdown.getWidth() > 0 && orders.getChildCount() == 5);
        assertTrue(countdown.getHeight() > 0 && shop.findViewById(R.id.ll_more).getHeight() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        StringBuilder opened = new StringBuilder();
        Intent receive = null;
        // For each shortcut, records the target's simple class name (the regex strips everything
        // up to the last dot) and its "tab" extra, which is 0 when the intent has none.
        for (int i = 0; i < 5; i++) {
            ShopJobsTest.touch(orders.getChildAt(i));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.append(next.getComponent().getClassName().replaceAll(".*\\.", "")).append(next.getIntExtra("tab", 0)).append(' ');
            // Keeps the third shortcut's intent (tab 3) to open that order list below.
            if (i == 2) receive = next;
        }
        assertEquals("MyOrderActivity1 MyOrderActivity2 MyOrderActivity3 MyOrderActivity4 RefundOrderActivity0 ", opened.toString());
        // Builds the list screen from the shortcut's own intent; the new order's product must show
        // in that tab.
        Activity list = Robolectric.buildActivity(MyOrderActivity.class, receive).setup().get();
        waitFor(list, () -> AppHost.screenText(list).contains("焕亮精华"));
        ShopJobsTest.touch(shop.findViewById(R.id.tv_vip));
        assertEquals(MemberOrderActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Touching the first service-grid entry of the shop block must open the address screen,
        // the same target as the grid test above.
        ShopJobsTest.touch(((RecyclerView) shop.findViewById(R.id.rv_utils)).getChildAt(0)); // the service grid's first entry
        assertEquals("AddressManageActivity", AppHost.next(main).getClass().getSimpleName());
    }

    @Test
    public void cloudStoragePicksUpStockAndShowsRecords() throws Exception {
        AppHost.signIn("13800000001");
        Activity storage = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
        waitFor(storage, () -> AppHost.screenText(storage).contains("库存："));
        // With nothing chosen, the pick-up button only shows a toast and starts no screen.
        click(storage.findViewById(R.id.tv_pickupGoods));
        assertEquals("请选择提货商品", toast());
        click(storage.findViewById(R.id.button_add));
        click(storage.findViewById(R.id.tv_pickupGoods));
        // The pick-up screen may start after an asynchronous step, so the test polls for it before
        // reading the intent.
        waitFor(storage, () -> shadowOf(storage).peekNextStartedActivity() != null);
        Intent order = shadowOf(storage).getNextStartedActivity();
        assertEquals("pick_up", order.getStringExtra("type"));

        // The right header button opens a popup menu; its detail entry opens the stock records.
        click(storage.findViewById(R.id.layout_right));
        click(popup().findViewById(R.id.tv_detail));
        Activity details = AppHost.next(storage);
        waitFor(details, () -> AppHost.screenText(details).contains("云仓提货"));
        // Opens the category filter popup and picks its second cell; the list must drop the
        // pick-up records and show purchase records.
        click(details.findViewById(R.id.ll_select_liebie));
        click(((ViewGroup) popup().findViewById(R.id.grid_view)).getChildAt(1));
        waitFor(details, () -> !AppHost.screenText(details).contains("云仓提货") && AppHost.screenText(details).contains("采购商品"));
        // Confirming the time filter must bring the pick-up records back without any "+10" entry.
        click(details.findViewById(R.id.ll_select_time));
        click(popup().findViewById(R.id.btn_sure));
        waitFor(details, () -> AppHost.screenText(details).contains("云仓提货") && !AppHost.screenText(details).contains("+10"));

        // Tapping a goods row opens its history, which must show the remaining stock of 8 and a
        // shipment to a member.
        click(storage.findViewById(R.id.ll_itemGoods));
        Activity history = AppHost.next(storage);
        waitFor(history, () -> AppHost.screenText(history).contains("库存：8") && AppHost.screenText(history).contains("向会员发货-李四"));
    }

    @Test
    public void clearingThePickCartKeepsThePickupCart() throws Exception {
        AppHost.signIn("13800000001");
        Activity storage = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
        waitFor(storage, () -> AppHost.screenText(storage).contains("库存："));
        // Adds one item to the normal cart; the cart lives in CacheHelper's local storage as JSON,
        // so the test waits for a selected count of 1 there.
        click(storage.findViewById(R.id.button_add));
        waitFor(storage, () -> CacheHelper.getInstance().getLocalStorage().contains("\"hasSelectNum\":1"));
        // The "from" extra opens the same screen in pick-up mode, which keeps its own cart in
        // getLocalStoragePik.
        Activity pick = Robolectric.buildActivity(CloudStorageActivity.class, new Intent().putExtra("from", "pick_up")).setup().get();
        waitFor(pick, () -> AppHost.screenText(pick).contains("库存："));
        click(pick.findViewById(R.id.button_add));
        click(pick.findViewById(R.id.iv_shoppingCart));
        click(popup().findViewById(R.id.tv_clear));
        // Only the pick-up cart is cleared; the normal cart must still hold its item.
        waitFor(pick, () -> !CacheHelper.getInstance().getLocalStoragePik().contains("\"hasSelectNum\":1"));

        Activity again = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
        waitFor(again, () -> AppHost.screenText(again).contains("库存："));
        // The button still starts the pick-up screen, which needs a chosen item, so the normal
        // cart survived clearing the other cart.
        click(again.findViewById(R.id.tv_pickupGoods));
        waitFor(again, () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("pick_up", shadowOf(again).getNextStartedActivity().getStringExtra("type"));
        click(again.findViewById(R.id.iv_shoppingCart)); // the cart is kept between tests
        // Clears the normal cart too, so later tests start with no item selected.
        click(popup().findViewById(R.id.tv_clear));
        waitFor(again, () -> !CacheHelper.getInstance().getLocalStorage().contains("\"hasSelectNum\":1"));
    }

    @Test
    public void baoStockHistoryImageOpensItsOwnGoods() throws Exception {
        AppHost.signIn("13800000002");
        Activity history = Robolectric.buildActivity(StorageShipmentDetailsActivity.class, new Intent()
                .putExtra("skuId", "31").putExtra("product_id", "3").putExtra("isBao", true)).setup().get();
        // With isBao set, the image opens a goods-details web page for product_id 3, not for skuId
        // 31.
        click(history.findViewById(R.id.left_image_icon));
        Intent web = shadowOf(history).getNextStartedActivity();
        assertEquals("https://m.shop.example/pages/home/goods_details?id=3", web.getStringExtra("url"));
    }

    @Test
    public void cloudStoragePickUpStopsAtTheShopStock() throws Exception {
        // A new shopper orders 36 of item 41, which leaves 4 in shop stock.
        AppHost.signIn(AppHost.server().store().register("13977790001").mobile); // a shopper buys all but 4 of the lipstick
        Api.getApiService().requestCreateOrder(RequestBody.create(MediaType.parse("application/json"),
                "{\"items\":[{\"id\":\"41\",\"quantity\":36}],\"name\":\"赵六\",\"phone\":\"13977790001\",\"province\":\"广东省\","
                        + "\"city\":\"深圳市\",\"district\":\"南山区\",\"detail\":\"科技园\"}")).blockingFirst();
        AppHost.signIn("13800000001"); // holds 5 of it in cloud storage
        Activity storage = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
        // LiveJobsTest.row finds a row by its text inside the given list; here it selects the
        // category, then the goods row showing a stock of 5.
        click(LiveJobsTest.row(storage.getWindow().getDecorView(), R.id.rv_category, "彩妆", 0));
        View row = LiveJobsTest.row(storage.getWindow().getDecorView(), R.id.rv_goods, "库存：5", 0);
        // Five taps on add stop at 4: the cap follows the shop's remaining stock, not the 5 held
        // in cloud storage.
        for (int i = 0; i < 5; i++) click(row.findViewById(R.id.button_add));
        assertEquals("4", ((TextView) row.findViewById(R.id.middle_count)).getText().toString());
        // Four taps on subtract return the count to 0, so later tests find nothing chosen.
        for (int i = 0; i < 4; i++) click(row.findViewById(R.id.button_sub)); // no pick-up left chosen for the other cases
    }

    @Test
    public void cloudStorageBaoPageWithoutBaoStockEndsEmpty() throws Exception {
        Store.User user = AppHost.server().store().userByMobile("13800000001"); // holds stock, but no bao goods
        String level = user.level;
        // The level is raised only for this test; the finally block restores the stored value
        // because the store is shared with the other tests.
        user.level = "level_20"; // a level that has the bao page
        try {
            AppHost.signIn(user.mobile);
            CloudStorageActivity storage = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
            click(LiveJobsTest.row(storage.getWindow().getDecorView(), R.id.rv_category, "爆品专区", 0));
            // Each category page is a fragment whose "id" argument is its category; "-99" is the
            // page this tab selects.
            Fragment bao = storage.getSupportFragmentManager().getFragments().stream() // the page of category "-99"
                    .filter(f -> f.getArguments() != null && "-99".equals(f.getArguments().getString("id"))).findFirst().get();
            waitFor(storage, () -> bao.getView() != null
                    && ((MultipleStatusView) bao.getView().findViewById(R.id.statusView)).getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        } finally {
            user.level = level;
        }
    }

    @Test
    public void materialPostsPublishedDetailsAndReviewCancel() throws Exception {
        AppHost.signIn("13800000001");
        // Records a view of post 2, so its detail screen has a visitor entry to show.
        Api.getApiService().requestViewCount("2").blockingFirst();
        Activity source = Robolectric.buildActivity(PersonalSourceActivity.class).setup().get();
        ImageView level = source.findViewById(R.id.img_level);
        // The level icon is a level-list drawable; level 30 shows the user's level data has
        // loaded.
        waitFor(source, () -> source.findViewById(R.id.cl_item) != null && level.getDrawable().getLevel() == 30);
        click(source.findViewById(R.id.cl_item));
        Activity category = AppHost.next(source);
        waitFor(category, () -> category.findViewById(R.id.tv_more) != null);
        click(category.findViewById(R.id.tv_more));
        Activity detail = AppHost.next(category);
        waitFor(detail, () -> AppHost.screenText(detail).contains("口红试色") && AppHost.screenText(detail).contains("删除素材"));
        waitFor(detail, () -> AppHost.screenText(detail).contains("访客"));

        ((ViewPager) source.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitFor(source, () -> source.findViewById(R.id.tv_cancel) != null && AppHost.screenText(source).contains("焕亮精华上新"));
        click(source.findViewById(R.id.tv_cancel));
        // Cancelling asks for confirmation in a dialog; the toast follows only after the server
        // accepts.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(source, () -> "取消成功".equals(toast()));
        // After the cancel, the server's in-review list is empty.
        assertTrue(Api.getApiService().requestReviewList("in_review", 0, 10).blockingFirst().getData().isEmpty());

        // Submitting a new post with no cover is refused with a toast before any request is sent.
        click(source.findViewById(R.id.ll_add));
        Activity release = AppHost.next(source);
        click(release.findViewById(R.id.tv_submit));
        assertEquals("请选择您素材封面", toast());
    }

    /** The material screens recreated by the system (a turn of the phone) keep each list's kind. */
    @Test
    public void materialPostListsKeepTheirKindWhenRecreated() throws Exception {
        AppHost.signIn("13800000001");
        ActivityController<PersonalSourceActivity> source = Robolectric.buildActivity(PersonalSourceActivity.class).setup();
        waitFor(source.get(), () -> source.get().findViewById(R.id.cl_item) != null);
        // Recreate destroys the screen and builds a new one from its saved state; the pager's
        // fragments come back from the fragment manager.
        source.recreate(); // the four tabs and the review pages come back from the saved state
        waitFor(source.get(), () -> page(source.get(), 2) != null && page(source.get(), 2).findViewById(R.id.cl_item) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(page(source.get(), 2).findViewById(R.id.cl_item)); // 我的海报
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The third page (index 2) lists posters, and its item must still pass the poster type
        // after the screen is recreated.
        assertEquals(Constant.SOURCE_POSTER, open.getIntExtra("type", -1));
        ActivityController<PostCategoryActivity> category = Robolectric.buildActivity(PostCategoryActivity.class, open).setup();
        waitFor(category.get(), () -> category.get().findViewById(R.id.tv_more) != null);
        // The category screen is recreated too; its "more" link must still carry the poster type.
        category.recreate();
        waitFor(category.get(), () -> category.get().findViewById(R.id.tv_more) != null);
        click(category.get().findViewById(R.id.tv_more));
        assertEquals(Constant.SOURCE_POSTER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", -1));
    }

    /** The view of a pager's page, once the pager holds it. */
    private static View page(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // For a pager already holding the page, instantiateItem returns its existing fragment;
        // getView stays null until that fragment has created its view, so callers poll for a
        // non-null result.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void materialPostNewWithPicturesCategoryAndGoodsThenEditedAndResubmitted() throws Exception {
        AppHost.signIn("13800000002");
        // The host is stored without the trailing slash of the server's base URL.
        CacheHelper.getInstance().setApiHost(AppHost.server().baseUrl().replaceAll("/$", "")); // as the login keeps it
        Activity release = Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get();
        RecyclerView slots = release.findViewById(R.id.rv_img);
        // The screen is ready once the default category text is set and the cover slot is laid
        // out.
        waitFor(release, () -> ((TextView) release.findViewById(R.id.tv_sort)).getText().length() > 0 && slots.findViewById(R.id.ll_add_cover) != null);
        // Each pick call waits out the selector's reopen guard, so the cover and body picks can
        // follow each other.
        pick(slots.findViewById(R.id.ll_add_cover), "cover.png");
        pick(slots.findViewById(R.id.ll_add_img), "body.png");
        ((InputLinesEditText) release.findViewById(R.id.input_title)).setText("新品试用");
        ((InputLinesEditText) release.findViewById(R.id.input_content)).setText("上脸很清爽");
        // Confirms the category dialog with its default choice.
        click(release.findViewById(R.id.ll_sort));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        click(release.findViewById(R.id.ll_select_goods));
        Activity goods = AppHost.next(release);
        RecyclerView rows = goods.findViewById(R.id.rv_goods);
        waitFor(goods, () -> rows.getAdapter().getItemCount() > 1);
        // Row 1 is scrolled into view so that a check box is laid out; findViewById returns the
        // first one in the list.
        rows.scrollToPosition(1);
        waitFor(goods, () -> goods.findViewById(R.id.img_check) != null);
        click(goods.findViewById(R.id.img_check));
        click(goods.findViewById(R.id.tv_submit));
        // Confirming the goods screen returns the choice to the release screen, which shows one
        // selected item.
        assertEquals("已选1个", ((TextView) release.findViewById(R.id.tv_select)).getText().toString());
        click(release.findViewById(R.id.tv_submit));
        waitFor(release, () -> AppHost.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("素材提交成功"));
        ReviewListBean sent = Api.getApiService().requestReviewList("in_review", 0, 10).blockingFirst().getData().get(0);
        SharePosterBean post = Api.getApiService().requestPostDetail(sent.getId()).blockingFirst().getData();
        // Title, category id 11 and one linked product must all reach the server.
        assertEquals("新品试用 11 1", post.getTitle() + " " + post.getPost_category_id() + " " + post.getProducts().size());
        // The uploaded cover is stored under post_medium with a numeric prefix before the original
        // file name.
        assertTrue(post.getCover_post_medium().get(0).getFile().matches(".*/files/post_medium/\\d+-cover.png"));
        assertTrue(post.getBody_post_medium().get(0).getFile().endsWith("-body.png"));

        // The stub's audit endpoint rejects the post, which makes it editable again.
        post("/stub/posts/" + sent.getId() + "/audit?state=rejected"); // the reviewer sends it back
        Activity edit = Robolectric.buildActivity(ReleaseSourceActivity.class, new Intent().putExtra("id", sent.getId())).setup().get();
        InputLinesEditText title = edit.findViewById(R.id.input_title);
        // The edit screen loads the post by id; the title must be filled in before it is changed.
        waitFor(edit, () -> "新品试用".equals(title.getText()) && edit.findViewById(R.id.ll_add_img) != null);
        title.setText("新品试用第二版");
        // Adds one more body picture, so the resubmitted post has two.
        pick(((RecyclerView) edit.findViewById(R.id.rv_img)).findViewById(R.id.ll_add_img), "more.png");
        click(edit.findViewById(R.id.tv_submit));
        waitFor(edit, () -> AppHost.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("素材提交成功"));
        post = Api.getApiService().requestPostDetail(sent.getId()).blockingFirst().getData();
        assertEquals("新品试用第二版 2", post.getTitle() + " " + post.getBody_post_medium().size());
        // The resubmission reuses the same post, which returns to the head of the in-review list.
        assertEquals(sent.getId(), Api.getApiService().requestReviewList("in_review", 0, 10).blockingFirst().getData().get(0).getId());
    }

    @Test
    public void postersMadeFromPostGoodsAndPicturesThenSavedAndShared() throws Exception {
        AppHost.signIn("13800000001");
        // Storage permission is granted before the poster is saved to the public pictures folder.
        grantStorage();
        Activity poster = Robolectric.buildActivity(SharePosterActivity.class, new Intent().putExtra("id", "2")).setup().get();
        RecyclerView goods = poster.findViewById(R.id.rv_goods), pictures = poster.findViewById(R.id.rv_img);
        waitFor(poster, () -> pictures.findViewHolderForAdapterPosition(0) != null && goods.findViewHolderForAdapterPosition(0) != null);
        click(poster.findViewById(R.id.tv_copy));
        waitFor(poster, () -> "已复制，快去粘贴吧".equals(toast()));
        // Submitting with no product chosen is refused with a toast.
        click(poster.findViewById(R.id.tv_submit));
        waitFor(poster, () -> "请选择商品".equals(toast()));
        // Chooses the first product and the first picture, the minimum the poster screen accepts.
        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        click(poster.findViewById(R.id.tv_submit));
        waitFor(poster, () -> shadowOf(poster).peekNextStartedActivity() != null);
        Activity view = AppHost.next(poster);
        RecyclerView shares = view.findViewById(R.id.rv_share);
        waitFor(view, () -> shares.getAdapter() != null && shares.getAdapter().getItemCount() == 1);
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counts the files already in the folder, since earlier tests may have saved pictures
        // there.
        int before = gallery.exists() ? gallery.list().length : 0;
        click(view.findViewById(R.id.tv_save));
        // Saving waits for the poster's pictures to load, so the new file can appear only later.
        waitFor(view, () -> gallery.exists() && gallery.list().length == before + 1); // once the poster's pictures came
        File saved = gallery.listFiles()[0];
        // Takes the newest file by modification time as the saved poster.
        for (File f : gallery.listFiles()) if (f.lastModified() > saved.lastModified()) saved = f;
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decodes only the bounds, which is enough to check the size without loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        // The saved poster is as wide as the screen and taller than the top view alone, so the
        // picture under it was drawn in.
        assertEquals(view.getResources().getDisplayMetrics().widthPixels, size.outWidth); // the poster: the screen wide,
        assertTrue(size.outHeight > view.findViewById(R.id.view_view).getMeasuredHeight()); // its picture below the top
        click(view.findViewById(R.id.tv_wechat));
        // With no WeChat client, sharing stops at this toast.
        waitFor(view, () -> "请先安装微信".equals(toast()));

        // The generated poster is recorded as the user's first entry of kind 1, titled after post
        // 2.
        CategorySecondBean made = Api.getApiService().requestMineList(1, 0, 10, null).blockingFirst().getData().get(0);
        assertEquals("口红试色", made.getTitle());
        Activity again = Robolectric.buildActivity(SharePosterViewActivity.class, new Intent().putExtra("id", made.getId())).setup().get();
        RecyclerView shown = again.findViewById(R.id.rv_share);
        waitFor(again, () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
    }

    /** WeChat (its SDK handle answers "installed") gets every selected poster, also those out of view. */
    @Test
    public void wechatShareSendsEverySelectedPoster() throws Exception {
        AppHost.signIn("13800000001");
        ArrayList<SharePosterBean.BodyPostMediumDTO> pictures = new ArrayList<>();
        // Gathers the cover and body pictures of three posts, more than the share list can show at
        // once.
        for (String id : new String[]{"1", "2", "7"}) {
            SharePosterBean post = Api.getApiService().requestPostDetail(id).blockingFirst().getData();
            pictures.addAll(post.getCover_post_medium());
            pictures.addAll(post.getBody_post_medium());
        }
        // The product goes in "data" and the picture list in "url", the extras the poster view
        // reads.
        Intent made = new Intent().putExtra("data", Api.getApiService().requestPostDetail("2").blockingFirst().getData().getProducts().get(0))
                .putExtra("url", pictures); // as the poster maker sends them
        Field api = WeChatHelper.class.getDeclaredField("api");
        api.setAccessible(true);
        WeChatHelper weChat = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", RuntimeEnvironment.getApplication());
        Object none = api.get(weChat);
        // The proxy answers true for every boolean method, 0 for int methods and null for the
        // rest, so the helper's checks pass and no real SDK call is made.
        api.set(weChat, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, m, args) -> m.getReturnType() == boolean.class ? true : m.getReturnType() == int.class ? 0 : null));
        try {
            Activity view = Robolectric.buildActivity(SharePosterViewActivity.class, made).setup().get();
            RecyclerView shares = view.findViewById(R.id.rv_share);
            // The adapter must hold every picture while only the laid-out rows are children, so
            // the share must also send pictures that are off screen.
            waitFor(view, () -> shares.getAdapter() != null && shares.getAdapter().getItemCount() == pictures.size() && shares.getChildCount() > 0);
            click(view.findViewById(R.id.tv_wechat));
            Intent sent = shadowOf(view).getNextStartedActivity();
            // The share intent's stream list must hold one entry per picture, not only the visible
            // ones.
            assertEquals(pictures.size(), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        } finally {
            // Restores the original SDK handle, because WeChatHelper.getInstance keeps one shared
            // instance.
            api.set(weChat, none);
        }
    }

    /** A review list's pull-to-refresh that fails (no network) with items listed stops its spinner and shows the error. */
    @Test
    public void reviewListRefreshWithoutNetworkShowsTheError() throws Exception {
        AppHost.signIn("13800000001");
        Activity source = Robolectric.buildActivity(PersonalSourceActivity.class).setup().get();
        ((ViewPager) source.findViewById(R.id.view_pager)).setCurrentItem(3);
        // The fourth outer page holds its own pager of review lists; its third page holds the
        // rejected posts.
        ViewPager audit = page(source, 3).findViewById(R.id.view_pager);
        audit.setCurrentItem(2); // 未通过
        View rejected = ((Fragment) audit.getAdapter().instantiateItem(audit, 2)).getView();
        // The rejected list must show items first, so the failing refresh meets a filled list.
        waitFor(source, () -> AppHost.screenText(rejected).contains("晚霜夜间修护"));
        Field service = Api.class.getDeclaredField("apiService");
        service.setAccessible(true);
        Object served = service.get(null);
        // Swaps the static service for a proxy that fails only requestReviewList with a connection
        // error and passes every other call to the saved service.
        service.set(null, Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (p, m, args) ->
                m.getName().equals("requestReviewList") ? Observable.error(new ConnectException("no network")) : m.invoke(served, args)));
        try {
            SwipeRefreshLayout refresh = rejected.findViewById(R.id.refresh_layout);
            // Robolectric does not replay a swipe gesture, so the test sets the spinner and calls
            // the layout's private refresh listener itself.
            refresh.setRefreshing(true); // the user pulls the list down
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            MultipleStatusView status = rejected.findViewById(R.id.statusView);
            // The failure must both stop the spinner and switch the status view to its error
            // state.
            waitFor(source, () -> !refresh.isRefreshing() && status.getViewStatus() == MultipleStatusView.STATUS_ERROR);
        } finally {
            // Restores the service even on failure, because it is a static field shared with the
            // other tests.
            service.set(null, served);
        }
    }

    @Test
    public void bankCardsAddPersonalWithSmsCodeThenUnbind() throws Exception {
        AppHost.signIn("13800000001");
        Activity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bankCard);
        // This user starts with one bound card.
        waitFor(cards, () -> list.getAdapter().getItemCount() == 1);
        click(cards.findViewById(R.id.tv_add_card));
        waitFor(cards, () -> shadowOf(cards).peekNextStartedActivity() != null);
        Activity add = AppHost.next(cards);
        click(add.findViewById(R.id.rl_opening_bank));
        Activity banks = AppHost.next(add);
        RecyclerView bankList = banks.findViewById(R.id.rv_bank);
        waitFor(banks, () -> bankList.getAdapter().getItemCount() > 0);
        // Picks the first bank; the add screen receives it once the bank screen returns.
        bankList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(add, () -> ((TextView) add.findViewById(R.id.tv_opening_bank)).getText().length() > 0);
        ((EditText) add.findViewById(R.id.et_bankcard_number)).setText("6222020200998877665");
        ((EditText) add.findViewById(R.id.et_opening_branch)).setText("北京海淀支行");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        click(add.findViewById(R.id.tv_get_code));
        // The code button turns disabled once the code request succeeds, which is when the stub
        // has stored a code.
        waitFor(add, () -> !add.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) add.findViewById(R.id.et_code)).setText("000000".equals(code()) ? "111111" : "000000");
        click(add.findViewById(R.id.tv_submit));
        waitFor(add, () -> "验证码错误".equals(toast()));
        ((EditText) add.findViewById(R.id.et_code)).setText(code());
        click(add.findViewById(R.id.tv_submit));
        // A correct code binds the card and closes the add screen; the list then reloads to two
        // cards.
        waitFor(add, add::isFinishing);
        waitFor(cards, () -> list.getAdapter().getItemCount() == 2);

        // The new card is the second row, and its details show its last four digits.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = AppHost.next(cards);
        assertTrue(AppHost.screenText(details).contains("7665"));
        click(details.findViewById(R.id.tv_unbind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(details, () -> "解绑成功".equals(toast()));
        // After unbinding, the list reloads back to one card.
        waitFor(cards, () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bankCardsAddEnterpriseAndVerifyRemittedAmount() throws Exception {
        AppHost.signIn("13800000002");
        Activity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        MultipleStatusView status = cards.findViewById(R.id.status_view);
        // This user has no cards, so the list shows its empty state.
        waitFor(cards, () -> status.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        click(cards.findViewById(R.id.tv_add_card));
        waitFor(cards, () -> shadowOf(cards).peekNextStartedActivity() != null);
        Activity add = AppHost.next(cards);
        click(add.findViewById(R.id.rl_opening_bank));
        Activity banks = AppHost.next(add);
        RecyclerView bankList = banks.findViewById(R.id.rv_bank);
        waitFor(banks, () -> bankList.getAdapter().getItemCount() > 0);
        bankList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the chosen bank reach the add screen before the form is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.et_enterprise_name)).setText("李四美妆有限公司");
        ((EditText) add.findViewById(R.id.et_legal_person)).setText("李四");
        ((EditText) add.findViewById(R.id.et_bankcard_number)).setText("6222020200556677889");
        ((EditText) add.findViewById(R.id.et_account_name)).setText("李四美妆有限公司");
        ((EditText) add.findViewById(R.id.et_opening_branch)).setText("上海浦东支行");
        click(add.findViewById(R.id.tv_next));
        // The enterprise form closes on "next" and opens the amount check screen.
        waitFor(add, add::isFinishing);
        Activity verify = AppHost.next(add);
        ((EditText) verify.findViewById(R.id.et_payment_amount)).setText("99.99");
        click(verify.findViewById(R.id.tv_submit));
        // A wrong amount gives an error toast whose text starts with the rejection message.
        waitFor(verify, () -> String.valueOf(toast()).startsWith("打款金额不正确"));
        ((EditText) verify.findViewById(R.id.et_payment_amount)).setText(get("/stub/bankcards/remittance?user=2&card=6222020200556677889"));
        click(verify.findViewById(R.id.tv_submit));
        waitFor(verify, verify::isFinishing);
        assertEquals("银行卡绑定成功", toast());
    }

    @Test
    public void inviteShowsUserAndQrAndShares() throws Exception {
        AppHost.signIn("13800000001");
        Activity invite = Robolectric.buildActivity(InviteShareActivity.class).setup().get();
        assertEquals("张三", ((TextView) invite.findViewById(R.id.tv_name)).getText().toString());
        // The QR code is rendered as a bitmap from the user's data when the screen is created.
        assertTrue(((ImageView) invite.findViewById(R.id.iv_erweima)).getDrawable() instanceof BitmapDrawable);
        click(invite.findViewById(R.id.tv_share_wechat));
        waitFor(invite, () -> "微信未安装".equals(toast()));
        click(invite.findViewById(R.id.tv_share_picture));
        // The picture share panel becomes visible; its save row must be laid out before it can be
        // tapped.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.layout_tuwen).getVisibility());
        waitFor(invite, () -> invite.findViewById(R.id.ll_save_share).getHeight() > 0);
        grantStorage();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int before = pictures.exists() ? pictures.list().length : 0;
        click(invite.findViewById(R.id.ll_tupian_save));
        waitFor(invite, () -> "保存成功".equals(toast()));
        // Exactly one new file in the pictures folder proves the invite picture was written.
        assertEquals(before + 1, pictures.list().length);
        // Clears toasts, because the check below waits for the same text shown earlier and would
        // otherwise pass at once.
        ShadowToast.reset();
        click(invite.findViewById(R.id.ll_tupian_haoyou));
        waitFor(invite, () -> "微信未安装".equals(toast()));
    }

    private static void waitFor(Activity screen, BooleanSupplier condition) {
        // On time-out the message shows the latest toast and all text on the screen, which usually
        // names what went wrong.
        assertTrue("toast: " + toast() + "\nscreen:\n" + AppHost.screenText(screen), AppHost.await(condition, WAIT));
    }

    /** ToastUtils shows its text in a custom view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Falls back to the shadow's plain text when no toast exists or it has no custom view.
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(t.getView());
    }

    private static String textIn(View v) {
        // Depth-first search that returns the first non-empty TextView text, or null when there is
        // none.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = textIn(((ViewGroup) v).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    private static View popup() {
        // Takes the content of the most recently shown popup; a popup must have been opened first.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a picture slot; the gallery (PictureSelector) answers the screen's forResult with a picture file. */
    private static void pick(View slot, String name) throws Exception {
        // Advances the looper clock past that 600 ms window, so back-to-back picks are not
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // it ignores an open within 600 ms of the last
        click(slot);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a real 8x8 PNG, so code that reads or uploads the picture finds a valid file.
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        // Path, real path and cut path all point at the file, so the screen finds it whichever
        // path it reads.
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setCutPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        // The click above registered the screen's result listener in the selector config; calling
        // it stands in for choosing the picture in the gallery.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(m)));
        // Idles the looper so the screen adds the picture before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void post(String path) throws Exception {
        // The leading slash is dropped because the base URL already ends with one; any status
        // other than 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    private static String code() {
        // The newest code the stub store issued for that mobile number, which is what the add-card
        // screen must accept.
        return AppHost.server().store().lastCaptcha("13800000001");
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppHost.server().baseUrl() + path).openStream()) {
            // Reads the whole body (the \A delimiter takes the stream as one token), parses it as
            // JSON and returns its "data" field as a string.
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Waits out FastClickHelper's 500 ms, clicks, then idles the main looper. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(520);
        view.performClick();
        // Idling runs the work the click posted, so the next step sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
