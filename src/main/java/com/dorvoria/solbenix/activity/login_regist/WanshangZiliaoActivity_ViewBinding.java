/*
 * Binds WanshangZiliaoActivity's profile form by id: title bar, head image, name field, gender
 * radio group with its two buttons, birthday text and the outer layout. The head image, the
 * birthday text and the finish button all send clicks to one onViewClicked(View), which must tell
 * them apart by the view passed in. Each lookup throws if its view is missing or mistyped. unbind
 * may run once; it nulls eight fields and detaches the three listeners held here.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class WanshangZiliaoActivity_ViewBinding implements Unbinder {
  private WanshangZiliaoActivity target;

  private View view_iv_head;
  private View view_tv_shengri;
  private View view_tv_wancheng;

  public WanshangZiliaoActivity_ViewBinding(WanshangZiliaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WanshangZiliaoActivity_ViewBinding(final WanshangZiliaoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    // Looked up once and then cast, so the head image serves both as the ivHead field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view_iv_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    // Same pattern for the birthday text: one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_shengri, "field 'tvShengri' and method 'onViewClicked'");
    target.tvShengri = Utils.castView(view, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    view_tv_shengri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    // The finish button gets no field on the activity; view_tv_wancheng is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_wancheng, "method 'onViewClicked'");
    view_tv_wancheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WanshangZiliaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind fails fast instead of touching already-cleared bindings.
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.evName = null;
    target.radio = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.tvShengri = null;
    target.llAll = null;

    // Listeners are removed through the saved references because target.ivHead and
    // target.tvShengri were just nulled and the finish button never had a field.
    view_iv_head.setOnClickListener(null);
    view_iv_head = null;
    view_tv_shengri.setOnClickListener(null);
    view_tv_shengri = null;
    view_tv_wancheng.setOnClickListener(null);
    view_tv_wancheng = null;
  }
}
