/*
 * Shows the products of one sub-category, sorted by sales, newest or price, in a list or a
 * two-column grid, and lets the user add a product to the cart or open its details. The category
 * comes in through fragment arguments and fills the adapter. The three sort headers reorder
 * product_list in place and then tell the adapter to redraw. A SortChangeEvent on RxBus switches
 * between list and grid while keeping the scroll position. Adding to the cart is a chain of steps:
 * a tap requests a task-state check, verifyTaskStateSucceed asks for product details,
 * getGoodsDetailsSucceed checks login and member level and opens the SKU dialog, that dialog's add
 * action requests the cart add, and addCartSucceed reports the result.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XLazyFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.event.SortChangeEvent;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.SortItemAdapter;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.presenter.classifi.SortItemPresenter;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.Collections;
import java.util.List;

public class SortItemFragment extends XLazyFragment<SortItemPresenter> {

    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "data" argument; when it is null, initData stops before the views and adapter
     * are set up.
     */
    private ProductCateSubBean categoryEntity;
    private List<ProductCateSubBean.ProductListDTO> product_list;
    private SortItemAdapter sortItemAdapter;

    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Decides the direction of the next price sort, not the current one: true means the next tap
     * sorts ascending. Tapping sales or newest sets it back to true.
     */
    private boolean isPriceUp = true;//是否是升序，默认是true

    /**
     * Stores the item under "data", which initData reads, and stores isLast under "type".
     */
    public static SortItemFragment getInstance(ProductCateSubBean item, boolean isLast) {
        SortItemFragment sortFragment = new SortItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        bundle.putBoolean("type", isLast);
        sortFragment.setArguments(bundle);
        return sortFragment;
    }

    @Override
    public SortItemPresenter newP() {
        return new SortItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sort_item;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers before the argument checks, so the unregister in onDestroyView still matches
        // even when initData returns early.
        RxBus.get().register(this);
        if (getArguments() == null) {
            return;
        }

        categoryEntity = (ProductCateSubBean) getArguments().getSerializable("data");
        if (categoryEntity == null) {
            return;
        }
        product_list = categoryEntity.getProduct_list();

        initView();
        initListener();
    }

    private void initView() {
        tvTitle.setText(categoryEntity.getName());
        sortItemAdapter = new SortItemAdapter(product_list, true, true);
        // The cached flag picks the first layout: true gives a vertical list, false a two-column
        // grid, the same rule OnEvent uses.
        boolean isLinear = CacheHelper.getInstance().getSortChange();
        rvGoods.setLayoutManager(isLinear ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        sortItemAdapter.addChildClickViewIds(R.id.img_add_car, R.id.ll_good_details);
        rvGoods.setAdapter(sortItemAdapter);
    }

    private void initListener() {
        sortItemAdapter.addChildClickViewIds(R.id.img_add_car, R.id.ll_good_details);
        sortItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that FastClickHelper reports as too quick are ignored before the item is
                // read.
                if (!FastClickHelper.isFastClick()) return;
                // Reads the product from the adapter's own data at the tapped position, not from
                // product_list.
                ProductCateSubBean.ProductListDTO goodsItemEntity = (ProductCateSubBean.ProductListDTO) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_add_car:
                        // 加入购物车
                        getP().requestVerifyTaskState(goodsItemEntity.getId());
                        break;
                    case R.id.ll_good_details:
                        ActionActivityUtils.actionStartActivity(getContext(), "product", goodsItemEntity.getId(), false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Empty when categoryEntity is set, because everything is already loaded in initData.
     */
    @Override
    public void onLazyLoad() {
        if (categoryEntity == null) {
        }
    }

    /**
     * Shows the full error page only when the adapter has no items. If it has items and a
     * load-more is running, only that load-more is marked failed; otherwise nothing changes.
     */
    public void showErrorView(String errorMessage) {
        if (statusView != null && sortItemAdapter != null) {
            if (sortItemAdapter.getItemCount() == 0) {
                statusView.showError();
            } else if (sortItemAdapter.getLoadMoreModule().isLoading()) {
                sortItemAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * The headers work as a group: setSaleNewPriceText greys all three and highlights the tapped
     * one, the case then sorts, and notifyDataSetChanged at the end redraws the rows.
     */
    @OnClick({R.id.tv_sale, R.id.tv_new, R.id.tv_price})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sale:
                setSaleNewPriceText(tvSale);
                isPriceUp = true;
                // b2 minus b1 puts higher sales first; for example, volumes 5 and 12 give 12 - 5 >
                // 0, so 12 comes first.
                Collections.sort(product_list, (b1, b2) -> {
                    return b2.getSales_volume()-b1.getSales_volume() ;
                });
                isNew = false;
                break;
            case R.id.tv_new:
                setSaleNewPriceText(tvNew);
                isPriceUp = true;
                // isNew skips a second sort and scroll while the list is already in newest order;
                // the sales and price cases clear it so a later newest tap sorts again.
                if (!isNew) {
                    Collections.sort(product_list, (b1, b2) -> {
                        // Compares b2 to b1, so larger update values come first.
                        return b2.getProduct_updated_at().compareTo(b1.getProduct_updated_at()) ;
                    });
                    rvGoods.scrollToPosition(0);
                    isNew = true;
                }
                break;
            case R.id.tv_price:
                setSaleNewPriceText(tvPrice);
                //设置小图标
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(isPriceUp ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down, null), null);
                if (isPriceUp) {//排序
                    Collections.sort(product_list, (b1, b2) -> {
                        Double b1Price  = new Double(b1.getPrice());
                        Double b2Price  = new Double(b2.getPrice());
                        return b1Price.compareTo(b2Price);
                    });
                } else {
                    Collections.sort(product_list, (b1, b2) -> {
                        Double b1Price  = new Double(b1.getPrice());
                        Double b2Price  = new Double(b2.getPrice());
                        return b2Price.compareTo(b1Price);
                    });
                }
                // Example: the first tap shows the up arrow, sorts ascending and sets the flag to
                // false; the second tap shows the down arrow, sorts descending and sets it back to
                // true.
                isPriceUp = !isPriceUp;
                isNew = false;
                rvGoods.scrollToPosition(0);
                break;
            default:
                break;
        }
        sortItemAdapter.notifyDataSetChanged();
    }

    /**
     * Each call resets the price arrow to the neutral icon, so after a sales or newest tap the
     * price header no longer shows a direction.
     */
    private void setSaleNewPriceText(TextView tvSelect) {
        tvSale.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
        tvNew.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
        tvPrice.setTextColor(getContext().getResources().getColor(R.color.app_gray_999));
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow, null), null);
        tvSelect.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
    }

    private boolean isNew = false;

    /**
     * 接收切换跳转
     * 展示方式
     *
     * @param action
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(SortChangeEvent action) {
        if (rvGoods == null) {
            return;
        }
        // The cast also works for the grid, because GridLayoutManager extends LinearLayoutManager.
        LinearLayoutManager ll = (LinearLayoutManager) rvGoods.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = ll.findFirstVisibleItemPosition();
        // The position is read before the new manager is set, because a new manager has no scroll
        // state of its own.
        rvGoods.setLayoutManager(action.isLinear() ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        rvGoods.scrollToPosition(firstItemPosition);
        // The same adapter is attached again so its rows are laid out by the new manager.
        rvGoods.setAdapter(sortItemAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initData, so the bus no longer delivers SortChangeEvent to
        // a fragment whose view is gone.
        RxBus.get().unregister(this);
    }

    /**
     * 加入购物车
     *
     * @param detailsEntity
     */
    public void getGoodsDetailsSucceed(GoodsDetailsEntity detailsEntity) {
        // With no cached user the login screen opens instead. A user whose user_top is null stops
        // silently. A level the presenter reports as limited gets a toast and no dialog.
        UserProfileEntity userProfile = CacheHelper.getInstance().getUser();
        if (userProfile == null) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            return;
        }
        BasicUserEntity userTop = userProfile.getUser_top();
        if (userTop == null) {
            return;
        }
        if (getP().isLimit(detailsEntity.getLimit_level(), userTop.getLevel())) {
            ToastUtils.showLongToast("\u60a8\u7684\u4f1a\u5458\u7c7b\u578b\u4e0d\u7b26\u5408\u8d2d\u4e70\u8981\u6c42");
        } else {
            showSelectDialog(detailsEntity, userProfile);
        }
    }

    /**
     * Only onAdded acts: it closes the dialog and asks the presenter to add the chosen SKU id with
     * the chosen count.
     */
    public void showSelectDialog(GoodsDetailsEntity detailsInfo, UserProfileEntity userProfile) {
        String userLevel = getP().getUserLevel(userProfile);
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(getActivity(), 0);
        selectSkuDialog.setIgnoreToast(true);
        selectSkuDialog.setData(detailsInfo, userLevel);
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsSkuEntity skuInfo) {
            }

            @Override
            public void onItemClick(GoodsSkuEntity skuInfo) {
            }

            @Override
            public void onAdded(GoodsSkuEntity skuInfo, int number) {
                selectSkuDialog.dismiss();
                getP().requestAddCart(getActivity(), skuInfo.getId(), number);
            }

            @Override
            public void onBuy(GoodsSkuEntity skuInfo, int number) {
            }

            @Override
            public void onDismiss(GoodsSkuEntity skuInfo) {
            }
        });
    }

    /**
     * Posts a cart refresh action so other RxBus subscribers can reload the cart. Any exception
     * from the toast, the post or the analytics call is caught and printed, so it does not
     * propagate to the caller.
     */
    public void addCartSucceed() {
        try {
            // 添加购物车成功
            ToastUtils.showAddCartToast(Utils.getContext());
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
            TCAgentHelper.getInstance().onClickAddCart("ClassPage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证任务
     *
     * @param id
     */
    public void verifyTaskStateSucceed(String id) {
        // Continues the cart chain by requesting the product details that getGoodsDetailsSucceed
        // receives.
        getP().requestCommodityDetails(getActivity(), id);
    }
}
