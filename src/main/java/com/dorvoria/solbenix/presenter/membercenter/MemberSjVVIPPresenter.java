/*
 * Handles the member task template flow by forwarding each request to MemberSjVVIPModel along with
 * the view's lifecycle binding and passing results to the contract's view. requestTaskTemplate
 * either hands the template straight to the view when it qualifies for products, or stores it in
 * taskTemplate and chains into requestTaskDetails, whose result is delivered together with that
 * stored template. Every callback returns early when no view is attached, and apply and
 * cancel-apply count only code "0000" as success.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.contract.membercenter.MemberSjVVIPContract;
import com.dorvoria.solbenix.entity.membercenter.ConfigurationBeanX;
import com.dorvoria.solbenix.entity.membercenter.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.model.membercenter.MemberSjVVIPModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSjVVIPPresenter extends MemberSjVVIPContract.Presenter {

    /**
     * Passed with the whetherShowDialog and isCancel flags to the model unchanged; their effect
     * lives in the model.
     */
    private Context mContext;
    private MemberSjVVIPModel model;
    /**
     * Set by requestTaskTemplate before it chains into requestTaskDetails and read in the details
     * callback, so calling requestTaskDetails on its own delivers the last stored template, or
     * null if none was stored.
     */
    private MemberRenwuResponse taskTemplate;

    public MemberSjVVIPPresenter(Context context) {
        mContext = context;
        model = new MemberSjVVIPModel();
    }

    @Override
    public void requestTaskTemplate(boolean whetherShowDialog, boolean isCancel) {
        model.requestTaskTemplate(mContext, whetherShowDialog, isCancel, getView().bindLifecycle(), new OnResponseListener<BaseResponse<MemberRenwuResponse>>() {
            @Override
            public void onNext(BaseResponse<MemberRenwuResponse> rsp) {
                if (getView() == null) {
                    return;
                }

                MemberRenwuResponse response = rsp.getData();

                // A template that qualifies for products goes to the view with null details and no
                // details request is made; taskTemplate is not updated on this path.
                if (isShowTaskProduct(response)) {
                    getView().getTaskDetailsSucceed(response, null);
                    return;
                }

                // Stored before the details request so its callback can pair the template with the
                // result; only the template id is sent.
                taskTemplate = response;
                Map<String, String> map = new HashMap<>();
                map.put("id", response.getId());
                requestTaskDetails(map, whetherShowDialog, isCancel);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void requestTaskDetails(Map<String, String> params, boolean whetherShowDialog, boolean isCancel) {
        model.requestTaskDetails(mContext, params, whetherShowDialog, isCancel, getView().bindLifecycle(), new OnResponseListener<BaseResponse<RenwuIngResponse>>() {
            @Override
            public void onNext(BaseResponse<RenwuIngResponse> rsp) {
                if (getView() == null) {
                    return;
                }
                RenwuIngResponse response = rsp.getData();
                getView().getTaskDetailsSucceed(taskTemplate, response);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void requestApplyFor(Map<String, String> params, boolean whetherShowDialog, boolean isCancel) {
        model.requestApplyFor(mContext, params, whetherShowDialog, isCancel, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse rsp) {
                if (getView() == null) {
                    return;
                }

                // Success is judged by the response code rather than by onNext alone: any code
                // other than "0000" shows its message instead.
                if ("0000".equals(rsp.getCode())) {
                    getView().applyForSucceed();
                } else {
                    getView().setMsg(rsp.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public void requestCancelApply(String id, boolean whetherShowDialog, boolean isCancel) {
        // Skips the call when no view is attached, since the lifecycle binding is taken from the
        // view.
        if (getView() == null) {
            return;
        }

        model.requestCancelApply(mContext, id, whetherShowDialog, isCancel, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse rsp) {
                if (getView() == null) {
                    return;
                }
                if ("0000".equals(rsp.getCode())) {
                    getView().cancelApplySucceed();
                } else {
                    getView().setMsg(rsp.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    //判断是否展示任务产品
    private boolean isShowTaskProduct(MemberRenwuResponse response) {
        // True only when configuration and products are both non-empty and some entry has level
        // "level_40", ignoring case, with isBuy_product set in its nested configuration; this uses
        // MemberRenwuResponse's own nested ConfigurationBeanX, not the imported one.
        if (response.getConfiguration() == null || response.getConfiguration().isEmpty()
                || response.getProducts() == null || response.getProducts().isEmpty()) {
            return false;
        }

        boolean isShow = false;
        for (int i = 0; i < response.getConfiguration().size(); i++) {
            MemberRenwuResponse.ConfigurationBeanX configurationBeanX = response.getConfiguration().get(i);
            if (configurationBeanX.getConfiguration().isBuy_product() && "level_40".equalsIgnoreCase(configurationBeanX.getLevel())) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    @Override
    public ConfigurationBeanX getTask(List<ConfigurationBeanX> configurationList) {
        // Scans the whole list without stopping, so the last "level_40" item wins; for levels
        // level_30, LEVEL_40, level_40 the third item is returned. A null list or no match gives
        // null.
        ConfigurationBeanX beanX = null;
        if (configurationList != null) {
            for (int i = 0; i < configurationList.size(); i++) {
                ConfigurationBeanX item = configurationList.get(i);
                if ("level_40".equalsIgnoreCase(item.getLevel())) {
                    beanX = item;
                }
            }
        }
        return beanX;
    }

}
