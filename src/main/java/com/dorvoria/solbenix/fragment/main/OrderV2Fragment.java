/*
 * Shows a paged, pull-to-refresh list of orders and handles the per-row actions on them. The
 * "type" argument picks one of two presenter queries, "my_order" or member orders, and the
 * presenter reports back through the public getOrderListSucceed, modifyOrderStateSucceed,
 * deleteOrderSucceed, createPaySucceed, checkPayResultSucceed and showErrorView methods. The page
 * field is shared by all of these. Refresh, load-more, search and bus events change page before a
 * request, and the callbacks use it to choose between replacing the list, appending to it, or
 * showing an empty state. Row button clicks open detail, refund or logistics screens, or show a
 * confirmation dialog before asking the presenter to act. RxBus registration runs from initData to
 * onDestroyView, so order-refresh events posted anywhere, including by this fragment, reload page
 * 1.
 */
package com.dorvoria.solbenix.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.order.ApplyRefundActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderDetailsActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.activity.order.WuliuDetailActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.adapter.OrderAdapter;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.order.OrderV2Presenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.List;

public class OrderV2Fragment extends XFragment<OrderV2Presenter> implements OnItemChildClickListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;

    /**
     * Sent only on the "my_order" query path.
     */
    private String category;
    /**
     * An optional state filter taken from the arguments. It is null when the "state" argument is
     * absent.
     */
    private String[] stateArray;
    private OrderAdapter orderAdapter;
    /**
     * The page number starts at 1. Page 1 replaces the list contents and any later page is
     * appended.
     */
    private int page = 1;
    private String type;

    /**
     * Used only by the member-order query and by searchGoods.
     */
    private String keyword;

    @Override
    public OrderV2Presenter newP() {
        return new OrderV2Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_v2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing arguments fall back to "my_order" and to empty keyword and category strings.
        type = getArguments().getString("type", "my_order");
        keyword = getArguments().getString("data", "");
        stateArray = getArguments().getStringArray("state");
        category = getArguments().getString("name", "");
        // The order matters. initView creates orderAdapter, which addListener and the first
        // request rely on.
        initView();
        addListener();
        requestOrderList(true);
    }

    private void initView() {
        rvOrder.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data. The first successful page is installed with
        // setNewInstance.
        orderAdapter = new OrderAdapter(null, type);
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        orderAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        orderAdapter.addOnItemChildClickListener(this::onItemChildClick);
        // Only child views whose ids are registered here have their clicks forwarded to
        // onItemChildClick.
        orderAdapter.addChildClickViewIds(R.id.ctv_cancelOrder, R.id.ctv_pay, R.id.ctv_apply_refund, R.id.ctv_deleteOrder,
                R.id.ctv_modifyAddress, R.id.ctv_refundSchedule, R.id.ctv_remindDelivery,
                R.id.ctv_checkLogistics, R.id.ctv_confirmReceipt, R.id.ll_orderItem, R.id.sbv_view);
    }

    private void addListener() {
        // Paired with the unregister in onDestroyView.
        RxBus.get().register(this);
        statusView.setOnRetryClickListener(v -> requestOrderList(true));
        // Pull-to-refresh resets to page 1 and passes false, so the swipe spinner shows instead of
        // the full loading view.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestOrderList(false);
        });

        // The page is incremented before the request. showErrorView rolls it back if this
        // load-more fails.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestOrderList(false);
        });

        orderAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 处理订阅事件
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        // Events that arrive after the fragment is detached are ignored.
        if (isDetached()) {
            return;
        }
        // Only the order-refresh and payment-success actions reload. Any other action type is
        // ignored.
        switch (actionEntity.getActionType()) {
            case Constant.REFRESH_ACTION_ORDER:
            case Constant.REFRESH_PAYMENT_SUCCESS:
                page = 1;
                requestOrderList(false);
                break;
        }
    }

    /**
     * Passing true replaces the screen with the loading view. The first load and the retry button
     * use this, while refresh and load-more pass false.
     */
    private void requestOrderList(boolean state) {
        if (state) {
            statusView.showLoading();
        }
        if (TextUtils.equals(type, "my_order")) {
            getP().requestOrderList(page, stateArray, category);
        } else {
            getP().requestMemberOrderList(page, keyword, stateArray);
        }
    }

    /**
     * An empty search leaves the keyword and page unchanged. A non-empty one always runs the
     * member-order query from page 1, whatever the type, and shows no loading view.
     */
    public void searchGoods(String searchContent) {
        if (StringUtils.isEmpty(searchContent)) {
            return;
        }
        keyword = searchContent;
        page = 1;
        getP().requestMemberOrderList(page, keyword, stateArray);
    }

    /**
     * The spinner is stopped first, whatever the result. For example, an empty result on page 1
     * shows the empty view, while an empty result on page 3 marks load-more as finished.
     */
    public void getOrderListSucceed(List<OrderResponse> beans) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (null == beans || beans.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (page == 1) {
                statusView.showContent();
                orderAdapter.setNewInstance(beans);
            } else {
                orderAdapter.addData(beans);
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * The row is patched in place only when there is no state filter. In both cases the posted
     * event also reaches this fragment's OnEvent, which reloads page 1.
     */
    public void modifyOrderStateSucceed(int position, String state) {
        if (null == stateArray || stateArray.length == 0) {
            orderAdapter.getItem(position).setState(state);
            orderAdapter.notifyItemChanged(position);
        }
        //刷新订单
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
    }

    /**
     * The row is removed at once, and the refresh event that follows reloads page 1 here as well.
     */
    public void deleteOrderSucceed(int position) {
        if (null == orderAdapter || isDetached()) {
            return;
        }
        orderAdapter.removeAt(position);
        //刷新订单
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
    }


    /**
     * Passes the payment slip together with the order's id, category and business fields. The
     * "from" extra tells the payment screen the request came from the order list.
     */
    public void createPaySucceed(OrderResponse bean, PaymentSlipEntity slipEntity) {
        Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
        intent.putExtra("data", slipEntity);
        intent.putExtra("id", bean.getId());
        intent.putExtra("type", bean.getCategory());
        intent.putExtra("state", bean.getBusiness());
        intent.putExtra("from", "FROM_ORDER");
        startActivity(intent);
    }

    /**
     * 查看判断支付结果
     */
    public void checkPayResultSucceed(PayResultEntity entity) {
        // A state of 30 triggers an order refresh and opens the payment result screen. Any other
        // state only shows its state name as a toast.
        if (entity.getState() == 30) {
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
            startActivity(new Intent(Utils.getContext(), PaymentResultActivity.class));
        } else {
            ToastUtils.showShortToast(entity.getState_name());
        }
    }

    /**
     * 统一错误页面处理
     */
    public void showErrorView(String errorMsg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // With no rows loaded, the full error view is shown. Otherwise the list stays visible and
        // the message appears as a toast.
        if (orderAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            if (orderAdapter.getLoadMoreModule().isLoading()) {
                // The page increment from load-more is undone here. For example, a failed page 2
                // resets page to 1, so the next load-more asks for page 2 again.
                if (page > 1) {
                    page--;
                }
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShortToast(errorMsg);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Leaves early unless FastClickHelper.isFastClick() returns true and the position points
        // at an existing row.
        if (!FastClickHelper.isFastClick() || null == orderAdapter || position == -1 || position >= orderAdapter.getItemCount()) {
            return;
        }
        OrderResponse bean = orderAdapter.getItem(position);

        switch (view.getId()) {
            // Any of these ids opens the detail screen. type is compared case-insensitively here,
            // so the member detail screen opens for every other type value.
            case R.id.cl_item:
            case R.id.ll_orderItem:
            case R.id.cl_image:
            case R.id.sbv_view:

                Intent intent;

                if ("my_order".equalsIgnoreCase(type)) {
                    intent = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);
                } else {
                    intent = new Intent(Utils.getContext(), MemberOrderDetailsActivity.class);
                }
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", type);
                startActivity(intent);

                break;
            // Remind-delivery and modify-address clicks are accepted but do nothing.
            case R.id.ctv_remindDelivery:
                break;
            case R.id.ctv_modifyAddress:
                break;
            case R.id.ctv_deleteOrder:
                showDeleteDialog(position, bean);
                break;
            case R.id.ctv_cancelOrder:
                showCancelDialog(bean, position);
                break;
            case R.id.ctv_pay:
                // The host activity is passed along with the whole order to the presenter's
                // payment creation.
                getP().requestCreatePay(getActivity(), bean);
                break;
            case R.id.ctv_apply_refund:
                //申请退款
                startActivity(new Intent(Utils.getContext(), ApplyRefundActivity.class)
                        .putExtra("id", bean.getId())
                        .putExtra("from", "FROM_ORDER"));
                break;
            case R.id.ctv_refundSchedule:
                //退款进度
                startActivity(new Intent(Utils.getContext(), TuikuanJinduActivity.class)
                        .putExtra("id", bean.getId()));
                break;
            case R.id.ctv_confirmReceipt:
                //确认收货
                showReceivedDialog(bean, position);
                break;
            case R.id.ctv_checkLogistics:
                //查物流
                startActivity(new Intent(Utils.getContext(), WuliuDetailActivity.class)
                        .putExtra("id", bean.getId()));
                break;
        }
    }


    /**
     * 取消订单dialog
     */
    private void showCancelDialog(OrderResponse bean, int position) {
        // Only the confirm button sends the cancel request. The position goes with the order id so
        // the success callback can update that row.
        DialogUtils.btnDialog(getActivity(), true, "",
                "订单取消后将无法恢复，请确认是否取消", "暂不取消", "确认取消", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object o) {
                        dialog.dismiss();
                        getP().requestCancelOrder(bean.getId(), position);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object o) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 确认收货dialog
     */
    private void showReceivedDialog(OrderResponse bean, int position) {
        // On confirmation, requests receipt of the goods for this order id and row position.
        DialogUtils.btnDialog(getActivity(), true, "",
                "请确认是否已经收到货物", "取消", "确定", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object o) {
                        dialog.dismiss();
                        getP().requestReceivedGoods(bean.getId(), position);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object o) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 删除订单dialog
     */
    private void showDeleteDialog(int position, OrderResponse bean) {
        // The delete request takes position first and then the order id, the reverse of the cancel
        // and receive requests.
        DialogUtils.btnDialog(getActivity(), true, "删除订单",
                "删除之后订单将无法恢复，是否确认删除", "取消", "确认", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object o) {
                        dialog.dismiss();
                        getP().requestDeleteOrder(position, bean.getId());
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object o) {
                        dialog.dismiss();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events reaching this fragment after its view is gone.
        RxBus.get().unregister(this);
    }

}
