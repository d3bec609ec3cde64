/*
 * Collects the fields of an offline payment submission through a fluent Builder. The private
 * constructor makes build() the only way to create an instance. Fields the builder never set stay
 * null. After building, only the image list can be replaced, because the other fields have getters
 * only.
 */
package com.dorvoria.solbenix.entity;

import java.util.List;

public class OfflineMoneyOrderEntity {

    private String payment_id;
    private String account_name;
    private String pay_for;
    private String memo;
    private List<String> images_path;

    private OfflineMoneyOrderEntity(Builder builder) {
        this.payment_id = builder.payment_id;
        this.account_name = builder.account_name;
        this.pay_for = builder.pay_for;
        this.memo = builder.memo;
        // Stores the builder's list reference as is, so later changes to that list also show
        // through getImages_path.
        this.images_path = builder.images_path;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getPay_for() {
        return pay_for;
    }

    public String getMemo() {
        return memo;
    }

    public List<String> getImages_path() {
        return images_path;
    }

    public void setImages_path(List<String> images_path) {
        this.images_path = images_path;
    }


    public static class Builder {
        private String payment_id;
        private String account_name;
        private String pay_for;
        private String memo;
        private List<String> images_path;

        public Builder() {

        }

        public Builder setPayment_id(String payment_id) {
            this.payment_id = payment_id;
            return this;
        }

        public Builder setAccount_name(String account_name) {
            this.account_name = account_name;
            return this;
        }

        public Builder setPay_for(String pay_for) {
            this.pay_for = pay_for;
            return this;
        }

        public Builder setMemo(String memo) {
            this.memo = memo;
            return this;
        }

        public Builder setImages(List<String> images_path) {
            this.images_path = images_path;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several entities.
         */
        public OfflineMoneyOrderEntity build() {
            return new OfflineMoneyOrderEntity(this);
        }
    }

}
