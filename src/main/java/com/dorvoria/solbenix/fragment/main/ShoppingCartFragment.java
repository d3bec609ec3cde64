/*
 * Shows the shopping cart, reached through the presenter, and keeps it in step with the server.
 * getShoppingCartInfoResult clears the local lists and then splits the returned items into valid
 * ones (sku state "online") and invalid ones. initGuche and initShixiao then build a
 * swipe-to-delete list for each group. Changes to selection or quantity, and deletions, go to the
 * presenter, and each result callback reloads the whole cart. The selected-item lists therefore
 * always come from the last server response. Checkout packs the selected items into TransferEntity
 * objects for SureOrderActivity.
 */
package com.dorvoria.solbenix.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.ShoppingCart.SureOrderActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.base.BaseFragment;
import com.dorvoria.solbenix.contract.ShoppingCart.ShoppingCartConstract;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import com.dorvoria.solbenix.presenter.ShoppingCart.ShoppingCartInfoPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.ToastUtil;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.dorvoria.solbenix.view.HeaderBarView;
import com.dorvoria.solbenix.view.NumSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseFragment<ShoppingCartConstract.View, ShoppingCartConstract.Presenter> implements ShoppingCartConstract.View {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.rv_gouwu_shangp)
    SwipeMenuRecyclerView rvGouwuShangp;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @BindView(R.id.tv_caixihuan)
    TextView tvCaixihuan;
    @BindView(R.id.rv_cainixihuan)
    RecyclerView rvCainixihuan;
    @BindView(R.id.cb_xuan)
    AppCompatCheckBox cbXuan;
    @BindView(R.id.tv_shixiao)
    TextView tvShixiao;
    @BindView(R.id.tv_clear_yishixiao)
    TextView tvClearYishixiao;
    @BindView(R.id.rv_shixiao_sp)
    SwipeMenuRecyclerView rvShixiaoSp;
    @BindView(R.id.ct_shixiao_sp)
    ConstraintLayout ctShixiaoSp;
    @BindView(R.id.tv_all_rice)
    TextView tvAllRice;
    @BindView(R.id.tv_line0)
    TextView tvLine0;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.srlSmart)
    SmartRefreshLayout srlSmart;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;
    /**
     * Adapter for the valid items, built again on every load with a non-empty valid list.
     */
    BaseQuickAdapter mGouwucheAdapter;
    /**
     * Items whose sku state equals "online", ignoring case. Rows of the upper list are indexed by
     * position into this list.
     */
    List<CartItemsBean> youxiaoList = new ArrayList<>();
    /**
     * Items whose sku state is anything other than "online". The invalid-items section shows them,
     * and its clear button deletes them.
     */
    List<CartItemsBean> shixiaoBeanList = new ArrayList<>();
    /**
     * Selected valid items from the last load. The title-bar delete action and the checkout count
     * read this list.
     */
    List<CartItemsBean> hasSelectList = new ArrayList<>();
    /**
     * The item list from the latest response, replaced on each load with a non-null item list.
     */
    List<CartItemsBean> cartItemsBeanList;
    BaseQuickAdapter mShixiaoAdapter;
    int allPrice;
    /**
     * Each row bind of the valid list appends that row's check box here.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Sku id of the row whose quantity was changed last. A rebind gives focus only to the number
     * picker of this row, so the edited row keeps focus after the reload.
     */
    private String operateSkuId;
    /**
     * Kept as fields so the swipe click listeners stay referenced while their lists are shown.
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private SwipeMenuItemClickListener swipeMenuItemClickListener2;

    @Override
    public int getLayoutId() {
        return R.layout.main_shoppingcart;
    }

    @Override
    public ShoppingCartConstract.Presenter createPresenter() {
        return new ShoppingCartInfoPresenter(mContext);
    }

    @Override
    public ShoppingCartConstract.View createView() {
        return this;
    }

    @Override
    public void init() {
        defaultEmptyview.setContent(R.mipmap.kong_cart, "购物车怎么能空 ");
        defaultEmptyview.setTwoText("再忙也要买几件犒劳自己");
        //不是从商品详情界面跳转过来的要隐藏回退
        String from = "";
        // A missing "from" argument leaves from as null, and TextUtils.equals treats that as
        // unequal, so the back arrow is hidden.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
        if (!TextUtils.equals(from, "goods")) {
            titleBar.setLeftIvGone();
        }
        titleBar.getRightTextView().setText(Html.fromHtml("<font color= \"#666666\">删除</font>"));
        titleBar.setTitle("购物车");
        titleBar.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void rightClick(View view) {//清空
                // Deletes every selected valid item after the user confirms. The delete result
                // then triggers a reload.
                if (hasSelectList.size() > 0) {
                    DialogUtils.btnDialog(mContext, true, "温馨提示", "您真的要清除商品吗", "取消", "确定", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dialog, Object value) {
                            dialog.dismiss();
                            // One sku id per selected item, in list order. For example, two
                            // selected items give a two-element array.
                            String[] skuIds = new String[hasSelectList.size()];
                            for (int i = 0; i < hasSelectList.size(); i++) {
                                skuIds[i] = hasSelectList.get(i).getProduct_sku().getId();
                            }
                            deleteGouwuche(skuIds);
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object value) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtil.showShortToast("请选择需要清空的物品！");
                }
            }

            @Override
            public void rightLeftClick(View view) {
                //无操作
            }
        });
        initRefreshLayout();

    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.E("onResume");
        if (isEnableRequestNetWhenResume() && !isHidden()) {
            getShoppingCartInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.E("onHiddenChanged hidden=" + hidden);
        if (!hidden && isEnableRequestNetWhenResume()) {
            getShoppingCartInfo();
        }
    }

    /*获取购物车信息*/
    private void getShoppingCartInfo() {
        // Every reload in this class goes through this single presenter call.
        getPresenter().getShoppingCartInfo(null, false, false);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        srlSmart.setEnableRefresh(true);
        srlSmart.setEnableLoadMore(false);
        srlSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh header is closed after a 2000 ms delay whatever the request outcome.
                // The fresh data arrives separately through getShoppingCartInfoResult.
                srlSmart.finishRefresh(2000);
                getShoppingCartInfo();
            }
        });
    }

    /**
     * Needs cartItemsBeanList to be non-null and non-empty, and needs the four item lists already
     * cleared; getShoppingCartInfoResult does both before calling. Otherwise items would be added
     * twice.
     */
    private void initGuche() {
        rvGouwuShangp.setVisibility(View.VISIBLE);
        for (CartItemsBean cartItemsBean : cartItemsBeanList) {
            //有效商品
            if ("online".equalsIgnoreCase(cartItemsBean.getProduct_sku().getState())) {
                youxiaoList.add(cartItemsBean);
                //已选中的有效商品
                if (cartItemsBean.isSelected()) {
                    hasSelectList.add(cartItemsBean);
                    hasSelectBeans.add(cartItemsBean);
                }
            } else {//失效商品
                shixiaoBeanList.add(cartItemsBean);
            }
        }
        // Select-all is ticked when the selected count equals the valid count. Three valid items
        // with three selected give a ticked box, and with two selected an unticked one. A cart
        // holding only invalid items gives 0 == 0, so the box is ticked.
        if (hasSelectList.size() == youxiaoList.size()) {
            cbXuan.setChecked(true);
        } else {
            cbXuan.setChecked(false);
        }
        if (hasSelectList.size() > 0) {
            // The checkout label counts units, not rows. Selected items with quantities 2 and 3
            // give "结算(5)".
            int k = 0;
            //获得计算总共多少个
            for (CartItemsBean cartItemsBean : hasSelectList) {
                k += cartItemsBean.getQuantity();
            }
            tvJiesuan.setBackgroundResource(R.color.black);
            tvJiesuan.setClickable(true);
            tvJiesuan.setText("结算(" + k + ")");
            titleBar.getRightTextView().setText(Html.fromHtml("<font color= \"#666666\">删除</font>"));
        } else {
            // With nothing selected, checkout is greyed and unclickable, and the delete text is
            // greyed too.
            tvJiesuan.setBackgroundResource(R.color.color_CCCCCC);
            tvJiesuan.setClickable(false);
            tvJiesuan.setText("结算(" + 0 + ")");
            titleBar.getRightTextView().setText(Html.fromHtml("<font color= \"#CCCCCC\">删除</font>"));
        }
        // The invalid-items section appears only when at least one invalid item exists.
        if (shixiaoBeanList.size() == 0) {
            ctShixiaoSp.setVisibility(View.GONE);
        } else {
            initShixiao(shixiaoBeanList);
            ctShixiaoSp.setVisibility(View.VISIBLE);
        }
        // With no valid items, no adapter is attached. The list stays empty because
        // getShoppingCartInfoResult already detached the old adapter.
        if (youxiaoList.size() == 0) {
            return;
        }
        mGouwucheAdapter = new BaseQuickAdapter<CartItemsBean, BaseViewHolder>(R.layout.gouwuche_item, youxiaoList) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final CartItemsBean bean) {
                checkBoxes.add(baseViewHolder.getView(R.id.check));
                Glide.with(mContext).load(bean.getProduct_sku().getThumb())
                        .error(R.mipmap.ic_default)
                        .placeholder(R.mipmap.ic_default).
                        fallback(R.mipmap.ic_default).into(((ImageView) baseViewHolder.getView(R.id.iv_left)));
                baseViewHolder.setText(R.id.tv_name, bean.getProduct_sku().getName());

                StringBuffer stringBuffer = new StringBuffer();


                // Joins the spec values with a trailing space each. For example, values Red and XL
                // give "Red XL ".
                for (SpecificationsBean specificationsBean : bean.getProduct_sku().getSpecifications()) {
                    stringBuffer.append(specificationsBean.getValue() + " ");
                }
                baseViewHolder.setText(R.id.tv_shuoming, stringBuffer.toString());
                baseViewHolder.setText(R.id.tv_rice, "尊享价：" + StringUtils.houLiangwei(bean.getProduct_sku().getPrice()));
                TextView tvYuanjia = baseViewHolder.getView(R.id.tv_yuanjia);
                // The market price is drawn struck through next to the member price above it.
                tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvYuanjia.setText(StringUtils.houLiangwei(bean.getProduct_sku().getPrice_market()));
                final NumSelectView numSelectView = baseViewHolder.getView(R.id.num_select_view);
                // setMaxValue and setValue notify the listener, which on a recycled row still
                // belongs to the previously bound item.
                numSelectView.setListener(null);
                // The picker's maximum is the sku's stock, and its value is the cart quantity.
                numSelectView.setMaxValue(bean.getProduct_sku().getQuantity());
                numSelectView.setValue(bean.getQuantity());
                if (TextUtils.equals(bean.getProduct_sku().getId(), operateSkuId)) {
                    numSelectView.gainFocus();
                } else {
                    numSelectView.lossFocus();
                }
                ((CheckBox) baseViewHolder.getView(R.id.check)).setOnCheckedChangeListener(null);
                if (bean.isSelected()) {
                    // hasSelectBeans is filled in initGuche; a bound row adds its bean only if it
                    // is absent. Checkout reads this list, and it is cleared on each reload.
                    if (!hasSelectBeans.contains(bean)) {
                        hasSelectBeans.add(bean);
                    }
                    ((CheckBox) baseViewHolder.getView(R.id.check)).setChecked(true);
                } else {
                    // Any unselected row forces select-all off while the list is bound.
                    cbXuan.setChecked(false);
                    ((CheckBox) baseViewHolder.getView(R.id.check)).setChecked(false);
                }
                ((CheckBox) baseViewHolder.getView(R.id.check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            updateGouwuche(numSelectView.getValue(), bean.getProduct_sku().getId(), true);
                        } else {
                            updateGouwuche(numSelectView.getValue(), bean.getProduct_sku().getId(), false);
                        }
                    }
                });


                numSelectView.setListener(new NumSelectView.OnNumChangeListener() {
                    @Override
                    public void onNumChange(int number) {
                        // Recorded before the request so that the reload triggered by the update
                        // can put focus back on this row.
                        operateSkuId = bean.getProduct_sku().getId();
                        int tshu = bean.getProduct_sku().getQuantity();
                        // A count up to stock is sent to the server. Reaching stock exactly also
                        // shows the stock hint. A count of 0 is put back to 1. A
                        // count above stock is ignored.
                        if (number == tshu) {
                            baseViewHolder.getView(R.id.tv_kuncun).setVisibility(View.VISIBLE);
                            bean.setQuantity(number);
                            // Count changes pass null as selected, so the request carries only the
                            // new quantity for this sku.
                            updateGouwuche(number + "", bean.getProduct_sku().getId(), null);
                        } else if (number == 0) {
                            ToastUtil.showShortToast("宝贝数量不能再减少了");
                            numSelectView.setValue(1);
                        } else if (number < bean.getProduct_sku().getQuantity()) {
                            baseViewHolder.getView(R.id.tv_kuncun).setVisibility(View.GONE);
                            bean.setQuantity(number);
                            updateGouwuche(number + "", bean.getProduct_sku().getId(), null);
                        }
                    }
                });
            }
        };
        // Opens the product detail page using the product id, not the sku id, of the tapped valid
        // item.
        mGouwucheAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("id", youxiaoList.get(position).getProduct_id());
            startActivity(intent);
        });
        // Every row gets one right-side delete item, 128 wide and full row height. The left menu
        // stays empty.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                swipeRightMenu.addMenuItem(new SwipeMenuItem(mContext)
                        .setBackground(R.color.color_delete_E4100F)
                        .setText("删除")
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setTextSize(14)
                        .setWidth(128)
                        .setHeight(LinearLayout.LayoutParams.MATCH_PARENT));
            }
        };
        rvGouwuShangp.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

                // -1 is the right-side menu, the only one filled by the creator above. The tapped
                // row's sku id is sent alone for deletion.
                if (direction == -1) {
                    String[] ids = new String[1];
                    ids[0] = youxiaoList.get(adapterPosition).getProduct_sku().getId();
                    deleteGouwuche(ids);
                }
            }
        };
        rvGouwuShangp.setSwipeMenuItemClickListener(swipeMenuItemClickListener);// 菜单点击监听。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvGouwuShangp.setLayoutManager(linearLayoutManager);
        rvGouwuShangp.setAdapter(mGouwucheAdapter);
        // The adapter was attached just above, so this redraws the rows it already holds.
        mGouwucheAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the sku ids to the presenter; deleteGouwucheResult then reloads the cart.
     */
    private void deleteGouwuche(String[] ids) {
        getPresenter().deleteGouwuche(ids, true, false);
    }

    /*初始化失效商品*/
    private void initShixiao(final List<CartItemsBean> shixiaoBeanList) {
        // The previous adapter is detached before a new one is built on the same view.
        rvShixiaoSp.setAdapter(null);
        // The parameter is the same list object as the shixiaoBeanList field, which initGuche
        // passes in. So positions from the swipe menu index the list being shown.
        mShixiaoAdapter = new BaseQuickAdapter<CartItemsBean, BaseViewHolder>(R.layout.gouwuche_item, shixiaoBeanList) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final CartItemsBean bean) {
                ((CheckBox) baseViewHolder.getView(R.id.check)).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.num_select_view).setVisibility(View.GONE);
                ((TextView) baseViewHolder.getView(R.id.tv_yuanjia)).setVisibility(View.GONE);
                ((TextView) baseViewHolder.getView(R.id.tv_rice)).setVisibility(View.GONE);
                Glide.with(mContext).load(bean.getProduct_sku().getThumb())
                        .error(R.mipmap.ic_default)
                        .placeholder(R.mipmap.ic_default).
                        fallback(R.mipmap.ic_default).into(((ImageView) baseViewHolder.getView(R.id.iv_left)));
                ((TextView) baseViewHolder.getView(R.id.tv_left_shixiao)).setVisibility(View.VISIBLE);
                ((TextView) baseViewHolder.getView(R.id.tv_xiajia)).setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                for (SpecificationsBean specificationsBean : bean.getProduct_sku().getSpecifications()) {
                    stringBuffer.append(specificationsBean.getValue() + " ");
                }
                baseViewHolder.setText(R.id.tv_shuoming, stringBuffer.toString());
                baseViewHolder.setText(R.id.tv_name, bean.getProduct_sku().getName());
                ((TextView) baseViewHolder.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
                ((TextView) baseViewHolder.getView(R.id.tv_shuoming)).setTextColor(mContext.getResources().getColor(R.color.color_9A9A9A));
            }
        };
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu rightMenu, SwipeMenu rightMenu1, int viewType) {
                rightMenu1.addMenuItem(new SwipeMenuItem(mContext)
                        .setBackground(R.color.color_delete_E4100F)
                        .setText("删除")
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setTextSize(14)
                        .setWidth(128)
                        .setHeight(LinearLayout.LayoutParams.MATCH_PARENT));
            }
        };
        rvShixiaoSp.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuItemClickListener2 = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

                if (direction == -1) {
                    String[] ids = new String[1];
                    ids[0] = shixiaoBeanList.get(adapterPosition).getProduct_sku().getId();
                    deleteGouwuche(ids);
                }
            }
        };
        rvShixiaoSp.setSwipeMenuItemClickListener(swipeMenuItemClickListener2);// 菜单点击监听。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvShixiaoSp.setLayoutManager(linearLayoutManager);
        rvShixiaoSp.setAdapter(mShixiaoAdapter);

    }

    /*更新购物车*/
    private void updateGouwuche(String quantity, String product_sku_id, Boolean selected) {
        List<UpdateGwuRequest> updateGwuRequests = new ArrayList<>();
        UpdateGwuRequest r = new UpdateGwuRequest();
        r.setProduct_sku_id(product_sku_id);
        r.setQuantity(quantity);
        r.setSelected(selected);
        updateGwuRequests.add(r);
        getPresenter().updateGouwuche(updateGwuRequests, false, false);
    }

    /*更新所有购物车商品*/
    private void updateGouwucheAll(List<CartItemsBean> all, boolean isSelected) {
        List<UpdateGwuRequest> updateGwuRequests = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            UpdateGwuRequest r = new UpdateGwuRequest();
            r.setProduct_sku_id(all.get(i).getProduct_sku().getId());
            r.setQuantity(all.get(i).getQuantity() + "");
            r.setSelected(isSelected);
            updateGwuRequests.add(r);
        }
        getPresenter().updateGouwuche(updateGwuRequests, false, false);
    }

    /*更新购物车成功回调,调用购物车信息*/
    @Override
    public void updateGouwucheResult(Object o) {
        getShoppingCartInfo();
    }

    /*删除购物车商品返回*/
    @Override
    public void deleteGouwucheResult(Object o) {
        getShoppingCartInfo();
    }

    /*更新购物车信息*/
    @Override
    public void getShoppingCartInfoResult(ShoppingCartResponse shoppingCartResponse) {
        // The old adapter still holds youxiaoList, so it is detached before that list is cleared
        // below.
        rvGouwuShangp.setAdapter(null);
        rvGouwuShangp.removeAllViews();
        // Clearing all four lists here lets initGuche refill them without duplicates, and keeps
        // checkout from seeing items from an earlier load.
        hasSelectBeans.clear();
        youxiaoList.clear();
        shixiaoBeanList.clear();
        hasSelectList.clear();
        if (shoppingCartResponse != null) {
            if (shoppingCartResponse.getCart_items() != null) {
                ((MainActivity) mContext).showGouwucheNum(shoppingCartResponse.getCart_items().size());
                if (cartItemsBeanList != null) {
                    cartItemsBeanList.clear();
                }

                cartItemsBeanList = shoppingCartResponse.getCart_items();
                // A non-null but empty item list skips initGuche and shows the empty view
                // below.
                if (cartItemsBeanList.size() > 0) {
                    initGuche();
                } else {
                    rvShixiaoSp.setAdapter(null);
                    rvGouwuShangp.setVisibility(View.GONE);
                    ctShixiaoSp.setVisibility(View.GONE);
                }
                // The total price comes from the server's selected amount, not from local
                // quantities.
                tvAllRice.setText(StringUtils.houLiangwei(shoppingCartResponse.getAmount_selected()));
                defaultEmptyview.setVisibility(cartItemsBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            } else {//cart_items=null
                ((MainActivity) mContext).showGouwucheNum(0);
                rvGouwuShangp.setVisibility(View.GONE);
                ctShixiaoSp.setVisibility(View.GONE);
                defaultEmptyview.setVisibility(View.VISIBLE);
                tvAllRice.setText(StringUtils.houLiangwei(0.0));
            }
        } else {//shoppingCartResponse=null
            rvGouwuShangp.setVisibility(View.GONE);
            ctShixiaoSp.setVisibility(View.GONE);
            defaultEmptyview.setVisibility(View.VISIBLE);
            tvAllRice.setText(StringUtils.houLiangwei(0.0));
        }

    }

    @Override
    public void setMsg(String msg) {

    }

    /**
     * Selected valid items that checkout sends on. It is filled in initGuche and in row binding,
     * and emptied at the start of each reload.
     */
    private List<CartItemsBean> hasSelectBeans = new ArrayList<>();

    @OnClick({R.id.tv_clear_yishixiao, R.id.tv_jiesuan, R.id.cb_xuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jiesuan:
                // Checkout does nothing when no valid item is selected.
                if (hasSelectBeans.size() == 0) {
                    return;
                }
                // One TransferEntity per selected item. goodsId and skuId both receive the sku id,
                // and the spec string is built the same way as in the row.
                List<TransferEntity> transferEntities = new ArrayList<>();
                for (CartItemsBean bean : hasSelectBeans) {
                    TransferEntity transferEntity = new TransferEntity();
                    transferEntity.goodsId = bean.getProduct_sku().getId();
                    transferEntity.goodsName = bean.getProduct_sku().getName();
                    transferEntity.price = bean.getProduct_sku().getPrice();
                    transferEntity.skuId = bean.getProduct_sku().getId();
                    transferEntity.thumb = bean.getProduct_sku().getThumb();
                    transferEntity.quantity = bean.getQuantity();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (SpecificationsBean specificationsBean : bean.getProduct_sku().getSpecifications()) {
                        stringBuffer.append(specificationsBean.getValue() + " ");
                    }
                    transferEntity.spec = stringBuffer.toString();
                    transferEntities.add(transferEntity);
                }
                Intent intent = new Intent(mContext, SureOrderActivity.class);
                // The cast relies on ArrayList being Serializable, so the whole list travels as
                // one intent extra.
                intent.putExtra("transferList", (Serializable) transferEntities);
                startActivity(intent);
                break;
            case R.id.tv_clear_yishixiao://购物车界面失效商品的清空
                // Deletes every invalid item in one request after the user confirms. Without
                // invalid items the tap does nothing.
                if (shixiaoBeanList.size() > 0) {
                    DialogUtils.btnDialog(mContext, true, "温馨提示", "您真的要清除商品吗", "取消", "确定", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dialog, Object value) {
                            dialog.dismiss();
                            String[] skuIds = new String[shixiaoBeanList.size()];
                            for (int i = 0; i < shixiaoBeanList.size(); i++) {
                                skuIds[i] = shixiaoBeanList.get(i).getProduct_sku().getId();
                            }
                            deleteGouwuche(skuIds);
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object value) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.cb_xuan:
                // By the time this click handler runs, the box already shows its new state.
                // Ticking selects all valid items on the server and unticking deselects them, and
                // the reload then resets the box from the response. With no valid items, a tick
                // only shows a toast and the box stays ticked until the next reload.
                if (cbXuan.isChecked()) {//执行全选

                    if (youxiaoList.size() > 0) {
                        updateGouwucheAll(youxiaoList, true);
                    } else {
                        ToastUtil.showShortToast("暂无商品");
                    }
                } else {
                    if (youxiaoList.size() > 0) {
                        updateGouwucheAll(youxiaoList, false);
                    }
                }

                break;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }
}
