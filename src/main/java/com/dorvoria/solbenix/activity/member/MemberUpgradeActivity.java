/*
 * Shows a member's upgrade task toward a requested level (level_20 or level_30) and lets them
 * apply for it, switch between the two levels or cancel it. It also drives the recharge and
 * shopping actions for each requirement. Launch extras supply the template id and the levels.
 * Every onResume and every cart refresh event asks the presenter for the current task, and the
 * presenter answers through the public *Result methods. initData(RenwuIngResponse) flattens the
 * template and the progress into two parallel lists with one row per requirement, and initRv binds
 * them by position into the RecyclerView. Apply, change and cancel each post a template refresh on
 * RxBus, then either refetch or return to the member tab.
 */
package com.dorvoria.solbenix.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.entity.member.ConfigurationBean;
import com.dorvoria.solbenix.entity.member.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.entity.member.VisitBean;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.popup.BalanceRechargePopup;
import com.dorvoria.solbenix.presenter.member.MemberUpgradePresenterV2;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for MemberUpgradePresenterV2: it builds request maps, calls getP(), and
 * receives the presenter's answers through the public result methods and setMsg.
 */
public class MemberUpgradeActivity extends XActivity<MemberUpgradePresenterV2> {

    /**
     * Starts as the "id" extra and is replaced by the response's upgrade template id on every
     * successful load, so later apply, refetch and change requests use the server's value.
     */
    private String id;
    //申请等级
    private String shengqingLevel;
    //申请任务等级
    private String renwuLevel;
    //当前任务id
    private String renwuId;
    private RenwuIngResponse renwuIngResponse;
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView statusView;

    @BindView(R.id.rv_job)
    RecyclerView rvJob;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;
    /**
     * Original job description text, captured at start so initRv can restore it after a single-row
     * binding has replaced it.
     */
    private CharSequence jobDescDefault;
    @BindView(R.id.tv_genghuan)
    TextView tvGenghuan;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.iv_activity_desc)
    ImageView ivActivityDesc;
    /**
     * Gate for the shopping button. initRv sets it true when exactly one progress row exists, and
     * recharge rows overwrite it as they bind, so a recharge row bound earlier decides whether a
     * later shopping row is enabled.
     */
    private boolean isFinishRenwuOne = false;
    private String isDangqianRenwu = "false";
    /**
     * False until an apply or change succeeds; once true, getRenWuIng stops sending a level and
     * fetches whatever task the server holds.
     */
    private boolean isYiyang = false;
    /**
     * Compared against the string "true" when a task exists: the change button is offered only
     * when both flags hold "true" and user_level is not level_30.
     */
    private String isShowMendian = "false";
    private String isShowQuyu = "false";

    /**
     * One row per requirement of the requested level, each carrying a single set value with the
     * other amounts at -1; this is the adapter's data source.
     */
    List<ConfigurationBeanX> userUpgradeConfigurationInfoBeanList = new ArrayList<>();
    /**
     * Progress rows paired with the template rows by index; the adapter reads them only when both
     * lists have the same size.
     */
    List<ConfigurationBeanX> userUpgradeProgressInfoBeanList = new ArrayList<>();
    private String user_level;
    /**
     * Remaining shopping amount (template expense minus amount spent), written by each bound
     * shopping row and passed to ShoppingUpgradeActivity as "data".
     */
    private double chaePrice;
    /**
     * Hold the outer invite dialog so the nested confirm dialog's callbacks can dismiss it.
     */
    Dialog editDiag1;
    Dialog editDiag2;

    /**
     * Kept in a field so the popup's own recharge callback can dismiss it.
     */
    private BalanceRechargePopup balanceRechargePopup;
    /**
     * Anchor for the recharge popup; showRechargeDialog does nothing while it is null.
     */
    @BindView(R.id.view_bottom)
    View viewBottom;

    @Override
    public int getLayoutId() {
        return R.layout.member_upgrade;
    }

    @Override
    public MemberUpgradePresenterV2 newP() {
        return new MemberUpgradePresenterV2();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The header back arrow, like system back, reopens MainActivity on the member tab and
        // finishes this screen.
        titleBar.setOnViewClick(new HeaderBarView.onViewClickAdapter() {
            @Override
            public void leftClick(View v) {
                Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                intent.putExtra("position", Constant.TAB_MEMBER);
                startActivity(intent);
                finish();
            }
        });
        // Loading stays shown until a non-null task response reaches initData(RenwuIngResponse).
        statusView.showLoading();
        jobDescDefault = tvJobDesc.getText();

        // Extras are only read here; the first task request is sent from onResume, which runs
        // after this setup.
        id = getIntent().getStringExtra("id");
        user_level = getIntent().getStringExtra("user_level");
        shengqingLevel = getIntent().getStringExtra("level");
        renwuLevel = getIntent().getStringExtra("renwuLevel");
        isShowMendian = getIntent().getStringExtra("isShowMendian");
        isShowQuyu = getIntent().getStringExtra("isShowQuyu");
        isDangqianRenwu = getIntent().getStringExtra("isDangqianRenwu");

        // level_20 hides the change/apply button up front, and a later load may show it again.
        // Only level_20 and level_30 set a title and image; other levels keep the layout defaults.
        if ("level_20".equalsIgnoreCase(shengqingLevel)) {
            titleBar.setTitle("申请区域经销商");
            tvGenghuan.setVisibility(View.GONE);
            ivActivityDesc.setImageResource(R.mipmap.member_bg_area);
        } else if ("level_30".equalsIgnoreCase(shengqingLevel)) {
            titleBar.setTitle("申请SVIP会员");
            ivActivityDesc.setImageResource(R.mipmap.member_bg_sivp);
        }

        // Paired with the unregister in onDestroy; OnEvent receives events only between the two
        // calls.
        RxBus.get().register(this);

    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        switch (action.getActionType()) {
            case Constant.REFRESH_ACTION_CART:
                getRenWuIng();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up progress made in the shopping, recharge and payment
        // screens.
        getRenWuIng();
    }


    /**
     * Applies for shengqingLevel using the current template id; on success the presenter calls
     * shenqingRenwuResult.
     */
    private void shenqingRenwu() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("level", shengqingLevel);
        getP().shenqingRenwu(params);
    }

    /**
     * Sends the level only when the requested and task levels differ, without looking at isYiyang.
     */
    private void getRenWuOnresumeIng() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!shengqingLevel.equalsIgnoreCase(renwuLevel)) {
            params.put("level", shengqingLevel);
        }
        getP().getRenwuIng(params);
    }

    /**
     * Builds the task query. Example: requested level_20 with task level level_30 and no apply yet
     * sends id plus level=level_20. Equal levels, or any levels once isYiyang is set, send only
     * id.
     */
    private void getRenWuIng() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!isYiyang) {
            if ("level_20".equalsIgnoreCase(shengqingLevel) &&
                    ("level_30".equalsIgnoreCase(renwuLevel) || "level_40".equalsIgnoreCase(renwuLevel))) {
                params.put("level", shengqingLevel);
            }
            if ("level_30".equalsIgnoreCase(shengqingLevel) &&
                    ("level_20".equalsIgnoreCase(renwuLevel) || "level_40".equalsIgnoreCase(renwuLevel))) {
                params.put("level", shengqingLevel);
            }
        }
        getP().getRenwuIng(params);
    }

    //获取当前任务结果
    public void getRenwuIngResult(RenwuIngResponse renwuIngResponse) {
        // Every response, including those after an apply or change, is rebuilt from scratch by
        // initData.
        initData(renwuIngResponse);
    }

    //删除任务结果
    public void deleteRenwuResult(Object renwuIngResponse) {
        ToastUtils.showShortToast("取消任务成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
        CacheHelper.getInstance().saveTaskCart(null);
        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
        intent.putExtra("position", Constant.TAB_MEMBER);
        startActivity(intent);
        finish();
    }

    //更换任务结果
    public void updateRenwuResult(Object renwuIngResponse) {
        ToastUtils.showShortToast("更换任务成功");
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
        CacheHelper.getInstance().saveTaskCart(null);
        if ("level_30".equalsIgnoreCase(shengqingLevel)) {
            shengqingLevel = "level_20";
            titleBar.setTitle("申请成为区域经销商");
            ivActivityDesc.setImageResource(R.mipmap.member_bg_area);
        } else {
            titleBar.setTitle("申请成为SVIP");
            shengqingLevel = "level_30";
            ivActivityDesc.setImageResource(R.mipmap.member_bg_sivp);
        }
        isYiyang = true;
        getRenWuIng();
    }

    //申请任务结果
    public void shenqingRenwuResult(Object renwuIngResponse) {
        // The applied level becomes the task level, so the lists rebuild for the task just
        // created.
        renwuLevel = shengqingLevel;
        isYiyang = true;
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
        getRenWuIng();
    }

    //更新邀请人
    public void updateInvitesResult(Object object) {
        shenqingRenwu();
    }

    /**
     * Opens the payment screen with the created slip, marked as coming from a recharge.
     */
    public void createBalanceOrderSucceed(PaymentSlipEntity entity) {
        Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
        intent.putExtra("data", entity);
        intent.putExtra("from", "from_recharge");
        startActivity(intent);
    }

    /**
     * A null response does nothing and leaves the loading view up. Without a template list, only
     * renwuId and id are updated and the old rows remain. Both lists are cleared before
     * rebuilding, so repeated loads do not pile up rows.
     */
    private void initData(RenwuIngResponse response) {

        if (response != null) {
            // Content is shown as soon as any response arrives, even if no rows are built from it.
            statusView.showContent();
            renwuId = response.getId();
            id = response.getUser_upgrade_template_id();

            if (response.getConfiguration_info() != null) {

                List<ConfigurationBeanX> configuration_info_moban = response.getConfiguration_info();
                List<ConfigurationBeanX> configuration_info = response.getProgressInfo();

                if (configuration_info_moban == null) {
                    return;
                }

                userUpgradeConfigurationInfoBeanList.clear();
                userUpgradeProgressInfoBeanList.clear();

                // Indexes of template entries that require buying a product. Progress entries are
                // matched to them by the same index, which relies on both server lists sharing
                // their order.
                List<Integer> listProgress = new ArrayList<Integer>();

                //模板的解析
                for (int i = 0; i < configuration_info_moban.size(); i++) {
                    ConfigurationBeanX bean = configuration_info_moban.get(i);
                    ConfigurationBean mobanConfiguration = bean.getConfiguration();

                    // Entries for other levels are skipped. Each requirement of a matching entry
                    // becomes its own row whose unused amounts are -1, the marker the adapter
                    // tests. Example: buy_product true, recharge 500, expense -1 and invite -1
                    // give a buy row followed by a recharge row.
                    if (bean.getLevel().equalsIgnoreCase(shengqingLevel)) {
                        if (mobanConfiguration.isBuy_product()) {
                            ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                            buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                            ConfigurationBean cb = new ConfigurationBean();
                            cb.setBuy_product(mobanConfiguration.isBuy_product());
                            cb.setInvite_count(-1);
                            cb.setAmount_expense(-1);
                            cb.setAmount_recharge(-1);
                            buClickWeixiuConfigurationBean.setConfiguration(cb);
                            userUpgradeConfigurationInfoBeanList.add(buClickWeixiuConfigurationBean);
                            listProgress.add(i);
                        }

                        // A recharge target of 0 is skipped as well as -1, unlike the expense and
                        // invite checks below.
                        if (mobanConfiguration.getAmount_recharge() != -1 && mobanConfiguration.getAmount_recharge() != 0) {
                            ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                            buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                            ConfigurationBean cb = new ConfigurationBean();
                            cb.setAmount_recharge(mobanConfiguration.getAmount_recharge());
                            cb.setInvite_count(-1);
                            cb.setAmount_expense(-1);
                            buClickWeixiuConfigurationBean.setConfiguration(cb);
                            userUpgradeConfigurationInfoBeanList.add(buClickWeixiuConfigurationBean);
                        }

                        if (mobanConfiguration.getAmount_expense() != -1) {
                            ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                            buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                            ConfigurationBean cb = new ConfigurationBean();
                            cb.setAmount_expense(mobanConfiguration.getAmount_expense());
                            cb.setInvite_count(-1);
                            cb.setAmount_recharge(-1);
                            buClickWeixiuConfigurationBean.setConfiguration(cb);
                            userUpgradeConfigurationInfoBeanList.add(buClickWeixiuConfigurationBean);
                        }

                        if (mobanConfiguration.getInvite_count() != -1) {
                            ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                            buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                            ConfigurationBean cb = new ConfigurationBean();
                            cb.setInvite_count(mobanConfiguration.getInvite_count());
                            cb.setAmount_expense(-1);
                            cb.setAmount_recharge(-1);
                            buClickWeixiuConfigurationBean.setConfiguration(cb);
                            userUpgradeConfigurationInfoBeanList.add(buClickWeixiuConfigurationBean);
                        }
                    }
                }

                //当前任务的解析
                if (configuration_info != null) {
                    // A level_30 user never sees the change button here.
                    if ("level_30".equalsIgnoreCase(user_level)) {
                        tvGenghuan.setVisibility(View.GONE);
                    } else if (isShowMendian.equalsIgnoreCase("true") && isShowQuyu.equalsIgnoreCase("true")) {
                        tvGenghuan.setVisibility(View.VISIBLE);
                        tvGenghuan.setText("更换申请");
                    } else {
                        tvGenghuan.setVisibility(View.GONE);
                    }
                    tvQuxiao.setVisibility(View.VISIBLE);

                    for (int i = 0; i < configuration_info.size(); i++) {
                        ConfigurationBeanX bean = configuration_info.get(i);
                        ConfigurationBean bean7 = bean.getConfiguration();

                        if (bean.getLevel().equalsIgnoreCase(shengqingLevel)) {
                            // The condition holds for either value, so the buy row is kept only
                            // when the progress index i was recorded in listProgress.
                            if (bean7.isBuy_product() || (!bean7.isBuy_product())) {
                                if (listProgress.size() > 0 && listProgress.contains(i)) {
                                    ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                                    buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                                    ConfigurationBean cb = new ConfigurationBean();
                                    cb.setBuy_product(bean7.isBuy_product());
                                    buClickWeixiuConfigurationBean.setConfiguration(cb);
                                    userUpgradeProgressInfoBeanList.add(buClickWeixiuConfigurationBean);
                                }
                            }

                            if (bean7.getAmount_recharge() != -1) {
                                ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                                buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                                ConfigurationBean cb = new ConfigurationBean();
                                cb.setAmount_recharge(bean7.getAmount_recharge());
                                buClickWeixiuConfigurationBean.setConfiguration(cb);
                                // When the template side has exactly one row and that row has no
                                // recharge (-1), the progress recharge value is dropped. A single
                                // non-recharge row therefore does not gain a recharge progress
                                // entry, which would unbalance the two lists.
                                boolean isAdd = false;
                                if (userUpgradeConfigurationInfoBeanList.size() == 1) {
                                    for (int j = 0; j < userUpgradeConfigurationInfoBeanList.size(); j++) {
                                        KLog.e(userUpgradeConfigurationInfoBeanList.get(j).getConfiguration().getAmount_recharge());
                                        if (userUpgradeConfigurationInfoBeanList.get(j).getConfiguration().getAmount_recharge() == -1) {
                                            isAdd = true;
                                        }
                                    }
                                }
                                if (!isAdd) {
                                    userUpgradeProgressInfoBeanList.add(buClickWeixiuConfigurationBean);
                                }
                            }

                            // Expense and invite values are kept whenever set, in the same order
                            // as the template rows built above.
                            if (bean7.getAmount_expense() != -1) {
                                ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                                buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                                ConfigurationBean cb = new ConfigurationBean();
                                cb.setAmount_expense(bean7.getAmount_expense());
                                buClickWeixiuConfigurationBean.setConfiguration(cb);
                                userUpgradeProgressInfoBeanList.add(buClickWeixiuConfigurationBean);
                            }

                            if (bean7.getInvite_count() != -1) {
                                ConfigurationBeanX buClickWeixiuConfigurationBean = new ConfigurationBeanX();
                                buClickWeixiuConfigurationBean.setLevel(bean.getLevel());
                                ConfigurationBean cb = new ConfigurationBean();
                                cb.setInvite_count(bean7.getInvite_count());
                                buClickWeixiuConfigurationBean.setConfiguration(cb);
                                userUpgradeProgressInfoBeanList.add(buClickWeixiuConfigurationBean);
                            }
                        }
                    }
                } else {
                    tvGenghuan.setVisibility(View.VISIBLE);
                    tvGenghuan.setText("立即申请");
                    tvQuxiao.setVisibility(View.GONE);
                }

                // Reached only when the template list exists; each call replaces the adapter.
                initRv();
            }
        }
    }

    /**
     * Builds a fresh adapter over the template rows. The progress row at the same position becomes
     * finalRenwuConfiguration only when both lists have equal size; otherwise every row shows no
     * progress and a disabled grey button.
     */
    private void initRv() {

        isFinishRenwuOne = false;


        // Restores the default description, because a single-row list replaces it during binding.
        tvJobDesc.setText(jobDescDefault);
        Log.e("shuchang", "userUpgradeConfigurationInfoBeanList-----" + new Gson().toJson(userUpgradeConfigurationInfoBeanList));
        Log.e("shuchang", "userUpgradeProgressInfoBeanList-----" + new Gson().toJson(userUpgradeProgressInfoBeanList));

        if (userUpgradeProgressInfoBeanList.size() == 1) {
            isFinishRenwuOne = true;
        }
        BaseQuickAdapter<ConfigurationBeanX, BaseViewHolder> reminderAdapter = new BaseQuickAdapter<ConfigurationBeanX, BaseViewHolder>(R.layout.member_upgrade_job_item, userUpgradeConfigurationInfoBeanList) {

            @Override
            protected void convert(BaseViewHolder holder, ConfigurationBeanX item) {


                // Layout position indexes both lists, so row order must match the order in which
                // rows were added.
                int position = holder.getLayoutPosition();
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
                ConfigurationBeanX data = userUpgradeConfigurationInfoBeanList.get(position);
                ConfigurationBean finalRenwuConfiguration = null;
                if (userUpgradeProgressInfoBeanList != null) {
                    if (userUpgradeProgressInfoBeanList.size() == userUpgradeConfigurationInfoBeanList.size()) {
                        ConfigurationBeanX weixiuRenwuBean = userUpgradeProgressInfoBeanList.get(position);
                        finalRenwuConfiguration = weixiuRenwuBean.getConfiguration();
                    }
                }

                String level = data.getLevel();

                ConfigurationBean mobanConfiguration = data.getConfiguration();
                double jindu = 0.0f;
                String title = "";
                String type = "";
                String remain = "";
                String btnText = "";
                String tvProgress = "";

                // level_30 rows get one badge style and every other level gets another.
                if (level.equals("level_30")) {
                    holder.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_rectangle_fff0e1b8_2_ffd4b380);
                } else {
                    holder.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_rectangle_r4_e0cec4_2_caa38b);
                }
                // Buy-product and invite rows return before any text, progress or listener is set,
                // so they show only the badge background.
                if (mobanConfiguration.isBuy_product()) {
                    return;
                } else if (mobanConfiguration.getAmount_expense() != -1) {
                    if (finalRenwuConfiguration != null) {
                        if (finalRenwuConfiguration.getAmount_expense() > 0) {
                            // Example: a target of 1000 with 250 spent gives jindu 0.25 (progress
                            // bar 25) and chaePrice 750.
                            jindu = finalRenwuConfiguration.getAmount_expense() / mobanConfiguration.getAmount_expense();
                        }
                        chaePrice = mobanConfiguration.getAmount_expense() - finalRenwuConfiguration.getAmount_expense();
                    } else {
                        // Without paired progress the button is disabled and greyed, although its
                        // label is still set below.
                        holder.getView(R.id.btn_complete).setEnabled(false);
                        holder.getView(R.id.btn_complete).setBackgroundResource(R.drawable.bg_ovel_cccccc);
                    }

                    //任务一，购物任务
                    if (position == 0) {
                        type = "任务一：购物";
                    } else {
                        type = "任务二：购物";
                    }

                    // A single-row list drops the numbering and changes the header text; initRv
                    // restores the header on the next rebuild.
                    if (userUpgradeConfigurationInfoBeanList != null && userUpgradeConfigurationInfoBeanList.size() == 1) {
                        tvJobDesc.setText("完成以下1个任务即可");
                        type = "购物任务";
                    }

                    switch (level) {
                        case "level_20":
                        case "level_30":
                            title = "购买商品满" + StringUtils.formatTwoNoTag(mobanConfiguration.getAmount_expense()) + "元";
                            if (finalRenwuConfiguration != null) {
                                // Spending past the target still reports zero remaining rather
                                // than a negative amount.
                                if (finalRenwuConfiguration.getAmount_expense() >= mobanConfiguration.getAmount_expense()) {
                                    remain = "还需要购物0元";
                                } else {
                                    remain = "还需要购物" + StringUtils.formatTwoNoTag(mobanConfiguration.getAmount_expense() - finalRenwuConfiguration.getAmount_expense()) + "元";
                                }
                                if (finalRenwuConfiguration.getAmount_expense() > 0) {
                                    tvProgress = "已消费" + StringUtils.formatTwoNoTag(finalRenwuConfiguration.getAmount_expense()) + "元";
                                }
                            } else {
                                remain = "还需要购物" + StringUtils.formatTwoNoTag(mobanConfiguration.getAmount_expense()) + "元";
                            }

                            if (finalRenwuConfiguration != null) {
                                if (finalRenwuConfiguration.getAmount_expense() >= mobanConfiguration.getAmount_expense()) {
                                    btnText = "已完成";
                                } else {
                                    btnText = "去购物";
                                    // An unfinished shopping row is clickable only while
                                    // isFinishRenwuOne is true at the moment it binds.
                                    if (isFinishRenwuOne) {
                                        holder.getView(R.id.btn_complete).setBackgroundResource(R.drawable.bg_ovel_ff0a0a0a);
                                        holder.getView(R.id.btn_complete).setEnabled(true);
                                    } else {
                                        holder.getView(R.id.btn_complete).setBackgroundResource(R.drawable.bg_ovel_cccccc);
                                        holder.getView(R.id.btn_complete).setEnabled(false);
                                    }
                                }
                            } else {
                                btnText = "去购物";
                            }
                            break;
                        // Levels other than level_20 and level_30 get only a button label, with
                        // empty title and remain text.
                        default:
                            btnText = "去购物";
                            break;
                    }

                } else if (mobanConfiguration.getAmount_recharge() != -1) {
                    if (finalRenwuConfiguration != null) {
                        // Reaching or passing the target fills the bar and sets isFinishRenwuOne
                        // for rows bound after this one; falling short clears it. Example: a
                        // target of 500 with 200 paid gives jindu 0.4 and a bar of 40.
                        if (finalRenwuConfiguration.getAmount_recharge() >= mobanConfiguration.getAmount_recharge()) {
                            isFinishRenwuOne = true;
                            jindu = 1.0f;
                        } else {
                            isFinishRenwuOne = false;
                            if (finalRenwuConfiguration.getAmount_recharge() > 0) {
                                jindu = finalRenwuConfiguration.getAmount_recharge() / mobanConfiguration.getAmount_recharge();
                            }
                        }
                    } else {
                        holder.getView(R.id.btn_complete).setEnabled(false);
                        holder.getView(R.id.btn_complete).setBackgroundResource(R.drawable.bg_ovel_cccccc);
                    }
                    //任务一，充值任务
                    if (position == 0) {
                        type = "任务一：充值";
                    } else {
                        type = "任务二：充值";
                    }

                    if (userUpgradeConfigurationInfoBeanList != null && userUpgradeConfigurationInfoBeanList.size() == 1) {
                        tvJobDesc.setText("完成以下1个任务即可");
                        type = "充值任务";
                    }

                    switch (level) {
                        case "level_20":
                        case "level_30":
                            title = "活动期间充值" + StringUtils.formatTwoNoTag(mobanConfiguration.getAmount_recharge()) + "元";
                            if (finalRenwuConfiguration != null) {
                                if (finalRenwuConfiguration.getAmount_recharge() >= mobanConfiguration.getAmount_recharge()) {
                                    remain = "还需要充值0元";
                                } else {
                                    remain = "还需要充值" + StringUtils.formatTwoNoTag(mobanConfiguration.getAmount_recharge() - finalRenwuConfiguration.getAmount_recharge()) + "元";
                                }
                            } else {
                                remain = "还需要充值" + StringUtils.formatTwoNoTag(mobanConfiguration.getAmount_recharge()) + "元";
                            }


                            if (finalRenwuConfiguration != null) {
                                if (finalRenwuConfiguration.getAmount_recharge() >= mobanConfiguration.getAmount_recharge()) {
                                    btnText = "已完成";
                                } else {
                                    btnText = "去充值";
                                }
                            } else {
                                btnText = "去充值";
                            }

                            // With no paired progress row, zero recharged is shown.
                            if (finalRenwuConfiguration != null) {
                                tvProgress = "已充值" + StringUtils.formatTwoNoTag(finalRenwuConfiguration.getAmount_recharge()) + "元";
                            } else {
                                tvProgress = "已充值0元";
                            }
                            break;
                        default:
                            btnText = "去充值";
                            break;
                    }
                } else if (mobanConfiguration.getInvite_count() != -1) {
                    return;
                }

                holder.setText(R.id.tv_type, type);
                holder.setText(R.id.tv_title, title);
                holder.setText(R.id.tv_remain, remain);
                holder.setText(R.id.btn_complete, btnText);
                holder.setText(R.id.tv_progress, tvProgress);

                Log.e("TAG", "jindu------>" + jindu);

                // Converts the fraction to a whole percentage by truncation, so 0.4 becomes 40.
                progressBar.setProgress((int) (100 * jindu));

                // Effectively final copy so the click listener can capture the paired progress.
                ConfigurationBean finalRenwuConfiguration1 = finalRenwuConfiguration;
                holder.getView(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on the button's current label; a completed row's label
                        // matches neither case, so its clicks do nothing.
                        String btn = ((TextView) holder.getView(R.id.btn_complete)).getText().toString();
                        switch (btn) {
                            case "去购物":
                                if (FastClickHelper.isFastClick()) {
                                    // Passes the shared chaePrice and the task level as extras;
                                    // chaePrice holds the value from the most recently bound
                                    // shopping row.
                                    startActivity(new Intent(Utils.getContext(), ShoppingUpgradeActivity.class).putExtra("data", chaePrice).putExtra("from", renwuLevel));
                                }
                                break;
                            case "去充值":
                                if (FastClickHelper.isFastClick()) {
                                    // Opens the recharge popup only when
                                    // FastClickHelper.isFastClick() returns true.
                                    showRechargeDialog(finalRenwuConfiguration1, mobanConfiguration);
                                }
                                break;
                        }
                    }
                });
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        reminderAdapter.setHasStableIds(true);
        // A new layout manager and adapter are set on each rebuild.
        rvJob.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        rvJob.setAdapter(reminderAdapter);
    }

    /**
     * Sizes the popup from the paired progress: maxPrice is the amount already recharged and
     * minPrice is the remainder. Example: a target of 500 with 200 paid gives maxPrice 200 and
     * minPrice 300.
     */
    private void showRechargeDialog(ConfigurationBean finalRenwuConfiguration1, ConfigurationBean mobanConfiguration) {
        if (viewBottom == null) return;

        final double maxPrice = finalRenwuConfiguration1.getAmount_recharge();
        final double minPrice = (mobanConfiguration.getAmount_recharge() - finalRenwuConfiguration1.getAmount_recharge());
        balanceRechargePopup = new BalanceRechargePopup(this, maxPrice, minPrice, new BalanceRechargePopup.OnBalanceRechargePopupListener() {
            @Override
            public void OnRecharge(String str) {
                // Text that does not parse as a double is caught and printed; the popup stays open
                // and no payment request is sent.
                try {
                    double price = Double.valueOf(str);
                    getP().requestCreatePayment(price);
                    balanceRechargePopup.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        balanceRechargePopup.showAtLocation(viewBottom);
    }

    /**
     * Presenter hook for server messages; only the message is shown and the code is ignored.
     */
    public void setMsg(String code, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.tv_genghuan, R.id.tv_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_genghuan:
                // The button's label decides the action: the apply label set in initData leads to
                // an application, and any other label leads to a level change.
                if ("立即申请".equalsIgnoreCase(tvGenghuan.getText().toString())) {
                    String level = "";
                    if ("level_30".equalsIgnoreCase(shengqingLevel)) {
                        level = "SVIP";
                    } else if ("level_20".equalsIgnoreCase(shengqingLevel)) {
                        level = "区域经销商";
                    }

                    DialogUtils.btnDialog(this, true, "", "确认申请优惠成为" + level + "吗？", "取消"
                            , "确认", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object result) {
                                    dialog.dismiss();
                                    shenqingRenwu();
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object result) {
                                    dialog.dismiss();
                                }
                            });

                } else {
                    String info = "";
                    if ("level_20".equalsIgnoreCase(shengqingLevel)) {
                        info = "确认要更换为申请SVIP会员吗？";
                    } else if ("level_30".equalsIgnoreCase(shengqingLevel)) {
                        info = "确认要更换为申请区域经销商吗？";
                    }

                    DialogUtils.btnDialog(this, true, "", info, "取消"
                            , "确认", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object result) {
                                    // The change request carries the task id, the opposite level
                                    // and the template id; the dialog closes right after the
                                    // request is sent.
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("id", renwuId);
                                    if ("level_20".equalsIgnoreCase(shengqingLevel)) {
                                        params.put("level", "level_30");
                                    } else if ("level_30".equalsIgnoreCase(shengqingLevel)) {
                                        params.put("level", "level_20");
                                    }
                                    params.put("template_id", id);
                                    getP().updateRenwu(params);
                                    dialog.dismiss();

                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object result) {
                                    dialog.dismiss();
                                }
                            });
                }

                break;
            case R.id.tv_quxiao:
                DialogUtils.btnDialog(this, true, "", "确认要取消本次优惠活动吗？", "取消"
                        , "确认", new DialogUtils.OnClickDialog() {
                            @Override
                            public void onButtonClicked(Dialog dialog, Object result) {
                                dialog.dismiss();
                                // On success the presenter calls deleteRenwuResult, which leaves
                                // this screen.
                                getP().deleteRenwu(renwuId);
                            }

                            @Override
                            public void onCancelDialog(Dialog dialog, Object result) {
                                dialog.dismiss();
                            }
                        });
                break;

        }
    }


    /**
     * Collects an inviter before applying. An empty value opens an input dialog, while a non-empty
     * value is parsed as VisitBean JSON and shown for confirmation. Each path ends in
     * updateVisite, whose success submits the application through updateInvitesResult.
     */
    private void editVisit(String mobile) {
        if (StringUtils.isEmpty(mobile)) {
            DialogUtils.editDialog(this, true, "请填写邀请人", new DialogUtils.OnClickDialog() {
                @Override
                public void onButtonClicked(Dialog dialog, Object result) {
                    updateVisite(result.toString());
                }

                @Override
                public void onCancelDialog(Dialog dialog, Object result) {
                    // Cancelling the input asks whether to skip. Confirming closes both dialogs
                    // and sends the confirm dialog's result; declining sends an empty inviter.
                    editDiag1 = dialog;
                    DialogUtils.btnDialog(MemberUpgradeActivity.this, true, "", "确认跳过填写邀请人吗", "取消"
                            , "确认", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object result2) {
                                    dialog.dismiss();
                                    if (editDiag1 != null) {
                                        editDiag1.dismiss();
                                        updateVisite(result2.toString());
                                    }
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object result) {
                                    dialog.dismiss();
                                    updateVisite("");
                                }
                            });
                }
            });
        } else {
            VisitBean visitBean = new Gson().fromJson(mobile, VisitBean.class);
            DialogUtils.btnDialog(this, true, "请确认您的邀请人", visitBean.getName() + "\n" + visitBean.getMobile(), "修改"
                    , "确认", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dialog, Object result2) {
                            dialog.dismiss();
                            updateVisite(visitBean.getMobile());
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object result) {
                            // The modify choice opens an input dialog: submitting sends the typed
                            // value, and cancelling sends the original mobile.
                            editDiag2 = dialog;
                            DialogUtils.editDialog(MemberUpgradeActivity.this, true, "修改邀请人", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object result) {
                                    editDiag2.dismiss();
                                    updateVisite(result.toString());
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object result) {
                                    editDiag2.dismiss();
                                    dialog.dismiss();
                                    updateVisite(visitBean.getMobile());
                                }
                            });
                        }
                    });
        }
    }

    private void updateVisite(String inviteMobile) {
        getP().updateInvites(inviteMobile);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, reopens MainActivity on the member tab, as the header
        // back arrow does.
        super.onBackPressed();
        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
        intent.putExtra("position", Constant.TAB_MEMBER);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the RxBus subscriber registered in initData.
        RxBus.get().unregister(this);
    }

    /**
     * Binds one task row's views by id with ButterKnife; these are the same ids the adapter reads
     * through BaseViewHolder.
     */
    protected class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.tv_remain)
        TextView tvRemain;

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.btn_complete)
        Button btnComplete;

        public ActivityViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }


}
