/*
 * Runs a membership offer screen that shows one of two states: a product list from the offer
 * template, or the progress of a task already on record with buttons to apply, cancel and buy.
 * initData reads the "level" and "id" extras and asks the presenter either for the template or for
 * the task details. The public methods getTaskDetailsSucceed, applyForSucceed, cancelApplySucceed
 * and setMsg apply request results to the screen. The fields taskId, taskDetails and
 * remainingAmount are shared between those results and the click handlers, so each button only
 * acts once details have arrived.
 */
package com.dorvoria.solbenix.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.entity.member.ConfigurationBean;
import com.dorvoria.solbenix.entity.member.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.presenter.member.MemberSjVVIPPresenterV2;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter comes from newP and is read through getP, which is checked for null before most
 * requests.
 */
public class MemberSjVVIPActivity extends XActivity<MemberSjVVIPPresenterV2> {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.iv_activity_desc)
    ImageView ivActivityDesc;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.ctv_applyFor)
    CustomTextView ctvApplyFor;
    @BindView(R.id.ctv_buy)
    CustomTextView ctvBuy;
    @BindView(R.id.cv_task)
    CardView cvTask;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_taskName)
    TextView tvTaskName;
    @BindView(R.id.tv_differ)
    TextView tvDiffer;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    //优惠活动id
    private String taskId;
    //优惠活动任务信息
    private MemberRenwuResponse taskTemplate;
    //优惠活动详情信息
    private RenwuIngResponse taskDetails;
    //优惠活动剩余金额
    private double remainingAmount;

    @Override
    public int getLayoutId() {
        return R.layout.member_sj_vvip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // getStringExtra gives null for a missing extra, so taskId can be null and is then sent as
        // the "id" value.
        String level = getIntent().getStringExtra("level");
        taskId = getIntent().getStringExtra("id");
        // The loading state stays until getTaskDetailsSucceed calls showContent.
        statusView.showLoading();

        /*判断此活动为等级活动*/
        if ("level_40".equalsIgnoreCase(level)) {
            getHuodongRenwu();
        } else {
            // The preview request also sends level "level_40", so both branches ask about the same
            // level.
            requestTaskDetails(true);
        }
    }

    @Override
    public MemberSjVVIPPresenterV2 newP() {
        return new MemberSjVVIPPresenterV2();
    }

    @OnClick({R.id.ctv_applyFor, R.id.ctv_buy})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.ctv_applyFor:
                // Clicks before the details arrive do nothing, because taskDetails is still null.
                if (getP() == null || taskDetails == null) return;
                // A null or empty progress list means the task has not been applied for yet, so
                // the button offers to apply; otherwise it offers to cancel.
                if (taskDetails.getProgressInfo() == null || taskDetails.getProgressInfo().isEmpty()) {
                    showApplyForDialog();
                } else {
                    showCancelDialog();
                }

                break;
            case R.id.ctv_buy:

                // The same null or empty progress check as the apply button, so buying is refused
                // until an application is on record.
                if (taskDetails == null || taskDetails.getProgressInfo() == null || taskDetails.getProgressInfo().isEmpty()) {
                    ToastUtils.showShortToast("请先申请任务");
                    return;
                }

                // The remaining amount is the exact value computed by showTaskAdapter, so fractions
                // are kept. For example, target 500.0 and spent 120.5 send 379.5 as the "data" extra.
                double cha = remainingAmount;
                cha = cha * 1.0;

                // Request code 1 is used, but onActivityResult only calls super, so the result
                // does not refresh this screen.
                Intent intent = new Intent(Utils.getContext(), ShoppingUpgradeActivity.class);
                intent.putExtra("data", cha);
                intent.putExtra("from", "level_40");
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 获取后台优惠活动任务内容
     */
    private void getHuodongRenwu() {

        // Without a presenter the request is skipped and the loading state stays shown.
        if (getP() == null) return;
        getP().requestTaskTemplate();
    }

    /**
     * 请求当前优惠活动信息
     */
    private void requestTaskDetails(boolean isPreview) {

        if (getP() == null) return;
        // With isPreview false, as after a successful application, only the "id" entry is sent.
        Map<String, String> map = new HashMap<>();
        map.put("id", taskId);
        if (isPreview){
            map.put("level", "level_40");
        }
        getP().requestTaskDetails(map);
    }

    /**
     * 优惠活动任务内容获取成功
     *
     * @param taskEntity        获取的优惠活动任务内容
     * @param taskDetailsEntity 获取到的已经申请的优惠活动信息
     */
    public void getTaskDetailsSucceed(MemberRenwuResponse taskEntity, RenwuIngResponse taskDetailsEntity) {

        // Both results are stored. taskDetails later drives the click handlers and the cancel
        // request.
        taskTemplate = taskEntity;
        taskDetails = taskDetailsEntity;
        // The three visibility lines form one switch: with no details only the product list shows;
        // with details the task card and apply button show and the list hides.
        rvJob.setVisibility(taskDetails == null ? View.VISIBLE : View.GONE);
        cvTask.setVisibility(taskDetails == null ? View.GONE : View.VISIBLE);
        ctvApplyFor.setVisibility(taskDetails == null ? View.GONE : View.VISIBLE);
        statusView.showContent();
        if (taskDetails == null) {
            // In this branch taskEntity is dereferenced, so a null template together with null
            // details would throw here.
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), taskEntity.getCover(), ivActivityDesc);
            tvJobDesc.setText("购买以下任1套组即可");
            showTaskProductAdapter(taskEntity.getProducts());
        } else {
            ivActivityDesc.setImageResource(R.mipmap.bg_vvip);
            // Applied state enables buying and turns the apply button into a cancel button;
            // unapplied state does the reverse and greys out the buy button.
            if (taskDetails.getProgressInfo() != null && !taskDetails.getProgressInfo().isEmpty()) {

                ctvBuy.setEnabled(true);
                ctvBuy.setSolidColor(R.color.color_0A0A0A);
                ctvApplyFor.setText("取消申请");
                ctvApplyFor.setSolidColor(R.color.color_DAB278);
            } else {

                ctvBuy.setEnabled(false);
                ctvBuy.setSolidColor(R.color.color_E6E6E6);
                ctvApplyFor.setText("立即申请");
                ctvApplyFor.setSolidColor(R.color.color_0A0A0A);
            }

            // Without configuration info the progress card keeps its earlier text, and
            // remainingAmount keeps its earlier value, 0 on first load.
            if (taskDetails.getConfiguration_info() == null || taskDetails.getConfiguration_info().isEmpty())
                return;
            showTaskAdapter(taskDetails);
        }
    }

    /**
     * 申请成功
     */
    public void applyForSucceed() {

        // A refresh event goes out on RxBus first. The details are then reloaded without the level
        // entry, so the screen switches to the applied state.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
        requestTaskDetails(false);
    }

    /**
     * 取消申请成功
     */
    public void cancelApplySucceed() {

        // After a cancel, the cached task cart is cleared before the screen closes.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_TEMPLATE));
        CacheHelper.getInstance().saveTaskCart(null);
        finish();
    }

    public void setMsg(String msg){
        ToastUtils.showShortToast(msg);
    }

    /**
     * 显示优惠活动任务进度
     *
     * @param taskDetailsEntity 优惠活动相关信息
     */
    private void showTaskAdapter(RenwuIngResponse taskDetailsEntity) {

        List<ConfigurationBeanX> task = taskDetailsEntity.getConfiguration_info();
        List<ConfigurationBeanX> progress = taskDetailsEntity.getProgressInfo();

        // The presenter picks one entry from each list. The target comes from the configuration
        // list and the amount spent comes from the progress list.
        ConfigurationBeanX task_entity = getP().getTask(task);
        ConfigurationBeanX progress_entity = getP().getTask(progress);

        if (task_entity == null || task_entity.getConfiguration() == null) return;

        ConfigurationBean configuration = task_entity.getConfiguration();

        // The bar works in whole units, so fractions are cut off. For example, a target of 500.75
        // gives a max of 500.
        progressBar.setMax((int) configuration.getAmount_expense());
        double p = 0;
        // With no progress entry the amount spent is 0, so the remaining amount equals the whole
        // target.
        if (progress_entity != null) {
            // The progress entry's configuration is read without a null check.
            p = progress_entity.getConfiguration().getAmount_expense();
        }
        progressBar.setProgress((int) p);

        String maxP = StringUtils.formatTwoNoTag(configuration.getAmount_expense());
        tvTaskName.setText("购买商品满" + maxP + "元");

        // Only the exact difference is kept for the buy button; the label shows it formatted. For
        // example, 500.0 - 120.5 = 379.5, and the bar shows 120 of 500. Nothing stops the result
        // going below zero when spending passes the target.
        remainingAmount = configuration.getAmount_expense() - p;
        String diff = StringUtils.formatTwoNoTag(configuration.getAmount_expense() - p);
        tvDiffer.setText("还需要购物" + diff + "元");
    }

    /**
     * 商品展示
     *
     * @param list 商品列表
     */
    private void showTaskProductAdapter(List<MemberRenwuResponse.ProductsBean> list) {

        // A new layout manager and adapter are set each time the template result arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        rvJob.setLayoutManager(layoutManager);

        BaseQuickAdapter<MemberRenwuResponse.ProductsBean, BaseViewHolder> quickAdapter =
                new BaseQuickAdapter<MemberRenwuResponse.ProductsBean, BaseViewHolder>(R.layout.member_vvip_item, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, MemberRenwuResponse.ProductsBean item) {

                        ImageView ivIcon = helper.getView(R.id.iv_tupian);

                        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), ivIcon, R.mipmap.icon_default);
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_price, StringUtils.formatTwo(item.getPrice()));
                        TextView tvYuan = helper.getView(R.id.tv_yuan_price);
                        // setFlags replaces the paint's existing flags, so anti-aliasing is set
                        // again along with the strike-through used for the market price.
                        tvYuan.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvYuan.setText(StringUtils.formatTwo(item.getPrice_market()));
                        TextView tvGou = helper.getView(R.id.tv_goumai);
                    }
                };
        // The position indexes the same list the adapter was built from, and the product id is
        // passed to the details screen as "id".
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {

            MemberRenwuResponse.ProductsBean bean = list.get(position);
            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", bean.getId()));
        });
        rvJob.setAdapter(quickAdapter);
    }

    /**
     * 申请优惠活动 Dialog
     */
    private void showApplyForDialog() {

        // On confirm the dialog closes first, then the application is sent with the task id and
        // level "level_40". Cancel only closes the dialog.
        DialogUtils.btnDialog(this, true, "", "确认申请优惠成为VVIP会员吗？", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object o) {
                dialog.dismiss();

                HashMap<String, String> map = new HashMap<>();
                map.put("id", taskId);
                map.put("level", "level_40");
                getP().requestApplyFor(map);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object o) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消优惠活动 Dialog
     */
    private void showCancelDialog() {

        DialogUtils.btnDialog(this, true, "", "确认要取消本次优惠活动吗？", "取消", "确认", new DialogUtils.OnClickDialog() {

            @Override
            public void onButtonClicked(Dialog dialog, Object o) {
                dialog.dismiss();
                // Cancelling uses the id from the loaded details, not taskId from the intent; the
                // dialog only opens once taskDetails is non-null.
                getP().requestCancelApply(taskDetails.getId());
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object o) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
