/*
 * Read-only payment response fields: transaction serial, QR auth code, bank pay URL, Alipay result
 * string and the amount as a double. Any string the source leaves unfilled reads null, and the
 * amount reads 0.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class OrderPayResponse implements Serializable {
    private String txSn;
    private String qrAuthCode;
    private String bankPayUrl;
    private String alipayResult;
    private double amount;

    public String getTxSn() {
        return txSn;
    }

    public String getQrAuthCode() {
        return qrAuthCode;
    }

    public String getBankPayUrl() {
        return bankPayUrl;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public double getAmount() {
        return amount;
    }
}
