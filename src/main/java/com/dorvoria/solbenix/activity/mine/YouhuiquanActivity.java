/*
 * Shows a coupon screen with a header bar titled 优惠券, whose back button closes the activity, and
 * records the page opening through TCAgentHelper. The activity registers itself as the TabLayout's
 * selection listener before calling initViewPagerFragment, so tab events arrive at this class's
 * three tab callbacks.
 */
package com.dorvoria.solbenix.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.TCAgentHelper;

/**
 * 优惠券
 */
public class YouhuiquanActivity extends XActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_youhuiquan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        headbarview.setTitle("优惠券");
        // Only the left header button has an action and finishes the activity; both right-side
        // buttons are given empty handlers.
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void rightClick(View view) {

            }

            @Override
            public void leftClick(View view) {
                finish();
            }

            @Override
            public void rightLeftClick(View view) {

            }
        });

        TCAgentHelper.getInstance().openCouponPage();

        tablayout.setOnTabSelectedListener(this);

        initViewPagerFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds this activity's @BindView fields, the header bar, tab layout and pager, after the
        // base onCreate has run.
        ButterKnife.bind(YouhuiquanActivity.this);
    }

    private void initViewPagerFragment() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
