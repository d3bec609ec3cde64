/*
 * Loads invitation statistics and turns them into an ordered list of row types for the activity.
 * The list starts with a header, then holds either a report row or an empty row. A poster row
 * follows only when backgrounds exist. The list and the data go together to getInvitationSucceed.
 * Any non-"0000" code or stream error calls getInvitationReportFail, with no message.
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
import com.dorvoria.skin.activity.SendInvitationActivity;
import com.dorvoria.skin.bean.InvitationStatisticsEntity;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送邀请首页: 统计头部、最近报告 (无报告时为空视图)、海报背景
 */
public class SendInvitationPresenter extends XPresent<SendInvitationActivity> {

    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);

    public void requestInvitationReport() {
        // Sends an empty string as the only argument.
        skinApi.requestInvitationReport("")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<InvitationStatisticsEntity>>() {
                    @Override
                    public void onNext(BaseResponse<InvitationStatisticsEntity> response) {
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            InvitationStatisticsEntity data = response.getData();
                            if (data == null) {
                                // A missing body becomes an empty entity, so the header and empty
                                // rows are still built.
                                data = new InvitationStatisticsEntity();
                            }
                            List<ViewTypeEntity> list = new ArrayList<>();
                            list.add(new ViewTypeEntity("header"));
                            // Counts as having reports only when the list is non-null and
                            // non-empty.
                            boolean hasReport = data.getReport_vos() != null && !data.getReport_vos().isEmpty();
                            // Example: two reports and no backgrounds give [header, report]. Null
                            // reports and three backgrounds give [header, empty, poster]. The list
                            // always has two or three rows.
                            list.add(new ViewTypeEntity(hasReport ? "report" : "empty"));
                            if (data.getBackground_vos() != null && !data.getBackground_vos().isEmpty()) {
                                list.add(new ViewTypeEntity("poster"));
                            }
                            // The same data object goes with the rows, possibly the empty
                            // placeholder created above.
                            getV().getInvitationSucceed(list, data);
                        } else {
                            getV().getInvitationReportFail();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getInvitationReportFail();
                    }
                }));
    }
}
