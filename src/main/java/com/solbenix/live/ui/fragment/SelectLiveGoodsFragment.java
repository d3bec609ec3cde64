/*
 * Shows one category's goods in a paged list whose rows the user ticks to pick items. initData
 * reads the category from the arguments, sets up the list and requests page 1. getGoodsListSucceed
 * and showErrorView handle a page's result and use the shared page counter to choose between the
 * whole-screen states and load-more. The selection lives in the host SelectLiveGoodsActivity: row
 * clicks go to its switchSelectGoods, new pages are merged against its selectList, and
 * refreshSelect and cancelSelect let it push changes back into this list.
 */
package com.solbenix.live.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.ClassIfiResponse;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.prester.SelectGoodsPresenter;
import com.solbenix.live.ui.activity.SelectLiveGoodsActivity;
import com.solbenix.live.ui.adapter.SelectLiveGoodsAdapter;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;

import java.util.List;

/**
 * description: 选择直播商品（一个品类）
 */
public class SelectLiveGoodsFragment extends XFragment<SelectGoodsPresenter> {
    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;

    private ClassIfiResponse category;
    private SelectLiveGoodsAdapter goodsAdapter;
    /**
     * The page last requested, starting at 1. Load-more raises it before the request, and
     * showErrorView lowers it again when a later page fails, so the next attempt asks for the same
     * page.
     */
    private int page = 1;

    /**
     * Puts the category into the arguments under "data", where initData reads it back, so the
     * fragment has to be created through this method.
     */
    public static SelectLiveGoodsFragment getInstance(ClassIfiResponse category) {
        SelectLiveGoodsFragment fragment = new SelectLiveGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_live_goods;
    }

    @Override
    public SelectGoodsPresenter newP() {
        return new SelectGoodsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        category = (ClassIfiResponse) getArguments().getSerializable("data");
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        goodsAdapter = new SelectLiveGoodsAdapter(null, false);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Runs when the list nears its end. For example, after page 1 is shown, the next trigger
        // requests page 2 for the same category.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getP().requestGoodsList(category, page);
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the row's own flag and redraws it first, then tells the host activity, which
            // keeps the shared selectList.
            LiveGoodsEntity item = goodsAdapter.getItem(position);
            item.setSelect(!item.isSelect());
            goodsAdapter.notifyItemChanged(position);
            if (getActivity() instanceof SelectLiveGoodsActivity) {
                ((SelectLiveGoodsActivity) getActivity()).switchSelectGoods(item);
            }
        });
        // Retry starts again from page 1 behind the loading screen.
        statusView.setOnRetryClickListener(v -> {
            page = 1;
            statusView.showLoading();
            getP().requestGoodsList(category, page);
        });
        statusView.showLoading();
        getP().requestGoodsList(category, page);
    }

    private List<LiveGoodsEntity> getSelectList() {
        return getActivity() instanceof SelectLiveGoodsActivity ? ((SelectLiveGoodsActivity) getActivity()).selectList : null;
    }

    public void getGoodsListSucceed(List<LiveGoodsEntity> list) {
        // statusView becomes null when the view bindings are cleared, so a result that arrives
        // after that is dropped.
        if (statusView == null) return;
        // Marks the incoming items against the host's current selection before they are shown.
        // getSelectList gives null when the host is another activity.
        getP().mergeTwoGoodsList(list, getSelectList());
        // Page 1 either replaces the whole list or shows the empty screen. A later page that comes
        // back empty ends load-more; otherwise it is appended.
        if (page == 1) {
            if (list == null || list.isEmpty()) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
                goodsAdapter.setNewInstance(list);
            }
        } else if (list == null || list.isEmpty()) {
            goodsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            goodsAdapter.addData(list);
            goodsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void showErrorView(String message) {
        if (statusView == null) return;
        if (page == 1) {
            statusView.showError();
        } else {
            // Undoes load-more's increment. For example, if page 3 fails, page goes back to 2, and
            // the next load-more asks for 3 again.
            page--;
            goodsAdapter.getLoadMoreModule().loadMoreFail();
            ToastUtils.showShortToast(message);
        }
    }

    /**
     * 按已选列表刷新选中状态
     */
    public void refreshSelect() {
        // goodsAdapter is null until initData has run, so a call before then does nothing.
        if (goodsAdapter == null) return;
        // Resets each loaded row's flag from the host's selectList, then redraws all rows because
        // any of them may have changed.
        getP().setSelectGoodsList(goodsAdapter.getData(), getSelectList());
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 取消某个商品的选中
     */
    public void cancelSelect(LiveGoodsEntity entity) {
        if (goodsAdapter == null) return;
        // The presenter finds the row matching entity. -1 means no loaded row matches, so nothing
        // changes.
        int position = getP().getPosition(goodsAdapter.getData(), entity);
        if (position == -1) return;
        goodsAdapter.getItem(position).setSelect(false);
        goodsAdapter.notifyItemChanged(position);
    }
}
