/*
 * Binds each view of the order confirmation layout to the fragment field of the same name and
 * wires up its click handlers. inject looks up each view by its resource id in the source, casts
 * it to the field's declared type and stores it. For views that react to taps, it also installs a
 * listener that passes the tapped view to the fragment's onViewClicked or clcikCheck, and those
 * methods then branch on the view id. reset clears the same fields, so inject must run before any
 * field is read, and reset should run only once the views are no longer used.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * Generic over the fragment type, so one injector serves OrderTransQiangGouFragment and any
 * subclass. It writes the target's package-private fields directly, which only works because it
 * lives in the same package.
 */
public class OrderTransQiangGouFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderTransQiangGouFragment> implements ButterKnife.Injector<T> {

    /**
     * Every lookup here is required. findRequiredView throws an exception naming the quoted field
     * or method when the id is missing from the source, so a layout without any one of these ids
     * fails during binding. The quoted descriptions exist only to build those error messages.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, because the listener must
        // go on the same instance that was stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
        target.llNoAddress = (RelativeLayout) finder.castView(view, R.id.llNoAddress, "field 'llNoAddress'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a quick double tap opens only one screen. Every listener here
        // forwards to the target, and the fragment's switch on the view id decides what happens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // For plain bindings, castView takes its type from the field being assigned. A mismatch
        // between the widget class in the layout and the field's declared type therefore fails
        // here at binding time, not later when the field is used.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvTel = finder.castView((View) finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'"), R.id.tvTel, "field 'tvTel'");
        target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
        target.ivRightAddress = finder.castView((View) finder.findRequiredView(source, R.id.ivRightAddress, "field 'ivRightAddress'"), R.id.ivRightAddress, "field 'ivRightAddress'");
        // The address card and the empty-address row both lead to onViewClicked, where they share
        // a single case.
        view = (View) finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivItem = finder.castView((View) finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'"), R.id.ivItem, "field 'ivItem'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvSku = finder.castView((View) finder.findRequiredView(source, R.id.tvSku, "field 'tvSku'"), R.id.tvSku, "field 'tvSku'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.tvNums = finder.castView((View) finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'"), R.id.tvNums, "field 'tvNums'");
        target.llSingle = finder.castView((View) finder.findRequiredView(source, R.id.llSingle, "field 'llSingle'"), R.id.llSingle, "field 'llSingle'");
        target.gvItem = finder.castView((View) finder.findRequiredView(source, R.id.gvItem, "field 'gvItem'"), R.id.gvItem, "field 'gvItem'");
        target.tvTotalNums = finder.castView((View) finder.findRequiredView(source, R.id.tvTotalNums, "field 'tvTotalNums'"), R.id.tvTotalNums, "field 'tvTotalNums'");
        // rlMulty is cast to FrameLayout, unlike the other clickable rows, which are
        // RelativeLayout or LinearLayout. Changing its widget type in the layout means changing
        // this cast and the field together.
        view = (View) finder.findRequiredView(source, R.id.rlMulty, "field 'rlMulty' and method 'onViewClicked'");
        target.rlMulty = (FrameLayout) finder.castView(view, R.id.rlMulty, "field 'rlMulty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCoinTip = finder.castView((View) finder.findRequiredView(source, R.id.tvCoinTip, "field 'tvCoinTip'"), R.id.tvCoinTip, "field 'tvCoinTip'");
        view = (View) finder.findRequiredView(source, R.id.rlCoin, "field 'rlCoin' and method 'onViewClicked'");
        target.rlCoin = (RelativeLayout) finder.castView(view, R.id.rlCoin, "field 'rlCoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuanTip = finder.castView((View) finder.findRequiredView(source, R.id.tvQuanTip, "field 'tvQuanTip'"), R.id.tvQuanTip, "field 'tvQuanTip'");
        target.ivRight = finder.castView((View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
        target.rlQuan = (RelativeLayout) finder.castView(view, R.id.rlQuan, "field 'rlQuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivUrl = finder.castView((View) finder.findRequiredView(source, R.id.ivUrl, "field 'ivUrl'"), R.id.ivUrl, "field 'ivUrl'");
        target.tvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
        // The submit row goes through the same debounced listener, which helps keep a double tap
        // from sending two order requests at once.
        view = (View) finder.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
        target.llSubmit = (LinearLayout) finder.castView(view, R.id.llSubmit, "field 'llSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBottom = finder.castView((View) finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'"), R.id.rlBottom, "field 'rlBottom'");
        target.rlRoot = finder.castView((View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
        // The agreement text is routed to clcikCheck instead of onViewClicked; clcikCheck opens a
        // web page for it.
        view = (View) finder.findRequiredView(source, R.id.tvAggrement, "field 'tvAggrement' and method 'clcikCheck'");
        target.tvAggrement = finder.castView(view, R.id.tvAggrement, "field 'tvAggrement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clcikCheck(v);
            }
        });
        target.llCoinQuan = finder.castView((View) finder.findRequiredView(source, R.id.llCoinQuan, "field 'llCoinQuan'"), R.id.llCoinQuan, "field 'llCoinQuan'");
        target.tvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
        target.lvItem = finder.castView((View) finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'"), R.id.lvItem, "field 'lvItem'");
        // llUrl has a click binding but no field on the fragment. It is looked up only to attach
        // its listener, and reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.llUrl, "method 'clcikCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clcikCheck(v);
            }
        });
    }

    /**
     * Nulls every field that inject assigned, so the fragment stops holding references to its
     * views once they are torn down. The listeners are not removed from the views.
     */
    @Override
    public void reset(T target) {
        target.llNoAddress = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvAddress = null;
        target.ivRightAddress = null;
        target.rlAddress = null;
        target.ivItem = null;
        target.tvTitle = null;
        target.tvSku = null;
        target.tvPrice = null;
        target.tvNums = null;
        target.llSingle = null;
        target.gvItem = null;
        target.tvTotalNums = null;
        target.rlMulty = null;
        target.tvCoinTip = null;
        target.rlCoin = null;
        target.tvQuanTip = null;
        target.ivRight = null;
        target.rlQuan = null;
        target.ivUrl = null;
        target.tvTotal = null;
        target.llSubmit = null;
        target.rlBottom = null;
        target.rlRoot = null;
        target.tvAggrement = null;
        target.llCoinQuan = null;
        target.tvSubmit = null;
        target.lvItem = null;
    }
}
