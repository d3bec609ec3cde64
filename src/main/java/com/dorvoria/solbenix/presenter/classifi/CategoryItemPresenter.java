/*
 * Backs a category page. It loads the paged product list for one category, fetches and merges a
 * product's two detail responses, adds SKUs to the cart and answers member-level checks. The
 * isLoading flag allows only one detail request in flight, and both callbacks clear it. Before the
 * merged entity reaches the fragment, filterFailureGoods drops SKUs whose specification values are
 * not among the product's listed attribute options. It uses getAllSpecifications for the option
 * table and getAttributesGroup for each lookup.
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
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.fragment.main.CategoryItemFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryItemPresenter extends XPresent<CategoryItemFragment> {
    /**
     * Set when a detail request starts and cleared only in its onNext or onError. While it is
     * true, further detail requests are ignored.
     */
    private boolean isLoading;

    //获取分类下的商品列表
    public void requestGoodsList(ClassIfiResponse classIfiResponse, int page) {
        // The category's id, plate and name plus the page number form the query. Each page's data
        // is passed to the fragment as received, without merging it with earlier pages.
        Api.getApiService().requestProductList(getRequestParams(classIfiResponse, page))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<GoodsEntity>> response) {
                        getV().getGoodsListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        getV().showErrorView(apiException.getMessage());
                    }
                }));
    }

    //查询商品详情
    public void requestCommodityDetails(Context mContext, String id) {
        // Drops the call while a previous detail request is pending, so repeated taps cannot start
        // overlapping requests.
        if (isLoading) {
            return;
        }
        isLoading = true;
        Observable.zip(Api.getApiService().requestGoodsDetails(id),
                Api.getApiService().requestUserGoodsDetails(id),
                (detailsEntity, userDetailsEntity) -> {
                    // Any code other than "0000" becomes an ApiException carrying the server
                    // message and the code as an int, which errors the zipped stream. The common
                    // response is checked first, so its error is the one reported when both fail.
                    // A non-numeric code makes Integer.valueOf throw NumberFormatException
                    // instead.
                    if (!"0000".equals(detailsEntity.getCode())) {
                        throw new ApiException(detailsEntity.getMessage(), Integer.valueOf(detailsEntity.getCode()));
                    }
                    if (!"0000".equals(userDetailsEntity.getCode())) {
                        throw new ApiException(userDetailsEntity.getMessage(), Integer.valueOf(userDetailsEntity.getCode()));
                    }
                    Map<String, GoodsDetailsEntity> map = new HashMap<>();
                    map.put("common", detailsEntity.getData());
                    map.put("special", userDetailsEntity.getData());
                    return map;
                })
                .map(goodsMap -> {
                    // SKUs come from the user-specific response but are filtered against the
                    // common response's specifications. Collect flag, share URL and
                    // available_board are copied over as well; coupons are not, unlike in
                    // BargainBuyPresenter.
                    GoodsDetailsEntity commonEntity = goodsMap.get("common");
                    GoodsDetailsEntity specialEntity = goodsMap.get("special");
                    List<GoodsSkuEntity> allSkus = specialEntity.getProduct_skus();
                    SpecificationsSummary summaryEntity = commonEntity.getSpecifications();
                    List<GoodsSkuEntity> netSkus = filterFailureGoods(allSkus, summaryEntity);
                    commonEntity.setProduct_skus(netSkus);
                    commonEntity.setCollect(specialEntity.isCollect());
                    commonEntity.setShare_product_url(specialEntity.getShare_product_url());
                    commonEntity.setAvailable_board(specialEntity.getAvailable_board());//特殊价格区
                    return commonEntity;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity detailsEntity) {
                        // Cleared before the view is notified, so the view can start another
                        // detail request from inside its callback.
                        isLoading = false;
                        getV().getGoodsDetailsSucceed(detailsEntity);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        isLoading = false;
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));
    }

    //添加购物车
    public void requestAddCart(Context mContext, String goodsId, int selectNum) {
        Map<String, Object> requestParams = getRequestParams(goodsId, selectNum);
        Api.getApiService().addGouwuche(requestParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The fragment learns only that the add succeeded; the id and count are
                        // not passed back.
                        getV().addCartSucceed();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));
    }

    /**
     * 判断是否限制商品
     *
     * @param listLevel
     * @param userLevel
     * @return true 不能购买 ，false 可购买
     */
    public boolean isLimit(String listLevel, String userLevel) {
        boolean limit = false;
        // An empty listLevel means no restriction. Otherwise this is a substring test: listLevel
        // "level_10,level_60" with userLevel "level_60" gives false (can buy), and "level_10"
        // alone gives true. A null userLevel with a non-empty listLevel throws
        // NullPointerException from contains.
        if (!StringUtils.isEmpty(listLevel)) {
            limit = !(listLevel.contains(userLevel));
        }
        return limit;
    }

    /**
     * map（"字段"，"值"）
     * 获取请求参数
     */
    private Map<String, Object> getRequestParams(ClassIfiResponse entity, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", entity.getId());
        map.put("plate", entity.getPlate());
        map.put("name", entity.getName());
        // The page number is sent unchanged; paging starts wherever the caller counts from.
        map.put("page", page);
        return map;
    }

    /**
     * map（"字段"，"值"）
     * 获取请求参数
     */
    private Map<String, Object> getRequestParams(String goodsId, int selectNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("quantity", selectNum);
        map.put("product_sku_id", goodsId);
        map.put("selected", "true");
        return map;
    }

    /**
     * 判断会员等级
     */
    public String getUserLevel(UserProfileEntity userProfile) {
        // Falls back to "level_60" when the profile or user_top is missing, the same default
        // isLimit then tests against.
        String level = "level_60";
        if (userProfile != null && userProfile.getUser_top() != null) {
            level = userProfile.getUser_top().getLevel();
        }
        return level;
    }


    /**
     * 获取可购买的商品列表（过滤下架的）
     *
     * @param skusEntity
     * @return GoodsSkuEntity 类型
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> skusEntity, SpecificationsSummary summaryEntity) {
        // Removes SKUs in place from the list it was given and returns that same list, so the list
        // must support removal. A SKU is dropped as soon as one of its specifications names an
        // unknown attribute or a value missing from that attribute's options. Example: attributes
        // color=[red, blue]; a SKU with color=green or with size=L is removed, and one with
        // color=red is kept. A SKU with an empty specification list always stays.
        List<SpecificationsAttributes> attribute = getAllSpecifications(summaryEntity);
        if (skusEntity == null || attribute == null) {
            return null;
        }
        // The iterator's own remove keeps the scan valid while deleting; removing through the list
        // inside this loop would throw ConcurrentModificationException.
        Iterator<GoodsSkuEntity> iterator = skusEntity.iterator();
        while (iterator.hasNext()) {
            GoodsSkuEntity value = iterator.next();
            List<SpecificationsBean> list = value.getSpecifications();
            for (SpecificationsBean bean : list) {
                String key = bean.getAttribute();
                String intent = bean.getValue();
                List<String> values = getAttributesGroup(key, attribute);
                if (values == null || !values.contains(intent)) {
                    //移除下架商品
                    iterator.remove();
                    break;
                }
            }
        }

        return skusEntity;
    }

    /**
     * 根据属性名称，获取属性值
     *
     * @param attName
     * @param attributesList
     * @return List<String> 类型
     */
    private List<String> getAttributesGroup(String attName, List<SpecificationsAttributes> attributesList) {
        // Matches attribute names case-insensitively and returns the first matching entry's
        // options. It returns null when nothing matches, which the caller treats as a reason to
        // drop the SKU. An entry with a null attribute name throws.
        List<String> options = null;
        for (int i = 0; i < attributesList.size(); i++) {
            SpecificationsAttributes attributes = attributesList.get(i);
            String attribute = attributes.getAttribute();

            if (attribute.equalsIgnoreCase(attName)) {
                options = attributes.getOptions();
                break;
            }
        }

        return options;
    }

    /**
     * 获取商品的所有方案
     *
     * @param summaryEntity
     * @return List<SpecificationsAttributes>
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary summaryEntity) {
        // Substitutes an empty list for a missing summary or attribute list, so the lookups can
        // iterate without null checks.
        if (summaryEntity == null || summaryEntity.getAttributes() == null) {
            return new ArrayList<>();
        } else {
            return summaryEntity.getAttributes();
        }
    }
}
