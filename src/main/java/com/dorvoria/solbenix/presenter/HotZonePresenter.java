/*
 * Runs the product-detail flow for a hot zone screen and keeps a local temporary cart. Product
 * details come from two endpoints queried together and merged, then go to the view's SKU selection
 * dialog. The cart is a JSON list in the cache, updated read-modify-write: getTemporaryCart parses
 * it, getSaveList merges the new item by SKU id through getIndex, and saveToTemporaryCart
 * serializes the list, stores it and asks the view to refresh. getAddCartParams builds a
 * CartItemsBean of the shape this path stores, and getCartCount sums quantities.
 */
package com.dorvoria.solbenix.presenter;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.activity.HotZoneActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotZonePresenter extends XPresent<HotZoneActivity> {

    public HotZonePresenter() {
    }

    public void requestGoodsDetails(String productId) {
        Observable<BaseResponse<GoodsDetailsEntity>> observable1 = Api.getApiService().requestGoodsDetails(productId);
        Observable<BaseResponse<GoodsDetailsEntity>> observable2 = Api.getApiService().requestUserGoodsDetails(productId);
        // zip waits for both requests and emits a single map pairing their data under "common" and
        // "special"; if either request fails, zip fails and onError shows the message instead of a
        // partial result.
        Observable.zip(observable1, observable2, (o1, o2) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("common", o1.getData());
            map.put("special", o2.getData());
            return map;
        }).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                GoodsDetailsEntity result1 = (GoodsDetailsEntity) map.get("common");
                GoodsDetailsEntity result2 = (GoodsDetailsEntity) map.get("special");
                UserProfileEntity profileEntity = CacheHelper.getInstance().getUser();
                // The user-specific response overrides the SKU list, collect flag, share URL and
                // available board on the common details; when "special" data is null the common
                // details are shown as fetched.
                if(result2 != null) {
                    result1.setProduct_skus(result2.getProduct_skus());
                    result1.setCollect(result2.isCollect());
                    result1.setShare_product_url(result2.getShare_product_url());
                    result1.setAvailable_board(result2.getAvailable_board());
                }
                // Every result is tagged with formType "from_integral" before it reaches the
                // dialog, together with the cached user profile.
                result1.setFormType("from_integral");
                getV().showSelectSkuDialog(result1, profileEntity);
            }

            @Override
            public void onError(ApiException e) {
                getV().showErrorView(e.getMessage());
            }
        }));
    }

    public void requestVerifyTaskState(CartItemsBean productEntity) {
        Api.getApiService().getTaskPromotion().compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                // Success is decided by the body code, not the transport: only "0000" calls
                // verifyTaskStateSucceed with the item passed in, any other code shows the server
                // message.
                if ("0000".equals(response.getCode())) {
                    getV().verifyTaskStateSucceed(productEntity);
                } else {
                    getV().showErrorView(response.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Error code 2550 is routed to a dedicated dialog; every other error code shows
                // its message.
                if(e.getErrorCode() == 2550) {
                    getV().showAbnormalDialog();
                } else {
                    getV().showErrorView(e.getMessage());
                }
            }
        }));
    }

    /**
     * getSaveList treats a null result from this parse as an empty cart.
     */
    public List<CartItemsBean> getTemporaryCart() {
        String cartStr = CacheHelper.getInstance().getTemporaryCart();
        return ParseUtils.parseJson(cartStr, new TypeToken<List<CartItemsBean>>() {
        }.getType());
    }

    public void saveToTemporaryCart(CartItemsBean params) {
        // The read, merge and serialization run inside Observable.create so they go through
        // SchedulerHelper's scheduler; the cache write and view refresh run in the subscriber
        // afterwards.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            List<CartItemsBean> resultList = getSaveList(params);
            emitter.onNext(ParseUtils.toJson(resultList));
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler()).subscribe(s -> {
            CacheHelper.getInstance().saveTemporaryCart(s);
            getV().refreshCart();
        });
    }

    /**
     * Example: cached cart holds SKU id "a" with quantity 2 and params has SKU id "A" with
     * quantity 3; getIndex matches ignoring case, so the existing entry becomes 5 and no entry is
     * added. The parsed list is changed in place and then written back whole.
     */
    private List<CartItemsBean> getSaveList(CartItemsBean params) {
        List<CartItemsBean> cartList = getTemporaryCart();
        List<CartItemsBean> resultList;
        if (cartList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList = cartList;
        }
        int index = getIndex(params, resultList);
        if (index == -1) {
            resultList.add(params);
        } else {
            CartItemsBean item = resultList.get(index);
            int quantity = item.getQuantity() + params.getQuantity();
            item.setQuantity(quantity);
        }
        return resultList;
    }

    /**
     * Linear scan returning the first entry whose product_sku id equals the given one ignoring
     * case, or -1; every entry and the argument need a non-null product_sku with a non-null id.
     */
    private int getIndex(CartItemsBean productEntity, List<CartItemsBean> productList) {
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getProduct_sku().getId().equalsIgnoreCase(productEntity.getProduct_sku().getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sums quantities rather than counting entries: quantities 2 and 3 give 5; a null or empty
     * list gives 0.
     */
    public int getCartCount(List<CartItemsBean> productList) {
        int cartCount = 0;
        if (productList != null && !productList.isEmpty()) {
            for (CartItemsBean entity : productList) {
                cartCount = cartCount + entity.getQuantity();
            }
        }
        return cartCount;
    }

    /**
     * The item's price and product id come from the product details, while the nested SKU copies
     * id, limit level, prices, name, specifications, state, stock quantity and thumbnail from the
     * selected SKU; the quantity argument goes on the item only.
     */
    public CartItemsBean getAddCartParams(GoodsDetailsEntity goodsDetailsEntity, GoodsSkuEntity selectSku, int quantity) {
        CartItemsBean params = new CartItemsBean();
        params.setQuantity(quantity);
        params.setPrice(goodsDetailsEntity.getPrice());
        params.setProduct_id(goodsDetailsEntity.getId());

        ProductSkuBean sku = new ProductSkuBean();
        sku.setId(selectSku.getId());
        sku.setLimit_level(selectSku.getLimit_level());
        sku.setPrice(selectSku.getPrice());
        sku.setPrice_market(selectSku.getPrice_market());
        sku.setName(selectSku.getName());
        sku.setSpecifications(selectSku.getSpecifications());
        sku.setState(selectSku.getState());
        sku.setQuantity(selectSku.getQuantity());
        sku.setThumb(selectSku.getThumb());
        params.setProduct_sku(sku);
        return params;
    }

    /**
     * Falls back to "level_60" when there is no profile or no user_top; otherwise returns the
     * user_top level string unchanged.
     */
    public String getUserLevel(UserProfileEntity profileEntity) {
        String level = "level_60";
        if (profileEntity != null && profileEntity.getUser_top() != null) {
            level = profileEntity.getUser_top().getLevel();
        }
        return level;
    }
}
