/*
 * Outgoing request filled only through setters: a payment id, pay_for, an account name, a memo and
 * a list of images. Each image carries an original file name and its content as a base64 string.
 * There are no getters, so the values are reachable only through the fields themselves, for
 * example by serialization.
 */
package com.dorvoria.solbenix.entity.mine.cashin;

import java.io.Serializable;
import java.util.List;

public class OfflinePaymentsRequest implements Serializable {
    private String payment_id;
    private String pay_for;
    private String account_name;
    private String memo;
    private List<ImagesBean> images;

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setPay_for(String pay_for) {
        this.pay_for = pay_for;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Stores the caller's list by reference, so items the caller adds or removes afterwards appear
     * in the request.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public static class ImagesBean implements Serializable {
        private String original_name;
        private String base64_data;

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        /**
         * Stores the string as given. No encoding, decoding or size check happens here.
         */
        public void setBase64_data(String base64_data) {
            this.base64_data = base64_data;
        }
    }
}
