/*
 * Shows the cart screen by adding a ShoppingCartFragment2 into fl_container, with the argument
 * "from" set to "goods" for the fragment to read.
 */
package com.dorvoria.solbenix.activity.ShoppingCart;

import android.os.Bundle;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.SimpleBaseActivity;
import com.dorvoria.solbenix.fragment.main.ShoppingCartFragment2;

/**
 * desc：购物车
 */
public class ShoppingCartActivity extends SimpleBaseActivity{

    private ShoppingCartFragment2 cartFragment;

    @Override
    public void init() {
        // The fragment manager restores a tagged fragment when the activity is recreated, so
        // returning here stops a second cart fragment stacking on the restored one.
        if (getSupportFragmentManager().findFragmentByTag("cart") != null) return;
        Bundle bundle = new Bundle();
        bundle.putString("from","goods");
        cartFragment =new ShoppingCartFragment2();
        cartFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,cartFragment,"cart").commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shoppingcat_activity;
    }

}
