/*
 * Manages the goods of a live stream from the anchor's side. It loads the stream's product list,
 * flips a product between online and offline, and sets or clears which product is being explained.
 * Network results reach the view together with the list position that was acted on.
 * setGoodsExplain applies the matching explain change to the local list, and after it runs no item
 * other than the one at position can be marked.
 */
package com.solbenix.live.prester;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.GoodsEntity;
import com.solbenix.live.entity.LiveAnchorEntity;
import com.solbenix.live.ui.fragment.GoodsManagerFragment;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveGoodsManagerPresenter extends XPresent<GoodsManagerFragment> {
    private LiveApiService apiService;

    public LiveGoodsManagerPresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /**
     * 请求直播商品列表
     *
     * @param streamId 直播Id
     */
    public void requestLiveGoodsList(String streamId) {
        apiService.requestLiveProductList(streamId)
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GoodsEntity>>>() {
                      @Override public void onNext(BaseResponse<List<GoodsEntity>> baseResponse) {
                          getV().getGoodsListSucceed(baseResponse.getData());
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }));
    }

    /**
     * 切换列表中商品的上下架状态
     *
     * @param position 操作的位置
     * @param goodsEntity 商品实体类
     */
    public void requestModifyGoodsState(int position, GoodsEntity goodsEntity) {
        Map<String, String> params = getParamMap(goodsEntity);
        // The request asks for the opposite of the product's current state. The response body is
        // ignored and only the position goes back to modifyGoodsStateSucceed.
        apiService.requestModifyGoodsState(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LiveAnchorEntity>>() {
                    @Override
                    public void onNext(BaseResponse<LiveAnchorEntity> response) {
                        getV().modifyGoodsStateSucceed(position);
                    }

                    @Override public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 设置商品讲解
     *
     * @param position 操作的位置
     * @param goodsId 商品Id
     */
    public void requestSetGoodsExplain(int position, String goodsId) {
        // Only the goods id is sent; the callback keeps the position so the view can update that
        // row.
        apiService.requestSetGoodsExplain(goodsId)
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                      @Override public void onNext(BaseResponse response) {
                          getV().setGoodsExplainSucceed(position);
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }));
    }

    /**
     * 取消商品讲解
     *
     * @param position 操作的位置
     * @param goodsId 商品Id
     */
    public void requestCancelGoodsExplain(int position, String goodsId) {
        // Cancelling reports through the same setGoodsExplainSucceed as setting does, so the view
        // tells the two outcomes apart only by its own state.
        apiService.requestCancelGoodsExplain(goodsId)
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                      @Override public void onNext(BaseResponse response) {
                          getV().setGoodsExplainSucceed(position);
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }));
    }

    /**
     * 获取参数Map
     *
     * @param goodsEntity 商品实体
     * @return 参数Map
     */
    private Map<String, String> getParamMap(GoodsEntity goodsEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsEntity.getId());
        // The comparison ignores case, so "ONLINE" also maps to offline. Any other state,
        // including null, maps to online.
        if ("online".equalsIgnoreCase(goodsEntity.getState())) {
            params.put("state", "offline");
        } else {
            params.put("state", "online");
        }
        return params;
    }

    /**
     * 修改商品讲解状态
     *
     * @param position 位置
     * @param entityList 商品列表
     */
    public void setGoodsExplain(int position, List<GoodsEntity> entityList) {
        // A null or empty list is left unchanged.
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        // The item at position is toggled and every other item is cleared. With three false flags
        // and position 1 the result is false, true, false, and a second call with 1 clears all
        // three. A position outside the list clears every item.
        for (int i = 0; i < entityList.size(); i++) {
            GoodsEntity entity = entityList.get(i);
            if (i == position) {
                entity.setIntroduction(!entity.isIntroduction());
            } else {
                entity.setIntroduction(false);
            }
        }
    }
}
