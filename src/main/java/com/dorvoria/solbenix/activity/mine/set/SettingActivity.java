/*
 * Runs the account settings screen. On start it fills in the version label and the cache size, and
 * decides whether the dealer agreement row and its divider are shown. After that it routes each
 * row tap to another screen, a web page, cache clearing, an update check or logout. The presenter
 * makes the first agreement decision and supplies the local profile. refreshUserInfo then replaces
 * that decision with a level check and sets the verification label. The account it stores is the
 * one the real-name row later forwards. Tapping exit hands this activity to the presenter's
 * requestLogOut, while logOutSucceed holds the local cleanup and navigation.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.bankcard.MyBankCardActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.activity.mine.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.mine.shiming.RealNameActivity;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;
import com.dorvoria.solbenix.parser.CustomUpdateParser;
import com.dorvoria.solbenix.parser.CustomUpdatePrompter;
import com.dorvoria.solbenix.presenter.mine.SettingPresenter;
import com.dorvoria.solbenix.utils.CacheUtil;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.upgrade.XUpdate;
import com.dorvoria.upgrade.proxy.impl.DefaultUpdateChecker;
import com.dorvoria.upgrade.utils.UpdateUtils;

/**
 * APP使用设置界面
 */
public class SettingActivity extends XActivity<SettingPresenter> implements HeaderBarView.onViewClick {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.tv_hcdaxiao)
    TextView tvHcdaxiao;
    @BindView(R.id.ll_jingxiaoshang_xieyi)
    RelativeLayout llJingxiaoshangXieyi;
    @BindView(R.id.tv_jxs_line)
    View tvJxsLine;
    @BindView(R.id.tv_gorz)
    TextView tvGorz;
    private RxTimer rxTimer;
    /**
     * Holds the account last passed to refreshUserInfo. It is stored before that method's null
     * check, so a null account also resets it to null.
     */
    private MemberAccountEntity accountEntity;

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        rxTimer = new RxTimer();
    }

    private void initView() {
        headbarview.setOnViewClick(this);
        headbarview.setTitle("设置");
        // The label is fixed text and always reads "V4.3.0".
        tvBanben.setText("V" + "4.3" + ".0");
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        // The presenter decides from the cached user. The row and its divider line always switch
        // together, so a hidden row leaves no stray divider.
        boolean isShow = getP().isShowAgreement(user);
        llJingxiaoshangXieyi.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvJxsLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
        updateHuancun();
    }

    /**
     * Called with fresh account data. A null account stops here and leaves the labels as they
     * were. A level equal to "level_10" in any case, for example "LEVEL_10", shows the dealer
     * agreement row and line, and any other level hides them, overriding the decision made in
     * initView. An empty ID number marks the account as not yet verified.
     */
    public void refreshUserInfo(MemberAccountEntity accountEntity) {
        this.accountEntity = accountEntity;
        if (accountEntity == null) return;
        if ("level_10".equalsIgnoreCase(accountEntity.getLevel())) {
            llJingxiaoshangXieyi.setVisibility(View.VISIBLE);
            tvJxsLine.setVisibility(View.VISIBLE);
        } else {
            llJingxiaoshangXieyi.setVisibility(View.GONE);
            tvJxsLine.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(accountEntity.getPid_no())) {
            tvGorz.setText("去认证");
        } else {
            tvGorz.setText("已认证");
        }
        updateHuancun();
    }

    /**
     * Cached user data is cleared before the login screen opens, so that screen finds no old
     * session. finish removes settings from the back stack.
     */
    public void logOutSucceed() {
        CacheHelper.getInstance().clearUserData();
        startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_setting;
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Both right-side header callbacks are required by HeaderBarView.onViewClick and do nothing on
     * this screen.
     */
    @Override
    public void rightClick(View v) {

    }

    @Override
    public void rightLeftClick(View v) {

    }

    /**
     * A size string of "0k" in any case leaves the label empty instead of showing zero. Any other
     * string, such as "1.2M", is shown verbatim. If the lookup throws, the trace is printed and
     * the label keeps its previous text.
     */
    private void updateHuancun() {
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(Utils.getContext());
            if ("0k".equalsIgnoreCase(totalCacheSize)) {
                tvHcdaxiao.setText("");
            } else {
                tvHcdaxiao.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    /**
     * One handler serves all twelve listed ids. A view whose id is not listed here never reaches
     * it.
     */
    @OnClick({R.id.rl_info, R.id.rl_bankCard, R.id.rl_xiugai_mima, R.id.rl_shiming,
            R.id.rl_shouhuodizhi, R.id.rl_banbengengxin, R.id.rl_qingchuhuancun,
            R.id.ll_yonghuxieyi, R.id.ll_yinsixieyi, R.id.tv_exit, R.id.ll_jingxiaoshang_xieyi, R.id.tv_qiehuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_info:
                // An empty token means no one is logged in, so the login screen opens instead of
                // profile editing.
                if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                    startActivity(new Intent(Utils.getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(Utils.getContext(), EditPersonInfoActivity.class));
                }
                break;
            case R.id.rl_bankCard:
                startActivity(new Intent(Utils.getContext(), MyBankCardActivity.class));
                break;
            case R.id.rl_xiugai_mima:
                //修改登录密码
                UserProfileEntity userProfileLocal = getP().getUserProfileLocal();
                // With no local profile the tap does nothing. Otherwise the profile's mobile
                // number travels as the "phone" extra, which UpdatePwdActivity reads to build its
                // masked prompt and its code requests.
                if (userProfileLocal == null) return;
                Intent tIntent = new Intent(Utils.getContext(), UpdatePwdActivity.class);
                tIntent.putExtra("phone", userProfileLocal.getUser_top().getMobile());
                startActivity(tIntent);
                break;
            case R.id.rl_shiming:
                Intent xIntent = new Intent(Utils.getContext(), RealNameActivity.class);
                // Forwards the stored account as "data". It is null until refreshUserInfo has
                // received a non-null account. The screen is started with request code 1.
                xIntent.putExtra("data", accountEntity);
                startActivityForResult(xIntent, 1);
                break;
            case R.id.rl_shouhuodizhi:
                startActivity(new Intent(Utils.getContext(), AddressManageActivity.class));
                break;
            case R.id.rl_banbengengxin:
                //检查版本更新
                checkAppUpgrade();
                break;
            case R.id.rl_qingchuhuancun:
                // The cache is cleared first and the size is read again afterwards. The label
                // therefore shows the new size, and a result of "0k" leaves it blank.
                CacheUtil.clearAllCache(Utils.getContext());
                ToastUtils.showShortToast("清除成功");
                updateHuancun();
                break;
            case R.id.ll_yonghuxieyi:
                WebViewActivity.launcher(Utils.getContext(), "服务协议", "https://m.app.example/static/register.html");
                break;
            case R.id.ll_yinsixieyi:
                WebViewActivity.launcher(Utils.getContext(), "隐私政策", "https://m.app.example/static/user_agreement.html");
                break;
            case R.id.ll_jingxiaoshang_xieyi:
                WebViewActivity.launcher(Utils.getContext(), "经销商协议", "https://m.app.example/static/dealer_agreement.html");
                break;
            case R.id.tv_exit:
                // Only starts the logout request. The local clearing happens in logOutSucceed.
                getP().requestLogOut(this);
                break;
            case R.id.tv_qiehuan:
                startActivity(new Intent(Utils.getContext(), AccountManageActivity.class));
                break;
        }
    }

    /**
     * Starts a manual update check. It first overwrites the stored ignored version. It then builds
     * an XUpdate request against the client version endpoint with the default checker, the custom
     * parser and the custom prompter, and update() sends it.
     */
    public void checkAppUpgrade() {
        UpdateUtils.saveIgnoreVersion(Utils.getContext(), "");
        XUpdate.newBuild(this).updateUrl("https://api.app.example/account/v2/system/client_version")
                .updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

}
