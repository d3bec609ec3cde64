/*
 * Shows the account's masked phone number and WeChat binding state, and routes each security row
 * to password, phone, logout, payment or WeChat actions. initData creates the WeChat helper,
 * registers on RxBus and requests WeChat info. That result, in refreshWeChatInfoSucceed, fills the
 * labels and enables the bind row. A WeChat login result arrives as a WeChatLoginEntity event and
 * goes to the bind request, while ActionEntity events reload the info or close the screen.
 * onResume rechecks the local profile to show or hide the new-label.
 */
package com.dorvoria.solbenix.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.WeChatAccountEntity;
import com.dorvoria.solbenix.presenter.account.AccountSecurityPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.WeChatLoginEntity;

public class AccountSecurityActivity extends XActivity<AccountSecurityPresenter> {

    //    weChat
    private WeChatHelper weChatHelper;
    /**
     * Null until the first info result, and the bind row is ignored until then.
     */
    private WeChatAccountEntity weChatAccount;

    @BindView(R.id.rl_payment_set)
    RelativeLayout rlPaymentSet;
    @BindView(R.id.tv_new_label)
    TextView tvNewLabel;
    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    public AccountSecurityPresenter newP() {
        return new AccountSecurityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        addListener();
        getP().requestWeChatInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume, since the profile can change while another screen is on top.
        refreshNewLabelView();
    }

    private void addListener() {
        weChatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
        RxBus.get().register(this);
    }

    /**
     * The label is hidden only when a local profile exists and reports a pay password; a null
     * profile shows it.
     */
    private void refreshNewLabelView() {
        UserProfileEntity entity = getP().getUserProfileLocal();
        if (entity != null && entity.isPay_password()) {
            tvNewLabel.setVisibility(View.GONE);
        } else {
            tvNewLabel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_update_pass, R.id.rl_modify_phone,
            R.id.rl_bind_chat, R.id.rl_logout, R.id.rl_payment_set})
    public void OnClick(View v) {
        // Only taps accepted by FastClickHelper go on; intent stays null for the WeChat row, which
        // starts no activity.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        Intent intent = null;

        switch (v.getId()) {
            case R.id.rl_payment_set: {

                // With a pay password set the user goes straight to PaymentSetActivity; otherwise
                // MobileVerifyCodeActivity opens with type 1 and the phone number.
                if (getP().existsPassword()) {
                    intent = new Intent(Utils.getContext(), PaymentSetActivity.class);
                } else {
                    intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", getP().getPhone());
                }
                startActivity(intent);
            }
            break;
            case R.id.rl_logout:
                // logout
                intent = new Intent(Utils.getContext(), AccountLogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bind_chat:
                // Bound: confirm unbinding by id and name. Unbound: start WeChat login, whose
                // result comes back through OnEvent(WeChatLoginEntity).
                if (weChatAccount == null) {
                    return;
                }
                if (weChatAccount.isBind()) {
                    showUnBindWechatDialog(weChatAccount.getWechat_id(), weChatAccount.getWechat_name());
                } else {
                    if (weChatHelper == null) {
                        return;
                    }
                    weChatHelper.openWechatLogin();
                }
                break;

            case R.id.rl_update_pass:
                // Opens the same verification screen as the payment branch, but with no type
                // extra.
                intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
                intent.putExtra("data", getP().getPhone());
                startActivity(intent);
                break;

            case R.id.rl_modify_phone:
                intent = new Intent(Utils.getContext(), VerifyMobileActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            default:
                break;

        }
    }


    public void refreshPaySetView(UserProfileEntity entity) {
        // The payment row shows only when the presenter's needShowPwd returns true for this
        // profile.
        boolean isShow = getP().needShowPwd(entity);
        KLog.d("========show_set_pwd======" + isShow);
        if (isShow) {
            rlPaymentSet.setVisibility(View.VISIBLE);
        } else {
            rlPaymentSet.setVisibility(View.GONE);
        }

    }

    /**
     * An empty number shows the bind prompt. An 11-character number is masked by the regex, e.g.
     * 12345678901 becomes 123****8901; if those characters are not all digits the pattern does not
     * match and the text stays as is. Other lengths are shown unmasked.
     */
    public void refreshWeChatInfoSucceed(WeChatAccountEntity entity) {
        weChatAccount = entity;

        if (TextUtils.isEmpty(entity.getMobile())) {
            tvPhone.setText("去绑定");
        } else {
            if (entity.getMobile().length() == 11) {
                String phone = entity.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                tvPhone.setText(phone);
            } else {
                tvPhone.setText(entity.getMobile());
            }
        }

        tvWeChat.setText(entity.isBind() ? entity.getWechat_name() : "去绑定");
    }

    public void showToastMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(WeChatLoginEntity entity) {
        // The code from the WeChat login result is sent to the bind request.
        getP().requestBindWeChat(entity.getCode());
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity entity) {
        // A phone change reloads the info; a pay-password change closes the screen.
        if (entity.getAction() == Constant.REFRESH_PHONE) {
            getP().requestWeChatInfo();
        } else if (entity.getAction() == Constant.REFRESH_SET_PAY_PWD) {
            finish();
        }
    }

    /**
     * Titled with the WeChat nickname label and showing the name as its message; confirming sends
     * the unbind request for wechatId.
     */
    private void showUnBindWechatDialog(String wechatId, String msg) {
        DialogUtils.btnDialog(this, true, "微信昵称", msg, "取消", "解除绑定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object object) {
                dialog.dismiss();
                getP().requestUnBindWeChat(wechatId);

            }

            @Override
            public void onCancelDialog(Dialog dialog, Object object) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
