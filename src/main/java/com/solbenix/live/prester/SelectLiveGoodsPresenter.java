/*
 * Supports the live goods selection activity. It loads product categories through LiveApiService
 * for SelectLiveGoodsActivity, marks which category is selected, finds goods by id, and rebuilds
 * the list of picked goods from a JSON string.
 */
package com.solbenix.live.prester;

import com.google.gson.reflect.TypeToken;
import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.ClassIfiResponse;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.ui.activity.SelectLiveGoodsActivity;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectLiveGoodsPresenter extends XPresent<SelectLiveGoodsActivity> {

    private LiveApiService apiService;

    public SelectLiveGoodsPresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /**
     * 请求品类
     */
    public void requestProductCategories() {
        apiService.requestProductCategories().compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<ClassIfiResponse>>>() {
            @Override
            public void onNext(BaseResponse<List<ClassIfiResponse>> baseResponse) {
                getV().getCategorySucceed(baseResponse.getData());
            }

            @Override
            public void onError(ApiException apiException) {
                // The error message is dropped; the view's error display is called without
                // arguments.
                getV().showErrorView();
            }
        }));
    }

    /**
     * 设置选中对象
     * @param list
     * @param position
     */
    public void setSelectItem(List<ClassIfiResponse> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            // Leaves exactly one category selected when position is within the list; an
            // out-of-range position such as -1 clears them all.
            list.get(i).setSelect(i == position);
        }
    }

    /**
     * 通过商品id来判断商品所在的位置
     * @param list
     * @param goodsEntity
     * @return
     */
    public int getPosition(List<LiveGoodsEntity> list, LiveGoodsEntity goodsEntity) {
        int position = -1;
        // Returns -1 for a null list, a null goods item or no id match; ids are compared
        // case-sensitively and the first match wins.
        if (list == null || goodsEntity == null) return position;
        for (int i = 0; i < list.size(); i++) {
            LiveGoodsEntity item = list.get(i);
            if (goodsEntity.getId().equals(item.getId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 从json字符串中，解析出商品的集合
     * @param selectJson
     * @return
     */
    public List<LiveGoodsEntity> getSelectLiveGoodsList(String selectJson) {
        // Null or empty input yields a new empty list, so callers never receive null.
        if (StringUtils.isEmpty(selectJson)) return new ArrayList<>();
        // The TypeToken captures the full List<LiveGoodsEntity> type for the parser.
        Type type = new TypeToken<List<LiveGoodsEntity>>(){}.getType();
        List<LiveGoodsEntity> selectGoodsList = (List<LiveGoodsEntity>) ParseUtils.parseJson(selectJson, type);
        // A parse that returns null is also turned into an empty list.
        return selectGoodsList == null ? new ArrayList<>() : selectGoodsList;
    }
}
