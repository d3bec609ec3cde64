/*
 * Adds a personal bank card in two steps: first request a verification code with
 * nextRequest(false), then confirm the binding with that code through nextRequest(true). Each step
 * reads and cleans the field values, validates them through the presenter's getErrorHint, builds a
 * parameter map and calls the presenter; outcomes reach the screen through sendCodeSucceed,
 * confirmBindCardSucceed and showToast. When the passed account already has an ID number, the name
 * is prefilled and locked, the ID row is hidden and the stored number replaces typed input. The
 * opening bank arrives over RxBus into bankEntity, and rxTimer drives the resend countdown; both
 * the bus registration and the timer are released in onDestroy.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.textwatcher.BankCardWatcher;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.entity.BankSimpleEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.presenter.bankcard.AddPersonalCardPresenter;

import java.util.Map;

public class AddPersonalCardActivity extends XActivity<AddPersonalCardPresenter> implements TextWatcher {
    @BindView(R.id.head_bar) HeaderBarView headBar;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.rl_idNumber) RelativeLayout rlIdNumber;
    @BindView(R.id.et_idcard_number) EditText etIdCardNum;
    @BindView(R.id.et_bankcard_number) EditText etBankcardNum;
    @BindView(R.id.et_opening_branch) EditText etOpeningBranch;
    @BindView(R.id.tv_opening_bank) TextView tvOpeningBank;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.tv_get_code) TextView tvGetCode;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    @BindView(R.id.cb_agree) CheckBox cbAgree;
    @BindView(R.id.tv_bindHint) TextView tvBindHint;
    @BindView(R.id.ll_agreement) LinearLayout llAgreement;
    /**
     * May be null. A null account or an empty pid_no means the user must type the ID number.
     */
    private MemberAccountEntity accountEntity;
    /**
     * Null until a bank event arrives; it is passed to validation and to both parameter builders
     * as it is.
     */
    private BankSimpleEntity bankEntity;
    /**
     * Shared by every countdown; it is created in initView and recreated in sendCodeSucceed if
     * missing.
     */
    private RxTimer rxTimer;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.head_bar).statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_card;
    }

    @Override
    public AddPersonalCardPresenter newP() {
        return new AddPersonalCardPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        // The title changes only for a non-empty "name" extra, otherwise the layout's title stays.
        if (!TextUtils.isEmpty(name)) {
            headBar.setTitle(name);
        }
        accountEntity = (MemberAccountEntity) getIntent().getSerializableExtra("data");
        // Listeners come before initView so the prefilled name triggers the bold styling.
        addListener();
        initView();
    }

    private void initView() {
        // Length caps are 20 for the name, 50 for the card, 20 for the branch, 13 for the phone
        // and 6 for the code; the ID field gets no filters.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etBankcardNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new EmojiInputFilter()});
        etOpeningBranch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13), new EmojiInputFilter()});
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new EmojiInputFilter()});
        rxTimer = new RxTimer();
        // Known identity: the agreement box starts ticked, so confirming skips the agreement
        // prompt unless the user unticks it. setFocusable(false) keeps the name from being edited.
        if (accountEntity != null && !StringUtils.isEmpty(accountEntity.getPid_no())) {
            etName.setText(accountEntity.getName());
            cbAgree.setChecked(true);
            etName.setFocusable(false);
            tvBindHint.setText("请绑定持卡人本人的借记卡");
            rlIdNumber.setVisibility(View.GONE);

        } else {
            // Unknown identity: the ID row is shown and the user must tick the agreement
            // themselves before confirming.
            tvBindHint.setText("请填写银行预留实名信息");
            rlIdNumber.setVisibility(View.VISIBLE);
            cbAgree.setChecked(false);
        }
    }

    private void addListener() {
        etName.addTextChangedListener(this);
        etIdCardNum.addTextChangedListener(this);
        etBankcardNum.addTextChangedListener(this);
        etOpeningBranch.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etBankcardNum.addTextChangedListener(new BankCardWatcher(etBankcardNum));
        // The phone field gets the same formatting watcher as the card field, which is why
        // nextRequest strips spaces from both.
        etPhone.addTextChangedListener(new BankCardWatcher(etPhone));
        RxBus.get().register(this);
    }

    /**
     * Same handling as the enterprise screen: null events, or events after the label is unbound,
     * are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(BankSimpleEntity entity){
        if (entity != null && tvOpeningBank != null) {
            bankEntity = entity;
            runOnUiThread(() -> {
                tvOpeningBank.setText(entity.getName());
                tvOpeningBank.setTypeface(null, Typeface.BOLD);
            });
        }

    }

    /**
     * Disables the resend button and starts a countdown. On a tick with aLong 5 the label shows 4
     * seconds left, and on the tick with aLong 1 the button is re-enabled with the retry text.
     */
    public void sendCodeSucceed(String msg) {
        ToastUtils.showShortToast(msg);
        tvGetCode.setEnabled(false);
        if (rxTimer == null) {
            rxTimer= new RxTimer();
        }
        rxTimer.intervalRange(61L, aLong -> {
            // A tick that arrives after the views are unbound does nothing.
            if (tvGetCode == null) {
                return;
            }
            if (aLong == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText(aLong - 1 + "秒后重新获取");
            }
        });
    }

    /**
     * Posts REFRESH_BANK_CARD so listening screens reload their card lists, and sets RESULT_OK for
     * a caller that waits on a result before this screen closes.
     */
    public void confirmBindCardSucceed() {
        showToast("银行卡绑定成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_BANK_CARD));
        setResult(RESULT_OK);
        finish();
    }

    public void showToast(String msg){
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.rl_opening_bank, R.id.tv_get_code, R.id.tv_submit, R.id.tv_e_pay, R.id.tv_agreement})
    public void OnClick(View view) {
        // Unlike the enterprise screen, this uses an early return, so no case runs when
        // isFastClick returns false.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_opening_bank://选择开户银行
                startActivity(new Intent(Utils.getContext(), SelectBankCardActivity.class));
                break;
            case R.id.tv_get_code://获取验证码
                nextRequest(false);
                break;
            case R.id.tv_submit://提交绑定请求
                nextRequest(true);
                break;
            // Both agreement links open WebActivity with a fixed page and external_links set to
            // true.
            case R.id.tv_e_pay:
                Intent ePayIntent = new Intent(context, WebActivity.class);
                ePayIntent.putExtra("url", "https://m.app.example/static/embedded/e_account_tripartite_agreement.html");
                ePayIntent.putExtra("external_links", true);
                startActivity(ePayIntent);
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                intent.putExtra("url", "https://m.app.example/static/embedded/cicc_payment_agreement.html");
                intent.putExtra("external_links", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isEmpty(etName.getText().toString())) {
            etName.setTypeface(null, Typeface.NORMAL);
        } else {
            etName.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etIdCardNum.getText().toString())) {
            etIdCardNum.setTypeface(null, Typeface.NORMAL);
        } else {
            etIdCardNum.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etBankcardNum.getText().toString())) {
            etBankcardNum.setTypeface(null, Typeface.NORMAL);
        } else {
            etBankcardNum.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etOpeningBranch.getText().toString())) {
            etOpeningBranch.setTypeface(null, Typeface.NORMAL);
        } else {
            etOpeningBranch.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setTypeface(null, Typeface.NORMAL);
        } else {
            etPhone.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etCode.getText().toString())) {
            etCode.setTypeface(null, Typeface.NORMAL);
        } else {
            etCode.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * isBind picks the step: false requests a code, true confirms the binding. Both steps share
     * the same collection and validation.
     */
    private void nextRequest(boolean isBind) {
        String name = etName.getText().toString().trim();
        String idCard;
        // The stored ID number takes priority, so in the known-identity case the hidden ID field
        // is ignored.
        if (accountEntity != null && !StringUtils.isEmpty(accountEntity.getPid_no())) {
            idCard = getP().deleteSpace(accountEntity.getPid_no());
        } else {
            idCard = getP().deleteSpace(etIdCardNum.getText().toString());
        }
        // The ID, card and phone values have their spaces removed through deleteSpace, while the
        // name, branch and code are only trimmed.
        String bankCard = getP().deleteSpace(etBankcardNum.getText().toString());
        String bankName = etOpeningBranch.getText().toString().trim();
        String phone = getP().deleteSpace(etPhone.getText().toString());
        String code = etCode.getText().toString().trim();

        String hint = getP().getErrorHint(isBind, bankEntity, name, idCard, bankCard, bankName, phone, code);
        if (!StringUtils.isEmpty(hint)) {
            ToastUtils.showShortToast(hint);
        } else {
            //点击获取验证码
            if (!isBind) {
                // The code step's map omits the code and does not require the agreement box.
                Map<String, Object> param = getP().getAddParam(bankEntity, name, idCard, bankCard, bankName, phone);
                getP().requestAddBankCard(this, param);
            } else {
                //点击确认绑定
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShortToast("请阅读并同意相关协议");
                    return;
                }
                // The confirm step's map adds the verification code to the same fields.
                Map<String, Object> param = getP().getBindParam(bankEntity, name, idCard, bankCard, bankName, phone, code);
                getP().requestConfirmBind(this, param);
            }
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        // Cancels the countdown so no more ticks run after the screen is destroyed.
        if (rxTimer != null) rxTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, including when the bank picker or an agreement page covers this
        // screen, not only when it closes.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ENTERPRISE));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
