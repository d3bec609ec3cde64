/*
 * Shows a member's orders in three tabs, each backed by its own OrderFragment inside a ViewPager.
 * The header's right icon opens MemberOrderSearchActivity and the left one closes the screen. init
 * sets up the header and then builds the pager. Each fragment and its title are created once, in
 * titles order. The adapter's getItem picks an order-state filter from the page position and hands
 * it to that fragment as arguments, with the type "member_order". TabLayout then builds its tabs
 * from the adapter's page titles.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.OrderPagerAdapter;
import com.dorvoria.solbenix.base.SimpleBaseActivity;
import com.dorvoria.solbenix.fragment.main.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MemberOrderActivity extends SimpleBaseActivity {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Order matters: position 0, 1 and 2 here must match the state cases in getItem, and the array
     * length sets the page count.
     */
    private final String[] titles = {"全部", "已完成", "退款/售后"};//获取到类型（名称）
    private final List<String> tabList = new ArrayList<>();
    private OrderPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Scratch holder for the current page's state filter; getItem reassigns it for positions 0–2
     * before putting it in the bundle.
     */
    String[] state = new String[] {""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_order;
    }

    @Override
    public void init() {
        headbarview.setTitle("会员订单");
        headbarview.setRightDrawable(R.mipmap.home_search);
        headbarview.setOnViewClick(new HeaderBarView.onViewClickAdapter() {
            @Override
            public void rightClick(View view) {
                startActivity(new Intent(Utils.getContext(), MemberOrderSearchActivity.class));
            }


            @Override
            public void leftClick(View view) {
                finish();
            }
        });

        initViewPagerFragment();

    }

    /**
     * 列表
     */
    private void initViewPagerFragment() {
        // A fresh fragment list is built, and tabList is cleared first, so a second call does not
        // append duplicate titles.
        fragments = new ArrayList<>();
        tabList.clear();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new OrderFragment());
            tabList.add(titles[i]);
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position to filter: 0 (全部) gets an empty array, 1 (已完成) gets {"received"}, 2
                // (退款/售后) gets {"refunded","refunding"}.
                switch (position) {
                    case 0:
                        state =new String[0];
                        break;
                    case 1:
                        state =new String[]{"received"};
                        break;
                    case 2:
                        state = new String[]{"refunded","refunding"};
                        break;
                }
                // Returns the prebuilt fragment for this position rather than a new one,
                // re-applying its arguments each time the adapter asks for it.
                OrderFragment orderFragment =(OrderFragment) fragments.get(position);
                orderFragment.setInPager(true);
                Bundle bundle = new Bundle();
                bundle.putCharSequenceArray("state", state);//订单状态传递给OrderFragment
                bundle.putString("type","member_order");//订单类型传递给OrderFragment
                orderFragment.setArguments(bundle);

                return orderFragment;
            }

            @Override
            public int getCount() {
                // Equals titles.length, so three pages.
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            // 头部标题栏实现
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }
        });

        // With three pages the farthest neighbour is two away, so a limit of 3 keeps every page
        // alive once it is created.
        viewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps the selected tab
        // and page in step.
        tablayout.setupWithViewPager(viewPager);

    }
}
