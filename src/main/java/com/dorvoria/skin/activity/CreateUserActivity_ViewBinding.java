/*
 * Binds CreateUserActivity's views by id into the activity's fields and routes clicks on the
 * birthday row, the avatar and the done button to target.OnClick through one
 * DebouncingOnClickListener. The one-argument constructor binds against the window's decor view.
 * unbind nulls every bound field, removes the three listeners and drops the target; it may run
 * only once, and a second call throws IllegalStateException.
 */
package com.dorvoria.skin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.skin.R;

public class CreateUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private CreateUserActivity target;
    /**
     * The three click views are kept so unbind can remove the listeners set on them.
     */
    private View birthdayView;
    private View avatarView;
    private View doneView;

    public CreateUserActivity_ViewBinding(CreateUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateUserActivity_ViewBinding(final CreateUserActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the string names the field in that error.
        target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        // The avatar is looked up once and serves both as the ivAvatar field and as a click
        // source.
        View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'OnClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CustomImageView.class);
        avatarView = view;
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        birthdayView = Utils.findRequiredView(source, R.id.rl_birthday, "method 'OnClick'");
        doneView = Utils.findRequiredView(source, R.id.ctv_done, "method 'OnClick'");
        // One listener is shared by all three views; it passes the tapped view on, so OnClick can
        // tell them apart by id, and it drops a click that arrives while an earlier one is still
        // being handled.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        };
        birthdayView.setOnClickListener(listener);
        avatarView.setOnClickListener(listener);
        doneView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        CreateUserActivity target = this.target;
        // Guards against a second unbind; the target is copied to a local first so its fields can
        // still be cleared after the reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.hbvHead = null;
        target.tvSubTitle = null;
        target.ivAvatar = null;
        target.tvBirthday = null;
        target.etName = null;
        target.rgSex = null;
        target.etPhone = null;
        target.etRemark = null;
        target.tvType = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // lead back to the target through the listener.
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
