/*
 * Read-only record of a product SKU's thumb and name, a state, a create_at string, a sale user
 * name, an int quantity and a specification list. Quantity reads 0 when absent, and the list may
 * be null.
 */
package com.dorvoria.solbenix.entity.mine;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import java.io.Serializable;
import java.util.List;

public class YuncangResponse implements Serializable {
    private String thumb;
    private String product_sku_name;
    private String state;
    private String create_at;
    private String sale_user_name;
    private int quantity;
    /**
     * Uses the shared baselibs SpecificationsBean, not the nested type of the same name in
     * MyYunCangYoubianResponse.
     */
    private List<SpecificationsBean> specifications;

    public String getThumb() {
        return thumb;
    }

    public String getProduct_sku_name() {
        return product_sku_name;
    }

    public String getState() {
        return state;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }
}
