/*
 * Describes a payment slip for an order: amounts, state, payment parameters, installment options
 * and the user's card lists. Unlike OrderResultModel, payBody here is parsed directly as a nested
 * object rather than kept as a JSON string.
 */
package com.dorvoria.solbenix.entity.pay;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.BankInfoEntity;

import java.io.Serializable;
import java.util.List;

public class PaymentSlipEntity implements Serializable {
    public String id,//支付单ID
            orderId,//对应的订单ID
    category,
    state;//支付单状态
    /**
     * JSON "account_id" fills accountId.
     */
    @SerializedName("account_id")
    public String accountId;//对应的用户账号ID
    public double amount;//订单金额
    public double balance;//余额
    public long timestamp;//支付时间
    public boolean auto_payment;    //自动扣款

    public PaymentBodyEntity payBody;

    public List<InstallmentPayEntity> flower_stagings;//分期支付相关

    public boolean user_state;//用户账户状态
    public boolean binding;//是否已绑定卡
    public List<String> pay_from;

    /**
     * JSON "user_quick_banks" fills quickOptions and "cpcn_bank_options" fills bankOptions, both
     * as BankInfoEntity lists.
     */
    @SerializedName("user_quick_banks")
    public List<BankInfoEntity> quickOptions;//快捷支付卡列表
    @SerializedName("cpcn_bank_options")
    public List<BankInfoEntity> bankOptions;//绑定支付的银行卡

}
