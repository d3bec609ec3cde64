/*
 * Renders one row per membership upgrade task, choosing its kind from the task's configuration in
 * a fixed order: the buy-product flag first, then the expense, recharge and invite targets, where
 * -1 marks a target that is not set. progressList is a second list matched to the data by adapter
 * position, and its configuration fields are read as the user's current totals. Rows past the end
 * of progressList get an empty progress bar. convert first makes the progress text and bar visible
 * again, and each task kind then hides what it does not use, because view holders are reused.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBean;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBeanX;

import java.util.List;

public class MembershipTaskAdapter extends BaseQuickAdapter<ConfigurationBeanX, BaseViewHolder> {

    /**
     * Only the configuration fields amount_expense, amount_recharge and invite_count are read from
     * these entries, each taken at the same adapter position as the row being bound.
     */
    private List<ConfigurationBeanX> progressList;

    public MembershipTaskAdapter(@Nullable List<ConfigurationBeanX> data, List<ConfigurationBeanX> progressList) {
        super(R.layout.view_membership_tasking, data);
        this.progressList = progressList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigurationBeanX item) {

        ConfigurationBean configuration = item.getConfiguration();
        // setGone with false shows the views again. A reused holder may come from a row that hid
        // them, so they must be reset before the branch below decides.
        helper.setGone(R.id.tv_progress, false);
        helper.setGone(R.id.progress_bar, false);
        //购物 buy_product 普通任务
        // 消费 amount_expense 进度任务
        // 充值 amount_recharge 进度任务
        // 邀请 invite_count 进度任务
        if (configuration.isBuy_product()) {
            helper.setImageResource(R.id.img_icon, R.mipmap.member_vip);
            showShoppingTask(helper, item); //购物
        } else if (configuration.getAmount_expense() != -1) {
            helper.setImageResource(R.id.img_icon, R.mipmap.member_cart);
            showConsumptionTask(helper, item);  //消费
        } else if (configuration.getAmount_recharge() != -1) {
            showRechargeTask(helper, item); //充值
        } else if (configuration.getInvite_count() != -1) {
            helper.setImageResource(R.id.img_icon, R.mipmap.member_invite);
            showInviteNumberTask(helper, item); //邀请
        }
    }

    private void showShoppingTask(BaseViewHolder helper, ConfigurationBeanX item) {
        // The title depends on the level, while the description, button text and hidden progress
        // text are the same for every purchase task.
        switch (item.getLevel()) {
            case "level_10":
                helper.setText(R.id.tv_title, "成为大区经销商");
                break;
            case "level_20":
                helper.setText(R.id.tv_title, "成为区域经销商");
                break;
            case "level_30":
                helper.setText(R.id.tv_title, "成为门店经销商");
                break;
            case "level_40":
                helper.setText(R.id.tv_title, "成为VVIP");
                break;
            case "level_50":
                helper.setText(R.id.tv_title, "成为VIP");
                // Only level_50 hides the bar here, and the other levels keep it visible from the
                // reset in convert.
                helper.setGone(R.id.progress_bar, true);
                break;
        }
        helper.setText(R.id.tv_describe, "购买任意正装商品");
        helper.setText(R.id.btn_complete, "立即购买");
        helper.setGone(R.id.tv_progress, true);
    }

    //消费
    private void showConsumptionTask(BaseViewHolder helper, ConfigurationBeanX item) {

        ConfigurationBean configuration = item.getConfiguration();
        switch (item.getLevel()) {
            case "level_20":
                helper.setText(R.id.tv_title, "成为区域经销商（累计）");
                break;
            case "level_30":
                helper.setText(R.id.tv_title, "成为门店经销商（累计）");
                break;
        }
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Progress is a percentage of the target. For example, if the ratio of achieved to target
        // spending comes out as 0.25, the cast gives 25. A ratio above 1 is clamped by ProgressBar
        // to its maximum of 100.
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        // This guard keeps a short progressList from throwing IndexOutOfBoundsException, and rows
        // past its end show an empty bar.
        if (helper.getAdapterPosition() < progressList.size()) {
            ConfigurationBean item1 = progressList.get(helper.getAdapterPosition()).getConfiguration();
            // An achieved amount of zero or less skips the division and leaves the bar empty.
            if (item1.getAmount_expense() > 0) {
                progressBar.setProgress((int) (ArithUtils.div(item1.getAmount_expense(), configuration.getAmount_expense()) * 100));
            } else {
                progressBar.setProgress(0);
            }
            helper.setText(R.id.tv_describe, "近2个月累计消费" + StringUtils.formatTwoNoTag(configuration.getAmount_expense()) + "元");
            helper.setText(R.id.tv_progress, "已累计" + StringUtils.formatTwoNoTag(item1.getAmount_expense()));
        } else {
            progressBar.setProgress(0);
        }
        helper.setText(R.id.btn_complete, "去购物");
    }

    //充值
    private void showRechargeTask(BaseViewHolder helper, ConfigurationBeanX item) {
        // Only level_20 and level_30 fill in the title and button. The remaining amount and the
        // amount already recharged are shown as text, not as a bar.
        ConfigurationBean configuration = item.getConfiguration();
        switch (item.getLevel()) {
            case "level_20":
            case "level_30":
                helper.setText(R.id.tv_title, "活动期间充值" + StringUtils.formatTwoNoTag(configuration.getAmount_recharge()) + "元");
                helper.setText(R.id.btn_complete, "去充值");
                if (helper.getAdapterPosition() < progressList.size()) {
                    ConfigurationBean item1 = progressList.get(helper.getAdapterPosition()).getConfiguration();
                    // Remaining is the target minus the amount already recharged, never below zero, with the
                    // fraction cut off by the int cast before formatting. For example, 5000 -
                    // 1234.5 gives 3765.
                    helper.setText(R.id.tv_describe, "还需要充值" + StringUtils.formatTwoNoTag(Math.max(0, (int) (configuration.getAmount_recharge() - item1.getAmount_recharge()))) + "元");
                    helper.setText(R.id.tv_progress, "已充值" + StringUtils.formatTwoNoTag(item1.getAmount_recharge()));
                }
                break;
        }
        // Recharge tasks hide the bar for every level, after the switch.
        helper.setGone(R.id.progress_bar, true);
    }

    //邀请
    private void showInviteNumberTask(BaseViewHolder helper, ConfigurationBeanX item) {
        ConfigurationBean configuration = item.getConfiguration();
        switch (item.getLevel()) {
            case "level_20":
                helper.setText(R.id.tv_title, "成为区域经销商（分享）");
                helper.setText(R.id.tv_describe, "邀请" + configuration.getInvite_count() + "个好友成为门店经销商");
                break;
            case "level_30":
                helper.setText(R.id.tv_title, "成为门店经销商（分享）");
                helper.setText(R.id.tv_describe, "邀请" + configuration.getInvite_count() + "个好友成为VVIP");
                break;
            case "level_40":
                helper.setText(R.id.tv_title, "成为VVIP会员（分享）");
                helper.setText(R.id.tv_describe, "邀请" + configuration.getInvite_count() + "个好友成为VIP");
                break;
            case "level_50":
                helper.setText(R.id.tv_title, "成为VIP会员（分享）");
                helper.setText(R.id.tv_describe, "邀请" + configuration.getInvite_count() + "个好友成为普通会员");
                break;
        }

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        progressBar.setMax(100);

        if (helper.getAdapterPosition() < progressList.size()) {
            ConfigurationBean item1 = progressList.get(helper.getAdapterPosition()).getConfiguration();
            // This shows the achieved count over the target. For example, 3 invites toward 5 reads
            // 已完成3/5.
            helper.setText(R.id.tv_progress, "已完成" + item1.getInvite_count() + "/" + configuration.getInvite_count());
            if (item1.getInvite_count() > 0) {
                // Math.min keeps the value at or below 100. For example, 7 of 5 gives 140, which
                // becomes 100.
                progressBar.setProgress(Math.min(100, (int) (ArithUtils.div(item1.getInvite_count(), configuration.getInvite_count()) * 100)));
            } else {
                progressBar.setProgress(0);
            }
            // The button reads 已完成 once the invite count reaches the target.
            if (item1.getInvite_count() >= configuration.getInvite_count()) {
                helper.setText(R.id.btn_complete, "已完成");
            } else {
                helper.setText(R.id.btn_complete, "去完成");
            }
        } else {
            // Without matching progress data, the button text and progress text stay as the layout
            // or the reused holder left them, and only the bar is cleared.
            progressBar.setProgress(0);
        }
    }

    /**
     * The row's id is its position, so an item that moves to a new index gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
