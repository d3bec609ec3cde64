/*
 * Supports the storage goods list. It runs a paged server search, and it keeps a local map of
 * chosen quantities keyed by item id. The map is read from cached JSON and updated in place by
 * modifyGoodsNum. Callers pass that map back in, so the selection survives across list pages.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.fragment.storage.StorageGoodsFragment;
import com.dorvoria.solbenix.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageGoodsPresenter extends XPresent<StorageGoodsFragment> {

    public void requestStorageGoodsList(String keyword,int page){
        // Query parameters come from getParams: the keyword as "id", the page, and a fixed page
        // size.
        Api.getApiService().requestSearchUserStorage(getParams(keyword,page))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StorageItemEntity>>>(new OnResponseListener<BaseResponse<List<StorageItemEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StorageItemEntity>> data) {
                        // The list goes to the fragment without a code check.
                        getV().getGoodsListSucceed(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public Map<String, StorageItemEntity> getLocalStorageData() {
        String localCache =  CacheHelper.getInstance().getLocalStorage();
        Type token = new TypeToken<Map<String,StorageItemEntity>>(){}.getType();
        // The cast to the map type is unchecked and relies on the TypeToken matching the cached
        // JSON.
        Map<String, StorageItemEntity> map = (Map<String, StorageItemEntity>) ParseUtils.parseJson(localCache,token);
        // A null parse result is replaced with an empty map, so callers never get null.
        if(map==null){
            map = new HashMap<>();
        }
        return map;
    }

    public Map<String,StorageItemEntity> modifyGoodsNum(int num , StorageItemEntity info, Map<String, StorageItemEntity> data){
        // Entries are keyed by info.getId(), so items sharing an id share one entry. The passed
        // map is changed and returned.
        StorageItemEntity itemInfo = data.get(info.getId());
        if(itemInfo == null){
            // On first selection a copy is stored, so the map entry is kept apart from the list
            // item passed in.
            itemInfo = copyEntity(info);
            itemInfo.setHasSelectNum(num);
            data.put(info.getId(),itemInfo);
        }else{
            // The count is replaced, not added: setting 2 and then 5 leaves 5.
            itemInfo.setHasSelectNum(num);
        }
        return data;
    }

    /**
     * Copies only the fields listed here. The selected count is set by the caller, and other
     * fields keep their defaults.
     */
    private StorageItemEntity copyEntity(StorageItemEntity info) {
        StorageItemEntity itemInfo = new StorageItemEntity();
        itemInfo.setProduct_id(info.getProduct_id());
        itemInfo.setProduct_name(info.getProduct_name());
        itemInfo.setId(info.getId());
        itemInfo.setProduct_sku_name(info.getProduct_sku_name());
        itemInfo.setPrice(info.getPrice());
        itemInfo.setSpecifications(info.getSpecifications());
        itemInfo.setThumb(info.getThumb());
        itemInfo.setQuantity(info.getQuantity());
        itemInfo.setQuantity_storage(info.getQuantity_storage());
        return itemInfo;
    }

    private Map<String,Object> getParams(String keyword,int page){
        Map<String,Object> map = new HashMap<>();
        // A null or empty keyword sends an empty "id", searching without a filter.
        if(StringUtils.isEmpty(keyword)){
            map.put("id","");
        }else{
            map.put("id",keyword);
        }
        map.put("page",page);
        // Ten rows per page; page 3 asks for rows 21 to 30.
        map.put("page_size",10);
        return map;
    }
}
