/*
 * Shows a paged, pull-to-refresh list of the user's orders whose state is "refunded" or
 * "refunding". loadData asks the presenter for one page of 50 using pageNo, and the presenter
 * answers through getAllOrdersResult, which appends to orderResponses. That same list backs the
 * adapter, so the list, the adapter and pageNo are the state every step reads and changes. Refresh
 * resets to page 1 and clears the list, while load-more advances the page. Tapping a row opens
 * OrderDetailsActivity, and the refund-progress action opens TuikuanJinduActivity; both receive
 * the order's id.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.MyOrderContract;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.presenter.mine.MyOrderPresenter;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.dorvoria.solbenix.view.OrderItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundOrderActivity extends BaseActivity<MyOrderContract.View, MyOrderContract.Presenter>
        implements MyOrderContract.View {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;
    @BindView(R.id.ll_noresult)
    LinearLayout llNoresult;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;
    /**
     * Created in initRv; the refresh listener and updateUI both call notifyDataSetChanged on it,
     * so it must exist before the first load or refresh.
     */
    private BaseRecyclerViewAdapter adapter;
    private final int PAGE_SIZE = 50;
    /**
     * Final and shared with the adapter and its click handlers; it is cleared and appended to in
     * place, never replaced, so those references keep seeing the current rows.
     */
    private final List<OrderResponse> orderResponses = new ArrayList<>();
    /**
     * 1-based page index sent as "page"; only the value 1 counts as the first page in the
     * empty-state check.
     */
    private int pageNo = 1;

    @Override
    public MyOrderContract.Presenter createPresenter() {
        return new MyOrderPresenter(this);
    }


    @Override
    public MyOrderContract.View createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_order;
    }

    @Override
    public void init() {
        headbarview.setTitle("退款/售后");
        //空白页面
        defaultEmptyview.setContent(R.mipmap.kong_order, "一个订单也没有，快去购物吧");

        // Order matters: initRv must run before loadData because the result callback notifies the
        // adapter it creates.
        initRefreshLayout();
        initRv(orderResponses);
        loadData();
    }

    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);
        srlSmart.setEnableLoadMore(true);

        srlSmart.setOnRefreshListener(refreshLayout -> {
            // Closes the refresh indicator after 2000 ms even if no result arrives;
            // getAllOrdersResult closes it sooner when the page returns.
            srlSmart.finishRefresh(2000);
            //下拉刷新动作
            pageNo = 1;
            // Clearing before the request keeps the new page 1 from being appended after stale
            // rows.
            orderResponses.clear();
            adapter.notifyDataSetChanged();
            loadData();

        });
        srlSmart.setOnLoadMoreListener(refreshLayout -> {  //上拉加载动作
            // The page number is advanced before the request and is rolled back in
            // getAllOrdersResult when that page comes back empty.
            pageNo = pageNo + 1;
            loadData();
        });
    }

    public void initRv(List<OrderResponse> orderResponseList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerViewAdapter(this) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return 0;
            }

            @Override
            protected View getItemView(int viewType) {
                // Each row is an OrderItemView built in code, full width and as tall as its
                // content.
                OrderItemView orderItemView = new OrderItemView(RefundOrderActivity.this);
                orderItemView.setType("my_order");
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                orderItemView.setLayoutParams(layoutParams);
                return orderItemView;
            }

            @Override
            public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
                OrderItemView orderItemView = (OrderItemView) holder.itemView;
               orderItemView.setData(orderResponses.get(position));
               // The listener is set again on every bind, so the position it captures always
               // matches the row now shown in this recycled view.
               orderItemView.setViewListener(new OrderItemView.OnViewClickListener() {
                   @Override
                   public void onItemViewClick(int type) {
                       switch (type){
                           case Constant.CLICK_TYPE_REFUND_PROGRESS: //查看退款进度
                               Intent intent = new Intent(Utils.getContext(), TuikuanJinduActivity.class);
                               // orderResponseList is the same object as orderResponses when init
                               // calls initRv, so this id belongs to the tapped row.
                               intent.putExtra("id", orderResponseList.get(position).getId());
                               startActivity(intent);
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
        // A tap anywhere else on the row opens the order details for that position's id.
        adapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(Utils.getContext(), OrderDetailsActivity.class);
                intent.putExtra("id", orderResponseList.get(position).getId());
                startActivity(intent);
            }
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * 获取退款/售后订单
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pageNo + "");
        map.put("page_size", PAGE_SIZE + "");
        // Both states go out in one request, so a single page may mix refunded and refunding
        // orders.
        String[] state = new String[]{"refunded","refunding"};
        getPresenter().getAllOrders(map, state, true,true);
    }

    @Override
    public void getAllOrdersResult(List<OrderResponse> responses) {
        // Both indicators are closed because the same callback serves refresh and load-more, and
        // it cannot tell which one started the request.
        srlSmart.finishLoadMore();
        srlSmart.finishRefresh();
        if (responses != null && responses.size() > 0) {
            updateUI(responses);
        } else if (pageNo > 1) {
            // An empty later page is asked for again on the next load-more.
            pageNo = pageNo - 1;
        }
        // Example: a first load with no orders leaves pageNo at 1 and the list empty, so the empty
        // view shows; an empty page 3 rolls pageNo back to 2, keeps the loaded rows and hides it.
        if ((responses == null || responses.size() == 0) && orderResponses.isEmpty() && pageNo == 1) {
            llNoresult.setVisibility(View.VISIBLE);
        } else {
            llNoresult.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelOrdersResult(Object o) {

    }

    @Override
    public void sureShouhuoResult(Object o) {

    }

    private void updateUI(List<OrderResponse> responses) {
        // Appends rather than replaces, so each load-more page lands after the rows already shown.
        orderResponses.addAll(responses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests bound through this are disposed when the activity is destroyed, so results
        // arriving after the screen is gone are dropped.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
