/*
 * Validates registration form input and sends the regist, getYzm and kaitongVip requests through a
 * RegistModel, turning each reply into a call on the attached view. Each request method reads
 * getView().bindLifecycle() when it is called, so a view must be attached before any of them runs.
 * The callbacks check getView() again, because the view can detach before the reply arrives. A
 * reply whose code equals "0000" goes to the matching result method; any other code, or an
 * ApiException, shows its message through showErrorView.
 */
package com.dorvoria.solbenix.presenter.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.contract.login_regist.RegistContract;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.model.login_regist.RegistModel;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.HashMap;

public class RegistPresenter extends RegistContract.Presenter {
    /**
     * Built once in the constructor and shared by all three requests; the context is passed along
     * to every model call.
     */
    private final RegistModel model;
    private final Context context;

    public RegistPresenter(Context context) {
        model = new RegistModel();
        this.context = context;
    }

    @Override
    public boolean isCanSubmit(String phone, String yzm, String pwd, String trum_flood) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        if (StringUtils.isEmpty(phone) || phone.length() < 5) {
            return false;
        }
        if (StringUtils.isEmpty(yzm) || yzm.length() < 4) {
            return false;
        }
        if (StringUtils.isEmpty(pwd) || pwd.length() < 6) {
            return false;
        }
        if (StringUtils.isEmpty(trum_flood)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isCanNext(String phone, String yzm, String pwd) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        if (StringUtils.isEmpty(phone) || yzm.length() < 4) {
            return false;
        }
        if (StringUtils.isEmpty(pwd) || pwd.length() < 6) {
            return false;
        }
        return true;
    }

    @Override
    public void regist(HashMap<String, String> map, boolean isShowDialog, boolean cancleable) {
        model.regist(context, map, isShowDialog, cancleable, getView().bindLifecycle(), new OnResponseListener<BaseResponse<TokenEntity>>() {

            @Override
            public void onNext(BaseResponse<TokenEntity> response) {
                // The reply can arrive after the view has gone, so the method returns early
                // instead of calling through a null view.
                if (getView() == null) {
                    return;
                }
                String code = response.getCode();
                if ("0000".equals(code)) {
                    getView().registResult(response.getData());
                } else {
                    getView().showErrorView(response.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().showErrorView(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getYzm(HashMap<String, String> map, boolean isShowDialog, boolean cancleable) {
        model.getYzm(context, map, isShowDialog, cancleable, getView().bindLifecycle(), new OnResponseListener<BaseResponse>() {

            @Override
            public void onNext(BaseResponse response) {
                if (getView() == null) {
                    return;
                }
                String code = response.getCode();
                if ("0000".equals(code)) {
                    getView().getYzmResult(response);
                } else {
                    getView().showErrorView(response.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView(e.getMessage());
            }
        });
    }

    @Override
    public void kaitongVip(HashMap<String, String> map, boolean isShowDialog, boolean cancleable) {
        model.kaitongVip(context, map, isShowDialog, cancleable, getView().bindLifecycle(), new OnResponseListener<BaseResponse<TokenEntity>>() {

            @Override
            public void onNext(BaseResponse<TokenEntity> response) {
                if (getView() == null) {
                    return;
                }
                String code = response.getCode();
                if ("0000".equals(code)) {
                    getView().kaitongVipResult(response.getData());
                } else {
                    getView().showErrorView(response.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView(e.getMessage());
            }
        });
    }
}
