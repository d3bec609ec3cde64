/*
 * Supports the goods-picking fragment: requestGoodsList fetches one page of products for a
 * category through LiveApiService and hands the list to SelectLiveGoodsFragment. The helpers then
 * reconcile those pages with the user's current picks by comparing goods ids, marking matching
 * items as selected, and find an item's index in a list.
 */
package com.solbenix.live.prester;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.ClassIfiResponse;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.ui.fragment.SelectLiveGoodsFragment;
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

public class SelectGoodsPresenter extends XPresent<SelectLiveGoodsFragment> {

    private LiveApiService apiService;

    public SelectGoodsPresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /**
     * 请求商品列表
     * @param entity
     * @param page
     */
    public void requestGoodsList(ClassIfiResponse entity, int page) {
        apiService.requestProductList(getRequestParams(entity, page)).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<LiveGoodsEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<LiveGoodsEntity>> listBaseResponse) {
                getV().getGoodsListSucceed(listBaseResponse.getData());
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 对请求回来的数据进行是否选中进行操作
     * @param dataList
     * @param selectList
     */
    public void setSelectGoodsList(List<LiveGoodsEntity> dataList, List<LiveGoodsEntity> selectList) {
        // Selection flags are written in place on the entities of dataList; nothing is returned.
        if (dataList == null) return;
        for (int i = 0; i < dataList.size(); i++) {
            LiveGoodsEntity sourceEntity = dataList.get(i);
            // With no picks, every item is cleared to unselected.
            if (selectList == null || selectList.isEmpty()) {
                sourceEntity.setSelect(false);
            } else {
                // The flag is reset to false for each non-matching pick and set true on the first
                // match before breaking, so it ends true exactly when some pick shares the id;
                // with picks [A, B], item B ends selected and item C unselected.
                for (int j = 0; j < selectList.size(); j++) {
                    LiveGoodsEntity entity = selectList.get(j);
                    if (sourceEntity.getId().equals(entity.getId())) {
                        sourceEntity.setSelect(true);
                        break;
                    } else{
                        sourceEntity.setSelect(false);
                    }
                }
            }
        }
    }

    /**
     * 两个列表进行数据合并，如果一个列表款号与另一个列表一样，那么新的数据页要设置成为选中
     * @param newList
     * @param oldList
     * @return
     */
    public List<LiveGoodsEntity> mergeTwoGoodsList(List<LiveGoodsEntity> newList, List<LiveGoodsEntity> oldList) {
        // If either list is null, newList is returned untouched.
        if (newList == null || oldList == null) return newList;
        for (int i = 0; i < newList.size(); i++) {
            LiveGoodsEntity entity = newList.get(i);
            for (int j = 0; j < oldList.size(); j++) {
                LiveGoodsEntity item = oldList.get(j);
                if (entity.getId().equals(item.getId())) {
                    // Only ever sets true, so items without an id match keep whatever flag they
                    // already had; newList is modified in place and the same list is returned.
                    entity.setSelect(true);
                }
            }
        }
        return newList;
    }

    /**
     * 获取请求商品列表参数
     * @param entity
     * @param page
     * @return
     */
    private Map<String, Object> getRequestParams(ClassIfiResponse entity, int page) {
        Map<String, Object> map = new HashMap<>();
        // The category's id, plate and name are sent with the page number, and type is fixed to
        // "live".
        map.put("id", entity.getId());
        map.put("plate", entity.getPlate());
        map.put("name", entity.getName());
        map.put("page", page);
        map.put("type", "live");
        return map;
    }

    /**
     * 获取数据所在的位置
     * @param list
     * @param item
     * @return
     */
    public int getPosition(List<LiveGoodsEntity> list, LiveGoodsEntity item) {
        // Returns -1 for a null or empty list or when no id matches; ids are compared ignoring
        // case, and the first match wins.
        int position = -1;
        if (list == null || list.isEmpty()) return position;
        for (int i = 0; i < list.size(); i++) {
            LiveGoodsEntity sourceItem = list.get(i);
            if (sourceItem.getId().equalsIgnoreCase(item.getId())) {
                position = i;
                break;
            }
        }
        return position;
    }
}
