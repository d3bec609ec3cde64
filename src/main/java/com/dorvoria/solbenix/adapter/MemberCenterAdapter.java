/*
 * Renders a member-center screen as a multi-type list, one view type per section, each mapped to
 * its own layout. setViewData copies parts of a MemberCenterEntity into fields and calls
 * notifyDataSetChanged. convert then sends each holder to a section binder that reads those
 * fields, so no section is filled until setViewData has supplied a user. Nested lists get their
 * own child adapters, and the template and gift-bag child adapters share the click listener set
 * through setOnChildClickListener. When a countdown view runs out it posts a refresh action on
 * RxBus, and the daily-task section skips rebinding when its data serializes to the same JSON as
 * last time.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.MemberCenterEntity;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;
import com.dorvoria.solbenix.entity.member.SignDataEntity;
import com.dorvoria.solbenix.entity.member.TaskProgressBean;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.dorvoria.solbenix.view.MemberProgressView;
import com.dorvoria.solbenix.view.SpacesItemDecoration;
import com.dorvoria.solbenix.view.UserCardView;
import com.dorvoria.skin.bean.ViewTypeEntity;
import com.dorvoria.upgrade.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.center.blurview.ShapeBlurView;

/**
 * Each data item's type must equal one of the TYPE_ constants, because addItemType in the
 * constructor only registers layouts for those values; the numbers only need to be distinct from
 * one another.
 */
public class MemberCenterAdapter extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {

    //头部区域视图
    private static final int TYPE_HEADER = -1221270899;
    //礼包
    private static final int TYPE_GIFT_BAG = 849673337;
    //会员活动模版
    private static final int TYPE_TEMPLATE = -1655966961;
    //本地业务
    private static final int TYPE_STORE = 1759821581;
    //限时优惠
    private static final int TYPE_TIME_TASKS = 1136337820;
    //每日任务
    private static final int TYPE_DAILY_TASKS = 96011752;
    //换肤布局
    private static final int TYPE_SKIN = 3532157;

    /**
     * Shared by the template and gift-bag child adapters; they receive it at bind time, so it must
     * be set before the sections bind.
     */
    private OnItemChildClickListener listener;
    /**
     * Acts as the gate for all binding: while it is null, convert draws nothing.
     */
    private MemberInfoEntity accountEntity;
    private FavourableActivityTemplateEntity templateEntity;
    private List<GiftBagEntity> giftBagList;
    private List<String> imageUrls;
    private SignDataEntity signData;
    private MemberCenterEntity.CommonUserUpgrade timeTask;
    /**
     * Entries sharing a level_after value are merged into one page of the daily-task carousel.
     */
    private List<MemberCenterEntity.CommonUserUpgrade> dailyTaskList;
    /**
     * Index of the carousel page last shown in the progress views; it is reset to 0 whenever the
     * daily-task section is rebuilt.
     */
    private int rvPosition = 0;

    public MemberCenterAdapter(List<ViewTypeEntity> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.view_membercenter_header);
        addItemType(TYPE_GIFT_BAG, R.layout.view_membercenter_giftbag);
        addItemType(TYPE_TEMPLATE, R.layout.view_membercenter_template);
        addItemType(TYPE_STORE, R.layout.view_membercenter_local_store);
        addItemType(TYPE_TIME_TASKS, R.layout.view_membercenter_time_tasks);
        addItemType(TYPE_DAILY_TASKS, R.layout.view_membercenter_daily_tasks);
        addItemType(TYPE_SKIN, R.layout.view_membercenter_skin);
    }

    /**
     * A null entity returns early and keeps the earlier data. Otherwise every field is replaced,
     * including with nulls, and every visible section is rebound.
     */
    public void setViewData(MemberCenterEntity dataEntity) {
        if (dataEntity == null) {
            return;
        }
        accountEntity = dataEntity.getUser();
        templateEntity = dataEntity.getTemplate();
        giftBagList = dataEntity.getPackage_product();
        imageUrls = dataEntity.getImageUrls();
        signData = dataEntity.getSignData();
        //专属邀约
        timeTask = dataEntity.getPromotion_invite_amount_expense_user_upgrade();
        dailyTaskList = dataEntity.getCommon_user_upgrades();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {
        // Without a user, no section binds, even when other fields such as templates or gift bags
        // are present.
        if (accountEntity == null) {
            return;
        }
        // TYPE_SKIN is matched so it binds nothing, and TYPE_STORE goes to a binder that sets no
        // views.
        if (helper.getItemViewType() == TYPE_HEADER) {
            //个人信息
            setHeaderView(helper);
        } else if (helper.getItemViewType() == TYPE_GIFT_BAG) {
            //会员礼包
            setGiftBagView(helper);
        } else if (helper.getItemViewType() == TYPE_SKIN) {
            //换肤布局无需绑定数据
        } else if (helper.getItemViewType() == TYPE_TEMPLATE) {
            //会员活动模版
            setTemplateView(helper);
        } else if (helper.getItemViewType() == TYPE_STORE) {
            //本地业务
            setLocalStore(helper);
        } else if (helper.getItemViewType() == TYPE_TIME_TASKS) {
            //限时优惠
            setTimeTasks(helper);
        } else if (helper.getItemViewType() == TYPE_DAILY_TASKS) {
            //每日任务
            setDailyTasks(helper);
        }
    }

    /**
     * Reads straight from the current template configuration; it returns null when there is none,
     * and List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    public TaskTemplateEntity getItemTemplate(int position) {
        if (templateEntity != null && templateEntity.getConfiguration() != null
                && !templateEntity.getConfiguration().isEmpty()) {
            return templateEntity.getConfiguration().get(position);
        }
        return null;
    }

    public FavourableActivityTemplateEntity getTemplate() {
        return templateEntity;
    }

    private void setHeaderView(BaseViewHolder helper) {
        if (accountEntity == null) {
            return;
        }
        UserCardView vUserCard = helper.getView(R.id.user_view);
        vUserCard.setUserView(accountEntity);
        // The coin count is turned into a string before StringUtils.addComma formats it.
        helper.setText(R.id.tv_mine_integral, StringUtils.addComma(String.valueOf(accountEntity.getCoin())));

        ImageView ivCover = helper.getView(R.id.iv_member_cover);
        // Only the first URL is used as the cover; an empty or null list leaves whatever image the
        // recycled view already had.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            String url = imageUrls.get(0);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), url, ivCover);
        }
        if (signData != null) {
            //累计签到
            String total = Utils.getContext().getString(R.string.string_cumulative_sign_in, signData.getQuantity());
            SpannableStringBuilder spanText = new SpannableStringBuilder(total);
            // Colours one character, the second-to-last of the formatted string; for a
            // 10-character text that is index 8. The text must be at least two characters long or
            // the span indices go negative.
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#B64607")),
                    total.length() - 2, total.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_sign_total, spanText);
            //签到
            CustomTextView ctvSignIn = helper.getView(R.id.ctv_sign_state);
            // Once signed, the button shows the done text, turns grey and is disabled, so it
            // cannot be tapped again.
            ctvSignIn.setText(signData.isSign() ? "已签到" : "立即签到");
            ctvSignIn.setSolidColor(signData.isSign() ? R.color.color_CCCCCC : R.color.color_0A0A0A);
            ctvSignIn.setEnabled(!signData.isSign());
            //签到数据
            RecyclerView rvSignIn = helper.getView(R.id.rv_sign_in);
            // Seven columns, matching the span count passed to GridSpaceItemDecoration below.
            rvSignIn.setLayoutManager(new GridLayoutManager(Utils.getContext(), 7));
            rvSignIn.setAdapter(new SignHistoryAdapter(signData.getData()));
            // The holder can be rebound many times, so the decoration is added only once; adding
            // it on every bind would stack the spacing.
            if (rvSignIn.getItemDecorationCount() == 0) {
                int space = DensityUtil.dip2px(Utils.getContext(), 5);
                rvSignIn.addItemDecoration(new GridSpaceItemDecoration(7, 0, space));
            }
        }
    }

    private void setTemplateView(BaseViewHolder helper) {
        if (templateEntity == null) {
            return;
        }
        LimitedTimeView vLimitTime = helper.getView(R.id.limit_time_view);
        // A single configuration entry whose state is "begun", in any case, counts as applied and
        // hides the countdown.
        boolean isTaskTemplateApplied = isApplied((templateEntity.getConfiguration()));
        //判断是否有时间限制
        if (!StringUtils.isEmpty(templateEntity.getEnd_at()) && !isTaskTemplateApplied) {
            vLimitTime.setVisibility(View.VISIBLE);
            vLimitTime.setLimitTime(templateEntity.getEnd_at(), templateEntity.getSystem_at());
            vLimitTime.setListener(new LimitedTimeView.OnLimitListener() {
                @Override
                public void onLimit() {
                    //刷新数据
                    RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
                }
            });
        } else {
            vLimitTime.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_template);
        // Keeps this inner vertical list from taking nested scrolling from the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        // A new child adapter is built on every bind, so it always reflects the current
        // configuration.
        MembershipTemplateAdapter templateAdapter = new MembershipTemplateAdapter(templateEntity.getConfiguration());
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        recyclerView.setAdapter(templateAdapter);
        // Only taps on the template cover are forwarded to the shared listener.
        templateAdapter.addChildClickViewIds(R.id.iv_templateCover);
        templateAdapter.setOnItemChildClickListener(listener);
    }

    private void setGiftBagView(BaseViewHolder helper) {
        // With no gift bags, nothing is set, so a recycled view keeps its previous child list.
        if (giftBagList == null || giftBagList.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_giftBag);
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.getContext(), LinearLayoutManager.HORIZONTAL, false));
        MemberGiftBagAdapter giftBagAdapter = new MemberGiftBagAdapter(giftBagList);
        recyclerView.setAdapter(giftBagAdapter);
        giftBagAdapter.addChildClickViewIds(R.id.ll_local_store, R.id.cv_gift_bag);
        giftBagAdapter.setOnItemChildClickListener(listener);
    }

    private void setLocalStore(BaseViewHolder helper) {

    }

    private void setTimeTasks(BaseViewHolder helper) {
        if (helper == null || timeTask == null) return;
        // The non-daily wording is used here, and only the first resulting task is displayed.
        List<TaskProgressBean> beanList = getProgressBean(timeTask, false);
        if (beanList.isEmpty()) return;
        LimitedTimeView limitTimeTask = helper.getView(R.id.limit_time_task);
        // With no end time the countdown is hidden; otherwise it counts from system_at to the end
        // time and asks for a refresh when it expires.
        if (StringUtils.isEmpty(timeTask.getTime_zone_end_at())) {
            limitTimeTask.setVisibility(View.GONE);
        } else {
            //到期后刷新界面
            limitTimeTask.setVisibility(View.VISIBLE);
            limitTimeTask.setLimitTime(timeTask.getTime_zone_end_at(), timeTask.getSystem_at());
            limitTimeTask.setListener(new LimitedTimeView.OnLimitListener() {
                @Override
                public void onLimit() {
                    RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
                }
            });
        }

        String level = StringUtils.getLevelString(timeTask.getLevel_after());
        TaskProgressBean bean = beanList.get(0);
        // When level_after equals "level_30", one set of icon, title colours and background is
        // chosen; any other value gets the second set. The sub-title uses the display string built
        // from the same level.
        helper.setImageResource(R.id.img_logo, timeTask.getLevel_after().equals("level_30") ? R.mipmap.icon_time_tasks_svip :
                R.mipmap.icon_time_tasks_area)
                .setTextColor(R.id.tv_title, timeTask.getLevel_after().equals("level_30") ? getResourcesColor(R.color.color_775729) :
                        getResourcesColor(R.color.quyu_text_color))
                .setTextColor(R.id.tv_sub_title, timeTask.getLevel_after().equals("level_30") ? getResourcesColor(R.color.color_775729) :
                        getResourcesColor(R.color.quyu_text_color))
                .setBackgroundResource(R.id.ll_bg, timeTask.getLevel_after().equals("level_30") ?
                        R.drawable.bg_rectangle_r4_f9f6ec : R.drawable.bg_rectangle_r4_fcf3ee)
                .setText(R.id.tv_title, level)
                .setText(R.id.tv_sub_title, "完成以下任务即可成为" + level)
                .setText(R.id.tv_sub_des, bean.getTitle())
                .setGone(R.id.ll_start_end, bean.isBuyProduct())
                .setText(R.id.tv_start_price, StringUtils.formatTwoV2(bean.getStartAmount()).replace("¥", "") + "元")
                .setText(R.id.tv_end_price, StringUtils.formatTwoV2(bean.getEndAmount()).replace("¥", "") + "元");

        // The bar is set up in a posted runnable, so it runs after the view is attached and laid
        // out.
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // The casts to int drop fractions: an end amount of 99.9 gives a max of 99. For the order
        // task, start 100 and end 100 fill the bar. Setting 0 first means the later call always
        // changes the value.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgressDrawable(timeTask.getLevel_after().equals("level_30") ? getResourcesDrawable(R.drawable.member_center_item_progress_svip) :
                        getResourcesDrawable(R.drawable.member_center_item_progress_area));
                progressBar.setMax((int) bean.getEndAmount());
                progressBar.setProgress(0);
                progressBar.setProgress((int) bean.getStartAmount());
            }
        });
    }

    /**
     * 上次绑定的每日任务数据，数据未变化时不重复绑定
     */
    List<MemberCenterEntity.CommonUserUpgrade> oldDailyTaskList = new ArrayList<>();

    /**
     * Daily tasks are shown as a horizontally snapping list with one page per level. Two progress
     * views show up to two tasks for the page that is snapped in place.
     */
    private void setDailyTasks(BaseViewHolder helper) {
        if (helper == null || dailyTaskList == null) return;
        // system_at is zeroed on the entities themselves, so a server time that changes between
        // loads does not make the JSON comparison below report a change.
        for (int i = 0; i < dailyTaskList.size(); i++) {
            dailyTaskList.get(i).setSystem_at("0");
        }
        // Identical serialized data means the views already show this content, so the carousel and
        // its listeners are not rebuilt.
        if (UpdateUtils.toJson(oldDailyTaskList).equals(UpdateUtils.toJson(dailyTaskList))) {
            return;
        }
        // The same list reference is kept, so the next comparison is made against these
        // already-zeroed entities.
        oldDailyTaskList = dailyTaskList;
        rvPosition = 0;
        // LinkedHashMap keeps levels in order of first appearance, and that order becomes the page
        // order. For levels [A, B, A] the keys are [A, B], and A collects the tasks of entries 0
        // and 2.
        Map<String, List<TaskProgressBean>> dailyList = new LinkedHashMap<>();

        for (int i = 0; i < dailyTaskList.size(); i++) {
            dailyList.put(dailyTaskList.get(i).getLevel_after(), new ArrayList<>());
        }

        // Each entry's tasks, built with the daily wording, are appended to the bucket of its
        // level.
        for (int i = 0; i < dailyTaskList.size(); i++) {
            for (String keyString : dailyList.keySet()) {
                if (keyString.equals(dailyTaskList.get(i).getLevel_after())) {
                    dailyList.get(keyString).addAll(getProgressBean(dailyTaskList.get(i), true));
                }
            }
        }

        RecyclerView rvTop = helper.getView(R.id.rv_top);
        MemberProgressView topProgress1 = helper.getView(R.id.mpv_1);
        MemberProgressView topProgress2 = helper.getView(R.id.mpv_2);
        ShapeBlurView blurView = helper.getView(R.id.sbv_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvTop.setLayoutManager(layoutManager);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Old scroll listeners are removed so earlier carousels stop updating these views. The
        // fling listener is cleared because PagerSnapHelper.attachToRecyclerView throws
        // IllegalStateException if one is already set.
        rvTop.clearOnScrollListeners();
        rvTop.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvTop);
        List<String> keys = Arrays.asList(dailyList.keySet().toArray(new String[dailyList.keySet().size()]));
        rvTop.setAdapter(new MemberDailyTopAdapter(keys));

        // keys.size() - 1 is passed as the index of the last item so the decoration can treat the
        // end of the row differently.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(SpacesItemDecoration.px2dp(5),
                SpacesItemDecoration.px2dp(30), keys.size() - 1);

        // Removes the decoration from the previous bind, so exactly one remains.
        if (rvTop.getItemDecorationCount() != 0) {
            rvTop.removeItemDecorationAt(0);
        }
        rvTop.addItemDecoration(itemDecoration);


        try {
            // The first level fills the progress views: two or more tasks show the first two, and
            // a single task hides the second view. An empty map or an empty task list throws
            // inside the try, and the views keep their old content.
            List<TaskProgressBean> bean = dailyList.entrySet().iterator().next().getValue();
            if (bean.size() != 1) {
                topProgress1.setData(bean.get(0), 0);
                topProgress2.setData(bean.get(1), 1);
                topProgress2.setVisibility(View.VISIBLE);
            } else {
                topProgress1.setData(bean.get(0), 0);
                topProgress2.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
        }
        // When scrolling stops, the position of the snapped view is compared with rvPosition; only
        // a real page change refills the progress views from that page's level and stores the new
        // position.
        rvTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //获取吸附停靠的view的位置
                        int position = layoutManager.getPosition(snapHelper.findSnapView(linearLayoutManager));
                        if (rvPosition != position) {
                            // The blur overlay is only set on a page change; it is shown when
                            // there is at least one level.
                            blurView.setVisibility(dailyList.isEmpty() ? View.GONE : View.VISIBLE);
                            try {
                                if (dailyList == null || keys == null) return;
                                if (dailyList.isEmpty() || keys.isEmpty()) return;
                                if (dailyList.get(keys.get(position)).size() != 1) {
                                    topProgress1.setData(dailyList.get(keys.get(position)).get(0), 0);
                                    topProgress2.setData(dailyList.get(keys.get(position)).get(1), 1);
                                    topProgress2.setVisibility(View.VISIBLE);
                                } else {
                                    topProgress1.setData(dailyList.get(keys.get(position)).get(0), 0);
                                    topProgress2.setVisibility(View.GONE);
                                }
                            } catch (Exception exception) {
                            }

                            rvPosition = position;
                        }
                    }
                }
            }
        });

    }


    /**
     * 判断是否应用模板
     */
    private boolean isApplied(List<TaskTemplateEntity> configurationList) {
        boolean isApplied = false;
        if (configurationList == null || configurationList.isEmpty()) {
            return isApplied;
        }
        for (TaskTemplateEntity template : configurationList) {
            if ("begun".equalsIgnoreCase(template.getState())) {
                isApplied = true;
                break;
            }
        }
        return isApplied;
    }

    /**
     * Must be called before the sections bind, because the child adapters receive the listener
     * only at bind time.
     */
    public void setOnChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    private int getResourcesColor(int resourcesId) {
        return getContext().getResources().getColor(resourcesId);
    }

    private Drawable getResourcesDrawable(int resourcesId) {
        return getContext().getResources().getDrawable(resourcesId);
    }

    /**
     * Builds up to four progress entries in a fixed order: order, recharge, spend, direct sales. A
     * configured value of -1 leaves a condition out. If the configuration or the progress DTO is
     * missing, the list is empty.
     */
    private List<TaskProgressBean> getProgressBean(MemberCenterEntity.CommonUserUpgrade taskBean, boolean isDaily) {
        List<TaskProgressBean> beanList = new ArrayList<>();
        if (taskBean == null) return beanList;
        MemberCenterEntity.CommonUserUpgrade.UserUpgradeConfigurationDTO taskConfigurationDTO = taskBean.getUser_upgrade_configuration();
        MemberCenterEntity.CommonUserUpgrade.UserUpgradeProgressDTO taskProgressDTO = taskBean.getUser_upgrade_progress();
        if (taskConfigurationDTO != null && taskProgressDTO != null) {
            //是否有下单
            if (taskConfigurationDTO.getConfiguration().isBuy_product()) {
                TaskProgressBean bean;
                // The order task has no amounts: progress is 100 or 0 out of 100, depending on
                // whether the progress side reports an order. Its extra true argument is what sets
                // it apart from the other entries built here.
                bean = new TaskProgressBean("系统中任意下单一件正装产品",
                        taskProgressDTO.getConfiguration().isBuy_product() ? 100 : 0,
                        100,
                        taskConfigurationDTO.getLevel(), true);
                beanList.add(bean);
            }
            //时间区间累计充值
            if (taskConfigurationDTO.getConfiguration().getAmount_recharge() != -1) {
                TaskProgressBean bean;
                bean = new TaskProgressBean("活动期间充值：" + StringUtils.formatTwoV2(taskConfigurationDTO.getConfiguration().getAmount_recharge()).replace("¥", "") + "元",
                        taskProgressDTO.getConfiguration().getAmount_recharge(),
                        taskConfigurationDTO.getConfiguration().getAmount_recharge(),
                        taskConfigurationDTO.getLevel());
                beanList.add(bean);
            }
            //时间区累计消费
            if (taskConfigurationDTO.getConfiguration().getAmount_expense() != -1) {
                TaskProgressBean bean;
                // With isDaily, the label starts with the configured day count. For 7 days and a
                // target of 500, the title is "7天内累计消费：" plus the formatted 500 and 元, with
                // progress equal to the user's spend.
                bean = new TaskProgressBean((isDaily ? taskConfigurationDTO.getConfiguration().getAmount_expense_day() + "天内累计消费：" :
                        "购买商品满：")
                        + StringUtils.formatTwoV2(taskConfigurationDTO.getConfiguration().getAmount_expense()).replace("¥", "") + "元",
                        taskProgressDTO.getConfiguration().getAmount_expense(),
                        taskConfigurationDTO.getConfiguration().getAmount_expense(),
                        taskConfigurationDTO.getLevel());
                beanList.add(bean);
            }
            //直接销售
            if (taskConfigurationDTO.getConfiguration().getInvite_amount_expense() != -1) {
                TaskProgressBean bean;
                // The direct-sales entry follows the same pattern, using its own day count in
                // daily mode and a fixed activity-period label otherwise.
                bean = new TaskProgressBean((isDaily ? taskConfigurationDTO.getConfiguration().getInvite_amount_expense_day() + "天内直接销售：" :
                        "直接销售（活动期间）：") + StringUtils.formatTwoV2(taskConfigurationDTO.getConfiguration().getInvite_amount_expense()).replace("¥", "") + "元",
                        taskProgressDTO.getConfiguration().getInvite_amount_expense(),
                        taskConfigurationDTO.getConfiguration().getInvite_amount_expense(),
                        taskConfigurationDTO.getLevel());
                beanList.add(bean);
            }
        }
        return beanList;
    }

}
