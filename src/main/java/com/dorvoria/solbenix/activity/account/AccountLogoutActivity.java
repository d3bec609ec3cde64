/*
 * Account-closing screen. On start it shows the masked phone from the cached user, disables the
 * close button and asks the presenter whether the account may be closed. verifyLogoutSucceed
 * enables the button only for state 0. A tap opens VerifyMobileActivity for an SMS code. An OK
 * result sends the phone and that code to the presenter. LogoutUserSucceed then opens the login
 * screen and closes this one.
 */
package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.presenter.account.AccountLogoutPresenter;

/**
 * 注销账户: checks whether the account can be closed, then closes it with the SMS code that
 * VerifyMobileActivity (type 0) checks and hands back.
 */
public class AccountLogoutActivity extends XActivity<AccountLogoutPresenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    /**
     * Starts empty, so it is never null when there is no cached user.
     */
    private String phone = "";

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
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        // The phone is read only when both the user and its user_top are present; otherwise it
        // stays empty.
        if (user != null && user.getUser_top() != null) phone = user.getUser_top().getMobile();
        tvPhone.setText(StringUtils.phoneMask(phone));
        // Stays disabled until verifyLogoutSucceed(0), so the user cannot start a close before the
        // check answers.
        tvLogout.setEnabled(false);
        getP().requestVerifyLogout(this);
    }

    /**
     * 0: the account may be closed; otherwise a close request is already pending.
     */
    public void verifyLogoutSucceed(int state) {
        // For example, state 0 enables the button; state 1 leaves it disabled and shows the
        // pending-request toast.
        tvLogout.setEnabled(state == 0);
        if (state != 0) ToastUtils.showShortToast("注销申请已提交");
    }

    public void LogoutUserSucceed() {
        Intent intent = new Intent(Utils.getContext(), LoginCodePassActivity.class);
        // The "from" extra marks that the login screen was reached by closing the account.
        intent.putExtra("from", "logout");
        startActivity(intent);
        // Finishes this screen so that back from login does not return here.
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick(R.id.tv_logout)
    public void onViewClicked(View view) {
        Intent intent = new Intent(Utils.getContext(), VerifyMobileActivity.class);
        intent.putExtra("type", 0);
        // Request code 100 is what onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled verification or one without data does nothing, and the account stays open.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The code arrives in the "data" extra and is sent along with the phone read in
            // initData.
            getP().requestLogoutUser(this, phone, data.getStringExtra("data"));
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
}
