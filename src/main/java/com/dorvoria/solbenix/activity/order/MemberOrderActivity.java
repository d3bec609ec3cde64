/*
 * Shows the member order list as three swipeable tabs, each an OrderV2Fragment filtered by a set
 * of order states. initData sets the search hint and builds one fragment per title, with
 * getStateArray and the "member_order" type as arguments. It then attaches the fragments to the
 * ViewPager and tab layout and adjusts the tab margins. Clicks either close the screen or open
 * AllSearchActivity for member orders. Stopping posts a message refresh event, destruction empties
 * the fragment list, and no presenter is used.
 */
package com.dorvoria.solbenix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.fragment.main.OrderV2Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员订单
 */

public class MemberOrderActivity extends XActivity {
    @BindView(R.id.ctv_search)
    TextView ctvSearch;
    @BindView(R.id.tablayout)
    CustomTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Tab titles. Their count sets how many fragments are built and the offscreen page limit, and
     * each index maps to a state filter in getStateArray.
     */
    private String[] titles = {"全部", "已完成", "退款/售后"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.ll_top_bar).statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ctvSearch.setText("搜索会员订单");

        initViewPagerFragment();

        // The cast assumes the tab layout's parent is a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tablayout.getLayoutParams();
        // Margins are given in dp (25 left, 30 right) and converted to pixels for the current
        // screen density.
        layoutParams.leftMargin = DensityUtil.dip2px(context, 25);
        layoutParams.rightMargin = DensityUtil.dip2px(context, 30);
        tablayout.setLayoutParams(layoutParams);
    }


    private void initViewPagerFragment() {
        fragments = new ArrayList<>();
        OrderV2Fragment fragment;
        Bundle bundle;
        for (int i = 0; i < titles.length; i++) {
            fragment = new OrderV2Fragment();
            bundle = new Bundle();
            // The state filter goes in as a CharSequence array under "state", together with the
            // fixed "member_order" type.
            bundle.putCharSequenceArray("state", getStateArray(i));
            bundle.putString("type","member_order");
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
        FragmentPagerV1Adapter fragmentPagerV1Adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(fragmentPagerV1Adapter);
        tablayout.setupWithViewPager(viewPager);
        // A limit equal to the tab count (3) keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    /**
     * Maps a tab index to order states: 1 gives {"received"}, 2 gives {"refunded", "refunding"},
     * and 0 or any other index gives an empty array.
     */
    private String[] getStateArray(int position) {
        String[] state;
        switch (position) {
            case 1:
                state = new String[]{"received"};
                break;
            case 2:
                state = new String[]{"refunded", "refunding"};
                break;
            default:
                state = new String[]{};
                break;
        }
        return state;
    }

    @OnClick({R.id.iv_left, R.id.ctv_search})
    public void OnClick(View view) {
        // Clicks go on only when isFastClick returns true.
        if(!FastClickHelper.isFastClick()){
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ctv_search:
                intent = new Intent(Utils.getContext(), AllSearchActivity.class);
                intent.putExtra("from","search_member_order");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts REFRESH_ACTION_MSG2 on RxBus every time the screen stops, including when it opens
        // the search screen.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_MSG2));
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_order;
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.clear();
        }

        // Titles are nulled before super.onDestroy; nothing in this class reads them after this
        // point.
        titles = null;
        super.onDestroy();
    }

    @Override
    public Object newP() {
        // Returning null means no presenter is attached to this screen.
        return null;
    }

}
