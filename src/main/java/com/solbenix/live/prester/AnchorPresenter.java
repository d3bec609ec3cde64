/*
 * Drives the anchor's live-room list. It loads pages of rooms filtered by state and, for a chosen
 * room, fetches the messaging signature before telling the view to open the live screen, either
 * alone or paired with a start-live call. It also loads room statistics and fetches share data.
 * Each request takes the same path: an apiService call, the shared scheduler and lifecycle
 * transformers, then an observer whose success branch calls one view method and whose failure
 * branch calls showErrorView. Two private helpers turn a state array and a room into the strings
 * the API takes.
 */
package com.solbenix.live.prester;

import android.content.Context;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.LiveDataEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.ui.fragment.AnchorFragment;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.IMKeyEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AnchorPresenter extends XPresent<AnchorFragment> {
    /**
     * Created once per presenter from the RetrofitManager singleton and shared by every request
     * below.
     */
    private LiveApiService apiService;

    public AnchorPresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    public void requestLiveList(String[] state, int page) {
        // The state array is joined into one comma-separated string and the page size is fixed at
        // 20. For example, {"ended","locked"} with page 2 asks for that page of 20 rooms in those
        // states.
        apiService.requestLiveList(getStateArray(state), page, 20)
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<LiveRoomEntity>>>() {
                      @Override public void onNext(BaseResponse<List<LiveRoomEntity>> baseResponse) {
                          getV().getLiveListSucceed(baseResponse.getData());
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }));
    }

    public void requestUserSig(Context context, LiveRoomEntity item) {
        apiService.requestUserSig(item.getUser_phone())
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<IMKeyEntity>>() {
                      @Override public void onNext(BaseResponse<IMKeyEntity> response) {
                          IMKeyEntity imKeyEntity = response.getData();
                          // The signature entity gets the room owner's phone as its user id before
                          // startLive, so the view receives the same id the signature was
                          // requested for.
                          imKeyEntity.setUser_id(item.getUser_phone());
                          getV().startLive(item, imKeyEntity);
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }, true, false));
    }

    public void requestResumeLive(Context context, LiveRoomEntity item) {
        // zip emits only after both the start-live response and the signature response have
        // arrived, and it fails if either request fails. So startLive never runs on just one of
        // them.
        Observable.zip(apiService.requestStartLive(item.getId()), apiService.requestUserSig(item.getUser_phone()),
                (baseResponse, imKeyResponse) -> {
                    // A start-live code other than "0000" is rethrown as ApiException with the
                    // server message and the code parsed as an integer. Throwing inside the zip
                    // function ends the stream through onError instead of onNext.
                    if (!"0000".equals(baseResponse.getCode())) {
                        throw new ApiException(baseResponse.getMessage(),
                                Integer.valueOf(baseResponse.getCode()));
                    }
                    // Only the signature payload moves on; the start-live body serves only the
                    // code check above.
                    return imKeyResponse.getData();
                })
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ProgressObserver<>(context, new OnResponseListener<IMKeyEntity>() {
                      @Override public void onNext(IMKeyEntity o) {
                          o.setUser_id(item.getUser_phone());
                          getV().startLive(item, o);
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }, true, false));
    }

    /**
     * 请求直播数据
     *
     * @param roomId 直播间的Id
     */
    public void requestLiveData(String roomId) {
        apiService.requestLiveData(roomId)
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<LiveDataEntity>>() {
                      @Override public void onNext(BaseResponse<LiveDataEntity> response) {
                          // The statistics go straight to the dialog; nothing is stored in the
                          // presenter.
                          getV().showLiveDataDialog(response.getData());
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }));
    }

    /**
     * 获取分享参数
     *
     * @param context 上下文
     * @param roomEntity 直播间实体
     */
    public void requestShareParam(Context context, LiveRoomEntity roomEntity) {
        // The share request sends one string built by mergeParams rather than a map. The returned
        // string is shown together with the same room entity that was passed in.
        apiService.requestShareParam(mergeParams(roomEntity))
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<String>>() {
                      @Override public void onNext(BaseResponse<String> response) {
                          getV().showShareDialog(roomEntity, response.getData());
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }, true, false));
    }

    /**
     * 根据数组获取状态字符串
     *
     * @param state 状态数组
     * @return 状态字符串
     */
    private String getStateArray(String[] state) {
        StringBuilder params = new StringBuilder();
        // A null array and an empty array both yield "". A comma is written only between items, so
        // {"a","b","c"} gives "a,b,c" with no trailing comma.
        if (state != null) {
            for (int i = 0; i < state.length; i++) {
                params.append(state[i]);
                if (i < state.length - 1) {
                    params.append(",");
                }
            }
        }
        return params.toString();
    }

    /**
     * 组装参数字符串
     *
     * @param roomEntity 直播间实体
     * @return 参数
     */
    private String mergeParams(LiveRoomEntity roomEntity) {
        // A room with id 12 whose author id is 34 gives "id:12,uid:34,source:anchor".
        return "id:" + roomEntity.getId() + ",uid:" +
                roomEntity.getLive_author_id() + ",source:anchor";
    }
}
