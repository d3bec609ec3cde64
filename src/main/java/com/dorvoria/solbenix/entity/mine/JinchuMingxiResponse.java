/*
 * Read-only record for one SKU: a thumb and product_sku_name, four int quantities for stock,
 * purchases, sales and pick-ups, a SpecificationsBean list and a list of StorageChangeDetailsBean
 * records.
 */
package com.dorvoria.solbenix.entity.mine;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import java.io.Serializable;
import java.util.List;

public class JinchuMingxiResponse implements Serializable {
    private String thumb;
    private String product_sku_name;
    /**
     * All four counters are ints that default to 0 when absent; nothing here checks how they
     * relate to each other.
     */
    private int in_stock_quantity;
    private int total_purchase_quantity;
    private int sale_quantity;
    private int pick_up_quantity;
    /**
     * Uses the base-library SpecificationsBean, not the nested one in GoodsDetailsReponse.
     */
    private List<SpecificationsBean> specifications;
    private List<StorageChangeDetailsBean> storage_change_details;

    public String getThumb() {
        return thumb;
    }

    public String getProduct_sku_name() {
        return product_sku_name;
    }

    public int getIn_stock_quantity() {
        return in_stock_quantity;
    }

    public int getTotal_purchase_quantity() {
        return total_purchase_quantity;
    }

    public int getSale_quantity() {
        return sale_quantity;
    }

    public int getPick_up_quantity() {
        return pick_up_quantity;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public List<StorageChangeDetailsBean> getStorage_change_details() {
        return storage_change_details;
    }
}
