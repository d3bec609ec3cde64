/*
 * Recharge screen that shows a bank account and a URL that the user can copy. initData asks the
 * presenter for the bank info. responseEnterpriseBankInfo fills the icon, the "name(account)"
 * label and the URL, and showErrorView only toasts the message. The header's left button finishes
 * the screen; its other buttons do nothing.
 */
package com.dorvoria.solbenix.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.EnterpriseBankInfo;
import com.dorvoria.solbenix.presenter.member.MemberBalanceRechargePresenter;

/**
 * @Description 余额充值
 */
public class MemberBalanceRechargeActivity extends XActivity<MemberBalanceRechargePresenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.img_bank_icon)
    ImageView imgBankIcon;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_url)
    TextView tvUrl;

    @Override
    public int getLayoutId() {
        return R.layout.member_balance_recharge_activity;
    }

    @Override
    public MemberBalanceRechargePresenter newP() {
        return new MemberBalanceRechargePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getEnterpriseBankInfo();
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    public void responseEnterpriseBankInfo(EnterpriseBankInfo enterpriseBankInfo) {
        // A null response leaves the views as the layout defines them.
        if (enterpriseBankInfo == null) {
            return;
        }

        imgBankIcon.setImageResource(R.drawable.logo_bank_level2);
        // The image is set first so a drawable exists; its level is then set to the bank code,
        // which selects the variant for that level.
        imgBankIcon.getDrawable().setLevel(enterpriseBankInfo.getBank_code());//根据银行卡的leve
        tvBankName.setText(enterpriseBankInfo.getBank_name()+"("+enterpriseBankInfo.getBank_account()+")");
        tvUrl.setText(enterpriseBankInfo.getUrl());
    }

    @OnClick(R.id.ll_copy)
    public void onViewClicked(View view) {
        // The copy runs only when isFastClick() returns true; otherwise the tap is dropped.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_copy) {
            // Copies whatever URL text is currently displayed, so before the response arrives it
            // copies the layout's initial text.
            KeyboardUtils.copyContentToClipboard(tvUrl.getText().toString(),context);
            ToastUtils.showShortToast("复制成功");
        }
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
