/*
 * Loads the profile and storage list for MineFragment and sends a user-state update.
 * requestUserData chooses a path from the user cached in CacheHelper. With no cached user,
 * requestRefreshData fetches member-center info and the storage list together. With a cached user,
 * requestCloudStore fetches only the storage list and shows the cached profile. Both paths call
 * getUserProfileSucceed before getCloudStore, and both report failures through setMsg. Each
 * request is composed with the SchedulerHelper scheduler and the view's bindToLifecycle, so a view
 * must be attached when a request method is called.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;
import android.util.ArrayMap;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.fragment.main.MineFragment;
import com.dorvoria.solbenix.model.mine.MineModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

public class MinePresenter extends XPresent<MineFragment> {
    MineModel model = new MineModel();
    /**
     * Context for the progress dialogs of requestCloudStore and requestRefreshData;
     * requestUpdateUserState takes its own context instead.
     */
    Context context;
    public MinePresenter(Context context){
        this.context = context;
    }

    /**
     * Example: with nothing cached, getUser() returns null and the two zipped requests run. Once a
     * user is cached, only getMineYuncang is called and the cached profile is shown as it is,
     * without being reloaded from the server.
     */
    public void requestUserData(boolean isShowDialog, boolean cancelable) {
        UserProfileEntity mUserProfileEntity = CacheHelper.getInstance().getUser();
        if (mUserProfileEntity == null)
            requestRefreshData(isShowDialog, cancelable);
        else
            requestCloudStore(mUserProfileEntity, isShowDialog, cancelable);
    }

    /**
     * The profile passed in reaches the view only after the storage reply arrives, so profile and
     * list appear together; if the request fails, neither is shown.
     */
    public void requestCloudStore(UserProfileEntity mUserProfileEntity, boolean isShowDialog, boolean cancelable) {
        Api.getApiService()
                .getMineYuncang()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<List<StorageItemEntity>>>(context,new OnResponseListener<BaseResponse<List<StorageItemEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StorageItemEntity>> cloudReponse) {
                        getV().getUserProfileSucceed(mUserProfileEntity);
                        List<StorageItemEntity> mCloudList = cloudReponse.getData();
                        getV().getCloudStore(mCloudList);
                    }
                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null)
                            return;
                        getV().setMsg(e.getMessage());
                    }
                }, isShowDialog, cancelable));
    }

    public void requestRefreshData(boolean isShowDialog, boolean cancelable) {
        // zip emits once both replies are in and pairs them. If either request fails, the combined
        // stream fails and onError runs, so the view gets neither value.
        Observable.zip(
                Api.getApiService().getMemberCenterInfo(),
                Api.getApiService().getMineYuncang(),
                (userResponse, cloudResponse)-> {
                    // The keys "user" and "storage" must match the ones read back in onNext, and
                    // each value is the unwrapped data of its reply.
                    Map<String, Object> result = new ArrayMap<>();
                    result.put("user", userResponse.getData());
                    result.put("storage", cloudResponse.getData());
                    return result;
                }
        )
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context,new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        // These are unchecked casts: the map values must be a UserProfileEntity
                        // and a list of StorageItemEntity, or a ClassCastException is thrown here.
                        UserProfileEntity mUserProfileEntity = (UserProfileEntity) map.get("user");
                        List<StorageItemEntity> mCloudList = (List<StorageItemEntity>) map.get("storage");
                        getV().getUserProfileSucceed(mUserProfileEntity);
                        getV().getCloudStore(mCloudList);
                    }
                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null)
                            return;
                        getV().setMsg(e.getMessage());
                    }
                }, isShowDialog, cancelable));
    }

    /**
     * Shows a non-cancelable progress dialog built on mContext rather than on the stored context.
     */
    public void requestUpdateUserState(Context mContext) {
        Api.getApiService()
                .requestUpdateUserState()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse aBoolean) {

                    }
                    @Override
                    public void onError(ApiException e) {

                    }
                }, true, false));
    }
}
