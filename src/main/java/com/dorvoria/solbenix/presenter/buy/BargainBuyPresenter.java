/*
 * Drives the bargain-buy screen. It fetches the cart, merges two goods-detail responses for one
 * product into a single entity, and posts add-to-cart requests. It also computes item counts and
 * money totals from cart rows and newly picked SKUs. Each network call goes through
 * SchedulerHelper.getScheduler() and the view's bindToLifecycle() and reports back to
 * BargainBuyActivity via getV(). The counting and pricing helpers only read the lists passed in,
 * filter by online state and by the available_board value, and keep no state between calls.
 */
package com.dorvoria.solbenix.presenter.buy;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.solbenix.activity.buy.BargainBuyActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BargainBuyPresenter extends XPresent<BargainBuyActivity> {

    //查询购物车数据
    public void requestShoppingCart() {
        // A failed request is silently dropped: onError is empty, so the activity gets no callback
        // and keeps whatever cart data it already shows.
        Api.getApiService().getShoppingCartInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<ShoppingCartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ShoppingCartResponse> cartResponse) {
                        getV().getShoppingCartSucceed(cartResponse.getData());
                    }

                    @Override
                    public void onError(ApiException apiException) {

                    }
                }));
    }

    //查询商品详情
    public void requestGoodsDetails(Context mContext, String id) {
        // Both detail requests for the same id run together, and zip waits for one item from each.
        // If either request errors, the whole stream errors. The pair is packed into a map keyed
        // "common" and "special" so the next map step can pick the two responses apart again.
        Observable.zip(Api.getApiService().requestGoodsDetails(id),
                Api.getApiService().requestUserGoodsDetails(id),
                (BiFunction<BaseResponse<GoodsDetailsEntity>, BaseResponse<GoodsDetailsEntity>, Map<String, GoodsDetailsEntity>>)
                        (detailsEntity, userDetailsEntity) -> {
                            Map<String, GoodsDetailsEntity> map = new HashMap<>();
                            map.put("common", detailsEntity.getData());
                            map.put("special", userDetailsEntity.getData());
                            return map;
                        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .map(goodsMap -> {
                    GoodsDetailsEntity commonEntity = goodsMap.get("common");
                    GoodsDetailsEntity specialEntity = goodsMap.get("special");
                    commonEntity.setProduct_skus(specialEntity.getProduct_skus());
                    commonEntity.setCollect(specialEntity.isCollect());
                    commonEntity.setShare_product_url(specialEntity.getShare_product_url());
                    commonEntity.setCoupon_vos(specialEntity.getCoupon_vos());
                    commonEntity.setAvailable_board(specialEntity.getAvailable_board());//特殊价格区
                    return commonEntity;
                })
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity entity) {
                        // The merged entity goes straight to the SKU selection dialog.
                        getV().showSelectDialog(entity);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));

    }

    //添加购物车
    public void requestAddCart(Context mContext, GoodsSkuEntity entity, int selectNum) {
        // entity.getId() is sent as product_sku_id, so the id used here is the SKU's id. On
        // success the same entity and count are handed back, so the activity can update without
        // refetching the cart.
        Map<String, Object> requestParams = getRequestParams(entity.getId(), selectNum);
        Api.getApiService().addGouwuche(requestParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().addCartSucceed(entity, selectNum);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));
    }

    /**
     * map（"字段"，"值"）
     * 获取请求参数
     */
    private Map<String, Object> getRequestParams(String goodsId, int selectNum) {
        // Body for addGouwuche. selected is sent as the string "true", not a boolean. quantity is
        // passed through unchanged, so zero or negative counts reach the server as given.
        Map<String, Object> map = new HashMap<>();
        map.put("quantity", selectNum);
        map.put("product_sku_id", goodsId);
        map.put("selected", "true");
        return map;
    }

    /**
     * Falls back to "level_60" when the profile or its user_top is null. If user_top exists but
     * its level is null, null is returned instead of the default.
     */
    public String getUserLevel(UserProfileEntity userProfile) {
        String level = "level_60";
        if (userProfile != null && userProfile.getUser_top() != null) {
            level = userProfile.getUser_top().getLevel();
        }
        return level;
    }

    /**
     * 获取购物车商品总件数（必须是上架状态且勾选且是普通购物车）
     */
    public int getGoodsSum(List<CartItemsBean> itemList) {
        if (itemList == null) {
            return 0;
        }
        // Counts units, not rows: each qualifying row adds its quantity. For example, rows
        // (online, selected, common, qty 2) and (online, selected, redeem, qty 5) give 2. State
        // and board tests are case-insensitive and tolerate null because the literal is the
        // receiver. A row whose getProduct_sku() is null throws.
        int sum = 0;
        for (int i = 0; i < itemList.size(); i++) {
            CartItemsBean entity = itemList.get(i);
            String state = entity.getProduct_sku().getState();
            boolean selected = entity.isSelected();
            String aboard = entity.getAvailable_board();
            if ("online".equalsIgnoreCase(state) && selected && "common".equalsIgnoreCase(aboard)) {//必须是上架商品并且勾选的
                sum += entity.getQuantity();
            }
        }
        return sum;
    }

    /**
     * 获取选择的商品总件数（必须是上架状态且未失效且是特殊购物车）
     */
    public int getSelectedGoodsSum(List<CartItemsBean> itemList) {
        if (itemList == null) {
            return 0;
        }
        // Unlike getGoodsSum, a row counts whether or not it is selected, as long as it is not
        // invalid. Only rows on the "redeem" board count.
        int sum = 0;
        for (int i = 0; i < itemList.size(); i++) {
            CartItemsBean entity = itemList.get(i);
            String state = entity.getProduct_sku().getState();
            boolean invalid = entity.isInvalid();
            String aboard = entity.getAvailable_board();
            if ("online".equalsIgnoreCase(state) && !invalid && "redeem".equalsIgnoreCase(aboard)) {//必须是上架商品
                sum += entity.getQuantity();
            }
        }
        return sum;
    }

    /**
     * 获取总的购买金额
     *
     * @return double
     */
    public double getTotalPrice(List<CartItemsBean> cartList, List<GoodsSkuEntity> skuList) {
        // Adds the selected redeem cart rows to the online picked SKUs. Example: a cart row priced
        // 10.5 with quantity 2 and a SKU priced 3 with buyNum 4 give 21.0 + 12.0 = 33.0.
        double total = 0.0d;
        total += getOldTotalPrice(cartList);
        total += getNewTotalPrice(skuList);
        return total;
    }

    /**
     * 获取总的购买金额（以前的）
     *
     * @return double
     */
    private double getOldTotalPrice(List<CartItemsBean> cartList) {
        // Only rows that are online, selected and on the "redeem" board add money. Each row's
        // price times quantity goes through ArithUtils.mul, while getNewTotalPrice multiplies
        // plain doubles.
        double oldmoney = 0.0d;
        if (cartList == null || cartList.isEmpty()) {
            return oldmoney;
        }
        for (int i = 0; i < cartList.size(); i++) {
            CartItemsBean entity = cartList.get(i);
            ProductSkuBean skuBean = entity.getProduct_sku();
            String state = skuBean.getState();
            boolean isSelected = entity.isSelected();
            String aboard = entity.getAvailable_board();
            if ("online".equalsIgnoreCase(state) && isSelected && "redeem".equalsIgnoreCase(aboard)) {//必须是上架商品并且勾选了的
                oldmoney += ArithUtils.mul(skuBean.getPrice(), entity.getQuantity());
            }
        }
        return oldmoney;
    }

    /**
     * 获取总的购买金额（当前最新的）
     *
     * @return double
     */
    private double getNewTotalPrice(List<GoodsSkuEntity> skuList) {
        // Filters on online state only. buyNum is taken as given, so a SKU with buyNum 0 adds
        // nothing.
        double newmoney = 0.0d;
        if (skuList == null || skuList.isEmpty()) {
            return newmoney;
        }
        for (int i = 0; i < skuList.size(); i++) {
            GoodsSkuEntity entity = skuList.get(i);
            String state = entity.getState();
            if ("online".equalsIgnoreCase(state)) {//必须是上架商品
                newmoney += entity.getPrice() * entity.getBuyNum();
            }

        }
        return newmoney;
    }

    /**
     * 获取上架商品列表
     *
     * @return List<GoodsDetailsEntity>
     */
    public List<GoodsDetailsEntity> getOnlineList(List<GoodsDetailsEntity> list) {
        // Builds a new list on each call, in input order, and leaves the input untouched. A null
        // input gives an empty list, so callers can iterate without a null check.
        List<GoodsDetailsEntity> onlineList = new ArrayList<>();
        if (list == null) {
            return onlineList;
        }
        for (int i = 0; i < list.size(); i++) {
            GoodsDetailsEntity entity = list.get(i);
            String state = entity.getState();
            if ("online".equalsIgnoreCase(state)) {
                onlineList.add(entity);
            }
        }
        return onlineList;
    }

    /**
     * 计算可抢数量
     *
     * @param normalTimes  总数量
     * @param uesdNum 已使用数量
     * @return 可抢数量（不小于0）
     */
    public int getCanBuyCount(int normalTimes, int uesdNum) {
        // Clamped at zero: normalTimes 3 and used 5 give 0, not -2.
        int count = normalTimes - uesdNum;
        if (count < 0) {
            count = 0;
        }
        return count;
    }
}
