/*
 * Binds the invite-order detail fragment's views to its fields and wires up its click handling.
 * inject looks up each view by id in source, casts it to the field's declared type and assigns it.
 * For rlMulty, llSingle and llCopy it also installs a debouncing click listener that forwards to
 * the fragment's onViewClicked. reset clears the same 24 fields so the fragment holds no views
 * once its view is gone. inject must run before the fragment touches any of these fields.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.UnscrollableGridView;

/**
 * Typed on T so one binder serves the fragment and any subclass. Every field it writes is assigned
 * directly, so each one must stay non-private in InviteOrderDetailFragment.
 */
public class InviteOrderDetailFragment$$ViewInjector<T extends InviteOrderDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with the quoted description naming the field if the id is absent
   * from source. A layout missing any of these ids therefore stops binding instead of leaving a
   * null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.gvItem, "field 'gvItem'");
    target.gvItem = finder.castView(view, R.id.gvItem, "field 'gvItem'");
    view = finder.findRequiredView(source, R.id.tvTotalNums, "field 'tvTotalNums'");
    target.tvTotalNums = finder.castView(view, R.id.tvTotalNums, "field 'tvTotalNums'");
    // The description names both the field and the click method, so a missing rlMulty is reported
    // as breaking both.
    view = finder.findRequiredView(source, R.id.rlMulty, "field 'rlMulty' and method 'onViewClicked'");
    target.rlMulty = finder.castView(view, R.id.rlMulty, "field 'rlMulty'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap opens one screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // lv_item and lvItem are separate views with separate ids. The fragment gives lv_item the
    // single item's comm_list and gives lvItem the order's price_calc_list.
    view = finder.findRequiredView(source, R.id.lv_item, "field 'lv_item'");
    target.lv_item = finder.castView(view, R.id.lv_item, "field 'lv_item'");
    view = finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.ivItem, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvSku, "field 'tvSku'");
    target.tvSku = finder.castView(view, R.id.tvSku, "field 'tvSku'");
    view = finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tvNums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.llSingle, "field 'llSingle' and method 'onViewClicked'");
    target.llSingle = finder.castView(view, R.id.llSingle, "field 'llSingle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = finder.castView(view, R.id.llCopy, "field 'llCopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPayMethod, "field 'tvPayMethod'");
    target.tvPayMethod = finder.castView(view, R.id.tvPayMethod, "field 'tvPayMethod'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.tvInviteOrderUserName, "field 'tvInviteOrderUserName'");
    target.tvInviteOrderUserName = finder.castView(view, R.id.tvInviteOrderUserName, "field 'tvInviteOrderUserName'");
    view = finder.findRequiredView(source, R.id.ivLevel, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.ivLevel, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lvItem, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.tvYcnums, "field 'tvYcnums'");
    target.tvYcnums = finder.castView(view, R.id.tvYcnums, "field 'tvYcnums'");
    view = finder.findRequiredView(source, R.id.tvBunums, "field 'tvBunums'");
    target.tvBunums = finder.castView(view, R.id.tvBunums, "field 'tvBunums'");
  }

  /**
   * Nulls exactly the fields assigned in inject. A field added to inject must be added here too,
   * or the fragment keeps a reference to a destroyed view.
   */
  @Override public void reset(T target) {
    target.tvStatus = null;
    target.tvDesc = null;
    target.gvItem = null;
    target.tvTotalNums = null;
    target.rlMulty = null;
    target.lv_item = null;
    target.ivItem = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSku = null;
    target.tvNums = null;
    target.llSingle = null;
    target.tvOrderNo = null;
    target.llCopy = null;
    target.tvAddTime = null;
    target.tvType = null;
    target.tvPayMethod = null;
    target.tvTotalPrice = null;
    target.rlRoot = null;
    target.tvInviteOrderUserName = null;
    target.ivLevel = null;
    target.lvItem = null;
    target.tvYcnums = null;
    target.tvBunums = null;
  }
}
