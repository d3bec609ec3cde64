/*
 * Binds the back button, radio group and search field of a TestRecordsActivity into its fields and
 * nulls them on unbind. By default the views are looked up under the window's decor view. Unbind
 * works once and throws if called again.
 */
package com.dorvoria.skin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.skin.R;

public class TestRecordsActivity_ViewBinding implements Unbinder {
    private TestRecordsActivity target;

    public TestRecordsActivity_ViewBinding(TestRecordsActivity target) {
        // Uses the decor view as root, so this must run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public TestRecordsActivity_ViewBinding(TestRecordsActivity target, View source) {
        this.target = target;
        // Throws if the id is absent or not an ImageView, naming the field in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        TestRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind hits the check above and throws.
        this.target = null;
        target.ivBack = null;
        target.radioGroup = null;
        target.etSearch = null;
    }
}
