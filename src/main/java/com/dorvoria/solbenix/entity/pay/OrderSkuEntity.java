/*
 * Holds one ordered SKU line as public fields, including its quantity, subtotal and specification
 * attributes.
 */
package com.dorvoria.solbenix.entity.pay;

import com.dorvoria.baselibs.entity.SpecificationsAttributes;

import java.io.Serializable;
import java.util.List;

public class OrderSkuEntity implements Serializable{
   public String id,product_sku_name,thumb;
    public int quantity;
    public double sub_amount;//价格
    public List<SpecificationsAttributes> specifications;
}
