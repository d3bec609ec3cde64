/*
 * Presenter for the upgrade-shop activity. It loads product categories and edits the same cached
 * cart JSON that getCacheCart reads, keyed by product id and then sku id. deleteItemSku and
 * modifyItemSku read, change and save the cart while holding cartLock on the scheduler from
 * getNewScheduler, then refresh fragment 1. The total, price and buy-list methods work on a cart
 * the caller passes in and do not touch the cache.
 */
package com.dorvoria.solbenix.presenter.membercenter;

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
import com.dorvoria.solbenix.entity.classifi.ClassIfiResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingUpgradePresenter extends XPresent<ShoppingUpgradeActivity> {

    /**
     * Held only by deleteItemSku and modifyItemSku in this instance; it serializes their
     * read-edit-save cycles against each other.
     */
    private final Object cartLock = new Object();

    public void requestProductCategories(){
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
                        // Shows the error view without the error message.
                        getV().showErrorView();
                    }
                }));
    }

    public Map<String, Map<String, OrderGoodsEntity>> getCacheCart(){
        Map<String, Map<String, OrderGoodsEntity>> cart = ParseUtils.parseJson(CacheHelper.getInstance().getTaskCart(),
                new TypeToken<Map<String, Map<String, OrderGoodsEntity>>>() {}.getType());
        return cart == null ? new HashMap<>() : cart;
    }

    public void deleteItemSku(String sku){
        // The cart is read from cache, edited and saved back in one step under cartLock on the
        // scheduler from getNewScheduler, so no other edit is lost in between.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String json;
            synchronized (cartLock) {
                Map<String, Map<String, OrderGoodsEntity>> cart = getCacheCart();
                // Explicit iterators are used so entries can be removed during the loop through
                // Iterator.remove without a ConcurrentModificationException.
                Iterator<String> key = cart.keySet().iterator();
                while (key.hasNext()){
                    Map<String, OrderGoodsEntity> skuMap = cart.get(key.next());
                    Iterator<String> skuKey = skuMap.keySet().iterator();
                    while (skuKey.hasNext()){
                        if(skuKey.next().equals(sku)){
                            // When the sku is the product's only one, the whole product entry is
                            // removed so no empty inner map is kept; for example, deleting S1 from
                            // {P:{S1,S2}} gives {P:{S2}}, and then deleting S2 gives {}.
                            if(skuMap.size() == 1){
                                key.remove();
                            } else {
                                skuKey.remove();
                            }
                        }
                    }
                }
                json = ParseUtils.toJson(cart);
                CacheHelper.getInstance().saveTaskCart(json);
            }
            emitter.onNext(json);
            emitter.onComplete();
        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(json -> getV().refreshFragment(1), Throwable::printStackTrace);
    }

    /**
     * Sets the quantity to count, replacing the old value, in every product entry that holds this
     * sku id.
     */
    public void modifyItemSku(String sku, int count){
        // Read, edited and saved in one step under cartLock, as in deleteItemSku.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String json;
            synchronized (cartLock) {
                Map<String, Map<String, OrderGoodsEntity>> cart = getCacheCart();
                Set<String> key = cart.keySet();
                for(String next : key){
                    Map<String, OrderGoodsEntity> skuMap = cart.get(next);
                    OrderGoodsEntity bean = skuMap.get(sku);
                    if(bean != null) {
                        bean.setQuantity(count);
                        // Puts back the same object that was just changed, so the map's contents
                        // stay the same.
                        skuMap.put(sku, bean);
                    }
                }
                json = ParseUtils.toJson(cart);
                CacheHelper.getInstance().saveTaskCart(json);
            }
            emitter.onNext(json);
            emitter.onComplete();
        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(json -> getV().refreshFragment(1), Throwable::printStackTrace);
    }

    /**
     * Leaves exactly the item at position selected and clears all others; an out-of-range position
     * clears them all.
     */
    public void setSelectItem(List<ClassIfiResponse> categoryList, int position){
        for(int i = 0; i < categoryList.size(); i++){
            categoryList.get(i).setSelect(i == position);
        }
    }

    /**
     * Adds every stored quantity, including zero, so a cart of {P:{S1:2, S2:0}} totals 2.
     */
    public int getTotalNumber(Map<String, Map<String, OrderGoodsEntity>> cart){
        int totalNumber = 0;
        Set<String> skuId = cart.keySet();
        for(String next : skuId){
            Map<String, OrderGoodsEntity> skuMap = cart.get(next);
            Set<String> skuKey = skuMap.keySet();
            for(String item : skuKey){
                totalNumber += skuMap.get(item).getQuantity();
            }
        }
        return totalNumber;
    }

    /**
     * Counts only items with a positive quantity; for example, 2 × 9.5 plus 1 × 3 gives 22.0.
     */
    public double getTotalPrice(Map<String, Map<String, OrderGoodsEntity>> cart){
        double totalPrice = 0;
        Set<String> skuId = cart.keySet();
        for(String next : skuId){
            Map<String, OrderGoodsEntity> skuMap = cart.get(next);
            Set<String> skuKey = skuMap.keySet();
            for(String item : skuKey){
                OrderGoodsEntity goods = skuMap.get(item);
                if(goods.getQuantity() > 0){
                    totalPrice += (double) goods.getQuantity() * goods.getPrice();
                }
            }
        }
        return totalPrice;
    }

    /**
     * Returns the stored entities themselves, not copies, and only those with a positive quantity.
     */
    public ArrayList<OrderGoodsEntity> getBuyGoodsList(Map<String, Map<String, OrderGoodsEntity>> cart){
        ArrayList<OrderGoodsEntity> goodsList = new ArrayList<>();
        Set<String> skuId = cart.keySet();
        for(String next : skuId){
            Map<String, OrderGoodsEntity> skuMap = cart.get(next);
            Set<String> skuKey = skuMap.keySet();
            for(String item : skuKey){
                OrderGoodsEntity goods = skuMap.get(item);
                if(goods.getQuantity() > 0){
                    goodsList.add(goods);
                }
            }
        }
        return goodsList;
    }

    public boolean isStorage(String spec){
        boolean isShow = false;
        try {
            // Parses the text after the first "_"; with no "_", indexOf returns -1 and the whole
            // string is parsed. For example, "a_25" gives 25, which is below 40, so true; "a_50"
            // gives false.
            int number = Integer.valueOf(spec.substring(spec.indexOf("_") + 1));
            if(number < 40){
                isShow = true;
            }
        } catch (Exception e){
            // A null or non-numeric spec lands here and the method returns false.
            e.printStackTrace();
        }
        return isShow;
    }
}
