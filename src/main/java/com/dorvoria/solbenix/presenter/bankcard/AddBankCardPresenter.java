/*
 * Drives the add-bank-card screen in two steps: requestAddBankCard submits the card details and
 * triggers a verification code, then requestConfirmBind submits the details plus that code to
 * finish binding. getErrorHint validates the form input first, and getAddParam and getBindParam
 * build each step's request map from the same inputs. Both requests run through a ProgressObserver
 * built with the given context. Results come back through the view's callbacks or a toast.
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
import com.dorvoria.solbenix.activity.bankcard.AddBankCardActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.BankSimpleEntity;

import java.util.HashMap;
import java.util.Map;

public class AddBankCardPresenter extends XPresent<AddBankCardActivity> {

    /**
     * A single Retrofit service, created when the presenter is constructed and shared by both
     * requests.
     */
    private ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

    /**
     * 发送验证码
     */
    public void requestAddBankCard(Context context, Map<String, Object> params) {
        // Acts as the code-sending step; on success the view gets a fixed "code sent" message
        // through sendCodeSucceed.
        apiService.requestAddBankCard(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().sendCodeSucceed("验证码已发送");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Error code 15 goes to the same success callback with the server's
                        // message instead of a toast, so the screen continues as if a code was
                        // sent; every other error only shows a toast.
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
    public void requestConfirmBind(Context context, Map<String, Object> params) {
        apiService.requestConfirmBind(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse>() {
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
     * Builds the step-one parameters from fixed numeric values for the type and flag fields plus
     * the user input. model must be non-null because getNo and getName are called on it;
     * getErrorHint checks this beforehand.
     */
    public Map<String, Object> getAddParam(BankSimpleEntity model, String userName,
                                           String idCard, String bankCardNo, String branch, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("acceptance_confirm_type", 1); // 受理确认类型
        params.put("bank_card_type", 10); // 银行卡类型
        params.put("operation_flag", 10); // 操作标识
        params.put("binding_way", 10); // 绑定方式
        params.put("credential_type", 0); // 证件类型
        params.put("credential_number", idCard); // 证件号码
        params.put("bank_id", model.getNo()); // 总行号
        params.put("bank_account_type", 11); // 账户类型
        params.put("bank_account_name", userName); // 账户名称
        params.put("bank_account_number", bankCardNo); // 账户账号
        params.put("bank_phone_number", phone); // 银行预留手机号码
        params.put("branch_name", branch); // 开户支行
        params.put("transfer_charge_flag", 0); // 是否支持小额转账
        params.put("bank_name", model.getName()); // 银行名称
        return params;
    }

    /**
     * Builds the step-two parameters, reusing the same inputs under partly different keys and
     * adding the SMS code as s_mscode. For example, the card number goes under bank_account_no
     * here but under bank_account_number in getAddParam.
     */
    public Map<String, Object> getBindParam(BankSimpleEntity bankSimpleEntity, String bankUser, String idCard, String bankCardNo, String bankBranch, String phoneNumber, String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("bank_account_name", bankUser);
        params.put("credential_number", idCard);
        params.put("bank_name", bankSimpleEntity.getName());
        params.put("branch_name", bankBranch);
        params.put("bank_phone_number", phoneNumber);
        params.put("verify_way", 10);
        params.put("s_mscode", verifyCode);
        params.put("bank_account_no", bankCardNo);
        return params;
    }

    /**
     * Returns the first prompt for a missing field, checking in the order name, ID card, card
     * number, bank, branch, phone and code, or an empty string when all checks pass. Example: a
     * filled name with an empty ID card yields the ID-card prompt even if later fields are also
     * empty.
     */
    public String getErrorHint(boolean isAdd,
                               BankSimpleEntity bankSimpleEntity,
                               String bankUser,
                               String idCard,
                               String bankCardNo,
                               String bankBranchDescription,
                               String phoneNumber,
                               String verifyCode) {
        if (StringUtils.isEmpty(bankUser)) {
            return "请输入真实姓名";
        }
        if (StringUtils.isEmpty(idCard)) {
            return "请输入身份证号码";
        }
        if (StringUtils.isEmpty(bankCardNo)) {
            return "请输入银行卡号";
        }
        if (bankSimpleEntity == null) {
            return "请选择银行";
        }
        if (StringUtils.isEmpty(bankBranchDescription)) {
            return "请输入开户支行";
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            return "请输入银行卡绑定的手机号";
        }
        // The verification code is required only when isAdd is true.
        if (StringUtils.isEmpty(verifyCode) && isAdd) {
            return "请输入验证码";
        }
        return "";
    }

    /**
     * Removes plain space characters only, not tabs or other whitespace; for example, "1234 5678"
     * becomes "12345678". A null value throws NullPointerException.
     */
    public String deleteSpace(String value) {
        return value.replaceAll(" ", "");
    }
}
