/*
 * Shows the signed-in user's profile card on the "mine" screen and routes taps on its parts to
 * other screens, web pages or WeChat mini programs. The host fills it through initData with the
 * user data, setLllEnterprise with the enterprise account data and setVipBackground with the
 * level. The stored userData and enterpriseBean are read later by onClick, so taps that need them
 * do nothing until those setters have run. A LimitedTimeView countdown and setLlDownTime together
 * show whether the account is about to be locked or is already locked for sales.
 */
package com.dorvoria.solbenix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.account.EditPersonInfoActivity;
import com.dorvoria.solbenix.activity.bankcard.AddPersonalCardActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.entity.v5.UserDataBean;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TimeUtils;

public class MineUserInfoView extends LinearLayout implements View.OnClickListener {

    private ImageView imgHeard;
    private TextView tvName;

    private TextView ctvAnchorCenter;//主播中心
    private TextView ctvShare;
    private LinearLayout llTop;

    private TextView tvBusinessTip;//企业账户
    private LinearLayout llBusiness;
    private TextView tvBusiness;
    private TextView tvBusinessSub;
    /**
     * Saved by setLllEnterprise even when its views are missing, so the enterprise row's click
     * handler can still read it.
     */
    private EnterpriseBean enterpriseBean;
    private TextView ctvAuth;

    private LinearLayout llBalance,llIntegral,llM;

    private TextView tvBalance,tvIntegral,tvM;
    private LimitedTimeView limitTimeView;
    private LinearLayout llDownTime;
    private TextView tvOtherStatus;

    private LimitedTimeView.OnLimitListener limitListener;

    private LinearLayout llEnterprise;

    /**
     * Last user passed to initData; the click handlers and the lock dialog read it, and the
     * countdown listener changes its state in place.
     */
    private UserDataBean.UserinfoDTO userData;
    private TextView ctvCheckIn;
    private TextView ctvRecharge;

    public MineUserInfoView(Context context) {
        this(context, null);
    }

    public MineUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates view_mine_user_info into this layout before initView looks the children up, so
     * every findViewById there searches the inflated tree.
     */
    public MineUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_mine_user_info, this);
        initView();
    }

    /**
     * Binds the child views and registers this view as click listener for the rows handled in
     * onClick; ctvCheckIn and ctvRecharge are only shown or hidden here, with no listener set.
     */
    private void initView() {
        imgHeard = findViewById(R.id.img_heard);
        tvName = findViewById(R.id.tv_name);
        ctvAnchorCenter = findViewById(R.id.ctv_anchor_center);
        ctvAnchorCenter.setOnClickListener(this);
        llTop = findViewById(R.id.ll_top);
        llTop.setOnClickListener(this);
        tvBusinessTip = findViewById(R.id.tv_business_tip);
        llBusiness = findViewById(R.id.ll_business);
        llBusiness.setOnClickListener(this);
        tvBusiness = findViewById(R.id.tv_business);
        tvBusinessSub = findViewById(R.id.tv_business_sub);
        ctvAuth = findViewById(R.id.ctv_auth);
        tvBusinessTip = findViewById(R.id.tv_business_tip);

        tvBalance = findViewById(R.id.tv_balance);
        tvIntegral = findViewById(R.id.tv_integral);
        limitTimeView = findViewById(R.id.limit_time_view);
        llDownTime = findViewById(R.id.ll_down_time);
        llDownTime.setOnClickListener(this);
        tvOtherStatus = findViewById(R.id.tv_other_status);

        llEnterprise = findViewById(R.id.ll_enterprise);

        llBalance = findViewById(R.id.ll_balance);
        llBalance.setOnClickListener(this);
        llIntegral = findViewById(R.id.ll_integral);
        llIntegral.setOnClickListener(this);
        llM = findViewById(R.id.ll_m);
        llM.setOnClickListener(this);
        tvM = findViewById(R.id.tv_m);
        ctvCheckIn = findViewById(R.id.ctv_check_in);
        ctvRecharge = findViewById(R.id.ctv_recharge);
        ctvShare = findViewById(R.id.ctv_share);
        ctvShare.setOnClickListener(this);
    }

    /**
     * Returns without storing anything if the data or a key view is missing, so a null call leaves
     * the previous user on screen.
     */
    public void initData(UserDataBean.UserinfoDTO userData){
        if (userData == null || imgHeard == null || tvName ==null || ctvAnchorCenter == null || limitTimeView == null){
            return;
        }
        this.userData = userData;
        // Check-in entry is hidden once the user has checked in; recharge entry appears only when
        // the data asks for a recharge.
        ctvCheckIn.setVisibility(userData.isCheck_in() ? GONE : VISIBLE);
        ctvRecharge.setVisibility(userData.isNeed_recharge() ?  VISIBLE  : GONE);

        ImageLoaderV4.getInstance().displayCircleImage(getContext(), userData.getAvatar(), imgHeard, R.mipmap.icon_default_circle);
        tvName.setText(userData.getNickname());
        ctvAnchorCenter.setVisibility(userData.isLive_author() ? VISIBLE : GONE);
        // Balance goes through formatTwoV2 while coin and M-coin counts are turned into strings
        // and given thousands separators by addComma.
        tvBalance.setText(StringUtils.formatTwoV2(userData.getBalance()));
        tvIntegral.setText(StringUtils.addComma(String.valueOf(userData.getCoin())));
        tvM.setText(StringUtils.addComma(String.valueOf(userData.getCoin_m())));

        // Lock row is drawn once from the current data, then again by the listener below when the
        // countdown ends.
        setLlDownTime(userData);

        // A new listener replaces the old one on each initData call. When the countdown ends it
        // marks the user as sale_restricted, so setLlDownTime takes its first branch and shows the
        // locked label instead of the timer.
        limitTimeView.setListener(new LimitedTimeView.OnLimitListener() {
            @Override
            public void onLimit() {
                userData.setState("sale_restricted");
                setLlDownTime(userData);
            }
        });

        //是否允许活动分享
        ctvShare.setVisibility(userData.isWechat_live_sharer_scene() ? VISIBLE :GONE);

    }

    /**
     * 锁定状态
     */
    private void setLlDownTime(UserDataBean.UserinfoDTO basicUser) {
        // Any missing input or view leaves the lock row as it was.
        if (basicUser == null || llDownTime == null || tvOtherStatus == null || limitTimeView == null){
            return;
        }
        String sale_restrict_at = basicUser.getSale_restrict_at();
        // An explicit sale_restricted state wins over any deadline, so the locked label shows even
        // if sale_restrict_at is still in the future.
        if (TextUtils.equals(basicUser.getState(),"sale_restricted")){
            llDownTime.setVisibility(VISIBLE);
            tvOtherStatus.setVisibility(VISIBLE);
            limitTimeView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(sale_restrict_at)){
            boolean greaterThanCurrent = TimeUtils.isGreaterThanCurrent(sale_restrict_at);
            //截止日期跟系统时间比较 大于系统时间显示倒计时，小于显示已锁定
            llDownTime.setVisibility(VISIBLE);
            // Future deadline shows the countdown and hides the locked label; a past deadline does
            // the opposite.
            tvOtherStatus.setVisibility(greaterThanCurrent ? GONE : VISIBLE);
            limitTimeView.setVisibility(greaterThanCurrent ? VISIBLE : GONE);
            // Countdown gets both the deadline and the server's system time.
            limitTimeView.setXiaoheiwuLimit(sale_restrict_at,basicUser.getSystem_at());
        } else {
            // No restriction state and no deadline hides the whole row.
            llDownTime.setVisibility(GONE);
        }
    }

    /**
     * The state argument is passed straight to setVisibility, so callers give a View visibility
     * constant. The enterpriseBean must be non-null, since its getters are called without a check.
     */
    public void setLllEnterprise(int state , EnterpriseBean enterpriseBean, boolean isNotify){
        this.enterpriseBean = enterpriseBean;
        if (llEnterprise == null ||  tvBusinessSub == null || tvBusinessTip == null){
            return;
        }
        // Tip visibility set from state here is replaced below by the check on whether a tip text
        // exists.
        llEnterprise.setVisibility(state);
        tvBusinessTip.setVisibility(state);
        tvBusiness.setText(enterpriseBean.getGreetings());
        // The account counts as fully set up only when the category is wechatAccountState and both
        // the state and the Alipay state are "authenticated". Otherwise the user is prompted to
        // complete it. The Alipay state must be non-null here.
        if ("wechatAccountState".equals(enterpriseBean.getState_category()) && "authenticated".equals(enterpriseBean.getState())
                && enterpriseBean.getAlipay_account_state().equals("authenticated")){
            tvBusinessSub.setText(enterpriseBean.getName());
            ctvAuth.setText("查看详情");
        }else {
            tvBusinessSub.setText("请完善您的企业信息");
            ctvAuth.setText("立即认证");
        }

        // Tip text comes from getEnterpriseName. Example: category "photocopy", state "failed"
        // gives the re-upload message and the tip is shown; a fully authenticated
        // wechatAccountState gives an empty string and the tip is hidden.
        String enterpriseName = getEnterpriseName(enterpriseBean.getState_category(), enterpriseBean.getState(), enterpriseBean.getAlipay_account_state());
        tvBusinessTip.setText(enterpriseName);
        if (TextUtils.isEmpty(enterpriseName)){
            tvBusinessTip.setVisibility(GONE);
        }else {
            tvBusinessTip.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks for which FastClickHelper.isFastClick() returns false are dropped before any
        // branch runs.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.ll_top://编辑个人信息
                if (userData == null){
                    return;
                }
                mineStartActivity(EditPersonInfoActivity.class);
                break;
            case R.id.ll_business://企业认证
                // Row does nothing until setLllEnterprise has stored a bean with a non-empty
                // state.
                if (enterpriseBean == null || TextUtils.isEmpty(enterpriseBean.getState())) {
                    return;
                }
                // Users with enterprise opening enabled go to the enterprise web page; others get
                // a dialog whose confirm button opens the personal account card screen with a
                // title extra.
                if (enterpriseBean.isOpen_enterprise()){
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", "https://m.shop.example/pages/mine/enterprise/middle_page");
                    mineStartActivity(intent);
                }else {
                    DialogUtils.btnDialog(getContext(), true, null, "您的个人账户暂未开通，请开通后再申请企业账户", "取消", "去开通", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dialog, Object tag) {
                            dialog.dismiss();
                            Intent intent = new Intent(Utils.getContext(), AddPersonalCardActivity.class);
                            intent.putExtra("name", "开通个人账户");
                            mineStartActivity(intent);
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object tag) {
                            dialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.ll_down_time:
                // Lock row opens an explanation dialog whose text depends on the current state.
                showSwitchAccountDialog();

                break;
            case R.id.ll_balance://余额 会员充值
                if (userData == null){
                    return;
                }
                // Member balance screen receives the user's level string as the "level" extra.
                mineStartActivity(new Intent(Utils.getContext(), MemberBalanceActivity.class)
                        .putExtra("level",userData.getLevel()));
                break;
            case R.id.ll_integral://我的积分
                // Points and M-coin rows open fixed web pages and do not need userData.
                Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                intent.putExtra("url", "https://m.shop.example/pages/member/points_mall/points_mall");
                mineStartActivity(intent);
                break;
            case R.id.ll_m://M币
                mineStartActivity(new Intent(getContext(), WebActivity.class).putExtra("url", "https://m.shop.example/pages/member/points_mall/days_sign_in"));
                break;

            case R.id.ctv_anchor_center://主播中心
                if (userData == null) {
                    return;
                }
                // Anchor center and share entries open WeChat mini programs with the source id and
                // path taken from userData.
                openWXMiniProgram(userData.getWechat_live_author_source_id(), userData.getLive_author_path());
                break;
            case R.id.ctv_share:
                if (userData == null) {
                    return;
                }
                openWXMiniProgram(userData.getWechat_live_sharer_source_id(), userData.getWechat_live_sharer_path());
                break;
        }
    }

    /**
     * 跳转微信小程序
     */
    private void openWXMiniProgram(String appId, String wxMiniPageLiveStreaming) {
        // Without WeChat installed, a toast is shown and nothing else happens.
        if (!getWechatHelper().isWXAppInstalled()) {
            ToastUtils.showShortToast(getContext().getString(R.string.str_install_wx_tip));
            return;
        }
        // Cached token is appended after the path with only "token=" added, so any "?" or "&"
        // separator must already be part of the path in the user data.
        String token = CacheHelper.getInstance().getToken();
        getWechatHelper().openWXMiniProgram(appId, wxMiniPageLiveStreaming + "token=" + token);
    }

    private WeChatHelper getWechatHelper() {
        // Helper is fetched again on each call with a fixed app id and the application context
        // from Utils.
        return WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
    }

    /**
     * Only llBusiness is null-checked, and userProfile and its level must be non-null, because a
     * null there is caught by the empty catch below and the colors stay unchanged.
     */
    public void setVipBackground(UserDataBean.UserinfoDTO userProfile) {
        if (llBusiness ==null){
            return;
        }
        try {
            // Level number is the text after the first underscore. For example, "vip_30" gives 30.
            // With no underscore, indexOf returns -1, so substring(0) parses the whole string, and
            // a non-number throws before any color is set.
            int level = Integer.valueOf(userProfile.getLevel().substring(userProfile.getLevel().indexOf("_") + 1));
            // Sub text and tip are set to dark text first; only level 10 switches them to white
            // below.
            tvBusinessSub.setTextColor(getResources().getColor(R.color.color_0A0A0A));
            tvBusinessTip.setTextColor(getResources().getColor(R.color.color_0A0A0A));

            // Levels other than 60, 50, 40, 30, 20 and 10 keep the current background and business
            // text color, but the two dark colors set above still apply.
            switch (level) {
                case 60:
                    llBusiness.setBackgroundResource(R.drawable.bg_ovel_dce4ea_2_a4b0b8_r4);
                    tvBusiness.setTextColor(getResources().getColor(R.color.putong_text_color));
                    break;
                case 50:
                    llBusiness.setBackgroundResource(R.drawable.bg_ovel_dde1ea_2_a3abb9_r4);
                    tvBusiness.setTextColor(getResources().getColor(R.color.vip_text_color));
                    break;
                case 40:
                    llBusiness.setBackgroundResource(R.drawable.bg_ovel_ececec_2_a1a1a1_r4);
                    tvBusiness.setTextColor(getResources().getColor(R.color.color_333333));
                    break;
                case 30:
                    llBusiness.setBackgroundResource(R.drawable.bg_ovel_f0e1b8_2_d4b380_r4);
                    tvBusiness.setTextColor(getResources().getColor(R.color.color_775729));
                    break;
                case 20:
                    llBusiness.setBackgroundResource(R.drawable.bg_ovel_e0cec4_2_caa38b_r4);
                    tvBusiness.setTextColor(getResources().getColor(R.color.color_683C2F));
                    break;
                case 10:
                    llBusiness.setBackgroundResource(R.drawable.bg_ovel_666666_2_0a0a0a_r4);
                    tvBusiness.setTextColor(getResources().getColor(R.color.color_F0E1B8));

                    tvBusinessSub.setTextColor(getResources().getColor(R.color.white));
                    tvBusinessTip.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
        }catch (Exception e){

        }
    }

    /**
     * Both helpers start activities from this view's context. The overload taking a class builds a
     * plain intent with no extras.
     */
    private void mineStartActivity(Class<?> clazz) {
        getContext().startActivity(new Intent(getContext(),clazz));
    }

    private void mineStartActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    /**
     * 获取企业认证提示
     */
    public String getEnterpriseName(String category, String state, String alipay_account_state) {
        // Branches are tested in order and the first match wins. An empty result means no tip, and
        // setLllEnterprise then hides the tip. A null category or state gives no tip, and
        // alipay_account_state must be non-null.
        if (category == null || state == null || (TextUtils.isEmpty(category) && state.equals("created"))) {
            return "";
        } else if (category.equals("photocopy") && state.equals("accepted")) {
            return "账户待绑定，请及时处理";
        } else if (category.equals("enterprise") && state.equals("rejected")) {
            return "账户验证失败，请重新绑定";
        } else if (category.equals("enterprise") && state.equals("accepted")) {
            return "企业信息待确认，请及时处理";
        } else if (category.equals("cpcnAccount") && state.equals("failed")) {
            return "企业信息待确认，请及时处理";
        } else if (category.equals("cpcnAccountState") && state.equals("accepted")) {
            return "待签约核验，请及时处理";
        } else if (category.equals("wechatAccountState") && (state.equals("accepted") || alipay_account_state.equals("accepted"))) {
            return "待商户授权操作，请及时处理";
        } else if (category.equals("wechatAccountState") && (state.equals("succeed") || alipay_account_state.equals("succeed"))) {
            return "待商户授权操作，请及时处理";
        } else if (category.equals("wechatAccountState") && state.equals("authenticated") && alipay_account_state.equals("authenticated")) {
            return "";
        } else if (category.equals("photocopy") && state.equals("failed")) {
            return "影印件审核失败，请重新上传";
        }
        return "";
    }

    /**
     * 弹出账户锁定提示的弹框
     */
    private void showSwitchAccountDialog() {
        // With no userData the dialog opens with an empty message.
        String message = "";
        if (userData != null){
            // Locked state gets the message saying the lock is already in place; any other state
            // gets the 48-hour recharge warning.
            if (TextUtils.equals("sale_restricted",userData.getState())){
                message = "由于您的余额不足以处理会员商品的采购，并未在48小时内充值，已经进入锁定状态。为避免影响后续订单的处理，请尽快充值以解除锁定。";
            }else {
                message = "由于您的余额不足以处理会员商品的采购，请在48小时内充值，以免账户进入锁定状态。";
            }
        }
        // Dialog has only a confirm button with an empty title. Confirming and cancelling both
        // just dismiss it.
        DialogUtils.btnDialog(getContext(), false, "", message, "", "确定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                dialog.dismiss();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });
    }

}
