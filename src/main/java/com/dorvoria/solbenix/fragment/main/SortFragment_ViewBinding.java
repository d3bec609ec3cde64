/*
 * Binds the views of SortFragment's layout into the fragment's fields using ButterKnife helpers,
 * and routes taps on the search view, submit button, select row and header back button to the
 * fragment's single OnClick method. The constructor looks up each required view by id and assigns
 * it. The views that get listeners are kept so that unbind can detach them later. unbind must run
 * once, after the constructor; it clears every field it set and removes the listeners.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.SortSearchView;
import com.dorvoria.solbenix.view.stickyheader.StickyHeadContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment until unbind; a null target marks the bindings as already cleared.
 */
public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View submitClickView;

  /**
   * Kept only so unbind can remove the select row's click listener.
   */
  private View llSelectClickView;

  /**
   * The header back view; it has no fragment field of its own, so this reference is the only way
   * unbind can reach its listener.
   */
  private View clickView;

  /**
   * Throws at the first missing id or wrong view type, so the layout must contain every view
   * listed here.
   */
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.rvLeftSort = Utils.findRequiredViewAsType(source, R.id.rv_left_sort, "field 'rvLeftSort'", RecyclerView.class);
    target.rvTopSort = Utils.findRequiredViewAsType(source, R.id.rv_top_sort, "field 'rvTopSort'", RecyclerView.class);
    target.sortSearchView = Utils.findRequiredViewAsType(source, R.id.sort_search_view, "field 'sortSearchView'", SortSearchView.class);
    // A debouncing listener drops a second tap that arrives too soon after the first, so OnClick
    // does not run twice for one quick double tap.
    target.sortSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.shContainer = Utils.findRequiredViewAsType(source, R.id.sh_container, "field 'shContainer'", StickyHeadContainer.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    // One local is reused for the views that need both a field and a listener, so the same found
    // view is cast into the field and also given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", CustomTextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'OnClick'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    llSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
    // Found only to attach a click listener; the message names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.headerBack, "method 'OnClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Fails with IllegalStateException on a second call, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    SortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the guard above instead of touching a
    // released fragment.
    this.target = null;

    target.statusView = null;
    target.rvLeftSort = null;
    target.rvTopSort = null;
    // The search view's listener is removed through the field because no separate click-view
    // reference was kept for it.
    target.sortSearchView.setOnClickListener(null);
    target.sortSearchView = null;
    target.refreshLayout = null;
    target.rvGoods = null;
    target.shContainer = null;
    target.llTop = null;
    target.tvSelectNum = null;
    target.tvSubmit = null;
    target.llSelect = null;
    target.imgUp = null;
    target.hbvHead = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment through their click callbacks.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    llSelectClickView.setOnClickListener(null);
    llSelectClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
