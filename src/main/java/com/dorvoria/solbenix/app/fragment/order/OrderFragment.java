/*
 * Shows one tab of the order list in a paged, pull-to-refresh RecyclerView and runs per-order
 * actions from its buttons. The list is seeded either from a JSON response passed in the arguments
 * or by a first-page request. Later pages are appended by the shared callback, which every list
 * request uses except the reload after a refund. Action results, detail-screen results and
 * paid-order events either drop a row or rewrite its status_code, depending on the current tab's
 * status. Whether srlList or srlEmpty is visible follows whether the list is empty.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.OrderCancelRequest;
import com.dorvoria.api.request.OrderConfirm_receiveRequest;
import com.dorvoria.api.request.OrderDeleteRequest;
import com.dorvoria.api.request.OrderListsRequest;
import com.dorvoria.api.request.OrderRefundRequest;
import com.dorvoria.api.response.OrderListsResponse;
import com.dorvoria.api.table.OrderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.PayActivity;
import com.dorvoria.solbenix.app.adapter.order.RVOrderListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.dialog.OrderTipDialog;
import com.dorvoria.solbenix.app.event.UpdateOrderStatusEvent;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own list-response listener and as the refresh/load-more listener of both swipe
 * layouts, so paging requests report back to callback and user pulls arrive at onRefresh and
 * onLoadMore below.
 */
public class OrderFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {

	/**
	 * Bundle keys for the two string arguments, written in newInstance and read back in onCreate.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	@InjectView(R.id.srl_footer)
	ClassicsFooter srlFooter;
	@InjectView(R.id.srl_list)
	SmartRefreshLayout srlList;
	@InjectView(R.id.ll_empty_text)
	TextView llEmptyText;
	@InjectView(R.id.ll_empty)
	LinearLayout llEmpty;
	@InjectView(R.id.srl_empty)
	SmartRefreshLayout srlEmpty;
	@InjectView(R.id.rvCourse)
	RecyclerView rvCourse;
	/**
	 * mParam1 selects how onCreateView seeds the list: "0" means mParam2 holds a JSON
	 * OrderListsResponse; any other value means mParam2 is the tab status to request.
	 */
	private String mParam1;
	private String mParam2;
	RVOrderListAdapter orderListAdapter;
	/**
	 * Backing rows for the adapter, created in initData; after that it is only cleared, appended
	 * to or edited in place, each time followed by notifyDataSetChanged.
	 */
	ArrayList<OrderTable> list;
	/**
	 * Current paging request; its page field holds the last requested page number as a string,
	 * which onLoadMore reads to compute the next one.
	 */
	OrderListsRequest orderListsRequest;
	/**
	 * True while the latest list request is a next-page fetch; callback then leaves the current
	 * rows on screen when that page comes back empty.
	 */
	private boolean isLoadMore = false;

	OrderListsResponse orderListsResponse;
	OrderTipDialog orderTipDialog;
	/**
	 * Status code of the tab shown, resent with each list request and compared with "no_pay" and
	 * "delivery" to decide whether a finished action removes a row or rewrites it.
	 */
	String status;

	public OrderFragment() {
		// Required empty public constructor
	}

	/**
	 * Besides packing the two arguments, clears the static PopActivity.gShowNavigationBar flag
	 * each time a fragment is created here.
	 */
	public static OrderFragment newInstance(String param1, String param2) {
		PopActivity.gShowNavigationBar = false;
		OrderFragment fragment = new OrderFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Order matters: views are injected before listeners are set on them, and initData must
		// run before the seeding branch below because it creates list and orderListAdapter.
		View rootView = inflater.inflate(R.layout.fg_my_course, container, false);
		ButterKnife.inject(this, rootView);
		// The guard avoids a second registration when the view is recreated, since unregistering
		// happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		srlList.setOnRefreshLoadMoreListener(this);
		srlEmpty.setOnRefreshLoadMoreListener(this);

		initData();
		initClick();
		// The first page is always page "1" with 10 rows per page.
		orderListsRequest = new OrderListsRequest();
		orderListsRequest.pageParams = new PageParamsData();
		orderListsRequest.pageParams.page = "1";
		orderListsRequest.pageParams.perPage = "10";
		// Preloaded case: rows come from the JSON in mParam2 and no request is sent. The tab
		// status is then taken from the first entry of tab_list, so later refreshes ask for that
		// tab.
		if (mParam1.equals("0")) {
			orderListsResponse = new Gson().fromJson(mParam2, OrderListsResponse.class);
			if (orderListsResponse.data.list != null && orderListsResponse.data.list.size() != 0) {
				srlList.setVisibility(View.VISIBLE);
				srlEmpty.setVisibility(View.GONE);
				list.clear();
				list.addAll(orderListsResponse.data.list);
				orderListAdapter.notifyDataSetChanged();
			} else {
				srlList.setVisibility(View.GONE);
				srlEmpty.setVisibility(View.VISIBLE);
				llEmpty.setVisibility(View.VISIBLE);
				llEmptyText.setText("暂无数据");
			}
			orderListsRequest.status = orderListsResponse.data.tab_list.get(0).code;
			status = orderListsRequest.status;
		} else {
			// Otherwise mParam2 is the tab status, and the first page is requested; callback fills
			// the list when it returns.
			orderListsRequest.status = mParam2;
			status = mParam2;
			apiClient.doOrderLists(orderListsRequest, this);
		}
		return rootView;
	}

	/**
	 * Creates the backing list and adapter and attaches them to rvCourse with a vertical
	 * LinearLayoutManager.
	 */
	public void initData() {
		list = new ArrayList<>();
		orderListAdapter = new RVOrderListAdapter(list, getActivity());

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		rvCourse.setLayoutManager(linearLayoutManager);
		rvCourse.setAdapter(orderListAdapter);
	}

	/**
	 * Registers the row and button listeners on the adapter; each handler reads the order from
	 * list at the clicked position when the click happens.
	 */
	public void initClick() {
		orderListAdapter.setOnItemClickListener(new RVOrderListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Opens the detail screen with request code 1995; its result is handled in
				// onActivityResult.
				OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(null, list.get(position).id);
				startActivityForResultWithFragment(orderDetailFragment, 1995);
			}
		});
		orderListAdapter.setOnBottomItemClickListener(new RVOrderListAdapter.OnBottomItemClickListener() {
			@Override
			public void onItemClick(String status_type, int position) {
				// status_type picks the action: "0" opens PayActivity with the order's total and
				// id serialized as an OrderPayBean, "1" opens a web page built from the order id,
				// "2" and "3" ask first and then cancel or delete, "4" confirms receipt, "5"
				// requests a refund.
				if (status_type.equals("0")) {
					OrderPayBean orderPayBean = new OrderPayBean();
					orderPayBean.price = list.get(position).total;
					orderPayBean.order_id = list.get(position).id;
					Intent intent = new Intent(getActivity(), PayActivity.class);
					intent.putExtra("mParam1", "order_list");
					intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
					startActivity(intent);
					// Slides the payment screen in from the bottom.
					getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
				} else if (status_type.equals("1")) {
					WebviewFragment fragment = WebviewFragment.newInstance(null, "http://shop.example/index.php/api/assets/express?order_id=" + list.get(position).id);
					startActivityWithFragment(fragment);
				} else if (status_type.equals("2")) {
					orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定要取消订单吗？", true, new OrderTipDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							// The cancel request is sent only when the dialog reports confirm as
							// false; the delete dialog below follows the same rule.
							if (!confirm) {
								requestOrderCancel(position);
							}
						}
					});
					orderTipDialog.show();
				} else if (status_type.equals("3")) {
					orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定删除订单吗？", true, new OrderTipDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (!confirm) {
								requestOrderDelete(position);
							}
						}
					});
					orderTipDialog.show();
				} else if (status_type.equals("4")) {
					requestOrderConfirm(position);
				} else if (status_type.equals("5")) {
					requestOrderRefund(position);
				}
			}
		});
	}

	/**
	 * An order was paid elsewhere. The "no_pay" tab drops the row; other tabs mark it "pay". Ids
	 * that are not loaded here are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateOrderStatusEvent updateOrderStatusEvent) {
		// The injected views are null between onDestroyView and onDestroy; the list is loaded
		// again when the view is recreated.
		if (srlList == null) {
			return;
		}
		// The row is found by order id; a negative result ends the handler before any list access.
		int position = getPositionByOrderId(updateOrderStatusEvent.id);
		if (position == -1) {
			return;
		}
		if (!TextUtils.isEmpty(status) && status.equals("no_pay")) {
			list.remove(position);
			orderListAdapter.notifyDataSetChanged();
			if (list.size() == 0) {
				srlList.setVisibility(View.GONE);
				srlEmpty.setVisibility(View.VISIBLE);
				llEmpty.setVisibility(View.VISIBLE);
				llEmptyText.setText("暂无数据");
			} else {
				srlList.setVisibility(View.VISIBLE);
				srlEmpty.setVisibility(View.GONE);
			}
		} else {
			if (position == -1) {
				return;
			}
			if (list.size() == 0) {
				return;
			}
			// Paid orders stay in non-"no_pay" tabs with status_code rewritten in place.
			list.get(position).status_code = "pay";
			orderListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows a progress dialog and deletes the order at position. On success it removes that row
	 * and switches to the empty layout when none remain. Like the other action callbacks, it does
	 * nothing once the host activity is gone or finishing.
	 */
	public void requestOrderDelete(int position) {
		myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
		myProgressDialog.show();
		OrderDeleteRequest orderDeleteRequest = new OrderDeleteRequest();
		orderDeleteRequest.id = list.get(position).id;
		apiClient.doOrderDelete(orderDeleteRequest, new ApiClient.OnSuccessListener() {
			@Override
			public void callback(JSONObject data) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				if (myProgressDialog != null && myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				list.remove(position);
				orderListAdapter.notifyDataSetChanged();
				if (list.size() == 0) {
					srlList.setVisibility(View.GONE);
					srlEmpty.setVisibility(View.VISIBLE);
					llEmpty.setVisibility(View.VISIBLE);
					llEmptyText.setText("暂无数据");
				} else {
					srlList.setVisibility(View.VISIBLE);
					srlEmpty.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Cancels the order. On success the "no_pay" tab drops the row, and any other tab keeps it
	 * with status_code set to "cancel".
	 */
	public void requestOrderCancel(int position) {
		myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
		myProgressDialog.show();
		OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
		orderCancelRequest.id = list.get(position).id;
		apiClient.doOrderCancel(orderCancelRequest, new ApiClient.OnSuccessListener() {
			@Override
			public void callback(JSONObject data) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				if (myProgressDialog != null && myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				if (!TextUtils.isEmpty(status) && status.equals("no_pay")) {
					list.remove(position);
					orderListAdapter.notifyDataSetChanged();
					if (list.size() == 0) {
						srlList.setVisibility(View.GONE);
						srlEmpty.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.VISIBLE);
						llEmptyText.setText("暂无数据");
					} else {
						srlList.setVisibility(View.VISIBLE);
						srlEmpty.setVisibility(View.GONE);
					}
				} else {
					list.get(position).status_code = "cancel";
					orderListAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Confirms receipt. On success the "delivery" tab drops the row, and other tabs rewrite its
	 * status_code to "delivery".
	 */
	public void requestOrderConfirm(int position) {
		myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
		myProgressDialog.show();
		OrderConfirm_receiveRequest orderConfirm_receiveRequest = new OrderConfirm_receiveRequest();
		orderConfirm_receiveRequest.id = list.get(position).id;
		apiClient.doOrderConfirm_receive(orderConfirm_receiveRequest, new ApiClient.OnSuccessListener() {
			@Override
			public void callback(JSONObject data) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				if (myProgressDialog != null && myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				if (!TextUtils.isEmpty(status) && status.equals("delivery")) {
					list.remove(position);
					orderListAdapter.notifyDataSetChanged();
					if (list.size() == 0) {
						srlList.setVisibility(View.GONE);
						srlEmpty.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.VISIBLE);
						llEmptyText.setText("暂无数据");
					} else {
						srlList.setVisibility(View.VISIBLE);
						srlEmpty.setVisibility(View.GONE);
					}
				} else {
					list.get(position).status_code = "delivery";
					orderListAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Requests a refund, then clears the list and reloads page 1 of the current tab instead of
	 * editing one row, keeping the progress dialog up until that reload returns.
	 */
	public void requestOrderRefund(int position) {
		myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
		myProgressDialog.show();
		OrderRefundRequest orderRefundRequest = new OrderRefundRequest();
		orderRefundRequest.id = list.get(position).id;
		apiClient.doOrderRefund(orderRefundRequest, new ApiClient.OnSuccessListener() {
			@Override
			public void callback(JSONObject data) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				// Resetting isLoadMore makes an empty first page show the empty layout instead of
				// leaving stale rows on screen.
				list.clear();
				isLoadMore = false;
				orderListsRequest = new OrderListsRequest();
				orderListsRequest.status = status;
				orderListsRequest.pageParams = new PageParamsData();
				orderListsRequest.pageParams.page = "1";
				orderListsRequest.pageParams.perPage = "10";
				apiClient.doOrderLists(orderListsRequest, new ApiClient.OnSuccessListener() {
					@Override
					public void callback(JSONObject data) {
						if (getActivity() == null) {
							return;
						}
						if (getActivity().isFinishing()) {
							return;
						}
						if (myProgressDialog != null && myProgressDialog.isShowing()) {
							myProgressDialog.dismiss();
						}
						orderListsResponse = new OrderListsResponse(data);
						if (orderListsResponse.data.list != null && orderListsResponse.data.list.size() != 0) {
							srlList.setVisibility(View.VISIBLE);
							list.addAll(orderListsResponse.data.list);
							orderListAdapter.notifyDataSetChanged();
						} else if (!isLoadMore) {
							srlList.setVisibility(View.GONE);
							srlEmpty.setVisibility(View.VISIBLE);
							llEmpty.setVisibility(View.VISIBLE);
							llEmptyText.setText("暂无数据");
						}
						srlList.finishRefresh();
						srlList.finishLoadMore();
						srlEmpty.finishRefresh();
						srlEmpty.finishLoadMore();
						initClick();
						// The success toast appears only after the reload has been applied.
						toast("操作成功");
					}
				});
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected views. The EventBus registration outlives this and is removed in
		// onDestroy.
		ButterKnife.reset(this);
	}

	/**
	 * Reload entry point for callers; null is passed because onRefresh ignores its layout
	 * argument.
	 */
	public void refresh() {
		onRefresh(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		isLoadMore = true;
		int index = Integer.valueOf(orderListsRequest.pageParams.page) + 1;
		orderListsRequest.pageParams = new PageParamsData();
		orderListsRequest.pageParams.page = String.valueOf(index);
		orderListsRequest.pageParams.perPage = "10";
		orderListsRequest.status = status;
		apiClient.doOrderLists(orderListsRequest, this);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		isLoadMore = false;
		requestList();
	}

	/**
	 * Clears the rows first because callback only appends. The fresh request object resets the
	 * page counter that onLoadMore increments.
	 */
	public void requestList() {
		list.clear();
		orderListAdapter.notifyDataSetChanged();
		orderListsRequest = new OrderListsRequest();
		orderListsRequest.status = status;
		orderListsRequest.pageParams = new PageParamsData();
		orderListsRequest.pageParams.page = "1";
		orderListsRequest.pageParams.perPage = "10";
		apiClient.doOrderLists(orderListsRequest, this);
	}

	/**
	 * Shared handler for page requests: it appends rows, chooses the visible layout, and finishes
	 * the refresh and load-more animations on both layouts, so whichever one the user pulled
	 * stops.
	 */
	@Override
	public void callback(JSONObject data) {
		if (getActivity() == null) {
			return;
		}
		if (getActivity().isFinishing()) {
			return;
		}
		if (myProgressDialog != null && myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}
		orderListsResponse = new OrderListsResponse(data);
		// An empty page during load-more changes nothing visible; an empty first page shows the
		// empty layout.
		if (orderListsResponse.data.list != null && orderListsResponse.data.list.size() != 0) {
			srlList.setVisibility(View.VISIBLE);
			srlEmpty.setVisibility(View.GONE);
			list.addAll(orderListsResponse.data.list);
			orderListAdapter.notifyDataSetChanged();
		} else if (!isLoadMore) {
			srlList.setVisibility(View.GONE);
			srlEmpty.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.VISIBLE);
			llEmptyText.setText("暂无数据");
		}
		srlList.finishRefresh();
		srlList.finishLoadMore();
		srlEmpty.finishRefresh();
		srlEmpty.finishLoadMore();
		initClick();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1995) {
			// 2000: the "no_pay" tab drops the row; other tabs mark it "cancel".
			if (resultCode == 2000) {
				int position = getPositionByOrderId(data.getStringExtra("order_id"));
				if (!TextUtils.isEmpty(status) && status.equals("no_pay")) {
					list.remove(position);
					orderListAdapter.notifyDataSetChanged();
					if (list.size() == 0) {
						srlList.setVisibility(View.GONE);
						srlEmpty.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.VISIBLE);
						llEmptyText.setText("暂无数据");
					} else {
						srlList.setVisibility(View.VISIBLE);
						srlEmpty.setVisibility(View.GONE);
					}
				} else {
					list.get(position).status_code = "cancel";
					orderListAdapter.notifyDataSetChanged();
				}
			} else if (resultCode == 2001) {
				int position = getPositionByOrderId(data.getStringExtra("order_id"));
				list.remove(position);
				orderListAdapter.notifyDataSetChanged();
				if (list.size() == 0) {
					srlList.setVisibility(View.GONE);
					srlEmpty.setVisibility(View.VISIBLE);
					llEmpty.setVisibility(View.VISIBLE);
					llEmptyText.setText("暂无数据");
				} else {
					srlList.setVisibility(View.VISIBLE);
					srlEmpty.setVisibility(View.GONE);
				}
			} else if (resultCode == 2002) {
				int position = getPositionByOrderId(data.getStringExtra("order_id"));
				if (!TextUtils.isEmpty(status) && status.equals("no_pay")) {
					list.remove(position);
					orderListAdapter.notifyDataSetChanged();
					if (list.size() == 0) {
						srlList.setVisibility(View.GONE);
						srlEmpty.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.VISIBLE);
						llEmptyText.setText("暂无数据");
					} else {
						srlList.setVisibility(View.VISIBLE);
						srlEmpty.setVisibility(View.GONE);
					}
				} else {
					list.get(position).status_code = "pay";
					orderListAdapter.notifyDataSetChanged();
				}
			} else if (resultCode == 2003) {
				int position = getPositionByOrderId(data.getStringExtra("order_id"));
				if (!TextUtils.isEmpty(status) && status.equals("delivery")) {
					list.remove(position);
					orderListAdapter.notifyDataSetChanged();
					if (list.size() == 0) {
						srlList.setVisibility(View.GONE);
						srlEmpty.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.VISIBLE);
						llEmptyText.setText("暂无数据");
					} else {
						srlList.setVisibility(View.VISIBLE);
						srlEmpty.setVisibility(View.GONE);
					}
				} else {
					list.get(position).status_code = "delivery";
					orderListAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Linear scan that returns the index of the first row whose id equals order_id, or -1 when
	 * none does. For example, with ids "7" and "9", looking up "9" returns 1.
	 */
	public int getPositionByOrderId(String order_id) {
		for (int key = 0; key < list.size(); key++) {
			if (list.get(key).id.equals(order_id)) {
				return key;
			}
		}
		return -1;
	}
}
