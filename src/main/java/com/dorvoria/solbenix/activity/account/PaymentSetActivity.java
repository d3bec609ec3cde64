/*
 * Payment password settings screen with two rows: one opens the payment password screen in modify
 * mode, the other starts the verification-code flow for a forgotten payment password using the
 * cached user's mobile number. It listens on the RxBus while alive and closes itself when a
 * payment-password refresh action is posted.
 */
package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.payment.PaymentPwdActivity;
import com.dorvoria.skin.bean.ActionEntity;

public class PaymentSetActivity extends XActivity {
    /**
     * Cached user, read once in initData; when it is null the forgot-password row does nothing.
     */
    private UserProfileEntity profileEntity;

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_set;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity action) {
        // Only the refresh-payment-password action closes the screen; other actions are ignored.
        if (action.getAction() == Constant.REFRESH_SET_PAY_PWD) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //缓存中读取用户信息
        profileEntity = CacheHelper.getInstance().getUser();
        // Paired with the unregister in onDestroy so the bus stops delivering to a destroyed
        // screen.
        RxBus.get().register(this);
    }

    @OnClick({R.id.rl_modify_pwd, R.id.rl_forget_pwd})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                //修改
                intent = new Intent(Utils.getContext(), PaymentPwdActivity.class);
                intent.putExtra("state", true);
                startActivity(intent);
                break;
            case R.id.rl_forget_pwd:
                //忘记密码处理
                if (profileEntity == null) {
                    return;
                }
                intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
                // Type 2 makes MobileVerifyCodeActivity run its forgot-payment-password flow, and
                // "data" carries the phone number it masks and verifies.
                intent.putExtra("type", 2);
                intent.putExtra("data", profileEntity.getUser_top().getMobile());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
