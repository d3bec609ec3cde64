/*
 * Shows the shopping cart: it asks the presenter to load the cart and a recommendation list, and
 * the presenter reports back through the public success methods and setMsg, which rebuild the cart
 * adapter, its header and its footer. Taps on rows, the select-all row, settlement, delete and the
 * quantity pickers become presenter requests. On success the local items are patched and
 * refreshSelectView recomputes selection, counts and totals, often followed by a full reload of
 * the cart. Shared state lives in fields: the last response, two redeem flags and the header,
 * empty and footer views. RxBus refresh events also reload the cart while the fragment is
 * registered, from addListener until onDestroyView.
 */
package com.dorvoria.solbenix.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.buy.BargainBuyActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.ShoppingCartAdapter;
import com.dorvoria.solbenix.adapter.ShoppingCartHeaderAdapter;
import com.dorvoria.solbenix.adapter.home.HomeRecommend2RvAdapter;
import com.dorvoria.solbenix.adapter.home.RvTitleAdapter;
import com.dorvoria.solbenix.entity.MultiItemCartEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.v5.ProductLikeListBean;
import com.dorvoria.solbenix.presenter.buy.ShoppingCartPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * @Desc 购物车
 * pname com.dorvoria.solbenix.fragment.main
 */
public class ShoppingCartV2Fragment extends XFragment<ShoppingCartPresenter> implements OnClickInputListener,
        OnInputNumberChangeListener, OnItemChildClickListener, ShoppingCartAdapter.OnChildClickListener, HeaderBarView.onViewClick {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.cb_allSelect)
    CheckBox cbAllSelect;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;

    private View headerView;
    private View emptyView;
    /**
     * Last cart response, kept whole so the bargain-buy button can pass it on. singleDeleteSucceed
     * removes deleted lines from it.
     */
    private ShoppingCartResponse cartEntity;
    /**
     * Horizontal list inside headerView that shows the redeemable goods from the presenter's
     * redeem list.
     */
    private RecyclerView rvBuyGoods;
    private ShoppingCartHeaderAdapter headerAdapter;
    private ShoppingCartAdapter cartAdapter;
    /**
     * Set by onChildAddCar before goods details are requested, then read later by the SKU dialog's
     * onAdded callback to decide whether a redeem line may be changed.
     */
    private boolean isRedeem;
    //是否为兑换商品
    private boolean isLimitRedeem;
    /**
     * Stays null until responseRecommendProduct gets a non-empty list. After that, onHiddenChanged
     * adds it to the adapter or removes it according to the push flag.
     */
    private View footView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public ShoppingCartPresenter newP() {
        return new ShoppingCartPresenter(getActivity());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because addListener uses cartAdapter and headerView, which
        // initView creates.
        initView();
        addListener();
        // Without a token, only the login screen opens and nothing is loaded. A later login
        // refresh event reaches OnEvent, which then loads the cart.
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
        } else {
            statusView.showLoading();
            getP().requestShoppingCart();
            // The recommendation list is requested only here, once per view creation.
            // onHiddenChanged reloads the cart but only re-attaches the footer it already built.
            getP().requestRecommendProduct();
        }


    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarView(R.id.view_status_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .addTag("car_status_bar")
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible again. It reapplies the status bar style,
        // checks login again and reloads the cart.
        if (!hidden) {
            initImmersionBar();
            if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            } else {
                getP().requestShoppingCart();


                // Keeps the recommendation footer in step with the push flag. It is added at most
                // once, checked by the footer count, and all footers are dropped when the flag is
                // off.
                if (CacheHelper.getInstance().getPush()) {
                    if (footView != null) {
                        if (cartAdapter.getFooterLayoutCount()<=0)
                        cartAdapter.addFooterView(footView);
                    }

                }else {
                    cartAdapter.removeAllFooterView();
                }

            }


        }

    }

    private void initView() {
        Bundle bundle = getArguments();
        String from = bundle != null ? bundle.getString("from") : null;
        // The back arrow stays only when the arguments say the screen was opened with "goods".
        // With no arguments, from is null and the arrow is hidden.
        if (!TextUtils.equals(from, "goods")) {
            titleBar.setLeftIvGone();
        }
        //防止点击动画
        ((SimpleItemAnimator) rvCart.getItemAnimator()).setSupportsChangeAnimations(false);
        // One vertical list holds the cart sections. The redeem header, the empty view and the
        // recommendation footer are added to it as header or footer views.
        rvCart.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The fragment passes itself twice: once as the quantity input listener and once as the
        // number-change listener that ShoppingCartAdapter reports to.
        cartAdapter = new ShoppingCartAdapter(null, getActivity(), this, this);
        rvCart.setAdapter(cartAdapter);
        rvCart.setHasFixedSize(true);
        rvCart.setNestedScrollingEnabled(false);
        rvCart.setItemViewCacheSize(200);
        rvCart.getItemAnimator().setChangeDuration(0);
        // The checkbox only shows state. Taps are taken by the ll_allSelect row in OnClick, which
        // flips it.
        cbAllSelect.setClickable(false);
        // Inflated with no parent so it can be attached to or detached from cartAdapter as a
        // header view whenever the cart reloads.
        headerView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_cart_header, null);
        emptyView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_cartview_empty, null);
        rvBuyGoods=headerView.findViewById(R.id.rv_buyGoods);
        rvBuyGoods.setHasFixedSize(true);
        rvBuyGoods.setNestedScrollingEnabled(false);
        rvBuyGoods.setItemViewCacheSize(200);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBuyGoods.setLayoutManager(linearLayoutManager);
        headerAdapter = new ShoppingCartHeaderAdapter(null);
        rvBuyGoods.setAdapter(headerAdapter);
        // Both the item body and the cart icon in the redeem header go through onItemChildClick,
        // which tells them apart by view id.
        headerAdapter.addChildClickViewIds(R.id.ll_item, R.id.img_car);
        headerAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void addListener() {
        // The clear-invalid button inside a cart section is routed to onItemChildClick as well.
        cartAdapter.addChildClickViewIds(R.id.tv_clearInvalid);
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            getP().requestShoppingCart();
        });
        // Sends the whole last response to the bargain-buy screen. FastClickHelper lets the tap
        // through only when it is not a rapid repeat.
        headerView.findViewById(R.id.ctv_onBuy).setOnClickListener(view -> {
            if (FastClickHelper.isFastClick()) {
                Intent intent = new Intent(Utils.getContext(), BargainBuyActivity.class);
                intent.putExtra("data", cartEntity);
                startActivity(intent);
            }
        });

        titleBar.setOnViewClick(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().requestShoppingCart();
            }
        });
        cartAdapter.setOnItemChildClickListener(this::onItemChildClick);
        cartAdapter.setOnChildClickListener(this);
        // Registration lets OnEvent receive RefreshActionEntity posts. onDestroyView undoes it.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity entity) {
        // refreshLayout is null when the bound views are gone, so the event is ignored instead of
        // touching views that no longer exist.
        if (refreshLayout == null) {
            return;
        }
        int what = entity.getActionType();
        // Login, generic, cart and payment-success refreshes all lead to the same full cart
        // reload. Other action types are ignored.
        switch (what) {
            case Constant.REFRESH_ACTION_LOGIN:
            case Constant.REFRESH_ACTION:
            case Constant.REFRESH_ACTION_CART:
            case Constant.REFRESH_PAYMENT_SUCCESS:
                getP().requestShoppingCart();
                break;
        }
    }


    /**
     * Switches between the empty and filled layouts. When empty, viewBottom and the empty header
     * are shown and the bottom bar is hidden; when filled, the reverse. It then pushes the total
     * goods count to the main activity's cart badge.
     */
    private void refreshView() {
        boolean emptyData = getP().isEmptyData(cartAdapter.getData());
        if (emptyView != null && cartAdapter != null) {
            if (emptyData) {
                viewBottom.setVisibility(View.VISIBLE);
                cartAdapter.addHeaderView(emptyView);
            } else {
                viewBottom.setVisibility(View.GONE);
                cartAdapter.removeHeaderView(emptyView);
            }
        }
        bottomLayout.setVisibility(emptyData ? View.GONE : View.VISIBLE);
        int goodsSum = getP().getGoodsSum(cartAdapter.getData());
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showGouwucheNum(goodsSum);
        }

    }

    /**
     * Recomputes everything that depends on selection from the adapter data: the select-all box,
     * the limit-redeem flag, the header cart icons, the title's delete text, the settlement button
     * and the total price.
     */
    private void refreshSelectView() {
        if (cartAdapter == null || cbAllSelect == null) {
            return;
        }
        //修改选中图标
        boolean allSelect = getP().isAllSelect(cartAdapter.getData());
        cbAllSelect.setChecked(allSelect);
        isLimitRedeem = getP().isLimitRedeem(cartAdapter.getData());

        // The limit-redeem flag reaches the adapter 150 ms later through the settlement view's
        // queue, not during this pass.
        tvSettlement.postDelayed(() -> cartAdapter.setLimitRedeem(isLimitRedeem), 150);
        // Every redeem header item gets the same change-icon flag, and then the whole header list
        // is redrawn.
        boolean limitRedeemChange = getP().isLimitRedeemChange(cartAdapter.getData());
        if (headerAdapter != null){
            List<GoodsDetailsEntity> data = headerAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChangeCarIcon(limitRedeemChange);
            }
            headerAdapter.notifyDataSetChanged();
        }

        // Counts online goods with the limit-redeem flag applied. The same flag is used for the
        // total price below and for building the order list at settlement.
        int onlineGoodsSum = getP().getOnlineGoodsSum(cartAdapter.getData(), isLimitRedeem);
        titleBar.getRightTextView().setText(getP().getRightTextSpanned(onlineGoodsSum));
        // With no online goods, settlement and the title's right action are disabled and
        // select-all is cleared. Otherwise the count appears in the label; for example, 3 goods
        // give "  结算（3）".
        if (onlineGoodsSum == 0) {
            tvSettlement.setEnabled(false);
            titleBar.getRightTextView().setEnabled(false);
            tvSettlement.setText("结算");
            cbAllSelect.setChecked(false);
        } else {
            tvSettlement.setEnabled(true);
            titleBar.getRightTextView().setEnabled(true);
            tvSettlement.setText("  结算（" + onlineGoodsSum + "）");
        }
        double goodsTotalPrice = getP().getGoodsTotalPrice(cartAdapter.getData(), isLimitRedeem);
        String total = StringUtils.formatTwo(goodsTotalPrice);
        tvTotalPrice.setText(total);
        if (getActivity() instanceof MainActivity) {
            int goodsSum = getP().getGoodsSum(cartAdapter.getData());
            ((MainActivity) getActivity()).showGouwucheNum(goodsSum);
        }
    }

    @Override
    public void rightLeftClick(View view) {

    }

    /**
     * Handles the select-all row and the settlement button. A rapid repeat tap is dropped before
     * either branch runs.
     */
    @OnClick({R.id.ll_allSelect, R.id.tv_settlement})
    public void OnClick(View view) {
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_allSelect:
                if (cartAdapter.getItemCount() == 0) {
                    return;
                }
                // The box is flipped locally right away. The request sends the inverse of the
                // current all-selected state: if every item is already selected, false is sent and
                // everything gets deselected.
                cbAllSelect.setChecked(!cbAllSelect.isChecked());
                boolean allSelect = getP().isAllSelect(cartAdapter.getData());
                getP().requestBatchModify(cartAdapter.getData(), !allSelect);
                break;
            case R.id.tv_settlement:
                int selectGoodsSum = getP().getSelectGoodsSum(cartAdapter.getData());
                // Settlement needs at least one selected item. After that, the task-state check
                // runs, and its success opens order confirmation in verifyTaskStateSucceed.
                if (selectGoodsSum == 0) {
                    ToastUtils.showShortToast("请选择商品！");
                    return;
                }
                List<OrderGoodsEntity> buyGoodsListV2 = getP().getBuyGoodsListV2(cartAdapter.getData(), isLimitRedeem);
                getP().requestVerifyTaskState(buyGoodsListV2);
                break;
        }
    }

    @Override
    public void leftClick(View v) {
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Deletes the selected goods after a confirm dialog. Positions of -1 mark it as a batch
     * delete, not a delete of one row.
     */
    @Override
    public void rightClick(View v) {
        if (cartAdapter == null) {
            return;
        }
        //是否有选中商品
        int selectGoodsSum = getP().getSelectGoodsSum(cartAdapter.getData());
        if (selectGoodsSum == 0) {
            return;
        }
        showDeleteDialog(-1, -1, getP().getSelectIds(cartAdapter.getData()), "是否删除所选商品");
    }

    /**
     * Shared by the cart adapter, for clearing invalid goods, and the redeem header adapter, for
     * item and cart-icon taps. The position refers to the adapter that raised the click.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_clearInvalid://一键清除
                // Reads the last row before any footer views, which holds the invalid goods. For
                // example, 6 items with 1 footer gives index 4. All of its invalid ids are then
                // deleted at once.
                MultiItemCartEntity item = cartAdapter.getCurrentItem(cartAdapter.getItemCount() - 1 - cartAdapter.getFooterLayoutCount());
                String[] ids = getP().getInvalidIds(item);
                getP().requestDeleteGoods(-1, -1, ids);
                break;
            case R.id.ll_item:
                GoodsDetailsEntity entity = (GoodsDetailsEntity) adapter.getData().get(position);
                Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                intent.putExtra("id", entity.getId());
                //兑换商品限购数量
                intent.putExtra("count", getP().limitRedeemNum(cartAdapter.getData()));
                startActivity(intent);
                break;
            case R.id.img_car:
                GoodsDetailsEntity detailsEntity= (GoodsDetailsEntity) adapter.getData().get(position);
                // Unlike onChildAddCar, this passes false and no cart line, so the flow is not
                // tied to an existing cart row.
                getP().requestCommodityDetails(getActivity(),detailsEntity.getId(),false,null);
                break;
        }
    }


    /**
     * 删除单个商品
     *
     * @param parentPosition   下标
     * @param childAdapterItem 子下标
     */
    @Override
    public void onChildDelete(int parentPosition, int childAdapterItem) {
        // Deletes at once, with no confirm dialog, using only the SKU id of the tapped line. On
        // success, singleDeleteSucceed gets the same two positions.
        if (parentPosition == -1) {
            return;
        }
        if (parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        MultiItemCartEntity itemCartEntity = cartAdapter.getCurrentItem(parentPosition);
        CartItemsBean cartItemsBean = itemCartEntity.getData().get(childAdapterItem);
        String[] ids = {cartItemsBean.getProduct_sku().getId()};
        getP().requestDeleteGoods(parentPosition, childAdapterItem, ids);
    }

    @Override
    public void onChildAddCar(int parentPosition, int position, boolean isRedeem) {
        // Stored before the position checks, so even a rejected tap updates the flag that the SKU
        // dialog reads later.
        this.isRedeem = isRedeem;
        if (parentPosition == -1) {
            return;
        }
        if (parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        MultiItemCartEntity itemCartEntity = cartAdapter.getCurrentItem(parentPosition);
        CartItemsBean bean = itemCartEntity.getData().get(position);
        // Requests details for the line's product with true and the line itself. This leads to
        // getGoodsDetailsSucceed and the SKU dialog, which can change the line's specification.
        getP().requestCommodityDetails(getActivity(), bean.getProduct_id(), true, bean);

    }

    /**
     * 单点选中
     *
     * @param parentPosition   下标
     * @param childAdapterItem 子下标
     */
    @Override
    public void onChildSelect(int parentPosition, int childAdapterItem) {
        if (parentPosition == -1) {
            return;
        }
        if (parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        if (childAdapterItem == -1) {
            return;
        }
        MultiItemCartEntity itemCartEntity = cartAdapter.getCurrentItem(parentPosition);
        //更新状态
        CartItemsBean cartItemsBean = itemCartEntity.getData().get(childAdapterItem);
        // Asks the server to flip the line's selection. The local item changes only in
        // modifySelectSucceed after the request succeeds.
        getP().requestModifySelectState(cartItemsBean, !cartItemsBean.isSelected(), parentPosition, childAdapterItem);
    }

    @Override
    public void onChildClick(int parentPosition, int childAdapterItem, boolean isRedeem) {
        if (parentPosition == -1) {
            return;
        }
        if (parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        if (childAdapterItem == -1) {
            return;
        }
        MultiItemCartEntity itemCartEntity = cartAdapter.getCurrentItem(parentPosition);
        CartItemsBean cartItemsBean = itemCartEntity.getData().get(childAdapterItem);
        // Only lines whose SKU state is "online", compared without case, open the details screen.
        // Other lines ignore the tap.
        if ("online".equalsIgnoreCase(cartItemsBean.getProduct_sku().getState())) {
            Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("id", cartItemsBean.getProduct_id());
            intent.putExtra("type", cartItemsBean.getAvailable_board());
            // The redeem purchase limit is added only for redeem lines.
            if (isRedeem) {
                intent.putExtra("count", getP().limitRedeemNum(cartAdapter.getData()));
            }
            startActivity(intent);
        }

    }


    @Override
    public void onWarningForInventory(int currentStock) {
        if (!FastClickHelper.isFastClick() || isHidden()) {
            return;
        }
        KLog.e("购买数量已达库存上限");

    }

    @Override
    public void onWarningMinInput(View v, int minValue) {
        if (isHidden()) {
            return;
        }
        if (v != null) {

            if (FastClickHelper.isFastClick()) {
                ToastUtils.showShortToast("宝贝数量不能再减少了");
            }
        }
    }

    @Override
    public void onWarningMaxInput(int maxValue) {
        if (!FastClickHelper.isFastClick() || isHidden()) {
            return;
        }
        ToastUtils.showShortToast("购买数量已达库存上限");
    }


    /**
     * Only the child index comes from the quantity picker. The parent section is taken to be the
     * one getNormalPosition finds, so number changes apply to that section alone.
     */
    @Override
    public void OnNumberChange(int childItemPosition, int number) {
        if (cartAdapter == null) {
            return;
        }
        if (cartAdapter.getItemCount() == 0) {
            return;
        }
        if (childItemPosition == -1) {
            return;
        }

        try {
            int parentItemPosition = getP().getNormalPosition(cartAdapter.getData());
            if (parentItemPosition == -1) {
                return;
            }
            if (parentItemPosition >= cartAdapter.getItemCount()) {
                return;
            }

            MultiItemCartEntity item = cartAdapter.getItem(parentItemPosition);
            CartItemsBean cartItemsBean = item.getData().get(childItemPosition);
            // The new quantity is written locally before the request goes out, so the row already
            // shows it. Any lookup or index error is caught and only printed.
            cartItemsBean.setQuantity(number);
            cartItemsBean.setSelected(cartItemsBean.isSelected());
            //更新商品数量
            getP().requestModifyNum(cartItemsBean, cartItemsBean.isSelected(), parentItemPosition, childItemPosition, number);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A parent or child position of -1 means a batch change: every item gets the new state and the
     * list is redrawn. Otherwise only that child is updated.
     */
    public void modifySelectSucceed(int parentPosition, int childPosition, boolean isSelect) {
        if (parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        if (parentPosition == -1 || childPosition == -1) {
            getP().batchSelection(cartAdapter.getData(), isSelect);
            cartAdapter.notifyDataSetChanged();
        } else {
            MultiItemCartEntity multiItemCartEntity = cartAdapter.getCurrentItem(parentPosition);
            if (childPosition >= multiItemCartEntity.getData().size()) {
                return;
            }
            multiItemCartEntity.getData().get(childPosition).setSelected(isSelect);
            // The child update is addressed by the position without header rows. For example,
            // parent 2 with one header becomes 1.
            int currentPosition = parentPosition - cartAdapter.getHeaderLayoutCount();
            cartAdapter.notifyChildChanged(currentPosition, childPosition);
        }
        refreshSelectView();
    }

    public void verifyTaskStateSucceed(List<OrderGoodsEntity> entityList) {
        KLog.e(new Gson().toJson(entityList));
        Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
        intent.putExtra("data", (Serializable) entityList);
        intent.putExtra("type", "common");
        intent.putExtra("state", true);
        startActivity(intent);
    }

    /**
     * Writes the confirmed quantity and updates totals at once, then reloads the whole cart so it
     * matches the server.
     */
    public void modifyNumSucceed(int parentPosition, int childPosition, int number) {
        if (parentPosition == -1 || parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        if (childPosition == -1) {
            return;
        }
        MultiItemCartEntity item = cartAdapter.getItem(parentPosition);
        CartItemsBean cartItemsBean = item.getData().get(childPosition);
        cartItemsBean.setQuantity(number);
        cartAdapter.notifyChildChanged(parentPosition, childPosition);
        refreshSelectView();
        getP().requestShoppingCart();
    }

    public void singleDeleteSucceed(int parentPosition, int childPosition) {
        if (parentPosition == -1 || parentPosition >= cartAdapter.getItemCount()) {
            return;
        }
        if (childPosition == -1) {
            return;
        }
        try {
            MultiItemCartEntity item = cartAdapter.getCurrentItem(parentPosition);
            CartItemsBean cartItemsBean = item.getData().get(childPosition);
            // The removal is posted to the list's queue, so it runs after the current frame. It
            // drops the line from both the saved response and the adapter, then updates totals and
            // the empty state.
            rvCart.post(() -> {
                cartEntity.getCart_items().remove(cartItemsBean);
                cartAdapter.removeAt(parentPosition, childPosition);
                refreshSelectView();
                refreshView();
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if the local removal failed, so the cart always ends up reloaded.
        getP().requestShoppingCart();
    }

    public void batchDeleteSucceed() {
        //直接调取购物车列表重新刷新购物车
        getP().requestShoppingCart();
    }

    /**
     * Applies a loaded cart. The response is stored first, and any pull-to-refresh spinner stops
     * in both branches.
     */
    public void getShoppingCartSucceed(ShoppingCartResponse response, List<MultiItemCartEntity> entities) {
        cartEntity = response;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        List<GoodsDetailsEntity>  buyGoodsList=getP().getRedeemList(response);
        // Counts as empty only when there is no response, or when neither redeem goods nor cart
        // items exist.
        if (response == null || (buyGoodsList == null && response.getCart_items() == null)) {
            //数据为空
            cartAdapter.setNewInstance(null);
            // With the push flag on, an empty cart still shows the list, with the empty view as
            // its only header, so the recommendation footer stays visible. Otherwise the status
            // view's empty page is shown.
            if (CacheHelper.getInstance().getPush()) {
                statusView.showContent();
                if (cartAdapter.getHeaderLayoutCount() > 0) {
                    cartAdapter.removeAllHeaderView();
                }
                cartAdapter.addHeaderView(emptyView);
            } else {
                statusView.showEmpty();
            }
        } else {
            statusView.showContent();
            cartAdapter.setNewInstance(entities);
            // Old headers are cleared before the redeem header is set again, so reloads never
            // stack header views. The header appears only when redeem goods exist.
            if (cartAdapter.getHeaderLayoutCount() > 0) {
                cartAdapter.removeAllHeaderView();
            }
            if (buyGoodsList != null && headerView != null) {
                headerAdapter.setNewInstance(buyGoodsList);
                cartAdapter.setHeaderView(headerView);
            }
            //购物车刷新
            refreshView();
        }
        //选择刷新
        refreshSelectView();

    }

    /**
     * Reports a failed request. If the list has no rows, the full error page is shown, and its
     * retry reloads the cart; otherwise only a toast appears.
     */
    public void setMsg(String msg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (cartAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a spinner that was left running when the fragment stops.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void showDeleteDialog(int parentPosition, int childAdapterItem, String[] ids, String msg) {
        DialogUtils.btnDialog(getActivity(), true, "", msg, "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object object) {
                dialog.dismiss();
                // The same positions and ids go to the delete request. The caller uses -1
                // positions for batch deletes.
                getP().requestDeleteGoods(parentPosition, childAdapterItem, ids);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object object) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * Builds the recommendation footer from a non-empty product list. It is attached now only if
     * the push flag is on; onHiddenChanged attaches or removes it later.
     */
    public void responseRecommendProduct(ProductLikeListBean listBean) {
        if (cartAdapter == null || listBean == null || listBean.getProduct_list() == null || listBean.getProduct_list().isEmpty()) {
            return;
        }
        footView = View.inflate(getContext(), R.layout.view_mine_like, null);
        footView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        // Adds a slash after every character, then splits on slashes, so each character becomes
        // one title item. For example, "ABC" becomes "A/B/C/", which gives A, B and C.
        String replace = listBean.getTitle().replaceAll("(.{1})", "$1/");
        RecyclerView rvTitle= footView.findViewById(R.id.rv_title);
        rvTitle.setHasFixedSize(true);
        rvTitle.setNestedScrollingEnabled(false);
        rvTitle.setItemViewCacheSize(200);
        LinearLayoutManager llContainer = new LinearLayoutManager(getContext());
        llContainer.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(llContainer);
        RvTitleAdapter titleAdapter = new RvTitleAdapter(Arrays.asList(replace.split("/")));
        rvTitle.setAdapter(titleAdapter);

        RecyclerView rvLike= footView.findViewById(R.id.rv_like);
        rvTitle.setHasFixedSize(true);
        rvTitle.setNestedScrollingEnabled(false);
        rvTitle.setItemViewCacheSize(200);
        // Recommendations show in two staggered vertical columns inside the footer.
        rvLike.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvLike.setHasFixedSize(true);
        rvLike.setNestedScrollingEnabled(false);
        HomeRecommend2RvAdapter recommend2RvAdapter = new HomeRecommend2RvAdapter(listBean.getProduct_list());
        rvLike.setAdapter(recommend2RvAdapter);
        if (CacheHelper.getInstance().getPush()) {
            cartAdapter.addFooterView(footView);
        }
    }

    /**
     * Opens the login screen when no user is cached. It does nothing if the user has no top-level
     * info, and shows a toast instead of the SKU dialog when the product's level limit excludes
     * the user's level.
     */
    public void getGoodsDetailsSucceed(GoodsDetailsEntity detailsInfo, boolean isLimitRedeem, CartItemsBean cartItemsBean) {
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        if (user == null) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
        } else {
            BasicUserEntity user_top = user.getUser_top();
            if (null == user_top) {
                return;
            }
            boolean limit = getP().isLimit(detailsInfo.getLimit_level(), user_top.getLevel());
            if (limit) {
                ToastUtils.showLongToast("您的会员类型不符合购买要求");
            } else {
                //选择规格弹窗
                showSelectDialog(detailsInfo, user, isLimitRedeem, cartItemsBean);
            }
        }
    }

    public void showSelectDialog(GoodsDetailsEntity detailsEntity, UserProfileEntity user, boolean isLimitRedeem, CartItemsBean cartItemsBean) {
        String level = getP().getUserLevel(user);
        // Preselection comes from the first two specification values of the existing cart line, if
        // there is one.
        String skuId1 = "";
        String skuId2 = "";
        if (cartItemsBean != null && cartItemsBean.getProduct_sku() != null && cartItemsBean.getProduct_sku().getSpecifications() != null) {
            String[] skus = getSpecs(cartItemsBean.getProduct_sku().getSpecifications());
            if (skus != null) {
                if (skus.length > 0)
                    skuId1 = skus[0];
                if (skus.length > 1) skuId2 = skus[1];
            }
        }
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(isLimitRedeem, getActivity(), 0, skuId1, skuId2);
        selectSkuDialog.setIgnoreToast(true);
        selectSkuDialog.setData(detailsEntity, level);
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsSkuEntity sku) {

            }

            @Override
            public void onBuy(GoodsSkuEntity sku, int quantity) {

            }

            @Override
            public void onAdded(GoodsSkuEntity sku, int quantity) {
                // On the limit-redeem path, the existing line's SKU is replaced, keeping its
                // quantity, price and selection. A redeem line is checked first to see whether it
                // may be changed. On the other path, a quantity above the redeem limit is refused;
                // otherwise it is added to the cart.
                if (isLimitRedeem) {
                    //判断兑换商品是否允许更改
                    if (isRedeem) {
                        boolean limitRedeemUpdate = getP().isLimitRedeemUpdate(cartAdapter.getData());
                        if (!limitRedeemUpdate) {
                            ToastUtils.showShortToast(getResources().getString(R.string.string_buy_error));
                            return;
                        }
                    }
                    //更改规格
                    if (cartItemsBean != null) {
                        getP().requestUpdateProductSku(cartItemsBean.getId(), cartItemsBean.getQuantity() + "", sku.getId(), cartItemsBean.getPrice() + "", cartItemsBean.isSelected());
                    }
                } else {
                    if (quantity > getP().limitRedeemNum(cartAdapter.getData())) {
                        ToastUtils.showShortToast(getResources().getString(R.string.string_buy_error));
                        return;
                    }
                    getP().requestAddCart(getActivity(), sku.getId(), quantity);
                }
                // Reached only when no check failed. A refused selection returns early and leaves
                // the dialog open.
                selectSkuDialog.dismiss();
            }

            @Override
            public void onItemClick(GoodsSkuEntity sku) {

            }

            @Override
            public void onDismiss(GoodsSkuEntity sku) {

            }
        });
    }

    /**
     * Besides the toast and the report, it posts a cart refresh that this fragment's own OnEvent
     * handles by reloading the cart.
     */
    public void addCartSucceed(boolean isRedeem) {
        try {
            ToastUtils.showAddCartToast(Utils.getContext(), isRedeem);
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
            //上报
            TCAgentHelper.getInstance().onClickAddCart("ClassPage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the specification values with "、" and splits them again, giving one entry per value.
     * For example, Red and XL give "Red、XL、", which splits into Red and XL, as split drops the
     * trailing empty entry.
     */
    private String[] getSpecs(List<SpecificationsBean> specifications) {
        if (specifications == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            sb.append(specifications.get(i).getValue());
            sb.append("、");
        }
        return sb.toString().split("、");
    }
}
