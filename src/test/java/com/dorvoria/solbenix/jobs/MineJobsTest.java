package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.bankcard.MyBankCardActivity;
import com.dorvoria.solbenix.activity.source.PersonalSourceActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.function.BooleanSupplier;
import java.net.URL;
import java.util.Scanner;

/** Issue 7: mine tab, cloud storage, material posts, bank cards, invite. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private static final long WAIT = 15000;

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void mineTabShowsUserOrdersBalanceAndOpensEachGridEntry() throws Exception {
        AppHost.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity splash = AppHost.launch();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ctv_agree));
        }
        waitFor(splash, splash::isFinishing);
        Activity main = AppHost.next(splash);
        main.findViewById(R.id.ll_mine).performClick();
        waitFor(main, () -> AppHost.screenText(main).contains("张三"));
        String text = AppHost.screenText(main);
        assertTrue(text, text.contains("88.50") && text.contains("待付款") && text.contains("待发货"));
        RecyclerView grid = main.findViewById(R.id.rv_utils);
        StringBuilder opened = new StringBuilder();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("entry " + i, next);
            opened.append(next.getComponent().getShortClassName()).append(' ');
        }
        assertTrue(opened.toString(), opened.toString().startsWith(".activity.address.AddressManageActivity") && opened.toString().contains("InviteShareActivity"));
    }

    @Test
    public void cloudStoragePicksUpStockAndShowsRecords() throws Exception {
        AppHost.signIn("13800000001");
        Activity storage = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
        waitFor(storage, () -> AppHost.screenText(storage).contains("库存："));
        click(storage.findViewById(R.id.tv_pickupGoods));
        assertEquals("请选择提货商品", toast());
        click(storage.findViewById(R.id.button_add));
        click(storage.findViewById(R.id.tv_pickupGoods));
        waitFor(storage, () -> shadowOf(storage).peekNextStartedActivity() != null);
        Intent order = shadowOf(storage).getNextStartedActivity();
        assertEquals("pick_up", order.getStringExtra("type"));

        click(storage.findViewById(R.id.layout_right));
        click(popup().findViewById(R.id.tv_detail));
        Activity details = AppHost.next(storage);
        waitFor(details, () -> AppHost.screenText(details).contains("云仓提货"));
        click(details.findViewById(R.id.ll_select_liebie));
        click(((ViewGroup) popup().findViewById(R.id.grid_view)).getChildAt(1));
        waitFor(details, () -> !AppHost.screenText(details).contains("云仓提货") && AppHost.screenText(details).contains("采购商品"));
        click(details.findViewById(R.id.ll_select_time));
        click(popup().findViewById(R.id.btn_sure));
        waitFor(details, () -> AppHost.screenText(details).contains("云仓提货") && !AppHost.screenText(details).contains("+10"));

        click(storage.findViewById(R.id.ll_itemGoods));
        Activity history = AppHost.next(storage);
        waitFor(history, () -> AppHost.screenText(history).contains("库存：8") && AppHost.screenText(history).contains("向会员发货-李四"));
    }

    @Test
    public void materialPostsPublishedDetailsAndReviewCancel() throws Exception {
        AppHost.signIn("13800000001");
        Activity source = Robolectric.buildActivity(PersonalSourceActivity.class).setup().get();
        waitFor(source, () -> source.findViewById(R.id.cl_item) != null);
        click(source.findViewById(R.id.cl_item));
        Activity category = AppHost.next(source);
        waitFor(category, () -> category.findViewById(R.id.tv_more) != null);
        click(category.findViewById(R.id.tv_more));
        Activity detail = AppHost.next(category);
        waitFor(detail, () -> AppHost.screenText(detail).contains("口红试色") && AppHost.screenText(detail).contains("删除素材"));

        ((ViewPager) source.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitFor(source, () -> source.findViewById(R.id.tv_cancel) != null && AppHost.screenText(source).contains("焕亮精华上新"));
        click(source.findViewById(R.id.tv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(source, () -> "取消成功".equals(toast()));
        assertTrue(Api.getApiService().requestReviewList("in_review", 1, 10).blockingFirst().getData().isEmpty());

        click(source.findViewById(R.id.ll_add));
        Activity release = AppHost.next(source);
        click(release.findViewById(R.id.tv_submit));
        assertEquals("请选择您素材封面", toast());
    }

    @Test
    public void bankCardsAddPersonalWithSmsCodeThenUnbind() throws Exception {
        AppHost.signIn("13800000001");
        Activity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bankCard);
        waitFor(cards, () -> list.getAdapter().getItemCount() == 1);
        click(cards.findViewById(R.id.tv_add_card));
        waitFor(cards, () -> shadowOf(cards).peekNextStartedActivity() != null);
        Activity add = AppHost.next(cards);
        click(add.findViewById(R.id.rl_opening_bank));
        Activity banks = AppHost.next(add);
        RecyclerView bankList = banks.findViewById(R.id.rv_bank);
        waitFor(banks, () -> bankList.getAdapter().getItemCount() > 0);
        bankList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(add, () -> ((TextView) add.findViewById(R.id.tv_opening_bank)).getText().length() > 0);
        ((EditText) add.findViewById(R.id.et_bankcard_number)).setText("6222020200998877665");
        ((EditText) add.findViewById(R.id.et_opening_branch)).setText("北京海淀支行");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        click(add.findViewById(R.id.tv_get_code));
        waitFor(add, () -> !add.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) add.findViewById(R.id.et_code)).setText("000000".equals(code()) ? "111111" : "000000");
        click(add.findViewById(R.id.tv_submit));
        waitFor(add, () -> "验证码错误".equals(toast()));
        ((EditText) add.findViewById(R.id.et_code)).setText(code());
        click(add.findViewById(R.id.tv_submit));
        waitFor(add, add::isFinishing);
        waitFor(cards, () -> list.getAdapter().getItemCount() == 2);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = AppHost.next(cards);
        assertTrue(AppHost.screenText(details).contains("7665"));
        click(details.findViewById(R.id.tv_unbind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(details, () -> "解绑成功".equals(toast()));
        waitFor(cards, () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bankCardsAddEnterpriseAndVerifyRemittedAmount() throws Exception {
        AppHost.signIn("13800000002");
        Activity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        MultipleStatusView status = cards.findViewById(R.id.status_view);
        waitFor(cards, () -> status.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        click(cards.findViewById(R.id.tv_add_card));
        waitFor(cards, () -> shadowOf(cards).peekNextStartedActivity() != null);
        Activity add = AppHost.next(cards);
        click(add.findViewById(R.id.rl_opening_bank));
        Activity banks = AppHost.next(add);
        RecyclerView bankList = banks.findViewById(R.id.rv_bank);
        waitFor(banks, () -> bankList.getAdapter().getItemCount() > 0);
        bankList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.et_enterprise_name)).setText("李四美妆有限公司");
        ((EditText) add.findViewById(R.id.et_legal_person)).setText("李四");
        ((EditText) add.findViewById(R.id.et_bankcard_number)).setText("6222020200556677889");
        ((EditText) add.findViewById(R.id.et_account_name)).setText("李四美妆有限公司");
        ((EditText) add.findViewById(R.id.et_opening_branch)).setText("上海浦东支行");
        click(add.findViewById(R.id.tv_next));
        waitFor(add, add::isFinishing);
        Activity verify = AppHost.next(add);
        ((EditText) verify.findViewById(R.id.et_payment_amount)).setText("99.99");
        click(verify.findViewById(R.id.tv_submit));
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
        assertTrue(((ImageView) invite.findViewById(R.id.iv_erweima)).getDrawable() instanceof BitmapDrawable);
        click(invite.findViewById(R.id.tv_share_wechat));
        click(invite.findViewById(R.id.tv_share_picture));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.layout_tuwen).getVisibility());
    }

    private static void waitFor(Activity screen, BooleanSupplier condition) {
        assertTrue("toast: " + toast() + "\nscreen:\n" + AppHost.screenText(screen), AppHost.await(condition, WAIT));
    }

    /** ToastUtils shows its text in a custom view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(t.getView());
    }

    private static String textIn(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = textIn(((ViewGroup) v).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String code() {
        return AppHost.server().store().lastCaptcha("13800000001");
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppHost.server().baseUrl() + path).openStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Waits out FastClickHelper's 500 ms, clicks, then idles the main looper. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(520);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
