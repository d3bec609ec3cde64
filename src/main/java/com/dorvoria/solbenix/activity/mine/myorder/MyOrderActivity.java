/*
 * Shows the user's orders as tabs. It builds one OrderFragment per title, marks each as living in
 * a pager, and gives it type "my_order" plus a "state" array from getStateArray. The fragments go
 * through OrderPagerAdapter into a CustomViewPager that is linked to the TabLayout. An optional
 * "tab" intent extra picks the starting tab. No presenter or contract view is created; both
 * factory methods return null.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.OrderPagerAdapter;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.MyOrderContract;
import com.dorvoria.solbenix.fragment.main.OrderFragment;
import com.dorvoria.solbenix.view.CustomViewPager;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity{
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    private ArrayList<Fragment> fragments;
    /**
     * Position i here must match case i in getStateArray; the length also sets the tab count and
     * the offscreen limit.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private int tab;
    @Override
    public int getLayoutId() {
        return R.layout.mine_order;
    }

    @Override
    public void init() {
        headbarview.setTitle("我的订单");
        // -1 means the extra is absent and the pager stays on its first page.
        tab = getIntent().getIntExtra("tab", -1);
        initViewPagerFragment();
    }

    private void initViewPagerFragment() {
        fragments = new ArrayList<>();
        for(int i = 0;  i< titles.length; i++){
            OrderFragment fragment = new OrderFragment();
            fragment.setInPager(true);
            Bundle bundle = new Bundle();
            // For example, i = 2 passes {"paid","confirmed"}, and i = 0 passes an empty array.
            bundle.putCharSequenceArray("state", getStateArray(i));
            bundle.putString("type", "my_order");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all five fragments alive while tabs are switched.
        viewPager.setOffscreenPageLimit(titles.length);
        if(tab != -1){
            // getTabAt returns null outside 0 to 4, so the extra must fall in that range.
            tablayout.getTabAt(tab).select();
        }
    }
    /**
     *
     * 全部:空数组
     *
     * 待支付:created
     *
     * 待发货:paid,confirmed
     *
     * 待收货:shipped
     *
     * 完成订单:received
     */
    private String[] getStateArray(int index) {
        // Any index outside 0 to 4 matches no case and returns null.
        String[] arr = null;
        switch (index){
            case 0: arr = new String[0];break;
            case 1: arr = new String[]{"created"};break;
            case 2: arr = new String[]{"paid","confirmed"};break;
            case 3: arr = new String[]{"shipped"};break;
            case 4: arr = new String[]{"received"};break;
        }
        return arr;
    }

    @Override
    protected void onDestroy() {
        if(fragments != null){
            fragments.clear();
            fragments = null;
        }
        if (titles != null) {
            titles = null;
        }
        super.onDestroy();
    }

    @Override
    public MyOrderContract.View createView() {
        return null;
    }

    @Override
    public MyOrderContract.Presenter createPresenter() {
        return null;
    }
}
