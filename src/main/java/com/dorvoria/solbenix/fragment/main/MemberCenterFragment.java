/*
 * Drives the member center screen. It asks the presenter for the member profile on resume, on
 * being shown again, on pull-to-refresh and on any Boolean posted to RxBus, and the profile
 * callback colours the header card by level. The profile callback then calls getRenwuImg(""). With
 * an empty yougeId the task response builds the task list and requests the promotion template.
 * That template result stores huodongId and the promo flags and requests task progress again with
 * that id, and sureHuoRenwu handles that second response in its promotion branch. Fields such as
 * user_level, huodongId, renwuLevel and the isShow flags carry state from these callbacks to the
 * click handlers that open the upgrade screens.
 */
package com.dorvoria.solbenix.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.contract.membercenter.MemberCenterContract;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.UserLevelEnum;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBean;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.membercenter.VisitBean;
import com.dorvoria.solbenix.entity.membercenter.YouhuihuodongMobanReponse;
import com.dorvoria.solbenix.popup.BanaceChongzhiPopu;
import com.dorvoria.solbenix.presenter.membercenter.MemberCenterPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.dorvoria.skin.activity.SkinIndexActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * createView hands the fragment itself back as the contract view, and createPresenter supplies a
 * MemberCenterPresenter. Results come back through the ...Result methods and through setMsg.
 */
public class MemberCenterFragment extends BaseFragment<MemberCenterContract.View, MemberCenterContract.Presenter> implements MemberCenterContract.View {
    /**
     * These fields are filled by ButterKnife from ids in the main_membercenter layout named by
     * getLayoutId.
     */
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.sml_refresh)
    SmartRefreshLayout smlRefresh;

    @BindView(R.id.ll_perinfo)
    LinearLayout llPerinfo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_effect_time)
    TextView tvEffectTime;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.tv_sxrq)
    TextView tvSxrq;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * The task list, the countdown and the three promotion entry icons with their in-progress
     * badges are driven by the task and template callbacks below.
     */
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.limit_time_view)
    LimitedTimeView limitTimeView;
    @BindView(R.id.tv_xianshiyouhui_wz)
    TextView tvXianshiyouhuiWz;
    @BindView(R.id.iv_vvip_huodong)
    ImageView ivVvipHuodong;
    @BindView(R.id.iv_mendian_huodong)
    ImageView ivMendianHuodong;
    @BindView(R.id.iv_quyu_huodong)
    ImageView ivQuyuHuodong;
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;
    @BindView(R.id.cl_xianshiyouhui)
    ConstraintLayout clXianshiyouhui;
    @BindView(R.id.tv_renwu_ing)
    TextView tvRenwuIng;
    @BindView(R.id.iv_vvip_jinxingzhong)
    ImageView ivVvipJinxingzhong;
    @BindView(R.id.iv_mendian_jinxingzhong)
    ImageView ivMendianJinxingzhong;
    @BindView(R.id.iv_quyu_jinxingzhong)
    ImageView ivQuyuJinxingzhong;
    @BindView(R.id.tv_line1)
    TextView tvLine1;

    private final MemberJobAdapter adapter = null;
    /**
     * Holds the level string from the last profile, such as "level_30". It drives the colours and
     * which promo icons showIv keeps, and it is forwarded to the upgrade screens.
     */
    private String user_level;
    /**
     * These two lists run in parallel and are rebuilt by initCommonRenwu. Row k of the first holds
     * a target and row k of the second holds the matching current value. convert reads both at the
     * same position, so they must stay aligned and the second must be at least as long as the
     * first.
     */
    List<ConfigurationBeanX> userUpgradeConfigurationInfoBeanList = new ArrayList<>();
    List<ConfigurationBeanX> userUpgradeProgressInfoBeanList = new ArrayList<>();

    private boolean isShengqing = false;
    /**
     * Holds the id last passed to getRenwuImg. When empty, sureHuoRenwu takes the plain task-list
     * path; otherwise it takes the promotion path.
     */
    private String yougeId;
    /**
     * Holds the template id from the last promotion response. It is sent with task requests and
     * passed to the upgrade screens.
     */
    private String huodongId;
    private String shenqingLevel;
    /**
     * These flags are reset and set by getYouhuiHuodongMobanResult, one per template level
     * (level_40, level_30, level_20). showIv reads them, and they are also passed as strings to
     * the upgrade screens.
     */
    private boolean isShowVVIP = false;
    private boolean isShowMendian = false;
    private boolean isShowQuyu = false;
    private BanaceChongzhiPopu banaceChongzhiPopu;
    /**
     * Holds the end time from the last template. When it is empty, the promotion branch hides
     * limitTimeView.
     */
    private String daojishi;
    /**
     * Set to true only when the template holds a level_20, level_30 or level_40 entry. Without it,
     * sureHuoRenwu's promotion branch changes nothing beyond its resets.
     */
    private boolean isHasYouhuiRen = false;
    /**
     * The pay dialog is created on first use by showPayDialog and then reused.
     */
    private PayDialog payDialog;

    @Override
    public MemberCenterContract.View createView() {
        return this;
    }

    @Override
    public MemberCenterContract.Presenter createPresenter() {
        // The presenter is given the host activity.
        return new MemberCenterPresenter(getActivity());
    }


    @Override
    public int getLayoutId() {
        return R.layout.main_membercenter;
    }

    @Override
    public void init() {
        titleBar.setTitle("会员中心");
        titleBar.setLeftIvGone();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is hidden at resume skips the reload; onHiddenChanged covers the moment
        // it is shown again.
        if (isEnableRequestNetWhenResume() && !isHidden()) {
            getPresenter().getMemberCenterInfo(null, true, false);
            isShengqing = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.E("onHiddenChanged hidden=" + hidden);
        // Reloads only when the fragment becomes visible, not when it is hidden.
        if (!hidden && isEnableRequestNetWhenResume()) {
            getPresenter().getMemberCenterInfo(null, true, false);
            isShengqing = false;
        }
    }

    /**
     * Maps user_level to a text colour. level_10 to level_30 also set the apply button's text
     * colour and oval background, while level_40 to level_60 pass -1 so the button background is
     * left as it is. Any other level string changes nothing.
     */
    private void initViewColor() {
        switch (user_level) {
            case "level_10":
                btnApply.setTextColor(getResources().getColor(R.color.color_0B0B0B));
                initColor(R.color.daqu_text_color, R.drawable.bg_ovel_daqu);
                break;
            case "level_20":
                btnApply.setTextColor(getResources().getColor(R.color.white));
                initColor(R.color.quyu_text_color, R.drawable.bg_ovel_quyu);
                break;
            case "level_30":
                btnApply.setTextColor(getResources().getColor(R.color.white));
                initColor(R.color.mendian_text_color, R.drawable.bg_ovel_mendian);
                break;
            case "level_40":
                initColor(R.color.vvip_text_color, -1);
                break;
            case "level_50":
                initColor(R.color.vip_text_color, -1);
                break;
            case "level_60":
                initColor(R.color.putong_text_color, -1);
                break;
        }
    }

    /**
     * bgColor is a drawable resource id, not a colour; -1 means the button background is not
     * touched.
     */
    private void initColor(int textColor, int bgColor) {
        tvMemberLevel.setTextColor(getResources().getColor(textColor));
        tvEffectTime.setTextColor(getResources().getColor(textColor));
        tvSxrq.setTextColor(getResources().getColor(textColor));

        tvBalance.setTextColor(getResources().getColor(textColor));
        tvBalanceTitle.setTextColor(getResources().getColor(textColor));
        if (bgColor != -1) {
            btnApply.setBackgroundResource(bgColor);
        }
    }

    private void initRefreshLayout() {
        smlRefresh.setEnableRefresh(true);
        // Load-more is turned off because the screen is a single page that only supports
        // pull-to-refresh.
        smlRefresh.setEnableLoadMore(false);
        smlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the spinner after a fixed delay instead of waiting
                // for the response.
                smlRefresh.finishRefresh(2000);
                getPresenter().getMemberCenterInfo(null, true, false);
                isShengqing = false;
            }

        });

        // Any Boolean posted on the default RxBus reloads the profile; unlike the other reload
        // paths it passes false as the second argument. The subscription ends at DESTROY_VIEW, and
        // isAdded skips events that arrive while the fragment is detached.
        RxBus.getDefault().toObservable(Boolean.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(refresh -> {
            if (isAdded()) {
                getPresenter().getMemberCenterInfo(null, false, false);
            }
        });

    }

    /**
     * @desc 限时优惠活动模板
     */
    private void getYouhuiHuodong() {

        // Requests the template under the "promotion" key; the answer arrives in
        // getYouhuiHuodongMobanResult.
        getPresenter().getYouhuiHuodongMoban("promotion", false, false);

    }

    /**
     * @desc 获取任务进度
     */
    public void getRenwuImg(String userProductBalanceId) {
        // The id is stored before the request so that sureHuoRenwu, running on the response, can
        // choose between the plain path and the promotion path.
        yougeId = userProductBalanceId;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", userProductBalanceId);
        getPresenter().getRenwuIng(params, false, false);
    }

    /**
     * Holds the last non-null profile. It is passed as an extra to the invite, upgrade and VVIP
     * screens.
     */
    private UserProfileEntity mUserInfoResponse;

    /**
     * @param response
     * @desc 获取会员中心信息结果
     */
    @Override
    public void getMemberCenterInfoResult(UserProfileEntity response) {
        // A null profile leaves the screen as it was and starts no task request.
        if (response != null) {
            mUserInfoResponse = response;


            try {
                // valueOf throws IllegalArgumentException for a level with no enum constant. The
                // catch logs it and keeps the previous level text.
                tvMemberLevel.setText(UserLevelEnum.valueOf(response.getLevel()).getDesc());
            } catch (IllegalArgumentException e) {
                Log.e("shuchang", "没有UserLevelEnum--->" + response.getLevel());
            }

            // The balance goes through StringUtils.houLiangweNoyang before display, as every
            // amount on this screen does.
            tvBalance.setText(StringUtils.houLiangweNoyang(response.getBalance()));
            // headUrl keeps the last loaded avatar URL, so a refresh with the same avatar does not
            // reload the image.
            if (!response.getAvatar().equals(headUrl)) {
                headUrl = response.getAvatar();
                ImageLoaderV4.getInstance()
                        .displayCircleImage(Utils.getContext(),
                                response.getAvatar(),
                                ivHead,
                                R.mipmap.ic_default_circle);

            }

            // user_level must be set before initViewColor, which switches on it.
            user_level = response.getLevel();
            initViewColor();

            tvEffectTime.setText(TimeUtils.parseFormatDate(response.getUpgrade_begin_at(), "yyyy-MM-dd"));
            // The apply button shows only for level_30, level_20 and level_10, matched without
            // regard to case.
            if ("level_30".equalsIgnoreCase(response.getLevel()) ||
                    "level_20".equalsIgnoreCase(response.getLevel()) ||
                    "level_10".equalsIgnoreCase(response.getLevel())) {
                btnApply.setVisibility(View.VISIBLE);
            } else {
                btnApply.setVisibility(View.GONE);
            }
            // Any level outside level_10 to level_60 keeps the card background from the previous
            // profile.
            switch (response.getLevel()) {
                case "level_10":
                    clInfo.setBackgroundResource(R.mipmap.member_daqu_bg);
                    break;
                case "level_20":
                    clInfo.setBackgroundResource(R.mipmap.member_quyu_bg);
                    break;
                case "level_30":
                    clInfo.setBackgroundResource(R.mipmap.member_mendian_bg);
                    break;
                case "level_40":
                    clInfo.setBackgroundResource(R.mipmap.member_vvip_bg);
                    break;
                case "level_50":
                    clInfo.setBackgroundResource(R.mipmap.member_vip_bg);
                    break;
                case "level_60":
                    clInfo.setBackgroundResource(R.mipmap.member_normal_bg);
                    break;
            }


            // The empty id starts the chain. sureHuoRenwu sees an empty yougeId, builds the plain
            // task list and then asks for the promotion template.
            getRenwuImg("");
        }

    }

    /**
     * @param response
     * @desc 获取任务结果
     */
    @Override
    public void getRenwuIngResult(RenwuIngResponse response) {
        sureHuoRenwu(response);
    }

    /**
     * Handles both task responses. yougeId tells them apart: an empty one means the plain task
     * list, and a non-empty one means the reply to the request made with the template id.
     */
    private void sureHuoRenwu(RenwuIngResponse response) {
        // renwuLevel and two of the badges are reset on every response. The VVIP badge changes
        // only inside the promotion branch.
        renwuLevel = "";
        ivMendianJinxingzhong.setVisibility(View.GONE);
        ivQuyuJinxingzhong.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(yougeId)) {
            // A null response, or a template without a level_20, level_30 or level_40 entry,
            // leaves only the resets above.
            if (response != null) {
                //优惠人
                if (isHasYouhuiRen) {
                    if (response.getProgressInfo() != null) {
                        Log.e("shuchang", "getUser_upgrade_progress_info----------有任务咯。。。");
                        if (response.getProgressInfo().size() > 0) {
                            // Only the first progress entry picks the badge. For example, a first
                            // level of "level_20" shows ivQuyuJinxingzhong and sets renwuLevel to
                            // "level_20"; any other level shows no badge.
                            if ("level_30".equalsIgnoreCase(response.getProgressInfo().get(0).getLevel())) {
                                ivVvipJinxingzhong.setVisibility(View.GONE);
                                ivMendianJinxingzhong.setVisibility(View.VISIBLE);
                                ivQuyuJinxingzhong.setVisibility(View.GONE);
                                renwuLevel = "level_30";
                            } else if ("level_20".equalsIgnoreCase(response.getProgressInfo().get(0).getLevel())) {
                                ivVvipJinxingzhong.setVisibility(View.GONE);
                                ivMendianJinxingzhong.setVisibility(View.GONE);
                                ivQuyuJinxingzhong.setVisibility(View.VISIBLE);
                                renwuLevel = "level_20";
                            } else if ("level_40".equalsIgnoreCase(response.getProgressInfo().get(0).getLevel())) {
                                ivVvipJinxingzhong.setVisibility(View.VISIBLE);
                                ivMendianJinxingzhong.setVisibility(View.GONE);
                                ivQuyuJinxingzhong.setVisibility(View.GONE);
                                renwuLevel = "level_40";
                            }
                            // The countdown shows only when the last template gave an end time.
                            if (StringUtils.isEmpty(daojishi)) {
                                limitTimeView.setVisibility(View.GONE);
                            } else {
                                limitTimeView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // With no progress list every badge is hidden, yet renwuLevel becomes
                        // "level_40", which the VVIP icon click then passes on as its level.
                        ivVvipJinxingzhong.setVisibility(View.GONE);
                        ivMendianJinxingzhong.setVisibility(View.GONE);
                        ivQuyuJinxingzhong.setVisibility(View.GONE);
                        renwuLevel = "level_40";
                    }
                }
            }
        } else {
            // The plain path always asks for the template afterwards, so each profile load also
            // refreshes the promotion block.
            initCommonRenwu(response);

            getYouhuiHuodong();
        }
    }

    /**
     * Narrows the promo icons by the member's level. An icon stays visible only when its flag is
     * set and user_level is in its list. For example, "level_40" with all three flags hides
     * ivVvipHuodong and keeps ivMendianHuodong and ivQuyuHuodong.
     */
    private void showIv() {
        // Returns before any profile has set user_level, leaving the icons as the template
        // callback set them; it also returns if ivVvipHuodong is null.
        if (StringUtils.isEmpty(user_level) || ivVvipHuodong == null) {
            return;
        }

        if (isShowVVIP) {
            if ("level_60".equalsIgnoreCase(user_level) ||
                    "level_50".equalsIgnoreCase(user_level)) {
                ivVvipHuodong.setVisibility(View.VISIBLE);
            } else {
                ivVvipHuodong.setVisibility(View.GONE);
            }
        }

        if (isShowMendian) {
            if ("level_60".equalsIgnoreCase(user_level) ||
                    "level_50".equalsIgnoreCase(user_level) ||
                    "level_40".equalsIgnoreCase(user_level)) {
                ivMendianHuodong.setVisibility(View.VISIBLE);
            } else {
                ivMendianHuodong.setVisibility(View.GONE);
            }
        }
        if (isShowQuyu) {
            if ("level_60".equalsIgnoreCase(user_level) ||
                    "level_50".equalsIgnoreCase(user_level) ||
                    "level_40".equalsIgnoreCase(user_level) ||
                    "level_30".equalsIgnoreCase(user_level)) {
                ivQuyuHuodong.setVisibility(View.VISIBLE);
            } else {
                ivQuyuHuodong.setVisibility(View.GONE);
            }
        }
        // A cleared flag always hides its icon, whatever the level.
        if (!isShowVVIP) {
            ivVvipHuodong.setVisibility(View.GONE);
        }
        if (!isShowMendian) {
            ivMendianHuodong.setVisibility(View.GONE);
        }
        if (!isShowQuyu) {
            ivQuyuHuodong.setVisibility(View.GONE);
        }


    }

    /**
     * @desc 没优惠人的情况
     */
    private void initCommonRenwu(RenwuIngResponse response) {
        if (response != null) {
            if (response.getProgressInfo() != null) {
                if (response.getProgressInfo().size() > 0) {
                    // A non-empty progress list shows the header, the divider and the list. An
                    // empty one leaves their visibility unchanged and does not rebuild the lists.
                    tvRenwuIng.setVisibility(View.VISIBLE);
                    tvLine1.setVisibility(View.VISIBLE);
                    rvJob.setVisibility(View.VISIBLE);
                    List<ConfigurationBeanX> myUserUpgradeConfigurationInfoBeanList = response.getConfiguration_info();
                    List<ConfigurationBeanX> progressInfoBeanList = response.getProgressInfo();
                    if (progressInfoBeanList == null) {
                        return;
                    }

                    // The lists are cleared in place, so the same list objects are reused by the
                    // adapter that initRv builds.
                    userUpgradeConfigurationInfoBeanList.clear();
                    userUpgradeProgressInfoBeanList.clear();
                    // Records the indexes of configuration entries that require a purchase. In the
                    // progress pass, a purchase row is emitted only at these indexes.
                    List<Integer> itemList = new ArrayList<>();

                    // 把每个等级的各项任务条件拆成单独的列表项
                    for (int i = 0; i < myUserUpgradeConfigurationInfoBeanList.size(); i++) {
                        // For example, an entry with buy_product true, amount_recharge -1,
                        // amount_expense 500 and invite_count -1 gives two rows, a purchase row
                        // and an expense row carrying 500. Each row carries its level and exactly
                        // one condition.
                        ConfigurationBeanX userUpgradeConfigurationInfoBean = myUserUpgradeConfigurationInfoBeanList.get(i);
                        ConfigurationBean configurationBean = userUpgradeConfigurationInfoBean.getConfiguration();

                        if (configurationBean.isBuy_product()) {
                            itemList.add(i);

                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeConfigurationInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setBuy_product(configurationBean.isBuy_product());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeConfigurationInfoBeanList.add(userItem);
                        }

                        if (configurationBean.getAmount_recharge() != -1) {
                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeConfigurationInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setAmount_recharge(configurationBean.getAmount_recharge());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeConfigurationInfoBeanList.add(userItem);
                        }
                        if (configurationBean.getAmount_expense() != -1) {
                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeConfigurationInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setAmount_expense(configurationBean.getAmount_expense());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeConfigurationInfoBeanList.add(userItem);
                        }
                        if (configurationBean.getInvite_count() != -1) {
                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeConfigurationInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setInvite_count(configurationBean.getInvite_count());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeConfigurationInfoBeanList.add(userItem);
                        }

                    }

                    for (int i = 0; i < progressInfoBeanList.size(); i++) {
                        ConfigurationBeanX userUpgradeProgressInfoBean = progressInfoBeanList.get(i);
                        ConfigurationBean configurationBean = userUpgradeProgressInfoBean.getConfiguration();

                        // Whether a progress entry gets a purchase row depends only on its index
                        // being in itemList, not on its own flag, so purchase rows fall at the
                        // same positions in both lists.
                        if (configurationBean.isBuy_product() || !configurationBean.isBuy_product()) {
                            if (itemList.size() > 0 && itemList.contains(i)) {
                                ConfigurationBeanX userItem = new ConfigurationBeanX();
                                userItem.setLevel(userUpgradeProgressInfoBean.getLevel());
                                ConfigurationBean configurationItem = new ConfigurationBean();
                                configurationItem.setBuy_product(configurationBean.isBuy_product());
                                userItem.setConfiguration(configurationItem);
                                userUpgradeProgressInfoBeanList.add(userItem);
                            }

                        }

                        // Progress amounts go through the same -1 tests as the configuration
                        // amounts, in the same recharge, expense and invite order.
                        if (configurationBean.getAmount_recharge() != -1) {
                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeProgressInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setAmount_recharge(configurationBean.getAmount_recharge());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeProgressInfoBeanList.add(userItem);
                        }
                        if (configurationBean.getAmount_expense() != -1) {
                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeProgressInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setAmount_expense(configurationBean.getAmount_expense());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeProgressInfoBeanList.add(userItem);
                        }
                        if (configurationBean.getInvite_count() != -1) {
                            ConfigurationBeanX userItem = new ConfigurationBeanX();
                            userItem.setLevel(userUpgradeProgressInfoBean.getLevel());
                            ConfigurationBean configurationItem = new ConfigurationBean();
                            configurationItem.setInvite_count(configurationBean.getInvite_count());
                            userItem.setConfiguration(configurationItem);
                            userUpgradeProgressInfoBeanList.add(userItem);
                        }


                    }
                    // The adapter is rebuilt over the refreshed lists.
                    initRv();

                }


            } else {
                // A null progress list hides the header, the divider and the list.
                tvRenwuIng.setVisibility(View.GONE);
                tvLine1.setVisibility(View.GONE);
                rvJob.setVisibility(View.GONE);
            }

        } else {
            // A null response hides the task block the same way.
            tvRenwuIng.setVisibility(View.GONE);
            tvLine1.setVisibility(View.GONE);
            rvJob.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter on each call instead of notifying the old one. The adapter is backed
     * by the configuration list, while convert also reads the progress list at the same position.
     */
    private void initRv() {
        // The old rows and adapter are dropped before the new layout manager and adapter are
        // attached.
        rvJob.removeAllViews();
        rvJob.setAdapter(null);
        rvJob.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Dumps both lists as JSON to the log, so their alignment can be checked.
        Log.e("shuchang", "userUpgradeConfigurationInfoBeanList-----" + new Gson().toJson(userUpgradeConfigurationInfoBeanList));
        Log.e("shuchang", "userUpgradeProgressInfoBeanList-----" + new Gson().toJson(userUpgradeProgressInfoBeanList));

        BaseQuickAdapter<ConfigurationBeanX, BaseViewHolder> adapter = new BaseQuickAdapter
                <ConfigurationBeanX, BaseViewHolder>(R.layout.member_index_job_item, userUpgradeConfigurationInfoBeanList) {


            @Override
            protected void convert(BaseViewHolder baseViewHolder, ConfigurationBeanX userUpgradeConfigurationInfoBean) {
                // The layout position indexes both lists; this adapter adds no header, so it
                // matches the data index.
                int position = baseViewHolder.getLayoutPosition();
                ConfigurationBeanX userUpgradeProgressInfoBean = userUpgradeProgressInfoBeanList.get(position);
                ConfigurationBeanX upgradeConfigurationInfoBean = userUpgradeConfigurationInfoBeanList.get(position);


                // The level comes from the progress row, while the condition type is picked from
                // the configuration row. The first type that matches wins, and each split row
                // carries only one type.
                String level = userUpgradeProgressInfoBean.getLevel();
                ConfigurationBean configurationBean = userUpgradeProgressInfoBean.getConfiguration();
                ConfigurationBean configurationBeanConfigurationBean = upgradeConfigurationInfoBean.getConfiguration();


                String title = "";
                String des = "";
                String btnText = "";
                String progress = "";
                double progressInt = 0;

                ImageView imgIcon = baseViewHolder.getView(R.id.img_icon);
                // tv_progress is set visible again on every bind, because a purchase row that used
                // this holder before may have hidden it.
                baseViewHolder.getView(R.id.tv_progress).setVisibility(View.VISIBLE);

                // Purchase rows have no progress text and an empty bar. A level outside level_10
                // to level_50 leaves the title and the button label empty.
                if (configurationBeanConfigurationBean.isBuy_product()) {//购物
                    imgIcon.setImageResource(R.mipmap.member_vip);
                    switch (level) {

                        case "level_10":
                            title = "成为大区经销商";
                            des = "购买任意护肤类商品";
                            progress = "";
                            progressInt = 0;
                            btnText = "立即购买";
                            baseViewHolder.getView(R.id.tv_progress).setVisibility(View.GONE);
                            break;
                        case "level_20":
                            btnText = "立即购买";
                            title = "成为区域经销商";
                            des = "购买任意护肤类商品";
                            progress = "";
                            progressInt = 0;
                            baseViewHolder.getView(R.id.tv_progress).setVisibility(View.GONE);
                            break;
                        case "level_30":
                            btnText = "立即购买";
                            title = "成为门店经销商";
                            des = "购买任意护肤类商品";
                            progress = "";
                            progressInt = 0;
                            baseViewHolder.getView(R.id.tv_progress).setVisibility(View.GONE);
                            break;
                        case "level_40":
                            btnText = "立即购买";
                            title = "成为VVIP";
                            des = "购买任意护肤类商品";
                            progress = "";
                            progressInt = 0;
                            baseViewHolder.getView(R.id.tv_progress).setVisibility(View.GONE);
                            break;
                        case "level_50":
                            btnText = "立即购买";
                            title = "成为VIP";
                            des = "购买任意护肤类商品";
                            progress = "";
                            progressInt = 0;
                            baseViewHolder.getView(R.id.tv_progress).setVisibility(View.GONE);
                            break;
                    }


                } else if (configurationBeanConfigurationBean.getAmount_expense() != -1) {//消费
                    // The progress amount is divided by the configured target, and the result is
                    // used below as the bar fraction. Only level_20 and level_30 get texts.
                    progressInt = configurationBean.getAmount_expense() / configurationBeanConfigurationBean.getAmount_expense();
                    imgIcon.setImageResource(R.mipmap.member_cart);
                    switch (level) {
                        case "level_20":
                            btnText = "去购物";
                            title = "累计消费";
                            des = "近2个月累计消费" + StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_expense()) + "元";
                            progress = "已累计" + StringUtils.houLiangweNoyang(configurationBean.getAmount_expense());
                            break;
                        case "level_30":
                            btnText = "去购物";
                            title = "成为门店经销商（累计）";
                            des = "近2个月累计消费" + StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_expense()) + "元";
                            progress = "已累计" + StringUtils.houLiangweNoyang(configurationBean.getAmount_expense());
                            break;
                    }

                } else if (configurationBeanConfigurationBean.getAmount_recharge() != -1) {//充值
                    // Recharge rows show target minus paid as the remaining amount; for example, a
                    // target of 1000 with 300 paid shows 700. The bar is kept at 0.
                    switch (level) {
                        case "level_20":
                            btnText = "去充值";
                            title = "活动期间充值" + StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_recharge()) + "元";
                            des = "还需要充值" + StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_recharge() - configurationBean.getAmount_recharge()) + "元";
                            progress = "已充值" + StringUtils.houLiangweNoyang(configurationBean.getAmount_recharge()) + "元";
                            progressInt = 0;
                            break;
                        case "level_30":
                            btnText = "去充值";
                            title = "活动期间充值" + StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_recharge()) + "元";
                            des = "还需要充值" + StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_recharge() - configurationBean.getAmount_recharge()) + "元";
                            progress = "已充值" + StringUtils.houLiangweNoyang(configurationBean.getAmount_recharge()) + "元";
                            progressInt = 0;
                            break;
                    }


                } else if (configurationBeanConfigurationBean.getInvite_count() != -1) {//邀请
                    // Both counts are cast to double so the fraction survives; for example, 1 of 3
                    // invites gives 0.333 and a bar of 33.
                    progressInt = (double) configurationBean.getInvite_count() / (double) configurationBeanConfigurationBean.getInvite_count();

                    imgIcon.setImageResource(R.mipmap.member_invite);
                    btnText = "去完成";
                    switch (level) {
                        case "level_20":
                            title = "成为区域经销商（分享）";
                            des = "邀请" + configurationBeanConfigurationBean.getInvite_count() + "个好友成为门店经销商";
                            progress = "已完成" + configurationBean.getInvite_count() + "/" + configurationBeanConfigurationBean.getInvite_count();

                            // The label switches only when progress equals the target exactly; a
                            // larger count keeps the action label.
                            if (configurationBean.getInvite_count() == configurationBeanConfigurationBean.getInvite_count()) {
                                btnText = "已完成";
                            }
                            break;
                        case "level_30":
                            title = "成为门店经销商（分享）";
                            des = "邀请" + configurationBeanConfigurationBean.getInvite_count() + "个好友成为VVIP";
                            progress = "已完成" + configurationBean.getInvite_count() + "/" + configurationBeanConfigurationBean.getInvite_count();

                            if (configurationBean.getInvite_count() == configurationBeanConfigurationBean.getInvite_count()) {
                                btnText = "已完成";
                            }
                            break;
                        case "level_40":
                            title = "成为VVIP会员（分享）";
                            des = "邀请" + configurationBeanConfigurationBean.getInvite_count() + "个好友成为VIP会员";
                            progress = "已完成" + configurationBean.getInvite_count() + "/" + configurationBeanConfigurationBean.getInvite_count();

                            if (configurationBean.getInvite_count() == configurationBeanConfigurationBean.getInvite_count()) {
                                btnText = "已完成";
                            }
                            break;
                        case "level_50":
                            title = "成为VIP会员（分享）";
                            des = "邀请" + configurationBeanConfigurationBean.getInvite_count() + "个好友成为VIP会员";
                            progress = "已完成" + configurationBean.getInvite_count() + "/" + configurationBeanConfigurationBean.getInvite_count();

                            if (configurationBean.getInvite_count() == configurationBeanConfigurationBean.getInvite_count()) {
                                btnText = "已完成";
                            }
                            break;
                        default:
                            // Other levels get an empty label, which matches no case in the click
                            // handler.
                            btnText = "";
                            break;
                    }
                }
                // Nonzero progress under 5% is raised to 5%, so a started task draws at least 5.
                // For example, 1 of 40 invites (0.025) shows as 5.
                if (progressInt < 0.05 && progressInt > 0) {
                    progressInt = 0.05;
                }
                baseViewHolder.setText(R.id.tv_title, title);
                baseViewHolder.setText(R.id.tv_describe, des);
                baseViewHolder.setText(R.id.btn_complete, btnText);
                baseViewHolder.setText(R.id.tv_progress, progress);

                ProgressBar progressBar = (ProgressBar) baseViewHolder.getView(R.id.progress_bar);
                // Truncated to int after scaling by 100; for example, 0.999 becomes 99.
                progressBar.setProgress((int) (progressInt * 100));

                // The listener is set on every bind and dispatches on the button's current text.
                // The case labels must therefore match the btnText literals assigned above
                // exactly.
                baseViewHolder.getView(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView btnComplete = (TextView) baseViewHolder.getView(R.id.btn_complete);
                        String currentStatus = btnComplete.getText().toString();
                        switch (currentStatus) {
                            case "去购物":
                                ((MainActivity) MemberCenterFragment.this.getActivity()).goFragment(Constant.TAB_CLASS, null);
                                break;
                            case "去完成":
                                // Opens the invite screen with the last profile attached.
                                Intent intent = new Intent(MemberCenterFragment.this.mContext, InviteShareActivity.class);
                                intent.putExtra("userInfo", mUserInfoResponse);
                                MemberCenterFragment.this.mContext.startActivity(intent);

                                break;
                            case "去充值":
                                // The popup gets the amount paid and the amount remaining, the
                                // same values the recharge row shows, both taken from the rows
                                // captured in this bind.
                                banaceChongzhiPopu = new BanaceChongzhiPopu(MemberCenterFragment.this.mContext, StringUtils.houLiangweNoyang(configurationBean.getAmount_recharge()), StringUtils.houLiangweNoyang(configurationBeanConfigurationBean.getAmount_recharge() - configurationBean.getAmount_recharge()), new BanaceChongzhiPopu.OnItemOnclick() {
                                    @Override
                                    public void clickSureItem(String msg) {


                                        // The amount chosen in the popup is passed to
                                        // createCashin, which requires mContext to be a
                                        // MainActivity. On success the returned pay info opens the
                                        // pay dialog; createFail does nothing.
                                        PayManager.getInstance().createCashin((MainActivity) MemberCenterFragment.this.mContext, msg, new PayManager.OrderResultCallback() {
                                            @Override
                                            public void createSuccess(OrderResultModel.PayInfo info) {
                                                showPayDialog(info);
                                            }

                                            @Override
                                            public void createFail(int errorCode, String errorMsg) {

                                            }
                                        });

                                    }
                                });

                                break;
                            case "立即购买":
                                ((MainActivity) MemberCenterFragment.this.getActivity()).goFragment(Constant.TAB_CLASS, "memberCenter");
                                break;
                        }

                    }
                });
            }
        };
        rvJob.setAdapter(adapter);
    }

    /**
     * 显示充值支付弹窗
     */
    private void showPayDialog(OrderResultModel.PayInfo info) {
        // The dialog is built once with the host activity. Each call then updates the type, pay
        // info and order id before showing it through PayDialog.safeShow.
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
            payDialog.setActivity(getActivity());
        }
        payDialog.setType(PayDialog.TYPE_PAY, info);
        payDialog.setOrderId(info.id);
        PayDialog.safeShow(payDialog);
    }

    /**
     * 限时优惠活动模板回调
     *
     * @param response
     */
    @Override
    public void getYouhuiHuodongMobanResult(YouhuihuodongMobanReponse response) {
        // Resets every promo icon and flag, then turns on the one for each template level. It
        // stores the end time, and with a template id it starts the second task request.
        if (response != null) {
            huodongId = response.getId();

            // All icons and flags are cleared first, so a level missing from this template turns
            // its icon off.
            ivVvipHuodong.setVisibility(View.GONE);
            ivMendianHuodong.setVisibility(View.GONE);
            ivQuyuHuodong.setVisibility(View.GONE);
            isShowVVIP = false;
            isShowMendian = false;
            isShowQuyu = false;
            isHasYouhuiRen = false;
            List<ConfigurationBeanX> youhuihuodongMobanList = response.getConfiguration();
            //有优惠活动
            if (youhuihuodongMobanList != null) {
                if (youhuihuodongMobanList.size() > 0) {


                    for (ConfigurationBeanX configurationBeanX : youhuihuodongMobanList) {
                        // Only level_30, level_20 and level_40 entries count; other levels neither
                        // show an icon nor set isHasYouhuiRen.
                        if ("level_30".equalsIgnoreCase(configurationBeanX.getLevel())) {
                            ivMendianHuodong.setVisibility(View.VISIBLE);
                            isShowMendian = true;
                            isHasYouhuiRen = true;
                        } else if ("level_20".equalsIgnoreCase(configurationBeanX.getLevel())) {
                            isShowQuyu = true;
                            ivQuyuHuodong.setVisibility(View.VISIBLE);
                            isHasYouhuiRen = true;
                        } else if ("level_40".equalsIgnoreCase(configurationBeanX.getLevel())) {
                            isShowVVIP = true;
                            ivVvipHuodong.setVisibility(View.VISIBLE);
                            isHasYouhuiRen = true;
                        }
                    }
                    if (isHasYouhuiRen) {
                        clXianshiyouhui.setVisibility(View.VISIBLE);
                    } else {
                        clXianshiyouhui.setVisibility(View.GONE);
                    }
                } else {
                    clXianshiyouhui.setVisibility(View.GONE);
                }
            } else {
                clXianshiyouhui.setVisibility(View.GONE);
            }
            // The icons just set are then filtered by user_level.
            showIv();
            // daojishi is overwritten even with an empty value, which later hides limitTimeView in
            // sureHuoRenwu.
            daojishi = response.getEnd_at();
            if (!StringUtils.isEmpty(response.getEnd_at())) {
                limitTimeView.setLimitTime(response.getEnd_at());
            }
            if (!StringUtils.isEmpty(huodongId)) {
                // This second task request uses the template id, so sureHuoRenwu takes the
                // promotion branch.
                getRenwuImg(huodongId);
            }


        } else {
            // A null template hides the block but keeps the earlier flags, huodongId and daojishi.
            clXianshiyouhui.setVisibility(View.GONE);
        }
    }

    /**
     * @param response
     * @desc 申请任务
     */
    @Override
    public void shenqingRenwuResult(Object response) {
        // A non-null result opens the upgrade screen with the stored template id. shenqingLevel is
        // sent as both "level" and "renwuLevel", and the flags go as the strings "true" or
        // "false".
        if (response != null) {
            startActivity(new Intent(Utils.getContext(), MemberUpgradeActivity.class)
                    .putExtra("id", huodongId)
                    .putExtra("level", shenqingLevel)
                    .putExtra("user_level", user_level)
                    .putExtra("renwuLevel", shenqingLevel)
                    .putExtra("isShowMendian", "" + isShowMendian)
                    .putExtra("isShowQuyu", "" + isShowQuyu)
                    .putExtra("userInfoResponse", mUserInfoResponse)
            );
        }
    }

    @Override
    public void confirmRenwuResult(Object response) {
    }

    @Override
    public void updateInvitesResult(Object response) {
        // Once the inviter is updated, the flow goes on to the task application, whose result
        // lands in shenqingRenwuResult.
        shenqingRenwu();
    }

    @Override
    public void setMsg(String code, String message) {
        // Code "2180" hands the message to editVisit, which reads it as empty or as a VisitBean
        // JSON string. Every other code is shown as a short toast.
        switch (code) {
            case "2180":
                editVisit(message);
                break;
            default:
                ToastUtils.showShortToast(message);
                break;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns a transformer that ends streams at PAUSE, unlike the RxBus subscription, which
        // runs until DESTROY_VIEW.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    String headUrl;
    /**
     * Set only by sureHuoRenwu's promotion branch, and forwarded by the promo icon clicks.
     */
    private String renwuLevel;

    @OnClick({R.id.btn_apply, R.id.iv_aiSkin, R.id.iv_vvip_huodong, R.id.iv_mendian_huodong, R.id.iv_quyu_huodong})
    public void onViewClicked(View view) {
        // Each click forwards the stored state. The VVIP icon opens MemberSjVVIPActivity with
        // renwuLevel as its level, while the other two icons open MemberUpgradeActivity with the
        // fixed "level_30" or "level_20".
        switch (view.getId()) {
            case R.id.btn_apply:
                // Passes the member's own level to the balance screen.
                startActivity(new Intent(Utils.getContext(), MemberBalanceActivity.class).putExtra("level", user_level));
                break;
            case R.id.iv_aiSkin:
                startActivity(new Intent(Utils.getContext(), SkinIndexActivity.class));
                break;
            case R.id.iv_vvip_huodong:
                startActivity(new Intent(Utils.getContext(), MemberSjVVIPActivity.class)
                        .putExtra("id", huodongId)
                        .putExtra("level", renwuLevel)
                        .putExtra("user_level", user_level)
                        .putExtra("userInfoResponse", mUserInfoResponse)
                );
                break;

            case R.id.iv_mendian_huodong:
                startActivity(new Intent(Utils.getContext(), MemberUpgradeActivity.class)
                        .putExtra("id", huodongId)
                        .putExtra("level", "level_30")
                        .putExtra("renwuLevel", renwuLevel)
                        .putExtra("user_level", user_level)
                        .putExtra("isShowMendian", "" + isShowMendian)
                        .putExtra("isShowQuyu", "" + isShowQuyu)
                        .putExtra("userInfoResponse", mUserInfoResponse));

                break;
            case R.id.iv_quyu_huodong:

                startActivity(new Intent(Utils.getContext(), MemberUpgradeActivity.class)
                        .putExtra("id", huodongId)
                        .putExtra("level", "level_20")
                        .putExtra("renwuLevel", renwuLevel)
                        .putExtra("user_level", user_level)
                        .putExtra("isShowMendian", "" + isShowMendian)
                        .putExtra("isShowQuyu", "" + isShowQuyu)
                        .putExtra("userInfoResponse", mUserInfoResponse));

                break;
        }
    }

    /**
     * These hold the outer dialog, so nested callbacks can dismiss it after the inner dialog is
     * answered.
     */
    Dialog editDiag1;
    Dialog editDiag2;

    /**
     * An empty message asks for an inviter; cancelling asks whether to skip, sending either the
     * confirm dialog's value or an empty string. A non-empty message is parsed and shown for
     * confirmation: confirming sends its mobile, and modifying opens an edit dialog. In that edit
     * dialog, confirming sends the typed value and cancelling falls back to the parsed mobile.
     * Each path ends in updateVisite.
     */
    private void editVisit(String visitString) {
        if (StringUtils.isEmpty(visitString)) {
            DialogUtils.editDialog(mContext, true, "请填写邀请人", new DialogUtils.OnClickDialog() {
                @Override
                public void onButtonClicked(Dialog dialogInterface, Object userValue) {

                    updateVisite(userValue.toString());
                }

                @Override
                public void onCancelDialog(Dialog dialog, Object userValue) {
                    editDiag1 = dialog;
                    DialogUtils.btnDialog(mContext, true, "", "确认跳过填写邀请人吗", "取消", "确认", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dia, Object userValue) {
                            dia.dismiss();
                            if (editDiag1 != null) {
                                editDiag1.dismiss();
                                updateVisite(userValue.toString());
                            }
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object userValue) {
                            dialog.dismiss();
                            updateVisite("");
                        }
                    });
                }
            });
        } else {
            // Gson parses the message into a VisitBean, whose name and mobile fill the confirm
            // dialog.
            final VisitBean visitBean = new Gson().fromJson(visitString, VisitBean.class);
            DialogUtils.btnDialog(mContext, true, "请确认您的邀请人", visitBean.getName() + "\n" + visitBean.getMobile(), "修改", "确认", new DialogUtils.OnClickDialog() {
                @Override
                public void onButtonClicked(Dialog dialog, Object userValue) {
                    dialog.dismiss();
                    updateVisite(visitBean.getMobile());
                }

                @Override
                public void onCancelDialog(Dialog dialog, Object userValue) {
                    editDiag2 = dialog;
                    DialogUtils.editDialog(mContext, true, "修改邀请人", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dia, Object userValue) {
                            editDiag2.dismiss();
                            updateVisite(userValue.toString());
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object userValue) {
                            editDiag2.dismiss();
                            dialog.dismiss();
                            updateVisite(visitBean.getMobile());
                        }
                    });
                }
            });
        }
    }

    /**
     * @param msg
     * @desc 更新邀请人
     */
    private void updateVisite(String msg) {
        // The result arrives in updateInvitesResult, which then calls shenqingRenwu.
        getPresenter().updateInvites(msg, true, false);
    }

    /**
     * @desc 申请任务
     */
    private void shenqingRenwu() {
        // Sends huodongId and shenqingLevel as they stand; shenqingRenwuResult forwards the same
        // pair to the upgrade screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", huodongId);
        params.put("level", shenqingLevel);
        getPresenter().shenqingRenwu(params, true, false);
    }

    /**
     * This row holder's fields are filled and cleared by
     * MemberCenterFragment$MemberJobViewHolder_ViewBinding.
     */
    protected class MemberJobViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.btn_complete)
        Button btnComplete;
        @BindView(R.id.tv_progress)
        TextView tvProgress;

        public MemberJobViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Inflates the same item layout as initRv and sizes itself by the progress list.
     */
    protected class MemberJobAdapter extends RecyclerView.Adapter<MemberJobViewHolder> {

        @NonNull
        @Override
        public MemberJobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MemberJobViewHolder viewHolder =
                    new MemberJobViewHolder(getLayoutInflater().inflate(R.layout.member_index_job_item, parent, false));
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return userUpgradeProgressInfoBeanList == null ? 0 : userUpgradeProgressInfoBeanList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MemberJobViewHolder holder, int position) {
        }
    }
}
