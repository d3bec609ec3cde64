/*
 * Supports the bank card details screen. requestUnbindCard sends an unbind request for one card
 * and reports success or the error message to the view. exists tells whether a status code is in a
 * fixed set. getDialogContent builds the confirmation text from the card's last four characters.
 */
package com.dorvoria.solbenix.presenter.bankcard;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.bankcard.BankCardDetailsActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.UnbindCardEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 银行卡详情Presenter
 */
public class BankCardDetailsPresenter extends XPresent<BankCardDetailsActivity> {
    /**
     * 解除绑定银行卡
     */
    public void requestUnbindCard(Context mContext, String bankCardNo) {
        // The first constructor argument is the fixed string "20", followed by the card number
        // being unbound.
        RetrofitManager.getInstance().create(ApiService.class)
                .requestUnbindCard(new UnbindCardEntity("20", bankCardNo))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().unbindCardSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 是否是存在的银行卡状态码
     */
    public boolean exists(int statusCode) {
        // The list is rebuilt on every call. The int argument is boxed, so contains compares by
        // value; for example, 102 gives true and 2 gives false.
        List<Integer> statusList = Arrays.asList(1, 100, 102, 103, 104, 105, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 401, 403);
        return statusList.contains(statusCode);
    }

    /**
     * 获取弹窗内容
     */
    public String getDialogContent(String bankCardNo) {
        // Takes the last four characters. For example, "6222001234" gives "...1234...". A number
        // shorter than four characters throws StringIndexOutOfBoundsException.
        return "确认是否解除绑定"
                + bankCardNo.substring(bankCardNo.length() - 4)
                + "银行卡";
    }
}
