/*
 * Fetches the list returned by getCoupons for this fragment's "state" argument and shows it in a
 * RecyclerView, switching the MultipleStatusView between loading, empty, error and content. init
 * reads the argument, wires the refresh sources and starts the first request. A swipe, the retry
 * button and a RefreshActionEntity bus event with REFRESH_ACTION all re-run the same getYouhuiquan
 * request with the stored state. Each successful non-empty response builds a new adapter through
 * initRv, so a refresh replaces the whole list rather than appending to it. Rows are styled as
 * active or greyed by their own state field, and each has a collapsible remark and a button that
 * opens GoodsDetailsActivity.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.YouhuiquanResponse;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouhuiquanFragment extends BaseFragment {

    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Sent as the only request parameter. It is set once in init and reused by every refresh path,
     * so a refresh never changes which list is shown.
     */
    private String state;

    @Override
    public void init() {
        // The fragment must be created with an arguments Bundle. If the "state" key is missing,
        // getString gives null, and that null goes into the request map as is.
        state = getArguments().getString("state");
        addListener();
        // Only the first load and the retry path show the loading view. The swipe and bus refresh
        // paths leave the current view on screen while the request runs.
        statusView.showLoading();
        getYouhuiquan(state);
    }

    private void addListener() {
        swipeLayout.setOnRefreshListener(() -> getYouhuiquan(state));
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            getYouhuiquan(state);
        });
        // The subscription lasts until DESTROY_VIEW, so events sent after the view is torn down
        // are dropped. Events with any other action type are ignored.
        RxBus.getDefault().toObservable(RefreshActionEntity.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(refreshActionEntity -> {
                    if (refreshActionEntity.getActionType() == Constant.REFRESH_ACTION) {
                        getYouhuiquan(state);
                    }
                });
    }

    private void getYouhuiquan(String state) {
        // Bus events and swipe callbacks can arrive after the fragment has left its activity or
        // after unbind has set the views to null. In those cases the request is skipped, and the
        // callbacks below return early in the same case, so they never touch a null view.
        if (getActivity() == null || isDetached() || swipeLayout == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        BaseApi.subscribe(getActivity(), Api.getApiService().getCoupons(map), new ObserverResponseListener<List<YouhuiquanResponse>>() {
            @Override
            public void onNext(List<YouhuiquanResponse> youhuiquanResponses) {
                if (swipeLayout == null) {
                    return;
                }
                // The spinner is stopped before the branch below so that it ends on both the empty
                // outcome and the content outcome.
                if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
                // A null or empty list switches to the empty view and leaves the RecyclerView
                // untouched.
                if (youhuiquanResponses == null || youhuiquanResponses.isEmpty()) {
                    statusView.showEmpty();
                    return;
                }
                statusView.showContent();
                // A new adapter and layout manager are installed on every non-empty success,
                // replacing whatever list was shown before.
                initRv(youhuiquanResponses);

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (swipeLayout == null) {
                    return;
                }
                // Any failure replaces the current view with the error view, even during a swipe
                // refresh while content is already shown. Its retry button leads back through
                // getYouhuiquan.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                statusView.showError();
            }
        }, null, true, false);
    }

    /**
     * Each call sets a fresh vertical LinearLayoutManager and a new BaseQuickAdapter over the
     * given list.
     */
    private void initRv(List<YouhuiquanResponse> youhuiquanResponses) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        rvContent.setLayoutManager(layoutManager);
        BaseQuickAdapter<YouhuiquanResponse, BaseViewHolder> adapter = new BaseQuickAdapter<YouhuiquanResponse, BaseViewHolder>(R.layout.youhuiquan_item, youhuiquanResponses) {
            @Override
            protected void convert(BaseViewHolder helper, YouhuiquanResponse item) {
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvYouxiaoqi = helper.getView(R.id.tv_youxiaoqi);
                TextView tvShuoming = helper.getView(R.id.tv_shuoming);
                TextView tvShuomingXiangxi = helper.getView(R.id.tv_shuoming_xiangxi);
                TextView tvShiyong = helper.getView(R.id.tv_shiyong);
                TextView tvSm = helper.getView(R.id.tv_sm);
                LinearLayout llYouhuiItem = helper.getView(R.id.ll_youhui_item);
                LinearLayout llShensuo = helper.getView(R.id.ll_shensuo);
                tvPrice.setText(StringUtils.houLiangwei(item.getFace_value()));
                tvName.setText(item.getName());
                // The end date is shown after a fixed text prefix and is formatted as yyyy-MM-dd
                // by TimeUtils.parseFormatDate.
                tvYouxiaoqi.setText("有效期至" + TimeUtils.parseFormatDate(item.getEnd_at(), "yyyy-MM-dd"));
                // Each bind resets the row to collapsed: the short remark view is visible and the
                // detailed one is hidden, and both hold the same remark text.
                tvShuoming.setVisibility(View.VISIBLE);
                tvShuomingXiangxi.setVisibility(View.GONE);
                tvShuoming.setText(item.getRemark());
                tvShuomingXiangxi.setText(item.getRemark());
                // Only a state of "begun", in any letter case, gets the normal colours, the use
                // button and the f5f5f5 background. Every other state, including null, takes the
                // greyed branch with the button hidden.
                if ("begun".equalsIgnoreCase(item.getState())) {
                    tvShiyong.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_0A0A0A));
                    tvYouxiaoqi.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    tvShuoming.setTextColor(mContext.getResources().getColor(R.color.app_gray_666));
                    tvShuomingXiangxi.setTextColor(mContext.getResources().getColor(R.color.app_gray_666));
                    tvSm.setTextColor(mContext.getResources().getColor(R.color.app_gray_666));
                    llYouhuiItem.setBackgroundResource(R.drawable.bg_white_f5f5f5);
                } else {
                    tvShiyong.setVisibility(View.GONE);
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    tvYouxiaoqi.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    tvShuoming.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    tvShuomingXiangxi.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    tvSm.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    llYouhuiItem.setBackgroundResource(R.drawable.bg_white_cccccc);
                }
                ImageView ivShensuo = helper.getView(R.id.iv_shensuo);
                // The arrow is reset to point down, which matches the collapsed state set above.
                ivShensuo.setImageResource(R.mipmap.youhuiquan_arrow_down);
                // The tap reads the detailed view's current visibility, swaps the two remark views
                // and flips the arrow. The expanded state lives only in the views, so a rebind
                // collapses the row again.
                llShensuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //展开或者收起
                        if (tvShuomingXiangxi.getVisibility() == View.VISIBLE) {
                            tvShuomingXiangxi.setVisibility(View.GONE);
                            tvShuoming.setVisibility(View.VISIBLE);
                            ivShensuo.setImageResource(R.mipmap.youhuiquan_arrow_down);
                        } else {
                            ivShensuo.setImageResource(R.mipmap.youhuiquan_arrow_up);
                            tvShuomingXiangxi.setVisibility(View.VISIBLE);
                            tvShuoming.setVisibility(View.GONE);
                        }
                    }
                });
                // Opens GoodsDetailsActivity with the product id as "id". Nothing happens when
                // StringUtils.isEmpty reports the id as empty. The button is visible only on
                // "begun" items.
                tvShiyong.setOnClickListener(v -> {
                    if (!StringUtils.isEmpty(item.getProduct_id())) {
                        startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class)
                                .putExtra("id", item.getProduct_id()));
                    }
                });
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
        rvContent.setAdapter(adapter);
    }


    /**
     * Neither a presenter nor a view contract is used here; the request goes straight through
     * BaseApi.subscribe.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.youhuiquan_fragment;
    }
}
