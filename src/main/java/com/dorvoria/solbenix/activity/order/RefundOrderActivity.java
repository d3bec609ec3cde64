/*
 * Hosts OrderV2Fragment in a screen whose header's left button closes the screen and whose right
 * button opens AllSearchActivity for order search. initData attaches the fragment once, filtered
 * to the two refund states, and then calls TCAgentHelper's openRefundPage.
 */
package com.dorvoria.solbenix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.fragment.main.OrderV2Fragment;
import com.dorvoria.solbenix.utils.TCAgentHelper;

public class RefundOrderActivity extends XActivity implements HeaderBarView.onViewClick {
    @BindView(R.id.headBar)
    HeaderBarView headBar;
    /**
     * Handed over with putCharSequenceArray, so the fragment must read it back as a CharSequence
     * array rather than a String array.
     */
    private String[] stateArray = new String[]{"refunded", "refunding"};

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.headBar)//解决布局与状态栏重叠问题
                .statusBarDarkFont(true, 0.9f)  //状态栏字体是深色，不写默认为亮色
                .navigationBarEnable(false)   //是否可以修改导航栏颜色，默认为true
                .transparentNavigationBar()  //透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_order;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        headBar.setOnViewClick(this);//头部View点击监听
        // After recreation the fragment manager restores the fragment tagged "order", so this
        // check stops a second copy being stacked in fl_container.
        if (getSupportFragmentManager().findFragmentByTag("order") == null) {
        OrderV2Fragment mFragment = new OrderV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArray("state", stateArray);
        bundle.putString("type", "my_order");
        mFragment.setArguments(bundle);
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost that
        // the add can be lost in that case.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment, "order").commitAllowingStateLoss();
        }

        TCAgentHelper.getInstance().openRefundPage();
    }


    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void rightLeftClick(View v) {

    }

    @Override
    public void rightClick(View v) {
        // The "from" extra carries search_order to AllSearchActivity.
        Intent mIntent = new Intent(Utils.getContext(), AllSearchActivity.class);
        mIntent.putExtra("from", "search_order");
        startActivity(mIntent);
    }

}
