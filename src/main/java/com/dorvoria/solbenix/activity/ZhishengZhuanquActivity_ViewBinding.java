/*
 * Connects the activity's three view fields to views in its layout by id and sets them back to
 * null on unbind.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ZhishengZhuanquActivity_ViewBinding implements Unbinder {
  private ZhishengZhuanquActivity target;

  public ZhishengZhuanquActivity_ViewBinding(ZhishengZhuanquActivity target) {
    // With no view given, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZhishengZhuanquActivity_ViewBinding(ZhishengZhuanquActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
  }

  @Override
  public void unbind() {
    ZhishengZhuanquActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.rvContent = null;
    target.headbarview = null;
  }
}
