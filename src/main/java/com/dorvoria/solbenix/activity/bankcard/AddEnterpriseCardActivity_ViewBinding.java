/*
 * Connects AddEnterpriseCardActivity's fields to the views found under a source view, and routes
 * clicks on the opening-bank row and the next button to the activity's OnClick. unbind reverses
 * all of it exactly once: it clears the fields, removes both click listeners and drops the target.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class AddEnterpriseCardActivity_ViewBinding implements Unbinder {
    private AddEnterpriseCardActivity target;

    private View view2131297681;
    private View view2131298348;

    public AddEnterpriseCardActivity_ViewBinding(AddEnterpriseCardActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddEnterpriseCardActivity_ViewBinding(final AddEnterpriseCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, and the quoted text names
        // the field in that error.
        target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
        target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'etLegalPerson'", EditText.class);
        target.etBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_bankcard_number, "field 'etBankcardNumber'", EditText.class);
        target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
        target.etOpeningBranch = Utils.findRequiredViewAsType(source, R.id.et_opening_branch, "field 'etOpeningBranch'", EditText.class);
        target.tvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'tvOpeningBank'", TextView.class);

        view2131297681 = Utils.findRequiredView(source, R.id.rl_opening_bank, "method 'OnClick'");
        // DebouncingOnClickListener drops clicks that come too close together before OnClick
        // applies its own FastClickHelper check.
        view2131297681.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view2131298348 = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
        view2131298348.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddEnterpriseCardActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target =null;

        target.etEnterpriseName =null;
        target.etLegalPerson =null;
        target.etBankcardNumber =null;
        target.etAccountName =null;
        target.etOpeningBranch =null;
        target.tvOpeningBank =null;

        // Clearing the listeners stops the views from keeping the activity reachable after
        // unbinding.
        view2131297681.setOnClickListener(null);
        view2131297681 =null;
        view2131298348.setOnClickListener(null);
        view2131298348 =null;
    }
}
