/*
 * Shows the member balance screen. The presenter's results come back through getCashinInfoResult
 * and getMineInfoResult, which fill in the balance texts, show or hide the withdrawal and recharge
 * sections, and build the grid of preset amounts. The chosen recharge amount is held in
 * rechargeValue. A grid tap writes it after a 100 ms delay, and typing in editZidingyi writes it
 * too; btn_sure checks it against limitJine before requestCreatePayment, and a created order opens
 * PaymentActivity. RxBus events reload the account after a payment or close the screen after a
 * pay-password change, and onStop posts a user refresh. Other clicks open fixed web pages or
 * balance sub-screens.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.account.MobileVerifyCodeActivity;
import com.dorvoria.solbenix.activity.account.PaymentSetActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.entity.member.GetCashInInfo;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.member.UserAccountEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.member.MemberBalancePresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.skin.bean.ActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值
 */
public class MemberBalanceActivity extends XActivity<MemberBalancePresenter> implements TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, HeaderBarView.onViewClick, View.OnFocusChangeListener {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.grid_view)
    FixedNineGridView gridView;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_use)
    TextView tvBalanceUse;
    @BindView(R.id.edit_zidingyi)
    EditText editZidingyi;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_recharge)
    LinearLayoutCompat llRecharge;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_withdrawal_only)
    LinearLayoutCompat llWithdrawalOnly;
    @BindView(R.id.tv_withdrawal_only)
    TextView tvWithdrawalOnly;
    @BindView(R.id.btn_online_bank)
    Button btnOnlineBank;
    @BindView(R.id.ll_with)
    LinearLayoutCompat llWith;
    @BindView(R.id.ll_withdrawal)
    LinearLayoutCompat llWithdrawal;



    /**
     * Pins the status bar to the view_top placeholder, with dark status and navigation icons and a
     * transparent navigation bar, under the tag integral_status_bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.view_top).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.transparent).addTag("integral_status_bar").init();
    }


    /**
     * Within this class it is only read, and cleared to empty, in getMineInfoResult.
     */
    public String paymentId;

    @Override
    public MemberBalancePresenter newP() {
        return new MemberBalancePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_balance_activity;
    }

    /**
     * initView must run first so the listeners and the RxBus registration exist before any result
     * arrives. On first launch onResume repeats the request, so data is requested twice.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getP().requestMultipleData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().requestMultipleData();
    }

    /**
     * The register call here pairs with unregister in onDestroy. SoftKeyBoardListener drives
     * keyBoardShow and keyBoardHide below.
     */
    private void initView() {
        RxBus.get().register(this);

        titleBar.setOnViewClick(this);
        editZidingyi.addTextChangedListener(this);
        editZidingyi.setOnFocusChangeListener(this);
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(this);

        TCAgentHelper.getInstance().openBalancePage();
    }

    /**
     * Only REFRESH_PAYMENT_SUCCESS is handled, and it reloads just the member account, not the
     * cash-in options.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        if (action.getActionType() == Constant.REFRESH_PAYMENT_SUCCESS) {
            getP().requestMemberAccount();
        }
    }

    /**
     * Closes this screen when the pay-password action is posted on the bus.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity action) {
        if (action.getAction() == Constant.REFRESH_SET_PAY_PWD) {
            finish();
        }
    }

    /**
     * Hands the created payment slip to PaymentActivity; the from extra marks it as coming from
     * the recharge flow.
     */
    public void createBalanceOrderSucceed(PaymentSlipEntity data) {
        Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("from", "from_recharge");
        startActivity(intent);
    }

    /**
     * Holds the current amount, where 0 means none is chosen. It is written by grid taps, typing
     * and keyBoardShow.
     */
    private double rechargeValue;
    /**
     * Holds the minimum recharge, taken from balance_control; at 0, any amount passes the btn_sure
     * check.
     */
    private double limitJine;
    /**
     * Stays null until the first result with a non-empty level; getLimitTip falls back to a
     * generic text while it is null.
     */
    private GetCashInInfo mGetCashInInfo;

    /**
     * A null result or an empty level returns without touching the UI, so the previous state stays
     * on screen. The online-bank button is toggled from cpcn_b2b whether or not any options exist.
     */
    public void getCashinInfoResult(GetCashInInfo data) {
        if (data != null && !StringUtils.isEmpty(data.getLevel())) {
            mGetCashInInfo = data;
            List<String> cash_in_options = data.getCash_in_options();
            //网银充值入口
            btnOnlineBank.setVisibility(data.isCpcn_b2b() ? View.VISIBLE : View.GONE);
            if (cash_in_options != null && !cash_in_options.isEmpty()) {
                llRecharge.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);

                //限额判断 0:不需要判断
                limitJine = data.getBalance_control();
                // Nothing in this class sets tvTip back to VISIBLE, yet its text is still filled
                // in below.
                if (limitJine == 0.0) {
                    tvTip.setVisibility(View.GONE);
                }

                StringBuilder tvTipSb = getLimitTip(data);

                tvTip.setText(tvTipSb.toString());

                List<FixedNineGridView.GridInfo> dataSet = new ArrayList<>();
                // Each option gets a "¥" prefix, so "100" shows as "¥100"; the tap listener strips
                // it off again before parsing.
                for (int i = 0; i < cash_in_options.size(); i++) {
                    dataSet.add(new FixedNineGridView.GridInfo("¥" + cash_in_options.get(i), true));
                }
                if (cash_in_options.size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                }
                gridView.setDataSet(dataSet);
                // Hides the keyboard and clears focus so the typed amount stops competing. The 100
                // ms delay lets the writes follow a quick keyBoardHide, which re-selects the edit
                // box whenever it holds text. For example, "¥200" becomes "200", then 200.0, and
                // btn_sure is enabled.
                gridView.setListener((resString, index) -> {
                    KeyboardUtils.hideKeyboard(this);
                    editZidingyi.clearFocus();
                    //选中
                    String selectedValue = resString.replace("¥", "").trim();
                    editZidingyi.postDelayed(() -> {
                        rechargeValue = Double.valueOf(selectedValue);
                        btnSure.setEnabled(true);
                        editZidingyi.setSelected(false);
                    }, 100L);
                });
            } else {
                llRecharge.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the generic "too low" text only when no valid cash-in data has been stored.
     * Otherwise the minimum comes from the limitJine field, not from data.
     */
    private StringBuilder getLimitTip(GetCashInInfo data) {
        if (data == null) {
            return new StringBuilder("充值金额过低");
        } else {
            return new StringBuilder("您是魔介").append(getP().getLevelText(data.getLevel())).append("，最低充值").append(StringUtils.formatTwoNoTag(limitJine)).append("元");
        }
    }

    /**
     * Bails out once the activity is destroyed, since the result may arrive after the screen is
     * gone. user_account is dereferenced without a null check.
     */
    public void getMineInfoResult(MemberAccountEntity data) {
        if (data == null || isDestroyed()) {
            return;
        }
        UserAccountEntity user_account = data.getUser_account();
        tvBalance.setText(StringUtils.formatTwoV2(user_account.getBalance()).replace("¥", ""));
        tvWithdrawal.setText(StringUtils.formatTwoV2(user_account.getIncome_disposable()));
        tvWithdrawalOnly.setText(StringUtils.formatTwoV2(user_account.getIncome_disposable()));

        //按会员等级切换提现入口
        if (getP().getUserLevel(data.getLevel()) < 30)
            llWithdrawalOnly.setVisibility(View.GONE);

        if (getP().getUserLevel(data.getLevel()) == 30) {
            llWith.setVisibility(View.VISIBLE);
            llWithdrawalOnly.setVisibility(View.GONE);

        }

        // The right text also acts as a flag: rightClick ignores taps while it is empty.
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        boolean needShowPwd = getP().needShowPwd(user);
        titleBar.setRightText(needShowPwd ? "支付设置" : "");

        if (!StringUtils.isEmpty(paymentId)) {
            paymentId = "";
        }


    }

    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Goes on only when FastClickHelper.isFastClick returns true. This sits on top of the
     * debouncing listener from the binder.
     */
    @OnClick({R.id.btn_online_bank, R.id.btn_sure, R.id.tv_vip, R.id.tv_bill, R.id.tv_order, R.id.ll_withdrawal_only, R.id.ll_withdrawal, R.id.ctv_balance_details, R.id.tv_bao_1, R.id.tv_bao_2, R.id.tv_bao_3})
    public void onViewClicked(View view) {
        if (!FastClickHelper.isFastClick()) return;
        switch (view.getId()) {

            //余额充值
            case R.id.btn_sure: {
                // Rejects a tap only when the edit box is empty and no grid cell is selected.
                // Either source alone lets the request go ahead.
                if (StringUtils.isEmpty(editZidingyi.getText().toString()) && gridView.getSelectValue() == null) {
                    ToastUtils.showShortToast("请选择充值金额");
                    return;
                }
                // With a limit of 50, an amount of 30 shows the minimum tip and sends nothing. At
                // 50 or above, requestCreatePayment runs.
                if (rechargeValue < limitJine) {
                    ToastUtils.showShortToast(getLimitTip(mGetCashInInfo).toString());
                    return;
                }
                getP().requestCreatePayment(rechargeValue);

                break;
            }
            //余额明细
            case R.id.ctv_balance_details: {
                startActivity(new Intent(Utils.getContext(), MemberBalanceDetailActivity.class));
                break;
            }

            //线上充值
            case R.id.btn_online_bank: {
                startActivity(new Intent(Utils.getContext(), MemberBalanceRechargeActivity.class));
                break;
            }

            // Both withdrawal rows open the same page.
            case R.id.ll_withdrawal_only:
            case R.id.ll_withdrawal:
                startWebViewActivity("https://m.mall.example/pages/mine/withdraw/index");
                break;

            case R.id.tv_order:
                startWebViewActivity("https://m.mall.example/pages/member/svip_member/list");
                break;
            case R.id.tv_bill:
                startWebViewActivity("https://m.mall.example/pages/member/svip_member/bill_list");
                break;
            case R.id.tv_vip:
                startWebViewActivity("https://m.mall.example/pages/member/svip_member/my_member?category=invite");
                break;

            // These three build their intent inline with the application context, where
            // startWebViewActivity uses the inherited context field.
            case R.id.tv_bao_1:
                Intent intent1 = new Intent(Utils.getContext(), WebActivity.class);
                intent1.putExtra("url", "https://m.store.example/pages/dms/income/index");
                startActivity(intent1);
                break;
            case R.id.tv_bao_2:
                Intent intent2 = new Intent(Utils.getContext(), WebActivity.class);
                intent2.putExtra("url", "https://m.store.example/pages/dms/member/list?category=invite");
                startActivity(intent2);
                break;
            case R.id.tv_bao_3:
                Intent intent3 = new Intent(Utils.getContext(), WebActivity.class);
                intent3.putExtra("url", "https://m.store.example/pages/dms/order/list");
                startActivity(intent3);
                break;

        }
    }

    /**
     * The parameter carries the page URL, which goes out under the url extra.
     */
    private void startWebViewActivity(String belongType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", belongType);
        startActivity(intent);
    }


    @Override
    public void leftClick(View v) {
        finish();
    }


    @Override
    public void rightLeftClick(View v) {

    }

    /**
     * An empty right text means getMineInfoResult chose not to offer settings, so the tap does
     * nothing.
     */
    @Override
    public void rightClick(View v) {
        if (StringUtils.isEmpty(titleBar.getRightTextView().getText().toString())) {
            return;
        }

        if (!FastClickHelper.isFastClick()) {
            return;
        }

        UserProfileEntity userProfile = getP().getUserProfile();

        Intent intent;
        // With a password set, the user goes straight to the settings screen. Otherwise,
        // verification runs with type 1 and the cached mobile number.
        if (getP().existsPassword(userProfile)) {//已设置密码
            intent = new Intent(Utils.getContext(), PaymentSetActivity.class);
        } else {
            intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", userProfile.getUser_top().getMobile());
        }
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads the widget, not s, and treats a leading "." as empty. So ".5" sets rechargeValue to 0
     * and disables btn_sure. Typing "0" gives 0 but leaves btn_sure in its previous state, while
     * "12" sets 12.0, bold text at size 18, and enables the button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String rechargeValueString = editZidingyi.getText().toString();
        if (rechargeValueString.length() > 0 && !isNotStartPoint(rechargeValueString)) {
            //使加粗
            editZidingyi.getPaint().setFakeBoldText(true);
            //设置字号
            editZidingyi.setTextSize(18);
            rechargeValue = Double.valueOf(rechargeValueString);
            if (rechargeValue != 0) {
                btnSure.setEnabled(true);
            }
        } else {
            editZidingyi.getPaint().setFakeBoldText(false);
            editZidingyi.setTextSize(15);
            rechargeValue = 0;
            //输入框清空
            btnSure.setEnabled(false);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * The null guard covers callbacks that fire after the binder cleared the views. Opening the
     * keyboard drops the grid selection, so the amount is re-derived from the typed text alone, or
     * 0 if empty or starting with ".".
     */
    @Override
    public void keyBoardShow() {

        if (gridView == null || editZidingyi == null) {
            return;
        }
        gridView.unSelect();
        String text = editZidingyi.getText().toString();
        if (StringUtils.isEmpty(text)) {
            rechargeValue = 0;
        } else {
            rechargeValue = isNotStartPoint(text) ? 0 : Double.valueOf(text);
        }
    }

    private boolean isNotStartPoint(String tradPrice) {
        return tradPrice.startsWith(".");
    }

    /**
     * The selected state marks whether a typed amount remains once the keyboard closes.
     */
    @Override
    public void keyBoardHide() {
        if (editZidingyi == null) return;
        editZidingyi.clearFocus();
        if (StringUtils.isEmpty(editZidingyi.getText().toString())) {
            editZidingyi.setSelected(false);
        } else {
            editZidingyi.setSelected(true);
        }
    }

    /**
     * Posts a user refresh every time the screen leaves view, not only when it finishes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Only gaining focus is handled: an empty box or exactly "0" disables btn_sure, anything else
     * enables it. Text like "0.0" therefore enables it, although onTextChanged leaves it disabled
     * in that case.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String amt = editZidingyi.getText().toString();
            if (!TextUtils.isEmpty(amt)) {
                btnSure.setEnabled(!amt.equals("0"));
            } else {
                btnSure.setEnabled(false);
            }

        }
    }


}
