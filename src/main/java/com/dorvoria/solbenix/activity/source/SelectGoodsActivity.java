/*
 * Hosts a SortFragment for picking goods and raises a shared CacheHelper flag for as long as the
 * screen is open. initData sets the flag, passes "from"="goods" plus this intent's extras as the
 * fragment arguments, and adds the fragment under the tag "sort". onDestroy lowers the flag again.
 */
package com.dorvoria.solbenix.activity.source;

import android.os.Bundle;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.fragment.main.SortFragment;

public class SelectGoodsActivity extends XActivity {

    private SortFragment sortFragment;

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shoppingcat_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //判断进入选择商品界面
        CacheHelper.getInstance().setSelectGoods(true);

        Bundle bundle = new Bundle();
        bundle.putString("from", "goods");
        bundle.putBundle("data", getIntent().getExtras());

        // The tag lookup reuses a fragment that was restored after recreation instead of adding a
        // second one.
        sortFragment = (SortFragment) getSupportFragmentManager().findFragmentByTag("sort");
        if (sortFragment == null) {
            sortFragment = new SortFragment();
            sortFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, sortFragment, "sort")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        CacheHelper.getInstance().setSelectGoods(false);
        super.onDestroy();
    }
}
