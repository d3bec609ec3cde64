/*
 * Drives the live zone list screen: it fetches the anchor profile and pages of live rooms through
 * LiveApiService and passes results or error messages to LiveZoneActivity. Page 1 is handled
 * differently: requestLiveList zips the hot-room and normal-room requests into one callback. Later
 * pages fetch normal rooms only and report a null hot list. The remaining helpers decide whether
 * the start-live button is shown, test whether both lists are empty, build the real-name parameter
 * map and resolve colour resources.
 */
package com.solbenix.live.prester;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.LiveAnchorEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.ui.activity.LiveZoneActivity;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.Utils;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveZonePresenter extends XPresent<LiveZoneActivity> {

    private LiveApiService apiService;

    public LiveZonePresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /**
     * 获取主播信息
     * @param context
     */
    public void requestAnchorInfo(Context context) {
        apiService.requestLiveAuthor().compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse<LiveAnchorEntity>>() {
            @Override
            public void onNext(BaseResponse<LiveAnchorEntity> entityBaseResponse) {
                getV().getAnchorInfoSucceed(entityBaseResponse.getData());
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }, true, false));
    }

    /**
     * 根据页码获取直播间列表，第一页同时获取热门直播间
     * @param page
     */
    public void requestLiveList(int page) {
        // Page 1 loads hot rooms alongside the first normal page; any other value, including 0 or
        // a negative number, goes straight to the normal list.
        if (page == 1) {
            requestHotLiveList(page);
        } else {
            requestAudienceLiveList(page);
        }
    }

    /**
     * 获取热门和普通直播间信息
     * @param page
     */
    private void requestHotLiveList(int page) {
        // zip waits for both calls and emits a single map keyed "hot" and "normal"; an error from
        // either call ends the stream and reaches onError. Hot rooms are requested 10 per page,
        // normal rooms 20.
        Observable observable = Observable.zip(apiService.requestHotLive(page, 10), apiService.requestLiveList(page, 20), (hotData, normalData) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("hot", hotData.getData());
            map.put("normal", normalData.getData());
            return map;
        });

        observable.compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                // The map values are cast back to room lists, which relies on the data types of
                // the two zipped responses.
                List<LiveRoomEntity> hotList = (List<LiveRoomEntity>) map.get("hot");
                List<LiveRoomEntity> normalList = (List<LiveRoomEntity>) map.get("normal");
                getV().getLiveListSucceed(hotList, normalList);
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 获取普通直播间列表
     * @param page
     */
    private void requestAudienceLiveList(int page) {
        apiService.requestLiveList(page, 20).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<LiveRoomEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<LiveRoomEntity>> listBaseResponse) {
                // Pages after the first pass null as the hot list, since only normal rooms are
                // fetched there.
                getV().getLiveListSucceed(null, listBaseResponse.getData());
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 判断是否开启右上的开始直播按钮
     * @param profileEntity
     * @return
     */
    public boolean isShowRightBtn(UserProfileEntity profileEntity) {
        // Defaults to showing the button, including when the profile or its user_top is missing.
        boolean isShow = true;
        if (profileEntity == null || profileEntity.getUser_top() == null) return isShow;
        // Fallback used when the level cannot be parsed; since it is not 10, the outcome then
        // depends only on isShowLive.
        int level = 60;
        try {
            BasicUserEntity basicUserEntity = profileEntity.getUser_top();
            String strLevel = basicUserEntity.getLevel();
            // Parses the text after the first underscore, e.g. "lv_10" gives 10; with no
            // underscore indexOf returns -1 and the whole string is parsed.
            level = Integer.valueOf(strLevel.substring(strLevel.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The button is hidden only when the level is not 10 and the profile's isShowLive flag is
        // false.
        if (level != 10 && !profileEntity.isShowLive()) { //非主播，且没有权限
            isShow = false;
        }
        return isShow;
    }

    /**
     * 判断当前列表数据是否为空
     * @param headList
     * @param contentList
     * @return
     */
    public boolean isEmpty(List<LiveRoomEntity> headList, List<LiveRoomEntity> contentList) {
        // True only when both lists are null or empty; one non-empty list is enough to count as
        // having data.
        return (headList == null || headList.isEmpty()) && (contentList == null || contentList.isEmpty());
    }

    /**
     * 获取实名认证参数
     * @param name
     * @param code
     * @return
     */
    public Map<String, Object> getRealNameParam(String name, String code) {
        Map<String, Object> map = new HashMap<>();
        // The id number is sent under the key "pid_no".
        map.put("name", name);
        map.put("pid_no", code);
        return map;
    }

    /**
     * 获取颜色
     * @return
     */
    public int getColor(int id) {
        return ContextCompat.getColor(Utils.getContext(), id);
    }
}
