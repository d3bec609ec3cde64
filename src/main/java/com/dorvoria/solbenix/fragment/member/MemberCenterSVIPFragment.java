/*
 * Shows the task details configured for the level in shengqingLevel and a cover image, both taken
 * from a MemberRenwuResponse serialized into the arguments. Tapping tv_job_desc asks for
 * confirmation, and confirming submits the id and level through MemberCenterSVIPPresenter. On
 * success, shenqingRenwuResult forwards the received argument values to MemberUpgradeActivity and
 * finishes the hosting activity. Error messages arrive through setMsg as toasts.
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
import com.dorvoria.solbenix.presenter.member.MemberCenterSVIPPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.HashMap;
import java.util.List;

public class MemberCenterSVIPFragment extends XFragment<MemberCenterSVIPPresenter> {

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
     * These defaults hold only until initData replaces them with Bundle.getString results, which
     * are null when a key is absent.
     */
    private String isShowQuyu = "false";// true false
    private String isShowMendian = "false";
    @Override
    public int getLayoutId() {
        return R.layout.saomiao_renwu;
    }

    @Override
    public MemberCenterSVIPPresenter newP() {
        return new MemberCenterSVIPPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getArguments().getString("id");
        user_level = getArguments().getString("user_level");
        shengqingLevel = getArguments().getString("shengqingLevel");
        isShowMendian = getArguments().getString("isShowMendian");
        isShowQuyu = getArguments().getString("isShowQuyu");

        // The "memberRenwuResponse" argument is required, since it is dereferenced at once.
        mMemberRenwuResponse =(MemberRenwuResponse)getArguments().getSerializable("memberRenwuResponse");
        if (null!=mMemberRenwuResponse.getConfiguration_item()){
            for (MemberRenwuResponse.ConfigurationItemBean bean:mMemberRenwuResponse.getConfiguration_item()) {
                // The comparison ignores case and requires a non-null shengqingLevel. Every
                // matching item rebuilds the list through initRv, so the last match is the one
                // displayed.
                if (shengqingLevel.equalsIgnoreCase(bean.getLevel())){
                    initRv(bean.getDetails());
                }
            }
        }
        // icon_default stands in during loading, after a load error, and for a null cover.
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
        // The adapter displays the given details list directly, one row per entry with its task
        // name and task detail.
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
     * The request map sends "id" and "level", with shengqingLevel as the level.
     */
    private void shenqingRenwu() {
        HashMap<String, String> hashMap =new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("level",shengqingLevel);
        getP().shenqingRenwu(hashMap);
    }

    /**
     * Navigation depends only on this success callback, not on its data. The same shengqingLevel
     * goes out as both "level" and "renwuLevel".
     */
    public void shenqingRenwuResult(Object data) {
        startActivity(new Intent(Utils.getContext(), MemberUpgradeActivity.class)
                .putExtra("id",id)
                .putExtra("level",shengqingLevel)
                .putExtra("renwuLevel",shengqingLevel)
                .putExtra("isShowMendian",isShowMendian)
                .putExtra("isShowQuyu",isShowQuyu)
                .putExtra("user_level",user_level));
        // Closing the host activity removes this screen from the back stack.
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
     * The code parameter is ignored, and the message is always toasted.
     */
    public void setMsg(String code, String msg) {
            ToastUtils.showShortToast(msg);

    }

    @OnClick(R.id.tv_job_desc)
    public void onViewClicked() {
        if ("level_30".equalsIgnoreCase(shengqingLevel)){

        }else if ("level_20".equalsIgnoreCase(shengqingLevel)){

        }
        // Same flow as the regional variant but with the SVIP wording. Only the confirm button
        // calls shenqingRenwu, and cancel just closes the dialog.
        DialogUtils.btnDialog(getActivity(), true, "", "确认申请优惠成为SVIP会员吗？", "取消", "确认", new DialogUtils.OnClickDialog() {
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
