/*
 * Supports the customer service screen: it fetches the service host configuration, lists the issue
 * categories that have a URL, and builds a KsEcv visitor record from the logged-in user. The host
 * request builds its API service directly through RetrofitManager and passes the data to the view.
 * The other two methods are pure conversions and make no network calls.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import cn.kuaishang.model.KsEcv;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.mine.CustomerServiceActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.CustomerServiceEntity;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerServicePresenter extends XPresent<CustomerServiceActivity> {

    /**
     * Errors are ignored, so a failed request leaves the view without a host and shows nothing
     * beyond the progress indicator from ProgressObserver.
     */
    public void requestServiceHost(Context context) {
        RetrofitManager.getInstance().create(ApiService.class)
                .requestServiceHost()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse<CustomerServiceEntity>>() {
                    @Override
                    public void onNext(BaseResponse<CustomerServiceEntity> response) {
                        getV().getServiceHostSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }, true, false));
    }

    /**
     * Adds codes "0" to "4" in a fixed order, one for each category whose URL is not empty; for
     * example, only product and refund URLs give ["0", "3"]. children must not be null.
     */
    public List<String> getServiceList(CustomerServiceEntity children) {
        List<String> list = new ArrayList<>();
        if (!StringUtils.isEmpty(children.getProduct_issue_url())) {
            list.add("0");
        }
        if (!StringUtils.isEmpty(children.getAfter_sale_issue_url())) {
            list.add("1");
        }
        if (!StringUtils.isEmpty(children.getShip_issue_url())) {
            list.add("2");
        }
        if (!StringUtils.isEmpty(children.getRefund_issue_url())) {
            list.add("3");
        }
        if (!StringUtils.isEmpty(children.getOther_issue_url())) {
            list.add("4");
        }

        return list;

    }

    public KsEcv getKsEcv(UserProfileEntity user) {
        // Returns null when there is no user or no user_top, so callers must handle a missing
        // record.
        if (user != null && user.getUser_top() != null) {
            BasicUserEntity userBean = user.getUser_top();
            KsEcv ecv = new KsEcv();
            // The mobile number is used both as the member number and as the phone.
            String phone = userBean.getMobile();
            ecv.setVipNo(phone);//会员编号
            ecv.setVipName(userBean.getNickname());//会员姓名
            ecv.setPhone(phone);//电话
            ecv.setAddress("");//地址
            ecv.setRegTime("");//注册时间
            ecv.setLastLoginTime("");//最后登录时间
            ecv.setBirthday(userBean.getBirthday());//生日
            // Only a case-insensitive "male" maps to "男"; any other value, including null, maps to
            // "女".
            ecv.setGender("male".equalsIgnoreCase(userBean.getGender())?"男":"女");
            return ecv;
        }
        return null;
    }
}
