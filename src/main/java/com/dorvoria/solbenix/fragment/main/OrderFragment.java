/*
 * Shows the user's orders in an MVP fragment. The arguments read in init choose the order kind,
 * the status filter and the search keywords. loadData asks the presenter for page 1, and the
 * presenter answers through getAllOrdersResult or sureShouhuoResult. Loads start from onResume,
 * pull-to-refresh, the empty-view retry, a successful pay_result, any status change, and becoming
 * visible: onHiddenChanged outside a ViewPager, setUserVisibleHint inside one. hasRequested limits
 * the visibility triggers to a first load. Each row's buttons open detail, logistics or refund
 * screens, start payment through a reused PayDialog, or send a new order status after a confirm
 * dialog.
 */
package com.dorvoria.solbenix.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.baselibs.share.ObservableCenter;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.mine.ZhifuResultActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderDetailsActivity;
import com.dorvoria.solbenix.activity.order.OrderDetailsActivity;
import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.activity.order.WuliuDetailActivity;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.contract.mine.MyOrderContract;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.presenter.mine.MyOrderPresenter;
import com.dorvoria.solbenix.utils.CustomLayoutManager;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.dorvoria.solbenix.view.OrderItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends BaseFragment<MyOrderContract.View, MyOrderContract.Presenter>
implements MyOrderContract.View{

    /**
     * Filled by OrderFragment_ViewBinding, which throws if any of these three ids is missing from
     * the layout, and set back to null when the binding is unbound.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;
    @BindView(R.id.empty_view)
    DefaultEmptyView emptyView;

    /**
     * Every request asks for page 1 with up to 500 rows; each load path resets pageNo to 1 and
     * nothing here raises it, so the list shows at most 500 orders.
     */
    private final int PAGE_SIZE = 500;
    /**
     * Status filter from the arguments; loadData turns an empty array into null before it reaches
     * the presenter.
     */
    private String[] state = {};
    private String type;
    private String keywords = "";

    private boolean firstLoad;
    private BaseRecyclerViewAdapter adapter;
    private int pageNo=1;
    /**
     * Read by the adapter at bind time and by getItemData at click time; updateUI replaces the
     * reference rather than filling it.
     */
    private List<OrderResponse> orderResponses = new ArrayList<>();
    /**
     * Stays null until init runs, and tryLoadData uses that null to ignore visibility callbacks
     * that arrive before the view is set up.
     */
    private Bundle args;
    /**
     * Chooses which visibility callback triggers loading: setUserVisibleHint when true,
     * onHiddenChanged when false. The host must set it before those callbacks fire.
     */
    private boolean inPager;
    /**
     * Becomes true after the first load started by tryLoadData; from then on the visibility
     * callbacks (showLoading true) skip loading, while the empty-view retry still loads.
     */
    private boolean hasRequested;

    @Override
    public MyOrderContract.Presenter createPresenter() {
        return new MyOrderPresenter(getActivity());
    }

    public void setInPager(boolean inPager) {
        this.inPager = inPager;
    }

    @Override
    public void init() {
        emptyView.setContent(R.mipmap.kong_order, "一个订单也没有，快去购物吧");
        LogUtils.E("init args="+getArguments()+",hasRequested="+hasRequested);
        args = getArguments();
        // getArguments must be non-null here or getStringArray throws a NullPointerException;
        // keywords is null when its key is absent.
        state = args.getStringArray("state");
        type = args.getString("type","my_order");
        keywords = args.getString("keywords");
        addListener();
        initRefreshLayout();
        initRv();
    }

    private void addListener() {
        // Passes false so a retry loads even after hasRequested is set.
        emptyView.setListener(view -> {
            tryLoadData(false);
        });
        // Reloads page 1 and opens the payment result screen only for a true value, while the
        // fragment is attached and FastClickHelper's check passes. The cast assumes the posted
        // value is a Boolean.
        ObservableCenter.addObserver("pay_result", value -> {
            if ((Boolean) value && isAdded() && FastClickHelper.isFastClick()) {
                pageNo=1;
                loadData(true);
                Intent intent = new Intent(Utils.getContext(), ZhifuResultActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment;
    }

    @Override
    public MyOrderContract.View createView() {
        return this;
    }

    @Override
    public void setMsg(String msg) {

    }

    //不在ViewPager中时，显示出来才请求数据
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.E("hidden="+hidden+",inPager="+inPager+",this="+this);
        if (!hidden && !inPager) {
            tryLoadData(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.E("onActivityCreated");
    }

    //当前的可见状态发生变化时会调用该方法，在ViewPager中可见时请求数据
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.E("setUserVisibleHint isVisibleToUser="+isVisibleToUser+",args="+getArguments()+",hasRequested="+hasRequested+",this="+this);
        if (isVisibleToUser && inPager) {
            tryLoadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.E("onResume this="+this);
        // Reloads on every resume regardless of hasRequested, so coming back from detail,
        // logistics or payment screens shows current order states.
        pageNo = 1;
        loadData(true);
    }


    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);
        srlSmart.setEnableLoadMore(true);
        srlSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //2秒后结束刷新动画
                srlSmart.finishRefresh(2000);
                // getAllOrdersResult may stop the animation sooner through finishRefresh() once
                // the data arrives.
                pageNo = 1;
                loadData(true);
            }
        });
    }

    //showLoading为true时只在尚未请求过时加载
    private void tryLoadData(boolean showLoading) {
        // Example: inside a pager, after one load, setUserVisibleHint(true) arrives with
        // showLoading true and hasRequested true, so it returns here. The empty-view retry passes
        // false and goes on.
        if (args == null ||
                showLoading && hasRequested) {
            return;
        }
        // In a pager, only the page the user currently sees loads; the others wait for their own
        // visibility callback.
        if (inPager && !getUserVisibleHint()) {
            return;
        }
        LogUtils.D("state=" + state+",type="+type+",keywords="+keywords+",inPager="+inPager+",this="+this);
        // hasRequested stays false when the presenter or its view is missing, so a later
        // visibility callback tries again.
        if(getPresenter() != null && getPresenter().getView()!=null){
            loadData(true);
            if (!hasRequested) {
                hasRequested = true;
            }
        }
    }


    private void loadData(boolean fullRefresh) {
        HashMap params = new HashMap<>();
        params.put("page", pageNo+"");
        params.put("page_size", PAGE_SIZE+"");
        // The null is written back to the field, so later calls skip this check and keep sending
        // null.
        if(state!=null && state.length==0){
            state = null;
        }

        // Example: type "member_order_search" matches neither of the first two branches, so it
        // loads member orders with the keywords added.
        if(TextUtils.equals(type,"my_order")){
            getPresenter().getAllOrders(params,state,true,false);
        }else if(TextUtils.equals(type,"member_order")){
            //会员订单
            getPresenter().getAllMemberOrders(params,state,true,false);
        }else{
            //搜索时带上关键字
            params.put("keywords",keywords);
            getPresenter().getAllMemberOrders(params,state,true,false);
        }
    }

    @Override
    public void getAllOrdersResult(List<OrderResponse> list) {
        // Both animations stop whichever trigger started the request.
        srlSmart.finishLoadMore();
        srlSmart.finishRefresh();
        // A null or empty result only swaps visibility; orderResponses keeps its previous
        // contents.
        if(list == null || list.size()==0){
            emptyView.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        updateUI(list);
    }

    @Override
    public void cancelOrdersResult(Object result) {

    }

    public void initRv() {
        CustomLayoutManager customGridLayoutManager = new CustomLayoutManager(Utils.getContext());
        customGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(customGridLayoutManager);

        // Rows read the orderResponses field itself, so a new list assigned to it is seen once the
        // adapter is notified.
        adapter = new BaseRecyclerViewAdapter(getActivity()) {
            @Override
            protected View getItemView(int viewType) {
                OrderItemView view = new OrderItemView(getActivity());
                view.setType(type);//初始化之前设置
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                view.setLayoutParams(layoutParams);
                return view;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return 0;
            }

            @Override
            public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
                OrderItemView page = (OrderItemView) holder.itemView;
                page.setData(orderResponses.get(position));
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is looked up again when clicked; if the list shrank and the
                        // position is now out of range, getItemData gives null and the click does
                        // nothing.
                        OrderResponse orderResponse = getItemData(position);
                        if (orderResponse != null) {
                            gotoDetail(orderResponse.getId());
                        }
                    }
                });
                page.setViewListener(new OrderItemView.OnViewClickListener() {
                    @Override
                    public void onItemViewClick(int viewId) {
                        OrderResponse orderResponse = getItemData(position);
                        if (orderResponse == null) {
                            return;
                        }
                        // Cancel, confirm receipt and refund request each ask for confirmation
                        // first. They then send "cancelled", "received" or "refunding" to
                        // sureShouhuo, whose result reloads page 1 through sureShouhuoResult.
                        switch (viewId) {
                            case Constant.CLICK_TYPE_CANCEL_ORDER:
                                //取消订单
                                DialogUtils.btnDialog(getActivity(), true, "取消订单", "订单一旦取消，无法恢复，请确认是否取消", "取消", "确定", new DialogUtils.OnClickDialog() {

                                    @Override
                                    public void onButtonClicked(Dialog dialog, Object value) {
                                        dialog.dismiss();
                                        getPresenter().sureShouhuo(orderResponse.getId(), "cancelled",false,true);
                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object value) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case Constant.CLICK_TYPE_ITEM:
                                //订单详情
                                gotoDetail(orderResponse.getId());
                                break;
                            case Constant.CLICK_TYPE_PAY_ORDER:
                                //支付
                                PayManager.getInstance().createPaymentInfo(orderResponse.getId(), "order", new PayManager.OrderResultCallback() {

                                    @Override
                                    public void createSuccess(OrderResultModel.PayInfo payInfo) {
                                        showPayDialog(payInfo);
                                    }

                                    @Override
                                    public void createFail(int code, String message) {

                                    }
                                });
                                break;

                            case Constant.CLICK_TYPE_VIEW_LOGISTICS:
                                //查看物流
                                Intent intent = new Intent(Utils.getContext(), WuliuDetailActivity.class).putExtra("id", orderResponse.getId());
                                startActivity(intent);
                                break;
                            case Constant.CLICK_TYPE_SURE_RECEIPT:
                                //确认收货
                                DialogUtils.btnDialog(getActivity(), true, "确认收货", "确认是否已经收到货物", "取消", "确定", new DialogUtils.OnClickDialog() {
                                    @Override
                                    public void onButtonClicked(Dialog dialog, Object value) {
                                        dialog.dismiss();
                                        getPresenter().sureShouhuo(orderResponse.getId(), "received",false,true);
                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object value) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case Constant.CLICK_TYPE_REFUND_PROGRESS:
                                //退款进度
                                Intent intent1 = new Intent(Utils.getContext(), TuikuanJinduActivity.class)
                                        .putExtra("id", orderResponse.getId());
                                startActivity(intent1);
                                break;
                            case Constant.CLICK_TYPE_REFUNDING:
                                //申请退款
                                DialogUtils.btnDialog(getActivity(), true, "申请退款", "订单一旦申请退款，无法恢复，请确认是否申请", "取消", "确定", new DialogUtils.OnClickDialog() {
                                    @Override
                                    public void onButtonClicked(Dialog dialog, Object value) {
                                        dialog.dismiss();
                                        getPresenter().sureShouhuo(orderResponse.getId(), "refunding",false,true);

                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object value) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return orderResponses.size();
            }

        };
        rvContent.setAdapter(adapter);
    }

    private void gotoDetail(String id) {
        Intent intent = new Intent(Utils.getContext(), OrderDetailsActivity.class);
        // Member lists and member searches open the member detail screen; any other type, such as
        // "my_order", keeps OrderDetailsActivity. Both screens receive the id and the type.
        if(TextUtils.equals(type,"member_order") ||
                TextUtils.equals(type,"member_order_search")){
            intent = new Intent(Utils.getContext(), MemberOrderDetailsActivity.class);
        }
        intent.putExtra("id", id);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pay dialog still on screen is closed together with the view.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        // init adds the observer again when the view is created anew.
        ObservableCenter.removeObserver("pay_result");
    }

    /**
     * Created on the first payment and reused afterwards; showPayDialog refreshes its type, pay
     * info and order id each time.
     */
    private PayDialog payDialog;

    private void showPayDialog(OrderResultModel.PayInfo payInfo) {
        // Skips the dialog once the fragment has no activity, since PayDialog is built and shown
        // against it.
        if(isDetached() || getActivity()==null){
            return;
        }
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
            payDialog.setActivity(getActivity());
        }
        payDialog.setType(PayDialog.TYPE_PAY, payInfo);
        payDialog.setOrderId(payInfo.id);
        PayDialog.safeShow(payDialog);
    }


    /**
     * Replaces the list reference and notifies the current adapter. initRv then installs a new
     * layout manager and a new adapter that read the same new list.
     */
    private void updateUI(List<OrderResponse> list) {
        orderResponses = list;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initRv();
    }


    @Override
    public void sureShouhuoResult(Object result) {
        // Any status change reloads page 1 so the affected row shows its new state.
        pageNo = 1;
        loadData(true);
    }

    private OrderResponse getItemData(int position) {
        // Returns null for a null or empty list or a position outside 0..size-1; for example,
        // position 3 with 3 orders gives null.
        if (orderResponses == null || orderResponses.isEmpty() ||
                position < 0 || position >= orderResponses.size()) {
            return null;
        } else {
            return orderResponses.get(position);
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer end at the fragment's PAUSE event; onResume then
        // starts a fresh page-1 load.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }
}
