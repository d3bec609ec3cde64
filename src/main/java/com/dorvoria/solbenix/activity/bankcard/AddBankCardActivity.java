/*
 * Collects what is needed to bind a bank card: holder name, ID number, card number, opening bank,
 * branch, reserved phone and SMS code. Validation, parameter building and both network requests
 * are handed to AddBankCardPresenter through getP(). An optional account passed under the "data"
 * extra sets the mode: with a non-empty Pid_no the name is prefilled and locked, the ID row is
 * hidden, and that Pid_no is sent instead of typed input. The opening bank arrives either as an
 * RxBus event or as a result from SelectBankCardActivity2. The presenter reports back through
 * sendCodeSucceed, confirmBindCardSucceed or showToast, and success sets RESULT_OK before
 * finishing.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.textwatcher.BankCardWatcher;
import com.dorvoria.baselibs.widget.textwatcher.IdCardWatcher;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.entity.BankSimpleEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.presenter.bankcard.AddBankCardPresenter;

import java.util.Map;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends XActivity<AddBankCardPresenter> implements TextWatcher {
    @BindView(R.id.tv_bindHint)
    TextView tvBindHint;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_idNumber)
    RelativeLayout rlIdNumber;
    @BindView(R.id.et_idcard_number)
    EditText etIdCardNum;
    @BindView(R.id.et_bankcard_number)
    EditText etBankcardNum;
    @BindView(R.id.tv_opening_bank)
    TextView tvOpeningBank;
    @BindView(R.id.et_opening_branch)
    EditText etOpeningBranch;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Selected opening bank; written by OnEvent and onActivityResult and passed, possibly null, to
     * the presenter's checks and parameter builders.
     */
    private BankSimpleEntity bankEntity;
    /**
     * Countdown timer for the code button; created in initView, recreated if missing, and
     * cancelled in onDestroy.
     */
    private RxTimer rxTimer;
    /**
     * Request code that onActivityResult matches to accept a bank chosen in
     * SelectBankCardActivity2.
     */
    private static final int SELECT_BANK = 111;
    private MemberAccountEntity accountEntity;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before initView, which branches on it; null when the extra is absent.
        accountEntity = (MemberAccountEntity) getIntent().getSerializableExtra("data");
        // Listeners are attached first, so the setChecked and setText calls in initView already
        // fire the checkbox listener and the bolding in onTextChanged.
        addListener();
        initView();
    }

    private void initView() {
        // Each field gets a maximum length plus an emoji filter; setFilters replaces any filters
        // previously set on the field.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etIdCardNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etBankcardNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23), new EmojiInputFilter()});
        etOpeningBranch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13), new EmojiInputFilter()});
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new EmojiInputFilter()});
        rxTimer = new RxTimer();

        // Known-identity mode: the ID number comes from the account, so the ID row is hidden and
        // its input is ignored in nextRequest.
        if (accountEntity != null && !StringUtils.isEmpty(accountEntity.getPid_no())) {
            etName.setText(accountEntity.getName());
            cbAgree.setChecked(true);
            tvSubmit.setEnabled(true);
            etName.setFocusable(false);
            tvBindHint.setText("请绑定持卡人本人的借记卡");
            rlIdNumber.setVisibility(View.GONE);
        } else {
            tvBindHint.setText("请填写银行预留实名信息");
            rlIdNumber.setVisibility(View.VISIBLE);
            // setChecked(false) on an unchecked box fires no listener, so the submit button is
            // disabled explicitly.
            cbAgree.setChecked(false);
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    private void addListener() {
        etName.addTextChangedListener(this);
        etIdCardNum.addTextChangedListener(this);
        etBankcardNum.addTextChangedListener(this);
        etOpeningBranch.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        // Submit stays enabled exactly while the agreement box is checked; unchecking disables it
        // even when every field is filled.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> tvSubmit.setEnabled(isChecked));
        // These watchers are added after this activity's own watcher on the same fields, so they
        // run after it on each edit.
        etIdCardNum.addTextChangedListener(new IdCardWatcher(etIdCardNum));
        etBankcardNum.addTextChangedListener(new BankCardWatcher(etBankcardNum));
        etPhone.addTextChangedListener(new BankCardWatcher(etPhone));
        // Pairs with the unregister in onDestroy.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(BankSimpleEntity entity) {
        // tvOpeningBank is null once the views are unbound, so an event arriving after that is
        // ignored.
        if (null == entity || null == tvOpeningBank) {
            return;
        }
        this.bankEntity = entity;
        // The bank is stored at once, but the label is set 100 ms later and shown in bold.
        tvOpeningBank.postDelayed(() -> {
            tvOpeningBank.setText(entity.getName());
            tvOpeningBank.setTypeface(null, Typeface.BOLD);
        }, 100);
    }

    @Override
    public AddBankCardPresenter newP() {
        return new AddBankCardPresenter();
    }

    public void sendCodeSucceed(String msg) {
        ToastUtils.showShortToast(msg);
        tvGetCode.setEnabled(false);
        if (rxTimer == null) {
            rxTimer = new RxTimer();
        }
        // On each tick, count 1 re-enables the button with its retry text, and any other count
        // shows count - 1 seconds, so count 61 shows 60 and count 2 shows 1. The null check skips
        // ticks after the views are unbound.
        rxTimer.intervalRange(61, count -> {
            if (tvGetCode == null) {
                return;
            }
            if (count == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText(count - 1 + "秒后重新获取");
            }
        });
    }

    public void confirmBindCardSucceed() {
        showToast("银行卡绑定成功");
        setResult(RESULT_OK);
        finish();
    }

    public void showToast(String msg) {
        // Also re-enables the code button, so a failed code request can be retried at once;
        // confirmBindCardSucceed routes its message through here too.
        tvGetCode.setEnabled(true);
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.rl_opening_bank, R.id.tv_agreement, R.id.tv_get_code, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_opening_bank:
                // Each action runs only when isFastClick() returns true.
                if (FastClickHelper.isFastClick()) {
                    Intent intent1 = new Intent(Utils.getContext(), SelectBankCardActivity2.class);
                    startActivityForResult(intent1, SELECT_BANK);
                }
                break;
            case R.id.tv_agreement:
                if (FastClickHelper.isFastClick()) {
                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                    // Opens the agreement page with external_links set to true.
                    intent.putExtra("url", "https://m.shop.example/static/embedded/cicc_payment_agreement.html");
                    intent.putExtra("external_links", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_get_code:
                if (FastClickHelper.isFastClick()) {
                    // false requests an SMS code; true submits the binding.
                    nextRequest(false);
                }
                break;
            case R.id.tv_submit:
                if (FastClickHelper.isFastClick()) {
                    nextRequest(true);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The changed text s is ignored; every edit re-checks all six fields, making each
        // non-empty one bold and each empty one normal.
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

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * isFinish false requests a code without sending the code field; true confirms the binding
     * including it. Both paths first run getErrorHint, and a non-empty hint is shown and stops the
     * request.
     */
    private void nextRequest(boolean isFinish) {
        String accountName = etName.getText().toString().trim();
        String cardNum;
        // Same condition as initView, so the ID number sent comes from whichever source that mode
        // uses.
        if (accountEntity != null && !StringUtils.isEmpty(accountEntity.getPid_no())) {
            cardNum = getP().deleteSpace(accountEntity.getPid_no());
        } else {
            cardNum = getP().deleteSpace(etIdCardNum.getText().toString());
        }
        // Number fields pass through deleteSpace, while name, branch and code are only trimmed.
        String bankNumber = getP().deleteSpace(etBankcardNum.getText().toString());
        String openingBranch = etOpeningBranch.getText().toString().trim();
        String phone = getP().deleteSpace(etPhone.getText().toString());
        String code = etCode.getText().toString().trim();

        String hint = getP().getErrorHint(isFinish, bankEntity, accountName, cardNum, bankNumber, openingBranch, phone, code);
        if (!StringUtils.isEmpty(hint)) {
            ToastUtils.showShortToast(hint);
            return;
        }
        if (isFinish) {
            Map<String, Object> params = getP().getBindParam(bankEntity, accountName, cardNum, bankNumber, openingBranch, phone, code);
            getP().requestConfirmBind(this, params);
        } else {
            Map<String, Object> params = getP().getAddParam(bankEntity, accountName, cardNum, bankNumber, openingBranch, phone);
            getP().requestAddBankCard(this, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled pick or a result for another request leaves
        // bankEntity untouched.
        if (resultCode == RESULT_OK && data != null && requestCode == SELECT_BANK) {
            // bankEntity is overwritten even when the extra is missing, but the label is updated
            // only for a non-null bank, and without the bold style OnEvent applies.
            BankSimpleEntity entity = bankEntity = (BankSimpleEntity) data.getSerializableExtra("data");
            tvOpeningBank.post(() -> {
                if (entity == null) {
                    return;
                }
                tvOpeningBank.setText(entity.getName());
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the RxBus registration and stops the countdown before the base class teardown.
        RxBus.get().unregister(this);
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
