/*
 * Shows a centered dialog with an inviter's nickname plus either the avatar and level icon or the
 * phone number, then reports confirm or cancel to an OnDialogSelectListener. The entity and hide
 * flag come from the constructor and are applied once in initView, after ButterKnife binds the
 * views. Both buttons dismiss the dialog, which releases the bindings, before the listener is
 * called.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;

/**
 * 邀请人信息
 */

public class InviterInfoDialog extends AlertDialog {

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_userAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private InviteUserEntity userEntity;
    /**
     * When true, the phone number is shown and the avatar and level icon are hidden; when false,
     * the reverse.
     */
    private boolean isHide;
    private OnDialogSelectListener listener;
    private Unbinder unbinder;

    public InviterInfoDialog(@NonNull Context context, InviteUserEntity userEntity, boolean isHideInfo) {
        super(context, R.style.CommonDialog);
        this.userEntity = userEntity;
        this.isHide = isHideInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inviter_info);
        setDialogStyle();
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        // With no entity, the views keep their layout defaults.
        if (userEntity == null) return;
        ivLevel.setVisibility(isHide ? View.GONE : View.VISIBLE);
        ivUserAvatar.setVisibility(isHide ? View.GONE : View.VISIBLE);
        tvPhone.setVisibility(isHide ? View.VISIBLE : View.GONE);
        // One try block covers all loading, so an exception at any step, such as a null field or a
        // bad level, skips the remaining steps and only prints the stack trace.
        try {
            ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), userEntity.getInvite_avatar(), ivUserAvatar, R.mipmap.icon_default_circle);

            tvNickName.setText(userEntity.getInvite_user_nickname());
            tvPhone.setText(userEntity.getInvite_user_mobile());

            String level = userEntity.getLevel();
            // The part of the level string after the first underscore is parsed, so "lv_3" gives
            // 3. With no underscore, indexOf returns -1 and the whole string is parsed;
            // non-numeric text throws NumberFormatException, which is caught below.
            int levelValue = Integer.valueOf(level.substring(level.indexOf("_") + 1));
            // Sets the icon drawable's level; which image that shows depends on the drawable
            // resource.
            ivLevel.getDrawable().setLevel(levelValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.ctv_confirm, R.id.ctv_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_confirm:
                // The listener runs after dismiss has unbound the views, so it must not use this
                // dialog's bound fields.
                dismiss();
                if (listener != null) listener.onConfirm();
                break;
            case R.id.ctv_cancel:
                dismiss();
                if (listener != null) listener.onCancel();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Nulling unbinder makes repeated dismiss calls skip unbind, which ButterKnife rejects
        // once the bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    public void setOnDialogSelectListener(OnDialogSelectListener listener) {
        this.listener = listener;
    }
}
