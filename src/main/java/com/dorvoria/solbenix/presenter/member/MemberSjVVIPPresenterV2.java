/*
 * Loads the promotion task template and, unless that template already qualifies for showing
 * products, follows with a details request for its id. Both results reach the activity through
 * getTaskDetailsSucceed. The taskTemplate field links the two requests: requestTaskTemplate stores
 * it, and requestTaskDetails pairs each details response with whatever template is stored at that
 * moment. Apply and cancel report success only for response code "0000" and otherwise pass the
 * server message to setMsg. getTask is a standalone helper that picks the level_40 entry from a
 * configuration list.
 */
package com.dorvoria.solbenix.presenter.member;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSjVVIPPresenterV2 extends XPresent<MemberSjVVIPActivity> {
    /**
     * Set only on the details path of requestTaskTemplate. It is null until then, and the product
     * path leaves any earlier value in place.
     */
    private MemberRenwuResponse taskTemplate;

    /**
     * @explain 获取任务模板
     */
    public void requestTaskTemplate() {
        Api.getApiService()
                .getRenwuMoban("promotion")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MemberRenwuResponse>>() {
                    @Override
                    public void onNext(BaseResponse<MemberRenwuResponse> response) {
                        // The view may be gone when the response arrives, so nothing is dispatched
                        // then.
                        if (getV() == null || response == null) return;
                        MemberRenwuResponse data = response.getData();
                        // 如果task=product的，
                        if (isShowTaskProduct(data)) {
                            getV().getTaskDetailsSucceed(data, null);
                        } else {
                            // Stored before requestTaskDetails runs so that its onNext can pair
                            // the details with this template.
                            taskTemplate = data;
                            Map<String, String> queryMap = new HashMap<>();
                            queryMap.put("id", data.getId());
                            requestTaskDetails(queryMap);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * @param info 任务详情,判断页面是否显示送客商品
     */
    private boolean isShowTaskProduct(MemberRenwuResponse info) {
        // A null or empty configuration or product list means no products. This is checked before
        // the loop so the loop can index without a guard.
        if (info.getConfiguration() == null || info.getConfiguration().isEmpty() || info.getProducts() == null || info.getProducts().isEmpty())
            return false;
        // Returns true at the first entry that has buy_product set and a level equal to "level_40"
        // in any letter case. For example, [level_20 with buy, LEVEL_40 with buy] gives true at
        // the second entry, while [level_40 without buy] gives false.
        for (int i = 0; i < info.getConfiguration().size(); i++) {
            MemberRenwuResponse.ConfigurationBeanX configurationBeanX = info.getConfiguration().get(i);
            if (configurationBeanX.getConfiguration().isBuy_product() && "level_40".equalsIgnoreCase(configurationBeanX.getLevel())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @explain 获取任务详情(任务进行中)
     */
    public void requestTaskDetails(Map<String, String> queryMap) {
        Api.getApiService()
                .getRenwuIng(queryMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
                    @Override
                    public void onNext(BaseResponse<RenwuIngResponse> response) {
                        if (getV() == null || response == null) return;
                        RenwuIngResponse data = response.getData();
                        // Uses the stored template, not anything from this response. If this
                        // method is called on its own before any template is stored, it passes
                        // null.
                        getV().getTaskDetailsSucceed(taskTemplate, data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * @param queryMap 申请参数
     */
    public void requestApplyFor(Map<String, String> queryMap) {
        Api.getApiService().shengqingRenwu(queryMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        // Only "0000" counts as success. Any other code shows the server's message
                        // via setMsg.
                        if ("0000".equals(response.getCode())) {
                            getV().applyForSucceed();
                        } else {
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * @param taskID 删除任务
     */
    public void requestCancelApply(String taskID) {
        // Returns before the request is built, because getV() is dereferenced for bindToLifecycle
        // below.
        if (getV() == null) return;
        Api.getApiService().deleteRenwu(taskID)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (getV() == null || response == null) return;
                        if ("0000".equals(response.getCode())) {
                            getV().cancelApplySucceed();
                        } else {
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * @param taskList
     * @return 筛选层级为 level_40的任务
     */
    public ConfigurationBeanX getTask(List<ConfigurationBeanX> taskList) {
        ConfigurationBeanX task = null;
        if (taskList == null) return task;
        // There is no break, so each match overwrites the previous one and the last "level_40"
        // entry (ignoring case) wins. For example, [A level_40, B LEVEL_40] returns B. A null list
        // or no match returns null.
        for (int i = 0; i < taskList.size(); i++) {
            ConfigurationBeanX configurationBeanX = taskList.get(i);
            if ("level_40".equalsIgnoreCase(configurationBeanX.getLevel())) {
                task = configurationBeanX;
            }
        }
        return task;
    }
}
