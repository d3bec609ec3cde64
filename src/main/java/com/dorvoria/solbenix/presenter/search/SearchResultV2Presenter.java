/*
 * Backs a search-results fragment: it runs keyword searches for addresses, stored goods, orders,
 * member orders, regular goods and live goods. It also runs follow-up actions on a result row,
 * such as cancel, mark received, delete, pay and edit address, and keeps a local cart map of
 * selected stored goods plus per-source search history in CacheHelper. Each network method builds
 * its parameters, makes one call on Api.getApiService(), and reports back through a matching view
 * method from getV(), with failures sent to showErrorView. The cart map is read with
 * getLocalStorageData, changed in memory by modifyGoodsNum or updateGoodsNum, and written back
 * with saveLocalStorageData, which then asks the view to refresh its cart count. getV() must not
 * be null when a request starts, since each chain calls getV().bindToLifecycle() before
 * subscribing.
 */
package com.dorvoria.solbenix.presenter.search;

import android.app.Activity;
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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.LiveGoodsEntity;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.fragment.search.SearchResultV2Fragment;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request chain applies SchedulerHelper's transformer, then the view's bindToLifecycle
 * transformer, and subscribes through ApiObserver, or through ProgressObserver for the payment and
 * task calls; position arguments are handed straight back to the view so it can update the
 * matching row.
 */
public class SearchResultV2Presenter extends XPresent<SearchResultV2Fragment> {
    /**
     * Shared cache singleton that holds both the cart JSON and the per-source search history
     * lists.
     */
    private CacheHelper cacheHelper;
    /**
     * Activity given at construction; requestVerifyTaskState hands it to ProgressObserver, while
     * requestCreatePay takes its own Context instead.
     */
    private Activity mContext;

    public SearchResultV2Presenter(Activity mContext) {
        this.mContext = mContext;
        cacheHelper = CacheHelper.getInstance();
    }

    /**
     * Searches addresses by keyword with the fixed second argument "common"; only a response code
     * of "0000" counts as success, and any other code shows the server's message as an error.
     */
    public void requestSearchAddress(String keywords) {
        Api.getApiService().requestSearchAddress(keywords, "common")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<AddressGuanliResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AddressGuanliResponse>> response) {
                        if ("0000".equals(response.getCode())) {
                            getV().searchAddressSucceed(response.getData());
                        } else {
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
     * Searches stored goods in pages of 10; getData() is passed to the view without a
     * response-code check, so every onNext reaches searchStorageSucceed.
     */
    public void requestSearchStorageGoods(int page, String keyword) {
        Api.getApiService().requestSearchStorage(keyword, page, 10)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<StorageItemEntity>>>() {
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

    /**
     * Searches all orders with the page, page_size 20 and keywords map from getRequestParams,
     * passing null for the other two arguments; like the storage search, it forwards getData()
     * without a code check.
     */
    public void requestSearchOrder(int page, String keyword) {
        Map<String, Object> params = getRequestParams(page, keyword);
        Api.getApiService()
                .getAllOrders(params, null, null)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                        getV().searchOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Uses the same parameters as requestSearchOrder but calls the member order endpoint; here a
     * code other than "0000" is shown as an error instead of reaching searchOrderSucceed, which
     * both methods share.
     */
    public void requestMemberOrderList(int page, String keyword) {
        Map<String, Object> params = getRequestParams(page, keyword);
        Api.getApiService()
                .getAllMemberOrders(params, null)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                        if ("0000".equals(response.getCode())) {
                            getV().searchOrderSucceed(response.getData());
                        } else {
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
     * Sets the order's state to "cancelled"; on a "0000" reply the view gets the same position and
     * state string, so it can update that row without reloading.
     */
    public void requestCancelOrder(String orderId, int position) {
        Api.getApiService()
                .updateOrderState(orderId, "cancelled")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getV().modifyOrderStateSucceed(position, "cancelled");
                        } else {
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
     * Mirrors requestCancelOrder with the state "received"; the two differ only in the state
     * string they send and echo back.
     */
    public void requestReceivedGoods(String orderId, int position) {
        Api.getApiService()
                .updateOrderState(orderId, "received")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getV().modifyOrderStateSucceed(position, "received");
                        } else {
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
     * Deletes an address by id and reports the row position on any onNext, whatever the response
     * code.
     */
    public void requestDeleteAddress(String id, int position) {
        Api.getApiService().deleteAddress(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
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
     * Sends an address update; params can come from getAddressParams, and success is reported on
     * any onNext without reading the response.
     */
    public void requestModifyAddress(Map<String, Object> params) {
        Api.getApiService().updateAddress(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().modifyAddressSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Deletes an order by id; the arguments come position first, then id, which is the reverse of
     * the cancel and receive methods.
     */
    public void requestDeleteOrder(int position, String id) {
        Api.getApiService().deleteOrder(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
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
     * Creates a payment record for the order id with the type "order", then gives the view both
     * the original order and the returned slip; the Context parameter shadows the mContext field,
     * so ProgressObserver gets the caller's context rather than the stored Activity.
     */
    public void requestCreatePay(Context mContext, OrderResponse orderEntity) {
        Api.getApiService().createPaymentInfo(orderEntity.getId(), "order")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        getV().createPaySucceed(orderEntity, response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Fetches the task promotion state through a ProgressObserver on the stored Activity and
     * forwards the whole BaseResponse, so the view reads the code itself.
     */
    public void requestVerifyTaskState() {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().verifyTaskStateSucceed(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Searches regular goods; selectSort picks both the sort field and the direction through
     * getNormalGoodsParams, and results go to searchGoodsSucceed without a code check.
     */
    public void requestSearchNormalGoods(int page, String keyword, int selectSort) {
        Map<String, Object> params = getNormalGoodsParams(page, keyword, selectSort);
        Api.getApiService()
                .requestProductList(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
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
     * Searches goods with the fixed type "live"; the view receives the list as returned, and
     * mergeLiveGoodsList can mark entries whose ids match already chosen goods.
     */
    public void requestSearchLiveGoods(int page, String keyword) {
        Map<String, Object> map = getLiveGoodsParams(page, keyword);
        Api.getApiService().requestLiveProductList(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<LiveGoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<LiveGoodsEntity>> response) {
                        getV().searchLiveGoodsSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Reads the cart JSON from CacheHelper and parses it as a map keyed by each stored item's id;
     * the TypeToken keeps the generic key and value types, which a plain Class could not carry.
     * For missing data, the result is whatever ParseUtils.parseJson returns.
     */
    public Map<String, StorageItemEntity> getLocalStorageData() {
        String result = cacheHelper.getLocalStorage();
        Type type = new TypeToken<Map<String, StorageItemEntity>>() {
        }.getType();
        return (Map<String, StorageItemEntity>) ParseUtils.parseJson(result, type);
    }

    /**
     * Writes the cart map as JSON, or null when the map is null, inside an Observable so the write
     * passes through SchedulerHelper's transformer. After the single true emission the view
     * refreshes its cart count, and failures are only printed. This chain is not bound to the
     * view's lifecycle.
     */
    public void saveLocalStorageData(Map<String, StorageItemEntity> cacheMap) {
        Observable.create(emitter -> {
            if (cacheMap != null) {
                String result = ParseUtils.toJson(cacheMap);
                cacheHelper.saveLocalStorage(result);
            } else {
                cacheHelper.saveLocalStorage(null);
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .subscribe(objects -> {
                    getV().refreshCartNum();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Appends keyword to the history list stored under fromClass and moves a repeated keyword to
     * the end, so the newest search is last. For example, history ["a","b"] plus "a" becomes
     * ["b","a"]. An empty fromClass or keyword is ignored, and the list has no length cap here.
     */
    public void saveHistoryCache(String fromClass, String keyword) {
        if (StringUtils.isEmpty(fromClass)) return;
        if (StringUtils.isEmpty(keyword)) return;
        List<String> hisCache = getHistoryCache(fromClass);
        // A null parse result starts a fresh list; an empty list is also replaced, which changes
        // nothing.
        if (hisCache == null || hisCache.isEmpty()) {
            hisCache = new ArrayList<>();
        }
        if (hisCache.contains(keyword)) {
            hisCache.remove(keyword);
        }
        hisCache.add(keyword);
        String result = ParseUtils.toJson(hisCache);
        cacheHelper.saveSearchHistory(fromClass, result);
    }

    /**
     * Loads and parses the history list for one source key, so each fromClass keeps its own list.
     */
    private List<String> getHistoryCache(String fromClass) {
        String result = cacheHelper.getSearchHistory(fromClass);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return (List<String>) ParseUtils.parseJson(result, type);
    }

    /**
     * 修改缓存里面的商品数量
     */
    public Map<String, StorageItemEntity> modifyGoodsNum(int num, StorageItemEntity entity, Map<String, StorageItemEntity> cacheMap) {
        // Entries are keyed by entity.getId(). An existing entry takes num as its new count, or is
        // removed when num is 0. A new id is stored as a copy carrying num, even when num is 0.
        // The passed map is changed in place and returned, so cacheMap must not be null. Example:
        // an entry at 2 with num 3 becomes 3, and with num 0 it disappears.
        StorageItemEntity itemEntity = cacheMap.get(entity.getId());
        if (itemEntity != null) {
            if (num == 0) {
                cacheMap.remove(entity.getId());
            } else {
                itemEntity.setHasSelectNum(num);
            }
        } else {
            // Copying keeps the count set below off the caller's entity, so the list item and the
            // cart entry hold separate counts.
            StorageItemEntity storageItemEntity = copyEntity(entity);
            storageItemEntity.setHasSelectNum(num);
            cacheMap.put(entity.getId(), storageItemEntity);
        }
        return cacheMap;
    }

    /**
     * 更新存储里面的商品数量
     */
    public void updateGoodsNum(String id, int num, Map<String, StorageItemEntity> cacheMap) {
        // Only changes an entry that is already present; unlike modifyGoodsNum, an unknown id is
        // ignored and nothing is added or removed.
        StorageItemEntity itemEntity = cacheMap.get(id);
        if (itemEntity != null) {
            itemEntity.setHasSelectNum(num);
        }
    }

    private StorageItemEntity copyEntity(StorageItemEntity originalEntity) {
        // Copies eight fields but not hasSelectNum, so the copy holds StorageItemEntity's default
        // count until modifyGoodsNum sets it.
        StorageItemEntity copyEntity = new StorageItemEntity();
        copyEntity.setProduct_id(originalEntity.getProduct_id());
        copyEntity.setProduct_name(originalEntity.getProduct_name());
        copyEntity.setId(originalEntity.getId());
        copyEntity.setProduct_sku_name(originalEntity.getProduct_sku_name());
        copyEntity.setPrice(originalEntity.getPrice());
        copyEntity.setSpecifications(originalEntity.getSpecifications());
        copyEntity.setThumb(originalEntity.getThumb());
        copyEntity.setQuantity(originalEntity.getQuantity());
        return copyEntity;
    }

    /**
     * 获取商品总数
     */
    public int getGoodsTotalNum(Map<String, StorageItemEntity> cacheMap) {
        int totalNum = 0;
        // A null or empty map yields 0.
        if (cacheMap == null || cacheMap.isEmpty()) return totalNum;
        Set<String> keys = cacheMap.keySet();
        // Sums hasSelectNum over every entry, so {a: 2, b: 3} gives 5; the stored quantity field
        // plays no part.
        for (String key : keys) {
            totalNum = totalNum + cacheMap.get(key).getHasSelectNum();
        }
        return totalNum;
    }

    /**
     * 获取正常商品请求参数
     */
    private Map<String, Object> getNormalGoodsParams(int page, String keyword, int selectSort) {
        Map<String, Object> map = new HashMap<>();
        // selectSort 0 sorts by sale_at and any other value by price. Combined with getSortKey, 0
        // gives sale_at asc, 1 price asc, 2 price desc, and any other value price asc.
        String sortField = selectSort == 0 ? "sale_at" : "price";
        String sortType = getSortKey(selectSort);
        map.put("sort", sortField);
        map.put("order", sortType);
        map.put("keywords", keyword);
        // page is sent as an int here, while getRequestParams sends it as a String.
        map.put("page", page);
        return map;
    }

    /**
     * 获取直播商品参数
     */
    private Map<String, Object> getLiveGoodsParams(int page, String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keyword);
        map.put("page", page);
        // Sends the same keywords and page as the regular search, with no sort keys and the fixed
        // type "live".
        map.put("type", "live");
        return map;
    }

    /**
     * 获取请求参数
     */
    private Map<String, Object> getRequestParams(int page, String keyword) {
        Map<String, Object> params = new HashMap<>();
        // page goes out as text, so 3 becomes "3", while page_size stays the Integer 20.
        params.put("page", String.valueOf(page));
        params.put("page_size", 20);
        params.put("keywords", keyword);
        return params;
    }

    /**
     * Builds the update body for requestModifyAddress from an address row; user_id is sent empty,
     * and default is always true whatever the row held.
     */
    public Map<String, Object> getAddressParams(AddressGuanliResponse item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("user_id", "");
        params.put("province", item.getProvince());
        params.put("city", item.getCity());
        params.put("district", item.getDistrict());
        params.put("detail", item.getDetail());
        params.put("phone", item.getPhone());
        params.put("name", item.getName());
        params.put("default", true);
        return params;
    }

    /**
     * Wraps the keyword alone; no page or size is added.
     */
    public Map<String, Object> getStorageParams(String keywords) {
        Map<String, Object> params = new HashMap<>();
        params.put("keywords", keywords);
        return params;
    }

    /**
     * Turns cart entries into order lines and skips counts of 0 or less. The product id becomes
     * the line id, the entry id becomes skuId, and the quantity is the selected count, not the
     * stored quantity field. Lines follow the map's key iteration order, and cacheMap must not be
     * null.
     */
    public ArrayList<OrderGoodsEntity> getPickupGoodsV2(Map<String, StorageItemEntity> cacheMap) {
        ArrayList<OrderGoodsEntity> goodsList = new ArrayList<>();
        Set<String> keys = cacheMap.keySet();
        for (String key : keys) {
            StorageItemEntity entity = cacheMap.get(key);
            if (entity.getHasSelectNum() <= 0) {
                continue;
            }
            OrderGoodsEntity orderEntity = new OrderGoodsEntity();
            orderEntity.setId(entity.getProduct_id());
            orderEntity.setProduct_sku_name(entity.getProduct_sku_name());
            orderEntity.setPrice(entity.getPrice());
            orderEntity.setSkuId(entity.getId());
            orderEntity.setSpecifications(entity.getSpecifications());
            orderEntity.setThumb(entity.getThumb());
            orderEntity.setQuantity(entity.getHasSelectNum());
            goodsList.add(orderEntity);
        }
        return goodsList;
    }

    /**
     * Returns a new list holding the host AllSearchActivity's liveGoodsList, so adding to or
     * removing from the result leaves the activity's list as it was; any other activity gives an
     * empty list.
     */
    public List<LiveGoodsEntity> getSelectLiveGoodsList(Activity activity) {
        List<LiveGoodsEntity> selectList = new ArrayList<>();
        if (activity instanceof AllSearchActivity) {
            AllSearchActivity searchActivity = (AllSearchActivity) activity;
            selectList.addAll(searchActivity.liveGoodsList);
        }
        return selectList;
    }

    /**
     * Sets select to true on each dataList item whose id equals the id of any selected item, and
     * never clears a flag already set. Every pair is compared, so the cost grows with the product
     * of the two sizes. dataList is changed in place and returned; if either list is null,
     * dataList comes back unchanged.
     */
    public List<LiveGoodsEntity> mergeLiveGoodsList(List<LiveGoodsEntity> dataList, List<LiveGoodsEntity> selectGoodsList) {
        if (dataList == null || selectGoodsList == null) {
            return dataList;
        }
        for (int i = 0; i < dataList.size(); i++) {
            LiveGoodsEntity dataEntity = dataList.get(i);
            for (int j = 0; j < selectGoodsList.size(); j++) {
                LiveGoodsEntity selectEntity = selectGoodsList.get(j);
                // Ids are compared by calling equals on dataEntity's id, so that id must not be
                // null.
                if (dataEntity.getId().equals(selectEntity.getId())) {
                    dataEntity.setSelect(true);
                }
            }
        }
        return dataList;
    }

    /**
     * Maps 2 to "desc" and every other value, including 0 and 1, to "asc".
     */
    private String getSortKey(int type) {
        String sortKey = "asc";
        switch (type) {
            case 1:
                sortKey = "asc";
                break;
            case 2:
                sortKey = "desc";
                break;
        }
        return sortKey;
    }
}
