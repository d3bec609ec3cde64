/*
 * Validates the company bank account form and sends the request that binds that account. The view
 * calls getErrorHint first, which reports the first missing field or returns an empty string. It
 * then calls requestBindEnterpriseCard, which builds the request map with getAddParam and posts it
 * through the add-bank-card API. The response is scheduled by SchedulerHelper and bound to the
 * view's lifecycle. Success and error codes 18 and 4006 all lead to bindCardSucceed; any other
 * error is shown through showErrorView.
 */
package com.dorvoria.solbenix.presenter.bankcard;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.bankcard.AddEnterpriseCardActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.BankSimpleEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加企业银行卡Presenter
 */
public class AddEnterpriseCardPresenter extends XPresent<AddEnterpriseCardActivity> {

    /**
     * 绑定企业银行卡
     */
    public void requestBindEnterpriseCard(MemberAccountEntity accountEntity,
                                          BankSimpleEntity bank,
                                          String number,
                                          String name,
                                          String branch1) {
        // getAddParam reads accountEntity without a null check, so a null account entity throws
        // here before any request is made.
        Map<String, Object> paramMap = getAddParam(accountEntity, bank, number, name, branch1);
        // A new ApiService is created on each call, unlike the presenters that keep one in a
        // field.
        RetrofitManager.getInstance().create(ApiService.class)
                .requestAddBankCard(paramMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        //绑定成功
                        getV().bindCardSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // These two error codes call the same success callback as onNext, so the
                        // view cannot tell them apart from a normal success.
                        if (e.getErrorCode() == 18 || e.getErrorCode() == 4006) {
                            getV().bindCardSucceed();
                        } else {
                            getV().showErrorView(e.getMessage());
                        }
                    }
                }, true, false));
    }

    /**
     * 获取输入错误提示
     */
    public String getErrorHint(BankSimpleEntity bank,
                               String branchName,
                               String legalCertificateName,
                               String number,
                               String name,
                               String branch) {

        // The checks run in a fixed order and the first empty field wins. For example, with both
        // the company name and the account number empty, only "请输入企业名称" is returned.
        if (StringUtils.isEmpty(branchName)) {
            return "请输入企业名称";
        }

        if (StringUtils.isEmpty(legalCertificateName)) {
            return "请输入法人姓名";
        }

        if (StringUtils.isEmpty(number)) {
            return "请输入企业开户银行账号";
        }

        if (StringUtils.isEmpty(name)) {
            return "请输入基本存款账户名称";
        }

        // A bank that is present but has an empty number counts as not chosen, since that number
        // is what gets sent as bank_id.
        if (bank == null || StringUtils.isEmpty(bank.getNo())) {
            return "请选择银行";
        }

        if (StringUtils.isEmpty(branch)) {
            return "请输入企业账户开户支行";
        }

        // An empty string means every field passed, so callers must test for emptiness rather than
        // null.
        return "";
    }

    /**
     * 获取添加企业银行卡参数
     */
    private Map<String, Object> getAddParam(MemberAccountEntity accountEntity,
                                            BankSimpleEntity bank,
                                            String number,
                                            String name,
                                            String branch) {
        Map<String, Object> map = new HashMap<>();
        // These fixed codes are sent with every company binding and are not taken from the form.
        map.put("bank_account_type", 12);
        map.put("bank_card_type", 10);
        map.put("operation_flag", 10);
        map.put("binding_way", 20);
        map.put("credential_type", 0);
        map.put("transfer_charge_flag", 0);
        // The manager name and credential number come from the account entity passed in, not from
        // the form fields.
        map.put("manager_name", accountEntity.getName());
        map.put("credential_number", accountEntity.getPid_no());
        map.put("bank_account_number", number);
        map.put("bank_account_name", name);
        // When bank is null, bank_id and bank_name are left out of the map rather than sent as
        // null. getErrorHint rejects a null bank, so this happens only if validation was skipped.
        if (bank != null) {
            map.put("bank_id", bank.getNo());
            map.put("bank_name", bank.getName());
        }
        // The branch is sent as given, including null or empty, because this method does no
        // checking of its own.
        map.put("branch_name", branch);

        return map;
    }
}
