/*
 * Fetches the member gift bag data once and lets the gift bag screen split it into lists by tab
 * title. requestMemberGiftBag passes the whole entity to initView, or shows the error as a short
 * toast. The screen then takes its titles from getTitleArray and asks getGiftBagList for the list
 * behind each one.
 */
package com.dorvoria.solbenix.presenter.member;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.member.MemberGiftBagActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.GiftBagItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GiftBagGroupPresenter extends XPresent<MemberGiftBagActivity> {


    public void requestMemberGiftBag() {
        Api.getApiService().requestGiftBagList()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<GiftBagEntity>>() {
                    @Override
                    public void onNext(BaseResponse<GiftBagEntity> response) {
                        getV().initView(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Titles are matched ignoring case. A null or empty title returns null, while a title matching
     * none of the three names returns an empty list, so "no title" and "unknown title" give
     * different results. Whatever list the entity getter returns, null included, is passed through
     * unchanged.
     */
    public List<GiftBagItemEntity> getGiftBagList(GiftBagEntity data, String title) {
        if (StringUtils.isEmpty(title)) {
            return null;
        }
        List<GiftBagItemEntity> list = new ArrayList<>();
        if ("VIP特惠套组".equalsIgnoreCase(title)) {
            list = data.getVipGiftBags();
        } else if ("VVIP特惠套组".equalsIgnoreCase(title)) {
            list = data.getVvipGiftBags();
        } else if ("SVIP特惠套组".equalsIgnoreCase(title)) {
            list = data.getSvipGiftBags();
        }
        return list;
    }

    public String[] getTitleArray() {
        return new String[]{"VIP特惠套组", "VVIP特惠套组"};
    }
}
