/*
 * Connects ShoppingUpgradeActivity's annotated fields to views in its layout and sends taps on the
 * cart icon and the pickup button to the activity's OnClick. Each view is looked up by id, from
 * the window's decor view or from a given source view, and cast to the field's type. The two
 * clickable views are also kept here, so unbind can remove their listeners after clearing the
 * fields.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class ShoppingUpgradeActivity_ViewBinding implements Unbinder {
    private ShoppingUpgradeActivity target;

    private View ivCartView;
    private View tvPickupGoodsView;

    public ShoppingUpgradeActivity_ViewBinding(ShoppingUpgradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingUpgradeActivity_ViewBinding(final ShoppingUpgradeActivity target, View source) {
        this.target = target;

        // If the layout lacks an id, the lookup throws an exception whose message names the field
        // from the description string.
        target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", HeaderBarView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        // Looked up once and then cast, because the same view serves both the ivCart field and the
        // click binding.
        ivCartView = Utils.findRequiredView(source, R.id.iv_shoppingCart, "field 'ivCart' and method 'OnClick'");
        target.ivCart = Utils.castView(ivCartView, R.id.iv_shoppingCart, "field 'ivCart'", ImageView.class);
        // DebouncingOnClickListener drops a repeat click until the current one has been
        // dispatched, on top of the activity's own fast-click check.
        ivCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvDeviationPrice = Utils.findRequiredViewAsType(source, R.id.tv_deviationPrice, "field 'tvDeviationPrice'", TextView.class);
        tvPickupGoodsView = Utils.findRequiredView(source, R.id.tv_pickupGoods, "field 'tvPickupGoods' and method 'OnClick'");
        target.tvPickupGoods = Utils.castView(tvPickupGoodsView, R.id.tv_pickupGoods, "field 'tvPickupGoods'", TextView.class);
        tvPickupGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingUpgradeActivity target = this.target;
        // Unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBar = null;
        target.statusView = null;
        target.rvCategory = null;
        target.viewPager = null;
        target.ivCart = null;
        target.tvTotalPrice = null;
        target.tvDeviationPrice = null;
        target.tvPickupGoods = null;

        // Listeners are removed through the kept view references, since the target's fields have
        // already been set to null.
        ivCartView.setOnClickListener(null);
        ivCartView = null;
        tvPickupGoodsView.setOnClickListener(null);
        tvPickupGoodsView = null;
    }
}
