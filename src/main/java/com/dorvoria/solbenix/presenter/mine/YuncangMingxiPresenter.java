/*
 * Loads paged storage-detail records for YuncangMingxiActivity and gives it a few display helpers.
 * requestStorageOrderList turns page, type and time into query parameters through getRequestParams
 * and sends them through Api. It then hands the result list, or the error message, back to the
 * attached view, and the request is bound to that view's lifecycle. The other methods keep no
 * state: one joins spec values, one pairs grid codes with names, and one computes a popup height
 * from the screen, status-bar and navigation-bar sizes.
 */
package com.dorvoria.solbenix.presenter.mine;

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
import com.dorvoria.solbenix.activity.storage.YuncangMingxiActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.model.mine.YuncangMingxiModel;
import com.dorvoria.solbenix.utils.DimensUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuncangMingxiPresenter extends XPresent<YuncangMingxiActivity> {

    YuncangMingxiModel model = new YuncangMingxiModel();
    Context context;

    public YuncangMingxiPresenter(Context context) {
        this.context = context;
    }


    /**
     * Returns at once, and getStorageOrderListSucceed or showErrorView is called later on the
     * attached view. Because of bindToLifecycle the subscription ends with the view, so neither
     * callback should run after the view is gone.
     */
    public void requestStorageOrderList(int page, String type, String time) {
        Map<String, Object> params = getRequestParams(page, type, time);
        Api.getApiService().getYuncangMingxi(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<YuncangResponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<YuncangResponse>> entity) {
                        getV().getStorageOrderListSucceed(entity.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }


    /**
     * Joins each spec's value with "、", with none after the last, so values Red and XL give
     * "Red、XL". A null list gives "", and so does an empty one.
     */
    public String getSkuStr(List<SpecificationsBean> specList) {

        if (specList == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < specList.size(); i++) {
            sb.append(specList.get(i).getValue());
            if (i < specList.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();

    }


    /**
     * Pairs gridCodes[i] as the key with nameArray[i] as the name, in order. nameArray must be at
     * least as long as gridCodes, or indexing throws ArrayIndexOutOfBoundsException.
     */
    public List<FixedNineGridView.GridInfo> getGridInfoViews(String[] gridCodes, String[] nameArray) {
        List<FixedNineGridView.GridInfo> infoList = new ArrayList<>();
        for (int i = 0; i < gridCodes.length; i++) {
            FixedNineGridView.GridInfo goodsEntity = new FixedNineGridView.GridInfo(nameArray[i], true);
            goodsEntity.setKey(gridCodes[i]);
            infoList.add(goodsEntity);
        }

        return infoList;
    }

    /**
     * 云仓明细查询
     *
     * @param page page
     * @param type type
     * @param time time
     * @return Map<String, Object>
     */
    private Map<String, Object> getRequestParams(int page, String type, String time) {
        Map<String, Object> params = new HashMap<>();
        // page is sent as a string but page_size as the integer 10, so each page holds up to 10
        // records.
        params.put("page", String.valueOf(page));
        params.put("page_size", 10);
        // category and date are added only when StringUtils.isEmpty reports them as set, so an
        // unset filter leaves no key in the request at all.
        if (!StringUtils.isEmpty(type)) {
            params.put("category", type);
        }
        if (!StringUtils.isEmpty(time)) {
            params.put("date", time);
        }
        return params;
    }


    /**
     * 获取弹出窗的实际高度
     *
     * @param popupView 弹出窗的View
     * @return 窗的实际高度
     */
    public float getPopupHeight(View popupView) {
        // There are three cases, which this example traces with screen 2340px, status bar 72px,
        // nav bar 126px and 8dp = 24px. A full-screen device with the nav bar shown gives 2340 −
        // 126 − 72 + 24 = 2166, and a full-screen device without it gives 2340 − 72 = 2268. Any
        // other device gives 2340 − 126 = 2214, with no status-bar deduction.
        float  outHeight ;
        if (DimensUtils.isAllScreenDevice(Utils.getContext())) {
            if (DimensUtils.isNavigationBarShow(popupView)) {
                //全面屏 + NavigationBarShow
                KLog.e("TAG", "全面屏 + NavigationBarShow");
                outHeight = DimensUtils.getScreenHeight(Utils.getContext())
                        - DimensUtils.getNavigationBarHeight(Utils.getContext())
                        - DimensUtils.getStatusBarHeight(Utils.getContext())
                        + DensityUtil.dip2px(Utils.getContext(), 8f);
            } else {
                //全面屏 + NavigationBarGone
                KLog.e("TAG", "全面屏 + NavigationBarGone");
                outHeight = DimensUtils.getScreenHeight(Utils.getContext())
                        - DimensUtils.getStatusBarHeight(Utils.getContext());
            }
        } else {
            //非全面屏
            KLog.e("TAG", "非全面屏");
            outHeight = DimensUtils.getScreenHeight(Utils.getContext())
                    - DimensUtils.getNavigationBarHeight(Utils.getContext());

        }
        return outHeight;
    }
}
