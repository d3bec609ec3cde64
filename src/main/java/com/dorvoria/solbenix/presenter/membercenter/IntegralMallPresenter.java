/*
 * Backs the points-mall screen. It loads pages of goods and member account data from the API,
 * fetches product details from two endpoints at once, and keeps a local cart in CacheHelper as a
 * JSON list of goods. Network results pass through SchedulerHelper's scheduler and the view's
 * lifecycle binding before reaching the view through getV(). Any code other than "0000", and any
 * ApiException, goes to showErrorView. Each goods page is merged with the cached cart so that
 * counts chosen earlier show again. Count changes are written to both the on-screen list and the
 * cache, and totals, order lists and affordability checks are all derived from each SKU's buyNum.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.activity.member.IntegralMallActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.classifi.GoodsEntity;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The presenter is bound to IntegralMallActivity, so every getV() call reaches that activity's
 * callbacks.
 */
public class IntegralMallPresenter extends XPresent<IntegralMallActivity> {


    /**
     * Used to read and write the cart string. The cart is parsed from that string on each read
     * rather than kept in a field here.
     */
    private CacheHelper cacheHelper;

    public IntegralMallPresenter(){
        cacheHelper = CacheHelper.getInstance();
    }


    /**
     * Calls getTaskPromotion and ignores the response data. On "0000" it passes the caller's
     * buyGoodsList unchanged to verifyTaskStateSucceed. Unlike the other requests, it uses a
     * ProgressObserver built with the given context.
     */
    public void requestVerifyTaskState(Context context,List<OrderGoodsEntity> buyGoodsList){
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getV().verifyTaskStateSucceed(buyGoodsList);
                        } else {
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                },false,false));
    }


    /**
     * 请求积分商城商品列表
     * @param page
     */
    public void requestGoodsList(int page) {
        // Request parameters come from getRequestParams, so only the page number changes between
        // calls.
        Api.getApiService().requestGoods(getRequestParams(page))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {
                        if ("0000".equals(response.getCode())) {
                            // The cache is read again for every page, so counts saved since the
                            // previous page are picked up.
                            List<GoodsEntity> cacheList = getCacheCartData();
                            List<GoodsEntity> goodsList = response.getData();
                            // Merging happens only when something is cached and the page has
                            // goods. Otherwise the server list, which may be null or empty, goes
                            // to the view as it is.
                            if (cacheList != null && goodsList != null && !goodsList.isEmpty()){
                                List<GoodsEntity> data = goodsDataMerge(cacheList,goodsList);
                                getV().getGoodsListData(data);
                            } else {
                                getV().getGoodsListData(goodsList);
                            }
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
     * 刷新用户信息
     */
    public void requestRefreshUser(){
        // Fetches the member account and hands its data to refreshUserInfo. isCanBuy later reads
        // the user's coin balance from an entity like this one.
        Api.getApiService().getMemberAccountInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> response) {
                        if ("0000".equals(response.getCode())) {
                            getV().refreshUserInfo(response.getData());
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
     * Requests the general details and the user-specific details for the same goods id. position
     * is passed through untouched so the dialog can tell which list row opened it.
     */
    public void requestGoodsDetails(int position,String goodsId) {
        Observable<BaseResponse<GoodsDetailsEntity>> observable1 = Api.getApiService()
                .requestGoodsDetails(goodsId);
        Observable<BaseResponse<GoodsDetailsEntity>> observable2 = Api.getApiService()
                .requestUserGoodsDetails(goodsId);

        // zip emits only after both requests respond and pairs their results. If either request
        // fails, onError is called and no dialog is shown.
        Observable.zip(observable1, observable2,
                (response1, response2) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("common", response1.getData());
                    map.put("special", response2.getData());
                    return map;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        // common must be non-null, because setters are called on it below whether
                        // or not special exists.
                        GoodsDetailsEntity common = (GoodsDetailsEntity) map.get("common");
                        GoodsDetailsEntity special = (GoodsDetailsEntity) map.get("special");
                        // When user-specific details exist, their SKUs, collect flag and share URL
                        // replace the general ones. All other fields keep their general values.
                        if (special != null) {
                            common.setProduct_skus(special.getProduct_skus());
                            common.setCollect(special.isCollect());
                            common.setShare_product_url(special.getShare_product_url());
                        }
                        // The details are tagged with the "from_integral" form type before the SKU
                        // dialog opens.
                        common.setFormType("from_integral");
                        getV().showSelectSkuDialog(position,common);
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


    /**
     * 保存数据到缓存
     * @param goodsEntity
     */
    public void saveToCacheCart(GoodsEntity goodsEntity) {
        // Upserts one goods entry by id, then writes the whole list back as JSON. For example, a
        // cache of [A, B] saved with a new B becomes [A, B'], and saving C gives [A, B, C].
        List<GoodsEntity> dataList = getCacheCartData();
        if (dataList == null){
            dataList = new ArrayList<>();
        }
        if (goodsEntity != null){
            int position = getPosition(goodsEntity,dataList);
            if (position != -1){
                //替换
                dataList.set(position,goodsEntity);
            } else {
                dataList.add(goodsEntity);
            }
            String json = ParseUtils.toJson(dataList);
            CacheHelper.getInstance().saveCacheCart(json);
        } else {
            CacheHelper.getInstance().saveCacheCart("");
        }
    }

    /**
     * 修改缓存商品sku的数量
     * @param skuId
     * @param number
     */
    public List<GoodsEntity> modifyCacheSkuNumberById(String skuId,int number) {
        // Changes the cached count of one SKU and returns the changed list without saving it.
        // changeSkuNum does the save. When nothing is cached, the result is whatever
        // getCacheCartData returned.
        List<GoodsEntity> dataList = getCacheCartData();
        if (dataList != null) {
            for (Iterator<GoodsEntity> iterator = dataList.iterator();iterator.hasNext();){
                GoodsEntity entity = iterator.next();
                // Goods with exactly one SKU are removed whole when the count becomes 0. Goods
                // with several SKUs lose only the matching SKU. For example, goods with SKUs s1
                // and s2, set to 0 for s1, keep only s2.
                if (entity.getProduct_skus().size() == 1) {
                    GoodsSkuEntity skuEntity = entity.getProduct_skus().get(0);
                    if (skuEntity.getId().equals(skuId)){
                        if (number == 0) {
                            //当为0的时候清除
                            iterator.remove();
                        } else {
                            skuEntity.setBuyNum(number);
                        }
                    }
                } else {
                    // This loop does not break, so every SKU with a matching id in such goods gets
                    // the new count. Goods with an empty SKU list fall through to here and are
                    // left unchanged.
                    for (Iterator<GoodsSkuEntity> skuIterator = entity.getProduct_skus().iterator();skuIterator.hasNext();){
                        GoodsSkuEntity skuEntity = skuIterator.next();
                        if (skuEntity.getId().equals(skuId)){
                            if (number == 0) {
                                //当为0的时候清除
                                skuIterator.remove();;
                            } else {
                                skuEntity.setBuyNum(number);
                            }
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * The TypeToken keeps the generic element type, which a plain List class would lose to
     * erasure. Gson needs it to build GoodsEntity items instead of generic maps.
     */
    public List<GoodsEntity> getCacheCartData() {
        String cache = cacheHelper.getCacheCart();
        Type mType = new TypeToken<List<GoodsEntity>>() {}.getType();
        return ParseUtils.parseJson(cache,mType);
    }

    /**
     * Sets every buyNum in the shown list to zero on a new thread. Then, on the main thread, it
     * stores an empty cart and tells the view.
     */
    public void clearToCache(List<GoodsEntity> goodsData) {
        Observable.create(emitter -> {
            clearCache(goodsData);
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    cacheHelper.saveCacheCart("");
                    getV().modifyComplete();
                });
    }

    /**
     * Updates the on-screen list and a freshly read cached copy on a single worker thread, one
     * change at a time, and writes the cached copy back there before notifying the view on the
     * main thread.
     */
    public void changeSkuNum(String id, int buyNum, List<GoodsEntity> goodsData) {
        Observable.create(emitter -> {
            // The shown list keeps a SKU whose count is set to 0, only with buyNum 0. The cached
            // copy removes that SKU, or its whole goods entry.
            modifySkuNumberById(id, buyNum,goodsData);
            List<GoodsEntity> goodsEntities = modifyCacheSkuNumberById(id, buyNum);
            // A null list means nothing was cached, so nothing is written back.
            if (goodsEntities != null) {
                cacheHelper.saveCacheCart(ParseUtils.toJson(goodsEntities));
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    getV().modifyComplete();
                });
    }
    
    /**
     * Returns the index of the first goods with the same id, or -1 when there is none.
     * goodsEntity's id must be non-null, because equals is called on it.
     */
    private int getPosition(GoodsEntity goodsEntity, List<GoodsEntity> goodsList){
        int position = -1;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsEntity entity = goodsList.get(i);
            if (goodsEntity.getId().equals(entity.getId())){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the index of the first SKU whose id equals id, or -1. A null list also gives -1, so
     * goods cached without SKUs are treated as no match.
     */
    private int getPositionById(String id,List<GoodsSkuEntity> skuEntities) {
        int position = -1;
        if (skuEntities != null) {
            for (int i = 0; i < skuEntities.size(); i++) {
                GoodsSkuEntity skuEntity = skuEntities.get(i);
                if(skuEntity.getId().equals(id)){
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * goodsEntity 选择的商品
     * sku 选择的sku对象
     */
    public void addItem(GoodsEntity goodsEntity, GoodsSkuEntity sku,int buyNum) {
        // Adds buyNum to the matching SKU's current count, then copies the other listed fields
        // from sku. For example, an existing count of 2 plus 3 becomes 5. If no SKU id matches,
        // nothing changes and no SKU is added. The cache is not touched here.
        List<GoodsSkuEntity> skuList = goodsEntity.getProduct_skus();
        if (skuList == null || skuList.isEmpty()){
            return;
        }
        for (Iterator<GoodsSkuEntity> iterator = skuList.iterator();iterator.hasNext();) {
            GoodsSkuEntity goodsSkuEntity = iterator.next();
            if (goodsSkuEntity.getId().equals(sku.getId())) {
                goodsSkuEntity.setBuyNum(goodsSkuEntity.getBuyNum() + buyNum);
                //更新最新的数据
                goodsSkuEntity.setAttribute(sku.getAttribute());
                goodsSkuEntity.setLimit_level(sku.getLimit_level());
                goodsSkuEntity.setName(sku.getName());
                goodsSkuEntity.setMix(sku.isMix());
                goodsSkuEntity.setPrice(sku.getPrice());
                goodsSkuEntity.setPrice_market(sku.getPrice_market());
                goodsSkuEntity.setProduct_price(sku.getProduct_price());
                goodsSkuEntity.setProduct_price_coin(sku.getProduct_price_coin());
                goodsSkuEntity.setShow_coin(sku.getShow_coin());
                goodsSkuEntity.setQuantity(sku.getQuantity());
                goodsSkuEntity.setSpecifications(sku.getSpecifications());
                goodsSkuEntity.setState(sku.getState());
                goodsSkuEntity.setThumb(sku.getThumb());
                goodsSkuEntity.setValue(sku.getValue());
                break;
            }
        }
    }


    /**
     * Changes goodsList in place and returns it. Cached goods that are not on this page are
     * ignored, and page SKUs with no cached match keep the server's values.
     */
    public List<GoodsEntity> goodsDataMerge(List<GoodsEntity> cacheList,List<GoodsEntity> goodsList){
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsEntity goodsBean = goodsList.get(i);
            int goodsPosition = getPosition(goodsBean,cacheList);
            if (goodsPosition != -1){
                GoodsEntity cacheEntity = cacheList.get(goodsPosition);
                List<GoodsSkuEntity> skuList = goodsBean.getProduct_skus();
                // skuList must be non-null for goods found in the cache. cacheSkuList may be null,
                // in which case getPositionById gives -1.
                for (int j = 0; j < skuList.size(); j++) {
                    GoodsSkuEntity skuEntity = skuList.get(j);
                    List<GoodsSkuEntity> cacheSkuList = cacheEntity.getProduct_skus();
                    int position = getPositionById(skuEntity.getId(),cacheSkuList);
                    if (position != -1) {
                        GoodsSkuEntity cacheSkuEntity = cacheSkuList.get(position);
                        //合并剩余的数量
                        skuEntity.setBuyNum(cacheSkuEntity.getBuyNum());
                        // 其余字段取缓存中的值
                        skuEntity.setAttribute(cacheSkuEntity.getAttribute());
                        skuEntity.setLimit_level(cacheSkuEntity.getLimit_level());
                        skuEntity.setName(cacheSkuEntity.getName());
                        skuEntity.setMix(cacheSkuEntity.isMix());
                        skuEntity.setPrice(cacheSkuEntity.getPrice());
                        skuEntity.setPrice_market(cacheSkuEntity.getPrice_market());
                        skuEntity.setProduct_price(cacheSkuEntity.getProduct_price());
                        skuEntity.setProduct_price_coin(cacheSkuEntity.getProduct_price_coin());
                        skuEntity.setShow_coin(cacheSkuEntity.getShow_coin());
                        skuEntity.setQuantity(cacheSkuEntity.getQuantity());
                        skuEntity.setSpecifications(cacheSkuEntity.getSpecifications());
                        skuEntity.setState(cacheSkuEntity.getState());
                        skuEntity.setThumb(cacheSkuEntity.getThumb());
                        skuEntity.setValue(cacheSkuEntity.getValue());
                    }
                }
            }
        }
        return goodsList;
    }


    /**
     * Collects all SKUs with a positive buyNum across all goods, in list order. data and each
     * goods' SKU list must be non-null.
     */
    public List<GoodsSkuEntity> getAllSkuGoods(List<GoodsEntity> data) {
        List<GoodsSkuEntity> goodsSkuEntities = new ArrayList<>();
        for (Iterator<GoodsEntity> iterator = data.iterator();iterator.hasNext();){
            List<GoodsSkuEntity> skuEntities = iterator.next().getProduct_skus();
            for (Iterator<GoodsSkuEntity> skuIterator = skuEntities.iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                if (skuEntity.getBuyNum() > 0) {
                    goodsSkuEntities.add(skuEntity);
                }
            }
        }
        return goodsSkuEntities;
    }

    /**
     * 获取总的采购的数量
     * @param data
     */
    public int getBuyNumber(List<GoodsEntity> data) {
        // Sums buyNum over every SKU. Null data gives 0, and goods with a null SKU list are
        // skipped. For example, SKUs with counts 2 and 3 give 5.
        int total = 0;
        if (data == null) return 0;
        for (Iterator<GoodsEntity> iterator = data.iterator();iterator.hasNext();){
            List<GoodsSkuEntity> skuEntities = iterator.next().getProduct_skus();
            if (skuEntities == null) {
                continue;
            }
            for (Iterator<GoodsSkuEntity> skuIterator = skuEntities.iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                total += skuEntity.getBuyNum();
            }
        }
        return total;
    }


    /**
     * 获取商品的积分总数
     * @param data
     */
    public int getIntegralTotal(List<GoodsEntity> data) {
        // Adds product_price_coin times buyNum for each SKU with a positive count. For example,
        // coin 50 × 2 plus coin 30 × 1 gives 130. Unlike getBuyNumber, each SKU list must be
        // non-null here.
        int total = 0;
        if (data == null) return 0;

        for (Iterator<GoodsEntity> iterator = data.iterator();iterator.hasNext();){
            List<GoodsSkuEntity> skuEntities = iterator.next().getProduct_skus();
            for (Iterator<GoodsSkuEntity> skuIterator = skuEntities.iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                if (skuEntity.getBuyNum() > 0){
                    total += skuEntity.getProduct_price_coin() * skuEntity.getBuyNum();
                }
            }
        }
        return total;
    }

    /**
     * Sets the count on the first SKU with a matching id in each goods. A count of 0 keeps the SKU
     * in place.
     */
    private void modifySkuNumberById(String id, int buyNum,List<GoodsEntity> goodsData) {
        for (Iterator<GoodsEntity> iterator = goodsData.iterator();iterator.hasNext();){
            List<GoodsSkuEntity> skuEntities = iterator.next().getProduct_skus();
            for (Iterator<GoodsSkuEntity> skuIterator = skuEntities.iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                if (skuEntity.getId().equals(id)){
                    skuEntity.setBuyNum(buyNum);
                    break;
                }
            }
        }
    }

    /**
     * Only the in-memory list is zeroed here. The stored cart is emptied afterwards by
     * clearToCache on the main thread.
     */
    private void clearCache(List<GoodsEntity> goodsData) {
        for (Iterator<GoodsEntity> iterator = goodsData.iterator();iterator.hasNext();){
            List<GoodsSkuEntity> skuEntities = iterator.next().getProduct_skus();
            for (Iterator<GoodsSkuEntity> skuIterator = skuEntities.iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                skuEntity.setBuyNum(0);
            }
        }
    }

    /**
     * 获取所有选择的商品的总的价格
     * @param data
     */
    public double getPriceTotal(List<GoodsEntity> data) {
        // Sums price times buyNum over all SKUs as a double. SKUs with a count of 0 add nothing,
        // and null data gives 0.
        double total = 0;
        if (data == null) return 0;
        for (Iterator<GoodsEntity> iterator = data.iterator();iterator.hasNext();){
            List<GoodsSkuEntity> skuEntities = iterator.next().getProduct_skus();
            for (Iterator<GoodsSkuEntity> skuIterator = skuEntities.iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                total += skuEntity.getPrice() * skuEntity.getBuyNum();
            }
        }
        return total;
    }


    /**
     * Builds one order line for each SKU whose buyNum is not 0, carrying the goods id and the
     * SKU's price, stock and coin fields.
     */
    public List<OrderGoodsEntity> getBuyGoodsList(List<GoodsEntity> data) {
        List<OrderGoodsEntity> goodsList = new ArrayList<>();
        for (GoodsEntity goodsEntity : data) {
            List<GoodsSkuEntity> skuEntities = goodsEntity.getProduct_skus();
            for (GoodsSkuEntity skuEntity : skuEntities) {
                if (skuEntity.getBuyNum() == 0) {
                    continue;
                }

                OrderGoodsEntity orderEntity = new OrderGoodsEntity();
                orderEntity.setId(goodsEntity.getId());
                orderEntity.setProduct_sku_name(skuEntity.getName());
                orderEntity.setPrice(skuEntity.getPrice());
                orderEntity.setMarkPrice(skuEntity.getPrice_market());
                orderEntity.setStockQuantity(skuEntity.getQuantity());
                orderEntity.setSkuId(skuEntity.getId());
                orderEntity.setThumb(skuEntity.getThumb());
                orderEntity.setQuantity(skuEntity.getBuyNum());
                orderEntity.setCoin(skuEntity.getProduct_price_coin());
                orderEntity.setShowCoin(skuEntity.getShow_coin());
                // Only the first specification's value is used, read by casting it to
                // SpecificationsBean. A null or empty list gives an empty spec.
                if (skuEntity.getSpecifications() != null && !skuEntity.getSpecifications().isEmpty()){
                    orderEntity.setSpec(((SpecificationsBean) skuEntity.getSpecifications().get(0)).getValue());
                } else {
                    orderEntity.setSpec("");
                }
                goodsList.add(orderEntity);
            }
        }
        return goodsList;
    }


    /**
     * Filters in the same way as getBuyGoodsList, but leaves out the goods id, market price and
     * stock quantity. It passes the full specifications list instead of a single spec value.
     */
    public List<OrderGoodsEntity> getBuyGoodsListV2(List<GoodsEntity> data) {
        List<OrderGoodsEntity> goodsList = new ArrayList<>();
        for (Iterator<GoodsEntity> goodsIterator = data.iterator();goodsIterator.hasNext();){
            GoodsEntity goodsEntity = goodsIterator.next();
            for (Iterator<GoodsSkuEntity> skuIterator = goodsEntity.getProduct_skus().iterator();skuIterator.hasNext();){
                GoodsSkuEntity skuEntity = skuIterator.next();
                if (skuEntity.getBuyNum() == 0) {
                    continue;
                }
                OrderGoodsEntity orderEntity = new OrderGoodsEntity();
                orderEntity.setProduct_sku_name(skuEntity.getName());
                orderEntity.setPrice(skuEntity.getPrice());
                orderEntity.setSkuId(skuEntity.getId());
                orderEntity.setThumb(skuEntity.getThumb());
                orderEntity.setQuantity(skuEntity.getBuyNum());
                orderEntity.setCoin(skuEntity.getProduct_price_coin());
                orderEntity.setShowCoin(skuEntity.getShow_coin());
                if(skuEntity.getSpecifications() != null)
                    orderEntity.setSpecifications(skuEntity.getSpecifications());
                goodsList.add(orderEntity);
            }
        }
        return goodsList;
    }

    /**
     * True when the points already used plus this SKU's coin price times buyNum fit within the
     * user's coin balance. For example, 100 used plus 50 × 3 gives 250, which is within a balance
     * of 300. entity must carry a non-null user account.
     */
    public boolean isCanBuy(long allUseIntegral, MemberAccountEntity entity, GoodsSkuEntity skuEntity, int buyNum) {
        return allUseIntegral + skuEntity.getProduct_price_coin() * buyNum <= entity.getUser_account().getCoin();
    }

    /**
     * Fixed query for the mall list: sorted by sale_at ascending, 10 items per page, on the
     * "with_coin" board. Only page varies.
     */
    private Map getRequestParams(int page){
        Map<String,Object> params = new HashMap<>();
        params.put("sort", "sale_at");
        params.put("order","asc");
        params.put("page",page);
        params.put("page_size", 10);
        params.put("board", "with_coin");
        return params;
    }

}
