/*
 * Collects a real name and an ID number in a full-width dialog anchored to the bottom, and passes
 * both to an OnDialogListener on submit. ButterKnife binds the two EditTexts and the close and
 * submit clicks in onCreate. initView then applies input filters, fills in any prefilled values
 * and shows the keyboard after a delay. The dialog also watches both fields so it can switch their
 * typeface. Submit checks that neither field is empty and strips spaces from the ID number before
 * calling back; dismiss releases the bindings, leaving the view fields null until onStart binds
 * them again.
 */
package com.dorvoria.baselibs.dialog;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.R2;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.textwatcher.IdCardWatcher;

public class InputRealNameDialog extends AlertDialog implements TextWatcher {

    @BindView(R2.id.et_real_name)
    EditText etRealName;
    @BindView(R2.id.et_id_number)
    EditText etIdNumber;
    /**
     * The Activity itself, kept apart from the ContextWrapper given to the superclass, is used for
     * the isDestroyed check and for showing the keyboard.
     */
    private Activity mActivity;
    /**
     * Optional prefill for the ID number and the name. They are read only in initView, so they
     * must be passed through the constructor before the dialog is first shown.
     */
    private String pid;
    private String name;

    private Unbinder unbinder;
    private OnDialogListener listener;

    public InputRealNameDialog(@NonNull Activity context) {
        super(new ContextWrapper(context), R.style.CommonDialog);
        this.mActivity = context;
    }

    public InputRealNameDialog(@NonNull Activity context, String pid, String name) {
        this(context);
        this.mActivity = context;
        this.pid = pid;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input_realname);
        // Binding must come after setContentView, because the binding looks the views up from the
        // window's decor view; it also wires iv_close and tv_submit to OnClick.
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
        addListener();
    }

    private void initView(){
        // Skips setup when binding left no view or the Activity is already destroyed.
        if (etRealName == null || mActivity.isDestroyed())return;

        // Both fields are capped at 20 characters and pass through EmojiInputFilter. The cap
        // counts every character in the field, spaces included, since spaces are only removed on
        // submit.
        etRealName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),new EmojiInputFilter()});
        etIdNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),new EmojiInputFilter()});
        etIdNumber.addTextChangedListener(new IdCardWatcher(etIdNumber));

        if (!StringUtils.isEmpty(pid)){
            etIdNumber.setText(pid);
        }
        if (!StringUtils.isEmpty(name)){
            etRealName.setText(name);
        }

        // Runs 150 ms later, once the window is up. The field is read again inside because a
        // dismiss in between sets it to null through unbind.
        etRealName.postDelayed((Runnable) () -> {
            KeyboardUtils.showKeyboard(mActivity);
            if (etRealName != null){
                etRealName.requestFocus();
            }
        }, 150);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Showing again after a dismiss binds the views and click handlers once more.
        if (etRealName == null && unbinder != null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    private void addListener() {
        // The same watcher serves both fields, so an edit in either one re-evaluates the typeface
        // of both.
        etRealName.addTextChangedListener(this);
        etIdNumber.addTextChangedListener(this);
    }

    private void setDialogStyle() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(attributes);
        dialogWindow.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window work with the input method, so the soft
        // keyboard can open for the EditTexts.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @OnClick({R2.id.iv_close, R2.id.tv_submit})
    public void OnClick(View view) {
        // Continues only when FastClickHelper.isFastClick() returns true. This check sits on top
        // of the debouncing listener that the binding already installs.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_close) {
            this.dismiss();
        } else if (view.getId() == R.id.tv_submit) {
            String realName = etRealName.getText().toString();
            String idNumber = etIdNumber.getText().toString();
            if (StringUtils.isEmpty(realName)) {
                ToastUtils.showShortToast("请输入您的真实姓名");
                return;
            }
            if (StringUtils.isEmpty(idNumber)) {
                ToastUtils.showShortToast("请输入您的身份证号");
                return;
            }
            // Only spaces are removed, e.g. "1234 5678 90" is passed on as "1234567890", while the
            // name is passed as typed. With no listener set, the valid input goes nowhere.
            String number = idNumber.replaceAll(" ", "");
            if (listener != null) {
                listener.onSubmit(realName, number);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbind throws IllegalStateException when the bindings were already cleared, as on a
        // second dismiss with no onStart rebind in between; the catch absorbs that.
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
        // Reads both fields rather than s, because one watcher instance is attached to both fields
        // and s is only the one that changed. Non-empty text is shown bold and empty text normal.
        String realName = etRealName.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            etRealName.setTypeface(null,Typeface.NORMAL);
        }else {
            etRealName.setTypeface(null,Typeface.BOLD);
        }
        if (StringUtils.isEmpty(idNumber)){
            etIdNumber.setTypeface(null,Typeface.NORMAL);
        }else {
            etIdNumber.setTypeface(null,Typeface.BOLD);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The listener may be set or replaced at any time before submit, because it is read when the
     * click happens.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {

        void onSubmit(String realName, String idNumber);

    }
}
