/*
 * Connects a ShowImageDialog to its layout. The constructor fills the dialog's image and VideoView
 * fields and sends clicks on img_close to the dialog's OnClick. unbind() nulls those fields and
 * replaces the close view's listener, and it throws if called a second time.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class ShowImageDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private ShowImageDialog target;

  private View imgCloseView;

  public ShowImageDialog_ViewBinding(ShowImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageDialog_ViewBinding(final ShowImageDialog target, View source) {
    this.target = target;

    View view;
    target.imgImg = Utils.findRequiredViewAsType(source, R.id.img_img, "field 'imgImg'", ImageView.class);
    // The player field is typed as the library's VideoView, so the view with id vPlayer must be of
    // that class or the type check throws.
    target.player = Utils.findRequiredViewAsType(source, R.id.vPlayer, "field 'player'", VideoView.class);
    // The close view has no field on the dialog, but unbind must reach it, so the binding keeps it
    // in imgCloseView.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'OnClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImg = null;
    target.player = null;

    imgCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    imgCloseView = null;
  }
}
