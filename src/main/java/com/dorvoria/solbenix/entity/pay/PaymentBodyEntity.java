/*
 * Maps the payment parameter JSON, whose camelCase keys the SerializedName annotations bind to
 * lower-case fields, for example "prepayId" into prepayid.
 */
package com.dorvoria.solbenix.entity.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentBodyEntity implements Serializable {
    @SerializedName("appId") public String appid;           //应用id
    @SerializedName("partnerId") public String partnerid;   //商户号
    @SerializedName("prepayId") public String prepayid;     //预支付id
    @SerializedName("nonceStr") public String noncestr;     //随机字符串
    @SerializedName("timeStamp") public String timestamp;   //时间戳
    /**
     * "package" is a Java keyword, so the key is bound to a field named packageValue.
     */
    @SerializedName("package") public String packageValue;
    @SerializedName("paySign") public String sign;          //签名

}
