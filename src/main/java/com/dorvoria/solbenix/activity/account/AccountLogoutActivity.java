package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.presenter.account.AccountLogoutPresenter;

/**
 * 注销账户: checks whether the account can be closed, then closes it with an SMS code.
 */
public class AccountLogoutActivity extends XActivity<AccountLogoutPresenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cet_code)
    EditText cetCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    private String phone = "";
    private RxTimer rxTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_logout;
    }

    @Override
    public AccountLogoutPresenter newP() {
        return new AccountLogoutPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnViewClick(this);
        rxTimer = new RxTimer();
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user != null && user.getUser_top() != null) phone = user.getUser_top().getMobile();
        tvPhone.setText(StringUtils.phoneMask(phone));
        tvLogout.setEnabled(false);
        getP().requestVerifyLogout(this);
    }

    /**
     * 0: the account may be closed; otherwise a close request is already pending.
     */
    public void verifyLogoutSucceed(int state) {
        tvLogout.setEnabled(state == 0);
        if (state != 0) ToastUtils.showShortToast("注销申请已提交");
    }

    public void sendCodeSucceed() {
        if (isDestroyed() || tvGetCode == null) return;
        tvGetCode.setEnabled(false);
        rxTimer.intervalRange(61L, (time) -> {
            if (tvGetCode == null) return;
            if (time == 1L) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText(time - 1L + "秒后重新获取");
            }
        });
    }

    public void LogoutUserSucceed() {
        Intent intent = new Intent(Utils.getContext(), LoginCodePassActivity.class);
        intent.putExtra("from", "logout");
        startActivity(intent);
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getP().requestSendCode(phone);
                break;
            case R.id.tv_logout:
                String code = cetCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else {
                    getP().requestLogoutUser(this, phone, code);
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
    protected void onDestroy() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDestroy();
    }
}
