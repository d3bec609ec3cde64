/*
 * Shows what a member must do to reach the "level_40" tier, from a MemberRenwuResponse passed in
 * the arguments under "memberRenwuResponse". If the response has products, it shows the cover
 * image and a list of product packages, and tapping one opens goods details and closes the host
 * activity. Otherwise it shows a fixed background, the tasks of the "level_40" configuration entry
 * and an apply button. The apply button asks for confirmation and posts the id and level to the
 * apply endpoint. On code "0000" it opens MemberSjVVIPActivity and closes the host. The response
 * field is set once in initData and then read by the list, dialog and network callbacks.
 */
package com.dorvoria.solbenix.fragment.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * newP returns null, so this fragment has no presenter and makes its apply request itself.
 */
public class MemberCenterVVIPFragment extends XFragment {

    @BindView(R.id.iv_activity_desc)
    ImageView ivActivityDesc;

    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;

    @BindView(R.id.tv_applyFor)
    TextView tvApplyFor;

    @BindView(R.id.rv_job)
    RecyclerView rvJob;

    @BindView(R.id.nesr_scrollview)
    NestedScrollView nesrScrollview;

    private String id;
    /**
     * Set only in initData. The apply button is made visible only inside the non-null branch
     * there, so the dialog and success callback, which dereference this field, run only after it
     * was set.
     */
    private MemberRenwuResponse mMemberRenwuResponse;

    @Override
    public int getLayoutId() {
        return R.layout.saomiao_member_sj_vvip;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created with a bundle.
        // If the key is missing the cast yields null, and the views keep their layout defaults.
        mMemberRenwuResponse = (MemberRenwuResponse) getArguments().getSerializable("memberRenwuResponse");
        if(null != mMemberRenwuResponse){
            // Product mode needs a non-null, non-empty product list; null or empty falls through
            // to task mode with the fixed background.
            if (mMemberRenwuResponse.getProducts() != null && !mMemberRenwuResponse.getProducts().isEmpty()) {
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), mMemberRenwuResponse.getCover(), ivActivityDesc, R.mipmap.icon_default);
                tvJobDesc.setText("购买以下任1套组即可");
                // The apply button is hidden here, so only task mode can start the apply request.
                tvApplyFor.setVisibility(View.GONE);
                initRv(mMemberRenwuResponse.getProducts());
            }else {
                ivActivityDesc.setImageResource(R.mipmap.bg_vvip);
                tvJobDesc.setText("完成以下1个任务即可");
                tvApplyFor.setVisibility(View.VISIBLE);
                initTaskView(getTaskList());
            }
        }
        //滚动到顶部
        nesrScrollview.scrollTo(0,0);
    }

    /**
     * Both modes share rvJob. Setting the adapter to null first detaches any earlier adapter
     * before the product adapter replaces it.
     */
    private void initRv(List<MemberRenwuResponse.ProductsBean> products) {
        LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
        rvJob.setLayoutManager(manager);
        rvJob.setAdapter(null);
        BaseQuickAdapter<MemberRenwuResponse.ProductsBean, BaseViewHolder> adapter = new BaseQuickAdapter<MemberRenwuResponse.ProductsBean, BaseViewHolder>(R.layout.member_vvip_item, products) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MemberRenwuResponse.ProductsBean itemsBean) {
                // The same default icon covers loading, a failed load and a null image URL.
                Glide.with(Utils.getContext()).load(itemsBean.getImage()).error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).fallback(R.mipmap.icon_default).into((ImageView) baseViewHolder.getView(R.id.iv_tupian));
                baseViewHolder.setText(R.id.tv_name, itemsBean.getName());
                baseViewHolder.setText(R.id.tv_price, StringUtils.formatTwo(itemsBean.getPrice()));
                TextView tvYuanPrice = baseViewHolder.getView(R.id.tv_yuan_price);
                // setFlags replaces all of the paint's flags, so only strike-through and
                // anti-aliasing remain. The market price therefore shows crossed out beside the
                // formatted selling price.
                tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvYuanPrice.setText(StringUtils.formatTwo(itemsBean.getPrice_market()));

                TextView tvGoumai = baseViewHolder.getView(R.id.tv_goumai);
            }
        };

        // The position indexes the same products list the adapter was built from, so it maps
        // straight to the tapped product.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            //跳转到商品详情
            MemberRenwuResponse.ProductsBean itemsBean = products.get(i);
            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", itemsBean.getId()));
            // Finishing the host activity means going back from goods details does not return to
            // this screen.
            getActivity().finish();
        });
        rvJob.setAdapter(adapter);
    }

    /**
     * Task rows show only the task name and detail and have no click handler.
     */
    private void initTaskView(List<MemberRenwuResponse.ConfigurationItemBean.DetailsBean> taskList) {
        LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvJob.setLayoutManager(manager);
        BaseQuickAdapter<MemberRenwuResponse.ConfigurationItemBean.DetailsBean, BaseViewHolder> adapter = new BaseQuickAdapter<MemberRenwuResponse.ConfigurationItemBean.DetailsBean, BaseViewHolder>(R.layout.saomiao_renwu_item, taskList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MemberRenwuResponse.ConfigurationItemBean.DetailsBean itemsBean) {
                baseViewHolder.setText(R.id.tv_type, itemsBean.getTask_name());
                baseViewHolder.setText(R.id.tv_miaoshu, itemsBean.getTask_detail());
            }
        };
        rvJob.setAdapter(adapter);
    }

    /**
     * Copies the details of the first configuration entry whose level equals "level_40" ignoring
     * case, and the break skips any later match. With no match the list stays empty, so the task
     * list shows no rows.
     */
    private List<MemberRenwuResponse.ConfigurationItemBean.DetailsBean> getTaskList() {
        List<MemberRenwuResponse.ConfigurationItemBean.DetailsBean> taskList = new ArrayList<>();
        List<MemberRenwuResponse.ConfigurationItemBean> configuration_item = mMemberRenwuResponse.getConfiguration_item();
        for (MemberRenwuResponse.ConfigurationItemBean itemBean : configuration_item) {
            if ("level_40".equalsIgnoreCase(itemBean.getLevel())) {
                taskList.addAll(itemBean.getDetails());
                break;
            }
        }
        return taskList;
    }

    @OnClick(R.id.tv_applyFor)
    public void onViewClicked() {
        // Confirm dismisses the dialog and sends the response id with level "level_40"; cancel
        // only dismisses it.
        DialogUtils.btnDialog(getActivity(), true, "", "确认申请优惠成为VVIP会员吗？", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object object) {
                dialog.dismiss();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("id", mMemberRenwuResponse.getId());
                paramsMap.put("level", "level_40");
                requestApplyFor(paramsMap, false, false);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object object) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 申请成为会员
     */
    private void requestApplyFor(Map<String, String> paramsMap, boolean isDialog, boolean cancelable) {
        // SchedulerHelper supplies the threading and bindToLifecycle ties the subscription to this
        // fragment's lifecycle. The result arrives through ApiObserver in either onNext or
        // onError.
        Api.getApiService().shengqingRenwu(paramsMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Only "0000" counts as success. Any other code shows the server's message
                        // as a short toast and leaves the screen open.
                        if ("0000".equals(response.getCode())) {//success   跳转
                            // The next screen gets the same level and id that were sent, and the
                            // host activity is closed afterwards.
                            Intent intent2 = new Intent(Utils.getContext(), MemberSjVVIPActivity.class);
                            intent2.putExtra("level", "level_40");
                            intent2.putExtra("id", mMemberRenwuResponse.getId());
                            startActivity(intent2);
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures delivered as ApiException show their message and leave the
                        // screen unchanged.
                        ToastUtils.showShortToast(e.getMessage());
                    }

                }));
    }
}
