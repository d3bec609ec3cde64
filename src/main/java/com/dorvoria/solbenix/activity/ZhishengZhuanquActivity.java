/*
 * Shows a product zone screen: it reads an id and title from the launching Intent, fetches the
 * zone's items and background image, and lays the items out in a two-column grid. Tapping a card
 * opens the product details screen, while tapping its buy button fetches that product's details
 * and opens a spec-selection dialog. The dialog's callbacks store the chosen SKU, spec and
 * quantity in fields that insertShopCart and buyNow then read, so updateUi must run before either
 * of them. Buying passes a one-entry list of order data to the order confirmation screen, and the
 * scaled banner bitmap is recycled in onDestroy.
 */
package com.dorvoria.solbenix.activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.ShoppingCart.SureOrderActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.dialog.GoodsSelectDialog;
import com.dorvoria.solbenix.entity.HomeZhishengResponse;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;
import com.dorvoria.solbenix.entity.shoppingcart.AddCartResponse;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.BitmapUtils;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.DisplayUtils;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.view.RecyclerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhishengZhuanquActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;

    /**
     * Details of the product whose buy button was last tapped; set by showSelectDialog and read by
     * buyNow for status, id and storable flag.
     */
    private GoodsDetailsReponse detailsInfo;
    private GoodsSelectDialog selectDialog = null;
    private String id;
    private String title;
    /**
     * Banner bitmap scaled to screen width, kept in a field so onDestroy can recycle it; stays
     * null if the image never loads.
     */
    private Bitmap simpleBitmap;
    /**
     * Selection from the dialog; selectNum starts at "1" and is later parsed with Integer.parseInt
     * in buyNow.
     */
    private String selectSpu = null;
    private String selectNum = "1";
    private GoodsDetailsReponse.ProductSkusBean selectSku = null;
    @Override
    public void init() {
        // Either extra may be absent, in which case the null value is passed on unchanged to the
        // title and the request.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        headbarview.setTitle(title);
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }

            @Override
            public void rightLeftClick(View v) {

            }
        });
        getZhuanquList();
    }
    /**
     * Requests the zone by id; a non-null response first fills the grid through initRv, then the
     * background is loaded as a bitmap and sized into the banner.
     */
    public void getZhuanquList() {
        BaseApi.subscribe(new ContextWrapper(this), Api.getApiService().getHomeZhuanqulist
                        (id), new ObserverResponseListener<HomeZhishengResponse>() {
                    @Override
                    public void onNext(HomeZhishengResponse bean) {
                        if (bean == null) {
                            return;
                        }
                        initRv(bean.getItems());
                        // RGB_565 stores two bytes per pixel instead of four, halving the banner's
                        // memory at the cost of having no alpha channel.
                        GlideApp.with(Utils.getContext()).asBitmap().load(bean.getBackground()).format
                                (DecodeFormat.PREFER_RGB_565).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super
                                    Bitmap> transition) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // The image can arrive after the views are unbound, in which case
                                // the banner is skipped.
                                if (ivTop != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTop
                                            .getLayoutParams();
                                    int screenWidth = DimensUtils.getScreenWidth(Utils.getContext());
                                    // Height keeps the image's aspect ratio at full screen width:
                                    // a 750×300 image on a 1080-pixel screen gives 300*1080/750 =
                                    // 432; multiplying before dividing keeps integer precision.
                                    int screenHeight = height * screenWidth / width;
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = screenHeight;
                                    ivTop.setLayoutParams(layoutParams);
                                    // The scaled copy, not the loaded bitmap, is what is displayed
                                    // and later recycled.
                                    simpleBitmap = BitmapUtils.scaleBitmap(bitmap, screenWidth, screenHeight,
                                            false);
                                    ivTop.setImageBitmap(simpleBitmap);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }

                    // Failures are dropped silently, so the grid and banner just stay empty.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }


                }, null,

                true, false
        );


    }

    /**
     * Binds the items to a two-column grid; a null list returns early and leaves the grid without
     * a layout manager or adapter.
     */
    private void initRv(List<HomeZhishengResponse.ItemsBean> listBeans) {
        if (listBeans == null) {
            return;
        }
        rvContent.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        // Spacing of 10dp is converted to pixels for the current density and applied for a span of
        // 2 columns.
        rvContent.addItemDecoration(new RecyclerItemDecoration(0, DisplayUtils.dp2px(Utils.getContext(), 10), 2));
        BaseQuickAdapter adapter = new BaseQuickAdapter<HomeZhishengResponse.ItemsBean, BaseViewHolder>(R.layout
                .home_zhisheng_item, listBeans) {
            @Override
            protected void convert(BaseViewHolder helper, HomeZhishengResponse.ItemsBean item) {
                ImageView ivTuijian = helper.getView(R.id.iv_tuijian);
                // The default mipmap is shown while loading and when the image cannot be loaded.
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), ivTuijian, R.mipmap
                        .ic_default);
                helper.setText(R.id.tv_tuijian_name, item.getName());
                // Current price here and market price below are both passed through
                // StringUtils.houLiangwei before display.
                helper.setText(R.id.tv_tuijian_rice, StringUtils.houLiangwei(item.getPrice()));
                TextView tvTuijianYuanjia = helper.getView(R.id.tv_tuijian_yuanjia);
                // Setting flags this way replaces any earlier paint flags, giving the market price
                // a strike-through with smooth edges.
                tvTuijianYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvTuijianYuanjia.setText(StringUtils.houLiangwei(item.getPrice_market()));
                // The buy button skips the details screen and goes straight to spec selection for
                // this item's id.
                helper.getView(R.id.tv_qianggou).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCommodityDetails(item.getId());
                    }
                });

            }
        };
        adapter.setOnItemClickListener((itemAdapter, view, position) -> {
            // Position indexes the same list that was handed to the adapter, so it maps directly
            // to the tapped item.
            HomeZhishengResponse.ItemsBean bean = listBeans.get(position);
            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", bean.getId
                    ()));
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * Fetches full product details and opens the selection dialog only when the response is
     * non-null; errors are ignored.
     */
    private void getCommodityDetails(String id) {
        BaseApi.subscribe(new ContextWrapper(ZhishengZhuanquActivity.this), Api.getApiService()
                .getCommodityDetailsInfo(id), new ObserverResponseListener<GoodsDetailsReponse>() {
            @Override
            public void onNext(GoodsDetailsReponse bean) {
                if (bean != null) {
                    showSelectDialog(bean);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        }, null, true, false);
    }
    /**
     * Stores the details for buyNow, then builds a new dialog for them on each call with buy-now
     * and add-to-cart callbacks that record the selection first.
     */
    public void showSelectDialog(GoodsDetailsReponse bean) {
        this.detailsInfo = bean;
        selectDialog = null;

        // 当没实例化时
        if (selectDialog == null) {
            selectDialog = new GoodsSelectDialog(ZhishengZhuanquActivity.this, detailsInfo);
            selectDialog.setListener(new GoodsSelectDialog.SelectListener() {
                @Override
                public void onSelect(GoodsDetailsReponse.ProductSkusBean sku, String spu, String num) {
                    updateUi(sku, spu, num);
                    // Passing true tells buyNow the selection came from the dialog, so it will not
                    // reopen the dialog when spec or SKU is missing.
                    buyNow(true);
                }

                @Override
                public void addToShopCart(GoodsDetailsReponse.ProductSkusBean sku, String spu, String num) {
                    updateUi(sku, spu, num);
                    insertShopCart();
                }
            });
        }
        // A dialog already on screen is left alone rather than refilled and shown again.
        if (selectDialog.isShowing()) {
            return;
        }
        selectDialog.setDataInfo(detailsInfo, true);
        // Exclusive products get button mode 1 and all others mode 2; the value is handed to the
        // dialog unchanged.
        if (detailsInfo.isExclusive()) {
            selectDialog.setVisitTypeBtn(1);
        } else {
            selectDialog.setVisitTypeBtn(2);
        }
        selectDialog.show();
    }

    /**
     * Records the dialog's selection; insertShopCart and buyNow read these three fields.
     */
    private void updateUi(GoodsDetailsReponse.ProductSkusBean sku, String spu, String num) {
        selectSku = sku;
        selectSpu = spu;
        selectNum = num;
    }
    /**
     * 添加购物车
     */
    public void insertShopCart() {

        // No request is sent until a SKU has been chosen.
        if (selectSku == null) {
            return;
        }

        // Quantity is sent as the dialog's string, and the cart entry is created already marked as
        // selected.
        Map<String, Object> map = new HashMap<>();
        map.put("quantity", selectNum);
        map.put("product_sku_id", selectSku.getId());
        map.put("selected", "true");
        BaseApi.subscribe(new ContextWrapper(this), Api.getApiService().addGouwuche(map), new
                ObserverResponseListener<AddCartResponse>() {
                    @Override
                    public void onNext(AddCartResponse entity) {
                        if (null != entity) {
                            // Only a non-null response shows the success toast; errors are not
                            // reported to the user.
                            ToastUtils.showShortToast("加入成功");
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                }, null, true, false);
    }


    /**
     * Checks run in order: missing details, offline status, missing selection (reopening the
     * dialog unless isClickLand), then no SKU or zero quantity; only after all pass is order data
     * built.
     */
    public void buyNow(boolean isClickLand) {
        if (detailsInfo == null) {
            return;
        }

        // A status of "offline" stops the purchase with a long toast.
        if (TextUtils.equals(detailsInfo.getStatue(), "offline")) {
            ToastUtils.showLongToast("商品已下架!");
            return;
        }

        if (!isClickLand && (selectSpu == null || selectSku == null)) {
            showSelectDialog(detailsInfo);
            return;
        }

        // A quantity of "0" is rejected here; the other values reach Integer.parseInt below.
        if (selectSku == null || TextUtils.equals(selectNum, "0")) {
            ToastUtils.showLongToast("未选择商品!");
            return;
        }

        //部分信息取自选项
        TransferEntity transferEntity = new TransferEntity();
        // Concatenating with "" turns the id into a string whatever its type.
        transferEntity.goodsId = detailsInfo.getId() + "";
        transferEntity.goodsName = selectSku.getName();
        transferEntity.price = selectSku.getPrice();
        transferEntity.skuId = selectSku.getId();
        transferEntity.thumb = selectSku.getThumb();
        transferEntity.quantity = Integer.parseInt(selectNum);
        transferEntity.spec = selectSpu;
        transferEntity.markPrice = selectSku.getPrice_market();

        LogUtils.E("buy info =" + transferEntity);

        Intent intent = new Intent(Utils.getContext(), SureOrderActivity.class);
        // The confirmation screen takes a list, so the single item is wrapped; ArrayList is
        // Serializable, which the extra needs.
        List<TransferEntity> list = new ArrayList<>(Arrays.asList(transferEntity));
        intent.putExtra("transferList", (Serializable) list);
        // The boolean travels as the string "true" or "false".
        intent.putExtra("storable", detailsInfo.isStorable() + "");
        startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.home_zhisheng_zhuanqu;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is created; requests go straight through BaseApi.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Frees the scaled banner's pixel memory before the activity is destroyed; skipped when
        // the image never loaded.
        if (simpleBitmap != null) {
            simpleBitmap.recycle();
        }
        super.onDestroy();
    }
}
