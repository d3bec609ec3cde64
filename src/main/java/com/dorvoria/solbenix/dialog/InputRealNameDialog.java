/*
 * Bottom dialog that collects a real name and an ID number. onCreate inflates the layout, binds
 * the views, styles the window, adds input filters and text watchers, and shows the keyboard after
 * a short delay. Submit checks that both fields are non-empty, strips spaces from the ID, and
 * passes both values to OnDialogListener without closing the dialog. dismiss unbinds the views,
 * and onStart binds them again when they were cleared, so the same instance can be shown more than
 * once.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.textwatcher.IdCardWatcher;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.StringUtils;

public class InputRealNameDialog extends AlertDialog implements TextWatcher {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;

    private Activity mActivity;
    private Unbinder unbinder;
    private OnDialogListener listener;

    public InputRealNameDialog(Activity context) {
        super(new ContextWrapper(context), R.style.CommonDialog);
        // The activity is kept for the destroyed check and for showing the keyboard.
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_realname);
        unbinder = ButterKnife.bind(this);

        setDialogStyle();
        initView();
    }

    private void initView() {
        // Skips all setup if binding found no view or the activity is already gone.
        if (etRealName == null || mActivity.isDestroyed()) return;
        // Each field is capped at 20 characters, and emoji input is filtered out.
        etRealName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etIdNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etIdNumber.addTextChangedListener(new IdCardWatcher(etIdNumber));
        // The keyboard opens 150 ms later; the field is checked again because dismiss may have
        // cleared it during the delay.
        etRealName.postDelayed(() -> {
            KeyboardUtils.showKeyboard(mActivity);
            if (etRealName != null) {
                etRealName.requestFocus();
            }
        },150);

        // The dialog itself is registered on both fields, so a change in either one updates both
        // typefaces.
        etRealName.addTextChangedListener(this);
        etIdNumber.addTextChangedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Showing again after a dismiss binds the views and click handlers once more.
        if (etRealName == null && unbinder != null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    private void setDialogStyle() {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //这个是根据实际contentview的高度来的
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the text fields use the soft keyboard inside this
        // AlertDialog window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // Submit continues only when FastClickHelper.isFastClick returns true.
                if (!FastClickHelper.isFastClick()) return;
                String realName = etRealName.getText().toString();
                String idNumber = etIdNumber.getText().toString();

                // The name is checked first, so one tap shows at most one prompt.
                if (StringUtils.isEmpty(realName)) {
                    ToastUtils.showShortToast("请输入您的真实姓名");
                    return;
                }
                if (StringUtils.isEmpty(idNumber)) {
                    ToastUtils.showShortToast("请输入您的身份证号");
                    return;
                }
                // Only spaces are removed, and only from the ID: "1234 5678" becomes "12345678",
                // while the name is passed as typed.
                idNumber = idNumber.replaceAll(" ", "");
                if (listener != null) {
                    listener.onSubmit(realName, idNumber);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs before unbinding. A second dismiss without a rebind makes unbind
        // throw, which is caught and printed here.
        super.dismiss();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The font is bold when the field has text and normal when it is empty, and both fields
        // are recomputed on every change.
        if (StringUtils.isEmpty(etRealName.getText().toString())) {
            // 设置此文本框的字体风格
            etRealName.setTypeface(null, Typeface.NORMAL);
        } else {
            // 设置此文本框的字体风格
            etRealName.setTypeface(null, Typeface.BOLD);
        }

        if (StringUtils.isEmpty(etIdNumber.getText().toString())) {
            // 设置此文本框的字体风格
            etIdNumber.setTypeface(null, Typeface.NORMAL);
        } else {
            // 设置此文本框的字体风格
            etIdNumber.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the validated name and the space-free ID number.
     */
    public interface OnDialogListener {
        void onSubmit(String realName, String idNumber);
    }
}
