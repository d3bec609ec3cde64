/*
 * Presenter for the storage goods list. It requests a page of stored goods, or the bao list, and
 * hands it to the fragment, and it maintains a selection map keyed by SKU id. The cache reads here
 * always return a non-null map, so modifyGoodsNum can add to the result directly. modifyGoodsNum
 * stores a copy of an item on its first selection and after that only changes its count; no method
 * shown here writes the map back to the cache. getLastStorageData rebuilds such a map from order
 * lines.
 */
package com.dorvoria.solbenix.presenter.storage;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BaoGoodBean;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.fragment.storage.StorageGoodsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageGoodsPresenter extends XPresent<StorageGoodsFragment> {

    /**
     * Sends the category and page built by getParams. The data goes to getGoodsListSucceed as
     * received, and errors show the message.
     */
    public void requestStorageGoodsList(String categoryId, int page) {
        Api.getApiService()
                .requestSearchUserStorage(getParams(categoryId, page))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<StorageItemEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StorageItemEntity>> response) {
                        getV().getGoodsListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }));
    }

    /**
     * This request takes no query map, and its result goes to the same getGoodsListSucceed as the
     * normal list, so the view handles both lists through one callback.
     */
    public void requestStorageGoodsListBao(String categoryId, int page) {
        Api.getApiService()
                .requestSearchUserStorageBao()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<BaoGoodBean>>() {
                    @Override
                    public void onNext(BaseResponse<BaoGoodBean> response) {
                        // Every item is marked bao before the list reaches the view. If the list
                        // is empty or missing, getGoodsListSucceed gets an empty list.
                        BaoGoodBean data = response.getData();
                        List<StorageItemEntity> list = data == null ? null : data.getStorage_list();
                        if (!Utils.isEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setBao(true);
                            }
                        } else {
                            list = new ArrayList<>();
                        }
                        getV().getGoodsListSucceed(list);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }));
    }

    /**
     * A null parse result becomes a new empty map, so callers can put into it without a null
     * check. That new map is not saved until a caller writes it.
     */
    public Map<String, StorageItemEntity> getLocalStorageData() {
        String json = CacheHelper.getInstance().getLocalStorage();
        Map<String, StorageItemEntity> buyItemMap = ParseUtils.parseJson(json, new TypeToken<Map<String, StorageItemEntity>>() {
        }.getType());
        if (buyItemMap == null) {
            buyItemMap = new HashMap<>();
        }
        return buyItemMap;
    }

    //获取云仓数据
    public Map<String, StorageItemEntity> getLocalStorageDataPik() {
        // Same null-to-empty rule as getLocalStorageData, but it reads the separate "Pik" cache.
        String json = CacheHelper.getInstance().getLocalStoragePik();
        Map<String, StorageItemEntity> buyItemMap = ParseUtils.parseJson(json, new TypeToken<Map<String, StorageItemEntity>>() {
        }.getType());
        if (buyItemMap == null) {
            buyItemMap = new HashMap<>();
        }
        return buyItemMap;
    }

    //修改商品数量
    public Map<String, StorageItemEntity> modifyGoodsNum(int buyNumber, StorageItemEntity storageGoodsEntity, Map<String, StorageItemEntity> localMap) {
        // Looks the item up by its id. A first selection stores a copy, so the entry shares no
        // state with the list item passed in, and later calls only change hasSelectNum on that
        // copy. A count of 0 keeps the entry in the map. The passed map is mutated and returned.
        StorageItemEntity hasSelectItem = localMap.get(storageGoodsEntity.getId());
        if (hasSelectItem == null) {
            StorageItemEntity temp = copyEntity(storageGoodsEntity);
            temp.setHasSelectNum(buyNumber);
            localMap.put(storageGoodsEntity.getId(), temp);
        } else {
            hasSelectItem.setHasSelectNum(buyNumber);
        }
        return localMap;
    }

    /**
     * Copies field by field. hasSelectNum is not copied, which is why modifyGoodsNum sets it right
     * after. Any field not listed keeps the new object's default.
     */
    private StorageItemEntity copyEntity(StorageItemEntity entity) {
        StorageItemEntity storageGoodsEntity = new StorageItemEntity();
        storageGoodsEntity.setId(entity.getId());
        storageGoodsEntity.setProduct_id(entity.getProduct_id());
        storageGoodsEntity.setProduct_name(entity.getProduct_name());
        storageGoodsEntity.setProduct_sku_name(entity.getProduct_sku_name());
        storageGoodsEntity.setProduct_sku_name(entity.getProduct_sku_name());
        storageGoodsEntity.setPrice(entity.getPrice());
        storageGoodsEntity.setBao(entity.isBao());
        storageGoodsEntity.setPrice_market(entity.getPrice_market());
        storageGoodsEntity.setSpecifications(entity.getSpecifications());
        storageGoodsEntity.setThumb(entity.getThumb());
        storageGoodsEntity.setQuantity(entity.getQuantity());
        storageGoodsEntity.setQuantity_storage(entity.getQuantity_storage());
        storageGoodsEntity.setTotal_quantity(entity.getTotal_quantity());
        return storageGoodsEntity;
    }


    /**
     * id is always sent, as "" when categoryId is null or empty. page stays an int and page_size
     * is fixed at 20.
     */
    private Map<String, Object> getParams(String categoryId, int page) {
        Map<String, Object> paramsMap = new HashMap<>();
        if (StringUtils.isEmpty(categoryId)) {
            paramsMap.put("id", "");
        } else {
            paramsMap.put("id", categoryId);
        }
        paramsMap.put("page", page);
        paramsMap.put("page_size", 20);
        return paramsMap;
    }

    /**
     * Turns order lines back into a selection map keyed by skuId: quantity becomes hasSelectNum
     * and quantity_sale becomes quantity. A duplicate skuId keeps the last line, and null or empty
     * input gives an empty map.
     */
    public Map<String, StorageItemEntity> getLastStorageData(List<OrderGoodsEntity> goodsList) {
        if (goodsList != null && !goodsList.isEmpty()) {
            Map<String, StorageItemEntity> buyItemMap = new HashMap<>();
            for (OrderGoodsEntity goodsBean : goodsList) {
                StorageItemEntity storageGoodsEntity = new StorageItemEntity();
                storageGoodsEntity.setProduct_name(goodsBean.getProduct_name());
                storageGoodsEntity.setProduct_sku_name(goodsBean.getProduct_sku_name());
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
}
