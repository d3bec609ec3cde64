/*
 * Read-only view of one order's details. It holds identifiers and state strings, a recipient
 * address split into four parts, several timestamps kept as strings, and buyer profile fields.
 * Money amounts are doubles, with accounting totals in a nested OrderAccountingBean. Goods come in
 * three separate lists that share the OrderGoodsEntity type, and merchants come as a list of
 * MerchantEntity. Only getters exist, so callers can read the values but never change them through
 * this class.
 */
package com.dorvoria.solbenix.entity.mine;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.solbenix.entity.ExpressEntity;
import com.dorvoria.solbenix.entity.MerchantEntity;
import java.io.Serializable;
import java.util.List;

public class OrderDetailReponse implements Serializable {
    /**
     * order_id and no are two independent strings; neither is derived from the other. A caller
     * must pick the one the consuming code expects.
     */
    private String order_id;
    private String no;
    private String state;
    private String category;
    private String business;
    private String delivery_from;
    private String pay_from;
    private String name;
    private String phone;
    /**
     * The address is stored in four parts (province, city, district, address). Any full line has
     * to be joined by the caller, and any part may be null.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * The timestamps are raw strings, not parsed dates, so any ordering or formatting is left to
     * callers. Any of them may be null when the source omits it.
     */
    private String create_at;
    private String confirm_at;
    private String end_at;
    private String system_at;
    private String user_nickname;
    private String user_level;
    private String avatar;
    /**
     * The money values are binary doubles. Nothing here checks that product_amount, express_fee,
     * tax_fee and discount combine to amount, and sums of doubles can carry rounding error: 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private double product_amount;
    private double express_fee;
    private double tax_fee;
    private double discount;
    private double sale_income;
    /**
     * Unlike the double money fields, coin_amount is an int, so it holds whole units only.
     */
    private int coin_amount;
    private ExpressEntity expressType;
    private OrderAccountingBean order_accounting;
    private List<String> labels;
    /**
     * items, skuItems and pick_up_items are separate lists of the same element type. Any of them
     * may be null or empty independently of the others.
     */
    private List<OrderGoodsEntity> items;
    private List<OrderGoodsEntity> skuItems;
    private List<OrderGoodsEntity> pick_up_items;
    /**
     * Each merchant entry is a MerchantEntity. The list is returned by reference from its getter,
     * so callers that modify it alter this object's contents.
     */
    private List<MerchantEntity> enterprises;

    public String getOrder_id() {
        return order_id;
    }

    public String getNo() {
        return no;
    }

    public String getState() {
        return state;
    }

    public String getCategory() {
        return category;
    }

    public String getBusiness() {
        return business;
    }

    public String getDelivery_from() {
        return delivery_from;
    }

    public String getPay_from() {
        return pay_from;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getConfirm_at() {
        return confirm_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getSystem_at() {
        return system_at;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getAmount() {
        return amount;
    }

    public double getProduct_amount() {
        return product_amount;
    }

    public double getExpress_fee() {
        return express_fee;
    }

    public double getTax_fee() {
        return tax_fee;
    }

    public double getDiscount() {
        return discount;
    }

    public double getSale_income() {
        return sale_income;
    }

    public int getCoin_amount() {
        return coin_amount;
    }

    public ExpressEntity getExpressType() {
        return expressType;
    }

    public OrderAccountingBean getOrder_accounting() {
        return order_accounting;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<OrderGoodsEntity> getItems() {
        return items;
    }

    public List<OrderGoodsEntity> getSkuItems() {
        return skuItems;
    }

    public List<OrderGoodsEntity> getPick_up_items() {
        return pick_up_items;
    }

    public List<MerchantEntity> getEnterprises() {
        return enterprises;
    }

    /**
     * Nested accounting totals, kept as six read-only doubles. Any total absent from the data
     * reads as 0.0, and nothing here relates them to the order-level amount.
     */
    public static class OrderAccountingBean implements Serializable {
        private double amount_receipt;
        private double amount_purchase;
        private double amount_duty_free;
        private double amount_repayment;
        private double amount_deduction;
        private double income_amount;

        public double getAmount_receipt() {
            return amount_receipt;
        }

        public double getAmount_purchase() {
            return amount_purchase;
        }

        public double getAmount_duty_free() {
            return amount_duty_free;
        }

        public double getAmount_repayment() {
            return amount_repayment;
        }

        public double getAmount_deduction() {
            return amount_deduction;
        }

        public double getIncome_amount() {
            return income_amount;
        }
    }

    /**
     * Per-line goods record with a unit price, four amount doubles, an int coin, and both quantity
     * and stock_in_quantity. It uses the shared baselibs SpecificationsBean, not the nested type
     * of that name in MyYunCangYoubianResponse.
     */
    public static class ItemsBean implements Serializable {
        private String thumb;
        private String product_sku_name;
        private String available_board;
        private double price;
        private double amount_receipt;
        private double amount_purchase;
        private double amount_dutiable;
        private double amount_duty_free;
        private int coin;
        private int quantity;
        /**
         * stock_in_quantity is independent of quantity; nothing here compares them or caps one by
         * the other.
         */
        private int stock_in_quantity;
        private List<SpecificationsBean> specifications;

        public String getThumb() {
            return thumb;
        }

        public String getProduct_sku_name() {
            return product_sku_name;
        }

        public String getAvailable_board() {
            return available_board;
        }

        public double getPrice() {
            return price;
        }

        public double getAmount_receipt() {
            return amount_receipt;
        }

        public double getAmount_purchase() {
            return amount_purchase;
        }

        public double getAmount_dutiable() {
            return amount_dutiable;
        }

        public double getAmount_duty_free() {
            return amount_duty_free;
        }

        public int getCoin() {
            return coin;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getStock_in_quantity() {
            return stock_in_quantity;
        }

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }
    }
}
