/*
 * Shows one category's storage goods as a paged list with pull-to-refresh, load-more and per-row
 * quantity editing against a local storage map. getInstance stores the category id and from in the
 * arguments, initData reads them back and builds the adapter, and onLazyLoad requests page 1 from
 * the presenter, which answers through getGoodsListSucceed or showErrorView. The page field is
 * shared state: refresh resets it, load-more raises it, and a failed load-more lowers it again. A
 * quantity change goes through OnNumberChange to the presenter's modifyGoodsNum on the adapter's
 * own map, and the map is then handed to CloudStorageActivity. An empty from reads the presenter's
 * getLocalStorageData map and allows row clicks; a non-empty from uses the pick map or the host's
 * lastGoodsList and ignores clicks.
 */
package com.dorvoria.solbenix.fragment.storage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.dorvoria.baselibs.base.XLazyFragment;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.activity.storage.StorageShipmentDetailsActivity;
import com.dorvoria.solbenix.adapter.StorageGoodsAdapter;
import com.dorvoria.solbenix.presenter.storage.StorageGoodsPresenter;

import java.util.List;
import java.util.Map;

public class StorageGoodsFragment extends XLazyFragment<StorageGoodsPresenter> implements OnItemChildClickListener, OnInputNumberChangeListener,SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener , OnClickInputListener {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    private StorageGoodsAdapter goodsAdapter;
    /**
     * A value of "-99" sends the first load to requestStorageGoodsListBao and shows tvTip; any
     * other id uses requestStorageGoodsList with the tip hidden.
     */
    private String categoryId;
    /**
     * Empty means rows are clickable and the presenter's getLocalStorageData map is used;
     * non-empty makes the list read-only for clicks.
     */
    private String from;
    /**
     * Page numbers start at 1; getGoodsListSucceed relies on page 1 meaning "replace" and higher
     * pages meaning "append".
     */
    private int page = 1;

    /**
     * Arguments go in a Bundle so they survive the fragment being recreated; initData is their
     * only reader.
     */
    public static StorageGoodsFragment getInstance(String id, String from) {
        StorageGoodsFragment sf = new StorageGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("from", from);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public StorageGoodsPresenter newP() {
        return new StorageGoodsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "" defaults keep both fields non-null even when the fragment was created without
        // getInstance.
        categoryId = getArguments().getString("id","");
        from = getArguments().getString("from","");
        initAdapter();
    }

    @Override
    public void onLazyLoad() {
        statusView.showLoading();
        // The "-99" check here also decides the adapter's last constructor flag in initAdapter, so
        // both must agree.
        if (TextUtils.equals(categoryId,"-99")){
            //爆品
            getP().requestStorageGoodsListBao(categoryId,page);
            tvTip.setVisibility(View.VISIBLE);
        }else {
            //商品列表
            getP().requestStorageGoodsList(categoryId,page);
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while initData has not built the adapter yet.
        if (goodsAdapter == null){
            return;
        }
        // Here the map always comes from getStorageMap, even when initAdapter filled the adapter
        // from getLastData.
        goodsAdapter.setLocalStorageData(getStorageMap(from));
    }

    private void initAdapter() {
        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        Window window = getActivity().getWindow();
        //适配器
        goodsAdapter = new StorageGoodsAdapter(null, window, this, this::OnNumberChange,TextUtils.equals(categoryId,"-99"));
        rvGoods.setAdapter(goodsAdapter);
        //设置类型
        goodsAdapter.setFrom(from);

        if (StringUtils.isEmpty(from)){
            //货柜
            goodsAdapter.setLocalStorageData(getStorageMap(from));
        }else {
            // getLastData casts the host activity to CloudStorageActivity, so a non-empty from
            // needs that host or this throws ClassCastException.
            goodsAdapter.setLocalStorageData(getLastData());
        }

        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        //点击事件
        goodsAdapter.addChildClickViewIds(R.id.ll_itemGoods,R.id.tv_replenishment);
        goodsAdapter.setOnItemChildClickListener(this);
        //列表刷新
        refreshLayout.setOnRefreshListener(this);
        //列表加载更多
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Retry shows loading first and then reuses the refresh path, which restarts at page 1.
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            onRefresh();
        });
    }

    public void refreshAdapterView(Map<String, StorageItemEntity> localMap){
        if (rvGoods == null){
            return;
        }
        // Posting delays the adapter update until the RecyclerView's queue runs, so it does not
        // land in the middle of a layout pass.
        rvGoods.post(()->{
            goodsAdapter.setLocalStorageData(localMap);
        });
    }

    public void refreshAdapterView(){
        if (rvGoods == null){
            return;
        }
        page = 1;
        // Clearing the local map before the reload means rows are redrawn without any previously
        // chosen quantities.
        goodsAdapter.setLocalStorageData(null);
        getP().requestStorageGoodsList(categoryId,page);
    }

    public void getGoodsListSucceed(List<StorageItemEntity> list) {

        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }

        // Four cases: empty page 1 shows the empty view; an empty later page calls loadMoreEnd, so
        // page 3 returning nothing stops further load-more; a filled page 1 replaces the rows; a
        // filled later page is appended.
        if (list ==null || list.isEmpty()){
            if (page == 1){
                statusView.showEmpty();
            }else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }else {
            if (page == 1){
                statusView.showContent();
                goodsAdapter.setNewInstance(list);
            }else {
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                goodsAdapter.addData(list);
            }
        }
    }

    public void showErrorView(String msg) {
        if (isDetached()) {
            return;
        }
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        if (goodsAdapter.getLoadMoreModule().isLoading()){
            // Undoes the increment from onLoadMore, so the retry asks for the same page: if page 2
            // fails, page goes back to 1 and the next load-more asks for 2 again.
            page--;
            goodsAdapter.getLoadMoreModule().loadMoreFail();
        }
        // The error view covers the list only when it has no rows, so rows already loaded stay
        // visible after a failed load-more.
        if (goodsAdapter.getItemCount() ==0){
            statusView.showError();
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_storage_goods;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // In pick mode (non-empty from) taps are ignored. A row tap opens shipment details, and
        // add_buy is true only when the item is not exclusive, not saleable and storable; the
        // replenish button opens goods details with the product id.
        if (!StringUtils.isEmpty(from)){
            return;
        }
        StorageItemEntity entity = goodsAdapter.getItem(position);
        switch (view.getId()){
            case R.id.ll_itemGoods:
                //跳转发货详情
                startActivity(new Intent(Utils.getContext(), StorageShipmentDetailsActivity.class)
                        .putExtra("skuId",entity.getId())
                        .putExtra("isBao",entity.isBao())
                        .putExtra("product_id",entity.getProduct_id())
                        .putExtra("add_buy",!entity.isExclusive()&&!entity.isSaleable()&&entity.isStorable()));
                break;
            case R.id.tv_replenishment:
                //跳转商品详情
                startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class)
                        .putExtra("id",entity.getProduct_id()));
                break;
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        //请求接口
        getP().requestStorageGoodsList(categoryId,page);
    }

    @Override
    public void onLoadMore() {
        page++;
        //请求接口
        getP().requestStorageGoodsList(categoryId,page);
    }

    @Override
    public void OnNumberChange(int position, int number) {
        // A position of -1 is RecyclerView's "no position" value, which means the row is no longer
        // bound.
        if (goodsAdapter == null || position == -1 || rvGoods ==null){
            return;
        }
        StorageItemEntity entity = goodsAdapter.getItem(position);
        // The presenter changes the adapter's own map in place, so the redraw below and the
        // activity save both see the new number.
        getP().modifyGoodsNum(number,entity,goodsAdapter.getLocalStorageData());
        rvGoods.post(()->{
            goodsAdapter.notifyItemChanged(position);
        });
        // Only a CloudStorageActivity host persists the map; under any other host the change stays
        // in the adapter.
        if (getActivity() instanceof CloudStorageActivity){
            ((CloudStorageActivity) getActivity()).saveLocalStorageData(goodsAdapter.getLocalStorageData());
        }
    }

    @Override
    public void onWarningForInventory(int inventory) {
        if (FastClickHelper.isFastClick()){
            return;
        }
    }

    @Override
    public void onWarningMinInput(View editView, int i) {
        // The keyboard is left alone while the fragment is hidden or the input view is missing.
        if (isHidden()){
            return;
        }
        if (editView==null){
            return;
        }
        KeyboardUtils.hideKeyboard(editView,getActivity());
    }

    @Override
    public void onWarningMaxInput(int i) {
        if (FastClickHelper.isFastClick()){
            return;
        }
    }

    private Map<String,StorageItemEntity> getStorageMap(String from) {
        Map<String, StorageItemEntity> localStorageData;
        if (StringUtils.isEmpty(from)){
            //货柜
            localStorageData = getP().getLocalStorageData();
        }else {
            localStorageData = getP().getLocalStorageDataPik();
        }

        // Logs the whole map as JSON on every call, which here means once per resume in addition
        // to the initial fill.
        KLog.e(new Gson().toJson(localStorageData));
        return localStorageData;
    }

    private Map<String, StorageItemEntity> getLastData() {
        // Unlike getStorageMap, this builds the map from the host's lastGoodsList instead of the
        // presenter's saved data.
        CloudStorageActivity activity = (CloudStorageActivity) getActivity();
        //更新数据
        return getP().getLastStorageData(activity.lastGoodsList);
    }

}
