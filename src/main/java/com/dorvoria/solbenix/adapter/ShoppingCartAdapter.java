/*
 * Shows the cart as an outer list of groups, and each group binds its products into a nested
 * RecyclerView with its own child adapter. Online and exchange groups share one layout, and
 * offline groups use another. Clicks on child rows become OnChildClickListener calls that carry
 * the outer adapter position and the child position. The one exception is opening details from an
 * offline group, which starts GoodsDetailsActivity directly. Fields hold the child adapter from
 * the latest bind of each type, and setLimitRedeem and notifyChildChanged act on those instances.
 * removeAt drops a whole group when its last child is removed.
 */
package com.dorvoria.solbenix.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.entity.MultiItemCartEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;

import java.util.List;

// 购物车适配器
public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<MultiItemCartEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * The activity and both number-picker listeners are passed unchanged to every
     * CartNormalAdapter built in setNormalView; the redeem and failure children never receive
     * them.
     */
    private Activity activity;
    private OnClickInputListener inputListener;
    private OnInputNumberChangeListener changeListener;

    /**
     * Each field holds the child adapter created by the latest bind of its group type.
     * setLimitRedeem and notifyChildChanged act on that instance only; setLimitRedeem also keeps
     * its flag for redeem adapters created by later binds.
     */
    private CartNormalAdapter cartNormalAdapter;
    private CartRedeemAdapter redeemAdapter;
    /**
     * Stays null until setLimitRedeem is first called; while null, each new redeem adapter keeps
     * its own default.
     */
    private Boolean limitRedeem;
    private CartFailureAdapter failureAdapter;

    public ShoppingCartAdapter(List<MultiItemCartEntity> data, Activity activity, OnClickInputListener inputListener, OnInputNumberChangeListener changeListener) {
        super(data);
        this.activity = activity;
        this.inputListener = inputListener;
        this.changeListener = changeListener;

        // Online and exchange groups share view_cartview_normal, which holds rv_childGoods, and
        // offline groups use view_cartview_failure with rv_failureGoods; the view lookups in the
        // three set*View methods rely on this pairing.
        addItemType(MultiItemCartEntity.VIEW_ONLINE, R.layout.view_cartview_normal);
        addItemType(MultiItemCartEntity.VIEW_EXCHANGE, R.layout.view_cartview_normal);
        addItemType(MultiItemCartEntity.VIEW_OFFLINE, R.layout.view_cartview_failure);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemCartEntity item) {
        // Routes on the holder's view type; a type not registered in the constructor matches no
        // case and its holder is left unbound.
        switch (holder.getItemViewType()) {
            case MultiItemCartEntity.VIEW_ONLINE:
                setNormalView(holder, item);
                break;
            case MultiItemCartEntity.VIEW_OFFLINE:
                setFailureView(holder, item);
                break;
            case MultiItemCartEntity.VIEW_EXCHANGE:
                setRedeemView(holder, item);
                break;
        }
    }

    private void setRedeemView(BaseViewHolder holder, MultiItemCartEntity item) {
        RecyclerView rvGoods = holder.getView(R.id.rv_childGoods);
        // Nested scrolling is turned off, and up to 200 off-screen child views are kept cached so
        // child rows are rebound less often.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setHasFixedSize(true);
        rvGoods.setItemViewCacheSize(200);

        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // A fresh adapter is built on every bind and replaces the field, so redeemAdapter only
        // reaches the exchange group bound last. The stored limit flag is applied before
        // setAdapter so the first layout already uses it.
        redeemAdapter = new CartRedeemAdapter(item.getData());
        if (limitRedeem != null) redeemAdapter.setLimitRedeem(limitRedeem);
        rvGoods.setAdapter(redeemAdapter);
        // 子项点击事件
        redeemAdapter.addChildClickViewIds(R.id.tv_itemDelete, R.id.cl_item, R.id.tv_specs, R.id.view_specs);
        // Exchange rows have no select target, and their details and specs clicks pass isRedeem =
        // true. The outer position is read at click time through holder.getAdapterPosition(). A
        // click is forwarded only when a listener is set and FastClickHelper.isFastClick() returns
        // true.
        redeemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null && FastClickHelper.isFastClick()) {
                if (view.getId() == R.id.tv_itemDelete)  //删除
                    listener.onChildDelete(holder.getAdapterPosition(), position);
                else if (view.getId() == R.id.cl_item)      //进入商品详细
                    listener.onChildClick(holder.getAdapterPosition(), position, true);
                else if (view.getId() == R.id.tv_specs || view.getId() == R.id.view_specs)    //加入购物车
                    listener.onChildAddCar(holder.getAdapterPosition(), position, true);

            }
        });
    }


    private void setNormalView(BaseViewHolder holder, MultiItemCartEntity item) {
        RecyclerView rvGoods = holder.getView(R.id.rv_childGoods);
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setHasFixedSize(true);
        rvGoods.setItemViewCacheSize(200);
        // A zero change duration removes the change animation when notifyChildChanged calls
        // notifyItemChanged on an online child row.
        rvGoods.getItemAnimator().setChangeDuration(0l);

        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Follows the same replace-on-bind rule as redeemAdapter, so cartNormalAdapter points at
        // the online group bound last.
        cartNormalAdapter = new CartNormalAdapter(item.getData(), activity, inputListener, changeListener);
        rvGoods.setAdapter(cartNormalAdapter);

        // 子项点击事件
        cartNormalAdapter.addChildClickViewIds(R.id.fl_left, R.id.tv_itemDelete, R.id.cl_item, R.id.tv_specs, R.id.view_specs);
        // Unlike the exchange handler, this one registers fl_left and turns it into onChildSelect;
        // details and specs clicks pass isRedeem = false.
        cartNormalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null && FastClickHelper.isFastClick()) {
                if (view.getId() == R.id.fl_left)   //选中
                    listener.onChildSelect(holder.getAdapterPosition(), position);
                else if (view.getId() == R.id.tv_itemDelete)  //删除
                    listener.onChildDelete(holder.getAdapterPosition(), position);
                else if (view.getId() == R.id.cl_item)      //进入商品详细
                    listener.onChildClick(holder.getAdapterPosition(), position, false);
                else if (view.getId() == R.id.tv_specs || view.getId() == R.id.view_specs)    //加入购物车
                    listener.onChildAddCar(holder.getAdapterPosition(), position, false);
            }
        });
    }

    private void setFailureView(BaseViewHolder holder, MultiItemCartEntity item) {
        // 失效
        RecyclerView rvFailureGoods = holder.getView(R.id.rv_failureGoods);
        rvFailureGoods.setNestedScrollingEnabled(false);
        rvFailureGoods.setHasFixedSize(true);
        rvFailureGoods.setItemViewCacheSize(200);

        rvFailureGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        failureAdapter = new CartFailureAdapter(item.getData());
        rvFailureGoods.setAdapter(failureAdapter);

        // 子项点击事件
        failureAdapter.addChildClickViewIds(R.id.tv_itemDelete, R.id.cl_item);
        // Only delete is forwarded to the listener. The details click reads the CartItemsBean from
        // the child adapter's data and logs it as JSON. It then opens GoodsDetailsActivity with
        // that item's product id in the "id" extra, without calling the listener.
        failureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null && FastClickHelper.isFastClick()) {
                switch (view.getId()) {
                    case R.id.tv_itemDelete:    //删除
                        listener.onChildDelete(holder.getAdapterPosition(), position);
                        break;
                    case R.id.cl_item:      //进入商品详细
                        CartItemsBean itemsBean = (CartItemsBean) adapter.getData().get(position);
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        KLog.e(new Gson().toJson(itemsBean));
                        intent.putExtra("id", itemsBean.getProduct_id());
                        getContext().startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 设置是否限兑
     *
     * @param isLimitRedeem
     */
    public void setLimitRedeem(boolean isLimitRedeem) {
        // Keeps the flag for later binds, and updates only the most recently bound redeem group.
        limitRedeem = isLimitRedeem;
        if (redeemAdapter != null) {
            redeemAdapter.setLimitRedeem(isLimitRedeem);
            redeemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除子项
     *
     * @param position
     * @param childPosition
     */
    public void removeAt(int position, int childPosition) {     //因为是外面也是recyclerview，所以要修改里面的recyclerview，如果只有一个的时候直接删除外面的布局
        // Example: a group whose children are [A] is removed as a whole outer item. With [A, B, C]
        // and childPosition 1, the group becomes [A, C] and its outer row is rebound, which builds
        // a new child adapter from the shortened list. getCurrentItem adjusts the position for
        // headers before the lookup.
        if (getCurrentItem(position).getData().size() == 1) {
            remove(getCurrentItem(position));    //只有一个子项时直接删除item
        } else {
            getCurrentItem(position).getData().remove(childPosition);
            notifyItemChanged(position);
        }
    }

    /**
     * 得到当前的条目
     *
     * @param position
     * @return
     */
    public MultiItemCartEntity getCurrentItem(int position) {
        // Positions above zero are shifted down by the header count, and a result of -1 is clamped
        // to 0. Example with one header: 3 gives item 2 and 1 gives item 0. With two headers, 1
        // becomes -1 and also gives item 0, while 0 is never shifted.
        if (position > 0) position -= getHeaderLayoutCount();
        return getItem(position == -1 ? 0 : position);
    }

    /**
     * 刷新子条目
     *
     * @param position
     * @param childPosition
     */
    public void notifyChildChanged(int position, int childPosition) {
        // The group type at the unadjusted position only chooses which stored child adapter gets
        // notified, namely the one bound last for that type. A childPosition at or beyond that
        // adapter's item count is ignored.
        switch (getItem(position).getItemType()) {
            case MultiItemCartEntity.VIEW_ONLINE:  //普通
                if (cartNormalAdapter != null && childPosition < cartNormalAdapter.getItemCount())
                    cartNormalAdapter.notifyItemChanged(childPosition);
                return;
            case MultiItemCartEntity.VIEW_EXCHANGE:  //限兑
                if (redeemAdapter != null && childPosition < redeemAdapter.getItemCount())
                    redeemAdapter.notifyItemChanged(childPosition);
                return;
            case MultiItemCartEntity.VIEW_OFFLINE: //失效
                if (failureAdapter != null && childPosition < failureAdapter.getItemCount())
                    failureAdapter.notifyItemChanged(childPosition);
                return;
        }
    }

    // 子项单独的监听事件
    public interface OnChildClickListener {
        void onChildClick(int cartPosition, int itemPosition, boolean isRedeem);   //进入详情

        void onChildAddCar(int cartPosition, int itemPosition, boolean isRedeem);    //添加购物车

        void onChildSelect(int cartPosition, int itemPosition);    //选中状态

        void onChildDelete(int cartPosition, int itemPosition);      //删除
    }

    /**
     * Shared by all three child click handlers; while it is null, every child click is dropped.
     */
    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

}
