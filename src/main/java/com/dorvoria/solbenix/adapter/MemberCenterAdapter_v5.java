/*
 * Binds a member center list whose rows all read from one MemberCenterBean passed to setViewData,
 * which splits it into per-section fields and rebinds every row. convert picks a section setter by
 * the row's view type, and each setter builds that section's nested RecyclerView, countdown or
 * progress views from those fields. The top row also starts one shared RxTimer that advances its
 * gallery every three seconds while setIsShow(true) is in effect, so the owner toggles visibility
 * and calls cancelTimer. Child clicks in the template and gift bag grids go to the listener from
 * setOnChildClickListener, which has to be set before rows bind.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.MemberCenterEntity;
import com.dorvoria.solbenix.entity.member.TaskProgressBean;
import com.dorvoria.solbenix.entity.v5.MemberCenterBean;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.dorvoria.solbenix.view.MemberProgressView;
import com.dorvoria.solbenix.view.SmoothScrollLayoutManager;
import com.dorvoria.solbenix.view.SpacesItemDecoration;
import com.dorvoria.skin.bean.ViewTypeEntity;
import com.dorvoria.upgrade.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.center.blurview.ShapeBlurView;

/**
 * Rows carry only a view type; convert ignores the item itself and fills every row from the
 * adapter's fields, so the data list only decides which sections appear and in what order.
 */
public class MemberCenterAdapter_v5 extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {
    private MemberCenterEntity.CommonUserUpgrade timeTask;
    private List<MemberCenterEntity.CommonUserUpgrade> dailyTaskList;
    /**
     * The daily task list from the last bind that did work; setDailyTasks compares its JSON with
     * the current list to skip unchanged rebinds. It starts empty, so an empty current list
     * serializes the same and is skipped from the first bind.
     */
    List<MemberCenterEntity.CommonUserUpgrade> oldDailyTaskList = new ArrayList<>();
    private List<GiftBagEntity> giftBagList;
    private FavourableActivityTemplateEntity templateEntity;
    private MemberCenterBean.UserDTO userDTO;
    private MemberCenterBean memberCenterBean;
    private List<PostBean> postBeanList;
    /**
     * The gallery layout manager, view and adapter are replaced on every top row bind, and the
     * shared timer always drives whichever ones were stored last.
     */
    private SmoothScrollLayoutManager layoutManager;
    private RecyclerView rvGallery;
    private MemberGalleryAdapter memberGalleryAdapter;
    private RxTimer rxTimer;
    /**
     * Gates the timer: while false, ticks neither scroll the gallery nor advance position.
     */
    private boolean isShow;

    /**
     * Registers each view type with its layout; a type that is not registered here cannot be
     * inflated by the base adapter.
     */
    public MemberCenterAdapter_v5(List<ViewTypeEntity> data) {
        super(data);
        addItemType(115029, R.layout.view_membercenter_top_v5);
        addItemType(-1655966961, R.layout.view_membercenter_template);
        addItemType(1136337820, R.layout.view_membercenter_time_tasks);
        addItemType(96011752, R.layout.view_membercenter_daily_tasks);
        addItemType(2077787521, R.layout.view_membercenter_material);
        addItemType(-1221270899, R.layout.view_membercenter_header_v5);//超值礼包
        addItemType(3532157, R.layout.view_membercenter_skin);
    }

    /**
     * A null bean is ignored and the previous data stays shown; otherwise the bean's sections are
     * cached in fields and notifyDataSetChanged rebinds every row.
     */
    public void setViewData(MemberCenterBean memberCenterBean) {
        if (memberCenterBean == null) {
            return;
        }
        this.memberCenterBean = memberCenterBean;
        this.userDTO = memberCenterBean.getUser();
        this.templateEntity = memberCenterBean.getUser_upgrade_template();
        this.timeTask = memberCenterBean.getPromotion_invite_amount_expense_user_upgrade();
        this.dailyTaskList = memberCenterBean.getCommon_user_upgrades();
        this.giftBagList = memberCenterBean.getPackage_products();
        this.postBeanList = memberCenterBean.getPost_list();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {
        // Each branch hands the holder to the setter for its section; the setters return early
        // when their section's data is missing, leaving the inflated layout unfilled.
        if (helper.getItemViewType() == 115029) {
            setTopView(helper);
        } else if (helper.getItemViewType() == -1221270899) {
            setHeaderView(helper);
        } else if (helper.getItemViewType() == -1655966961) {
            setTemplateView(helper);
        } else if (helper.getItemViewType() == 1136337820) {
            setTimeTasks(helper);
        } else if (helper.getItemViewType() == 96011752) {
            setDailyTasks(helper);
        } else if (helper.getItemViewType() == 2077787521) {
            setMaterial(helper);
        } else if (helper.getItemViewType() == 3532157) {

        }
    }

    /**
     * Shows the posts in a two-column grid, with a fresh adapter on each bind, and wires the
     * "more" text to open a web page.
     */
    private void setMaterial(BaseViewHolder helper) {
        if (postBeanList == null) {
            return;
        }
        TextView tv_more = helper.getView(R.id.tv_more);
        RecyclerView rv_material = helper.getView(R.id.rv_material);
        rv_material.setLayoutManager(new GridLayoutManager(getContext(), 2));
        CenterMaterialAdapter adapter = new CenterMaterialAdapter(postBeanList);
        rv_material.setAdapter(adapter);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when isFastClick returns true; otherwise it is dropped.
                if (!FastClickHelper.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), WebActivity.class);
                // WebActivity receives the page address under the "url" extra.
                intent.putExtra("url", "https://m.shop.example/pages/member/material/square");
                getContext().startActivity(intent);
            }
        });

    }

    private void setTopView(BaseViewHolder helper) {
        if (helper == null || userDTO == null) {
            return;
        }
        helper.setText(R.id.tv_name, userDTO.getNickname());
        // Takes the text after the first underscore as the level number, e.g. "level_30" gives
        // "30" and then 30; a value without an underscore is parsed whole, since indexOf returns
        // -1 and the substring starts at 0.
        String level = userDTO.getLevel().substring(userDTO.getLevel().indexOf("_") + 1);
        int i = Integer.valueOf(level);

        ImageView img_level = helper.getView(R.id.img_level);
        // The level image's drawable gets the parsed number as its drawable level, so the resource
        // decides which picture that number shows.
        img_level.getDrawable().setLevel(i);

        ImageView img_bg = helper.getView(R.id.img_bg);

        ImageLoaderV4.getInstance().displayImage(getContext(), memberCenterBean.getUser().getAvatar(),
                (ImageView) helper.getView(R.id.img_heard));
        ImageLoaderV4.getInstance().displayImage(getContext(), memberCenterBean.getCoin_mall_image(),
                img_bg, R.mipmap.icon_default_3_5);

        rvGallery = helper.getView(R.id.rv_gallery);
        layoutManager = new SmoothScrollLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGallery.setLayoutManager(layoutManager);
        // setRvGalleryData resets the alternating scales before the list is handed to the gallery
        // adapter.
        memberGalleryAdapter = new MemberGalleryAdapter(setRvGalleryData());
        rvGallery.setAdapter(memberGalleryAdapter);
        rvGallery.setHasFixedSize(true);
        rvGallery.setNestedScrollingEnabled(false);
        // A large view cache keeps the gallery's item views instead of rebinding them as the timer
        // scrolls.
        rvGallery.setItemViewCacheSize(200);
        // Only one 3-second timer is ever created; later binds return here, and the timer keeps
        // driving whichever rvGallery and adapter the latest bind stored, until cancelTimer.
        if (rxTimer != null) {
            return;
        }
        rxTimer = new RxTimer();
        // Tick trace from position 0 with isShow true: the calls go 0, 4, 5, 6, and so on, because
        // the field jumps from 1 to 4 before the second call. The ++ raises the field after the
        // current value is passed, and setNotifyTopGallery may then reset it.
        rxTimer.interval(3000L, (number) -> {
            if (position == 1) {
                position = 4;
            }
            if (isShow) {
                setNotifyTopGallery(position++);
            }
        });
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    /**
     * Stops the top view's gallery timer; the owner calls it when its view is destroyed.
     */
    public void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    private boolean isScale;
    private int rvPosition = 0;
    private int position = 0;

    /**
     * Scrolls the gallery to the given index and flips the big and small scale of every category,
     * so the highlighted cards alternate on each tick.
     */
    public void setNotifyTopGallery(int position) {
        if (memberGalleryAdapter == null) {
            return;
        }
        rvGallery.smoothScrollToPosition(position);

        // With isScale true, even indexes get scale 1 and odd ones 2; on the next call they swap
        // back. This is the reverse of the pattern setRvGalleryData sets up, so the first tick
        // already changes the view.
        isScale = !isScale;
        for (int i = 0; i < memberCenterBean.getCategory_list().size(); i++) {
            MemberCenterBean.CategoryListDTO item = memberCenterBean.getCategory_list().get(i);
            item.setScale(isScale ? i % 2 == 0 ? 1 : 2 : i % 2 != 0 ? 1 : 2);
        }
        memberGalleryAdapter.notifyDataSetChanged();
        // The parameter shadows the field, and only the field is reset. With 6 categories, a call
        // with 7 sets the field to 0, so the next tick starts again at 0; a call with 6 does not
        // reset it.
        if (position > memberCenterBean.getCategory_list().size()) {
            this.position = 0;
        }
    }

    /**
     * Writes the starting scales into the category objects in place (even index 2, odd index 1)
     * and returns the same list, so the gallery adapter and setNotifyTopGallery share those
     * objects.
     */
    public List<MemberCenterBean.CategoryListDTO> setRvGalleryData() {
        for (int i = 0; i < memberCenterBean.getCategory_list().size(); i++) {
            memberCenterBean.getCategory_list().get(i).setScale(i % 2 == 0 ? 2 : 1);
        }
        return memberCenterBean.getCategory_list();
    }

    /**
     * Builds the gift bag section as a two-column grid; taps on an item's img_content go to the
     * outer listener as it stands at bind time.
     */
    private void setHeaderView(BaseViewHolder helper) {

        if (giftBagList == null || giftBagList.isEmpty()) {
            return;
        }
        RecyclerView rv_super = helper.getView(R.id.rv_super);
        rv_super.setLayoutManager(new GridLayoutManager(getContext(), 2));
        MemberSuperAdapter adapter = new MemberSuperAdapter(giftBagList);
        rv_super.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.img_content);
        adapter.setOnItemChildClickListener(listener);
    }

    /**
     * Shows the template configurations in a vertical list, with a countdown above them only while
     * the template has an end time and none of its configurations has begun.
     */
    private void setTemplateView(BaseViewHolder helper) {
        if (null == templateEntity) return;
        LimitedTimeView limitedTimeView = helper.getView(R.id.limit_time_view);
        // Any configuration whose state is "begun", in any letter case, counts as applied and
        // hides the countdown.
        boolean isApplied = isApplied(templateEntity.getConfiguration());
        if (StringUtils.isEmpty(templateEntity.getEnd_at()) || isApplied) {
            limitedTimeView.setVisibility(View.GONE);
        } else {
            limitedTimeView.setVisibility(View.VISIBLE);
            limitedTimeView.setLimitTime(templateEntity.getEnd_at(), templateEntity.getSystem_at());
            limitedTimeView.setListener(new LimitedTimeView.OnLimitListener() {
                @Override
                public void onLimit() {
                    // When the countdown reaches its limit, a template refresh action is posted on
                    // RxBus for whoever subscribes to it.
                    RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
                }
            });
        }

        RecyclerView rv_template = helper.getView(R.id.rv_template);
        rv_template.setNestedScrollingEnabled(false);
        MembershipTemplateAdapter adapter = new MembershipTemplateAdapter(templateEntity.getConfiguration());
        rv_template.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_template.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_templateCover);
        adapter.setOnItemChildClickListener(listener);
    }

    /**
     * Fills the time-limited upgrade card from the first task bean only; when the task yields no
     * beans at all the row is left unfilled.
     */
    private void setTimeTasks(BaseViewHolder helper) {
        if (helper == null || timeTask == null) return;
        List<TaskProgressBean> beans = getProgressBean(timeTask, false);
        if (beans.isEmpty()) return;
        LimitedTimeView limitedTimeView = helper.getView(R.id.limit_time_task);

        if (StringUtils.isEmpty(timeTask.getTime_zone_end_at())) {
            limitedTimeView.setVisibility(View.GONE);
        } else {
            limitedTimeView.setVisibility(View.VISIBLE);
            limitedTimeView.setLimitTime(timeTask.getTime_zone_end_at(), timeTask.getSystem_at());
            limitedTimeView.setListener(new LimitedTimeView.OnLimitListener() {
                @Override
                public void onLimit() {
                    RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
                }
            });
        }
        String des = StringUtils.getLevelString(timeTask.getLevel_after());
        TaskProgressBean bean = beans.get(0);

        // Target level "level_30" selects the svip logo, text colour, background and progress
        // style, and any other level selects the area set. The start and end price row is hidden
        // for a purchase task, which has no amounts to show.
        helper.setImageResource(R.id.img_logo, timeTask.getLevel_after().equals("level_30") ? R.mipmap.icon_time_tasks_svip : R.mipmap.icon_time_tasks_area)
                .setTextColor(R.id.tv_title, timeTask.getLevel_after().equals("level_30") ? getResourcesColor(R.color.color_775729) : getResourcesColor(R.color.quyu_text_color))
                .setTextColor(R.id.tv_sub_title, timeTask.getLevel_after().equals("level_30") ? getResourcesColor(R.color.color_775729) : getResourcesColor(R.color.quyu_text_color))
                .setBackgroundResource(R.id.ll_bg, timeTask.getLevel_after().equals("level_30") ? R.drawable.bg_rectangle_r4_f9f6ec : R.drawable.bg_rectangle_r4_fcf3ee)
                .setText(R.id.tv_title, des).setText(R.id.tv_sub_title, "完成以下任务即可成为" + des)
                .setText(R.id.tv_sub_des, bean.getTitle())
                .setGone(R.id.ll_start_end, bean.isBuyProduct())
                .setText(R.id.tv_start_price, StringUtils.formatTwoV2(bean.getStartAmount()).replace("¥", "") + "元")
                .setText(R.id.tv_end_price, StringUtils.formatTwoV2(bean.getEndAmount()).replace("¥", "") + "元");
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Posting defers the update until the bar has been laid out. Amounts are cut to int, e.g.
        // 99.9 of 300.5 shows as 99 of 300. Setting 0 first lets the real value be applied as a
        // change even when it equals the bar's previous progress.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                int progress = (int) bean.getStartAmount();
                progressBar.setProgressDrawable(getResourcesDrawable(timeTask.getLevel_after().equals("level_30") ?
                        R.drawable.member_center_item_progress_svip : R.drawable.member_center_item_progress_area));
                progressBar.setMax((int) bean.getEndAmount());
                progressBar.setProgress(0);
                progressBar.setProgress(progress);
            }
        });
    }

    /**
     * Builds the daily task section: a horizontal snapping pager of target levels, with one or two
     * progress views below that show the tasks of the level currently snapped into view.
     */
    private void setDailyTasks(BaseViewHolder helper) {
        if (helper == null || dailyTaskList == null) {
            return;
        }
        for (int i = 0; i < dailyTaskList.size(); i++) {
            // Clearing the server time on every task means a bind where only that time changed
            // produces the same JSON and is skipped.
            dailyTaskList.get(i).setSystem_at("0");
        }
        String s_old = UpdateUtils.toJson(oldDailyTaskList);
        String s_new = UpdateUtils.toJson(dailyTaskList);
        if (s_old.equals(s_new)) {
            return;
        }
        // The reference itself is kept, so the next comparison serializes this same list object.
        oldDailyTaskList = dailyTaskList;
        rvPosition = 0;
        // Groups beans by target level in first-seen order, merging duplicates. For levels [a, b,
        // a] the keys are a and b, and a's list holds the beans of tasks 0 and 2.
        Map<String, List<TaskProgressBean>> beans = new LinkedHashMap<>();
        for (int j = 0; j < dailyTaskList.size(); j++) {
            beans.put(dailyTaskList.get(j).getLevel_after(), new ArrayList<>());
        }

        for (int j = 0; j < dailyTaskList.size(); j++) {
            for (String s : beans.keySet()) {
                if (s.equals(dailyTaskList.get(j).getLevel_after())) {
                    beans.get(s).addAll(getProgressBean(dailyTaskList.get(j), true));
                }
            }
        }
        RecyclerView rv_top = helper.getView(R.id.rv_top);
        MemberProgressView mpv_1 = helper.getView(R.id.mpv_1);
        MemberProgressView mpv_2 = helper.getView(R.id.mpv_2);
        ShapeBlurView sbv_view = helper.getView(R.id.sbv_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Listeners from an earlier bind still hold that bind's beans and keys, so they are
        // cleared. The fling listener is reset because attaching a snap helper throws if one is
        // already set.
        rv_top.clearOnScrollListeners();
        rv_top.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rv_top);
        List<String> keys = Arrays.asList(beans.keySet().toArray(new String[beans.keySet().size()]));
        MemberDailyTopAdapter adapter = new MemberDailyTopAdapter(keys);
        rv_top.setAdapter(adapter);

        // The decoration gets the last index, keys.size() - 1. Removing the existing one first
        // keeps rebinds from stacking spacing.
        int space = keys.size() - 1;
        SpacesItemDecoration decoration = new SpacesItemDecoration(SpacesItemDecoration.px2dp(5.0F), SpacesItemDecoration.px2dp(30.0F), space);
        if (rv_top.getItemDecorationCount() != 0) {
            rv_top.removeItemDecorationAt(0);
        }
        rv_top.addItemDecoration(decoration);

        // Shows the first level's first one or two beans. An empty map or an empty bean list
        // throws here; the exception is caught and ignored, and the views keep what they showed
        // before.
        try {
            Map.Entry<String, List<TaskProgressBean>> entry = beans.entrySet().iterator().next();
            List<TaskProgressBean> list = entry.getValue();
            if (list.size() == 1) {
                mpv_1.setData(list.get(0), 0);
                mpv_2.setVisibility(View.GONE);
            } else {
                mpv_1.setData(list.get(0), 0);
                mpv_2.setData(list.get(1), 1);
                mpv_2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // Once a swipe settles, the snapped page's position picks the level whose beans fill the
        // progress views; a level with one bean hides the second view.
        rv_top.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        View view = snapHelper.findSnapView(manager);
                        int position = layoutManager.getPosition(view);
                        // rvPosition starts at 0 on each rebind, matching the first level shown
                        // above, so settling back on the same page does nothing.
                        if (rvPosition != position) {
                            // The blur view is shown as soon as the page changes, as long as any
                            // level exists.
                            sbv_view.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
                            try {
                                if (beans == null || keys == null || beans.isEmpty() || keys.isEmpty()) {
                                    return;
                                }
                                if (beans.get(keys.get(position)).size() != 1) {
                                    mpv_1.setData(beans.get(keys.get(position)).get(0), 0);
                                    mpv_2.setData(beans.get(keys.get(position)).get(1), 1);
                                    mpv_2.setVisibility(View.VISIBLE);
                                } else {
                                    mpv_1.setData(beans.get(keys.get(position)).get(0), 0);
                                    mpv_2.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                            rvPosition = position;
                        }
                    }
                }
            }
        });
    }


    private void setGiftBagView(BaseViewHolder helper) {
        if (giftBagList == null || giftBagList.isEmpty()) {
            return;
        }
        RecyclerView rv_giftBag = helper.getView(R.id.rv_giftBag);
        rv_giftBag.setLayoutManager(new LinearLayoutManager(Utils.getContext(), LinearLayoutManager.HORIZONTAL, false));
        MemberGiftBagAdapter adapter = new MemberGiftBagAdapter(giftBagList);
        rv_giftBag.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.ll_local_store, R.id.cv_gift_bag);
        adapter.setOnItemChildClickListener(listener);
    }

    /**
     * True when any configuration's state equals "begun", ignoring case; a null or empty list
     * gives false.
     */
    private boolean isApplied(List<TaskTemplateEntity> configurationList) {
        if (configurationList == null || configurationList.isEmpty()) {
            return false;
        }
        for (TaskTemplateEntity item : configurationList) {
            if ("begun".equalsIgnoreCase(item.getState())) {
                return true;
            }
        }
        return false;
    }

    private OnItemChildClickListener listener;

    /**
     * The listener is passed to the nested adapters when their rows bind, so a later change only
     * reaches rows bound after it.
     */
    public void setOnChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }


    /**
     * Turns one upgrade task into progress beans in a fixed order: purchase, recharge, expense,
     * invite expense. It returns an empty list when the task, its configuration or its progress is
     * null.
     */
    private List<TaskProgressBean> getProgressBean(MemberCenterEntity.CommonUserUpgrade taskBean, boolean isDaily) {
        List<TaskProgressBean> taskProgressBeans = new ArrayList<>();
        if (taskBean == null) {
            return taskProgressBeans;
        }
        MemberCenterEntity.CommonUserUpgrade.UserUpgradeConfigurationDTO user_upgrade_configuration = taskBean.getUser_upgrade_configuration();
        MemberCenterEntity.CommonUserUpgrade.UserUpgradeProgressDTO user_upgrade_progress = taskBean.getUser_upgrade_progress();

        if (user_upgrade_configuration == null || user_upgrade_progress == null) {
            return taskProgressBeans;
        }

        // The purchase condition is yes or no, so its progress is either 100 or 0 out of 100, and
        // it is the only bean built with the purchase flag set.
        if (user_upgrade_configuration.getConfiguration().isBuy_product()) {
            TaskProgressBean bean = new TaskProgressBean("系统中任意下单一件正装产品", user_upgrade_progress.getConfiguration().isBuy_product() ? 100.0 : 0.0,
                    100.0, user_upgrade_configuration.getLevel(), true);
            taskProgressBeans.add(bean);
        }
        // A target of -1.0 means the condition is absent; any other value adds a bean whose
        // progress is the user's amount and whose maximum is the target.
        if (user_upgrade_configuration.getConfiguration().getAmount_recharge() != -1.0) {
            taskProgressBeans.add(new TaskProgressBean("活动期间充值：" + StringUtils.formatTwoV2(user_upgrade_configuration.getConfiguration().getAmount_recharge())
                    .replace("¥", "") + "元", user_upgrade_progress.getConfiguration().getAmount_recharge(),
                    user_upgrade_configuration.getConfiguration().getAmount_recharge(), user_upgrade_configuration.getLevel()));
        }
        if (user_upgrade_configuration.getConfiguration().getAmount_expense() != -1.0) {
            // Daily labels start with the day count plus the period text instead of the fixed
            // prefix, e.g. day count 30 gives "30天内累计消费：" then the amount without "¥" and "元".
            TaskProgressBean bean = new TaskProgressBean((isDaily ? "" : "购买商品满：") + (isDaily ?
                    (user_upgrade_configuration.getConfiguration().getAmount_expense_day() + "天内累计消费：") : "") +
                    StringUtils.formatTwoV2(user_upgrade_configuration.getConfiguration().getAmount_expense()).replace("¥", "") + "元",
                    user_upgrade_progress.getConfiguration().getAmount_expense(),
                    user_upgrade_configuration.getConfiguration().getAmount_expense(), user_upgrade_configuration.getLevel());
            taskProgressBeans.add(bean);
        }
        if (user_upgrade_configuration.getConfiguration().getInvite_amount_expense() != -1.0) {
            TaskProgressBean bean = new TaskProgressBean((isDaily ? "" : "直接销售（活动期间）：") + (isDaily ?
                    (user_upgrade_configuration.getConfiguration().getInvite_amount_expense_day() + "天内直接销售：") : "") +
                    StringUtils.formatTwoV2(user_upgrade_configuration.getConfiguration().getInvite_amount_expense()).replace("¥", "") + "元",
                    user_upgrade_progress.getConfiguration().getInvite_amount_expense(),
                    user_upgrade_configuration.getConfiguration().getInvite_amount_expense(), user_upgrade_configuration.getLevel());
            taskProgressBeans.add(bean);
        }
        return taskProgressBeans;
    }

    /**
     * Returns null when there is no template or its configuration list is null or empty; an index
     * outside a non-empty list throws IndexOutOfBoundsException.
     */
    public TaskTemplateEntity getItemTemplate(int position) {
        if (templateEntity == null || templateEntity.getConfiguration() == null
                || templateEntity.getConfiguration().isEmpty()) {
            return null;
        }
        return templateEntity.getConfiguration().get(position);
    }

    public FavourableActivityTemplateEntity getTemplate() {
        return templateEntity;
    }

    /**
     * Colours and drawables are looked up through the adapter's context, so these helpers work
     * only after the adapter is attached.
     */
    private int getResourcesColor(int color) {
        return getContext().getResources().getColor(color);
    }

    private Drawable getResourcesDrawable(int drawable) {
        return getContext().getResources().getDrawable(drawable);
    }
}
