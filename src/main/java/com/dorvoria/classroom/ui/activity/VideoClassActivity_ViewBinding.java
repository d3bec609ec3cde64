/*
 * Connects VideoClassActivity's view fields to views found by id, either under the window's decor
 * view or under a given root, and sends clicks on the product card to the activity's OnClick.
 * Every lookup is required, so a missing id or a view of the wrong type fails with an exception
 * while binding. unbind undoes the work once: it clears the fields and the card's click listener,
 * and a second call throws.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;

public class VideoClassActivity_ViewBinding implements Unbinder {
  private VideoClassActivity target;

  /**
   * Kept so unbind can detach the click listener from the card.
   */
  private View clProductView;

  public VideoClassActivity_ViewBinding(VideoClassActivity target) {
    // With no root given, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VideoClassActivity_ViewBinding(final VideoClassActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    // The card is found once as a plain View, serving both the field and the click, and then cast
    // for the typed field.
    view = Utils.findRequiredView(source, R.id.cl_product, "field 'clProduct' and method 'OnClick'");
    target.clProduct = Utils.castView(view, R.id.cl_product, "field 'clProduct'", ConstraintLayout.class);
    clProductView = view;
    // The debouncing listener collapses rapid repeat taps on the card into a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_productCover, "field 'ivProductCover'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_productTitle, "field 'tvProductTitle'", TextView.class);
    target.tvProductDescribe = Utils.findRequiredViewAsType(source, R.id.tv_productDescribe, "field 'tvProductDescribe'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tvProductPrice'", TextView.class);
    target.tvProductOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_productOldPrice, "field 'tvProductOldPrice'", TextView.class);
    target.tvClassContent = Utils.findRequiredViewAsType(source, R.id.tv_classContent, "field 'tvClassContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoClassActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.hbvHead = null;
    target.statusView = null;
    target.clProduct = null;
    target.ivProductCover = null;
    target.tvProductTitle = null;
    target.tvProductDescribe = null;
    target.tvProductPrice = null;
    target.tvProductOldPrice = null;
    target.tvClassContent = null;

    // Clearing the listener drops the card's reference back to the activity.
    clProductView.setOnClickListener(null);
    clProductView = null;
  }
}
