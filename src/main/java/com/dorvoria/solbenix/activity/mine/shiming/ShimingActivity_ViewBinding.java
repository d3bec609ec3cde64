/*
 * Binds ShimingActivity's annotated view fields and click handler. The constructor looks up each
 * view by id under the given root, stores it on the activity and routes clicks on save and clear
 * to onViewClicked, while unbind undoes all of it. The two view7f fields keep the clickable views
 * so unbind can detach their listeners after the activity's own fields are nulled.
 */
package com.dorvoria.solbenix.activity.mine.shiming;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ShimingActivity_ViewBinding implements Unbinder {
  private ShimingActivity target;

  private View view7f0805d9;

  private View view7f080201;

  public ShimingActivity_ViewBinding(ShimingActivity target) {
    // Without an explicit root, the activity's decor view is searched, so the content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShimingActivity_ViewBinding(final ShimingActivity target, View source) {
    this.target = target;

    View view;
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.evShenfz = Utils.findRequiredViewAsType(source, R.id.ev_shenfz, "field 'evShenfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0805d9 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f080201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShimingActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.evName = null;
    target.evShenfz = null;
    target.tvSave = null;
    target.ivClear = null;

    view7f0805d9.setOnClickListener(null);
    view7f0805d9 = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
  }
}
