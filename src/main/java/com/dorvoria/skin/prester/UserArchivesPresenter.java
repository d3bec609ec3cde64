/*
 * Loads one customer's archive for the user archives screen and prepares it for display. The
 * analysis reports are stripped of null entries and tagged with view types so the first report
 * uses a header layout and the rest use item layouts. getJumpParam copies the archive's personal
 * fields into a TestUserEntity used as a navigation parameter. The request is bound to the
 * activity's lifecycle and reports through its success and failure callbacks.
 */
package com.dorvoria.skin.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.skin.SkinApi;
import com.dorvoria.skin.activity.UserArchivesActivity;
import com.dorvoria.skin.bean.AnalyseReportEntity;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.bean.UserArchivesEntity;

import java.util.ArrayList;
import java.util.List;

public class UserArchivesPresenter extends XPresent<UserArchivesActivity> {

    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);

    /**
     * The activity must be attached at call time, because its lifecycle binding is taken while the
     * chain is built.
     */
    public void requestUserArchives(String user_id) {
        skinApi.requestUserArchives(user_id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<UserArchivesEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserArchivesEntity> response) {
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            UserArchivesEntity entity = response.getData();
                            // With a "0000" code but null data, neither the success nor the
                            // failure callback runs.
                            if (entity != null) {
                                // The report list is replaced by the tagged copy before the view
                                // receives the entity.
                                entity.setAnalyse_report(getReportList(entity.getAnalyse_report()));
                                getV().getUserArchivesSucceed(entity);
                            }
                        } else {
                            getV().getUserArchivesFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getUserArchivesFail(e.getMessage());
                    }
                }));
    }

    /**
     * 首条数据使用单独的视图类型，其余为默认类型
     * @param oldList
     * @return
     */
    private List<AnalyseReportEntity> getReportList(List<AnalyseReportEntity> oldList) {
        // Builds a new list and skips null entries; the kept entries are the same objects, tagged
        // in place.
        List<AnalyseReportEntity> list = new ArrayList<>();
        for (int i = 0; i < oldList.size(); i++) {
            AnalyseReportEntity entity = oldList.get(i);
            if (entity == null) {
                continue;
            }
            // The header type follows index 0 of the input, not of the output, so for [null, a, b]
            // the result is [a, b], both tagged as items.
            if (i == 0) {
                entity.setViewType(Constant.VIEW_REPORT_HEADER);
            } else {
                entity.setViewType(Constant.VIEW_REPORT_ITEM);
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * 转为跳转参数实体类
     * @return
     */
    public TestUserEntity getJumpParam(UserArchivesEntity mUserArchivesEntity) {
        // Only the seven identity and contact fields are copied; the analysis reports are not
        // carried over.
        TestUserEntity testUserEntity = new TestUserEntity();
        testUserEntity.setId(mUserArchivesEntity.getId());
        testUserEntity.setAvatar(mUserArchivesEntity.getAvatar());
        testUserEntity.setName(mUserArchivesEntity.getName());
        testUserEntity.setGender(mUserArchivesEntity.getGender());
        testUserEntity.setMemo(mUserArchivesEntity.getMemo());
        testUserEntity.setMobile(mUserArchivesEntity.getMobile());
        testUserEntity.setBirthday(mUserArchivesEntity.getBirthday());
        return testUserEntity;
    }
}
