/*
 * Carries an order result whose payment parameters arrive as a JSON string and are parsed into a
 * PaymentBodyEntity only when asked for; PayInfo reuses every payment slip field under a nested
 * name.
 */
package com.dorvoria.solbenix.entity.pay;

import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class OrderResultModel implements Serializable {
    public String id,//订单id
            state, confirm_at, user_level;//confirm_at: 确认时间
    public double amount;//金额
    public String payBody;//支付信息的json字符串
    public List<OrderSkuEntity> items;
    public String user_nickname;//用户昵称

    /**
     * Parses payBody again on each call; an empty payBody, as judged by StringUtils.isEmpty,
     * returns null without parsing.
     */
    public PaymentBodyEntity getPayBody() {
        if (StringUtils.isEmpty(payBody))
            return null;
        return ParseUtils.fromJson(payBody, PaymentBodyEntity.class);
    }

    public static class PayInfo extends PaymentSlipEntity {
    }
}
