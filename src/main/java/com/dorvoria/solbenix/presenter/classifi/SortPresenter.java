/*
 * Presenter for the category screen fragment. It builds fixed sample lists locally and runs
 * network requests whose results go back to the fragment through its callback methods. Each
 * request is composed with SchedulerHelper's scheduler and the fragment's bindToLifecycle, so
 * getV() must be attached when a request starts. requestCommodityDetails zips the public and the
 * user-specific product details into one entity and prunes SKUs whose specifications the product
 * does not declare. isLoading keeps a second detail request from starting while one is in flight.
 * The other helpers derive the user level, a purchase limit check and the add-to-cart body.
 */
package com.dorvoria.solbenix.presenter.classifi;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.MemberBean;
import com.dorvoria.solbenix.entity.SortTitleBean;
import com.dorvoria.solbenix.entity.SortTitleLeftBean;
import com.dorvoria.solbenix.entity.v5.ProductCateBean;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.fragment.main.SortFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Describe: 分类页面
 */
public class SortPresenter extends XPresent<SortFragment> {

    /**
     * 是否正在加载数据；默认false
     */
    private boolean isLoading;

    /**
     * Builds ten titles labelled with the given prefix and passes true as the first constructor
     * argument only for index 0. For example, "A" yields "A-0" (true) followed by "A-1" through
     * "A-9" (false).
     */
    public List<SortTitleBean> getList(String some) {
        List<SortTitleBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new SortTitleBean(i == 0, some + "-" + i));
        }
        return list;
    }

    /**
     * Builds the same ten entries as the instance version but with no prefix, so the labels run
     * from "-0" to "-9".
     */
    public static List<SortTitleBean> getList() {
        List<SortTitleBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new SortTitleBean(i == 0, "-" + i));
        }
        return list;
    }

    public static List<MemberBean> getMemberList() {
        List<MemberBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new MemberBean(0));
        }
        return list;
    }

    /**
     * Loops five times but yields seven entries, because index 0 first adds an entry built with 2
     * and index 1 first adds one built with 3. The result is (2,"-0"), (0,"-0"), (3,"-1"),
     * (0,"-1"), (0,"-2"), (0,"-3"), (0,"-4").
     */
    public static List<SortTitleLeftBean> getLeftList() {
        List<SortTitleLeftBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                list.add(new SortTitleLeftBean(2, "-" + i));
            }
            if (i == 1) {
                list.add(new SortTitleLeftBean(3, "-" + i));
            }
            list.add(new SortTitleLeftBean(0, "-" + i));
        }
        return list;
    }

    /**
     * 获取商品分类
     */
    public void requestProductCate() {
        // The category list reaches getProductCateSucceed only when the view, the response and its
        // data are all present; if any is missing, the result is dropped silently. A failed
        // request goes to showErrorView.
        Api.getApiService().requestProductCate()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<ProductCateBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ProductCateBean>> result) {
                        if (getV() == null || result == null || result.getData() == null) {
                            return;
                        }
                        getV().getProductCateSucceed(result.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView();
                    }
                }));
    }

    /**
     * 获取商品列表数据
     */
    public void requestProductCateSub(String cateCode, boolean isLoadMore) {
        // The request itself does not use isLoadMore; it is carried unchanged to
        // getProductCateSubSucceed along with the returned list.
        Api.getApiService().requestProductCateSub(cateCode)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV().getContext(), new OnResponseListener<BaseResponse<List<ProductCateSubBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ProductCateSubBean>> result) {
                        if (getV() == null || result == null || result.getData() == null) {
                            return;
                        }
                        getV().getProductCateSubSucceed(result.getData(), isLoadMore);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView();
                    }
                }, false, false));
    }

    /**
     * 验证当前任务状态
     */
    public void requestVerifyTaskState(String taskType) {
        // taskType is not sent with the request. The call always fetches task promotion, and any
        // successful response, whatever its content, is reported as success for the given
        // taskType.
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        getV().verifyTaskStateSucceed(taskType);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取商品详情（公共信息与用户相关信息合并）
     */
    public void requestCommodityDetails(Context mContext, String productId) {
        // The flag is shared across calls, so while a request is pending, a request for another
        // productId is also ignored. The flag is cleared in both onNext and onError.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // zip emits only after both requests have responded and pairs the two responses; an error
        // from either request ends the stream with that error.
        Observable.zip(Api.getApiService().requestGoodsDetails(productId),
                        Api.getApiService().requestUserGoodsDetails(productId),
                        (baseResponse, userResponse) -> {
                            // "0000" is the success code. The public response is checked first, so
                            // when both fail, its message and code are the ones reported. A
                            // non-numeric code makes Integer.valueOf throw NumberFormatException
                            // instead of the ApiException.
                            if (!"0000".equals(baseResponse.getCode())) {
                                throw new ApiException(baseResponse.getMessage(), Integer.valueOf(baseResponse.getCode()));
                            } else if (!"0000".equals(userResponse.getCode())) {
                                throw new ApiException(userResponse.getMessage(), Integer.valueOf(userResponse.getCode()));
                            } else {
                                // The map carries both entities to the next step under the keys
                                // "common" and "special", which the map step reads back.
                                Map<String, GoodsDetailsEntity> def = new HashMap<>();
                                def.put("common", baseResponse.getData());
                                def.put("special", userResponse.getData());
                                return def;
                            }
                        })
                .map(result -> {
                    GoodsDetailsEntity commonEntity = result.get("common");
                    GoodsDetailsEntity specialEntity = result.get("special");
                    // The merged result is the public entity. Its SKUs are replaced by the
                    // user-specific SKUs filtered against the public specifications, and the
                    // favourite flag, share link and available board are taken from the
                    // user-specific entity.
                    commonEntity.setProduct_skus(filterFailureGoods(specialEntity.getProduct_skus(), commonEntity.getSpecifications()));
                    commonEntity.setCollect(specialEntity.isCollect());
                    commonEntity.setShare_product_url(specialEntity.getShare_product_url());
                    commonEntity.setAvailable_board(specialEntity.getAvailable_board());
                    return commonEntity;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity result) {
                        // The flag is cleared before the view is notified, so a new detail request
                        // can start once this one has finished.
                        isLoading = false;
                        getV().getGoodsDetailsSucceed(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 过滤规格无效的商品SKU
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> skuEntities, SpecificationsSummary specification) {
        // Removes, in place, every SKU that has a specification whose attribute name is not
        // declared (compared ignoring case) or whose value is not among that attribute's options,
        // then returns the same list. Example: with Color declared as [Red, Blue], a SKU with
        // Color=Red stays, one with Color=Green is removed, and one with Size=M is removed because
        // Size is not declared. A null SKU list gives null.
        List<SpecificationsAttributes> allSpecifications = getAllSpecifications(specification);
        if (skuEntities == null || allSpecifications == null) {
            return null;
        }
        // An iterator is used so that SKUs can be removed during traversal without a
        // ConcurrentModificationException.
        Iterator<GoodsSkuEntity> entityIterator = skuEntities.iterator();
        while (entityIterator.hasNext()) {
            GoodsSkuEntity goodsSkuEntity = entityIterator.next();
            for (SpecificationsBean specificationsBean : goodsSkuEntity.getSpecifications()) {
                String attribute = specificationsBean.getAttribute();
                String value = specificationsBean.getValue();
                List<String> attributesGroup = getAttributesGroup(attribute, allSpecifications);
                if (attributesGroup == null || !attributesGroup.contains(value)) {
                    entityIterator.remove();
                    // One invalid specification is enough to drop the SKU, and Iterator.remove may
                    // be called only once per next, so the inner loop stops here.
                    break;
                }
            }
        }
        return skuEntities;
    }

    /**
     * 限制此商品购买
     */
    public boolean isLimit(String limitLevels, String currentLevel) {
        // An empty limit list means no restriction; otherwise the check is a substring match. With
        // limitLevels "level_60,level_70", the level "level_60" is not limited and "level_80" is.
        return StringUtils.isEmpty(limitLevels) ? false : !limitLevels.contains(currentLevel);
    }

    /**
     * 获取商品的全部属性
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary specification) {
        // Returns an empty list rather than null when the summary or its attributes are missing,
        // so every SKU that has a specification then fails the filter.
        List<SpecificationsAttributes> attributes = new ArrayList<>();
        if (specification == null || specification.getAttributes() == null) {
            return attributes;
        }
        return specification.getAttributes();
    }

    /**
     * 获取当前属性分组
     */
    private List<String> getAttributesGroup(String attribute, List<SpecificationsAttributes> allSpecifications) {
        // The first attribute whose name matches, ignoring case, wins. Null is returned when none
        // matches, and the filter treats that as invalid.
        List<String> attributeGroup = null;
        for (SpecificationsAttributes attributes : allSpecifications) {
            if (attributes.getAttribute().equalsIgnoreCase(attribute)) {
                attributeGroup = attributes.getOptions();
                break;
            }
        }
        return attributeGroup;
    }

    /**
     * 获取用户等级
     */
    public String getUserLevel(UserProfileEntity userProfile) {
        // Falls back to "level_60" when the profile or its user_top is missing; otherwise the
        // level is returned as stored.
        return userProfile == null ? "level_60" : userProfile.getUser_top() == null ? "level_60" : userProfile.getUser_top().getLevel();
    }

    /**
     * 添加到购物车
     */
    public void requestAddCart(Context mContext, String skuId, int quantity) {
        // Success only calls addCartSucceed and does not read the response body.
        Map<String, Object> requestParams = getRequestParams(skuId, quantity);
        Api.getApiService().addGouwuche(requestParams).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        getV().addCartSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * quantity is stored as an Integer, while selected is the string "true", not a boolean.
     */
    private Map<String, Object> getRequestParams(String skuId, int quantity) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("quantity", quantity);
        requestParams.put("product_sku_id", skuId);
        requestParams.put("selected", "true");//选中
        return requestParams;
    }
}
