/*
 * Loads and shapes the data for the member-center fragment. requestMemberCenterData fetches
 * account, promotion template, common task and goods in parallel, sorts the template's
 * configuration, then makes a further task request keyed by the template id; only after that does
 * the fragment receive all five results together in getMemberCenterDataSucceed. The other public
 * methods either refresh tasks, run a recharge-and-payment-slip flow, or work only on their
 * arguments to build the section list, find a section, and derive level and visibility flags.
 * Every network error path ends in showErrorView.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.classifi.GoodsEntity;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.membercenter.MemberAccountEntity;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.entity.membercenter.YouhuihuodongMobanReponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.fragment.main.MemberCenterV2Fragment;
import com.dorvoria.skin.bean.ViewTypeEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemberCenterV2Presenter extends XPresent<MemberCenterV2Fragment> {

    //请求会员账户、活动模板、正在参与的任务以及商品数据
    public void requestMemberCenterData() {
        // Runs four requests in parallel and combines them once each has emitted; only the
        // template response's code is checked, so account, task and goods data are stored as
        // returned.
        Observable.zip(Api.getApiService().getMemberAccountInfo(),
                Api.getApiService().getYouhuiHuodongMoban("promotion"),
                Api.getApiService().requestTasking(null),
                Api.getApiService().requestGoods(getRequestParams()),
                (s1, s2, s3, s4) -> {
                    if (!"0000".equals(s2.getCode())) {
                        throw new ApiException(s2.getMessage(), Integer.valueOf(s2.getCode()));
                    }
                    // Values are keyed "user", "template", "task" and "goods" and cast back to
                    // their types in onNext, so keys and types here must match those casts.
                    Map<String, Object> map = new HashMap<>();
                    map.put("user", s1.getData());
                    map.put("template", s2.getData());
                    map.put("task", s3.getData());
                    map.put("goods", s4.getData());
                    return map;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        final MemberAccountEntity accountEntity = (MemberAccountEntity) map.get("user");
                        final YouhuihuodongMobanReponse templateEntity = (YouhuihuodongMobanReponse) map.get("template");
                        final RenwuIngResponse commonTaskEntity = (RenwuIngResponse) map.get("task");
                        final List<GoodsEntity> goodsList = (List<GoodsEntity>) map.get("goods");

                        // The configuration list is sorted in place with a ConfigurationBeanX
                        // instance as the Comparator, so the order the fragment sees is whatever
                        // that class's compare defines; a null list is left untouched.
                        List<ConfigurationBeanX> configuration = templateEntity.getConfiguration();
                        if (configuration != null) {
                            Collections.sort(configuration, new ConfigurationBeanX());
                            templateEntity.setConfiguration(configuration);
                        }

                        // Nothing is delivered yet: requestTasking makes the next call with the
                        // template id and passes all results on together.
                        requestTasking(accountEntity, templateEntity, commonTaskEntity, goodsList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    //请求限时任务中的数据
    public void requestRefreshLimitTask(String id) {
        // Only failures reach the fragment: a non-"0000" code or an error calls showErrorView,
        // while a successful response is not passed on.
        Api.getApiService().requestTasking(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
                    @Override
                    public void onNext(BaseResponse<RenwuIngResponse> response) {
                        if (!"0000".equals(response.getCode())) {
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    //请求普通任务中的数据
    public void requestRefreshCommonTask() {
        // Same as requestRefreshLimitTask but with a null task id, the argument also used for the
        // common task in requestMemberCenterData.
        Api.getApiService().requestTasking(null)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
                    @Override
                    public void onNext(BaseResponse<RenwuIngResponse> response) {
                        if (!"0000".equals(response.getCode())) {
                            getV().showErrorView(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Final stage of requestMemberCenterData: fetches the task tied to the template's id and gives
     * the fragment the four earlier results plus this response's data; its code is not checked,
     * and templateEntity must be non-null because its id is read first.
     */
    private void requestTasking(final MemberAccountEntity accountEntity, final YouhuihuodongMobanReponse templateEntity, final RenwuIngResponse commonTaskEntity, final List<GoodsEntity> goodsList) {
        Api.getApiService().requestTasking(templateEntity.getId())
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
                    @Override
                    public void onNext(BaseResponse<RenwuIngResponse> response) {
                        getV().getMemberCenterDataSucceed(accountEntity, templateEntity, commonTaskEntity, goodsList, response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


    /**
     * Same recharge flow as the balance presenter with the context passed per call: a recharge
     * order for price is created, its id requests a "recharge" payment slip, and a non-"0000" code
     * on the first step stops the chain before the slip request.
     */
    public void requestCreatePayment(Context context, double price) {
        UserCashinRequest request = new UserCashinRequest(price);

        Api.getApiService()
                .requestBalanceRecharge(request)
                .flatMap(s1 -> {
                    if (!"0000".equals(s1.getCode())) {
                        throw new ApiException(s1.getMessage(), Integer.valueOf(s1.getCode()));
                    }
                    UserCashInResponse data = s1.getData();

                    return Api.getApiService()
                            .createPaymentInfo(data.getId(), "recharge");
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> s) {
                        getV().createBalanceOrderSucceed(s.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Fixed goods query: page 1, page size 50 sent as a String, and board "with_coin".
     */
    private Map getRequestParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("page_size", "50");
        map.put("board", "with_coin");
        return map;
    }

    /**
     * Builds the section list in a fixed order: "header" always first, "integral" only when goods
     * and account are both non-null, "activity" only when the template has a non-empty
     * configuration, and "skin" always last. For example, null goods with a two-entry
     * configuration gives header, activity, skin.
     */
    public List<ViewTypeEntity> getViewList(MemberAccountEntity accountEntity, YouhuihuodongMobanReponse templateEntity, List<GoodsEntity> goodsList, RenwuIngResponse commonTaskEntity) {
        List<ViewTypeEntity> viewTypeEntityList = new ArrayList<>();
        viewTypeEntityList.add(new ViewTypeEntity("header"));

        if (goodsList != null && accountEntity != null) {
            viewTypeEntityList.add(new ViewTypeEntity("integral"));
        }

        if (templateEntity != null && templateEntity.getConfiguration() != null && templateEntity.getConfiguration().size() > 0) {
            viewTypeEntityList.add(new ViewTypeEntity("activity"));
        }

        //皮肤
        viewTypeEntityList.add(new ViewTypeEntity("skin"));

        if (commonTaskEntity != null) {
            commonTaskEntity.getConfiguration_info();
        }

        return viewTypeEntityList;
    }

    /**
     * Returns the index of the first entry whose view type equals type, or -1 if none does; for
     * header, integral, activity, skin, asking for "skin" gives 3. type must not be null, since
     * equals is called on it.
     */
    public int getTaskPositionByType(List<ViewTypeEntity> viewTypeEntityList, String type) {
        int position = -1;
        for (int i = 0; i < viewTypeEntityList.size(); i++) {
            if (type.equals(viewTypeEntityList.get(i).getViewType())) {
                position = i;
                break;
            }
        }
        return position;
    }

    //正在参与的任务等级
    public String getTaskingLevel(RenwuIngResponse commonTaskEntity, YouhuihuodongMobanReponse templateEntity) {
        // Returns the level of the first configuration_info entry only when the template's
        // configuration holds the same level; a null task, null or empty configuration_info, or no
        // match gives an empty string. The first entry is cast to ConfigurationBeanX, and the
        // template and its configuration must be non-null once configuration_info has entries.
        String level = "";
        if (commonTaskEntity == null) {
            return level;
        }
        if (commonTaskEntity.getConfiguration_info() == null || commonTaskEntity.getConfiguration_info().isEmpty()) {
            return level;
        }
        ConfigurationBeanX bean = (ConfigurationBeanX) commonTaskEntity.getConfiguration_info().get(0);
        List<ConfigurationBeanX> configuration = templateEntity.getConfiguration();
        for (ConfigurationBeanX configurationX : configuration) {
            if (bean.getLevel().equals(configurationX.getLevel())) {
                level = bean.getLevel();
                break;
            }
        }

        return level;
    }

    //是否升级成功
    public boolean isUpgradeSucceed(MemberAccountEntity oldEntity, MemberAccountEntity newEntity) {
        // Past the null checks, any change of level in either direction returns true, and equal
        // levels return false.
        if (oldEntity == null || newEntity == null) {
            return false;
        }
        return !oldEntity.getLevel().equals(newEntity.getLevel());
    }

    /**
     * Returns "true" or "false" as a String: "true" when any configuration item has level
     * "level_30", compared ignoring case; a null template or null configuration gives "false".
     */
    public String isShowMendian(YouhuihuodongMobanReponse templateEntity) {
        if (templateEntity == null) {
            return "false";
        }
        if (templateEntity.getConfiguration() == null) {
            return "false";
        }
        boolean isShowMendian = false;
        for (ConfigurationBeanX item : templateEntity.getConfiguration()) {
            if ("level_30".equalsIgnoreCase(item.getLevel())) {
                isShowMendian = true;
                break;
            }
        }
        return String.valueOf(isShowMendian);
    }

    /**
     * Same check as isShowMendian but for "level_20"; for configuration levels level_10 and
     * LEVEL_20 it returns "true".
     */
    public String isShowArea(YouhuihuodongMobanReponse templateEntity) {
        if (templateEntity == null) {
            return "false";
        }
        if (templateEntity.getConfiguration() == null) {
            return "false";
        }
        boolean isShowArea = false;

        for (ConfigurationBeanX item : templateEntity.getConfiguration()) {
            if ("level_20".equalsIgnoreCase(item.getLevel())) {
                isShowArea = true;
                break;
            }
        }
        return String.valueOf(isShowArea);
    }

}
