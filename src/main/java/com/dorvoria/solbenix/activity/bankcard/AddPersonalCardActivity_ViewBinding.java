/*
 * Wires the add-personal-card screen's views into the activity's fields by resource id, and routes
 * clicks on five views to the activity's single OnClick handler. The two-argument constructor
 * looks up each required view under a root view and casts it to the type of its field. The
 * one-argument constructor passes the window's decor view as that root. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind clears the
 * activity's view fields and these references, and calling it a second time throws
 * IllegalStateException.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class AddPersonalCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, and unbind checks for that.
   */
  private AddPersonalCardActivity target;

  /**
   * Only views that carry a click listener are kept here, so unbind can remove the listener later.
   */
  private View tvGetCodeView;

  private View tvSubmitView;

  private View rlOpeningBankView;

  private View tvAgreementView;

  private View tvEPayView;

  public AddPersonalCardActivity_ViewBinding(AddPersonalCardActivity target) {
    // The decor view is the root of the whole window, so any id in the inflated layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public AddPersonalCardActivity_ViewBinding(final AddPersonalCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted description names the field in that error.
    target.tvBindHint = Utils.findRequiredViewAsType(source, R.id.tv_bindHint, "field 'tvBindHint'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlIdNumber = Utils.findRequiredViewAsType(source, R.id.rl_idNumber, "field 'rlIdNumber'", RelativeLayout.class);
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_number, "field 'etIdCardNum'", EditText.class);
    target.etBankcardNum = Utils.findRequiredViewAsType(source, R.id.et_bankcard_number, "field 'etBankcardNum'", EditText.class);
    target.tvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'tvOpeningBank'", TextView.class);
    target.etOpeningBranch = Utils.findRequiredViewAsType(source, R.id.et_opening_branch, "field 'etOpeningBranch'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast, which
    // gives the field and the listener the same instance.
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores a click that arrives right after another one, then forwards
    // the clicked view to OnClick, which has to tell the five sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.headBar = Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", HeaderBarView.class);
    // rl_opening_bank has no field on the activity; only its listener is bound, so this local
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_opening_bank, "method 'OnClick'");
    rlOpeningBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_pay, "method 'OnClick'");
    tvEPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPersonalCardActivity target = this.target;
    // Guards against a second unbind; without it the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the bound window.
    target.tvBindHint = null;
    target.etName = null;
    target.rlIdNumber = null;
    target.etIdCardNum = null;
    target.etBankcardNum = null;
    target.tvOpeningBank = null;
    target.etOpeningBranch = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.cbAgree = null;
    target.llAgreement = null;
    target.tvSubmit = null;
    target.headBar = null;

    // Removing the listener cuts the link from the view to the anonymous listener, which captured
    // target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlOpeningBankView.setOnClickListener(null);
    rlOpeningBankView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvEPayView.setOnClickListener(null);
    tvEPayView = null;
  }
}
