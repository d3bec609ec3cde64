/*
 * Backs the live-broadcast screen. Each request method sends one call through the shared
 * LiveApiService and runs it on the schedulers from SchedulerHelper. It then hands the response
 * data or error message back to the LiveActivity returned by getV(), and most calls are also
 * composed with the view's bindToLifecycle. Private helpers build the request bodies: a map for
 * room creation and a comma-joined string for share parameters. The other public helpers format
 * the planned start time, read the cached user and choose the runtime permissions the screen asks
 * for.
 */
package com.solbenix.live.prester;

import android.Manifest;
import android.content.Context;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.LiveDataEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.entity.LiveViolationEntity;
import com.solbenix.live.entity.LocationEntity;
import com.solbenix.live.ui.activity.LiveActivity;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LivePresenter extends XPresent<LiveActivity> {

    /**
     * Service proxy created once per presenter in the constructor and used by every request method
     * below.
     */
    private LiveApiService apiService;

    public LivePresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /**
     * 发送创建直播间请求
     * @param entity
     * @param locationEntity
     */
    public void requestCreateRoom(LiveRoomEntity entity, LocationEntity locationEntity) {
        Map<String, Object> param = getCreateParam(entity, locationEntity);
        apiService.createRoom(param).compose(SchedulerHelper.getScheduler()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // The room subject comes from the caller's entity, not from the response, which
                // carries only a string payload.
                getV().createRoomSucceed(stringBaseResponse.getData(), entity.getSubject());
            }

            @Override
            public void onError(ApiException apiException) {
                // A failure both shows a short toast and passes the server message to the view's
                // error display.
                ToastUtils.showShortToast("创建直播间失败");
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 获取实时数据
     */
    public void requestLiveData(String roomId, boolean isDialog) {
        apiService.requestLiveData(roomId).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<LiveDataEntity>>() {
            @Override
            public void onNext(BaseResponse<LiveDataEntity> baseResponse) {
                // The same request feeds two displays: isDialog true opens the data dialog, false
                // refreshes the on-screen figures.
                if (isDialog) {
                    getV().showLiveDataDialog(baseResponse.getData());
                } else {
                    getV().refreshLiveData(baseResponse.getData());
                }
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 通知服务器开始直播
     * @param roomId
     */
    public void requestStartLive(String roomId) {
        apiService.requestStartLive(roomId).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // Only a successful start notification triggers the countdown shown to the view.
                getV().showStartLiveDownTime();
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 发送心跳
     * @param roomId
     */
    public void requestHeartbeat(String roomId) {
        apiService.requestStartHeartbeat(roomId).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // Heartbeat results are only logged; neither success nor failure reaches the view.
                KLog.i("TAG", "心跳连接正常");
            }

            @Override
            public void onError(ApiException apiException) {
                KLog.i("TAG", "心跳连接失败");
            }
        }));
    }

    /**
     * 请求分享参数
     */
    public void requestShareParam(Context context, LiveRoomEntity entity) {
        // This call is observed through ProgressObserver with the caller's context, and it sends
        // the string built by mergeParams as its parameter.
        apiService.requestShareParam(mergeParams(entity)).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                getV().showShareDialog(baseResponse.getData());
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }, true, false));
    }

    /**
     * 关闭直播
     * @param roomId
     */
    public void requestCloseLive(String roomId) {
        // Success and error are both left empty, so closing never updates the view.
        apiService.requestCloseLive(roomId).compose(SchedulerHelper.getScheduler()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                //什么也不用做
            }

            @Override
            public void onError(ApiException apiException) {
            }
        }));
    }

    /**
     * 判断禁播时长
     * @param roomId
     */
    public void requestBanDuration(String roomId) {
        apiService.queryBanDuration(roomId).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiObserver(new OnResponseListener<BaseResponse<LiveViolationEntity>>() {
            @Override
            public void onNext(BaseResponse<LiveViolationEntity> baseResponse) {
                LiveViolationEntity data = baseResponse.getData();
                // A ban is shown only when data exists and lock_duration is non-zero; a null body
                // falls to the else branch, which passes null on to the view.
                if (data != null && data.getLock_duration() != 0) {
                    getV().showForbidPushDialog(true, data);
                } else {
                    getV().showForbidPushDialog(false, data);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                getV().showErrorView(apiException.getMessage());
            }
        }));
    }

    /**
     * 获取创建直播间参数
     * @param entity
     * @return
     */
    private Map<String, Object> getCreateParam(LiveRoomEntity entity, LocationEntity locationEntity) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", entity.getId());
        // Location keys are added only when the room opts in and a location was supplied, and then
        // all three together; otherwise the map carries just the id.
        if (entity.isShow_location() && locationEntity != null) { //是否显示位置信息
            map.put("city", locationEntity.getCity());
            map.put("longitude", locationEntity.getLgd());
            map.put("latitude", locationEntity.getLat());
        }
        return map;
    }

    /**
     * 获取计划直播时间
     * @param planAt
     * @return
     */
    public String getPlanAt(String planAt) {
        StringBuilder timeBuilder = new StringBuilder();
        // Null or empty input returns an empty string rather than a bare suffix; otherwise the
        // formatted time is followed by " 开播".
        if (!StringUtils.isEmpty(planAt)) {
            timeBuilder.append(TimerUtils.formatTime(planAt, "MM月dd日 HH:mm"));
            timeBuilder.append(" 开播");
        }
        return timeBuilder.toString();
    }

    /**
     * 获取用户信息
     * @return
     */
    public BasicUserEntity getUserInfo() {
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        // Returns null when no user is cached or the cached profile lacks user_top, so callers
        // must check the result.
        if (user != null && user.getUser_top() != null) {
            return user.getUser_top();
        }
        return null;
    }

    /**
     * 获取Android权限
     * @param hasLocation 是否需要位置权限
     * @return
     */
    public String[] getPermissionArray(boolean hasLocation) {
        String[] permissionArray;
        // With location the array has four entries, with ACCESS_FINE_LOCATION first; without it
        // there are three: storage, camera and microphone.
        if (hasLocation) {
            permissionArray = new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        } else {
            permissionArray = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
        }
        return permissionArray;
    }

    /**
     * 获取URL参数
     * @param entity
     * @return
     */
    private String mergeParams(LiveRoomEntity entity) {
        // Fields are joined as key:value pairs separated by commas, with source fixed to "anchor";
        // for id 12 and author 7 the result is "id:12,uid:7,source:anchor".
        StringBuilder builderParams = new StringBuilder();
        builderParams.append("id:");
        builderParams.append(entity.getId());
        builderParams.append(",uid:");
        builderParams.append(entity.getLive_author_id());
        builderParams.append(",source:");
        builderParams.append("anchor");
        return builderParams.toString();
    }
}
