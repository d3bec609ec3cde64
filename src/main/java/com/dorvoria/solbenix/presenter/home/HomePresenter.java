/*
 * Loads the home screen for HomeFragment from a local JSON cache stored under the "HOME" tag, then
 * refreshes it from the network and writes each network result back to that cache. Both paths feed
 * dataShuntShow, which hands the banner, promotion, product and widget sections to the view and
 * then either queues the popup posters or clears the dialog queue. requestHomeData is the
 * cache-first entry point and always finishes by calling requestHomeCloudData. The clickJump
 * overloads route taps to the web page or the goods details screen, and getSpanCount picks the
 * grid column count.
 */
package com.dorvoria.solbenix.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.DBManager;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.entity.JsonEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.fragment.main.HomeFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

public class HomePresenter extends XPresent<HomeFragment> {

    /**
     * Singleton database shared by the cache read in requestHomeData and the cache write in
     * saveHomeDataToLocal; both use the same TAG row.
     */
    private DBManager dbManager = DBManager.getInstance();
    private static final String TAG = "HOME";

    /**
     * Fetches the posters, renders them and then caches them; isShowDia is passed to
     * ProgressObserver and also decides in dataShuntShow whether popup posters are queued.
     */
    public void requestHomeCloudData(Context context, final boolean isShowDia) {
        Api.getApiService().getHomePosters()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<HomeShuckEntity>>(context, new OnResponseListener<BaseResponse<HomeShuckEntity>>() {
                    @Override
                    public void onNext(BaseResponse<HomeShuckEntity> response) {
                        try {
                            // The view may already be detached when the response arrives;
                            // returning here skips both rendering and caching, and
                            // saveHomeDataToLocal would otherwise fail on
                            // getV().bindToLifecycle().
                            if (getV() == null) {
                                return;
                            }
                            HomeShuckEntity homeShuckEntity = response.getData();
                            // Render before saving, so a failure while saving cannot keep fresh
                            // data off the screen.
                            dataShuntShow(homeShuckEntity, isShowDia);
                            saveHomeDataToLocal(homeShuckEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        try {
                            // getV() can be null here, and the resulting exception is caught
                            // below.
                            getV().showErrorView(e.getMessage());
                        } catch (Exception i) {
                            i.printStackTrace();
                        }
                    }


                }, isShowDia, false));
    }

    /**
     * Cache-first load. No scheduler is applied, so the database read and JSON parse run on the
     * calling thread during subscribe.
     */
    public void requestHomeData(Context context, final boolean isShowDia) {

        Observable.create((ObservableOnSubscribe<JsonEntity>) emitter -> {
            JsonEntity jsonByTag = dbManager.getJsonByTag(TAG);
            if (jsonByTag == null) {
                // With no cached row, a placeholder with an empty JSON string is built so the map
                // step below fails and the error path runs.
                jsonByTag = new JsonEntity(TAG, TimerUtils.getYesterday(), "");
            }
            emitter.onNext(jsonByTag);
            emitter.onComplete();
        }).map(homeBean -> {
            // An empty cache is turned into an error, which sends the flow to the error consumer
            // and a plain network request.
            if (StringUtils.isEmpty(homeBean.getJson())) {
                throw new ApiException(homeBean.getJson(), 0);
            }
            return ParseUtils.fromJson(homeBean.getJson(), HomeShuckEntity.class);
        }).subscribe(new Consumer<HomeShuckEntity>() {
            @Override
            public void accept(HomeShuckEntity homeShuckEntity) throws Throwable {
                // Cache hit: show the cached data with the caller's isShowDia, then refresh with
                // false. For example, with isShowDia true the popup posters are queued once from
                // the cache, and the network render calls DialogManager.clear() instead of
                // queueing them again.
                dataShuntShow(homeShuckEntity, isShowDia);
                requestHomeCloudData(context, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // Runs when the cache is empty or parsing fails; the network request keeps the
                // caller's isShowDia, so posters can still be shown on a first launch.
                requestHomeCloudData(context, isShowDia);
            }
        });
    }

    /**
     * The JSON and timestamp are built on the calling thread; only the insert runs on the
     * SchedulerHelper scheduler, and both its result and any error are ignored.
     */
    private void saveHomeDataToLocal(HomeShuckEntity homeShuckEntity) {
        String homeDataJson = ParseUtils.toJson(homeShuckEntity);
        String currentTime = TimerUtils.getCurrentTime();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            JsonEntity timeEntity = new JsonEntity(TAG, currentTime, homeDataJson);
            dbManager.insertJson(timeEntity);
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(rows -> {

                }, throwable -> {

                });
    }

    /**
     * The order is fixed: fill the sections, then queue or clear the posters, then show the dialog
     * queue. showDialogQueue runs in both branches.
     */
    private void dataShuntShow(HomeShuckEntity homeShuckEntity, final boolean isShowDia) {
        if (getV() == null) {
            return;
        }
        //轮播图
        getV().getSlidePostersResult(homeShuckEntity.getBanner_list());
        //活动专区
        getV().getPromotionPostersResult(homeShuckEntity.getPromotion_list());
        //商品专题
        getV().getProductCollectionsResult(homeShuckEntity.getProductList());

        getV().getHomeWidgetResult(homeShuckEntity.getWidget_list());

        //海报
        if (isShowDia) {
            getV().showPosterDialog(homeShuckEntity.getPopup_list());
        } else {
            DialogManager.getInstance().clear();
        }

        getV().showDialogQueue();
    }

    /**
     * 活动专区推荐跳转
     */
    public void clickJump(Activity context, PromotionResponse postersBean) {
        // A "NONE" action (any case) or an empty parameter does nothing; any action other than the
        // two cases below is also ignored.
        String action = postersBean.getAction();
        if ("NONE".equalsIgnoreCase(action) || StringUtils.isEmpty(postersBean.getParameter())) {
            return;
        }
        switch (action) {
            case "product_collection":
                //商品
                Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                // For a product collection the parameter is a web URL; for a single product it is
                // the goods id.
                intent.putExtra("url", postersBean.getParameter());
                context.startActivity(intent);
                break;
            case "product":
                //商品
                Intent intent1 = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                intent1.putExtra("system_bar", postersBean.isImage_as_layout());
                intent1.putExtra("id", postersBean.getParameter());
                context.startActivity(intent1);
                break;

        }
    }

    /**
     * Unlike the promotion overload, this takes the id from the product itself and tags the screen
     * with a "from" value.
     */
    public void clickJump(Activity activity, ItemProductEntity postersBean) {
        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
        intent.putExtra("system_bar", postersBean.isImage_as_layout());
        intent.putExtra("id", postersBean.getId());
        intent.putExtra("from", "temporary_cart");
        activity.startActivity(intent);
    }

    /**
     * Sizes 1, 2 and 4 use 2 columns and every other size uses 3. For example, 3 gives 3, 5 gives
     * 3 and 0 gives 3.
     */
    public int getSpanCount(int productListSize) {
        return productListSize == 1 || productListSize == 2 || productListSize == 4 ? 2 : 3;
    }

}
