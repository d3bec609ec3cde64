/*
 * Shows the tasks required to apply for a dealer level and submits the application. init reads
 * everything from the fragment arguments, lists the task details of the configuration items whose
 * level matches shengqingLevel, and loads the cover image. Tapping the apply button opens a
 * confirmation dialog. Confirming sends id and level through the presenter, and
 * shenqingRenwuResult then opens MemberUpgradeActivity with the same argument values and finishes
 * the host activity. Presenter requests are bound to end when the fragment pauses.
 */
package com.dorvoria.solbenix.fragment.member;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.contract.membercenter.MemberUpgradeContract;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.membercenter.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.presenter.membercenter.MemberUpgradePresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * 申请经销商任务
 */
public class MemberCenterMendianFragment extends BaseFragment<MemberUpgradeContract.View, MemberUpgradeContract.Presenter>
    implements MemberUpgradeContract.View {
    @BindView(R.id.iv_activity_desc)
    ImageView ivActivityDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Deserialized from the arguments in init; its configuration items and cover drive the whole
     * screen.
     */
    private MemberRenwuResponse mMemberRenwuResponse;
    private String id;
    private String shengqingLevel;//申请成为经销商等级
    /**
     * These "false" defaults are replaced in init by the argument values, which are null if the
     * keys are absent. They are only forwarded to MemberUpgradeActivity.
     */
    private String isShowQuyu = "false";
    private String isShowMendian = "false";
    private String user_level;

    @Override
    public MemberUpgradeContract.Presenter createPresenter() {
        return new MemberUpgradePresenter(mContext);
    }

    @Override
    public MemberUpgradeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.saomiao_renwu;
    }

    @Override
    public void init() {

        // Requires arguments to have been set, since getArguments() is dereferenced directly.
        id = getArguments().getString("id");
        user_level = getArguments().getString("user_level");
        shengqingLevel = getArguments().getString("shengqingLevel");

        isShowMendian = getArguments().getString("isShowMendian");
        isShowQuyu = getArguments().getString("isShowQuyu");

        // The "memberRenwuResponse" argument must be present; it is dereferenced on the next line.
        mMemberRenwuResponse = (MemberRenwuResponse) getArguments().getSerializable("memberRenwuResponse");
        if (mMemberRenwuResponse.getConfiguration_item() != null) {
            // The level is compared ignoring case, so "LEVEL_30" matches "level_30". Each match
            // calls initRv, which replaces the adapter, so if several items match, the last one's
            // details are shown. A null shengqingLevel would throw here.
            for (MemberRenwuResponse.ConfigurationItemBean bean : mMemberRenwuResponse.getConfiguration_item()) {
                if (shengqingLevel.equalsIgnoreCase(bean.getLevel())) {
                    initRv(bean.getDetails());
                }
            }
        }
        // ic_default is shown while loading, on a load error, and when getCover() returns null
        // (Glide's fallback).
        Glide.with(Utils.getContext()).load(mMemberRenwuResponse.getCover())
                .error(R.mipmap.ic_default).placeholder(R.mipmap.ic_default).fallback(R.mipmap.ic_default).into(ivActivityDesc);
    }

    /**
     * Builds a vertical list for the given task details, replacing any adapter set by an earlier
     * call.
     */
    private void initRv(List<MemberRenwuResponse.ConfigurationItemBean.DetailsBean> list) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(Utils.getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        rvContent.setAdapter(null);
        // Each row shows the task name in tv_type and the task detail in tv_miaoshu.
        BaseQuickAdapter mQuickAdapter = new BaseQuickAdapter<MemberRenwuResponse.ConfigurationItemBean.DetailsBean, BaseViewHolder>(R.layout.saomiao_renwu_item, list) {

            @Override
            protected void convert(BaseViewHolder helper, MemberRenwuResponse.ConfigurationItemBean.DetailsBean item) {
                helper.setText(R.id.tv_type, item.getTask_name());
                helper.setText(R.id.tv_miaoshu, item.getTask_detail());
            }
        };
        rvContent.setAdapter(mQuickAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 申请任务
     */
    private void shenqingRenwu() {
        // The server request carries the configuration id and the requested level taken from the
        // arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);//配置id
        params.put("level", shengqingLevel);//配置level
        getPresenter().shenqingRenwu(params, false, false);
    }

    @Override
    public void deleteRenwuResult(Object result) {

    }

    @Override
    public void getRenwuIngResult(RenwuIngResponse response) {

    }

    @Override
    public void updateRenwuResult(Object result) {

    }

    @Override
    public void shenqingRenwuResult(Object result) {
        // Both "level" and "renwuLevel" carry shengqingLevel. The other extras pass on the values
        // received in init.
        startActivity(new Intent(Utils.getContext(), MemberUpgradeActivity.class)
                .putExtra("id", id)
                .putExtra("level", shengqingLevel)
                .putExtra("renwuLevel", shengqingLevel)
                .putExtra("isShowMendian", isShowMendian)
                .putExtra("isShowQuyu", isShowQuyu)
                .putExtra("user_level", user_level));
        // Ends the host activity so that going back does not return to this application screen.
        getActivity().finish();
    }

    @Override
    public void updateInvitesResult(Object result) {
    }

    @Override
    public void createBalanceOrderSucceed(PaymentSlipEntity entity) {

    }


    @Override
    public void setMsg(String title, String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Pending presenter requests are disposed on pause, so a result arriving after that never
     * reaches these callbacks.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @OnClick(R.id.tv_shenqing)
    public void onViewClicked() {
        // level_30 maps to the store dealer name and level_20 to the regional dealer name. Any
        // other level leaves an empty string, so the dialog title reads just "申请".
        String level_one = "";
        if ("level_30".equalsIgnoreCase(shengqingLevel)) {//门店
            level_one = "门店经销商";
        } else if ("level_20".equalsIgnoreCase(shengqingLevel)) {//区域
            level_one = "区域经销商";
        }
        // Only the confirm button submits; both buttons dismiss the dialog first.
        DialogUtils.btnDialog(mContext, true,
                "申请" + level_one,
                "确认申请优惠成为" + level_one + "嘛？",
                "再想想", "确定", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object data) {
                        dialog.dismiss();
                        shenqingRenwu();
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object data) {
                        dialog.dismiss();
                    }
                });

    }
}
