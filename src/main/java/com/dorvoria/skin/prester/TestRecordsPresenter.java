/*
 * Loads report statistics for the test records fragment from one of two endpoints: the invitation
 * report, filtered by a statistics type, or the test report, called with an empty argument. Both
 * treat only a "0000" code as success and report to the fragment's getTestReportSucceed and
 * getTestReportFail callbacks. Each request is bound to the fragment's lifecycle, so the fragment
 * must be attached when either method is called.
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
import com.dorvoria.skin.bean.InvitationStatisticsEntity;
import com.dorvoria.skin.fragment.TestRecordsFragment;

import java.util.List;

/**
 * 测试记录列表
 */
public class TestRecordsPresenter extends XPresent<TestRecordsFragment> {

    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);

    /**
     * 报告统计
     * @param statistics_type
     */
    public void requestTestReport(String statistics_type) {
        // statistics_type is passed to the invitation report endpoint unchanged.
        skinApi.requestInvitationReport(statistics_type)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<InvitationStatisticsEntity>>(new OnResponseListener<BaseResponse<InvitationStatisticsEntity>>() {
                    @Override
                    public void onNext(BaseResponse<InvitationStatisticsEntity> response) {
                        // The code is compared ignoring case; any other code goes to
                        // getTestReportFail without looking at the data.
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            InvitationStatisticsEntity statisticsEntity = response.getData();
                            // A missing body is replaced by an empty entity so getReport_vos() can
                            // be called without a null check; the view then receives whatever that
                            // default entity holds.
                            if (statisticsEntity == null) {
                                statisticsEntity = new InvitationStatisticsEntity();
                            }
                            getV().getTestReportSucceed(statisticsEntity.getReport_vos());
                        } else {
                            getV().getTestReportFail();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getTestReportFail();
                    }
                }));
    }


    /**
     * 报告统计
     */
    public void requestTestReport() {
        // Calls the test report endpoint with an empty string, unlike the overload above, which
        // uses the invitation report endpoint.
        skinApi.requestTestReport("")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<InvitationReportEntity>>>(new OnResponseListener<BaseResponse<List<InvitationReportEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<InvitationReportEntity>> response) {
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            // The list is passed through unchanged and may be null.
                            getV().getTestReportSucceed(response.getData());
                        } else {
                            getV().getTestReportFail();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getTestReportFail();
                    }
                }));
    }
}
