/*
 * Connects YuncangMingxiActivity to its layout: each bound field is looked up by id in a source
 * view and cast to its type. The two filter bar views are wired so that a click calls the
 * activity's OnClick with the clicked view, and OnClick switches on the view's id. unbind can run
 * only once: it clears every field and replaces both click listeners, and a second call throws.
 */
package com.dorvoria.solbenix.activity.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class YuncangMingxiActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * This is set to null by unbind, which marks the bindings as cleared.
   */
  private YuncangMingxiActivity target;

  /**
   * llSelectLiebieView and llSelectTimeView are kept so unbind can replace their listeners.
   */
  private View llSelectLiebieView;

  private View llSelectTimeView;

  public YuncangMingxiActivity_ViewBinding(YuncangMingxiActivity target) {
    // Uses the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public YuncangMingxiActivity_ViewBinding(YuncangMingxiActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", HeaderBarView.class);
    target.llSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'llSelectTitle'", LinearLayout.class);
    target.ivSelectType = Utils.findRequiredViewAsType(source, R.id.iv_select_liebie, "field 'ivSelectType'", ImageView.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_liebie, "field 'tvSelectType'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    // viewSpace is bound as a plain View, so no cast is needed; the activity uses it as the popup
    // anchor.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvStorageOrder = Utils.findRequiredViewAsType(source, R.id.rv_storageOrder, "field 'rvStorageOrder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_liebie, "method 'OnClick'");
    llSelectLiebieView = view;
    // The clicked view is passed through so the shared OnClick can tell the type filter from the
    // time filter by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'OnClick'");
    llSelectTimeView = view;
    // This listener is also a DebouncingOnClickListener, so a fast double tap cannot open and then
    // close a popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuncangMingxiActivity target = this.target;
    // Guards against a second unbind; the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    target.llRoot = null;
    target.headBar = null;
    target.llSelectTitle = null;
    target.ivSelectType = null;
    target.ivSelectTime = null;
    target.tvSelectType = null;
    target.tvSelectTime = null;
    target.viewSpace = null;
    target.statusView = null;
    target.rvStorageOrder = null;

    // Each debouncing listener holds the activity, so both are replaced before the view references
    // are dropped.
    llSelectLiebieView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llSelectLiebieView = null;
    llSelectTimeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llSelectTimeView = null;
  }
}
