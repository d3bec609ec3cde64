/*
 * Holds five string values, each behind a plain getter and setter that store and return it
 * unchanged with no checks, so any field never set reads back as null.
 */
package com.dorvoria.solbenix.entity;

public class CustomerServiceEntity {

    /**
     * The snake_case field names are used exactly as written, and any mapper that matches keys to
     * field names would use these same names, so renaming a field changes which key fills it.
     */
    private String ship_issue_url;
    private String other_issue_url;
    private String refund_issue_url;
    private String product_issue_url;
    private String after_sale_issue_url;

    public String getShip_issue_url() {
        return ship_issue_url;
    }

    public void setShip_issue_url(String ship_issue_url) {
        this.ship_issue_url = ship_issue_url;
    }

    public String getOther_issue_url() {
        return other_issue_url;
    }

    public void setOther_issue_url(String other_issue_url) {
        this.other_issue_url = other_issue_url;
    }

    public String getRefund_issue_url() {
        return refund_issue_url;
    }

    public void setRefund_issue_url(String refund_issue_url) {
        this.refund_issue_url = refund_issue_url;
    }

    public String getProduct_issue_url() {
        return product_issue_url;
    }

    public void setProduct_issue_url(String product_issue_url) {
        this.product_issue_url = product_issue_url;
    }

    public String getAfter_sale_issue_url() {
        return after_sale_issue_url;
    }

    public void setAfter_sale_issue_url(String after_sale_issue_url) {
        this.after_sale_issue_url = after_sale_issue_url;
    }
}
