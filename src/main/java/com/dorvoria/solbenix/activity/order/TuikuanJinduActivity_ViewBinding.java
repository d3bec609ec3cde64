/*
 * Binds TuikuanJinduActivity's header bar, two text views and the timeline list from a layout root
 * into its fields, and clears them in unbind. No click listeners are set.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class TuikuanJinduActivity_ViewBinding implements Unbinder {
  private TuikuanJinduActivity target;

  /**
   * Searches the window's decor view, so the content view has to be set first.
   */
  public TuikuanJinduActivity_ViewBinding(TuikuanJinduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuikuanJinduActivity_ViewBinding(TuikuanJinduActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has a
    // different class.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvWuliugongsi = Utils.findRequiredViewAsType(source, R.id.tv_wuliugongsi, "field 'tvWuliugongsi'", TextView.class);
    target.tvYundanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_yundanbianhao, "field 'tvYundanbianhao'", TextView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets unbind finish clearing fields after marking the binding cleared; a
    // second call finds null and throws IllegalStateException.
    TuikuanJinduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tvWuliugongsi = null;
    target.tvYundanbianhao = null;
    target.rcContent = null;
  }
}
