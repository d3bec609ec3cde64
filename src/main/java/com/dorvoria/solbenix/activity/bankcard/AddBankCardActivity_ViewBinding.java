/*
 * Connects an AddBankCardActivity to its layout. The constructor fills thirteen view fields by
 * resource id and attaches debounced click listeners to four views. Each of those listeners calls
 * the activity's OnClick(View), where a switch on the id picks the action. Views holding listeners
 * are also stored here so unbind can detach them, and unbind then clears every bound field and may
 * run only once. The fields are null before this constructor runs and after unbind, which is why
 * the activity's event and timer callbacks test them for null.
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

import com.dorvoria.solbenix.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind sets it to null, so a repeated unbind throws.
     */
    private AddBankCardActivity target;

    /**
     * Kept solely for unbind; the opening-bank row and the agreement link have no activity field.
     */
    private View tvGetCodeClickView;
    private View tvSubmitClickView;
    private View rlOpeningBankClickView;
    private View tvAgreementClickView;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.tvBindHint = Utils.findRequiredViewAsType(source, R.id.tv_bindHint, "field 'tvBindHint'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rlIdNumber = Utils.findRequiredViewAsType(source, R.id.rl_idNumber, "field 'rlIdNumber'", RelativeLayout.class);
        target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_number, "field 'etIdCardNum'", EditText.class);
        target.etBankcardNum = Utils.findRequiredViewAsType(source, R.id.et_bankcard_number, "field 'etBankcardNum'", EditText.class);
        target.tvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'tvOpeningBank'", TextView.class);
        target.etOpeningBranch = Utils.findRequiredViewAsType(source, R.id.et_opening_branch, "field 'etOpeningBranch'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // tvGetCode is both a field and a click source, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeClickView = view;
        // Debounced listener forwarding to OnClick, where the activity also applies its own
        // isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
        target.tvSubmit = Utils.castView(view1, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // Bound only for clicks, so this reference exists only in rlOpeningBankClickView.
        View view2 = Utils.findRequiredView(source, R.id.rl_opening_bank, "method 'OnClick'");
        rlOpeningBankClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
        tvAgreementClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Detaching each listener drops the anonymous class, and the activity it captured, from
        // the view.
        tvGetCodeClickView.setOnClickListener(null);
        tvGetCodeClickView = null;
        tvSubmitClickView.setOnClickListener(null);
        tvSubmitClickView = null;
        rlOpeningBankClickView.setOnClickListener(null);
        rlOpeningBankClickView = null;
        tvAgreementClickView.setOnClickListener(null);
        tvAgreementClickView = null;
    }
}
