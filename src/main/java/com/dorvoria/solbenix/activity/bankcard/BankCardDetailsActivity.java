/*
 * Shows one bound bank card, passed in the intent as "data", and lets the user unbind it after
 * confirming. initData reads the entity, picks the bank icon and watermark by bank code through
 * the presenter, and shows the bank name and the masked account number. Tapping unbind opens a
 * two-button dialog, and confirming sends the full account number to the presenter's unbind
 * request. unbindCardSucceed and showErrorView are the two outcomes shown to the user. On success
 * a REFRESH_BANK_CARD event is posted so the card list reloads, and then this screen closes.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.HideDataUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.BankInfoEntity;
import com.dorvoria.solbenix.presenter.bankcard.BankCardDetailsPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

public class BankCardDetailsActivity extends XActivity<BankCardDetailsPresenter>{

    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.iv_watermark)
    ImageView ivWatermark;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    /**
     * Null when the intent has no "data" extra; in that case initData stops early and taps on
     * unbind do nothing.
     */
    private BankInfoEntity bankEntity;


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar)
                .statusBarDarkFont(true,0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_details;
    }

    @Override
    public BankCardDetailsPresenter newP() {
        return new BankCardDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bankEntity = (BankInfoEntity) getIntent().getSerializableExtra("data");
        if (bankEntity == null)
            return;
        // For a code the presenter recognises, the bank code is set as the level of the layout's
        // drawables; otherwise fixed default images replace them first.
        if (getP().exists(bankEntity.getBankCode())){
            ivBankIcon.getDrawable().setLevel(bankEntity.getBankCode());
            ivWatermark.getDrawable().setLevel(bankEntity.getBankCode());
        }else{
            ivBankIcon.setImageResource(R.mipmap.bank_1_big);
            ivWatermark.setImageResource(R.mipmap.bank_1_gray);
        }
        // The bank code is applied as the level again after either branch, so the default images
        // also receive it.
        ivBankIcon.getDrawable().setLevel(bankEntity.getBankCode());
        ivWatermark.getDrawable().setLevel(bankEntity.getBankCode());
        tvBankName.setText(bankEntity.getBank_name());
        // Only the masked number is displayed; the full number stays in bankEntity for the unbind
        // request.
        String hiddenCardNo = HideDataUtils.hideCardNo(bankEntity.getBank_account_no());
        tvBankNo.setText(hiddenCardNo);

    }

    @OnClick({R.id.tv_unbind})
    public void OnClick(View v) {
        if (bankEntity == null)
            return;
        showUnbindDialog(bankEntity.getBank_account_no());
    }

    /**
     * The event is posted before finish so that screens listening on the bus, such as the card
     * list, reload their data.
     */
    public void unbindCardSucceed() {
        ToastUtils.showShortToast("解绑成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_BANK_CARD));
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * The dialog text is built by the presenter from the full card number; the confirm callback
     * starts the unbind request, and cancel only dismisses the dialog.
     */
    private void showUnbindDialog(final String cardNo) {
        DialogUtils.btnDialog(this,
                true,
                "",
                getP().getDialogContent(cardNo),
                "保持绑定",
                "仍要解绑",
                new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object obj) {
                // The dialog is dismissed before the request is sent.
                dialog.dismiss();
                getP().requestUnbindCard(BankCardDetailsActivity.this,cardNo);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object obj) {
                dialog.dismiss();
            }
        });
    }

}
