/*
 * Presenter for a product-list fragment in the upgrade shop. It loads pages of products for a
 * category and builds one product detail by merging two detail requests for the same sku. It also
 * keeps a cart in cache as JSON, mapping product id to a map of sku id to OrderGoodsEntity.
 * getCacheCart reads that cart, and setGoodsBuyNumber edits the map it is given off the main
 * thread, saves it back to cache and then tells the fragment.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.classifi.GoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.fragment.member.ShoppingUpgradeFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingUpgradeChildPresenter extends XPresent<ShoppingUpgradeFragment> {

    /**
     * Each request asks for one page of ten items; pageIndex is sent exactly as the caller passes
     * it.
     */
    public void requestProductList(ClassIfiResponse data, int pageIndex){
        Api.getApiService().requestProductList(getRequestParams(data, pageIndex))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {
                        // Passes the page's list to the fragment exactly as received, with no code
                        // check here.
                        getV().getProductListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }

    public void requestUserProductsDetail(Context context, String sku){
        // zip waits for both detail responses, and if either stream fails the whole request fails
        // and onError runs.
        Observable.zip(Api.getApiService().requestGoodsDetails(sku),
                Api.getApiService().requestUpgradeProductsDetail(sku),
                (BiFunction<BaseResponse<GoodsDetailsEntity>, BaseResponse<GoodsDetailsEntity>,
                        Map<String, Object>>) (commonResponse, specialResponse) -> {

                    // The common response's code is checked first, so if both fail the error
                    // message comes from the common response.
                    if (!"0000".equals(commonResponse.getCode())) {
                        throw new ApiException(commonResponse.getMessage(), Integer.valueOf(commonResponse.getCode()));
                    }
                    if (!"0000".equals(specialResponse.getCode())) {
                        throw new ApiException(specialResponse.getMessage(), Integer.valueOf(specialResponse.getCode()));
                    }
                    // The two results are put in a map under "common" and "special", the keys
                    // onNext reads them back by.
                    Map<String, Object> map = new HashMap<>();
                    map.put("common", commonResponse.getData());
                    map.put("special", specialResponse.getData());
                    return map;
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        GoodsDetailsEntity commonData = (GoodsDetailsEntity) map.get("common");
                        GoodsDetailsEntity specialData = (GoodsDetailsEntity) map.get("special");

                        UserProfileEntity profile = CacheHelper.getInstance().getUser();
                        // If the upgrade-specific detail is missing, nothing is shown and no error
                        // is raised.
                        if(specialData == null) return;
                        // SKUs, the collect flag and the share URL come from the upgrade-specific
                        // detail; every other field keeps the common detail's value before the
                        // dialog opens.
                        commonData.setProduct_skus(specialData.getProduct_skus());
                        commonData.setCollect(specialData.isCollect());
                        commonData.setShare_product_url(specialData.getShare_product_url());
                        commonData.setFormType("from_zhisheng");
                        getV().showSelectDialog(commonData, profile);
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }, true, false));
    }

    public UserProfileEntity getCacheUserProfile(){
        return CacheHelper.getInstance().getUser();
    }

    public String getUserLevel(UserProfileEntity data){
        // Falls back to "level_60" when there is no profile or no user_top object.
        return data == null || data.getUser_top() == null ? "level_60"
                : data.getUser_top().getLevel();
    }

    public Map<String, Map<String, OrderGoodsEntity>> getCacheCart(){
        // An empty or unparsable cache gives a new empty map, so callers can always add to the
        // result.
        Map<String, Map<String, OrderGoodsEntity>> cart = ParseUtils.parseJson(CacheHelper.getInstance().getTaskCart(),
                new TypeToken<Map<String, Map<String, OrderGoodsEntity>>>() {}.getType());
        return cart == null ? new HashMap<>() : cart;
    }

    public void setGoodsBuyNumber(Map<String, Map<String, OrderGoodsEntity>> cart, GoodsDetailsEntity detail, GoodsSkuEntity sku,
                                  String stock, int number){
        //以商品id为key，skuID为子key，存储购物车商品后写入缓存
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            changeGoodsNumber(cart, detail, sku, stock, number);
            emitter.onNext(ParseUtils.toJson(cart));
            emitter.onComplete();
        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(json -> {
                    // The cache is written before the fragment is told; errors are only printed,
                    // so the fragment gets no callback on failure.
                    CacheHelper.getInstance().saveTaskCart(json);
                    getV().setBuyNumberSucceed();
                }, Throwable::printStackTrace);
    }

    //修改购物车数量：已有该sku则累加数量，否则新建
    private void changeGoodsNumber(Map<String, Map<String, OrderGoodsEntity>> cart, GoodsDetailsEntity detail,
                                   GoodsSkuEntity sku, String stock, int number){
        // Example: an empty cart plus product P, sku S and number 2 gives {P:{S: quantity 2}};
        // adding 3 more of S then gives quantity 5, while a new sku T under P gets its own entry.
        Map<String, OrderGoodsEntity> skuMap = cart.get(detail.getId());
        if(skuMap == null){
            Map<String, OrderGoodsEntity> mapGoods = new HashMap<>();
            OrderGoodsEntity detailGoods = newTransferEntity(detail, sku, stock, number);
            mapGoods.put(sku.getId(), detailGoods);
            cart.put(detail.getId(), mapGoods);
        } else {
            OrderGoodsEntity goods = skuMap.get(sku.getId());
            if(goods == null){
                goods = newTransferEntity(detail, sku, stock, number);
            } else {
                goods.setQuantity(goods.getQuantity() + number);
            }
            skuMap.put(sku.getId(), goods);
            // Puts the same inner map back under the product id; the map is already stored there.
            cart.put(detail.getId(), skuMap);
        }
    }

    //初始化传输实体数据
    private OrderGoodsEntity newTransferEntity(GoodsDetailsEntity detail, GoodsSkuEntity sku, String stock, int defaultCount){
        OrderGoodsEntity cartBean = new OrderGoodsEntity();
        cartBean.setId(detail.getId());
        cartBean.setProduct_sku_name(detail.getName());
        cartBean.setPrice(sku.getPrice());
        cartBean.setMarkPrice(sku.getPrice_market());
        cartBean.setSkuId(sku.getId());
        cartBean.setThumb(sku.getThumb());
        // Quantity is the buy count, while stockQuantity, quantity_sale and quantity_storage are
        // copied from the sku.
        cartBean.setQuantity(defaultCount);
        cartBean.setStockQuantity(sku.getQuantity());
        cartBean.setQuantity_sale(sku.getQuantity_sale());
        cartBean.setQuantity_storage(sku.getQuantity_storage());
        // Spec values are joined with "、"; for example, "Red" and "L" become "Red、L", and an empty
        // list gives "".
        StringBuffer specName = new StringBuffer();
        if(sku.getSpecifications() != null){
            List<SpecificationsBean> skuList = sku.getSpecifications();
            for(int i = 0; i < skuList.size(); i++){
                specName.append(skuList.get(i).getValue());
                if(i < skuList.size() - 1) specName.append("、");
            }
            cartBean.setSpec(specName.toString());
        } else {
            // With no specification list on the sku, the stock argument is stored as the spec
            // text.
            cartBean.setSpec(stock);
        }
        return cartBean;
    }

    /**
     * Builds the body for requestProductList from the category's id, plate and name, plus the page
     * number and a page size of 10.
     */
    private Map<String, Object> getRequestParams(ClassIfiResponse data, int pageIndex){
        Map<String, Object> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("plate", data.getPlate());
        params.put("name", data.getName());
        params.put("page", pageIndex);
        params.put("page_size", 10);
        return params;
    }
}
