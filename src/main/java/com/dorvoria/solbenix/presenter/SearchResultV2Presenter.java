/*
 * Runs the network calls behind a search results fragment (address, storage, order, member order
 * and product searches, plus order state changes, address edits and deletions, and a promotion
 * task check) and reports each outcome to the fragment through getV(). Each API call is composed
 * with SchedulerHelper's scheduler and the fragment's bindToLifecycle, and transport failures go
 * to showErrorView. The presenter also manages a local selection map of StorageItemEntity keyed by
 * sku id, which is persisted as JSON through the shared CacheHelper. Helpers change quantities in
 * that map, total them, and convert them into OrderGoodsEntity lists for pickup. Search history is
 * kept per cache key as a JSON list of strings.
 */
package com.dorvoria.solbenix.presenter;

import android.app.Activity;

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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.classifi.GoodsEntity;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.fragment.search.SearchResultV2Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Typed to SearchResultV2Fragment, so every getV() callback below targets that fragment's methods.
 */
public class SearchResultV2Presenter extends XPresent<SearchResultV2Fragment> {

    /**
     * Singleton cache shared by the local storage map and the search history lists.
     */
    private CacheHelper cacheHelper;
    /**
     * Only read by requestVerifyTaskState, which hands it to ProgressObserver.
     */
    private Activity mContext;

    public SearchResultV2Presenter(Activity context) {
        this.mContext = context;
        cacheHelper = CacheHelper.getInstance();
    }

    /**
     * 模糊查询地址数据
     * @param address
     */
    public void requestSearchAddress(String address){
        // Address search counts the response as successful only when its code is "0000". Any other
        // code shows the server's message through showErrorView instead of delivering data.
        Api.getApiService()
                .requestSearchAddress(address)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<AddressGuanliResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AddressGuanliResponse>> response) {
                        if ("0000".equals(response.getCode())){
                            getV().searchAddressSucceed(response.getData());
                        }else{
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestSearchStorageGoods(int page,String keyword){
        // Page size is fixed at 10. The response code is not inspected here, so whatever getData()
        // holds is passed to searchStorageSucceed.
        Api.getApiService().requestSearchStorage(keyword,page,10)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<StorageItemEntity>>>(){
                    @Override
                    public void onNext(BaseResponse<List<StorageItemEntity>> response) {
                        getV().searchStorageSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestSearchOrder(int page,String keyword){
        // The parameters carry page and page_size as strings ("10") plus keywords, built by
        // getRequestParams.
        Map<String, String> params = getRequestParams(page,keyword);

        Api.getApiService().getAllOrders(params,null)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                        // As in the storage search, the code is not checked before the data is
                        // delivered.
                        getV().searchOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestMemberOrderList(int page,String keyword){
        Map<String, String> params = getRequestParams(page,keyword);
        // Uses the same parameters as requestSearchOrder but checks for "0000". Both methods
        // deliver to searchOrderSucceed, so the fragment receives either result through one
        // callback.
        Api.getApiService().getAllMemberOrders(params,null)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                        if ("0000".equals(response.getCode())){
                            getV().searchOrderSucceed(response.getData());
                        }else{
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 切换订单为已取消状态
     * @param id
     * @param position
     */
    public void requestCancelOrder(String id,int position){
        // The position and the literal state string "cancelled" are echoed back on success, so the
        // fragment can find the affected row and what it changed to.
        Api.getApiService()
                .updateOrderState(id,"cancelled")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())){
                            getV().modifyOrderStateSucceed(position,"cancelled");
                        }else{
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 订单已领取
     * @param id
     * @param position
     */
    public void requestReceivedGoods(String id,int position){
        // Same flow as requestCancelOrder but with the state "received"; a non-"0000" code shows
        // the server message.
        Api.getApiService().updateOrderState(id,"received")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())){
                            getV().modifyOrderStateSucceed(position,"received");
                        }else{
                            getV().showErrorView(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 删除收货地址
     * @param address_id
     * @param position
     */
    public void requestDeleteAddress(String address_id, int position){
        // Any response that reaches onNext is reported as a deletion of the row at position,
        // whatever its code.
        Api.getApiService().deleteAddress(address_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().deleteAddressSucceed(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 修改收货地址
     * @param params
     */
    public void requestModifyAddress(Map<String, Object> params){
        // The params map is sent as given; getAddressParams builds one from an
        // AddressGuanliResponse.
        Api.getApiService()
                .updateAddress(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // As with address deletion, onNext triggers the success callback without
                        // looking at the response code.
                        getV().modifyAddressSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * The parameter order here is (position, orderId), the reverse of the order-state methods,
     * which take (id, position).
     */
    public void requestDeleteOrder(int position,String orderId){
        Api.getApiService().deleteOrder(orderId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().deleteOrderSucceed(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 查询用户推广任务状态
     */
    public void requestVerifyTaskState(){
        Api.getApiService()
                .getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if("0000".equals(response.getCode())){
                            getV().verifyTaskStateSucceed(response);
                        }else{
                            getV().showErrorView(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                },true,false));
    }

    public void requestSearchNormalGoods(int page,String keyword,int sortType){
        // Sort field and direction come from getNormalGoodsParams, which derives both from
        // sortType.
        Map<String,Object> params = getNormalGoodsParams(page,keyword,sortType);
        Api.getApiService().requestProductList(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {
                        getV().searchGoodsSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 获取本地存储的库存数据
     * @return
     */
    public Map<String,StorageItemEntity> getLocalStorageData(){
        Map<String,StorageItemEntity> map = null;

        // Deserialises the cached JSON string into a map keyed by sku id; the cast is unchecked
        // and relies on the TypeToken for the element types.
        map = (Map<String, StorageItemEntity>) ParseUtils.parseJson(cacheHelper.getLocalStorage(), new TypeToken<Map<String, StorageItemEntity>>(){}.getType());
        return map;
    }

    /**
     * 保存本地库存数据
     * @param itemMap 当前库存数据
     */
    public void saveLocalStorageData(Map<String,StorageItemEntity> itemMap){
        // Serialisation and the cache write run inside Observable.create, so they happen on the
        // scheduler supplied by SchedulerHelper. A null map passes null to saveLocalStorage
        // instead of a JSON string.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (itemMap != null){
                String jsonStr = ParseUtils.toJson(itemMap);
                cacheHelper.saveLocalStorage(jsonStr);
            }else{
                cacheHelper.saveLocalStorage(null);
            }
            // One true value is emitted so the subscriber's success branch runs refreshCartNum
            // once per save. This chain is not bound to the fragment lifecycle.
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .subscribe(aBoolean -> {
                    //刷新购物车数量
                    getV().refreshCartNum();
                },throwable -> {
                    // Failures are only printed, and the cart count is not refreshed in that case.
                    throwable.printStackTrace();
                });
    }


    /**
     * 保存搜索历史缓存
     * @param cacheKey
     * @param cacheValue
     */
    public void saveHistoryCache(String cacheKey, String cacheValue){
        // An empty key or value is ignored, so no history entry is written.
        if (StringUtils.isEmpty(cacheKey) || StringUtils.isEmpty(cacheValue)){
            return;
        }
        List<String> searchHistoryList = getHistoryCache(cacheKey);
        // A missing or empty stored list starts a new one; otherwise an existing copy of the value
        // is removed first.
        if (searchHistoryList == null || searchHistoryList.isEmpty()){
            searchHistoryList = new ArrayList<>();
        }else{
            if (searchHistoryList.contains(cacheValue)){
                searchHistoryList.remove(cacheValue);
            }
        }
        // Appending after the removal moves a repeated search to the end. For example, saving "a"
        // into [a, b, c] gives [b, c, a], so the newest entry is always last.
        searchHistoryList.add(cacheValue);
        String valueJson = ParseUtils.toJson(searchHistoryList);
        cacheHelper.saveSearchHistory(cacheKey,valueJson);
    }

    /**
     * 获取缓存的搜索历史数据
     * @param cacheKey
     * @return
     */
    private List<String> getHistoryCache(String cacheKey){
        // Reads the JSON list stored under the key and parses it as List<String>.
        String jsonStr = cacheHelper.getSearchHistory(cacheKey);
        return ParseUtils.parseJson(jsonStr, new TypeToken<List<String>>(){}.getType());
    }


    /**
     * 修改商品数量
     * @param selectNum
     * @param entity
     * @param datas
     * @return
     */
    public Map<String, StorageItemEntity> modifyGoodsNum(int selectNum, StorageItemEntity entity, Map<String, StorageItemEntity> datas){
        // The caller's map is mutated and returned. If the sku is present, a selectNum of 0
        // removes it and any other value overwrites its count. If the sku is absent, a copy is
        // inserted with selectNum, even when that is 0. Example: with {s1: 2}, calling (0, s1)
        // leaves {}, while (3, s2) gives {s1: 2, s2: 3}.
        StorageItemEntity itemEntity = datas.get(entity.getId());
        if (itemEntity != null){
            if(selectNum == 0){
                datas.remove(entity.getId());
            }else{
                itemEntity.setHasSelectNum(selectNum);
            }
        }else{
            // A copy is stored so that later count changes on the map entry do not alter the
            // entity the caller passed in.
            StorageItemEntity copyEntity = copyEntity(entity);
            copyEntity.setHasSelectNum(selectNum);
            datas.put(entity.getId(),copyEntity);
        }
        return datas;
    }

    /**
     * 刷新商品数量
     * @param skuId
     * @param selectNum
     * @param datas
     */
    public void updateGoodsNum(String skuId,int selectNum, Map<String, StorageItemEntity> datas){
        // Only updates a sku already in the map; an unknown sku is ignored, and 0 is stored rather
        // than removing the entry.
        StorageItemEntity itemEntity = datas.get(skuId);
        if (itemEntity != null){
            itemEntity.setHasSelectNum(selectNum);
        }
    }

    /**
     * 复制对象
     * @param src
     * @return
     */
    private StorageItemEntity copyEntity(StorageItemEntity src){
        // Copies eight display and stock fields but not hasSelectNum, which modifyGoodsNum sets
        // right after copying.
        StorageItemEntity target = new StorageItemEntity();
        target.setProduct_id(src.getProduct_id());
        target.setProduct_name(src.getProduct_name());
        target.setId(src.getId());
        target.setProduct_sku_name(src.getProduct_sku_name());
        target.setPrice(src.getPrice());
        target.setSpecifications(src.getSpecifications());
        target.setThumb(src.getThumb());
        target.setQuantity(src.getQuantity());

        return target;
    }

    /**
     * 统计商品数量
     * @param datas
     * @return
     */
    public int getGoodsTotalNum(Map<String, StorageItemEntity> datas){
        // Sums hasSelectNum across all entries; a null or empty map yields 0. Example: {a: 2, b:
        // 3} gives 5.
        int totalNum = 0;
        if (datas != null && !datas.isEmpty()){
            Set<String> skuIds = datas.keySet();
            for (String skuId:skuIds){
                StorageItemEntity itemEntity = datas.get(skuId);
                totalNum += itemEntity.getHasSelectNum();
            }
        }

        return totalNum;
    }

    private Map<String,Object> getNormalGoodsParams(int pageNo,String keyword,int sortType){
        Map<String,Object> params = new HashMap<>();
        // sortType 0 sorts by sale_at and any other value sorts by price. Combined with
        // getSortKey, 0 gives sale_at/asc, 1 gives price/asc and 2 gives price/desc.
        String sorKey = sortType  == 0 ? "sale_at" : "price";
        String sortValue = getSortKey(sortType);

        params.put("sort", sorKey);
        params.put("order", sortValue);
        params.put("keywords", keyword);
        // Here page is stored as an int, whereas getRequestParams stores it as a string.
        params.put("page", pageNo);

        return params;
    }

    private Map<String, String> getRequestParams(int page,String keyword) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        params.put("keywords", keyword);

        return params;
    }

    public Map<String, Object> getAddressParams(AddressGuanliResponse response) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", response.getId());
        // user_id is always sent as an empty string and default is always true, whatever the
        // source address holds.
        params.put("user_id", "");
        params.put("province", response.getProvince());
        params.put("city", response.getCity());
        params.put("district", response.getDistrict());
        params.put("detail", response.getDetail());
        params.put("phone", response.getPhone());
        params.put("name", response.getName());
        params.put("default", true);

        return params;
    }

    public Map<String,Object> getStorageParams(String keyword){
        Map<String,Object> params = new HashMap<>();
        // Only keywords is included; no paging fields are added.
        params.put("keywords",keyword);

        return params;
    }


    /**
     * 获取提货的商品信息
     * @param datas
     * @return
     */
    public ArrayList<OrderGoodsEntity> getPickupGoodsV2(Map<String, StorageItemEntity> datas){
        // Only entries with hasSelectNum above 0 are turned into order lines, which skips
        // zero-count entries that modifyGoodsNum can insert.
        ArrayList<OrderGoodsEntity> orderGoods = new ArrayList<>();
        Set<String> keys = datas.keySet();
        for(String skuId:keys){
            StorageItemEntity entity = datas.get(skuId);
            if (entity.getHasSelectNum() > 0){
                OrderGoodsEntity orderGoodsEntity = new OrderGoodsEntity();
                // The order line's id is the product id, while skuId takes the map entry's own id.
                orderGoodsEntity.setId(entity.getProduct_id());
                orderGoodsEntity.setProduct_sku_name(entity.getProduct_sku_name());
                orderGoodsEntity.setPrice(entity.getPrice());
                orderGoodsEntity.setSkuId(entity.getId());
                orderGoodsEntity.setSpecifications(entity.getSpecifications());
                orderGoodsEntity.setThumb(entity.getThumb());
                // The quantity sent is the user's selected count, not the entity's stored
                // quantity.
                orderGoodsEntity.setQuantity(entity.getHasSelectNum());
                orderGoods.add(orderGoodsEntity);
            }
        }

        return orderGoods;
    }


    /**
     * Joins each specification value with a trailing space; for values "Red" and "L" it returns
     * "Red L ". A null list returns an empty string.
     */
    private String getSkuStr(List<SpecificationsBean> specifications){
        StringBuilder builder = new StringBuilder();
        if(specifications != null){
            for(SpecificationsBean specificationsBean:specifications){
                builder.append(specificationsBean.getValue());
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    private String getSortKey(int sortType){
        // Only sortType 2 gives descending order; 1 and every other value fall back to "asc".
        if (sortType  == 1){
            return "asc";
        }
        else if(sortType == 2){
            return "desc";
        }else{
            return "asc";
        }
    }
}
