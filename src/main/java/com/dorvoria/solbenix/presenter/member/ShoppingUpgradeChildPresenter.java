/*
 * Presenter for the upgrade shopping fragment: it loads product pages, merges two detail responses
 * for one product, and keeps an upgrade cart shaped as a map from goods id to a map from SKU id to
 * OrderGoodsEntity. Network calls go through ApiService, are switched by SchedulerHelper, are
 * bound to the view's lifecycle, and report results or error messages back through getV(). The
 * cart lives both in the caller's map and in CacheHelper as JSON. modifyGoodsNumber edits the
 * caller's map, while requestSaveUpgradeCartList reads the cached copy through getCacheCart, so
 * the cache must already hold a change for it to be posted. getSaveParams and getUpgradeCartList
 * convert between that nested map and flat lists of items.
 */
package com.dorvoria.solbenix.presenter.member;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.UpgradeCartEntity;
import com.dorvoria.solbenix.entity.UpgradeCartPostEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.fragment.member.ShoppingUpgradeFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShoppingUpgradeChildPresenter extends XPresent<ShoppingUpgradeFragment> {
    /**
     * Fetched once at construction and used by requestUpgradeCartList; the other requests obtain a
     * service from Api again on each call.
     */
    private final ApiService apiService;

    public ShoppingUpgradeChildPresenter() {
        apiService = Api.getApiService();
    }

    /**
     * Requests one page of products for a plate with a fixed page size of 20, passing the page
     * number as a string. The raw list is handed to the view, and any failure shows the error
     * view.
     */
    public void requestProductList(String plate, int currentPage) {
        Api.getApiService().requestProductsId(plate, "" + currentPage, "20")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> data) {
                        getV().getProductListSucceed(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 合并普通商品详情与升级区商品详情
     */
    public void requestUserProductsDetail(Context mContext, String goodsId) {
        // Both detail requests are built here and run together by zip, which waits for one
        // response from each before merging.
        Observable<BaseResponse<GoodsDetailsEntity>> commonObservable = Api.getApiService()
                .requestGoodsDetails(goodsId);
        Observable<BaseResponse<GoodsDetailsEntity>> specialObservable = Api.getApiService()
                .requestUpgradeProductsDetail(goodsId);

        Observable.zip(commonObservable, specialObservable, (response, response1) -> {
            // If either response lacks the "0000" success code, the merge is aborted with an
            // ApiException carrying that response's message and its code parsed as an integer, so
            // onError receives it instead of onNext.
            if (!"0000".equals(response.getCode())) {
                throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
            }
            if (!"0000".equals(response1.getCode())) {
                throw new ApiException(response1.getMessage(), Integer.valueOf(response1.getCode()));
            }

            // The pair is carried to the next step in a map keyed "common" and "special".
            Map<String, GoodsDetailsEntity> map = new HashMap<>();
            map.put("common", response.getData());
            map.put("special", response1.getData());
            return map;
        }).map(map -> {
            GoodsDetailsEntity common = map.get("common");
            GoodsDetailsEntity special = map.get("special");

            // The general details are kept as the result, but their SKU list is replaced by the
            // upgrade SKUs that pass filterFailureGoods against the general specifications. The
            // collect flag, share link and available board also come from the upgrade response.
            common.setProduct_skus(filterFailureGoods(special.getProduct_skus(), common.getSpecifications()));
            common.setCollect(special.isCollect());
            common.setShare_product_url(special.getShare_product_url());
            common.setFormType("from_zhisheng");
            common.setAvailable_board(special.getAvailable_board());

            return common;
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity data) {
                        // The dialog also receives the cached user profile, read when the result
                        // is delivered rather than requested from the server.
                        UserProfileEntity user = getCacheUserProfile();
                        getV().showSelectDialog(data, user);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestUpgradeCartList() {
        apiService.requestUpgradeCartList()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .map(response -> {
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }

                    return getUpgradeCartList(response.getData());
                })
                .subscribe(new ApiObserver<>(new OnResponseListener<Map<String, Map<String, OrderGoodsEntity>>>() {
                    @Override
                    public void onNext(Map<String, Map<String, OrderGoodsEntity>> data) {
                        getV().getUpgradeCartListSucceed(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Flattens the nested cart into post entities, one per SKU with a quantity above zero; a null
     * or empty cart gives an empty list. Example: goods A with SKUs a1 (quantity 2) and a2
     * (quantity 0) yields one entity, for a1.
     */
    public List<UpgradeCartPostEntity> getSaveParams(Map<String, Map<String, OrderGoodsEntity>> cacheCart) {
        List<UpgradeCartPostEntity> list = new ArrayList<>();
        if (cacheCart == null || cacheCart.isEmpty()) {
            return list;
        }
        for (String goodsId : cacheCart.keySet()) {
            Map<String, OrderGoodsEntity> skus = cacheCart.get(goodsId);
            for (String sku : skus.keySet()) {
                OrderGoodsEntity entity = skus.get(sku);
                if (entity.getQuantity() > 0) {
                    UpgradeCartPostEntity upgradeCartPostEntity = new UpgradeCartPostEntity();
                    upgradeCartPostEntity.setProduct_id(entity.getId());
                    upgradeCartPostEntity.setProduct_sku_id(entity.getSkuId());
                    upgradeCartPostEntity.setQuantity(entity.getQuantity());
                    upgradeCartPostEntity.setPrice(entity.getPrice());
                    upgradeCartPostEntity.setProduct_sku_name(entity.getProduct_sku_name());
                    upgradeCartPostEntity.setProduct_name(entity.getProduct_name());
                    list.add(upgradeCartPostEntity);
                }
            }
        }
        return list;
    }

    /**
     * Builds the post body for one SKU from the cached cart, not from any map the view holds.
     * Returns null when the goods id or SKU id is absent, and an empty list when the stored
     * quantity is zero or less.
     */
    private List<UpgradeCartPostEntity> getModifyParams(String id, String skuId) {
        List<UpgradeCartPostEntity> list = new ArrayList<>();
        Map<String, OrderGoodsEntity> skus = getCacheCart().get(id);
        if (skus == null) {
            return null;
        }
        OrderGoodsEntity entity = skus.get(skuId);
        if (entity == null) {
            return null;
        }
        if (entity.getQuantity() > 0) {
            UpgradeCartPostEntity upgradeCartPostEntity = new UpgradeCartPostEntity();
            upgradeCartPostEntity.setProduct_id(entity.getId());
            upgradeCartPostEntity.setProduct_sku_id(entity.getSkuId());
            upgradeCartPostEntity.setQuantity(entity.getQuantity());
            upgradeCartPostEntity.setPrice(entity.getPrice());
            upgradeCartPostEntity.setProduct_sku_name(entity.getProduct_sku_name());
            upgradeCartPostEntity.setProduct_name(entity.getProduct_name());
            list.add(upgradeCartPostEntity);
        }
        return list;
    }

    public void requestSaveUpgradeCartList(String id, String skuId) {
        List<UpgradeCartPostEntity> list = getModifyParams(id, skuId);
        // Nothing is sent when the SKU is missing or its quantity is not positive, so reducing a
        // SKU to zero never reaches the server through this method.
        if (list == null || list.isEmpty()) return;
        // A successful save is ignored; only failures reach the view.
        Api.getApiService().requestSaveUpgradeCartList(list)
                .throttleLast(2, TimeUnit.SECONDS)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {

                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Reads the user held by CacheHelper; no request is made.
     */
    public UserProfileEntity getCacheUserProfile() {
        return CacheHelper.getInstance().getUser();
    }

    /**
     * Adds quantity to the cart entry for this goods and SKU, creating the goods map or the SKU
     * entry when absent, then passes the same mutated map to the view. The map is changed in place
     * and is not written to the cache here. Example: an entry at 3 with quantity 2 becomes 5; with
     * quantity -1 it becomes 2.
     */
    public void modifyGoodsNumber(Map<String, Map<String, OrderGoodsEntity>> cacheCart,
                                  GoodsDetailsEntity entity,
                                  GoodsSkuEntity skuEntity,
                                  String spec,
                                  int quantity) {
        Map<String, OrderGoodsEntity> skuMap = cacheCart.get(entity.getId());
        if (skuMap == null) {
            skuMap = new HashMap<>();
            OrderGoodsEntity transferEntity = newTransferEntity(entity, skuEntity, spec, quantity);
            skuMap.put(skuEntity.getId(), transferEntity);
            cacheCart.put(entity.getId(), skuMap);
        } else {
            OrderGoodsEntity orderGoodsEntity = skuMap.get(skuEntity.getId());
            if (orderGoodsEntity == null) {
                orderGoodsEntity = newTransferEntity(entity, skuEntity, spec, quantity);
            } else {
                // Here quantity is a delta added to the stored value, whereas a new entry starts
                // at quantity itself.
                orderGoodsEntity.setQuantity(orderGoodsEntity.getQuantity()+quantity);
            }
            skuMap.put(skuEntity.getId(), orderGoodsEntity);
            cacheCart.put(entity.getId(), skuMap);
        }
        getV().modifyGoodsNumberSucceed(cacheCart);
    }

    /**
     * Copies goods and SKU fields into a cart entry; price, market price, stock, sold and storage
     * counts all come from the SKU.
     */
    private OrderGoodsEntity newTransferEntity(GoodsDetailsEntity entity,
                                               GoodsSkuEntity goodsSkuEntity,
                                               String spec,
                                               int quantity) {
        OrderGoodsEntity orderGoods = new OrderGoodsEntity();
        orderGoods.setId(entity.getId());
        orderGoods.setProduct_sku_name(goodsSkuEntity.getName());
        orderGoods.setProduct_name(entity.getName());
        orderGoods.setPrice(goodsSkuEntity.getPrice());
        orderGoods.setMarkPrice(goodsSkuEntity.getPrice_market());
        orderGoods.setSkuId(goodsSkuEntity.getId());
        orderGoods.setThumb(goodsSkuEntity.getThumb());
        orderGoods.setQuantity(quantity);
        orderGoods.setStockQuantity(goodsSkuEntity.getQuantity());
        orderGoods.setQuantity_sale(goodsSkuEntity.getQuantity_sale());
        orderGoods.setQuantity_storage(goodsSkuEntity.getQuantity_storage());
        // The spec text joins the SKU's specification values with "、", so the values Red and XL
        // give "Red、XL". The passed spec is used only when the SKU has no specification list, and
        // an empty list gives an empty string.
        StringBuffer specBuffer = new StringBuffer();
        if (goodsSkuEntity.getSpecifications() != null) {
            List<SpecificationsBean> specifications = goodsSkuEntity.getSpecifications();
            for (int i=0; i<specifications.size(); i++) {
                specBuffer.append(specifications.get(i).getValue());
                if (i < specifications.size()-1) {
                    specBuffer.append("、");
                }
            }
            orderGoods.setSpec(specBuffer.toString());
        } else {
            orderGoods.setSpec(spec);
        }
        return orderGoods;
    }

    /**
     * Query map for a classification page with a fixed page size of 10.
     */
    private Map<String, Object> getRequestParams(ClassIfiResponse classIfied, int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", classIfied.getId());
        params.put("plate", classIfied.getPlate());
        params.put("name", classIfied.getName());
        params.put("page", currentPage);
        params.put("page_size", 10);

        return params;
    }

    /**
     * Same paging as getRequestParams, but keyed only by id.
     */
    private Map<String, Object> getRequestGoodsParams(String id, int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", currentPage);
        params.put("page_size", 10);
        return params;
    }

    /**
     * Builds a single post entity from the details and SKU directly. The price is taken from the
     * goods details, not the SKU, and a quantity of zero or less gives an empty list.
     */
    private List<UpgradeCartPostEntity> getModifyParams(GoodsDetailsEntity entity,
                                                        GoodsSkuEntity skuEntity,
                                                        int quantity) {
        List<UpgradeCartPostEntity> list = new ArrayList<>();
        if (quantity > 0) {
            UpgradeCartPostEntity upgradeCartPostEntity = new UpgradeCartPostEntity();
            upgradeCartPostEntity.setProduct_id(entity.getId());
            upgradeCartPostEntity.setProduct_sku_id(skuEntity.getId());
            upgradeCartPostEntity.setQuantity(quantity);
            upgradeCartPostEntity.setPrice(entity.getPrice());
            upgradeCartPostEntity.setProduct_sku_name(skuEntity.getName());
            upgradeCartPostEntity.setProduct_name(entity.getName());
            list.add(upgradeCartPostEntity);
        }
        return list;
    }

    /**
     * Parses the cart JSON stored by CacheHelper into the nested map; a null parse result becomes
     * a new empty map, so callers never get null here.
     */
    public Map<String, Map<String, OrderGoodsEntity>> getCacheCart() {
        Map<String, Map<String, OrderGoodsEntity>> result = (Map<String, Map<String, OrderGoodsEntity>>) ParseUtils.parseJson(CacheHelper.getInstance().getTaskCart(),
                new TypeToken<Map<String, Map<String, OrderGoodsEntity>>>() {
                }.getType());
        if (result == null) {
            return new HashMap<>();
        }
        return result;
    }

    /**
     * Falls back to "level_60" when there is no profile or no user_top; otherwise the stored level
     * is returned as is, which may itself be null.
     */
    public String getUserLevel(UserProfileEntity profileEntity) {
        String userLevel = "level_60";
        if (profileEntity != null && profileEntity.getUser_top() != null) {
            userLevel = profileEntity.getUser_top().getLevel();
        }
        return userLevel;
    }

    /**
     * Groups server cart items by goods id, then by SKU id. A null entity or an empty item list
     * gives an empty map, and when two items share both ids the first one is kept. Example: items
     * (A,a1), (A,a2), (A,a1) yield A mapped to {a1: the first item, a2}.
     */
    public Map<String, Map<String, OrderGoodsEntity>> getUpgradeCartList(UpgradeCartEntity upgradeCartEntity) {
        if (upgradeCartEntity == null || upgradeCartEntity.getItems().isEmpty()) {
            return new HashMap<>();
        }

        List<OrderGoodsEntity> cartList = upgradeCartEntity.getItems();
        Map<String, Map<String, OrderGoodsEntity>> cacheMap = new HashMap<>();
        for (int i=0; i<cartList.size(); i++) {
            OrderGoodsEntity entity = cartList.get(i);
            if (cacheMap.get(entity.getId()) == null) {
                Map<String, OrderGoodsEntity> skuMap = new HashMap<>();
                skuMap.put(entity.getSkuId(), entity);
                cacheMap.put(entity.getId(), skuMap);
            } else {
                Map<String, OrderGoodsEntity> skuMap = cacheMap.get(entity.getId());
                if (skuMap.get(entity.getSkuId()) == null) {
                    skuMap.put(entity.getSkuId(), entity);
                }
                cacheMap.put(entity.getId(), skuMap);
            }
        }
        return cacheMap;
    }

    /**
     * 特殊区规格商品，规格值去所有规格里匹配，匹配不到的移除
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> specialSkus, SpecificationsSummary allSpecifications) {
        // getAllSpecifications never returns null, so only a null SKU list returns null here. When
        // there are no attributes, every SKU that has specifications is removed.
        List<SpecificationsAttributes> allSpecs = getAllSpecifications(allSpecifications);
        if (specialSkus == null || allSpecs == null) {
            return null;
        }

        // SKUs are removed from the passed list in place through its iterator; the break below is
        // needed because remove may be called only once per next.
        for (Iterator<GoodsSkuEntity> iterator = specialSkus.iterator(); iterator.hasNext();) {
            GoodsSkuEntity entity = iterator.next();
            List<SpecificationsBean> specificationsList = entity.getSpecifications();
            // A SKU with no specification list is kept without checking.
            if (specificationsList == null) {
                continue;
            }
            for (SpecificationsBean bean : specificationsList) {
                String type = bean.getAttribute();
                String value = bean.getValue();
                List<String> existingValues = getAttributesGroup(type, allSpecs);
                // A SKU is dropped as soon as one of its values is missing from the options of its
                // attribute, or the attribute itself is unknown.
                if (existingValues == null || !existingValues.contains(value)) {
                    iterator.remove();
                    break;
                }
            }
        }

        return specialSkus;
    }

    /**
     * Finds the attribute whose name matches type ignoring case and returns the options of the
     * first match, or null when none matches.
     */
    private List<String> getAttributesGroup(String type, List<SpecificationsAttributes> list) {
        List<String> options = null;
        for (SpecificationsAttributes attributes : list) {
            if (attributes.getAttribute().equalsIgnoreCase(type)) {
                options = attributes.getOptions();
                break;
            }
        }
        return options;
    }

    /**
     * Returns an empty list rather than null when the summary or its attributes are missing.
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary specOption) {
        if (specOption == null || specOption.getAttributes() == null) {
            return new ArrayList<>();
        }
        return specOption.getAttributes();
    }
}
