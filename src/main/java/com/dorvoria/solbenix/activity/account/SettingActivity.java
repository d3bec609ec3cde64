/*
 * Runs the account settings screen: it shows a version label, the current cache size and whether
 * an ID number is on record, and sends each tapped row to another screen or action. initData binds
 * the header and labels first, then asks SettingPresenter for the user's account. The public
 * methods refreshUserInfo, logOutSucceed and showErrorView are not called inside this class; they
 * take results from outside it. The activity is registered with RxBus from setup until onDestroy,
 * and in that window OnEvent closes the screen when one broadcast action arrives.
 */
package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.bankcard.MyBankCardActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.listener.CustomUpdateParser;
import com.dorvoria.solbenix.listener.CustomUpdatePrompter;
import com.dorvoria.solbenix.presenter.account.SettingPresenter;
import com.dorvoria.solbenix.utils.CacheUtil;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.upgrade.XUpdate;
import com.dorvoria.upgrade.proxy.impl.DefaultUpdateChecker;
import com.dorvoria.upgrade.utils.UpdateUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * activity:设置页面
 */
public class SettingActivity extends XActivity<SettingPresenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.tv_hcdaxiao)
    TextView tvHcdaxiao;
    @BindView(R.id.tv_gorz)
    TextView tvGorz;

    /**
     * Last account handed to refreshUserInfo; it stays null until then, and the real-name row
     * forwards whatever it holds at tap time.
     */
    private MemberAccountEntity accountEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are wired before the request is sent, so an answer that arrives quickly finds
        // its labels ready.
        initView();
        getP().requestUserInfo();
    }

    private void initView() {
        headbarview.setOnViewClick(this);
        tvBanben.setText("V5.20.1");
        updateHuancun();

        // Registration lets OnEvent receive bus events; onDestroy undoes it, so each register has
        // one matching unregister.
        RxBus.get().register(this);
    }

    public void refreshUserInfo(MemberAccountEntity entity) {
        // The field is stored before the null check, so a null entity clears the previous account
        // but leaves the labels unchanged.
        this.accountEntity = entity;

        if (entity == null) return;

        // An empty ID number selects the first label; any non-empty value selects the second.
        if (StringUtils.isEmpty(entity.getPid_no())) {
            tvGorz.setText("去认证");
        } else {
            tvGorz.setText("已认证");
        }

        // The cache label is recomputed with each account refresh as well as at start-up.
        updateHuancun();
    }

    public void logOutSucceed() {

        // The login screen is started with a "type" extra of false before this screen finishes, so
        // the user is left on the login screen.
        Intent intent = new Intent(context, LoginCodePassActivity.class);
        intent.putExtra("type", false);
        startActivity(intent);
        // Clears the push flag and source stored in CacheHelper, then wipes the X5 WebView cache
        // so the next user starts without earlier web data.
        CacheHelper.getInstance().setPush(false);
        CacheHelper.getInstance().setSource("");
        QbSdk.clearAllWebViewCache(context, true);
        finish();
    }

    public void showErrorView(String message) {
        ToastUtils.showShortToast(message);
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

    @OnClick({R.id.rl_info, R.id.rl_accounts_security, R.id.rl_xiugai_mima, R.id.rl_shouhuodizhi, R.id.rl_qingchuhuancun,
            R.id.rl_banbengengxin, R.id.tv_qiehuan, R.id.tv_exit, R.id.rl_shiming, R.id.rl_private,
            R.id.rl_bankBao, R.id.rl_bankCard})
    public void onViewClicked(View view) {
        // Handling continues only when FastClickHelper.isFastClick() returns true; otherwise the
        // tap is dropped without effect.
        if (!FastClickHelper.isFastClick()) return;
        UserProfileEntity profileEntity;

        switch (view.getId()) {
            case R.id.rl_info:
                // An empty stored token counts as logged out, so the profile row opens the login
                // screen instead of the editor.
                if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                    startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
                } else {
                    startActivity(new Intent(Utils.getContext(), EditPersonInfoActivity.class));
                }
                break;
            case R.id.rl_bankBao:
                Intent intent1 = new Intent(Utils.getContext(), WebActivity.class);
                intent1.putExtra("url", "https://m.shop.example/pages/mine/bank_card");
                startActivity(intent1);
                break;
            case R.id.rl_bankCard:
                startActivity(new Intent(Utils.getContext(), MyBankCardActivity.class));
                break;
            case R.id.rl_private:
                startActivity(new Intent(context, PrivateServiceActivity.class));
                break;
            case R.id.rl_accounts_security:
                startActivity(new Intent(Utils.getContext(), AccountSecurityActivity.class));
                break;
            case R.id.rl_xiugai_mima:
                // The mobile number comes from the locally cached profile; with no profile the tap
                // ends here and nothing opens.
                profileEntity = getP().getUserProfileLocal();
                if (profileEntity == null) return;

                Intent intent = new Intent(Utils.getContext(), MobileVerifyCodeActivity.class);
                intent.putExtra("data", profileEntity.getUser_top().getMobile());
                startActivity(intent);
                break;
            case R.id.rl_shouhuodizhi:
                startActivity(new Intent(Utils.getContext(), AddressManageActivity.class));
                break;
            case R.id.rl_shiming:
                Intent intent2 = new Intent(Utils.getContext(), RealNameActivity.class);
                // Request code 1 marks the result of the real-name screen; the account passed is
                // the last one delivered, or null if none has arrived yet.
                intent2.putExtra("data", accountEntity);
                startActivityForResult(intent2, 1);
                break;
            case R.id.rl_qingchuhuancun:
                CacheUtil.clearAllCache(Utils.getContext());
                // The label is blank only when the size read as "0k", so the success toast appears
                // only when a non-zero size was showing before the clear.
                if (!TextUtils.isEmpty(tvHcdaxiao.getText().toString()))
                    ToastUtils.showShortToast("清除成功");
                updateHuancun();
                break;
            case R.id.rl_banbengengxin://检查更新
                checkAppUpgrade();
                break;
            case R.id.tv_qiehuan:
                startActivity(new Intent(Utils.getContext(), AccountManageActivity.class));
                break;
            case R.id.tv_exit:
                // The presenter receives this activity; a successful logout is then handled by
                // logOutSucceed.
                getP().requestLogOut(this);
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity actionEntity) {
        // Only Constant.REFRESH_SET_PAY_PWD is handled, and it closes this screen; any other
        // action is ignored.
        switch (actionEntity.getAction()) {
            case Constant.REFRESH_SET_PAY_PWD:
                finish();
                break;
        }
    }

    public void checkAppUpgrade() {
        //清空忽略更新版本号标记
        UpdateUtils.saveIgnoreVersion(Utils.getContext(), "");
        // The XUpdate builder chains the check: DefaultUpdateChecker requests the endpoint,
        // CustomUpdateParser turns the reply into update info, CustomUpdatePrompter shows it, and
        // update() starts the whole sequence.
        XUpdate.newBuild(this)
                .updateUrl("https://api.shop.example/account/v2/system/client_version")
                .updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

    private void updateHuancun() {
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(Utils.getContext());
            // The size string is compared case-insensitively with "0k"; for example "0K" blanks
            // the label, while "1.2M" is shown as it is.
            if ("0k".equalsIgnoreCase(totalCacheSize)) {
                tvHcdaxiao.setText("");
            } else {
                tvHcdaxiao.setText(totalCacheSize);
            }
        } catch (Exception e) {
            // Any failure while measuring the cache is only printed, so the label keeps its
            // earlier text.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The superclass teardown runs first, then the bus registration from initView is removed.
        RxBus.get().unregister(this);
    }
}
