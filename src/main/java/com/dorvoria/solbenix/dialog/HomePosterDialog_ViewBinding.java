/*
 * Connects HomePosterDialog to its layout. iv_close and iv_poster both send clicks to
 * target.OnClick, and iv_poster is also stored as ivPoster. unbind clears that field and both
 * listeners.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class HomePosterDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private HomePosterDialog target;

  private View ivCloseView;
  private View ivPosterView;

  public HomePosterDialog_ViewBinding(HomePosterDialog target) {
    // Uses the dialog window's decor view as the search root, so the content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomePosterDialog_ViewBinding(final HomePosterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // castView also checks that iv_poster is an ImageView and throws IllegalStateException if it
    // is not.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'OnClick'");
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    ivPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePosterDialog target = this.target;
    // Only the first unbind passes this check, because target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;

    // Each view gets a listener built without target before its reference is dropped.
    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    ivPosterView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivPosterView = null;
  }
}
