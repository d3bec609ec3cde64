/*
 * Shows the user's shopping cart: active items the user can check, change quantities of and
 * delete, plus a block of offline items that can be cleared together. Each load fetches the cart
 * through ApiClient and copies the response's list and offline_list into two lists that back
 * CartListAdapter and CartOfflineListAdapter. initUI then resets all checks, and initClick
 * installs the row callbacks. Checks, quantities and the edit flag drive a shared footer.
 * Successful changes post UpdateCartNumsEvent carrying a quantity total.
 */
package com.dorvoria.solbenix.app.fragment.cart;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.CartUpdateParamsData;
import com.dorvoria.api.request.CartClear_offline_listRequest;
import com.dorvoria.api.request.CartDeleteRequest;
import com.dorvoria.api.request.CartListsRequest;
import com.dorvoria.api.request.CartUpdateRequest;
import com.dorvoria.api.response.CartListsResponse;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.cart.CartListAdapter;
import com.dorvoria.solbenix.app.adapter.cart.CartOfflineListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.NumsDialog;
import com.dorvoria.solbenix.app.dialog.OrderTipDialog;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.event.UpdateCartNumsEvent;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelGoFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 购物车
 */
public class CartFragment extends BaseAppFragment implements OnRefreshListener {

    /**
     * Clears the static PopActivity.gShowNavigationBar flag before building the fragment, so
     * creating a cart screen changes that shared setting. A non-empty param1 later makes the back
     * button visible. Both values travel in the arguments Bundle, which lets them survive fragment
     * re-creation.
     */
    public static CartFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;

        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;
    @InjectView(R.id.product_detail_top_layout)
    RelativeLayout productDetailTopLayout;
    @InjectView(R.id.viewTopSplite)
    View viewTopSplite;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.lvCart)
    MyListView2 lvCart;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    @InjectView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.lvCartOffline)
    MyListView2 lvCartOffline;
    @InjectView(R.id.llCartOffline)
    LinearLayout llCartOffline;
    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.llClear)
    LinearLayout llClear;
    @InjectView(R.id.ivChecked)
    ImageView ivChecked;
    @InjectView(R.id.ivUnChecked)
    ImageView ivUnChecked;
    @InjectView(R.id.llSelect)
    LinearLayout llSelect;
    @InjectView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @InjectView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Holds the active cart rows. CartListAdapter is built over this list, so code either edits it
     * in place and calls notifyDataSetChanged, or swaps in a new list together with a new adapter.
     * Each row's isChecked flag is the selection state used for totals, deletion and ordering.
     */
    ArrayList<CartTable> list;
    CartListAdapter cartListAdapter;

    /**
     * Holds offline rows from the response's offline_list. They are shown in the llCartOffline
     * block only when there are any. Totals and selection never read these rows.
     */
    ArrayList<CartTable> listOffline;
    CartOfflineListAdapter cartOfflineListAdapter;

    CartListsRequest cartListsRequest;
    /**
     * Holds the latest parsed cart response. updateTip and the order path in clcil read its
     * agent_tip and user_level_log, so both need a completed load first.
     */
    CartListsResponse cartListsResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Edit mode flag, toggled by the top right button. While it is true, the footer offers to
     * delete the checked rows instead of placing an order.
     */
    public boolean isClickEdit = false;
    /**
     * Records whether every active row is checked and is shown through ivChecked and ivUnChecked.
     * It shares its name with the isCheckAll() method, which recomputes the value from the rows.
     */
    public boolean isCheckAll = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be injected before the refresh layouts and adapters are set up, because
        // initData hands the adapters to lvCart and lvCartOffline.
        View view = inflater.inflate(R.layout.fg_cart, container, false);
        ButterKnife.inject(this, view);

        srlList.setOnRefreshListener(this);
        srlEmpty.setOnRefreshListener(this);
        // Both refresh layouts report pulls to onRefresh, so the list state and the empty state
        // can each trigger a reload. Load more is turned off on both.
        srlList.setEnableLoadMore(false);
        srlEmpty.setEnableLoadMore(false);
        if (!TextUtils.isEmpty(mParam1)) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        topMenuTextTitle.setText("购物车");
        toprightbtn.setText("编辑");
        initData();
        // The loading dialog shown here stays up until the first cart-list callback, started from
        // onResume, dismisses it.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        return view;
    }



    /**
     * Sets the level hint under the total. With an empty agent_tip the hint is blanked. Otherwise
     * the checked-row total from getTotalPrice is compared with user_level_log.prices: if
     * ArithmeticUtil.compare returns true, a "condition met" message is shown. If not, the
     * shortfall from ArithmeticUtil.sub(prices, total) is shown.
     */
    public void updateTip() {
        if (!TextUtils.isEmpty(cartListsResponse.data.agent_tip)) {
            String totalPrice = getTotalPrice();
            if (ArithmeticUtil.compare(totalPrice, cartListsResponse.data.user_level_log.prices)) {
                tvTip.setText("已满足升级条件");
            } else {
                String jian = ArithmeticUtil.sub(cartListsResponse.data.user_level_log.prices, totalPrice);
                tvTip.setText("还需选购" + jian + "元商品");
            }
        } else {
            tvTip.setText("");
        }


    }

    /**
     * Rebuilds the screen from cartListsResponse. Both lists are refilled in place, and the
     * offline block is shown only if it has rows. Selection is then reset, and
     * updateCartState(false) unchecks every row and redraws the footer. The empty view replaces
     * the list only when there are no active rows and no offline rows.
     */
    public void initUI() {
        list.clear();
        list.addAll(cartListsResponse.data.list);
        cartListAdapter.notifyDataSetChanged();

        listOffline.clear();
        listOffline.addAll(cartListsResponse.data.offline_list);
        cartOfflineListAdapter.notifyDataSetChanged();

        if (listOffline == null ||listOffline.size()==0){
            llCartOffline.setVisibility(View.GONE);
        }else{
            llCartOffline.setVisibility(View.VISIBLE);
        }

        // Forcing false means a reload always starts with nothing selected, even if rows were
        // checked before. The branch below therefore always shows the unchecked icon.
        isCheckAll = false;

        if (isCheckAll) {
            ivChecked.setVisibility(View.VISIBLE);
            ivUnChecked.setVisibility(View.GONE);
        } else {
            ivChecked.setVisibility(View.GONE);
            ivUnChecked.setVisibility(View.VISIBLE);
        }

        updateCartState(isCheckAll);
        if ((listOffline == null || listOffline.size() == 0)&&(list == null || list.size() == 0)){
            srlEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText("暂无数据");
            srlList.setVisibility(View.GONE);
        }else{
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the two backing lists and their adapters once per view. Later loads refill these
     * lists rather than replacing them, except when an emptied cart swaps in a fresh list and
     * adapter.
     */
    public void initData() {

        list = new ArrayList<>();
        cartListAdapter = new CartListAdapter(list, getActivity());
        lvCart.setAdapter(cartListAdapter);

        listOffline = new ArrayList<>();
        cartOfflineListAdapter = new CartOfflineListAdapter(listOffline, getActivity());
        lvCartOffline.setAdapter(cartOfflineListAdapter);


    }

    /**
     * Installs the row callbacks on both adapters and runs after every successful load. Each
     * callback reads the list or listOffline field at the moment it is called, not a copy taken
     * when it was installed.
     */
    public void initClick() {
        cartListAdapter.setOnImageClickListener(new CartListAdapter.OnImageClickListener() {
            @Override
            public void clickDetail(int position) {
                // Item type "0", "1", "3" or an empty type opens HomeDetailFragment; any other
                // type opens ItemDetailFragment. Both receive the row's item_id as their second
                // argument.
                if (!TextUtils.isEmpty(list.get(position).item.type)){
                    if (list.get(position).item.type.equals("0") ||list.get(position).item.type.equals("1") ||list.get(position).item.type.equals("3") ){
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).item_id );
                        startActivityWithFragment(homeDetailFragment);
                    }else{
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, list.get(position).item_id );
                        startActivityWithFragment(itemDetailFragment);
                    }
                }else{
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).item_id );
                    startActivityWithFragment(homeDetailFragment);
                }
            }
        });
        cartOfflineListAdapter.setOnImageClickListener(new CartOfflineListAdapter.OnImageClickListener() {
            @Override
            public void clickDetail(int position) {
                // Offline rows follow the same routing by item type as active rows.
                if (!TextUtils.isEmpty(listOffline.get(position).item.type)){
                    if (listOffline.get(position).item.type.equals("0") ||listOffline.get(position).item.type.equals("1") ||listOffline.get(position).item.type.equals("3") ){
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, listOffline.get(position).item_id );
                        startActivityWithFragment(homeDetailFragment);
                    }else{
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, listOffline.get(position).item_id );
                        startActivityWithFragment(itemDetailFragment);
                    }
                }else{
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, listOffline.get(position).item_id );
                    startActivityWithFragment(homeDetailFragment);
                }
            }
        });

        cartListAdapter.setOnNumsClickListener(new CartListAdapter.OnNumsClickListener() {
            @Override
            public void clickNums(String type, int position) {
                // Type "0" means minus, "1" opens a quantity dialog and "2" means plus. Minus
                // stops at "1" with a toast instead of sending zero. For example, minus on nums
                // "3" calls requestUpdateCart(position, "2"), and plus on "3" sends "4". The local
                // count changes only after the server accepts.
                if (type.equals("0")) {
                    if (list.get(position).nums.equals("1")) {
                        ToastView.showMessage(getActivity(), "该宝贝不能在减少了哟", "0");
                        return;
                    }
                    String add = ArithmeticUtil.sub(list.get(position).nums, "1");
                    requestUpdateCart(position, add);
                } else if (type.equals("1")) {
                    showNumsDialog(position, list.get(position).nums);
                } else if (type.equals("2")) {
                    String add = ArithmeticUtil.add(list.get(position).nums, "1");
                    requestUpdateCart(position, add);
                }
            }
        });

        cartListAdapter.setOnCheckedClickListener(new CartListAdapter.OnCheckedClickListener() {
            @Override
            public void clickSelect(int position) {
                // Toggles one row, then recomputes the select-all state from all rows so the
                // select-all icon follows. For example, checking the last unchecked row turns
                // select-all on.
                list.get(position).isChecked = !list.get(position).isChecked;
                cartListAdapter.notifyDataSetChanged();
                if (isCheckAll()) {
                    isCheckAll = true;
                } else {
                    isCheckAll = false;
                }
                if (isCheckAll) {
                    ivChecked.setVisibility(View.VISIBLE);
                    ivUnChecked.setVisibility(View.GONE);
                } else {
                    ivChecked.setVisibility(View.GONE);
                    ivUnChecked.setVisibility(View.VISIBLE);
                }
                // The same footer refresh appears in updateCartState, requestDeleteCart,
                // requestUpdateCart and onViewClicked. Any change to the footer must be made in
                // all five places together.
                if (isClickEdit) {
                    tvTotalMoney.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    tvConfirm.setText("删除所选");
                } else {
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTotalMoney.setText("总计 ¥" + getTotalPrice());
                    updateTip();
                    if (getTotalNums() == 0) {
                        tvConfirm.setText("下单");
                    } else {
                        // The number in brackets is the summed quantity of checked rows, not the
                        // count of rows. For example, two checked rows with nums "2" and "1" show
                        // 3.
                        tvConfirm.setText("下单(" + getTotalItemNums("1") + ")");
                    }
                }
                // llConfirm takes spec_text_color while nothing is checked and bg_Main once any
                // active row is checked.
                if (!isHaveChecked()) {
                    llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
                } else {
                    llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }
            }
        });

        cartListAdapter.setInDeleteItemListener(new CartListAdapter.InDeleteItemListener() {
            @Override
            public void deleteItem(int position) {
                // The row is deleted only when the dialog reports confirm as false; a true result
                // leaves the cart as it is.
                orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定删除吗？", true, new OrderTipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm) {
                            requestDeleteCart(position);
                        }

                    }
                });
                orderTipDialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views through the injector's reset once the view hierarchy is torn
        // down.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true only when the active list has at least one row and every row is checked. An
     * empty cart counts as not all selected.
     */
    public boolean isCheckAll() {
        if (list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if any active row is checked; offline rows are never considered.
     */
    public boolean isHaveChecked() {
        if (list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                return true;
            }
        }
        return false;
    }
    OrderTipDialog orderTipDialog;

    NumsDialog numsDialog;

    /**
     * Opens NumsDialog seeded with the current quantity. When it closes with confirm false, the
     * entered amount anum is sent as this row's new quantity.
     */
    public void showNumsDialog(final int position, String nums) {
        numsDialog = new NumsDialog(getActivity(), R.style.dialog, null,nums,"0", true, new NumsDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String anum) {
                if (!confirm) {
                    requestUpdateCart(position, anum);
                }

            }
        });
        numsDialog.show();
    }

    /**
     * Deletes one active row by its id. On success, the row at the captured position is removed
     * locally instead of reloading the cart. Select-all, footer, empty state and confirm colour
     * are then recomputed, and the new quantity total is posted.
     */
    public void requestDeleteCart(final int position) {


        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        CartDeleteRequest request = new CartDeleteRequest();
        request.id = list.get(position).id;
        apiClient.doCartDelete(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // Each network callback checks the activity first, because a response can arrive
                // after the user has left the screen.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    list.remove(position);
                    cartListAdapter.notifyDataSetChanged();
                    isCheckAll = isCheckAll();
                    if (isCheckAll) {
                        ivChecked.setVisibility(View.VISIBLE);
                        ivUnChecked.setVisibility(View.GONE);
                    } else {
                        ivChecked.setVisibility(View.GONE);
                        ivUnChecked.setVisibility(View.VISIBLE);
                    }
                    if (isClickEdit){
                        tvTotalMoney.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        tvConfirm.setText("删除所选");
                    }else{
                        tvTotalMoney.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvTotalMoney.setText("总计 ¥"+ getTotalPrice());
                        updateTip();
                        if (getTotalNums() == 0) {
                            tvConfirm.setText("下单");
                        }else{
                            tvConfirm.setText("下单(" + getTotalItemNums("1") + ")");
                        }
                    }

                    // When both lists are now empty, the empty view is shown, and list is replaced
                    // with a fresh list and adapter bound to lvCart.
                    if ((list != null && list.size() != 0 )|| (listOffline != null && listOffline.size() != 0)){
                        srlEmpty.setVisibility(View.GONE);
                        srlList.setVisibility(View.VISIBLE);
                    }else{
                        srlEmpty.setVisibility(View.VISIBLE);
                        llEmptyText.setText("暂无数据");
                        srlList.setVisibility(View.GONE);
                        list = new ArrayList<>();
                        cartListAdapter = new CartListAdapter(list, getActivity());
                        lvCart.setAdapter(cartListAdapter);
                    }

                    if (!isHaveChecked()){
                        llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
                    }else{
                        llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                    }

                    // Called with no argument, getTotalItemNums sums quantities over all active
                    // rows, whether checked or not.
                    EventBus.getDefault().post(new UpdateCartNumsEvent(getTotalItemNums()));

                }

            }
        });
    }

    /**
     * Deletes several rows in one request using a comma-joined id string. On success it reloads
     * with requestCartList("1"); that argument lets an emptied cart rebuild its adapter, and the
     * reload also dismisses the progress dialog.
     */
    public void requestDeleteCartMulty(String id) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        CartDeleteRequest request = new CartDeleteRequest();
        request.id = id;
        apiClient.doCartDelete(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    requestCartList("1");
                }

            }
        });
    }

    /**
     * Sends one item made of the row's id, its sku_id and the new quantity as a string. No
     * progress dialog is shown. The row's nums is updated only in the success callback, so the
     * displayed quantity changes only after a success response.
     */
    public void requestUpdateCart(final int position, final String nums) {
        CartUpdateRequest request = new CartUpdateRequest();
        request.items = new ArrayList<>();
        CartUpdateParamsData data = new CartUpdateParamsData();
        data.id = list.get(position).id;
        data.nums = nums;
        data.sku_id = list.get(position).sku_id;
        request.items.add(data);
        apiClient.doCartUpdate(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    list.get(position).nums = nums;
                    cartListAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateCartNumsEvent(getTotalItemNums()));
                    if (isClickEdit){
                        tvTotalMoney.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        tvConfirm.setText("删除所选");
                    }else{
                        tvTotalMoney.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvTotalMoney.setText("总计 ¥"+ getTotalPrice());
                        updateTip();
                        if (getTotalNums() == 0) {
                            tvConfirm.setText("下单");
                        }else{
                            tvConfirm.setText("下单(" + getTotalItemNums("1") + ")");
                        }
                    }

                    if (!isHaveChecked()){
                        llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
                    }else{
                        llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                    }
                }
            }
        });
    }

    /**
     * Fetches the cart each time the fragment resumes, including the first time it is shown. This
     * callback dismisses the dialog opened in onCreateView, rebuilds the rows and reinstalls the
     * row callbacks. Unlike requestCartList, it neither finishes the refresh animations nor posts
     * a count event.
     */
    @Override
    public void onResume() {
        super.onResume();
        cartListsRequest = new CartListsRequest();
        apiClient.doCartLists(cartListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    cartListsResponse = new CartListsResponse(object);
                    initUI();
                    initClick();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.toprightbtn})
    public void onViewClicked(View view) {
        // iv_back finishes the host activity. toprightbtn toggles edit mode. Entering edit mode
        // shows "完成" (done), hides the total and tip, and relabels confirm as delete selected.
        // Leaving it restores "编辑" (edit), the total, the tip and the order count.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.toprightbtn:
                isClickEdit = !isClickEdit;
                if (isClickEdit) {
                    toprightbtn.setText("完成");
                    tvTotalMoney.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    tvConfirm.setText("删除所选");
                } else {
                    toprightbtn.setText("编辑");
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTotalMoney.setText("总计 ¥" + getTotalPrice());
                    updateTip();
                    if (getTotalNums() == 0) {
                        tvConfirm.setText("下单");
                    } else {
                        tvConfirm.setText("下单(" + getTotalItemNums("1") + ")");
                    }
                }
                if (!isHaveChecked()) {
                    llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
                } else {
                    llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }
                break;
        }
    }


    /**
     * Clears every offline item on the server with one request. On success it hides the offline
     * block, empties listOffline and shows the empty view if no active rows remain either.
     */
    public void requestClearOffline(){
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        CartClear_offline_listRequest request = new CartClear_offline_listRequest();
        apiClient.doCartClear_offline_list(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    ToastView.showMessage(getActivity(),"操作成功","0");
                    llCartOffline.setVisibility(View.GONE);
                    listOffline.clear();
                    if ((listOffline != null && listOffline.size() != 0 )|| (list != null && list.size() != 0)){
                        srlEmpty.setVisibility(View.GONE);
                        srlList.setVisibility(View.VISIBLE);
                    }else{
                        srlEmpty.setVisibility(View.VISIBLE);
                        llEmptyText.setText("暂无数据");
                        srlList.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Handles all three footer controls, told apart by view id. llClear first asks for
     * confirmation and clears offline items when the dialog reports confirm as false.
     */
    @OnClick({R.id.llClear, R.id.llSelectAll, R.id.llConfirm})
    public void clcil(View view) {
        switch (view.getId()) {
            case R.id.llClear:
                showDialog("确定清空购物车所有失效商品？", null, true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm){
                            requestClearOffline();
                        }
                    }
                });
                break;
            case R.id.llSelectAll:
                // Returns before toggling, so the select-all flag stays false on an empty cart.
                if (list.size() == 0) {
                    ToastView.showMessage(getActivity(), "暂无商品可供选择", "0");
                    return;
                }
                isCheckAll = !isCheckAll;
                if (isCheckAll) {
                    ivChecked.setVisibility(View.VISIBLE);
                    ivUnChecked.setVisibility(View.GONE);
                } else {
                    ivChecked.setVisibility(View.GONE);
                    ivUnChecked.setVisibility(View.VISIBLE);
                }
                updateCartState(isCheckAll);
                break;
            case R.id.llConfirm:
                // In edit mode, the checked ids are joined with commas and the trailing comma is
                // cut off; for example, ids 7 and 9 give "7,9". The isHaveChecked check guarantees
                // at least one id, so the substring never runs on an empty string.
                if (isClickEdit) {
                    if (!isHaveChecked()) {
                        ToastView.showMessage(getActivity(), "暂无商品可供选择", "0");
                        return;
                    }
                    String ids = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChecked) {
                            ids += list.get(i).id + ",";
                        }
                    }
                    requestDeleteCartMulty(ids.substring(0, ids.length() - 1));
                } else {
                    // In order mode, the checked ids are collected and passed to
                    // OrderTransFragment as a JSON array, for example ["7","9"], together with
                    // "1".
                    ArrayList<String> ids1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChecked) {
                            ids1.add(list.get(i).id);
                        }
                    }
                    if (ids1.size() == 0) {
                        ToastView.showMessage(getActivity(), "请选择商品", "0");
                        return;
                    }

                    // The level gate applies only when user_level_log.status is empty or "0". A
                    // level_id from "1" to "5" picks the name passed to LevelGoFragment; any other
                    // id leaves the name empty. An unfinished recharge task (is_recharge_job "0")
                    // always redirects there. An unfinished order task (is_order_job "0")
                    // redirects only while the checked total fails ArithmeticUtil.compare against
                    // prices.
                    if (TextUtils.isEmpty(cartListsResponse.data.user_level_log.status) || cartListsResponse.data.user_level_log.status.equals("0")) {
                        //升级
                        String levelName = "";
                        if (cartListsResponse.data.user_level_log.level_id.equals("1")) {
                            levelName = "联合创始人";
                        } else if (cartListsResponse.data.user_level_log.level_id.equals("2")) {
                            levelName = "董事";
                        } else if (cartListsResponse.data.user_level_log.level_id.equals("3")) {
                            levelName = "总代";
                        } else if (cartListsResponse.data.user_level_log.level_id.equals("4")) {
                            levelName = "金牌";
                        } else if (cartListsResponse.data.user_level_log.level_id.equals("5")) {
                            levelName = "VIP";
                        }

                        if (cartListsResponse.data.user_level_log.is_recharge_job.equals("0")) {
                            ToastView.showMessage(getActivity(), "请完成充值任务", "0");
                            startActivityWithFragment(LevelGoFragment.newInstance(levelName,cartListsResponse.data.user_level_log.level_id));
                            return;
                        }
                        String totalPrice = getTotalPrice();
                        if (cartListsResponse.data.user_level_log.is_order_job.equals("0") && !ArithmeticUtil.compare(totalPrice, cartListsResponse.data.user_level_log.prices)) {
                            ToastView.showMessage(getActivity(), "下单金额必须满足" + cartListsResponse.data.user_level_log.prices + "元", "0");
                            startActivityWithFragment(LevelGoFragment.newInstance(levelName,cartListsResponse.data.user_level_log.level_id));
                            return;
                        }
                    }
                    startActivityWithFragment(OrderTransFragment.newInstance("1", new Gson().toJson(ids1)));
                }

                break;
        }
    }

    /**
     * Sets every active row's check to the given value, then redraws the rows and the footer.
     * Normal mode shows total, tip and order count, edit mode shows the delete label, and both
     * update the confirm colour.
     */
    public void updateCartState(boolean isCheckAll) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isChecked = isCheckAll;
        }
        cartListAdapter.notifyDataSetChanged();
        if (isClickEdit) {
            tvTotalMoney.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            tvConfirm.setText("删除所选");
        } else {
            tvTotalMoney.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvTotalMoney.setText("总计 ¥" + getTotalPrice());

            updateTip();
            if (getTotalNums() == 0) {
                tvConfirm.setText("下单");
            } else {
                tvConfirm.setText("下单(" + getTotalItemNums("1") + ")");
            }
        }

        if (!isHaveChecked()) {
            llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
        } else {
            llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
        }
    }

    /**
     * Sums price times nums over the checked rows, using ArithmeticUtil on strings and starting
     * from "0"; with nothing checked it returns "0". For example, checked rows of 12.5 × 2 and 3 ×
     * 1 add up to 28.
     */
    public String getTotalPrice() {
        String totalPrice = "0";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                totalPrice = ArithmeticUtil.add(totalPrice, ArithmeticUtil.mul(list.get(i).price, list.get(i).nums));
            }
        }
        return totalPrice;
    }


    /**
     * Passing any argument switches to checked rows only; the value itself is ignored. With one
     * row of nums "2" checked and one of nums "3" unchecked, getTotalItemNums("1") gives 2 and
     * getTotalItemNums() gives 5.
     */
    public String getTotalItemNums(String... nums) {
        String totalNums = "0";
        for (int i = 0; i < list.size(); i++) {
            if (nums.length > 0) {
                if (list.get(i).isChecked) {
                    totalNums = ArithmeticUtil.add(totalNums, list.get(i).nums);
                }
            } else {
                totalNums = ArithmeticUtil.add(totalNums, list.get(i).nums);
            }
        }
        return totalNums;
    }

    /**
     * Counts checked rows, not quantities; in the example above it returns 1. It only decides
     * whether the order label shows a count.
     */
    public int getTotalNums() {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                num++;
            }
        }
        return num;
    }

    /**
     * Reloads the cart whenever the fragment becomes visible again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestCartList();
        }
    }


    /**
     * Shared by srlList and srlEmpty; requestCartList finishes the refresh animation on both.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCartList();
    }

    /**
     * Reloads the cart, rebuilds the UI and row callbacks, ends both refreshes and posts the total
     * quantity. If any type argument is given and the response list is empty, list and its adapter
     * are first replaced with fresh ones, which initUI then refills.
     */
    public void requestCartList(final String... type) {
        cartListsRequest = new CartListsRequest();
        apiClient.doCartLists(cartListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    cartListsResponse = new CartListsResponse(object);
                    if (cartListsResponse.data.list.size() == 0 && type.length != 0) {
                        list = new ArrayList<>();
                        cartListAdapter = new CartListAdapter(list, getActivity());
                        lvCart.setAdapter(cartListAdapter);
                    }
                    initUI();
                    initClick();
                    srlList.finishRefresh();
                    srlEmpty.finishRefresh();
                    EventBus.getDefault().post(new UpdateCartNumsEvent(getTotalItemNums()));
                }

            }
        });
    }
}
