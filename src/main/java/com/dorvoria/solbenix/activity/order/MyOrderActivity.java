/*
 * Shows the user's orders as swipeable tabbed pages, with one OrderV2Fragment per title, each told
 * which order states to list. initData reads the "tab" and "name" extras. It then picks the title
 * set and tab mode from the name, and only after that calls initViewPagerFragment, which builds
 * the fragments from the current titles. For the "purchase" name there are three tabs and a
 * separate state mapping. Any other name, including a missing one, gets five tabs.
 */
package com.dorvoria.solbenix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.fragment.main.OrderV2Fragment;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.ArrayList;

public class MyOrderActivity extends XActivity {
    @BindView(R.id.tablayout)
    CustomTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page order matches titles: fragment i is shown under titles[i].
     */
    private ArrayList<Fragment> fragments;
    //标题
    private String[] titles = {"全部", "待付款", "待发货", "待收/提货", "已完成"};
    private String purchase = "purchase";
    private String pickUp = "pick_up";
    /**
     * The "name" extra, normalised to an empty string when absent. It is also passed on to every
     * fragment.
     */
    private String category;
    /**
     * A value of -1 means no tab is preselected and the pager opens on its first page.
     */
    private int tab;

    @Override
    public int getLayoutId() {
        return R.layout.mine_order;
    }

    @Override
    public Object newP() {
        return null;
    }
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ll_top_bar)
                .statusBarDarkFont(true, 0.90f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to -1 when the extra is absent, which skips tab selection later.
        tab = this.getIntent().getIntExtra("tab", -1);
        category = this.getIntent().getStringExtra("name");
        // Replacing null with "" means the equals check below never runs on null.
        if (TextUtils.isEmpty(category)) category = "";
        // 标签不同处理
        if (category.equals(purchase)) {
            // Titles must be replaced before initViewPagerFragment, because that method sizes the
            // pages from titles.length.
            titles = new String[]{"全部", "待付款", "已完成"};
            // The cast assumes the tab layout sits inside a LinearLayout. The margins are
            // converted from dp to pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tablayout.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(context, 25);
            layoutParams.rightMargin = DensityUtil.dip2px(context, 30);
            tablayout.setTabMode(1);
        } else {
            tablayout.setTabMode(2);
        }
        initViewPagerFragment();
    }
    private void initViewPagerFragment() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            OrderV2Fragment orderFragment = new OrderV2Fragment();
            Bundle bundle = new Bundle();
            // The state list depends on the category. For example, with the purchase category,
            // page 2 gets getStateArrayPickUp(2), which is {"received"}. Otherwise page 2 gets
            // getStateArray(2), which is {"paid","confirmed"}.
            bundle.putCharSequenceArray("state", purchase.equals(category) ? getStateArrayPickUp(i) : getStateArray(i));
            bundle.putString("type", "my_order");
            bundle.putString("name",category);
            orderFragment.setArguments(bundle);
            fragments.add(orderFragment);
        }
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        // 设置预加载
        viewPager.setOffscreenPageLimit(titles.length);
        // The tab index must fit the current title set. For example, 4 is valid with five titles
        // but out of range with the three purchase titles.
        if (this.tab != -1) {
            tablayout.getTabAt(tab).select();
        }
        // 打开我的订单统计
        TCAgentHelper.getInstance().openMyOrderPage();
    }
    // 根据不同的tab请求参数:
    private String[] getStateArray(int viewpager2Position) {
        String[] states;
        switch (viewpager2Position) {
            case 0:
                states = new String[0];
                break;
            case 1:
                states = new String[]{"created"};
                break;
            case 2:
                states = new String[]{"paid", "confirmed"};
                break;
            case 3:
                states = new String[]{"shipped"};
                break;
            case 4:
                states = new String[]{"received"};
                break;
            default:
                states = null;
        }
        return states;
    }

    /**
     * Used for the purchase category. Position 1 gets {"created"} and position 2 gets
     * {"received"}. Every other position, including 0, gets an empty array, never null.
     */
    private String[] getStateArrayPickUp(int viewpager2Position) {
        String[] states = new String[0];
        switch (viewpager2Position) {
            case 1:
                states = new String[]{"created"};
                break;
            case 2:
                states = new String[]{"received"};
                break;
            default:
                break;
        }
        return states;
    }
    @OnClick({R.id.iv_left, R.id.ctv_search})
    public void OnClick(View v) {
        // Handling continues only when FastClickHelper.isFastClick() returns true. Otherwise the
        // click is ignored.
        if (!FastClickHelper.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ctv_search: {
                Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
                // The search screen is started with "from" set to "search_order".
                intent.putExtra("from", "search_order");
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The fragment list and titles are dropped before the activity is destroyed.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (titles != null) {
            titles = null;
        }
        // Any exception from the superclass's onDestroy is caught and printed instead of being
        // passed to the caller.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
