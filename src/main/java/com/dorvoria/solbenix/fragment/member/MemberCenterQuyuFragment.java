/*
 * Shows the task list for the level being applied for, shengqingLevel, together with a cover
 * image. Both are read from a serialized MemberRenwuResponse passed in the fragment arguments.
 * Tapping tv_job_desc opens a confirmation dialog, and confirming sends the id and level through
 * the presenter. shenqingRenwuResult then opens MemberUpgradeActivity with the values from the
 * arguments and closes the current activity. setMsg shows server messages as toasts.
 */
package com.dorvoria.solbenix.fragment.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.member.MemberCenterQuyuPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

public class MemberCenterQuyuFragment extends XFragment<MemberCenterQuyuPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_activity_desc)
    ImageView ivActivityDesc;

    private String id;
    private String shengqingLevel;
    private String user_level;
    private MemberRenwuResponse mMemberRenwuResponse;
    /**
     * The "false" defaults only last until initData. Bundle.getString then returns null for any
     * key that was not passed.
     */
    private String isShowQuyu = "false";// true false
    private String isShowMendian = "false";
    @Override
    public int getLayoutId() {
        return R.layout.saomiao_renwu;
    }

    @Override
    public MemberCenterQuyuPresenter newP() {
        return new MemberCenterQuyuPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getArguments().getString("id");
        user_level = getArguments().getString("user_level");
        shengqingLevel = getArguments().getString("shengqingLevel");
        isShowMendian = getArguments().getString("isShowMendian");
        isShowQuyu = getArguments().getString("isShowQuyu");

        // The arguments must contain "memberRenwuResponse", because it is used directly on the
        // next lines without a check.
        mMemberRenwuResponse =(MemberRenwuResponse)getArguments().getSerializable("memberRenwuResponse");

        if (null!=mMemberRenwuResponse.getConfiguration_item()){
            for (MemberRenwuResponse.ConfigurationItemBean bean:mMemberRenwuResponse.getConfiguration_item()) {
                // Levels are matched without regard to case, so shengqingLevel must be non-null.
                // Each matching item calls initRv again, so with two matches the second item's
                // details are the ones left on screen.
                if (shengqingLevel.equalsIgnoreCase(bean.getLevel())){
                    initRv(bean.getDetails());
                }
            }
        }
        // Glide shows icon_default while loading, when loading fails, and when the cover value is
        // null.
        Glide.with(Utils.getContext()).load(mMemberRenwuResponse.getCover())
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default)
                .fallback(R.mipmap.icon_default)
                .into(ivActivityDesc);

    }

    private void initRv(List<MemberRenwuResponse.ConfigurationItemBean.DetailsBean>  details){
        LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(null);
        // The details list is handed to the adapter as is. Each row shows one entry's task name
        // and task detail in tv_type and tv_miaoshu.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<MemberRenwuResponse.ConfigurationItemBean.DetailsBean, BaseViewHolder>(R.layout.saomiao_renwu_item, details) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MemberRenwuResponse.ConfigurationItemBean.DetailsBean itemsBean) {
                baseViewHolder.setText(R.id.tv_type, itemsBean.getTask_name());
                baseViewHolder.setText(R.id.tv_miaoshu, itemsBean.getTask_detail());
            }
        };
        rvContent.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The request carries only two keys, "id" and "level", with level set to shengqingLevel.
     */
    private void shenqingRenwu() {
        HashMap<String, String> hashMap =new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("level",shengqingLevel);
        getP().shenqingRenwu(hashMap);
    }

    /**
     * The response data is not read; a successful call alone triggers navigation. Both "level" and
     * "renwuLevel" carry shengqingLevel, and the other extras pass on the values this fragment
     * received.
     */
    public void shenqingRenwuResult(Object data) {
        startActivity(new Intent(Utils.getContext(), MemberUpgradeActivity.class)
                .putExtra("id",id)
                .putExtra("level",shengqingLevel)
                .putExtra("renwuLevel",shengqingLevel)
                .putExtra("isShowMendian",isShowMendian)
                .putExtra("isShowQuyu",isShowQuyu)
                .putExtra("user_level",user_level));
        // Finishing the host activity means Back from the upgrade screen does not return here.
        getActivity().finish();
    }

    public void createBalanceOrderSucceed(PaymentSlipEntity data) {
    }

    public void getRenwuIngResult(RenwuIngResponse data) {

    }

    public void deleteRenwuResult(Object data) {

    }

    public void updateRenwuResult(Object data) {

    }

    public void updateInvitesResult(Object data) {

    }

    /**
     * Only the message is shown; the code is not checked.
     */
    public void setMsg(String code, String msg) {
            ToastUtils.showShortToast(msg);

    }

    @OnClick(R.id.tv_job_desc)
    public void onViewClicked() {
        if ("level_30".equalsIgnoreCase(shengqingLevel)){

        }else if ("level_20".equalsIgnoreCase(shengqingLevel)){

        }
        // The request is sent only from the confirm button. Cancelling dismisses the dialog and
        // sends nothing.
        DialogUtils.btnDialog(getActivity(), true, "", "确认申请优惠成为区域经销商吗？", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                dialog.dismiss();
                shenqingRenwu();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });

    }
}
