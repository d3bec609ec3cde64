/*
 * ButterKnife binding for AddNewAddressActivity. The constructor looks up each view by id from a
 * root view, stores it in the activity's fields, and sends clicks on six views through a
 * debouncing listener to onViewClicked. unbind clears the activity's fields, swaps out the
 * listeners on the saved views and drops its own references, and it may run only once.
 */
package com.dorvoria.solbenix.activity.mine.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private AddNewAddressActivity target;

  /**
   * Clickable views are held here as well, so unbind can detach their listeners after the
   * activity's fields are already cleared.
   */
  private View tvDiquView;
  private View evXxaddressView;
  private View cbMorenView;
  private View tvSaveView;
  private View ctvIdentifyView;
  private View ctvClearView;

  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a HeaderBarView; the quoted string names the
    // field in that error message.
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headBar'", HeaderBarView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvShrSm = Utils.findRequiredViewAsType(source, R.id.tv_shr_sm, "field 'tvShrSm'", TextView.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvPhoneSm = Utils.findRequiredViewAsType(source, R.id.tv_phone_sm, "field 'tvPhoneSm'", TextView.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvDiquSm = Utils.findRequiredViewAsType(source, R.id.tv_diqu_sm, "field 'tvDiquSm'", TextView.class);
    // Looked up once as a plain View because it serves both as the tvDiqu field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_diqu, "field 'tvDiqu' and method 'onViewClicked'");
    target.tvDiqu = Utils.castView(view, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    tvDiquView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks across all views bound this way, so
    // a double tap on save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tvLine4'", TextView.class);
    target.tvXxaddressSm = Utils.findRequiredViewAsType(source, R.id.tv_xxaddress_sm, "field 'tvXxaddressSm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ev_xxaddress, "field 'evXxaddress' and method 'onViewClicked'");
    target.evXxaddress = Utils.castView(view, R.id.ev_xxaddress, "field 'evXxaddress'", EditText.class);
    evXxaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCopyAddress = Utils.findRequiredViewAsType(source, R.id.et_copyAddress, "field 'etCopyAddress'", EditText.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, R.id.tv_line5, "field 'tvLine5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_moren, "field 'cbMoren' and method 'onViewClicked'");
    target.cbMoren = Utils.castView(view, R.id.cb_moren, "field 'cbMoren'", CheckBox.class);
    cbMorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tvMoren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives this view; it is only a click source, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.ctv_identify, "method 'onViewClicked'");
    ctvIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_clear, "method 'onViewClicked'");
    ctvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields are nulled, so any later unbind fails at the null
    // check.
    AddNewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.tvLine1 = null;
    target.tvShrSm = null;
    target.evName = null;
    target.tvLine2 = null;
    target.tvPhoneSm = null;
    target.evPhone = null;
    target.tvLine3 = null;
    target.tvDiquSm = null;
    target.tvDiqu = null;
    target.tvLine4 = null;
    target.tvXxaddressSm = null;
    target.evXxaddress = null;
    target.etCopyAddress = null;
    target.tvLine5 = null;
    target.cbMoren = null;
    target.tvMoren = null;
    target.tvSave = null;

    // Each saved view gets the listener returned by getDotOnclickListener(null) in place of the
    // debouncing one, and the reference is then dropped so the binding no longer retains the view.
    tvDiquView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvDiquView = null;
    evXxaddressView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    evXxaddressView = null;
    cbMorenView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    cbMorenView = null;
    tvSaveView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvSaveView = null;
    ctvIdentifyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ctvIdentifyView = null;
    ctvClearView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ctvClearView = null;
  }
}
