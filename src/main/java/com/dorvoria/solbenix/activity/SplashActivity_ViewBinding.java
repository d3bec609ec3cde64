/*
 * Binds SplashActivity's views. The constructor finds the cover and skip views under the given
 * root (the window's decor view by default), stores them in the activity's fields, and routes both
 * clicks to onClick. unbind undoes this once, clearing the fields and listeners; a second call
 * throws IllegalStateException.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivCoverView;
  private View ctvIgnoreView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_ignore, "field 'ctvIgnore' and method 'onClick'");
    target.ctvIgnore = Utils.castView(view, R.id.ctv_ignore, "field 'ctvIgnore'", CustomTextView.class);
    ctvIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Cleared bindings are detected by the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ctvIgnore = null;

    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ctvIgnoreView.setOnClickListener(null);
    ctvIgnoreView = null;
  }
}
