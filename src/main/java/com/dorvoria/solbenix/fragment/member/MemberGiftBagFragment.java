/*
 * Shows gift-bag packages in a two-column grid and lets the user open a package's details or start
 * buying it. initData reads the list, a state label and a store id from the arguments. With a
 * non-empty state and list it loads the cached user and builds the grid; otherwise it shows the
 * empty view. Buying runs through the presenter's requestCommodityDetails, then showSelectDialog,
 * whose buy callback calls requestVerifyTaskState, then verifyTaskStateSucceed, which opens the
 * order confirmation screen. When the state contains the VVIP package label, the store id is
 * passed on to the next screen.
 */
package com.dorvoria.solbenix.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.VipGiftBagAdapter;
import com.dorvoria.solbenix.entity.member.GiftBagItemEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.member.MemberGiftBagPresenter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class MemberGiftBagFragment extends XFragment<MemberGiftBagPresenter> implements OnItemChildClickListener {

  @BindView(R.id.statusView)
  MultipleStatusView statusView;
  @BindView(R.id.rv_giftBag)
  RecyclerView rvGiftBag;
  private VipGiftBagAdapter vipAdapter;

  private UserProfileEntity profileEntity;
  private List<GiftBagItemEntity> giftBagList;
  private String state;
  private String storeId;

  /**
   * The list is cast to Serializable, so a list type that does not implement it fails here with a
   * ClassCastException.
   */
  public static MemberGiftBagFragment getInstance(List<GiftBagItemEntity> statusList, String state, String storeId) {
    MemberGiftBagFragment fragment = new MemberGiftBagFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", (Serializable) statusList);
    bundle.putString("state", state);
    bundle.putString("store_id", storeId);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public MemberGiftBagPresenter newP() {
    return new MemberGiftBagPresenter();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    state = getArguments().getString("state");
    storeId = getArguments().getString("store_id");
    giftBagList = (List<GiftBagItemEntity>) getArguments().getSerializable("data");
    // The state text is checked as well as the list, because the click and order paths call
    // state.contains without a null check.
    if (!StringUtils.isEmpty(state) && giftBagList != null && !giftBagList.isEmpty()) {
      statusView.showContent();
      profileEntity = CacheHelper.getInstance().getUser();
      initView();
    } else {
      statusView.showEmpty();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the cached user so a later showSelectDialog uses the current profile. The grid
    // adapter keeps the level it was built with.
    profileEntity = CacheHelper.getInstance().getUser();
  }

  private void initView() {
    // The user's level is computed once and given to the adapter for every package.
    String myLevel = getP().getUserLevel(profileEntity);
    GridLayoutManager manager = new GridLayoutManager(Utils.getContext(), 2);
    rvGiftBag.setLayoutManager(manager);
    vipAdapter = new VipGiftBagAdapter(giftBagList, myLevel);
    rvGiftBag.setAdapter(vipAdapter);

    // The count check stops a second initView from adding spacing again. It uses 10dp vertical and
    // 20dp horizontal gaps between the two columns.
    if (rvGiftBag.getItemDecorationCount() == 0) {
      int verSpace = DensityUtil.dip2px(Utils.getContext(), 10);
      int horSpace = DensityUtil.dip2px(Utils.getContext(), 20);
      rvGiftBag.addItemDecoration(new GridSpaceItemDecoration(2, horSpace, verSpace));
    }

    // Child clicks from the adapter go to onItemChildClick below.
    vipAdapter.setOnItemListener(this::onItemChildClick);
  }

  public void verifyTaskStateSucceed(OrderGoodsEntity goodsEntity) {
    Intent intent = new Intent(Utils.getContext(), SureOrderV2Activity.class);
    // Wraps the single item in a one-element list, because the order screen takes a list under
    // "data" with type "product_package".
    List<OrderGoodsEntity> staples = Arrays.asList(goodsEntity);
    intent.putExtra("data", (Serializable) staples);
    if (state.contains("VVIP特惠套组")) {
      intent.putExtra("store_id", storeId);
    }
    intent.putExtra("type", "product_package");
    startActivity(intent);
  }

  public void showErrorView(String error) {
    ToastUtils.showShortToast(error);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Ignores clicks with no adapter position (-1), a position past the list, or when
    // FastClickHelper.isFastClick returns false.
    if (giftBagList == null || position == -1 || position >= giftBagList.size() || !FastClickHelper.isFastClick()) {
      return;
    }

    GiftBagItemEntity itemEntity = giftBagList.get(position);
    // The buy button starts the details request; a tap on the card itself opens goods details
    // directly.
    if (view.getId() == R.id.btn_item_buy) {
      getP().requestCommodityDetails(getActivity(), itemEntity.getId());
    } else if (view.getId() == R.id.cl_item) {
      Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
      if (state.contains("VVIP特惠套组")) {
        intent.putExtra("store_id", storeId);
      }
      intent.putExtra("id", itemEntity.getId());
      // The presenter derives the "state" extra from the state text.
      intent.putExtra("state", getP().isMemberUpdate(state));
      startActivity(intent);
    }
  }

  public void showSelectDialog(GoodsDetailsEntity info) {
    // Returns without a dialog if there is no cached user or the details are null.
    if (profileEntity == null || info == null) {
      return;
    }
    String myLevel = getP().getUserLevel(profileEntity);
    //设置数据
    SelectSkuDialog selectSkuDialog = new SelectSkuDialog(getActivity(), 1);
    selectSkuDialog.setIgnoreToast(true);
    // The dialog gets the same level computation used for the grid, taken from the current
    // profile.
    selectSkuDialog.setData(info, myLevel);
    selectSkuDialog.show();
    selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
      @Override
      public void onItemClick(GoodsSkuEntity skuEntity) {
      }

      @Override
      public void onSkuSelected(GoodsSkuEntity currentSku) {
      }

      @Override
      public void onAdded(GoodsSkuEntity skuEntity, int quantity) {
      }

      // Only buying acts; the other callbacks are empty. The order item is built from the chosen
      // SKU, the quantity and the goods' available board, then checked by requestVerifyTaskState.
      @Override
      public void onBuy(GoodsSkuEntity skuEntity, int quantity) {
        String availableBoard = info.getAvailable_board();
        OrderGoodsEntity goodsEntity = getP().getBuyGoods(skuEntity, availableBoard, quantity);
        getP().requestVerifyTaskState(getActivity(), goodsEntity);
      }

      @Override
      public void onDismiss(GoodsSkuEntity skuEntity) {

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_member_giftbag;
  }
}
