package com.dorvoria.solbenix.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.solbenix.AppHost;
import com.dorvoria.solbenix.R;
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
import com.dorvoria.solbenix.activity.search.SearchActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.fragment.main.MemberCenterFragment;
import com.dorvoria.solbenix.fragment.main.MineFragment;
import com.dorvoria.solbenix.fragment.main.OrderFragment;
import com.dorvoria.solbenix.fragment.main.ShoppingCartFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Issue 12: screens of the older MVP generation (BaseActivity/BaseFragment + contract + model), started by intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderMvpJobsTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signIn() {
        AppHost.signIn("13800000001");
    }

    @Test
    public void oldOrderConfirmShowsTheGoodsAndTheDefaultAddress() {
        TransferEntity t = new TransferEntity();
        t.goodsId = "1";
        t.skuId = "11";
        t.quantity = 2;
        t.goodsName = "保湿面霜";
        t.spec = "50g";
        t.price = 99;
        ArrayList<TransferEntity> goods = new ArrayList<>();
        goods.add(t);
        shows(open(SureOrderActivity.class, new Intent().putExtra("transferList", goods)), "确认订单", "保湿面霜", "x2", "科技园南路");
    }

    @Test
    public void oldOrderDetailsAndCartShowTheUsersOrderAndCart() {
        String id = Api.getApiService().requestCreateOrder(RequestBody.create(MediaType.parse("application/json"),
                "{\"items\":[{\"id\":\"51\",\"quantity\":1}],\"name\":\"张三\",\"phone\":\"13800000001\",\"province\":\"广东省\","
                        + "\"city\":\"深圳市\",\"district\":\"南山区\",\"detail\":\"科技园\"}")).blockingFirst().getData().id;
        shows(open(OrderDertailsActivity.class, new Intent().putExtra("id", id).putExtra("type", "my_order")), "张三", "科技园");
        shows(host(new ShoppingCartFragment()), "购物车");
    }

    @Test
    public void oldOrderDetailsAndOrderListShowTheSeededOrder() {
        shows(open(OrderDetailsActivity.class, new Intent().putExtra("id", "1001")), "订单详情", "张三", "科技园南路", "焕亮精华");
        Bundle b = new Bundle();
        b.putCharSequenceArray("state", new String[]{"shipped"});
        b.putString("type", "my_order");
        OrderFragment f = new OrderFragment();
        f.setArguments(b);
        shows(host(f), "焕亮精华", "待收货", "确认收货", "合计：¥199");
    }

    @Test
    public void oldStorageListsItsCategories() {
        shows(open(MyYuncangActivity.class, new Intent()), "我的云仓", "护肤", "彩妆");
    }

    @Test
    public void oldRealNameShowsTheSavedName() {
        Map<String, String> m = new HashMap<>();
        m.put("name", "王五");
        m.put("pid_no", "110101199001011234");
        Api.getApiService().updateUserRealName(m).blockingFirst();
        shows(open(ShimingActivity.class, new Intent()), "王五");
    }

    @Test
    public void oldSearchZoneAndSelectShowTheCatalog() {
        shows(open(SearchActivity.class, new Intent()), "面霜");
        shows(open(ZhishengZhuanquActivity.class, new Intent().putExtra("id", "101").putExtra("title", "专区")), "专区", "保湿面霜", "焕亮精华");
        shows(open(ZhiShengSelectActivity.class, new Intent()), "新品", "护肤", "彩妆");
    }

    @Test
    public void oldZoneBuyNowOpensTheOrderConfirm() throws Exception {
        Activity zone = open(ZhishengZhuanquActivity.class, new Intent().putExtra("id", "101").putExtra("title", "专区"));
        shows(zone, "保湿面霜");
        RecyclerView goods = zone.findViewById(R.id.rv_content);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_qianggou).performClick();
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("100g"), 10000)); // the spec sheet
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, "100g");
        sheet.findViewById(R.id.btn_buy_now).performClick(); // the sheet hands one line on as "transferList"
        shows(AppHost.next(zone), "确认订单", "保湿面霜", "x1");
    }

    @Test
    public void oldPayResultServiceAddressAndOfflinePayOpen() {
        shows(open(ZhifuResultActivity.class, new Intent()), "付款結果");
        shows(open(CustomerServiceActivity.class, new Intent()), "产品咨询", "退款咨询", "其他");
        // the list loads on a later resume (or pull to refresh)
        Activity address = Robolectric.buildActivity(AddressGuanliActivity.class).setup().pause().resume().get();
        shows(address, "地址管理", "科技园南路");
        open(OfflinePayActivity.class, new Intent().putExtra("payId", "1"));
    }

    @Test
    public void oldMineAndMemberCentreTabsLoadTheUser() {
        shows(host(new MineFragment()), "张三", "库存：");
        shows(host(new MemberCenterFragment()), "会员中心");
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Activity host(Fragment f) {
        FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return h;
    }

    private static void click(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
    }

    private static void shows(Activity a, String... texts) {
        boolean ok = AppHost.await(() -> {
            String s = AppHost.screenText(a);
            for (String t : texts) if (!s.contains(t)) return false;
            return true;
        }, 10000);
        assertTrue(AppHost.screenText(a), ok);
    }
}
