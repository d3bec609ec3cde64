/*
 * Pairs a read-only enterprise name with a replaceable list of GoodsSkuEntity. setSku stores the
 * given list reference itself, so changes made to that list afterwards show through.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import java.io.Serializable;
import java.util.List;

public class MerchantEntity implements Serializable {
    private String enterprise_name;
    private List<GoodsSkuEntity> sku;

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public List<GoodsSkuEntity> getSku() {
        return sku;
    }

    public void setSku(List<GoodsSkuEntity> sku) {
        this.sku = sku;
    }
}
