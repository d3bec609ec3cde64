/*
 * Shows the user's coupons in three pages (unused, used and expired), each a CouponsFragment in a
 * ViewPager tied to a TabLayout. initViewPagerFragment fills the tab titles and fragments,
 * attaches a FragmentStatePagerAdapter that hands each fragment a "state" argument for its page,
 * and links the tabs to the pager. initData then adds a listener that bolds the selected tab's
 * text and selects the first tab. setCouponCountView rewrites the first tab's title with a count
 * and keeps its selected styling.
 */
package com.dorvoria.solbenix.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.fragment.main.CouponsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyYouhuiquanActivity extends XActivity {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private final List<String> tabList = new ArrayList<>();

    /**
     * Written by the adapter's getItem just before it is stored in the fragment's arguments, so it
     * holds the state of the page built last.
     */
    private String state;   // begun  used  ended

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_youhuiquan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        headbarview.setTitle("优惠券");

        //初始化tab
        initViewPagerFragment();

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
                // Reselection also bolds, because selectTab on the tab that setupWithViewPager
                // already selected is reported as a reselection rather than a selection.
                updateTabTextView(tab, true);
            }
        });

        // Runs after the listener is attached so that the first tab's text is bold from the start.
        tablayout.selectTab(tablayout.getTabAt(0));
    }

    private void initViewPagerFragment() {
        fragments = new ArrayList<>();

        // The order here fixes the page order: indexes 0, 1 and 2 map to the states begun, used
        // and ended in getItem.
        tabList.add("未使用");
        tabList.add("已使用");
        tabList.add("已失效");

        for (int i = 0; i < tabList.size(); i++) {
            fragments.add(new CouponsFragment());
        }

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {

                switch (position) {
                    case 0:
                        state = "begun";
                        break;
                    case 1:
                        state = "used";
                        break;
                    case 2:
                        state = "ended";
                        break;
                }

                // The fragments are created once in the list above and reused here, so the pager
                // gets the same instance for a position each time, with freshly set arguments.
                CouponsFragment couponsFragment = (CouponsFragment) fragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("state", state);
                couponsFragment.setArguments(bundle);

                return couponsFragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }
        });

        // setupWithViewPager creates the tabs from getPageTitle, so tabList must be filled before
        // this call.
        tablayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all three pages alive, so every page's fragment is
        // created once the pager is laid out rather than on first swipe.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    /**
     * 未使用 优惠券 数量
     */
    public void setCouponCountView(int couponCount) {
        // Returns without change when the tab layout is not bound.
        if (tablayout == null)  return;

        TabLayout.Tab tabAt = tablayout.getTabAt(0);

        // For a count of 5 the title becomes 未使用（5）, using full-width brackets.
        String tabTitle = "未使用" + "（" + couponCount + "）";

        SpannableString ss = new SpannableString(tabTitle);
        // The new text replaces the old styled text, so the bold 14dp styling is applied again
        // here when the tab is selected; an unselected tab gets plain text.
        if (tabAt.isSelected()) {
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, tabTitle.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tabAt.setText(ss);
    }

    /**
     * 设置 优惠券tab 选中加粗
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabTextView(final TabLayout.Tab tab, final boolean isSelect) {

        if (tab == null || tab.getText() == null)   return;

        // The text is rebuilt from its plain string, which drops any earlier spans, such as the
        // 14dp size from setCouponCountView, before the bold or normal style is applied.
        String trim = tab.getText().toString().trim();
        SpannableString ss = new SpannableString(trim);

        if (isSelect) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, trim.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, trim.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tab.setText(ss);
    }

}
