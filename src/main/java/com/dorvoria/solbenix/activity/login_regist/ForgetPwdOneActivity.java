/*
 * First step of password recovery: collects a phone number and forwards it, with an optional
 * title, to ForgetPwdTwoActivity. It has no presenter; newP returns null. The activity is its own
 * TextWatcher, so each edit of the phone field enables the next button once the raw text reaches 5
 * characters. The field's focus also recolours the divider line beneath it.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.AutoSeparateTextWatcher;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ForgetPwdOneActivity extends XActivity implements TextWatcher {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_zhmm)
    TextView tvZhmm;
    @BindView(R.id.ev_phone)
    CustomClearEditText evPhone;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Optional heading text from the "title" intent extra. It replaces the default heading when
     * non-empty and is forwarded to the next step unchanged.
     */
    private String title;
    private String phone;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.loginandregist_forgetpwdone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        evPhone.setKeyboardShow(this);

        // The phone field may show separators while typing. onClick removes spaces before use, so
        // "138 0013 8000" is sent as "13800138000".
        AutoSeparateTextWatcher.bindEditAutoSeparate(evPhone);
        title = getIntent().getStringExtra("title");

        if (!StringUtils.isEmpty(title)){
            tvZhmm.setText(title);
        }

        evPhone.addTextChangedListener(this);

        evPhone.setOnEditListener(new CustomClearEditText.OnEditListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Resources resources = getResources();
                // Divider is dark while the phone field has focus and light otherwise.
                viewLine.setBackgroundColor(hasFocus ? resources.getColor(R.color.color_0A0A0A) : resources.getColor(R.color.color_E6E6E6));
            }

            @Override
            public void onTextChanged(String msg) {

            }
        });

    }

    @OnClick(R.id.tv_login)
    public void onClick() {
        // The text is trimmed and all spaces are removed, so the number passed on holds only the
        // digits and other characters typed.
        phone = evPhone.getText().toString().trim().replace(" ","");

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }

        // The phone value is always added. The title is added only when non-empty, so the next
        // screen falls back to its own heading.
        Intent intent = new Intent(Utils.getContext(), ForgetPwdTwoActivity.class);
        if(!StringUtils.isEmpty(title)){
            intent.putExtra("title",title);
        }
        intent.putExtra("phone",phone);
        startActivity(intent);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the raw text, including any separator spaces, so the button can enable on
            // five characters that shrink below five once spaces are removed.
            tvLogin.setEnabled(s.length() >= 5);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen leaves view, for example when moving on to
        // step two.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so the input-method cleanup still has a live activity.
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
