/*
 * Hosts a ShoppingCartV2Fragment in fl_container under the tag "cart", passing "from" set to
 * "goods" in its arguments; the activity has no presenter of its own.
 */
package com.dorvoria.solbenix.activity.buy;

import android.os.Bundle;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.fragment.main.ShoppingCartV2Fragment;

/**
 * descb: 购物车界面
 */
public class ShoppingCartActivity extends XActivity {

    private ShoppingCartV2Fragment cartFragment;


    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the fragment manager has already restored the tagged fragment, so it is
        // looked up and no second copy is added.
        if (savedInstanceState != null) {
            cartFragment = (ShoppingCartV2Fragment) getSupportFragmentManager().findFragmentByTag("cart");
        }
        if (cartFragment != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("from", "goods");
        cartFragment = new ShoppingCartV2Fragment();
        cartFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, cartFragment, "cart")
                .commitAllowingStateLoss();
    }

    @Override
    public Object newP() {
        // Returning null means this screen works without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shoppingcat_activity;
    }


}
