/*
 * Holds one product SKU as Gson reads it: ids, name, thumb, a double price, an int quantity and a
 * list of specification values. Two fields are set by callers afterwards: hasSelectNum, which has
 * a getter and a setter, and idStr, which has a setter only.
 */
package com.dorvoria.solbenix.entity.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyYunCangYoubianResponse implements Serializable {
    private String product_id;
    /**
     * Gson fills this from either a "product_sku_id" or an "id" key and always writes it back as
     * "product_sku_id". If a payload carries both keys, the value read last is kept.
     */
    @SerializedName(value = "product_sku_id", alternate = "id") private String product_sku_id;
    private String product_sku_name;
    private String thumb;
    private String idStr;
    private double price;
    private int quantity;
    private int hasSelectNum;
    private List<SpecificationsBean> specifications;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public String getProduct_sku_name() {
        return product_sku_name;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * idStr has no getter, so inside this class it is only stored.
     */
    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getHasSelectNum() {
        return hasSelectNum;
    }

    /**
     * Stored as given. Nothing keeps it within 0..quantity; for example, a call with 5 on an entry
     * whose quantity is 2 is accepted.
     */
    public void setHasSelectNum(int hasSelectNum) {
        this.hasSelectNum = hasSelectNum;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    /**
     * This nested type is separate from the SpecificationsBean in baselibs used by
     * OrderDetailReponse and others, so lists of the two types are not interchangeable.
     */
    public static class SpecificationsBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
