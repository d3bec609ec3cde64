/*
 * Shows the goods that can be picked against the full-size items in the cart passed in the "data"
 * extra. The presenter derives the online goods list, the count already chosen and the count
 * allowed from the cart items. refreshCount turns these into the statistics, total price,
 * chosen/allowed label and over-limit hint. Tapping an item's add icon requests goods details,
 * showSelectDialog opens a SKU dialog, and onAdded checks the remaining allowance before asking
 * the presenter to add to the cart; addCartSucceed then records the SKU and raises the chosen
 * count. A refresh action on RxBus reloads the cart and recomputes everything, and leaving the
 * screen after any local addition posts a cart refresh.
 */
package com.dorvoria.solbenix.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.BargainBuyAdapter;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.presenter.buy.BargainBuyPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * descb:商品兑换引导界面
 */
public class BargainBuyActivity extends XActivity<BargainBuyPresenter> implements OnItemChildClickListener, SelectSkuDialog.OnSkuSelectListener {

    @BindView(R.id.tv_buy_statistics)
    TextView tvBuyStatistics;

    @BindView(R.id.tv_buy_hint)
    TextView tvBuyHint;

    @BindView(R.id.rv_buyGoods)
    RecyclerView rvBuyGoods;

    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tv_totalCount)
    TextView tvTotalCount;

    private BargainBuyAdapter buyAdapter;

    /**
     * Cart snapshot from the intent, replaced whenever getShoppingCartSucceed runs; counts and
     * price are read from its cart items.
     */
    private ShoppingCartResponse cartEntity;

    // 可兑换正装个数
    private int normalCount;

    //已选的数量
    private int selectedCount;

    private SelectSkuDialog selectSkuDialog;
    //记录选择的sku
    private List<GoodsSkuEntity> selectedList;

    private UserProfileEntity profileEntity ;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public BargainBuyPresenter newP() {
        return new BargainBuyPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        cartEntity = (ShoppingCartResponse) getIntent().getSerializableExtra("data");
        // The cached user profile is kept for showSelectDialog, which asks the presenter for a
        // user level from it.
        profileEntity = CacheHelper.getInstance().getUser();
        initView();
        addListener();
    }

    private void initView() {
        // Only the goods the presenter's getOnlineList keeps from the cart's buy list are shown.
        List<GoodsDetailsEntity> buyList = getP().getOnlineList(cartEntity.getBuyList());
        rvBuyGoods.setLayoutManager(new LinearLayoutManager(context));
        buyAdapter = new BargainBuyAdapter(buyList);
        rvBuyGoods.setAdapter(buyAdapter);
        // Only these two child views report clicks to onItemChildClick.
        buyAdapter.addChildClickViewIds(R.id.iv_add_cart, R.id.cl_item);
        rvBuyGoods.setNestedScrollingEnabled(false);
        refreshBuyView();

        TCAgentHelper.getInstance().openExchangePage();
    }

    private void addListener() {
        buyAdapter.setOnItemChildClickListener(this);
        // Registering on RxBus is what lets OnEvent receive refresh actions; onDestroy unregisters
        // it.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity entity) {
        // Only REFRESH_ACTION reloads the cart; other action types are ignored.
        if(entity.getActionType() == Constant.REFRESH_ACTION){
            getP().requestShoppingCart();
        }
    }

    private void refreshBuyView() {
        if (cartEntity == null) {
            return;
        }
        // A fresh list drops SKUs recorded locally, so after a cart reload the chosen count comes
        // only from the cart items, and onStop posts no cart refresh unless more are added.
        selectedList = new ArrayList<>();
        //已经选择过的数量
        selectedCount = getP().getSelectedGoodsSum(cartEntity.getCart_items());
        //正常可以兑换的总的个数
        normalCount = getP().getGoodsSum(cartEntity.getCart_items());
        refreshCount(selectedCount);

    }

    public void getShoppingCartSucceed(ShoppingCartResponse shoppingCartEntity) {
        //更新购物车时候列表状态
        this.cartEntity = shoppingCartEntity;
        refreshBuyView();
    }


    private void refreshCount(int localCount) {
        String buyStatisticsStr = "已选" + normalCount + "件正装，可换购" + normalCount + "件超值商品";
        tvBuyStatistics.setText(buyStatisticsStr);
        // The price is computed from both the cart items and the SKUs added on this screen.
        double totalPrice = getP().getTotalPrice(cartEntity.getCart_items(), selectedList);
        tvTotalPrice.setText(StringUtils.formatTwo(totalPrice));
        StringBuilder builder = new StringBuilder();
        builder.append("已选择").append(selectedCount).append("/").append(normalCount).append("件");
        //已选择的数量超过可兑换的正装数量时显示提示
        final int diff = normalCount - selectedCount;
        if (diff < 0) {
            tvBuyHint.setVisibility(View.VISIBLE);
        } else {
            tvBuyHint.setVisibility(View.GONE);
        }
        tvTotalCount.setText(builder.toString());
        if (buyAdapter != null) {
            // The adapter gets the remaining allowance: 3 allowed minus a localCount of 1 leaves
            // 2.
            buyAdapter.setCanSelectCount(normalCount - localCount);
        }
    }

    public void addCartSucceed(GoodsSkuEntity selectedSku ,int count) {
        // The quantity is set on the SKU before it is added, so selectedList carries it into
        // getTotalPrice.
        selectedSku.setBuyNum(count);
        selectedList.add(selectedSku);
        selectedCount += count;
        refreshCount(selectedCount);
        ToastUtils.showShortToast("加入购物车成功");

    }


    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick(R.id.ctv_confirm)
    public void OnClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_buy;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(!FastClickHelper.isFastClick()){
            return;
        }

        // RecyclerView reports -1 when a holder has no position; that and out-of-range positions
        // are ignored.
        if(position == -1 || buyAdapter == null || position >= buyAdapter.getItemCount() ){
            return;
        }
        GoodsDetailsEntity goodsDetailsEntity = buyAdapter.getItem(position);
        if(view.getId() == R.id.cl_item){
            // The details screen receives the goods id and the presenter's remaining count in the
            // "count" extra.
            int canBuyCount = getP().getCanBuyCount(normalCount, selectedCount);
            Intent intent = new Intent(Utils.getContext() , GoodsDetailsActivity.class);
            intent.putExtra("id", goodsDetailsEntity.getId());
            intent.putExtra("count", canBuyCount);
            startActivity(intent);
        }else if(view.getId() == R.id.iv_add_cart){
            // This only requests details; the SKU dialog itself is built in showSelectDialog from
            // a GoodsDetailsEntity.
            getP().requestGoodsDetails(this , goodsDetailsEntity.getId());
        }
    }


    @Override
    public void onItemClick(GoodsSkuEntity goodsSkuEntity) {

    }

    @Override
    public void onSkuSelected(GoodsSkuEntity skuEntity) {

    }

    @Override
    public void onAdded(GoodsSkuEntity skuEntity, int count) {
        //超过剩余数量提示
        if(count > normalCount - selectedCount){
            ToastUtils.showShortToast(getString(R.string.string_buy_error));
            return;
        }
        // Reaching here means the count fits: with 3 allowed and 2 chosen, only a count of 1 gets
        // past the check.
        if(selectSkuDialog != null){
            selectSkuDialog.dismiss();
        }
        // The dialog closes before the add request is sent, whatever the request's outcome.
        getP().requestAddCart(this , skuEntity ,count);
    }

    @Override
    public void onBuy(GoodsSkuEntity goodsSkuEntity, int count) {
    }

    @Override
    public void onDismiss(GoodsSkuEntity goodsSkuEntity) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only additions made on this screen trigger the cart refresh event on leaving.
        if(selectedList != null && selectedList.size()>0){
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
        }
    }

    @Override
    protected void onDestroy() {
        if(selectSkuDialog != null){
            selectSkuDialog.dismiss();
        }
        if(selectedList != null){
            selectedList.clear();
            selectedList = null;
        }
        // Unregistering before super.onDestroy stops RxBus from delivering further events to this
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public void showSelectDialog(GoodsDetailsEntity data) {
        String userLevel = getP().getUserLevel(profileEntity);
        // Each call builds a new dialog and replaces the field, so only the latest one is
        // dismissed by onAdded and onDestroy.
        selectSkuDialog = new SelectSkuDialog(this, 0 );
        selectSkuDialog.setIgnoreToast(true);
        selectSkuDialog.setData(data , userLevel );   //要传递的参数
        selectSkuDialog.show();
        // The listener is attached after show and routes onAdded back to this activity.
        selectSkuDialog.setOnSkuSelectListener(BargainBuyActivity.this);
    }
}
