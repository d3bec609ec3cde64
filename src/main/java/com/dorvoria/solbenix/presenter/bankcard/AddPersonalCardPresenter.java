/*
 * Runs the two-step personal bank card binding. The first call is requestAddBankCard, with a map
 * from getAddParam, and its success is reported to the view as a verification code being sent. The
 * second call is requestConfirmBind, with a map from getBindParam that includes the code.
 * getErrorHint checks the form for both steps; the code field is checked only when isSubmit is
 * true. Both requests share the apiService created in the constructor and show progress against
 * the Context the caller passes in. deleteSpace removes spaces from a card number before it is
 * used.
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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.bankcard.AddPersonalCardActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.BankSimpleEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加个人银行卡
 */
public class AddPersonalCardPresenter extends XPresent<AddPersonalCardActivity> {

    /**
     * Created once in the constructor and reused by both requests for the life of this presenter.
     */
    private ApiService apiService;

    public AddPersonalCardPresenter() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * 申请添加银行卡
     */
    public void requestAddBankCard(Context mContext, Map<String, Object> paramMap) {
        // The progress observer uses the Context argument rather than getV(), so the caller
        // decides where progress is shown.
        apiService.requestAddBankCard(paramMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        //验证码发送成功
                        getV().sendCodeSucceed("验证码已发送");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Error code 15 is still treated as a code sent, and the server's message
                        // is passed to sendCodeSucceed in place of the fixed text.
                        if (e.getErrorCode() == 15) {
                            getV().sendCodeSucceed(e.getMessage());
                        } else {
                            getV().showToast(e.getMessage());
                        }
                    }
                }, true, false));
    }

    /**
     * 确认绑定银行卡
     */
    public void requestConfirmBind(Context mContext, Map<String, Object> paramMap) {
        // Any failure here is only toasted, so the view stays on the same step and the user can
        // retry.
        apiService.requestConfirmBind(paramMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().confirmBindCardSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取申请添加银行卡参数
     */
    public Map<String, Object> getAddParam(BankSimpleEntity bank,
                                           String name,
                                           String certificateNumber,
                                           String number,
                                           String branch,
                                           String phone) {
        // bank is dereferenced without a check, so a null bank throws NullPointerException. Run
        // getErrorHint first.
        Map<String, Object> map = new HashMap<>();
        map.put("acceptance_confirm_type", 1);
        map.put("bank_card_type", 10);
        map.put("operation_flag", 10);
        // Differs from the company flow, which sends binding_way 20 and bank_account_type 12
        // instead of 10 and 11.
        map.put("binding_way", 10);
        map.put("credential_type", 0);
        map.put("credential_number", certificateNumber);
        map.put("bank_id", bank.getNo());
        map.put("bank_account_type", 11);
        map.put("bank_account_name", name);
        map.put("bank_account_number", number);
        map.put("bank_phone_number", phone);
        map.put("branch_name", branch);
        map.put("transfer_charge_flag", 0);
        map.put("bank_name", bank.getName());

        return map;
    }

    /**
     * 获取确认绑定参数
     */
    public Map<String, Object> getBindParam(BankSimpleEntity bank,
                                            String name,
                                            String certificateNumber,
                                            String number,
                                            String branch,
                                            String phone,
                                            String code) {

        // The card number goes under bank_account_no here, while getAddParam uses
        // bank_account_number, so the two maps are not interchangeable.
        Map<String, Object> map = new HashMap<>();
        map.put("bank_account_name", name);
        map.put("credential_number", certificateNumber);
        map.put("bank_name", bank.getName());
        map.put("branch_name", branch);
        map.put("bank_phone_number", phone);
        // verify_way 10 is sent together with the SMS code; RemittanceVerifyPresenter sends 20
        // with an amount to the same endpoint.
        map.put("verify_way", 10);
        map.put("s_mscode", code);
        map.put("bank_account_no", number);
        return map;
    }

    /**
     * 获取错误提示
     */
    public String getErrorHint(boolean isSubmit,
                               BankSimpleEntity bank,
                               String name,
                               String certificateNumber,
                               String number,
                               String branch,
                               String phone,
                               String code) {

        // Fields are checked in form order and the first empty one decides the message returned.
        if (StringUtils.isEmpty(name)) {
            return "请输入真实姓名";
        }

        if (StringUtils.isEmpty(certificateNumber)) {
            return "请输入身份证号码";
        }

        if (StringUtils.isEmpty(number)) {
            return "请输入银行卡号";
        }

        // Only null is rejected here. The company form also rejects a bank whose number is empty.
        if (bank == null) {
            return "请选择银行";
        }

        if (StringUtils.isEmpty(branch)) {
            return "请输入开户支行";
        }

        if (StringUtils.isEmpty(phone)) {
            return "请输入银行卡绑定的手机号";
        }

        // With isSubmit false, as when asking for a code, an empty code passes. For example, all
        // fields filled but the code, with isSubmit true, gives "请输入验证码".
        if (StringUtils.isEmpty(code) && isSubmit) {
            return "请输入验证码";
        }

        return "";
    }

    /**
     * 去除空格
     */
    public String deleteSpace(String originalCardNumber) {
        // Removes ordinary spaces only, not tabs or other whitespace. For example, "1234 5678
        // 9012" becomes "123456789012". A null argument throws.
        return originalCardNumber.replaceAll(" ", "");
    }
}
