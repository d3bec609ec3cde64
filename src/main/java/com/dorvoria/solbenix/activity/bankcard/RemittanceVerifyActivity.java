/*
 * Confirms a card by asking for the amount of a remittance to it. The card number arrives as the
 * "data" string extra and is shown masked in the hint. The activity watches the amount field and
 * enables submit only for a non-zero number. Submit converts the amount to whole cents and passes
 * it to the presenter with the card number. Success posts REFRESH_BANK_CARD and closes the screen;
 * an error shows a toast and, for code 40, also refreshes and closes.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.HideDataUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.bankcard.RemittanceVerifyPresenter;

import java.util.Map;

public class RemittanceVerifyActivity extends XActivity<RemittanceVerifyPresenter>
        implements TextWatcher {
    @BindView(R.id.tv_remittance_hint)
    TextView tvRemittanceHint;
    @BindView(R.id.et_payment_amount)
    EditText etPaymentAmount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The full, unmasked card number; it is sent with the amount in the request parameters.
     */
    private String bankCardNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcard_confirm;
    }

    @Override
    public RemittanceVerifyPresenter newP() {
        return new RemittanceVerifyPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bankCardNo = getIntent().getStringExtra("data");
        addListener();
    }

    private void addListener() {
        String hiddenCardNo = HideDataUtils.hideCardNo(bankCardNo);
        tvRemittanceHint.setText(getString(R.string.string_remittance_verify_text,hiddenCardNo));
        // The activity itself acts as the watcher, so onTextChanged below controls the submit
        // button.
        etPaymentAmount.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_submit)
    public void OnClick(View v) {
        String amount = etPaymentAmount.getText().toString();
        // Empty input shows a toast and sends no request.
        if (StringUtils.isEmpty(amount)) {
            ToastUtils.showShortToast("请输入收款金额");
            return;
        }
        double inputAmount = Double.valueOf(amount).doubleValue();
        // The amount is sent as whole cents, so for example "12.34" becomes 1234.
        int cents = (int) ArithUtils.mul(inputAmount, 100);
        Map<String, Object> paramMap = getP().getParamMap(bankCardNo, cents);
        getP().requestRemittanceVerify(paramMap);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The length check comes first, so an empty string is never parsed. "0" and "0.00"
            // disable submit and "0.01" enables it.
            if (s.length() == 0 || Double.valueOf(s.toString()).doubleValue() == 0) {
                tvSubmit.setEnabled(false);
            }else{
                tvSubmit.setEnabled(true);
            }
        } catch (NumberFormatException e) {
            // partial input such as "." is not a number yet
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Posting the refresh lets the card list reload before this screen closes.
     */
    public void remittanceVerifySucceed() {
        ToastUtils.showShortToast("银行卡绑定成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_BANK_CARD));
        finish();
    }

    public void showErrorView(int code, String errorMsg) {
        // Code 40 also ends this screen and refreshes the list; the message is shown as a toast in
        // every case, including after finish.
        if (code == 40) {
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_BANK_CARD));
            finish();
        }
        ToastUtils.showShortToast(errorMsg);

    }
}
