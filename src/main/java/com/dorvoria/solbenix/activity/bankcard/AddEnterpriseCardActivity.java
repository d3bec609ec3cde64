/*
 * Collects an enterprise bank card's details (enterprise name, legal person, card number, account
 * name, opening branch) plus an opening bank picked on another screen, and submits them through
 * AddEnterpriseCardPresenter. initData reads the existing card and the member account from the
 * intent, wires the text watchers and the RxBus registration, and then prefills the form. The
 * chosen bank arrives as a BankSimpleEntity bus event and is held in selectedBank until the next
 * button validates everything. Results come back through bindCardSucceed or showErrorView. The bus
 * registration made in addListener is undone in onDestroy.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.textwatcher.BankCardWatcher;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.BankCardEntity;
import com.dorvoria.solbenix.entity.BankSimpleEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.presenter.bankcard.AddEnterpriseCardPresenter;

/**
 * The activity is its own TextWatcher, so one onTextChanged serves all five edit fields.
 */
public class AddEnterpriseCardActivity extends XActivity<AddEnterpriseCardPresenter> implements TextWatcher {

    @BindView(R.id.et_enterprise_name) EditText etEnterpriseName;
    @BindView(R.id.et_legal_person) EditText etLegalPerson;
    @BindView(R.id.et_bankcard_number) EditText etBankcardNumber;
    @BindView(R.id.et_account_name) EditText etAccountName;
    @BindView(R.id.et_opening_branch) EditText etOpeningBranch;
    @BindView(R.id.tv_opening_bank) TextView tvOpeningBank;
    /**
     * Stays null until an OnEvent arrives; it is passed to getErrorHint as it is, null or not.
     */
    private BankSimpleEntity selectedBank;
    /**
     * Set in initView and handed unchanged to requestBindEnterpriseCard on submit.
     */
    private MemberAccountEntity accountEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card;
    }

    @Override
    public AddEnterpriseCardPresenter newP() {
        return new AddEnterpriseCardPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "name" extra carries an existing card to prefill and may be absent; "data" carries
        // the member account.
        BankCardEntity cardEntity = (BankCardEntity) getIntent().getSerializableExtra("name");
        MemberAccountEntity entity = (MemberAccountEntity) getIntent().getSerializableExtra("data");
        // Watchers are attached before initView fills the fields, so those setText calls fire
        // onTextChanged and prefilled fields show in bold at once.
        addListener();
        initView(cardEntity, entity);
    }

    private void initView(BankCardEntity bankCardEntity, MemberAccountEntity accountEntity) {
        this.accountEntity = accountEntity;
        // When the account already has an enterprise name, three fields are filled from it and
        // locked; the account name reuses the enterprise name rather than the person's name.
        if (!StringUtils.isEmpty(accountEntity.getEnterprise_name())) {
            etEnterpriseName.setText(accountEntity.getEnterprise_name());
            etLegalPerson.setText(accountEntity.getName());
            etAccountName.setText(accountEntity.getEnterprise_name());
            etEnterpriseName.setEnabled(false);
            etLegalPerson.setEnabled(false);
            etAccountName.setEnabled(false);
        }
        // With no card extra, the card number and branch fields stay empty for the user to fill.
        if (bankCardEntity != null) {
            etBankcardNumber.setText(bankCardEntity.getBank_account_no());
            etOpeningBranch.setText(bankCardEntity.getBank_branch_name());
        }
        // setFilters replaces any filters from the layout, and because these are set after the
        // prefill they act on later edits.
        etEnterpriseName.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etLegalPerson.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etAccountName.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etOpeningBranch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // The 50-character cap counts every character the field holds, including spaces that are
        // stripped only at submit.
        etBankcardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new EmojiInputFilter()});
    }

    private void addListener() {
        etEnterpriseName.addTextChangedListener(this);
        etLegalPerson.addTextChangedListener(this);
        etBankcardNumber.addTextChangedListener(this);
        etOpeningBranch.addTextChangedListener(this);
        etAccountName.addTextChangedListener(this);
        // A second watcher on the card field runs alongside the activity's own on each change.
        etBankcardNumber.addTextChangedListener(new BankCardWatcher(etBankcardNumber));
        // Needed for OnEvent to receive bank choices; it must stay paired with the unregister in
        // onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isEmpty(etEnterpriseName.getText().toString())) {
            etEnterpriseName.setTypeface(null, Typeface.NORMAL);
        } else {
            etEnterpriseName.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etLegalPerson.getText().toString())) {
            etLegalPerson.setTypeface(null, Typeface.NORMAL);
        } else {
            etLegalPerson.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etBankcardNumber.getText().toString())) {
            etBankcardNumber.setTypeface(null, Typeface.NORMAL);
        } else {
            etBankcardNumber.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etOpeningBranch.getText().toString())) {
            etOpeningBranch.setTypeface(null, Typeface.NORMAL);
        } else {
            etOpeningBranch.setTypeface(null, Typeface.BOLD);
        }
        if (StringUtils.isEmpty(etAccountName.getText().toString())) {
            etAccountName.setTypeface(null, Typeface.NORMAL);
        } else {
            etAccountName.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Handles any BankSimpleEntity posted while this screen is registered. A null event, or a
     * label already cleared by unbinding, leaves selectedBank untouched.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(BankSimpleEntity entity){
        if (entity != null && tvOpeningBank != null) {
            selectedBank = entity;
            runOnUiThread(() -> {
                tvOpeningBank.setText(entity.getName());
                tvOpeningBank.setTypeface(null, Typeface.BOLD);
            });
        }
    }

    /**
     * Success path: passes the card number as typed, with its spaces, under "data" to
     * RemittanceVerifyActivity, then finishes so that Back does not return to this form.
     */
    public void bindCardSucceed() {
        String number = etBankcardNumber.getText().toString();
        Intent intent = new Intent(Utils.getContext(), RemittanceVerifyActivity.class);
        intent.putExtra("data", number);
        startActivity(intent);
        finish();
    }

    /**
     * Failure path: shows the message as a short toast and leaves the form as it is.
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.rl_opening_bank, R.id.tv_next})
    public void OnClick(View view) {
        // A click is handled only when isFastClick returns true, and this sits on top of the
        // debouncing in the view binding.
        if (FastClickHelper.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_opening_bank://选择开户银行
                    startActivity(new Intent(Utils.getContext(), SelectBankCardActivity.class));
                    break;
                case R.id.tv_next://下一步
                    String enterpriseName = etEnterpriseName.getText().toString();
                    String legalPerson = etLegalPerson.getText().toString();
                    String bankcardNumber = etBankcardNumber.getText().toString();
                    String openingBranch = etOpeningBranch.getText().toString();
                    String accountName = etAccountName.getText().toString();
                    // An empty hint means every value passed. Otherwise the hint is shown and
                    // nothing is sent.
                    String hint = getP().getErrorHint(selectedBank, enterpriseName, legalPerson, bankcardNumber, accountName, openingBranch);
                    if (!StringUtils.isEmpty(hint)) {
                        ToastUtils.showShortToast(hint);
                    } else {
                        // Only the card number is stripped of spaces, so "1234 5678 9012" is sent
                        // as "123456789012". The account name and branch go untrimmed.
                        String removeNumber = bankcardNumber.replace(" ", "");
                        getP().requestBindEnterpriseCard(accountEntity, selectedBank, removeNumber, accountName, openingBranch);
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Unregisters before super so no bus event reaches the activity while it is torn down.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

}
