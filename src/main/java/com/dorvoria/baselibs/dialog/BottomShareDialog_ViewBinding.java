/*
 * Wires BottomShareDialog's views. The constructor finds eight views in the window's decor view
 * and stores them in the dialog's fields. Five of them (image-text, save, wechat, moments and
 * cancel) also get debouncing click listeners that call the dialog's OnClick. unbind nulls every
 * field and detaches those listeners, so the dialog must not touch its views afterwards.
 * BottomShareDialog calls unbind from its dismiss listener, and a second call throws
 * IllegalStateException.
 */
package com.dorvoria.baselibs.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  private View imageTextShareView;

  private View saveView;

  private View wechatView;

  private View momentsView;

  private View cancelView;

  public BottomShareDialog_ViewBinding(BottomShareDialog target) {
    // Works only after setContentView has inflated the layout; a missing required view makes the
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public BottomShareDialog_ViewBinding(final BottomShareDialog target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvShareTo = Utils.findRequiredViewAsType(source, R.id.tv_share_to, "field 'tvShareTo'", TextView.class);
    View view;
    // A single lookup serves both the field and the click binding; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_image_text_share, "field 'tvImageTextShare' and method 'OnClick'");
    target.tvImageTextShare = Utils.castView(view, R.id.tv_image_text_share, "field 'tvImageTextShare'", TextView.class);
    imageTextShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'OnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Stored as a plain View with no click handler; the dialog only toggles its visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'OnClick'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments, "field 'tvMoments' and method 'OnClick'");
    target.tvMoments = Utils.castView(view, R.id.tv_moments, "field 'tvMoments'", TextView.class);
    momentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomShareDialog target = this.target;
    // Guards against a double unbind; the dialog's dismiss listener nulls its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null, which is what the Glide callback's ivPoster
    // null check relies on.
    target.ivPoster = null;
    target.tvShareTo = null;
    target.tvImageTextShare = null;
    target.tvSave = null;
    target.viewLine = null;
    target.tvWechat = null;
    target.tvMoments = null;
    target.tvCancel = null;

    // Listeners are detached before the stored references are dropped.
    imageTextShareView.setOnClickListener(null);
    imageTextShareView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    momentsView.setOnClickListener(null);
    momentsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
