/*
 * Runs a checkout screen for an order, a settlement or a recharge. It reads a payment slip from
 * the launching intent, shows the amount, an optional countdown and a list of payment methods to
 * choose from, and passes each step to PaymentPresenter, which reports back through the public
 * ...Succeed methods and showErrorView. Confirming a method leads to one of several paths: a
 * balance payment guarded by a password check, quick or bank-app pay, offline pay, SMS
 * verification for recharge quick pay, or a payment SDK. Payments finished outside the app keep
 * their transaction serial in paymentId, so onResume and the have-paid button can ask for the
 * result. On success, paySucceed navigates according to the from value.
 */
package com.dorvoria.solbenix.activity.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.baselibs.widget.downtime.CustomCountDownTimer;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.account.MobileVerifyCodeActivity;
import com.dorvoria.solbenix.activity.bankcard.AddPersonalCardActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.adapter.PaymentTypeAdapter;
import com.dorvoria.solbenix.dialog.InputCodeDialog;
import com.dorvoria.solbenix.dialog.PaymentLockDialog;
import com.dorvoria.solbenix.dialog.PaymentPwdDialog;
import com.dorvoria.solbenix.entity.AlipayResultEntity;
import com.dorvoria.solbenix.entity.BankInfoEntity;
import com.dorvoria.solbenix.entity.OrderPayResponse;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.PaymentTypeEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.payment.PaymentPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;
import java.util.Map;

/**
 * Receives three kinds of callbacks: taps on child views of the payment list, header bar clicks,
 * and events from PaymentPwdDialog (a password entered, a cancel, or a forgotten password).
 */
public class PaymentActivity extends XActivity<PaymentPresenter> implements OnItemChildClickListener,
        HeaderBarView.onViewClick, PaymentPwdDialog.OnBalancePayListener {
    @BindView(R.id.rv_payment)
    RecyclerView rvPayment;
    @BindView(R.id.tv_openMore)
    LinearLayoutCompat tvOpenMore;
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_downTime)
    LinearLayout llDownTime;

    /**
     * The code compares from against "FROM_ORDER", "from_settlement" and "from_recharge". category
     * and business are only forwarded to the result screen and to the onStop notification.
     */
    private String orderId, from, category, business;//订单id，来源

    private AppManager appManager;
    private PaymentPwdDialog payPwdDialog;
    private InputCodeDialog codeDialog;

    /**
     * The slip comes from the intent and is shared by every step. Its id, amount, balance and
     * option lists feed all payment requests and checks.
     */
    private PaymentSlipEntity slipEntity;
    private PaymentTypeAdapter typeAdapter;
    /**
     * Created only for non-recharge flows, and cancelled in onDestroy.
     */
    private CustomCountDownTimer downTimer;
    private WeChatHelper wechatHelper;//微信

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public PaymentPresenter newP() {
        return new PaymentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");// 订单、充值、结算订单 FROM_ORDER ,from_recharge ,from_settlement
        category = getIntent().getStringExtra("type");
        business = getIntent().getStringExtra("state");
        // Each key read here ("id", "from", "type", "state", "data") must be supplied by whoever
        // starts this screen. initView depends on from and the slip being set first.
        slipEntity = (PaymentSlipEntity) getIntent().getSerializableExtra("data");

        appManager = AppManager.getAppManager();
        initView();
        initListener();
    }

    private void initListener() {
        // When the soft keyboard hides, focus is cleared on any code dialog after 150 ms. This
        // matches the delay showInputCodeDialog uses to request that focus.
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {

            }

            @Override
            public void keyBoardHide() {
                if (titleBar != null) {
                    if (codeDialog != null) {
                        titleBar.postDelayed(() -> codeDialog.clearCustomFocus(), 150);
                    }
                }
            }
        });
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // paymentId is set only after a transaction starts outside the app (WeChat, bank app or QR
        // flow). Returning to this screen then re-checks that transaction. Before any payment
        // starts, nothing is requested.
        if (StringUtils.isEmpty(paymentId)) return;
        getP().requestCheckPayResult(paymentId);
    }

    private void initView() {
        titleBar.setOnViewClick(this);
        wechatHelper = WeChatHelper.getInstance("WECHAT_APP_ID_PLACEHOLDER", Utils.getContext());

        // Without a from value or a non-empty pay_from list, setup stops here. The list stays
        // unbound and typeAdapter stays null, which the click handlers check for.
        if (StringUtils.isEmpty(from) || slipEntity == null || slipEntity.pay_from == null || slipEntity.pay_from.isEmpty())
            return;
        if ("from_recharge".equalsIgnoreCase(from)) {
            titleBar.setTitle("收银台");
            llDownTime.setVisibility(View.GONE);
        } else {
            titleBar.setTitle("收银台");
            llDownTime.setVisibility(View.VISIBLE);
            // The slip timestamp is in seconds and the countdown works in milliseconds. For
            // example, a timestamp 600 s after the current time gives 600000 ms left.
            long time = slipEntity.timestamp * 1000L - System.currentTimeMillis();
            downTimer = new CustomCountDownTimer(context, "支付剩余时间", time, "mm分ss秒", 0);
            downTimer.getDateTv().setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_0A0A0A));
            downTimer.setTimerTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_14));
            llDownTime.addView(downTimer.getDateTv());
        }

        // The expand control appears only when there are at least four bank options. With three
        // options, for example, it stays hidden.
        if (slipEntity.bankOptions == null || slipEntity.bankOptions.size() < 4) {
            tvOpenMore.setVisibility(View.GONE);
        } else {
            tvOpenMore.setVisibility(View.VISIBLE);
        }

        String amount = StringUtils.formatTwoV2(slipEntity.amount);
        tvAmount.setText(amount);

        rvPayment.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data. getPaymentTypeList fills it later through
        // getPaymentTypeListSucceed.
        typeAdapter = new PaymentTypeAdapter(null, slipEntity);
        typeAdapter.setHasStableIds(true);
        rvPayment.setAdapter(typeAdapter);
        typeAdapter.addChildClickViewIds(R.id.rl_typeItem, R.id.rl_addCard);
        typeAdapter.setOnItemChildClickListener(this);
        // Items count as the same when either one is null or they are equal. Contents count as the
        // same when either one is null or their ids match. setDiffNewData uses both checks.
        typeAdapter.setDiffCallback(new DiffUtil.ItemCallback<PaymentTypeEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull PaymentTypeEntity oldItem, @NonNull PaymentTypeEntity newItem) {
                return oldItem == null || newItem == null || oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull PaymentTypeEntity oldItem, @NonNull PaymentTypeEntity newItem) {
                return oldItem == null || newItem == null || oldItem.getId().equals(newItem.getId());
            }
        });

        // Asks the presenter to build the method list from the slip. The result comes back in
        // getPaymentTypeListSucceed.
        getP().getPaymentTypeList(slipEntity);
    }

    public void refreshQuickPayListSucceed(List<BankInfoEntity> list) {
        // Called after a card is added, through onActivityResult. An empty or null refresh leaves
        // the current quick options unchanged. Otherwise the whole method list is rebuilt.
        if (list == null || list.isEmpty()) return;
        slipEntity.quickOptions = list;
        getP().getPaymentTypeList(slipEntity);
    }

    /**
     * The first delivery replaces the empty adapter outright. Later deliveries are diffed against
     * the current items, so a rebuilt list keeps the rows that did not change.
     */
    public void getPaymentTypeListSucceed(List<PaymentTypeEntity> list) {
        if (typeAdapter.getItemCount() == 0) {
            typeAdapter.setNewInstance(list);
        } else {
            typeAdapter.setDiffNewData(list);
        }
    }

    /**
     * payType is the payment value sent with the create request. The case labels "balance",
     * "wechat_app" and "cpcn_bank_app_pay" match the values chosen in toPayment. Every other value
     * falls to default.
     */
    public void createPaySucceed(String payType, OrderPayResponse response) {
        switch (payType) {
            case "balance":
                paySucceed();
                break;
            case "wechat_app":
                if (wechatHelper == null) {
                    return;
                }
                if (!wechatHelper.isWXAppInstalled()) {
                    ToastUtils.showShortToast(getString(R.string.str_install_wx_pay_tip));
                    return;
                }
                // The serial is stored before the app switch, so onResume can poll the result when
                // the user comes back.
                paymentId = response.getTxSn();
                callWeChatPay(response.getQrAuthCode());
                break;
            case "cpcn_bank_app_pay":
                paymentId = response.getTxSn();
                // The bank payment URL opens in WebActivity with external_links set. Completion is
                // then detected through paymentId on resume.
                Intent intentOEM = new Intent(Utils.getContext(), WebActivity.class);
                intentOEM.putExtra("url", response.getBankPayUrl());
                intentOEM.putExtra("external_links", true);
                startActivity(intentOEM);
                break;
            default:
                // An empty QR auth code selects the order-string payment in callAlipay. A
                // non-empty one goes through CPCNPay with that code, and only after the presenter
                // confirms the app is installed.
                if (StringUtils.isEmpty(response.getQrAuthCode())) {
                    callAlipay(response);
                } else {
                    paymentId = response.getTxSn();
                    KLog.d("TAG", "-->" + response.getTxSn());

                    if (!getP().checkAliPayInstalled(this)) {
                        ToastUtils.showLongToast(getString(R.string.str_install_ali_tip));
                        return;
                    }

                    // Any exception from the SDK call is swallowed, so the screen stays as it is
                    // with no message.
                    try {
                        CPCNPay.zhifubaoPay(this, response.getQrAuthCode(), null);
                    } catch (Exception e) {

                    }

                }
                break;
        }
    }

    public void checkPayResultSucceed(PayResultEntity entity) {
        // Only state 30 is treated as paid. Any other state shows its state_name as a toast, and
        // the user stays on this screen.
        if (entity.getState() == 30) {
            paySucceed();
        } else {
            ToastUtils.showShortToast(entity.getState_name());
        }
    }

    /**
     * 跳转实名认证页面
     */
    public void getRealNameInfoSucceed(MemberAccountEntity data) {
        Intent intent = new Intent(Utils.getContext(), AddPersonalCardActivity.class);
        intent.putExtra("data", data);
        // Request code 100 is not checked when the result returns. Any RESULT_OK refreshes the
        // quick pay list.
        startActivityForResult(intent, 100);
    }

    /**
     * 成功
     */
    public void sendCaptchaSucceed(Map<String, Object> map, boolean isAgain) {
        // isAgain marks a resend, which restarts the dialog countdown. The map is the same
        // parameter map used for the captcha request, and the code is added to it.
        showInputCodeDialog(map, isAgain, new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onInputComplete(String code) {
                KeyboardUtils.hideKeyboard(PaymentActivity.this);
                // A recharge puts the code into the create-pay map and creates the payment. Other
                // flows verify the code against the slip id on its own.
                if ("from_recharge".equalsIgnoreCase(from)) {
                    map.put("verification_code", code);
                    getP().requestCreatePay(from, map, true);
                } else {
                    getP().requestVerifyPaymentCode(slipEntity.id, code);
                }
            }

            @Override
            public void onAgainGet(String mobile) {
                // For a recharge, a resend asks for a new captcha. Other flows resend by issuing
                // the create-pay request again with isAgain true.
                if ("from_recharge".equalsIgnoreCase(from)) {
                    getP().requestRechargeCaptcha(map, true);
                } else {
                    getP().requestCreatePay(from, map, true);
                }
            }

            @Override
            public void onCancel() {
                showBackPressedDialog();
            }
        });
    }

    /**
     * 错误
     */
    public void showErrorView(int code, String msg) {
        // Code 2000 shows the lock dialog and returns, so its message is toasted only once. Codes
        // 1111 and 3080 clear any open password input. Code 409 offers card binding. Every code
        // except 2000 falls through to the single toast at the end.
        switch (code) {
            case 2000:
                showPaymentLockDialog();
                ToastUtils.showShortToast(msg);
                return;
            case 1111:
            case 3080:
                if (payPwdDialog != null) {
                    payPwdDialog.setEmpty();
                }
                break;
            case 409:
                showToBindCardDialog();
                break;
        }
        ToastUtils.showShortToast(msg);
    }

    /**
     * 检查支付账户余额成功
     */
    public void checkPayAccountSucceed(UserProfileEntity entity) {
        // needPwd decides whether a password is required. If it is, the dialog is shown when a
        // password exists, and the set-password prompt is shown otherwise. If it is not, the
        // balance is charged straight away with an empty password.
        boolean isNeedPwd = getP().needPwd(entity);
        KLog.d("=====isNeedPwd=====" + isNeedPwd);
        if (isNeedPwd) {
            /**  有支付密码：输入支付密码 无支付密码：去设置支付密码 **/
            if (entity.isPay_password()) {
                showPaymentPasswordDialog(slipEntity.amount);
            } else {
                showSetPayPwdDialog(entity.getUser_top().getMobile());
            }
        } else {
            doBalancePay("");
        }
    }

    /**
     * PayTask.payV2 blocks, so it runs on a new thread. The parsed result is handed to the
     * main-looper handler as message 10002.
     */
    private void callAlipay(OrderPayResponse response) {
        Runnable runnable = () -> {
            PayTask alipay = new PayTask(PaymentActivity.this);
            Map<String, String> result = alipay.payV2(response.getAlipayResult(), true);
            AlipayResultEntity entity = getP().parseAlipayResult(result);
            Message msg = new Message();
            msg.what = 10002;
            msg.obj = entity;
            // onDestroy releases the handler, so a flow that outlives the screen sends nothing.
            Handler resultHandler = handler;
            if (resultHandler != null) {
                resultHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付宝支付
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * An empty WeChat parameter string stops here with a contact-support toast, and no SDK call is
     * made.
     */
    private void callWeChatPay(String response) {
        if (StringUtils.isEmpty(response)) {
            ToastUtils.showShortToast("微信支付参数异常，请联系客服");
            return;
        }
        KLog.e(response);
        CPCNPay.weixinPay(Utils.getContext(), "WECHAT_APP_ID_PLACEHOLDER", response);
    }

    /**
     * balance first checks the payment account, which ends in checkPayAccountSucceed. Quick and
     * bank-app pay use the quick parameter map. offline leaves for the offline screen. Every other
     * type builds a normal parameter map.
     */
    private void toPayment(PaymentTypeEntity entity) {
        KLog.d("TAG", ParseUtils.toJson(entity));
        switch (entity.getType()) {
            case "balance":
                // Without a cached user profile the balance path silently does nothing.
                UserProfileEntity profileEntity = getP().getUserProfile();
                if (profileEntity == null) {
                    return;
                }
                getP().requestCheckPayAccount(profileEntity);
                break;
            case "cpcn_quick_pay":
            case "cpcn_bank_app_pay":
                Map<String, Object> quickParam = getP().createQuickPayParam(from, slipEntity.id, entity);
                getP().requestCreatePay(from, quickParam, false);
                break;
            case "offline":
                toOfflinePay();
                break;
            default:
                // The list type "wechat" is sent as "wechat_app", which is the label
                // createPaySucceed switches on. Any other type is passed through unchanged.
                String payment = "wechat".equalsIgnoreCase(entity.getType()) ? "wechat_app" : entity.getType();
                Map<String, Object> payParam = getP().createNormalPayParam(slipEntity.id, payment);
                getP().requestCreatePay(from, payParam, false);
                break;
        }
    }

    /**
     * Holds the transaction serial of the latest external payment. Empty means no external payment
     * has started yet.
     */
    private String paymentId;

    /**
     * Runs on the main thread, so the result of the background PayTask can touch views and the
     * presenter. It is nulled in onDestroy.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10002: // 支付宝返回
                    AlipayResultEntity result = (AlipayResultEntity) msg.obj;
                    // Status 9000 does not count as paid here. It triggers a server check for the
                    // slip, and any other status shows the returned memo.
                    if (result.resultStatus == 9000) {
                        getP().requestCheckAliPayResult(slipEntity.id);
                    } else {
                        ToastUtils.showShortToast(result.memo);
                    }
                    break;
            }
        }
    };


    @OnClick({R.id.tv_have_paid, R.id.tv_confirm_payment, R.id.tv_openMore})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Returns early while the list has not been set up or the slip is missing, and also
            // when the presenter finds no selected method.
            case R.id.tv_confirm_payment:
                if (typeAdapter == null || slipEntity == null) return;
                PaymentTypeEntity typeEntity = getP().getPaymentType(typeAdapter.getData());
                if (typeEntity == null) return;
                // A recharge paid by quick pay needs the bank's reserved phone number and a
                // captcha first. Every other combination pays directly through toPayment.
                if ("from_recharge".equalsIgnoreCase(from) && "cpcn_quick_pay".equals(typeEntity.getType())) {
                    if (StringUtils.isEmpty(typeEntity.getPhone())) {
                        ToastUtils.showShortToast("银行预留手机号为空");
                        return;
                    }
                    Map<String, Object> map = getP().createQuickPayParam(from, slipEntity.id, typeEntity);
                    getP().requestRechargeCaptcha(map, false);
                } else {
                    toPayment(typeEntity);
                }
                TCAgentHelper.getInstance().onClickConfirmPayment(typeEntity.getType());
                break;
            case R.id.tv_openMore:
                if (slipEntity == null || typeAdapter == null) return;
                // Adds the remaining bank options to the list and hides the expand control, so the
                // expansion can happen only once.
                if (FastClickHelper.isFastClick()) {
                    List<PaymentTypeEntity> list = getP().getMoreBankPayments(slipEntity.bankOptions);
                    typeAdapter.addData(list);
                    typeAdapter.notifyDataSetChanged();
                    tvOpenMore.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_have_paid:
                // Without a serial there is nothing to check, so the user is told the order is
                // still unpaid.
                if (StringUtils.isEmpty(paymentId)) {
                    ToastUtils.showShortToast("订单暂未支付，请尽快处理");
                    return;
                }
                getP().requestCheckPayResult(paymentId);
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Position -1 means the row is no longer bound, so the tap is ignored.
        if (typeAdapter == null || position == -1 || rvPayment == null) return;
        PaymentTypeEntity item = typeAdapter.getItem(position);
        if (FastClickHelper.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_typeItem:
                    // A bank-app method whose single payment limit is below the slip amount cannot
                    // be selected. For example, with an amount of 5000 and a limit of 2000, the
                    // tap does nothing.
                    if ("cpcn_bank_app_pay".equals(item.getType()) &&
                            slipEntity.amount > item.getSingle_pay_limit())
                        return;
                    // Balance cannot be selected when the amount is above the balance. For
                    // example, an amount of 500 against a balance of 300 is ignored.
                    if ("balance".equals(item.getType()) && slipEntity.amount > slipEntity.balance) return;
                    getP().modifySelect(typeAdapter.getData(), position);
                    typeAdapter.notifyDataSetChanged();
                    break;
                case R.id.rl_addCard:
                    getP().requestRealNameInfo();
                    break;
            }
        }
    }

    @Override
    public void leftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onPay(String pwd) {
        doBalancePay(pwd);
    }

    /**
     * An empty pwd is used when needPwd reported that no password is required. The presenter
     * builds the balance parameter map either way.
     */
    private void doBalancePay(String pwd) {
        Map<String, Object> map = getP().createBalancePayParam(slipEntity.id, pwd);
        getP().requestCreatePay(from, map, false);
    }

    @Override
    public void onCancelPay() {
        showCancelBalancePayDialog();
    }

    @Override
    public void onForgetPassword() {
        // Without a cached profile the reset screen does not open. Type 2 sent here differs from
        // type 1, which the set-password prompt sends.
        UserProfileEntity entity = getP().getUserProfile();
        if (entity == null) return;
        Intent intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("data", entity.getUser_top().getMobile());
        startActivity(intent);
    }

    /**
     * Passes the slip id, amount and user_state to the offline screen and closes this one, so
     * going back does not return to checkout.
     */
    private void toOfflinePay() {
        Intent intent = new Intent(Utils.getContext(), OldOfflineActivity.class);
        intent.putExtra("id", slipEntity.id);
        intent.putExtra("data", slipEntity.amount);
        intent.putExtra("state", slipEntity.user_state);
        startActivity(intent);
        finish();
    }

    /**
     * Reached by a balance create-pay or a successful result check. Any open code dialog is closed
     * before the screen navigates.
     */
    public void paySucceed() {
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }

        // Order and settlement open the result screen with the original intent extras. A recharge
        // posts a refresh event, then returns to the nearest of MemberBalanceActivity,
        // MemberUpgradeActivity or MainActivity, in that order of preference.
        switch (from) {
            case "FROM_ORDER":
            case "from_settlement":
                Intent intent = new Intent(Utils.getContext(), PaymentResultActivity.class);
                intent.putExtra("id", orderId);
                intent.putExtra("type", category);
                intent.putExtra("state", business);
                startActivity(intent);
                finish();
                break;
            case "from_recharge":
                // Without an AppManager the refresh event is not posted and the screen does not
                // navigate.
                if (appManager == null) return;
                RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_PAYMENT_SUCCESS));
                if (appManager.getActivity(MemberBalanceActivity.class) == null) {
                    if (appManager.getActivity(MemberUpgradeActivity.class) == null) {//进来的类型不是会员升级
                        AppManager.getAppManager().finishToActivity(MainActivity.class);
                    } else {
                        AppManager.getAppManager().finishToActivity(MemberUpgradeActivity.class);
                    }
                } else {
                    AppManager.getAppManager().finishToActivity(MemberBalanceActivity.class);
                }
                break;
        }


    }

    /**
     * An abandoned settlement opens its order detail before this screen closes. Other flows just
     * close.
     */
    private void cancelPay(String id) {
        if ("from_settlement".equalsIgnoreCase(from)) {
            Intent intent = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", "my_order");
            startActivity(intent);
        }
        finish();
    }

    /**
     * 密码支付方式
     */
    private void showPaymentPasswordDialog(double amount) {
        // A new dialog replaces the field each time, so setEmpty and dismiss in other methods act
        // on the latest one.
        payPwdDialog = new PaymentPwdDialog(this, amount);
        payPwdDialog.show();
        payPwdDialog.setOnPaymentListener(this);
    }

    /**
     * The phone number is forwarded to the verification screen with type 1 to set a password.
     */
    private void showSetPayPwdDialog(String phone) {
        DialogUtils.btnDialog(this, "您还未设置支付密码", "去设置", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object selected) {
                dialog.dismiss();
                Intent intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", phone);
                startActivity(intent);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object selected) {

            }
        });
    }

    /**
     * The second button is wired to onCancelDialog. It closes any code dialog and abandons payment
     * through cancelPay. The first button only dismisses, and payment continues.
     */
    private void showBackPressedDialog() {
        DialogUtils.btnDialog(this, true, "", "是否放弃本次付款？", "残忍离开", "继续支付", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object selected) {
                dialog.dismiss();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object selected) {
                dialog.dismiss();
                if (codeDialog != null) {
                    if (codeDialog.isShowing()) {
                        codeDialog.dismiss();
                    }
                }
                cancelPay(orderId);
            }
        });
    }

    /**
     * The second button closes the password dialog. The first button only closes this prompt and
     * keeps the password dialog open.
     */
    private void showCancelBalancePayDialog() {
        DialogUtils.btnDialog(this, true, "", "是否继续本次支付？", "取消", "继续", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object selected) {
                dialog.dismiss();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object selected) {
                dialog.dismiss();
                if (payPwdDialog != null) {
                    payPwdDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shown for error 409. Choosing to bind starts the real-name lookup, which leads to the
     * add-card screen.
     */
    public void showToBindCardDialog() {
        DialogUtils.btnDialog(this, true, "", "手机网银支付需绑定个人银行卡后才可使用", "取消", "去绑定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object selected) {
                dialog.dismiss();
                getP().requestRealNameInfo();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object selected) {
                dialog.dismiss();
            }
        });
    }

    /**
     * mobile must be a String in the map, or the cast fails.
     */
    public void showInputCodeDialog(Map<String, Object> map, boolean isAgain, InputCodeDialog.OnInputCodeListener listener) {
        String phone = (String) map.get("mobile");
        // A resend replaces the dialog still open with a new one.
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        codeDialog = new InputCodeDialog(this, phone);
        codeDialog.show();
        if (isAgain) {
            codeDialog.refreshDownTime();
        }
        codeDialog.setOnInputCodeListener(listener);
        // Focus is requested 150 ms after show() through the title bar's queue. keyBoardHide clears
        // it with the same delay.
        titleBar.postDelayed(() -> codeDialog.requestCustomFocus(this), 150);
    }

    /**
     * Confirming the lock clears cached user data and sends the user to login. This screen
     * finishes, so payment cannot continue under the locked account.
     */
    private void showPaymentLockDialog() {
        PaymentLockDialog dialog = new PaymentLockDialog(this);
        dialog.show();
        dialog.setOnPaymentLockListener(() -> {
            dialog.dismiss();
            if (payPwdDialog != null && payPwdDialog.isShowing()) {
                payPwdDialog.dismiss();
            }
            CacheHelper.getInstance().clearUserData();
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            finish();
        });
    }

    /**
     * Any successful return refreshes the quick pay list, whatever the request code. The result
     * arrives in refreshQuickPayListSucceed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && slipEntity != null) {
            getP().requestRefreshQuickPayList();
        }
    }

    /**
     * Back leaves only through the confirmation dialog, and only when isFastClick returns true.
     */
    @Override
    public void onBackPressed() {
        if (FastClickHelper.isFastClick()) {
            showBackPressedDialog();
        }
    }

    /**
     * Each time the screen stops with a category, the presenter builds a notification type from
     * category and business, and it is posted on RxBus.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (StringUtils.isEmpty(category)) {
            return;
        }
        RxBus.get().post(getP().getMsgNotifyType(category, business));
    }

    /**
     * Clearing the handler drops any queued PayTask result, and nulling it stops the background
     * thread from posting later. Cancelling the timer stops countdown updates after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (downTimer != null) {
            downTimer.cancelTimer();
            downTimer = null;
        }
    }
}
