/*
 * Backs HomeV2Fragment. requestHomeCloudData passes the whole network posters entity to the view
 * without caching it, and getViewTypeList turns that entity into the ordered list of section types
 * the view renders. getHomeCloudToLocal reads the "home_poster" and "home_product" cache rows
 * together off the main thread. getAllLayout names the product layouts the sections accept, and
 * getProductByLayout finds the items for a given layout. The clickJump overloads send taps to the
 * web or goods details screens.
 */
package com.dorvoria.solbenix.presenter.home;

import android.app.Activity;
import android.content.Intent;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.DBManager;
import com.dorvoria.baselibs.entity.JsonEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.home.HomeModuleEntity;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.fragment.main.HomeV2Fragment;
import com.dorvoria.skin.bean.ViewTypeEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeV2Presenter extends XPresent<HomeV2Fragment> {

    private DBManager dbManager = DBManager.getInstance();

    /**
     * Uses ApiObserver with no progress dialog. The view is not null-checked in these callbacks,
     * unlike HomePresenter.
     */
    public void requestHomeCloudData() {
        Api.getApiService().getHomePosters()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<HomeShuckEntity>>(new OnResponseListener<BaseResponse<HomeShuckEntity>>() {
                    @Override
                    public void onNext(BaseResponse<HomeShuckEntity> response) {
                        HomeShuckEntity homeShuckEntity = response.getData();
                        getV().getHomeDataSucceed(homeShuckEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }

                }));
    }

    public void getHomeCloudToLocal() {
        // Both rows are read in a single emission so the subscriber gets them together; whatever
        // getJsonByTag returns, including null, is stored because HashMap accepts null values.
        Observable.create((ObservableOnSubscribe<Map<String, JsonEntity>>) emitter -> {
            JsonEntity jsonByTag = dbManager.getJsonByTag("home_poster");
            JsonEntity jsonByTagProduct = dbManager.getJsonByTag("home_product");
            Map<String, JsonEntity> map = new HashMap<>();
            map.put("home_poster", jsonByTag);
            map.put("home_product", jsonByTagProduct);
            emitter.onNext(map);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(jsonEntityMap -> {
                    JsonEntity homePoster = jsonEntityMap.get("home_poster");
                    JsonEntity homeProductList = jsonEntityMap.get("home_product");

                });
    }

    /**
     * "header" always comes first, and "promotion" appears only when promotions are present. Then
     * there is one entry per product module whose layout is listed by getAllLayout, in module
     * order, with repeats kept. For example, layouts [horizontal, grid, vertical, horizontal] add
     * horizontal, vertical and horizontal. The contains check is case-sensitive.
     */
    public List<ViewTypeEntity> getViewTypeList(HomeShuckEntity allData) {
        List<ViewTypeEntity> list = new ArrayList<>();
        list.add(new ViewTypeEntity("header"));
        if (allData.getPromotion_list() != null && !allData.getPromotion_list().isEmpty()) {
            list.add(new ViewTypeEntity("promotion"));
        }
        if (allData.getProductList() != null) {
            List<String> layoutList = getAllLayout();
            for (HomeModuleEntity item : allData.getProductList()) {
                if (layoutList.contains(item.getLayout())) {
                    list.add(new ViewTypeEntity(item.getLayout()));
                }
            }
        }


        return list;
    }

    public List<PromotionResponse> getPosterByType(List<HomeShuckEntity> homeShuckEntity, String layout) {
        List<PromotionResponse> list = null;
        if (homeShuckEntity != null && !homeShuckEntity.isEmpty()) {
            for (HomeShuckEntity item : homeShuckEntity) {


            }
        }
        return list;
    }

    /**
     * Returns the items of the first module whose layout matches case-insensitively ("HORIZONTAL"
     * matches "horizontal"). It returns null when the list is null, empty or has no match; layout
     * itself must be non-null.
     */
    private List<ItemProductEntity> getProductByLayout(List<HomeModuleEntity> homeShuckEntity, String layout) {
        List<ItemProductEntity> list = null;
        if (homeShuckEntity != null && !homeShuckEntity.isEmpty()) {
            for (HomeModuleEntity item : homeShuckEntity) {
                if (layout.equalsIgnoreCase(item.getLayout())) {
                    list = item.getItems();
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove layouts from it.
     */
    public List<String> getAllLayout() {
        return Arrays.asList("horizontal", "vertical");
    }

    /**
     * A "NONE" action or an empty parameter does nothing. "product_collection" opens the parameter
     * as a web URL, "product" opens goods details with the parameter as the id, and any other
     * action is ignored.
     */
    public void clickJump(Activity activity, PromotionResponse item) {
        String action = item.getAction();
        if ("NONE".equalsIgnoreCase(action) || StringUtils.isEmpty(item.getParameter())) {
            return;
        }
        if (!"product_collection".equals(action)) {
            switch (action) {
                case "product": {
                    Intent intent1 = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                    intent1.putExtra("system_bar", item.isImage_as_layout());
                    intent1.putExtra("id", item.getParameter());
                    activity.startActivity(intent1);
                }
            }
        } else {
            //商品
            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
            intent.putExtra("url", item.getParameter());
            activity.startActivity(intent);
        }
    }

    /**
     * The product id comes from the item and the screen is tagged with the "from" extra, as in
     * HomePresenter.
     */
    public void clickJump(Activity activity, ItemProductEntity item) {
        //商品
        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
        intent.putExtra("system_bar", item.isImage_as_layout());
        intent.putExtra("id", item.getId());
        intent.putExtra("from", "temporary_cart");
        activity.startActivity(intent);
    }


}
