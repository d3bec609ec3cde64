/*
 * Shows payment account details for an order. It reads an OrderPayResponse from the "data" extra,
 * fills in the amount with two decimals and a currency suffix, and lets the user copy the account
 * name, payment account and payment code shown in the layout to the clipboard. No presenter is
 * used, and the back control in the title bar simply finishes the screen.
 */
package com.dorvoria.solbenix.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.OrderPayResponse;

public class UnionPayActivity extends XActivity implements HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_rechargeAmount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_accountName)
    TextView tvAccountName;
    @BindView(R.id.tv_paymentAccount)
    TextView tvPaymentAccount;
    @BindView(R.id.tv_paymentCode)
    TextView tvPaymentCode;

    /**
     * Null when the "data" extra is absent; only its amount is read.
     */
    private OrderPayResponse payEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_pay;
    }

    @Override
    public void initImmersionBar() {
        // The title bar is handed to ImmersionBar so it is laid out beneath the status bar, which
        // is given dark icons.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        payEntity = (OrderPayResponse) getIntent().getSerializableExtra("data");
        initView();
    }

    /**
     * The click listener is set before the null check so the back control works even without
     * payment data; in that case the amount view keeps its layout text.
     */
    private void initView() {
        titleBar.setOnViewClick(this);
        if (payEntity == null) {
            return;
        }
        String amount = StringUtils.formatTwoNoTag(payEntity.getAmount());
        tvRechargeAmount.setText(amount + "元");
    }

    /**
     * Returning null means there is no presenter, and nothing here calls getP().
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void rightClick(View v) {

    }

    @Override
    public void rightLeftClick(View v) {

    }

    @OnClick({R.id.ctv_copy, R.id.ctv_copy2, R.id.ctv_copy3, R.id.tv_rechargeDone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_copy: {
                if (FastClickHelper.isFastClick()) {
                    String content = tvAccountName.getText().toString();
                    copyContent(content);
                }
                break;
            }
            case R.id.ctv_copy2: {
                if (FastClickHelper.isFastClick()) {
                    String content = tvPaymentAccount.getText().toString();
                    copyContent(content);
                }
                break;
            }
            case R.id.ctv_copy3: {
                if (FastClickHelper.isFastClick()) {
                    String content = tvPaymentCode.getText().toString();
                    copyContent(content);
                }
                break;
            }
            case R.id.tv_rechargeDone: {
                break;
            }
            default:
                break;
        }
    }

    /**
     * Empty text is ignored without a toast; otherwise the text goes to the clipboard and a short
     * confirmation toast is shown.
     */
    private void copyContent(String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        KeyboardUtils.copyContentToClipboard(content, Utils.getContext());
        ToastUtils.showShortToast("复制成功");
    }

}
