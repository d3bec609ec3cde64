/*
 * Presenter for the storage details screen. It builds query parameters, loads one page of storage
 * records and passes them to the view through getV(). It also formats specification values, builds
 * grid cells from two parallel arrays, and sizes a popup from screen metrics.
 */
package com.dorvoria.solbenix.presenter.storage;

import android.content.Context;
import android.view.View;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.activity.storage.StorageDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.utils.DimensUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageDetailsPresenter extends XPresent<StorageDetailsActivity> {
    Context context;

    public StorageDetailsPresenter(Context context) {
        this.context = context;
    }

    /**
     * Parameters come from getRequestParams. The data goes to getStorageOrderListSucceed, and a
     * failure shows the exception message.
     */
    public void requestStorageOrderList(int page, String categoryId, String dateStr) {
        Map<String, Object> smap = getRequestParams(page, categoryId, dateStr);
        Api.getApiService()
                .getYuncangMingxi(smap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<YuncangResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<YuncangResponse>> response) {
                        getV().getStorageOrderListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().showErrorView(ex.getMessage());
                    }
                }));
    }

    /**
     * Joins each spec's value with "、", so ["Red", "XL"] gives "Red、XL". A null list and an empty
     * list both give "".
     */
    public String getSkuStr(List<SpecificationsBean> specifications) {
        if (specifications == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            SpecificationsBean skuBean = specifications.get(i);
            stringBuilder.append(skuBean.getValue());
            if (i < specifications.size() - 1) {
                stringBuilder.append("、");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Each cell gets strArray[i] through the GridInfo constructor and textArray[i] as its key.
     * strArray must have at least as many entries as textArray, or the loop throws.
     */
    public List<FixedNineGridView.GridInfo> getGridInfoViews(String[] textArray, String[] strArray) {
        List<FixedNineGridView.GridInfo> gridInfoList = new ArrayList<>();
        for (int i = 0; i < textArray.length; i++) {
            FixedNineGridView.GridInfo gridInfo = new FixedNineGridView.GridInfo(strArray[i], true);
            gridInfo.setKey(textArray[i]);
            gridInfoList.add(gridInfo);
        }
        return gridInfoList;
    }



    /**
     * page is sent as a string and page_size as the number 10. category and date are added only
     * when non-empty, so otherwise the server gets no key at all rather than an empty value.
     */
    private Map<String, Object> getRequestParams(int page, String categoryId, String timeStr) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", String.valueOf(page));
        paramMap.put("page_size", 10);
        if (!StringUtils.isEmpty(categoryId)) {
            paramMap.put("category", categoryId);

        }
        if (!StringUtils.isEmpty(timeStr)) {
            paramMap.put("date", timeStr);
        }
        return paramMap;
    }

    /**
     * Popup height in pixels, in three cases. A full-screen device with a navigation bar uses
     * screen height minus the navigation bar and status bar, plus 8dp: for example 2340 - 126 - 72
     * + 24 = 2166 at 3x density. A full-screen device without the bar subtracts only the status
     * bar, and other devices subtract only the navigation bar.
     */
    public float getPopupHeight(View popupRootView) {
        float popupHeight;
        if (DimensUtils.isAllScreenDevice(Utils.getContext())) { // 全面屏
            if (DimensUtils.isNavigationBarShow(popupRootView)) { // 虚拟键
                KLog.e("TAG", "全面屏 + NavigationBarShow");
                popupHeight = DimensUtils.getScreenHeight(Utils.getContext()) - DimensUtils.getNavigationBarHeight(Utils.getContext()) - DimensUtils.getStatusBarHeight(Utils.getContext()) + DensityUtil.dip2px(Utils.getContext(), 8.0F);
            } else {
                popupHeight = DimensUtils.getScreenHeight(Utils.getContext()) - DimensUtils.getStatusBarHeight(Utils.getContext());
            }
        } else { // 非全面屏
            popupHeight = DimensUtils.getScreenHeight(Utils.getContext()) - DimensUtils.getNavigationBarHeight(Utils.getContext());
        }
        return popupHeight;
    }
}
