/*
 * Presenter for the upgrade-shopping screen. It fetches product categories and the server's
 * upgrade cart for the view, and keeps a local cart stored as one JSON string through CacheHelper.
 * The local cart is a two-level map: an outer group key maps to a map from SKU id to goods.
 * getCacheCart and saveCacheCart convert that map to and from JSON. deleteItemSku and
 * modifyItemSku change it on a background stream under cartLock and then ask the view to refresh
 * fragment 1, while the total, list and save-parameter helpers walk the same two-level map.
 */
package com.dorvoria.solbenix.presenter.member;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.activity.member.ShoppingUpgradeActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.OrderCategoryParamsEntity;
import com.dorvoria.solbenix.entity.UpgradeCartEntity;
import com.dorvoria.solbenix.entity.UpgradeCartPostEntity;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShoppingUpgradePresenter extends XPresent<ShoppingUpgradeActivity> {

    /**
     * Held around each read, edit and save of the cached cart in deleteItemSku and modifyItemSku,
     * and around the re-read in modifyItemSku's callback. Without it, one edit could save a copy
     * read before another edit's save and undo that edit.
     */
    private final Object cartLock = new Object();

    /**
     * 物品分类
     */
    public void requestProductCategories() {
        // The category list goes to the view as returned; its selection flags are changed
        // separately by setSelectItem.
        Api.getApiService().requestProductCategories()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ClassIfiResponse>> response) {
                        getV().getCategorySucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }

    /*
     * 保存购物车数据（一次修改一个）
     */
    public void requestUpgradeCart(OrderGoodsEntity data, int number) {
        // Null goods mean nothing to send, and returning here keeps getModifyParams from
        // dereferencing null.
        if (data == null) {
            return;
        }
        // getModifyParams yields an entry only when the goods' stored quantity is above zero, so
        // goods with no stored quantity produce an empty list and no request is made.
        List<UpgradeCartPostEntity> list = getModifyParams(data, number);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Uses the same save endpoint as requestSaveUpgradeCartList, but the body carries only
        // this one SKU with the new number; throttleLast passes on only the latest item of each
        // two-second window.
        Api.getApiService().requestSaveUpgradeCartList(list)
                .throttleLast(2, TimeUnit.SECONDS)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }

    /*
     * 更新需要修改的某项数据
     * @param skuId  商品id
     * */
    public OrderGoodsEntity updateItemSku(String skuId) {
        // Reads the cache afresh on each call, so the result reflects the last saved JSON.
        Map<String, Map<String, OrderGoodsEntity>> map = getCacheCart();
        // 只取第一组数据
        for (String business : map.keySet()) {
            Map<String, OrderGoodsEntity> dataMap = map.get(business);
            // Returns after the first outer key in iteration order: a SKU stored only in a later
            // group gives null, and so does an empty cart.
            return dataMap.get(skuId);
        }
        return null;
    }

    /**
     * The quantity test uses the entity's current quantity while the posted quantity is the new
     * number; e.g. stored 3 with number 5 posts 5, and stored 0 posts nothing.
     */
    private List<UpgradeCartPostEntity> getModifyParams(OrderGoodsEntity detailsEntity, int number) {
        List<UpgradeCartPostEntity> list = new ArrayList<>();
        UpgradeCartPostEntity postEntity;
        if (detailsEntity.getQuantity() > 0) {
            postEntity = new UpgradeCartPostEntity();
            postEntity.setProduct_id(detailsEntity.getId());
            postEntity.setProduct_sku_id(detailsEntity.getSkuId());
            postEntity.setQuantity(number);
            postEntity.setPrice(detailsEntity.getPrice());
            postEntity.setProduct_sku_name(detailsEntity.getProduct_sku_name());
            postEntity.setProduct_name(detailsEntity.getProduct_name());
            list.add(postEntity);
        }
        return list;
    }

    /**
     * Sends the whole local cart; getSaveParams drops entries with quantity at or below zero, so a
     * null or empty map, or one holding only such entries, posts an empty list. Neither outcome
     * updates the view.
     */
    public void requestSaveUpgradeCartList(Map<String, Map<String, OrderGoodsEntity>> cacheMap) {
        List<UpgradeCartPostEntity> list = getSaveParams(cacheMap);
        Api.getApiService().requestSaveUpgradeCartList(list)
                .throttleLast(2, TimeUnit.SECONDS)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(ApiException error) {

                    }
                }));
    }

    /**
     * ids goes to the clear endpoint as given; the local cache is not changed here and the view is
     * not told the outcome.
     */
    public void requestDeleteUpgradeCart(String ids) {
        Api.getApiService().requestClearUpgradeCart(ids)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(ApiException error) {

                    }
                }));
    }

    /**
     * Opens the cart dialog with the server's items; a missing data body or item list ends without
     * a dialog, and a failure does the same.
     */
    public void requestUpgradeCartList() {
        Api.getApiService().requestUpgradeCartList()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<UpgradeCartEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UpgradeCartEntity> response) {
                        UpgradeCartEntity dataEntity = response.getData();
                        if (dataEntity == null || dataEntity.getItems() == null) {
                            return;
                        }
                        getV().showCartDialog(dataEntity.getItems());
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                }));
    }

    /*
     * 获取购买升级之前的购买的商品数据
     * */
    public Map<String, Map<String, OrderGoodsEntity>> getCacheCart() {
        // The TypeToken keeps the nested generic type, so parsing yields maps of OrderGoodsEntity
        // rather than untyped maps.
        String json = CacheHelper.getInstance().getTaskCart();
        Type type = new TypeToken<Map<String, Map<String, OrderGoodsEntity>>>() {
        }.getType();
        Map<String, Map<String, OrderGoodsEntity>> map = ParseUtils.parseJson(json, type);
        // A null parse result is replaced by an empty map, so callers always get a non-null map
        // they can iterate directly.
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    public void saveCacheCart(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
        // A null cart is stored as an empty string rather than the JSON text null.
        String json = cartMap != null ? ParseUtils.toJson(cartMap) : "";
        CacheHelper.getInstance().saveTaskCart(json);
    }

    /**
     * 删除SKU
     *
     * @param skuId
     */
    public void deleteItemSku(String skuId) {
        // The cache is read, changed and saved together on the scheduler from getNewScheduler,
        // then fragment 1 is refreshed.
        Observable.create((ObservableOnSubscribe<Map<String, Map<String, OrderGoodsEntity>>>) emitter -> {
            Map<String, Map<String, OrderGoodsEntity>> cartMap;
            // Read, edit and save sit in one cartLock block, so a concurrent modifyItemSku cannot
            // save an older copy over this deletion.
            synchronized (cartLock) {
                cartMap = getCacheCart();
                // Removal goes through the iterators, which lets entries be dropped during the
                // walk without a ConcurrentModificationException.
                for (Iterator<String> iterator = cartMap.keySet().iterator(); iterator.hasNext(); ) {
                    String itemBusiness = iterator.next();
                    Map<String, OrderGoodsEntity> dataMap = cartMap.get(itemBusiness);
                    for (Iterator<String> iterator2 = dataMap.keySet().iterator(); iterator2.hasNext(); ) {
                        String itemSkuId = iterator2.next();
                        if (itemSkuId.equals(skuId)) {
                            // When the SKU is its group's only entry the whole group is dropped,
                            // so no empty inner map is saved; e.g. group A {s1} is removed, while
                            // group B {s1, s2} stays as {s2}. A SKU found in several groups is
                            // removed from each one.
                            if (dataMap.size() == 1) {
                                iterator.remove();
                            } else {
                                iterator2.remove();
                            }
                        }
                    }
                }
                saveCacheCart(cartMap);
            }
            emitter.onNext(cartMap);
            emitter.onComplete();
        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(map -> {
                    // The refresh runs only after the save above has finished.
                    getV().refreshFragment(1);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 修改数量
     *
     * @param detailsEntity 需要修改的实体
     * @param number        数量
     */

    public synchronized void modifyItemSku(OrderGoodsEntity detailsEntity, int number) {
        // The SKU id is read before the stream starts, so a null detailsEntity throws on the
        // calling thread; the method's own synchronized covers only building and subscribing,
        // while the cache edit is guarded by cartLock.
        String skuId = detailsEntity.getSkuId();
        Observable.create((ObservableOnSubscribe<Map<String, Map<String, OrderGoodsEntity>>>) emitter -> {
            Map<String, Map<String, OrderGoodsEntity>> cartMap;
            synchronized (cartLock) {
                cartMap = getCacheCart();
                for (String business : cartMap.keySet()) {
                    Map<String, OrderGoodsEntity> dataMap = cartMap.get(business);
                    // Every group holding the SKU gets the new number; if no group holds it, the
                    // cart is saved back unchanged.
                    OrderGoodsEntity allEntity = dataMap.get(skuId);
                    if (allEntity != null) {
                        allEntity.setQuantity(number);
                        dataMap.put(skuId, allEntity);
                    }
                }
                saveCacheCart(cartMap);
            }
            emitter.onNext(cartMap);
            emitter.onComplete();
        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(map -> {
                    // The view's saveTaskCart receives the cart as currently cached, which
                    // already holds this change.
                    synchronized (cartLock) {
                        getV().saveTaskCart(getCacheCart());
                    }
                    getV().refreshFragment(1);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /*
     * 设置选中项
     * @param position 当前选中的position
     * */
    public void setSelectItem(List<ClassIfiResponse> categoryList, int position) {
        // Marks exactly one category when position lies in 0..size-1, e.g. position 2 on three
        // items selects only the third; any other position clears every flag.
        for (int i = 0; i < categoryList.size(); i++) {
            ClassIfiResponse itemEntity = categoryList.get(i);
            itemEntity.setSelect(i == position);
        }
    }


    /*
     * 获取选中的总数量
     * */
    public int getTotalNumber(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
        // Adds every stored quantity, including zero or negative ones, unlike getTotalPrice and
        // getBuyGoodsList; e.g. quantities 2, 0 and 3 give 5.
        int totalNumber = 0;
        for (String business : cartMap.keySet()) {
            Map<String, OrderGoodsEntity> dataMap = cartMap.get(business);
            for (String skuId : dataMap.keySet()) {
                OrderGoodsEntity detailsEntity = dataMap.get(skuId);
                totalNumber = totalNumber + detailsEntity.getQuantity();
            }
        }
        return totalNumber;
    }

    /*
     * 计算商品金额
     * */
    public double getTotalPrice(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
        // Only positive quantities count, e.g. 2 at 9.5 plus 1 at 3.0 gives 22.0.
        double totalPrice = 0;
        for (String parentId : cartMap.keySet()) {
            Map<String, OrderGoodsEntity> dataMap = cartMap.get(parentId);
            for (String skuId : dataMap.keySet()) {
                OrderGoodsEntity detailsEntity = dataMap.get(skuId);
                if (detailsEntity.getQuantity() > 0) {
                    totalPrice += (detailsEntity.getQuantity() * detailsEntity.getPrice());
                }
            }
        }
        return totalPrice;
    }

    /*
     * 获取所有购买过的商品列表
     * */
    public ArrayList<OrderGoodsEntity> getBuyGoodsList(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
        // Collects positive-quantity goods in map iteration order and then reverses that order
        // before returning.
        ArrayList<OrderGoodsEntity> itemList = new ArrayList<>();
        for (String parentId : cartMap.keySet()) {
            Map<String, OrderGoodsEntity> dataMap = cartMap.get(parentId);
            for (String skuId : dataMap.keySet()) {
                OrderGoodsEntity detailsEntity = dataMap.get(skuId);
                if (detailsEntity.getQuantity() > 0) {
                    itemList.add(detailsEntity);
                }
            }
        }
        Collections.reverse(itemList);
        return itemList;
    }

    /**
     * Each positive-quantity entry becomes a post entity carrying ids, names, price and stored
     * quantity; null or empty input gives an empty list, never null.
     */
    public List<UpgradeCartPostEntity> getSaveParams(Map<String, Map<String, OrderGoodsEntity>> cacheMap) {
        List<UpgradeCartPostEntity> list = new ArrayList<>();
        if (cacheMap != null && !cacheMap.isEmpty()) {
            UpgradeCartPostEntity postEntity;
            for (String business : cacheMap.keySet()) {
                Map<String, OrderGoodsEntity> dataMap = cacheMap.get(business);
                for (String skuId : dataMap.keySet()) {
                    OrderGoodsEntity itemBean = dataMap.get(skuId);
                    if (itemBean.getQuantity() > 0) {
                        postEntity = new UpgradeCartPostEntity();
                        postEntity.setProduct_id(itemBean.getId());
                        postEntity.setProduct_sku_id(itemBean.getSkuId());
                        postEntity.setQuantity(itemBean.getQuantity());
                        postEntity.setPrice(itemBean.getPrice());
                        postEntity.setProduct_sku_name(itemBean.getProduct_sku_name());
                        postEntity.setProduct_name(itemBean.getProduct_name());
                        list.add(postEntity);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Sets scene to upgrade; each goods becomes a BuyProductEntity with the SKU id as its id and
     * the same quantity, keeping list order.
     */
    private OrderCategoryParamsEntity newParamsObject(List<OrderGoodsEntity> transferList) {
        OrderCategoryParamsEntity paramsEntity = new OrderCategoryParamsEntity();
        paramsEntity.setScene("upgrade");
        List<BuyProductEntity> productEntityList = new ArrayList<>();
        BuyProductEntity productEntity;
        for (OrderGoodsEntity entity : transferList) {
            productEntity = new BuyProductEntity();
            productEntity.setId(entity.getSkuId());
            productEntity.setQuantity(entity.getQuantity());
            productEntityList.add(productEntity);
        }
        paramsEntity.setSkuList(productEntityList);
        return paramsEntity;
    }

}
