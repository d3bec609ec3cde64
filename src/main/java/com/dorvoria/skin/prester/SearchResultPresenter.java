/*
 * Runs one of two keyword searches, over test reports or over users, and reports the result to the
 * fragment. Both follow one pattern: code "0000" hands the data list to a type-specific success
 * method. Any other code, or a stream error, calls the shared searchFail with a message. Requests
 * are composed with the fragment's lifecycle transformer, and the fragment must be attached when a
 * search starts.
 */
package com.dorvoria.skin.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.skin.SkinApi;
import com.dorvoria.skin.bean.InvitationReportEntity;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.fragment.SearchResultFragment;

import java.util.List;

/**
 * 按关键字搜索测肤记录或用户
 */
public class SearchResultPresenter extends XPresent<SearchResultFragment> {

    /**
     * API proxy created once with the presenter and used by both searches.
     */
    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);

    public void requestSearchTestRecords(String keywords) {
        // Keywords are sent as given, without trimming or an empty check.
        skinApi.requestTestReport(keywords)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<InvitationReportEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<InvitationReportEntity>> response) {
                        // Success needs code "0000" ignoring case; a null code compares false and
                        // falls to searchFail.
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            // The list is passed on without a null check, so the fragment must
                            // cope with a null or empty result.
                            getV().searchReportSucceed(response.getData());
                        } else {
                            // Uses the server's own message for a non-success code.
                            getV().searchFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Stream errors share the failure callback with bad codes.
                        getV().searchFail(e.getMessage());
                    }
                }));
    }

    public void requestSearchUser(String keywords) {
        // Same flow as the report search, but calls the users endpoint and hands users to
        // searchUserSucceed.
        skinApi.requestUsersList(keywords)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<TestUserEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<TestUserEntity>> response) {
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            // Passed on unchecked, like the report list.
                            getV().searchUserSucceed(response.getData());
                        } else {
                            getV().searchFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().searchFail(e.getMessage());
                    }
                }));
    }
}
