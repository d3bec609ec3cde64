/*
 * Serializable data holder for one shopping-cart line: goods and SKU identity, spec, quantity,
 * unit price, thumbnail name, five amount fields, stock and a mark price. It has no behavior
 * beyond toString, so callers read and write the public fields directly and pass instances through
 * Java serialization.
 */
package com.dorvoria.skin.shoppingcart.bean;

import java.io.Serializable;

public class TransferEntity implements Serializable {
    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 5000000000019L;

    public String goodsId;//商品ID

    public String goodsName;
    public String skuId;
    public String spec;//规格

    public int quantity;//数量
    public double price;//价格
    public String thumb;//图片名字

    public double amountOfReceipt;
    public double amountOfPurchase;
    public double amountOfRepayment;
    public double amountOfDutiable;
    public double amountOfDutyFree;

    public int stockInQuantity;//库存


    public double markPrice;

    @Override
    public String toString() {
        return "TransferEntity{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", skuId='" + skuId + '\'' +
                ", spec='" + spec + '\'' +
                ", quantity=" + quantity +
                ", price=" + price +
                ", thumb='" + thumb + '\'' +
                ", amountOfReceipt=" + amountOfReceipt +
                ", amountOfPurchase=" + amountOfPurchase +
                ", amountOfRepayment=" + amountOfRepayment +
                ", amountOfDutiable=" + amountOfDutiable +
                ", amountOfDutyFree=" + amountOfDutyFree +
                ", stockInQuantity=" + stockInQuantity +
                '}';
    }
}
