/*
 * Shows the signed-in user's shopping cart as a list of grouped items, with an optional header
 * strip of redeem goods, a select-all checkbox, a total price and a settle button. Each user
 * action (select, change quantity, delete, select all, settle) goes to ShoppingCartPresenter,
 * which calls back into the public *Succeed methods or setMsg. Those callbacks update the adapter
 * data in place and then call refreshSelectView to recompute totals, counts and button states.
 * initData must run initView before addListener, because the listeners attach to the adapter and
 * header view that initView creates. The cart reloads on first display, when the fragment is shown
 * again, on pull-to-refresh, on retry and on RxBus refresh events; that subscription is disposed
 * in onDestroyView.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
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
import com.dorvoria.solbenix.activity.buy.ShoppingCartActivity;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.adapter.ShoppingCartAdapter;
import com.dorvoria.solbenix.adapter.ShoppingCartHeaderAdapter;
import com.dorvoria.solbenix.entity.MultiItemCartEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.presenter.ShoppingCart.ShoppingCartPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.io.Serializable;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Serves as the listener for several sources at once: number-picker input and warnings, adapter
 * child clicks, the cart adapter's per-row callbacks and the header bar's buttons.
 */
public class ShoppingCartFragment2 extends XFragment<ShoppingCartPresenter> implements OnClickInputListener, OnInputNumberChangeListener, OnItemChildClickListener, ShoppingCartAdapter.OnChildClickListener, HeaderBarView.onViewClick {

    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.cb_allSelect)
    CheckBox cbAllSelect;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * Passed to ShoppingCartAdapter as both of its listener arguments; row callbacks come back
     * here with a group position and a child index inside that group.
     */
    private ShoppingCartAdapter cartAdapter;
    /**
     * Latest cart response; BargainBuyActivity receives it, and single deletes remove items from
     * its list so it stays in step with the adapter.
     */
    private ShoppingCartResponse cartEntity;
    /**
     * Inflated once in initView and re-attached as an adapter header on each load that carries
     * redeem goods.
     */
    private View headerView;
    /**
     * Added as an adapter header only while the presenter reports the cart data as empty.
     */
    private View emptyView;
    private RecyclerView rvBuyGoods;
    private TextView tvBuyHint;
    private ShoppingCartHeaderAdapter headerAdapter;
    /**
     * Recomputed in refreshSelectView and reused by verifyTaskStateSucceed, so the order built at
     * checkout uses the same rule as the totals on screen.
     */
    private boolean isLimitRedeem;
    /**
     * RxBus subscription made in addListener; it must be disposed in onDestroyView or events would
     * keep reaching this fragment after its views are unbound.
     */
    private Disposable refreshDisposable;

    @Override
    public ShoppingCartPresenter newP() {
        return new ShoppingCartPresenter(getActivity());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        addListener();
        // Without a token, the login screen opens and no cart request is made, so the status view
        // keeps its initial state.
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        } else {
            statusView.showLoading();
            getP().requestShoppingCart();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible. No loading state is shown here, so the
        // existing list stays on screen while the request runs.
        if (hidden) {
            return;
        }
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        } else {
            getP().requestShoppingCart();
        }
    }

    private void initView() {
        String from = getArguments() != null ? getArguments().getString("from") : null;
        // The back arrow shows only when the fragment was opened with from = "goods"; missing
        // arguments give null, which hides it.
        if (!TextUtils.equals(from, "goods")) {
            titleBar.setLeftIvGone();
        }
        ((SimpleItemAnimator) rvCart.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCart.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        cartAdapter = new ShoppingCartAdapter(null, getActivity(), this, this);
        rvCart.setAdapter(cartAdapter);
        // The checkbox does not take taps itself. The ll_allSelect row handles the tap in OnClick,
        // and refreshSelectView sets the checked state from the data.
        cbAllSelect.setClickable(false);//不可点击
        // Inflated without a parent because the adapter attaches both views later as headers.
        headerView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_cart_header, null);
        emptyView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_cartview_empty, null);
        tvBuyHint = headerView.findViewById(R.id.tv_buy_hint);
        rvBuyGoods = headerView.findViewById(R.id.rv_buyGoods);
        rvBuyGoods.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBuyGoods.setLayoutManager(manager);
        headerAdapter = new ShoppingCartHeaderAdapter(null);
        rvBuyGoods.setAdapter(headerAdapter);
    }

    private void addListener() {
        // Only taps on tv_clearInvalid reach onItemChildClick; other row taps go through the
        // adapter's own child callbacks.
        cartAdapter.addChildClickViewIds(R.id.tv_clearInvalid);
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            getP().requestShoppingCart();
        });
        headerView.findViewById(R.id.ctv_onBuy).setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            // As in the rest of this class, isFastClick returning true means the tap may proceed.
            if (FastClickHelper.isFastClick()) {
                Intent intent = new Intent(Utils.getContext(), BargainBuyActivity.class);
                intent.putExtra("data", cartEntity);
                startActivity(intent);
            }
        }));
        titleBar.setOnViewClick(this);
        refreshLayout.setOnRefreshListener(() -> getP().requestShoppingCart());
        cartAdapter.setOnItemChildClickListener(this);
        cartAdapter.setOnChildClickListener(this);

        refreshDisposable = RxBus.getDefault().toObservable(RefreshActionEntity.class)
                .subscribe(entity -> {
                    // After onDestroyView the bindings are cleared and refreshLayout is null, so a
                    // late event is ignored and never touches the presenter.
                    if (refreshLayout == null) {
                        return;
                    }
                    int actionType = entity.getActionType();
                    if (actionType == Constant.REFRESH_ACTION_LOGIN || actionType == Constant.REFRESH_ACTION) {
                        getP().requestShoppingCart();
                    } else if (actionType == Constant.REFRESH_ACTION_CART) {
                        if (getActivity() instanceof MainActivity) {
                            getP().requestShoppingCart();
                        }
                    }
                });
    }

    /**
     * Shows either the empty header or the bottom bar. viewBottom and bottomLayout take opposite
     * visibility: when empty, viewBottom is VISIBLE and bottomLayout is GONE.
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
    }

    /*刷新全选等*/
    private void refreshSelectView() {
        // Recomputes every derived value from the adapter data: the select-all state, the redeem
        // limit, the settle count and label, the total price and the MainActivity badge.
        if (cartAdapter == null || cbAllSelect == null) return;
        //全选判断
        boolean selectAll = getP().isAllSelect(cartAdapter.getData());
        cbAllSelect.setChecked(selectAll);

        isLimitRedeem = getP().isLimitRedeem(cartAdapter.getData());

        // The adapter receives the redeem flag 150 ms later, posted on tvSettlement's handler,
        // while the hint below updates at once.
        tvSettlement.postDelayed(() -> cartAdapter.setLimitRedeem(isLimitRedeem),150);

        if (tvBuyHint != null) {
            tvBuyHint.setVisibility(isLimitRedeem ? View.VISIBLE : View.GONE);
        }

        // The count uses the same redeem rule as the total. For example, goodsSum 3 gives the
        // label "  结算（3）" and enables settle and the header's right text; 0 disables both and
        // shows plain "结算".
        int goodsSum = getP().getOnlineGoodsSum(cartAdapter.getData(), isLimitRedeem);
        titleBar.getRightTextView().setText(getP().getRightTextSpanned(goodsSum));
        if (goodsSum == 0) {
            tvSettlement.setEnabled(false);
            titleBar.getRightTextView().setEnabled(false);
            tvSettlement.setText("结算");
        } else {
            tvSettlement.setEnabled(true);
            titleBar.getRightTextView().setEnabled(true);
            tvSettlement.setText("  结算" + "（" + goodsSum + "）");
        }

        double totalPrice = getP().getGoodsTotalPrice(cartAdapter.getData(), isLimitRedeem);
        tvTotalPrice.setText(StringUtils.formatTwo(totalPrice));

        // The badge uses getGoodsSum, a different count from the one on the settle label, and is
        // pushed only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            int selectGoodsSum = getP().getGoodsSum(cartAdapter.getData());
            ((MainActivity) getActivity()).showGouwucheNum(selectGoodsSum);
        }

    }

    /**
     * Wired to both ids by ShoppingCartFragment2_ViewBinding, not through per-view listeners in
     * this class.
     */
    @OnClick({R.id.ll_allSelect, R.id.tv_settlement})
    public void OnClick(View view) {
        if (!FastClickHelper.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_allSelect:
                //当购物车为空的时候，全选不可点击
                if (cartAdapter.getItemCount() == 0) return;
                // The checkbox is flipped at once. The request asks for the opposite of the
                // current all-selected state, and a later refreshSelectView resets the checkbox
                // from the data.
                cbAllSelect.setChecked(!cbAllSelect.isChecked());
                boolean selectAll = getP().isAllSelect(cartAdapter.getData());
                getP().requestBatchModify(cartAdapter.getData(), !selectAll);
                break;
            case R.id.tv_settlement:
                // Settling needs at least one selected item. Otherwise the presenter verifies task
                // state first, and checkout continues in verifyTaskStateSucceed.
                if (getP().getSelectGoodsSum(cartAdapter.getData()) == 0) {
                    ToastUtils.showShortToast("请选择商品！");
                    return;
                }
                getP().requestVerifyTaskState();
                break;
            default:
                break;
        }
    }

    /*返回*/
    @Override
    public void leftClick(View view) {
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    /*右边删除所选*/
    @Override
    public void rightClick(View view) {
        // Position and child -1 mark a delete that is not tied to one row. The confirmed delete
        // goes through showDeleteDialog.
        if (cartAdapter == null) return;
        //当选中商品数量为零时，删除不可点击
        if (getP().getSelectGoodsSum(cartAdapter.getData()) == 0) return;
        //删除选中商品ids
        String[] selectIds = getP().getSelectIds(cartAdapter.getData());
        //删除确认弹框
        showDeleteDialog(-1, -1, selectIds, "是否删除所选商品");
    }

    /**
     * No action is attached to this header button.
     */
    @Override
    public void rightLeftClick(View view) {

    }

    /*清空失效*/
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores the tapped position and reads the last adapter item, whose invalid ids the
        // presenter collects; -1/-1 marks a delete not tied to one row.
        int itemCount = cartAdapter.getItemCount();
        MultiItemCartEntity multiItem = cartAdapter.getCurrentItem(itemCount - 1);
        //获取失效ids
        String[] invalidIds = getP().getInvalidIds(multiItem);
        //删除商品
        getP().requestDeleteGoods(-1, -1, invalidIds);
    }

    /*子条目删除*/
    @Override
    public void onChildDelete(int position, int child) {
        if (position == -1 || position >= cartAdapter.getItemCount()) {
            return;
        }
        MultiItemCartEntity multiItem = cartAdapter.getCurrentItem(position);
        //子条目对象
        CartItemsBean cartItem = multiItem.getData().get(child);
        // A single row is deleted by its SKU id with no confirmation dialog, unlike the batch
        // delete in rightClick. The presenter reports back through singleDeleteSucceed with the
        // same position and child.
        String[] toDeleteIds = new String[]{cartItem.getProduct_sku().getId()};
        //删除商品
        getP().requestDeleteGoods(position, child, toDeleteIds);
    }

    /*子条目选中*/
    @Override
    public void onChildSelect(int position, int child) {
        // Only sends the request for the toggled state; the row's local flag changes in
        // modifySelectSucceed once the presenter reports success.
        if (position == -1 || position >= cartAdapter.getItemCount() || child == -1) return;
        MultiItemCartEntity multiItem = cartAdapter.getCurrentItem(position);
        //子条目对象
        CartItemsBean cartItem = multiItem.getData().get(child);
        //选中状态设置
        boolean toSelected = !cartItem.isSelected();
        getP().requestModifySelectState(cartItem, toSelected, position, child);
    }

    /*子条目点击*/
    @Override
    public void onChildClick(int position, int child, boolean isRedeem) {
        if (position == -1 || position >= cartAdapter.getItemCount() || child == -1) return;
        MultiItemCartEntity multiItem = cartAdapter.getCurrentItem(position);
        //子条目对象
        CartItemsBean cartItem = multiItem.getData().get(child);
        // Only SKUs whose state is "online" open the details screen; calling equalsIgnoreCase on
        // the literal also handles a null state.
        if ("online".equalsIgnoreCase(cartItem.getProduct_sku().getState())) {
            Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
            intent.putExtra("id", cartItem.getProduct_id());
            intent.putExtra("type", cartItem.getAvailable_board());
            startActivity(intent);
        }
    }

    /**
     * Adding to the cart from a row has no action in this screen.
     */
    @Override
    public void onChildAddCar(int cartPosition, int itemPosition, boolean isRedeem) {
    }

    /*库存不足*/
    @Override
    public void onWarningForInventory(int child) {
        // Warning toasts are throttled by FastClickHelper and suppressed while the fragment is
        // hidden, so repeated picker events give at most one visible message.
        if (!FastClickHelper.isFastClick() || isHidden()) return;
        ToastUtils.showShortToast("购买数量已达库存上限");
    }

    /*不可再减*/
    @Override
    public void onWarningMinInput(View v, int child) {
        if (!FastClickHelper.isFastClick() || isHidden()) return;
        ToastUtils.showShortToast("宝贝数量不能再减少了");
    }

    /*不可再加*/
    @Override
    public void onWarningMaxInput(int child) {
        if (!FastClickHelper.isFastClick() || isHidden()) return;
        ToastUtils.showShortToast("购买数量已达库存上限");
    }

    /*直接输入数字、增减数字 后回调*/
    @Override
    public void OnNumberChange(int child, int currentNum) {
        // The callback carries only a child index, so the group is taken from getNormalPosition
        // and child indexes into that group's list.
        if (cartAdapter == null || cartAdapter.getItemCount() == 0 || child == -1) return;
        //排除条目为status不为normal的情况
        int normalPosition = getP().getNormalPosition(cartAdapter.getData());
        if (normalPosition == -1 || normalPosition >= cartAdapter.getItemCount()) return;
        MultiItemCartEntity multiItem = cartAdapter.getItem(normalPosition);
        //子条目对象
        CartItemsBean cartItem = multiItem.getData().get(child);
        // The quantity is written locally before the request; modifyNumSucceed writes the
        // confirmed value again.
        cartItem.setQuantity(currentNum);
        cartItem.setSelected(cartItem.isSelected());
        getP().requestModifyNum(cartItem, cartItem.isSelected(), normalPosition, child, currentNum);
    }

    /*修改选中状态返回*/
    public void modifySelectSucceed(int position, int child, boolean toSelected) {
        // Position or child -1 means the select-all button started the change, so every item is
        // updated and the whole list redrawn. Otherwise only one child row changes.
        if (position >= cartAdapter.getItemCount()) return;
        //当child不等于-1时，证明操作的是子条目；等于-1时，证明只是底部全选按钮操作
        if (position == -1 || child == -1) {
            //全选子条目
            getP().batchSelection(cartAdapter.getData(), toSelected);
            //刷新RecyclerView子条目
            cartAdapter.notifyDataSetChanged();
        } else {
            MultiItemCartEntity multiItem = cartAdapter.getCurrentItem(position);
            //子条目对象 手动更换状态
            multiItem.getData().get(child).setSelected(toSelected);
            //刷新RecyclerView的子条目
            int adapterPosition = position - cartAdapter.getHeaderLayoutCount();
            cartAdapter.notifyChildChanged(adapterPosition, child);
        }
        //全选判断
        refreshSelectView();
    }

    /*去结算*/
    public void verifyTaskStateSucceed() {
        //用户信息
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        // Checkout needs the cached user to choose the express type; without a user or an adapter
        // nothing happens.
        if (cartAdapter == null || user == null) {
            return;
        }

        // Uses the isLimitRedeem value from the last refreshSelectView, so the items sent match
        // what the total showed.
        List<OrderGoodsEntity> goodsList = getP().getBuyGoodsListV2(cartAdapter.getData(),isLimitRedeem);

        Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
        intent.putExtra("data", (Serializable) goodsList);
        intent.putExtra("type", getP().getExpressType(user));
        startActivity(intent);
    }

    /*修改数量回调*/
    public void modifyNumSucceed(int position, int child, int currentNum) {
        if (position == -1 || position >= cartAdapter.getItemCount() || child == -1)
            return;
        MultiItemCartEntity multiItem = cartAdapter.getItem(position);
        //子条目对象
        CartItemsBean cartItem = multiItem.getData().get(child);
        cartItem.setQuantity(currentNum);
        //刷新RecyclerView的子条目
        cartAdapter.notifyChildChanged(position, child);
        //全选判断
        refreshSelectView();

        // The ShoppingCartActivity copy announces the change so the MainActivity copy reloads; see
        // the listener in addListener.
        if (getActivity() instanceof ShoppingCartActivity) {
            RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
        }
    }

    /*删除商品成功的回调*/
    public void singleDeleteSucceed(int position, int child) {
        if (position == -1 || position >= cartAdapter.getItemCount() || child == -1)
            return;
        try {
            // The item is looked up now, but removed on the next frame through rvCart.post. A
            // lookup failure is only printed, and the change event below is still posted.
            MultiItemCartEntity multiItem = cartAdapter.getCurrentItem(position);
            //子条目对象
            CartItemsBean cartItem = multiItem.getData().get(child);

            rvCart.post(() -> {
                // Removes the item from the response as well, so data later handed to
                // BargainBuyActivity no longer contains the deleted item.
                cartEntity.getCart_items().remove(cartItem);
                //移除位置
                cartAdapter.removeAt(position, child);
                //刷新
                refreshSelectView();
                refreshView();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getActivity() instanceof ShoppingCartActivity) {
            RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
        }

    }

    /*选中删除成功的回调*/
    public void batchDeleteSucceed() {
        // A batch delete reloads the whole cart instead of removing rows locally.
        getP().requestShoppingCart();
        if (getActivity() instanceof ShoppingCartActivity) {
            RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
        }
    }

    /*获取购物车的返回值*/
    public void getShoppingCartSucceed(ShoppingCartResponse data, List<MultiItemCartEntity> multiItemCartEntities) {
        // The response counts as empty when it is null or when both cart items and redeem goods
        // are null; refreshSelectView runs in either case.
        cartEntity = data;
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        List<GoodsDetailsEntity> redeemList = getP().getRedeemList(data);
        if (data == null || (data.getCart_items() == null && redeemList == null)) {
            cartAdapter.setNewInstance(null);
            statusView.showEmpty();
        } else {
            statusView.showContent();
            // Clearing all headers also drops the empty view; refreshView adds it back if the new
            // data is empty, and the redeem header returns only when redeem goods exist.
            cartAdapter.removeAllHeaderView();
            cartAdapter.setNewInstance(multiItemCartEntities);
            if (redeemList != null && headerView != null) {
                headerAdapter.setNewInstance(redeemList);
                cartAdapter.setHeaderView(headerView);
            }
            refreshView();
        }
        //全选判断
        refreshSelectView();
    }

    /**
     * Shows the error screen only when the list has nothing to keep. Otherwise the message appears
     * as a toast over the current content.
     */
    public void setMsg(String msg) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        if (cartAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a pending pull-to-refresh spinner so it is not still spinning when the screen
        // returns.
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView, while the fragment still holds its views.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        refreshDisposable = null;
        super.onDestroyView();
    }

    /*是否删除*/
    private void showDeleteDialog(int position, int child, String[] toDeleteIds, String msg) {
        // The confirm button dismisses and then deletes with the given position, child and ids;
        // cancel only dismisses.
        DialogUtils.btnDialog(getActivity(), true, "", msg, "取消", "确认", new
                DialogUtils.OnClickDialog() {

                    @Override
                    public void onButtonClicked(Dialog dialog, Object object) {
                        dialog.dismiss();
                        //删除商品
                        getP().requestDeleteGoods(position, child, toDeleteIds);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {
                        dialog.dismiss();
                    }
                });
    }

}
