/*
 * Serializable holder for one goods line: identity, spec, quantity, price and several amount
 * fields, all public and read or written directly. toString prints only some of them. It omits
 * available_board, isShowIncome, integral, markPrice, incomeAmount and showCoin.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class TransferEntity implements Serializable {

    public String goodsId;
    public String goodsName;
    public String skuId;
    public String spec;
    public int quantity; //购买数量/赠送数量
    public double price;
    public String thumb;
    public String available_board;
    public boolean isShowIncome;//零售价和收益是否已显示

    //零售价，进货价，兑付价，进销差额，毛利率
    public double amountOfReceipt;
    public double amountOfPurchase;
    public double amountOfRepayment;
    public double amountOfDutiable; // 进销差额
    public double amountOfDutyFree; // 毛利率
    public int integral; // 积分
    public double markPrice; // 市场价格
    public int stockInQuantity; // 尚未发货数量
    public double incomeAmount; // 收益
    public String showCoin; // 支持币种

    /**
     * A new field appears in this string only when it is added to the concatenation below. Strings
     * are wrapped in single quotes and numbers are printed bare.
     */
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
