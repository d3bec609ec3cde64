/*
 * Manages a local warehouse selection kept in CacheHelper as a JSON map from key to
 * StorageItemEntity, and loads storage categories and the task-promotion state from the API.
 * Saving merges new entries into the cached map, and deleting removes one key. Both rewrite the
 * whole cache and then pass the resulting map to the view. Other helpers work only in memory: they
 * set selection counts, total those counts, enforce a single selected category, and turn items
 * with a count above zero into order entities.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.SpecificationsBean;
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
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudStoragePresenter extends XPresent<CloudStorageActivity> {

    /**
     * ApiObserver shows no progress, and errors are swallowed, so the view is called only when a
     * response arrives.
     */
    public void requestStorageCategory() {
        Api.getApiService().getYuncangFenlei()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ClassIfiResponse>> response) {
                        getV().getStorageCategorySucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }


    /**
     * The response body is ignored; any completed response counts as success and triggers
     * verifyTaskStateSucceed.
     */
    public void requestVerifyTaskState(Context context) {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().verifyTaskStateSucceed();

                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * The result comes straight from parsing the cached string and can be null, which the callers
     * in this class check before use.
     */
    public Map<String, StorageItemEntity> getLocalStorageData() {
        String item = CacheHelper.getInstance().getLocalStorage();
        Map<String, StorageItemEntity> itemMap = ParseUtils.parseJson(item, new TypeToken<Map<String, StorageItemEntity>>() {
        }.getType());
        return itemMap;
    }

    /**
     * 缓存本地仓库
     */
    public void saveLocalStorageData(Map<String, StorageItemEntity> itemEntity) {
        Observable.create((ObservableOnSubscribe<Map<String, StorageItemEntity>>) emitter -> {

            // A null or empty argument emits an empty map, so this call clears the stored
            // selection instead of leaving it unchanged.
            if (itemEntity == null || itemEntity.isEmpty()) {
                emitter.onNext(new HashMap<>());
            } else {
                Map<String, StorageItemEntity> map = getLocalStorageData();
                if (map == null || map.isEmpty()) {
                    emitter.onNext(itemEntity);
                } else {
                    // New entries overwrite cached ones with the same key and other cached entries
                    // are kept; for example, a cache of {a, b} merged with {b', c} gives {a, b',
                    // c}.
                    for (String key : itemEntity.keySet()) {
                        map.put(key, itemEntity.get(key));
                    }
                    emitter.onNext(map);
                }
            }
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .subscribe(data -> {
                    // The merged map is saved before refreshCartNum, so the view's count matches
                    // what is now in the cache.
                    String jsonData = ParseUtils.toJson(data);
                    CacheHelper.getInstance().saveLocalStorage(jsonData);
                    getV().refreshCartNum(data);
                }, Throwable::printStackTrace);
    }

    /**
     * 删除本地存储条目
     *
     * @param itemKey 需要被删除条目
     */
    public void deleteItemToLocal(String itemKey) {
        Observable.create((ObservableOnSubscribe<Map<String, StorageItemEntity>>) emitter -> {
            // A missing cache is treated as an empty map, so removing an unknown key still
            // rewrites the cache and calls deleteItemSucceed.
            Map<String, StorageItemEntity> map = getLocalStorageData();
            if (map == null) {
                map = new HashMap<>();
            }
            map.remove(itemKey);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .compose(SchedulerHelper.getScheduler())
                .subscribe(list -> {
                    String cachedData = ParseUtils.toJson(list);
                    CacheHelper.getInstance().saveLocalStorage(cachedData);
                    getV().deleteItemSucceed(list);
                });
    }

    /**
     * 修改本地存储内容的数量
     *
     * @param changeKey  需要修改的key
     * @param changeType 新的选择数量
     */
    public Map<String, StorageItemEntity> updateGoodsNum(Map<String, StorageItemEntity> changeMap, String changeKey, int changeType) {
        // Changes the entry in place and returns the same map object whether or not the key
        // exists; changeType is the new absolute count, not an amount to add.
        StorageItemEntity itemEntity = changeMap.get(changeKey);
        if (itemEntity != null) {
            itemEntity.setHasSelectNum(changeType);
            return changeMap;
        } else {
            return changeMap;
        }
    }

    /**
     * Adds up the selected counts of all entries; for example, counts 2 and 3 give 5, and a null
     * or empty map gives 0.
     */
    public int getGoodsTotalNum(Map<String, StorageItemEntity> keyItem) {
        int num = 0;
        if (keyItem != null && !keyItem.isEmpty()) {
            for (String key : keyItem.keySet()) {
                num = num + keyItem.get(key).getHasSelectNum();
            }
        }
        return num;
    }

    /**
     * Leaves exactly one item selected, the one at clickPosition; a position outside the list
     * clears every item.
     */
    public void setSelectItem(List<ClassIfiResponse> storageCategory, int clickPosition) {
        for (int i = 0; i < storageCategory.size(); i++) {
            storageCategory.get(i).setSelect(i == clickPosition);
        }
    }

    /**
     * Only entries with a selected count above zero are converted; the list follows the map's
     * iteration order.
     */
    public ArrayList<TransferEntity> getPickupGoods(Map<String, StorageItemEntity> localStorage) {
        ArrayList<TransferEntity> transferEntityList = new ArrayList<>();
        for (String key : localStorage.keySet()) {
            StorageItemEntity itemEntity = localStorage.get(key);
            if (itemEntity.getHasSelectNum() > 0) {
                TransferEntity transferEntity = new TransferEntity();
                transferEntity.goodsId = itemEntity.getProduct_id();
                transferEntity.goodsName = itemEntity.getProduct_name();
                transferEntity.price = itemEntity.getPrice();
                transferEntity.skuId = itemEntity.getId();
                // The specifications are flattened into a single text field here, while
                // getPickupGoodsV2 passes the list itself.
                transferEntity.spec = getSkuStr(itemEntity.getSpecifications());
                transferEntity.thumb = itemEntity.getThumb();
                transferEntity.quantity = itemEntity.getHasSelectNum();
                transferEntityList.add(transferEntity);
            }
        }
        return transferEntityList;
    }


    /**
     * Uses the same selection rule as getPickupGoods but fills OrderGoodsEntity, which carries the
     * SKU name and the raw specifications list instead of the product id, product name and joined
     * spec text.
     */
    public ArrayList<OrderGoodsEntity> getPickupGoodsV2(Map<String, StorageItemEntity> localStorage) {
        ArrayList<OrderGoodsEntity> transferEntityList = new ArrayList<>();
        for (String key : localStorage.keySet()) {
            StorageItemEntity itemEntity = localStorage.get(key);
            if (itemEntity.getHasSelectNum() > 0) {
                OrderGoodsEntity transferEntity = new OrderGoodsEntity();
                transferEntity.setProduct_sku_name(itemEntity.getProduct_sku_name());
                transferEntity.setPrice(itemEntity.getPrice());
                transferEntity.setSkuId(itemEntity.getId());
                transferEntity.setSpecifications(itemEntity.getSpecifications());
                transferEntity.setThumb(itemEntity.getThumb());
                transferEntity.setQuantity(itemEntity.getHasSelectNum());
                transferEntityList.add(transferEntity);
            }
        }
        return transferEntityList;
    }

    /**
     * Appends each value followed by a space, so ["Red", "L"] becomes "Red L " with a trailing
     * space, and a null or empty list gives "".
     */
    private String getSkuStr(List<SpecificationsBean> data) {
        StringBuilder sku = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (SpecificationsBean itemSpec : data) {
                sku.append(itemSpec.getValue());
                sku.append(" ");
            }
        }
        return sku.toString();
    }

}
