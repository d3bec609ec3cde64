/*
 * Backs the anchor home screen: it fetches the current anchor's profile and hands either the data
 * or the error message to the view. It also offers small helpers that hold no state: one maps a
 * tab status to live-state strings, one builds the real-name verification parameters and one turns
 * a minute count into an hours label. Only requestAnchorInfo touches the network.
 */
package com.solbenix.live.prester;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.LiveAnchorEntity;
import com.solbenix.live.ui.activity.AnchorHomeActivity;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ArithUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class AnchorHomePresenter extends XPresent<AnchorHomeActivity> {
    private LiveApiService apiService;

    public AnchorHomePresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    public void requestAnchorInfo() {
        // The shared scheduler transformer is applied before the view's lifecycle binding. On
        // success the response data goes to getAnchorInfoSucceed; on failure the exception message
        // goes to showErrorView.
        apiService.requestLiveAuthor()
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LiveAnchorEntity>>() {
                      @Override public void onNext(BaseResponse<LiveAnchorEntity> response) {
                          getV().getAnchorInfoSucceed(response.getData());
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }));
    }

    /**
     * 根据类型获取对应的直播状态列表
     *
     * @param status 类型
     * @return 直播状态列表
     */
    public String[] getItemState(int status) {
        String[] stateArray = new String[] {};
        // Status 1 gives {"approved"}, 2 gives {"ended","locked"} and 3 gives {"created"}. Any
        // other value keeps the empty array, which a comma-join such as
        // AnchorPresenter.getStateArray turns into an empty string.
        switch (status) {
            case 1: stateArray = new String[] { "approved" };break;
            case 2: stateArray = new String[] { "ended", "locked" };break;
            case 3: stateArray = new String[] { "created" };break;
        }
        return stateArray;
    }

    /**
     * 获取实名认证参数
     *
     * @param name 真实姓名
     * @param idNumber 身份证号码
     * @return 参数集合
     */
    public Map<String, Object> getRealNameParam(String name, String idNumber) {
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("pid_no", idNumber);
        return param;
    }

    /**
     * 格式化总时长
     *
     * @param totalTime 总时长
     * @return 格式化后的结果
     */
    public String formatTime(int totalTime) {
        DecimalFormat df = new DecimalFormat("#.##");
        // The "#.##" pattern keeps at most two fraction digits and drops trailing zeros. A
        // quotient of 1.5 prints "1.5h", 2.0 prints "2h", and 1.666… rounds to "1.67h".
        return df.format(ArithUtils.div(totalTime, 60.0)) + "h";
    }
}
