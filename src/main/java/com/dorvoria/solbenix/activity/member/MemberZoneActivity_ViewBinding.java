/*
 * Binds the price caret ImageView into MemberZoneActivity's ivPriceCaret field and clears it again
 * on unbind. The view is looked up from the window's decor view unless a source view is given.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class MemberZoneActivity_ViewBinding implements Unbinder {
    private MemberZoneActivity target;

    public MemberZoneActivity_ViewBinding(MemberZoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberZoneActivity_ViewBinding(MemberZoneActivity target, View source) {
        this.target = target;
        target.ivPriceCaret=Utils.findRequiredViewAsType(source,R.id.iv_price_caret,"field 'ivPriceCaret'",ImageView.class);
    }

    @Override
    public void unbind() {
        MemberZoneActivity target = this.target;
        // A second unbind fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivPriceCaret=null;
    }
}
