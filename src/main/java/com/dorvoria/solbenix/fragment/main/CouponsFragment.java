/*
 * Lists the user's coupons for one state passed in the arguments under "state", with pull to
 * refresh, retry and an RxBus refresh event all asking the presenter for the same list. Results
 * arrive through getCouponsListSucceed or showErrorView; for the "begun" state the count is also
 * reported to a hosting MyYouhuiquanActivity. Item taps either toggle a coupon's unfolded details
 * or open the linked product. The RxBus registration made in addListener is undone in
 * onDestroyView.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.adapter.CouponsAdapter;
import com.dorvoria.solbenix.presenter.mine.CouponsPresenter;

import java.util.List;

public class CouponsFragment extends XFragment<CouponsPresenter> implements OnItemChildClickListener {
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * 优惠券状态，例如已开始 begun
     */
    private String state;

    private CouponsAdapter couponsAdapter;


    @Override
    public CouponsPresenter newP() {
        return new CouponsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.youhuiquan_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read without a null check on the arguments, so the fragment must be created with an
        // arguments bundle holding this key.
        state = getArguments().getString("state");

        initView();
        addListener();
        statusView.showLoading();
        getP().requestCouponsList(state);
    }

    private void initView() {
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        couponsAdapter = new CouponsAdapter(null);
        rvContent.setAdapter(couponsAdapter);
        couponsAdapter.addChildClickViewIds(R.id.ll_shensuo, R.id.tv_shiyong);
        couponsAdapter.setOnItemChildClickListener(this);
    }

    private void addListener() {
        swipeLayout.setOnRefreshListener(() -> {
            getP().requestCouponsList(state);
        });
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            getP().requestCouponsList(state);
        });

        // addListener is called once from initData, so this registers once per view; onDestroyView
        // removes it.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity refreshActionEntity) {
        // Only the general REFRESH_ACTION reloads; events reaching a fragment not added to an
        // activity are ignored.
        if (refreshActionEntity.getActionType() == Constant.REFRESH_ACTION) {
            if (!isAdded()) {
                return;
            }
            getP().requestCouponsList(state);
        }
    }

    public void getCouponsListSucceed(List<CouponEntity> couponsList) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // An empty result shows the empty view and, for "begun" coupons inside
        // MyYouhuiquanActivity, sets the count to 0 so an old count is not left behind.
        if (couponsList == null || couponsList.isEmpty()) {
            statusView.showEmpty();
            if (getActivity() instanceof MyYouhuiquanActivity && "begun".equals(state)) {
                ((MyYouhuiquanActivity) getActivity()).setCouponCountView(0);
            }
            return;
        }

        statusView.showContent();
        couponsAdapter.setNewInstance(couponsList);


        // The count is the size of the returned list, e.g. 3 begun coupons show 3; other states
        // leave the count unchanged.
        if (getActivity() instanceof MyYouhuiquanActivity){
            if("begun".equals(state)){
                ((MyYouhuiquanActivity) getActivity()).setCouponCountView(couponsList.size());
            }
        }
    }

    public void showErrorView(String errMsg) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        // The error page replaces the list only when nothing is shown yet; coupons already listed
        // stay and the message appears as a short toast.
        if (couponsAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(errMsg);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 is RecyclerView's no-position value, returned for an item no longer bound.
        if (couponsAdapter == null || position == -1) {
            return;
        }

        CouponEntity entity = couponsAdapter.getItem(position);

        if (view.getId() == R.id.ll_shensuo) {
            // The presenter changes the unfold flag in the adapter's data, and only that row is
            // redrawn.
            getP().setUnfoldItem(couponsAdapter.getData(), position);
            couponsAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.tv_shiyong) {
            // Coupons without a product id do nothing on tap.
            if(StringUtils.isEmpty(entity.getProduct_id())){
                return;
            }

            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", entity.getProduct_id()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }
}
