/*
 * Loads the user's collection list and deletes single entries from it, reporting each result to
 * MineCollectionActivity. The delete request sends only the id to the server, but it keeps the
 * list position so that the success callback can tell the view which row was removed. Both
 * requests are bound to the view's lifecycle, and the view must be attached when they are made.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.mine.MineCollectionActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.MineCollectionEntity;

import java.util.List;

public class MineCollectionPresenter extends XPresent<MineCollectionActivity> {

    /**
     * 获取我的收藏列表
     */
    public void requestMineCollectionList() {
        // onError is empty, so a failed load changes nothing on screen and shows no message.
        Api.getApiService()
            .getMyShoucang()
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<List<MineCollectionEntity>>>() {
                @Override
                public void onNext(BaseResponse<List<MineCollectionEntity>> response) {
                    getV().getMineCollectionListSucceed(response.getData());
                }

                @Override
                public void onError(ApiException e) {

                }
            }));
    }

    /**
     * 删除收藏项
     * @param mContext
     * @param position
     * @param id
     */
    public void requestDeleteItemCollection(Context mContext,int position, String id) {
        // The progress indicator uses the Context passed in, not the view. The true, false flags
        // sit in the positions that getTuikuanjindu fills from isShowLoading and isCancelAble.
        Api.getApiService()
            .deleteShoucang(id)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    // Only the position captured at call time is reported back; the response body
                    // is not read.
                    getV().deleteItemCollectionSucceed(position);
                }

                @Override
                public void onError(ApiException e) {
                    getV().showErrorView(e.getMessage());
                }
            }, true, false));
    }
}
