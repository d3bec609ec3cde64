/*
 * Supports the member gift-bag fragment. It loads a product's general and user-specific details in
 * parallel and merges them into one entity for the selection dialog. It also checks task promotion
 * state before a purchase continues, and builds order entities from a chosen SKU. The merge drops
 * SKUs whose specification values are absent from the product's listed attribute options. Each
 * request uses the shared scheduler, the fragment's lifecycle binding and a progress dialog, and
 * reports back through getV().
 */
package com.dorvoria.solbenix.presenter.member;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.OrderCategoryParamsEntity;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.fragment.member.MemberGiftBagFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemberGiftBagPresenter extends XPresent<MemberGiftBagFragment> {

    /**
     * 同时加载两个接口数据，然后在转换处理数据
     */
    public void requestCommodityDetails(Context mContext, String id) {
        // zip pairs one result from each call, so the mapper runs only after both have answered; a
        // failure in either call fails the combined stream.
        Observable.zip(
                        Api.getApiService().requestGoodsDetails(id),
                        Api.getApiService().requestUserGoodsDetails(id),
                        (response, response2) -> {
                            // Each response is checked on its own. A code other than "0000" throws
                            // with that response's message, and the code string must parse as an
                            // int.
                            if (!"0000".equals(response.getCode())) {
                                throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                            }
                            if (!"0000".equals(response2.getCode())) {
                                throw new ApiException(response2.getMessage(), Integer.valueOf(response2.getCode()));
                            }
                            // The two payloads travel in a map keyed "common" and "special" and
                            // are cast back to GoodsDetailsEntity in onNext, so both calls must
                            // return that type.
                            Map<String, Object> map = new HashMap<>();
                            map.put("common", response.getData());  // 商品信息
                            map.put("special", response2.getData());  // 特殊信息
                            return map;
                        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> response) {
                        GoodsDetailsEntity dataEntity = (GoodsDetailsEntity) response.get("common");
                        GoodsDetailsEntity specialEntity = (GoodsDetailsEntity) response.get("special");
                        // Without user-specific details nothing is shown, not even an error.
                        if (specialEntity == null) {
                            return;
                        }
                        // The SKU list comes from the user-specific response, filtered against the
                        // general response's specification summary. The collect flag, share link
                        // and available board also come from the user-specific side, while
                        // everything else stays from the general entity.
                        dataEntity.setProduct_skus(filterFailureGoods(specialEntity.getProduct_skus(), dataEntity.getSpecifications()));
                        dataEntity.setCollect(specialEntity.isCollect());
                        dataEntity.setShare_product_url(specialEntity.getShare_product_url());
                        dataEntity.setAvailable_board(specialEntity.getAvailable_board());
                        getV().showSelectDialog(dataEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * The promotion response body is ignored: any success passes the same goodsEntity back to the
     * fragment, and a failure shows the error instead.
     */
    public void requestVerifyTaskState(Context mContext, OrderGoodsEntity goodsEntity) {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().verifyTaskStateSucceed(goodsEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Falls back to "level_60" when the profile or its top record is missing.
     */
    public String getUserLevel(UserProfileEntity profileEntity) {
        if (profileEntity != null && profileEntity.getUser_top() != null) {
            return profileEntity.getUser_top().getLevel();
        }
        return "level_60";
    }

    /**
     * Copies the chosen SKU's fields, setting the SKU id as both id and skuId; selectSku must be
     * non-null.
     */
    public OrderGoodsEntity getBuyGoods(GoodsSkuEntity selectSku, String availableBoard, int quantity) {
        OrderGoodsEntity entity = new OrderGoodsEntity();
        entity.setId(selectSku.getId());
        entity.setProduct_sku_name(selectSku.getName());
        entity.setPrice(selectSku.getPrice());
        entity.setSkuId(selectSku.getId());
        entity.setThumb(selectSku.getThumb());
        entity.setQuantity(quantity);
        entity.setSpecifications(selectSku.getSpecifications());
        entity.setMarkPrice(selectSku.getPrice_market());
        entity.setCoin(selectSku.getProduct_price_coin());
        entity.setShowCoin(selectSku.getShow_coin());
        entity.setAvailable_board(availableBoard);
        return entity;
    }

    /**
     * Matches one fixed label ignoring case; any other value, including null, gives false.
     */
    public boolean isMemberUpdate(String level) {
        boolean bl = false;
        if ("SVIP特惠套组".equalsIgnoreCase(level)) {
            bl = true;
        }
        return bl;
    }

    /**
     * Wraps one SKU id and its quantity as a single-item list under scene "productDetail".
     */
    private OrderCategoryParamsEntity newParamsObject(OrderGoodsEntity goodsEntity) {
        OrderCategoryParamsEntity categoryParamsEntity = new OrderCategoryParamsEntity();
        categoryParamsEntity.setScene("productDetail");
        List<BuyProductEntity> skuList = new ArrayList<>();
        BuyProductEntity entity = new BuyProductEntity();
        entity.setId(goodsEntity.getSkuId());
        entity.setQuantity(goodsEntity.getQuantity());
        skuList.add(entity);
        categoryParamsEntity.setSkuList(skuList);
        return categoryParamsEntity;
    }

    /**
     * 去除规格值不在规格属性汇总中的SKU
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> skusEntity, SpecificationsSummary summaryEntity) {
        // 先拿到当前规格属性值
        List<SpecificationsAttributes> attributes = getAllSpecifications(summaryEntity);
        if (skusEntity == null || attributes == null) {
            return null;
        }
        // Entries are removed from the passed list in place through the iterator, so the caller's
        // list is changed and then returned. A SKU is dropped at its first specification whose
        // attribute has no option list or whose value is not among the options. Example: with
        // options color=[red, blue], a SKU with color=green is removed and one with color=red
        // stays.
        Iterator<GoodsSkuEntity> iterator = skusEntity.iterator();
        while (iterator.hasNext()) {
            GoodsSkuEntity item = iterator.next();
            List<SpecificationsBean> specifications = item.getSpecifications();
            for (SpecificationsBean itemSpecification : specifications) {
                String attribute = itemSpecification.getAttribute();        // 属性
                String value = itemSpecification.getValue();                // 属性值

                List<String> options = getAttributesGroup(attribute, attributes);
                if (options == null || !options.contains(value)) {
                    iterator.remove();
                    break;
                }
            }
        }
        return skusEntity;
    }

    /**
     * 获取对应属性中的规格属性值集合
     */
    private List<String> getAttributesGroup(String key, List<SpecificationsAttributes> attributes) {
        // Attribute names match ignoring case and the first match wins; null means no attribute of
        // that name exists.
        List<String> options = null;
        for (SpecificationsAttributes item : attributes) {
            if (item.getAttribute().equalsIgnoreCase(key)) {
                options = item.getOptions();
                break;
            }
        }
        return options;
    }

    /**
     * 获取规格属性
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary summaryEntity) {
        // A missing summary or attribute list becomes an empty list, which makes the filter drop
        // every SKU that has any specification.
        if (summaryEntity == null || summaryEntity.getAttributes() == null) {
            return new ArrayList<>();
        }
        return summaryEntity.getAttributes();
    }
}
