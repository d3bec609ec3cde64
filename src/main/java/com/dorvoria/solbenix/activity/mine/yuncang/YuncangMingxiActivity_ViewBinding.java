package com.dorvoria.solbenix.activity.mine.yuncang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class YuncangMingxiActivity_ViewBinding implements Unbinder {
  private YuncangMingxiActivity target;

  private View llSelectLiebieView;

  private View llSelectTimeView;

  @UiThread
  public YuncangMingxiActivity_ViewBinding(YuncangMingxiActivity target) {
    // Searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuncangMingxiActivity_ViewBinding(final YuncangMingxiActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a mismatched type throws IllegalStateException
    // naming the field.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvSelectLiebie = Utils.findRequiredViewAsType(source, R.id.tv_select_liebie, "field 'tvSelectLiebie'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.llSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'llSelectTitle'", LinearLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SwipeMenuRecyclerView.class);
    target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
    target.ivSelectLiebie = Utils.findRequiredViewAsType(source, R.id.iv_select_liebie, "field 'ivSelectLiebie'", ImageView.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_liebie, "method 'onViewClicked'");
    llSelectLiebieView = view;
    // Both rows share one handler, which switches on the passed view's id. Debouncing ignores a
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onViewClicked'");
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuncangMingxiActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tvLine = null;
    target.tvSelectLiebie = null;
    target.tvSelectTime = null;
    target.llSelectTitle = null;
    target.tvLine1 = null;
    target.rvSelect = null;
    target.llSelect = null;
    target.tvContent = null;
    target.srlSmart = null;
    target.ivSelectLiebie = null;
    target.ivSelectTime = null;
    target.tvBottom = null;
    target.defaultEmptyview = null;

    // Clearing the listeners releases the views' hold on the activity, whose view fields were
    // nulled above.
    llSelectLiebieView.setOnClickListener(null);
    llSelectLiebieView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
