/*
 * Presenter for the cloud-storage screen. It loads categories and checks task state over the
 * network, and keeps a selection map keyed by SKU id in two separate local caches: a main one and
 * a "Pik" one. Each save method runs a merge step inside an Observable, where new entries replace
 * old ones with the same key. On success it writes the merged map back as JSON (saveStorageData
 * only reports it) and passes it to the view's refreshCartNum. The delete methods follow the same
 * path and report through deleteItemSucceed. The other methods are helpers that count selected
 * quantities and convert between StorageItemEntity, OrderGoodsEntity and H5PickUpBean shapes.
 */
package com.dorvoria.solbenix.presenter.storage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.H5PickUpBean;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudStoragePresenter extends XPresent<CloudStorageActivity> {

    //获取云仓分类
    public void requestStorageCategory() {
        // Fetches the category list and hands the response data to the view unchanged. The error
        // callback is empty, so a failed request reaches the view through no callback at all.
        Api.getApiService()
                .getYuncangFenlei()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ClassIfiResponse>> response) {
                        getV().getStorageCategorySucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException ex) {

                    }
                }));
    }

    //验证当前任务状态
    public void requestVerifyTaskState(Context mContext, Map<String, StorageItemEntity> buyMap) {
        // The task endpoint is used only as a gate: the response body is never read. On success
        // the caller's buyMap is passed back unchanged to verifyTaskStateSucceed, so the view
        // carries on with the selection it already had. A failure shows the exception message
        // instead.
        Api.getApiService()
                .getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().verifyTaskStateSucceed(buyMap);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }, true, false));
    }

    /**
     * Reads the main cache JSON and parses it into a map keyed by SKU id. No fallback is applied
     * to the parse result, so the callers in this class check for null before using it.
     */
    public Map<String, StorageItemEntity> getLocalStorageData() {
        String json = CacheHelper.getInstance().getLocalStorage();
        Map<String, StorageItemEntity> buyItemMap = ParseUtils.parseJson(json, new TypeToken<Map<String, StorageItemEntity>>() {
        }.getType());
        return buyItemMap;
    }

    /**
     * Same as getLocalStorageData, but for the "Pik" cache. The two caches are read and written
     * separately, so an entry saved to one never shows up in the other.
     */
    public Map<String, StorageItemEntity> getLocalStorageDataPik() {
        String json = CacheHelper.getInstance().getLocalStoragePik();
        Map<String, StorageItemEntity> buyItemMap = ParseUtils.parseJson(json, new TypeToken<Map<String, StorageItemEntity>>() {
        }.getType());
        return buyItemMap;
    }

    //与本地数据合并后保存
    public void saveLocalStorageData(Map<String, StorageItemEntity> newMap) {
        Observable.create(new ObservableOnSubscribe<Map<String, StorageItemEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, StorageItemEntity>> emitter) throws Exception {
                        // A null or empty newMap emits an empty map, which the success step then
                        // writes. The stored main cache is therefore cleared rather than left as
                        // it was.
                        if (newMap == null || newMap.isEmpty()) {
                            emitter.onNext(new HashMap<>());
                            emitter.onComplete();
                            return;
                        }
                        // The base map comes from the cache, not from the view, so the merge
                        // starts from whatever is stored when the Observable runs.
                        Map<String, StorageItemEntity> oldMap = getLocalStorageData();
                        if (oldMap == null || oldMap.isEmpty()) {
                            emitter.onNext(newMap);
                            emitter.onComplete();
                            return;
                        }
                        // New entries win on a key clash. Example: stored {A:1, B:2} merged with
                        // {B:5, C:1} gives {A:1, B:5, C:1}; keys absent from newMap are kept.
                        for (String key : newMap.keySet()) {
                            oldMap.put(key, newMap.get(key));
                        }
                        emitter.onNext(oldMap);
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(maps -> {
                    // The merged map is saved before refreshCartNum, so the view's count is drawn
                    // from the same map the cache now holds. If the merge step throws, the error
                    // handler only prints the stack trace, and the cache is neither saved nor
                    // refreshed.
                    String json = ParseUtils.toJson(maps);
                    CacheHelper.getInstance().saveLocalStorage(json);
                    getV().refreshCartNum(maps);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    //与本地数据合并后保存
    public void saveLocalStorageDataPik(Map<String, StorageItemEntity> newMap) {
        // Mirror of saveLocalStorageData for the "Pik" cache. It follows the same rules: empty
        // input clears the cache, and new entries replace old ones by key. It reads with
        // getLocalStorageDataPik and writes with saveLocalStoragePik.
        Observable.create(new ObservableOnSubscribe<Map<String, StorageItemEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, StorageItemEntity>> emitter) throws Exception {
                        if (newMap == null || newMap.isEmpty()) {
                            emitter.onNext(new HashMap<>());
                            emitter.onComplete();
                            return;
                        }
                        Map<String, StorageItemEntity> oldMap = getLocalStorageDataPik();
                        if (oldMap == null || oldMap.isEmpty()) {
                            emitter.onNext(newMap);
                            emitter.onComplete();
                            return;
                        }
                        for (String key : newMap.keySet()) {
                            oldMap.put(key, newMap.get(key));
                        }
                        emitter.onNext(oldMap);
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(maps -> {
                    String json = ParseUtils.toJson(maps);
                    CacheHelper.getInstance().saveLocalStoragePik(json);
                    getV().refreshCartNum(maps);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * Merges newMap into the caller's oldMap in place, so the caller's map changes as a side
     * effect. Nothing is written to either cache; the result only goes to refreshCartNum. With an
     * empty newMap the view receives an empty map and oldMap is left untouched.
     */
    public void saveStorageData(Map<String, StorageItemEntity> oldMap, Map<String, StorageItemEntity> newMap) {
        Observable.create(new ObservableOnSubscribe<Map<String, StorageItemEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, StorageItemEntity>> emitter) throws Exception {
                        if (newMap == null || newMap.isEmpty()) {
                            emitter.onNext(new HashMap<>());
                            emitter.onComplete();
                            return;
                        }
                        if (oldMap == null || oldMap.isEmpty()) {
                            emitter.onNext(newMap);
                            emitter.onComplete();
                            return;
                        }
                        for (String key : newMap.keySet()) {
                            oldMap.put(key, newMap.get(key));
                        }
                        emitter.onNext(oldMap);
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(maps -> {
                    getV().refreshCartNum(maps);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Removes one SKU from the main cache and treats a null cache as an empty map. Removing a key
     * that is not present changes nothing, but the cache is still rewritten and deleteItemSucceed
     * still fires.
     */
    public void deleteItemToLocal(String skuId) {
        Observable.create(new ObservableOnSubscribe<Map<String, StorageItemEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, StorageItemEntity>> emitter) throws Exception {
                        Map<String, StorageItemEntity> buyMap = getLocalStorageData();
                        if (buyMap == null) {
                            buyMap = new HashMap<>();
                        }
                        buyMap.remove(skuId);
                        emitter.onNext(buyMap);
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(maps -> {
                    String json = ParseUtils.toJson(maps);
                    CacheHelper.getInstance().saveLocalStorage(json);
                    getV().deleteItemSucceed(maps);
                });
    }


    /**
     * Removes the SKU from the caller's map, mutating it, and then overwrites the main cache with
     * that whole map. Any cached entries that are not in storageMap are dropped from the cache as
     * well.
     */
    public void deleteItem(Map<String, StorageItemEntity> storageMap, String skuId) {
        Observable.create(new ObservableOnSubscribe<Map<String, StorageItemEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, StorageItemEntity>> emitter) throws Exception {
                        storageMap.remove(skuId);
                        emitter.onNext(storageMap);
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(maps -> {
                    String json = ParseUtils.toJson(maps);
                    CacheHelper.getInstance().saveLocalStorage(json);
                    getV().deleteItemSucceed(maps);
                });
    }

    /**
     * Sets the count on the existing entry in place and returns the same map. An unknown skuId
     * leaves the map as it was and adds no entry.
     */
    public Map<String, StorageItemEntity> updateGoodsNum(Map<String, StorageItemEntity> localMap, String skuId, int hasSelectNum) {
        StorageItemEntity hasSelectItem = localMap.get(skuId);
        if (hasSelectItem != null) {
            hasSelectItem.setHasSelectNum(hasSelectNum);
        }
        return localMap;

    }

    /**
     * Sums hasSelectNum over every entry. For example, {A:2, B:0, C:3} gives 5. A null or empty
     * map gives 0.
     */
    public int getGoodsTotalNum(Map<String, StorageItemEntity> localMap) {
        int countNum = 0;
        if (localMap == null || localMap.isEmpty()) {
            return countNum;
        }
        for (String key : localMap.keySet()) {
            StorageItemEntity storageGoodsEntity = localMap.get(key);
            int hasSelectNum = storageGoodsEntity.getHasSelectNum();
            countNum += hasSelectNum;
        }
        return countNum;
    }


    /**
     * Marks only the item at index as selected and clears every other item. An index outside the
     * list's range clears all of them.
     */
    public void setSelectItem(List<ClassIfiResponse> categoryList, int index) {
        for (int i = 0; i < categoryList.size(); i++) {
            ClassIfiResponse entity = categoryList.get(i);
            boolean select = false;
            if (i == index) {
                select = true;
            }
            entity.setSelect(select);
        }
    }

    //获取已选的提货商品
    public ArrayList<OrderGoodsEntity> getPickupGoodsV2(Map<String, StorageItemEntity> localMap) {
        // Builds order lines only for entries with a positive count, so entries held at 0 are
        // skipped. hasSelectNum becomes quantity, the entity's own quantity becomes quantity_sale,
        // and price_market becomes markPrice. Lines appear in the map's iteration order.
        ArrayList<OrderGoodsEntity> storageLists = new ArrayList<>();
        if (localMap == null) {
            return storageLists;
        }
        for (String key : localMap.keySet()) {
            StorageItemEntity storageGoodsEntity = localMap.get(key);
            int hasSelectNum = storageGoodsEntity.getHasSelectNum();
            if (hasSelectNum > 0) {
                OrderGoodsEntity storageGoodsEntity2 = new OrderGoodsEntity();
                storageGoodsEntity2.setProduct_name(storageGoodsEntity.getProduct_name());
                storageGoodsEntity2.setProduct_sku_name(storageGoodsEntity.getProduct_sku_name());
                storageGoodsEntity2.setPrice(storageGoodsEntity.getPrice());
                storageGoodsEntity2.setMarkPrice(storageGoodsEntity.getPrice_market());
                storageGoodsEntity2.setSkuId(storageGoodsEntity.getId());
                storageGoodsEntity2.setSpecifications(storageGoodsEntity.getSpecifications());
                storageGoodsEntity2.setThumb(storageGoodsEntity.getThumb());
                storageGoodsEntity2.setBao(storageGoodsEntity.isBao());
                storageGoodsEntity2.setQuantity(storageGoodsEntity.getHasSelectNum());
                storageGoodsEntity2.setQuantity_storage(storageGoodsEntity.getQuantity_storage());
                storageGoodsEntity2.setQuantity_sale(storageGoodsEntity.getQuantity());
                storageLists.add(storageGoodsEntity2);
            }
        }
        return storageLists;
    }


    /**
     * Reverses getPickupGoodsV2: each order line becomes an entry keyed by skuId. quantity is
     * restored to hasSelectNum and quantity_sale to quantity. Lines sharing a skuId collapse to
     * the last one, and null or empty input gives an empty map.
     */
    public Map<String, StorageItemEntity> getLastStorageData(List<OrderGoodsEntity> goodsList) {
        if (goodsList != null && !goodsList.isEmpty()) {
            Map<String, StorageItemEntity> buyItemMap = new HashMap<>();
            for (OrderGoodsEntity goodsBean : goodsList) {
                StorageItemEntity storageGoodsEntity = new StorageItemEntity();
                storageGoodsEntity.setProduct_name(goodsBean.getProduct_name());
                storageGoodsEntity.setProduct_sku_name(goodsBean.getProduct_sku_name());
                storageGoodsEntity.setHasSelectNum(goodsBean.getQuantity());
                storageGoodsEntity.setProduct_name(goodsBean.getProduct_name());
                storageGoodsEntity.setSpecifications(goodsBean.getSpecifications());
                storageGoodsEntity.setPrice_market(goodsBean.getMarkPrice());
                storageGoodsEntity.setPrice(goodsBean.getPrice());
                storageGoodsEntity.setQuantity_storage(goodsBean.getQuantity_storage());
                storageGoodsEntity.setQuantity(goodsBean.getQuantity_sale());
                storageGoodsEntity.setHasSelectNum(goodsBean.getQuantity());
                storageGoodsEntity.setThumb(goodsBean.getThumb());
                storageGoodsEntity.setId(goodsBean.getSkuId());
                buyItemMap.put(goodsBean.getSkuId(), storageGoodsEntity);
            }
            return buyItemMap;
        }
        return new HashMap<>();
    }

    //获取已选的提货商品
    public H5PickUpBean getPickupGoodsBao(Map<String, StorageItemEntity> localMap) {
        // business is set before the null check, so even a null map returns a bean marked
        // "pick_up", with no items list set.
        H5PickUpBean httpGoodsLists = new H5PickUpBean();
        httpGoodsLists.setBusiness("pick_up");
        if (localMap == null) {
            return httpGoodsLists;
        }
        ArrayList<H5PickUpBean.PickBean> storageLists = new ArrayList<>();
        for (String key : localMap.keySet()) {
            StorageItemEntity storageGoodsEntity = localMap.get(key);
            int hasSelectNum = storageGoodsEntity.getHasSelectNum();
            // Only entries with a positive count are sent. total grows by each selected count; for
            // example, A:2 and C:3 add 5. Price and quantity are turned into strings by
            // concatenation.
            if (hasSelectNum > 0) {
                H5PickUpBean.PickBean storageGoodsEntity2 = new H5PickUpBean.PickBean();
                storageGoodsEntity2.setId(storageGoodsEntity.getId());
                storageGoodsEntity2.setName(storageGoodsEntity.getProduct_name());
                storageGoodsEntity2.setImage(storageGoodsEntity.getThumb());
                storageGoodsEntity2.setPrice("" + storageGoodsEntity.getPrice());
                storageGoodsEntity2.setProduct_id(storageGoodsEntity.getProduct_id());
                storageGoodsEntity2.setQuantity("" + storageGoodsEntity.getHasSelectNum());
                storageGoodsEntity2.setThumb(storageGoodsEntity.getThumb());
                storageGoodsEntity2.setSpecification(storageGoodsEntity.getSpecifications());
                storageLists.add(storageGoodsEntity2);
                httpGoodsLists.setTotal(httpGoodsLists.getTotal() + storageGoodsEntity.getHasSelectNum());
                // This runs for each selected entry, so the bean ends up with the bao flag of the
                // last selected entry visited.
                httpGoodsLists.setBao(storageGoodsEntity.isBao());
            }
        }
        httpGoodsLists.setItems(storageLists);
        return httpGoodsLists;
    }

}
