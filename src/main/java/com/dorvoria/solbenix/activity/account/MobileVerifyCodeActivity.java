/*
 * Screen that requests a verification code for a phone number and checks it before moving on to a
 * password screen. The integer extra "type" selects one of three flows and is read in initView,
 * onViewClicked and verifyCodeSucceed: 0 works on the login password, 1 and 2 on the payment
 * password. The presenter sends and checks the code; sendCodeSucceed, verifyCodeSucceed and
 * showErrorView are the public methods that react to those outcomes. The countdown timer created
 * in addListener is shared by sendCodeSucceed and onDestroy.
 */
package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.payment.PaymentPwdActivity;
import com.dorvoria.solbenix.presenter.login_regist.MobileVerifyCodePresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

/**
 * 验证码页面
 */
public class MobileVerifyCodeActivity extends XActivity<MobileVerifyCodePresenter> implements TextWatcher, HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.cet_code)
    EditText cetCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Flow selector from the "type" extra, 0 when absent; any value other than 0 or 1 gets the
     * forgot-payment-password title.
     */
    private int type;
    /**
     * Phone number from the "data" extra; shown masked and passed to every code request and check.
     */
    private String phone;
    private RxTimer rxTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public MobileVerifyCodePresenter newP() {
        return new MobileVerifyCodePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        phone = getIntent().getStringExtra("data");
        initView();
        addListener();
    }

    private void initView() {
        if (type == 0) {
            tvMainTitle.setText(R.string.string_modify_login_pwd);
            tvSubTitle.setText("为了保证您的账号安全，请验证手机号" + StringUtils.phoneMask(phone));
        } else if (type == 1) {
            tvMainTitle.setText(R.string.string_t_set_payment_pwd);
            tvSubTitle.setText("需要验证您的身份" + StringUtils.phoneMask(phone));
        } else {
            tvMainTitle.setText(R.string.string_t_forget_payment_pwd);
            tvSubTitle.setText("需要验证您的身份" + StringUtils.phoneMask(phone));
        }
    }

    private void addListener() {
        // Created during initData, so sendCodeSucceed depends on initData having run first.
        rxTimer = new RxTimer();
        titleBar.setOnViewClick(this);
        cetCode.addTextChangedListener(this);
        // 统计修改密码页面打开
        TCAgentHelper.getInstance().openChangePasswordPage();
    }

    /**
     * 验证码发送成功
     */
    public void sendCodeSucceed() {
        // A code-sent result arriving after the screen is destroyed is ignored instead of touching
        // its views.
        if (isDestroyed() || tvGetCode == null) {
            return;
        }
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(getResources().getColor(R.color.color_999999));
        // Each tick value t shows t - 1 seconds, e.g. 61 shows 60; at the tick equal to 1 the
        // button is enabled again and its label reset. Until then the button stays disabled, so no
        // second request can be sent.
        rxTimer.intervalRange(61L, (time) -> {
            // A tick may still arrive after the view field has been cleared, so it stops there.
            if (tvGetCode == null) {
                return;
            }
            if (time == 1L) {
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText(time - 1L + "秒后重新获取");
            }
        });
    }

    /**
     * 验证码校验成功，按type跳转：
     * 0 → 设置新登录密码
     * 1 → 设置支付密码
     * 2 → 忘记支付密码
     */
    public void verifyCodeSucceed() {
        switch (type) {
            case 0:
                // This intent variable stays in scope for case 1 because all cases share one
                // block; case 1 assigns it before use.
                Intent intent = new Intent(Utils.getContext(), SetNewPwdActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(Utils.getContext(), PaymentPwdActivity.class);
                // Passes, under "state", whether the presenter reports that a payment password
                // already exists.
                intent.putExtra("state", getP().existsPassword());
                startActivity(intent);
                break;
            case 2:
                startActivity(new Intent(Utils.getContext(), PaymentPwdActivity.class));
                break;
        }
        // Runs for every type, so the screen closes even when a type outside 0 to 2 launched
        // nothing.
        finish();
    }


    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only type 0 requests a login-password code; types 1 and 2 both use the
                // payment-password request.
                if (type == 0) {
                    getP().requestUpdatePwdCode(phone);
                } else {
                    getP().requestUpdatePayPwdCode(phone);
                }
                break;
            case R.id.tv_next:
                // Trimmed, so input of only spaces counts as empty here even if onTextChanged
                // already enabled the button.
                String code = cetCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else {
                    if (type == 0) {
                        //登录密码修改验证验证码
                        getP().verifyUpdatePwdCode(phone, code);
                    } else {
                        //支付密码验证码验证
                        getP().verifyUpdatePayPwdCode(phone, code);
                    }
                }
                break;
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //当用户输入验证码
        if (s.length() >= 4) {
            // The button turns on at 4 characters or more, counted before trimming; e.g. "12 3"
            // enables it.
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops being visible.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this);
        //取消倒计时，释放资源
        if (rxTimer != null) {
            // Cancelling stops further ticks from updating the button of a destroyed screen;
            // nulling makes a repeated destroy skip this block.
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDestroy();
    }

}
