/*
 * Read-only settlement data. It holds the category, the money figures (amount, fee, tax fee and
 * cross-border amount as doubles, coin amount as an int), the buyer name and pid_no, and a pick-up
 * flag. It also holds lists of express choices, addresses, cross-border addresses, self-take
 * addresses, merchants, VIP goods and add-on products. Only the nested AddBuyProductsBean has a
 * setter, for its check flag, and lists stay null when the source does not fill them.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.solbenix.entity.goods.ZitiAdressResponse;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import java.io.Serializable;
import java.util.List;

public class SettlementDataEntity implements Serializable {
    private String category;
    /**
     * No field here is derived from another: amount is stored as received, not summed from fee,
     * tax_fee or the merchant lists.
     */
    private double amount;
    private double fee;
    private double tax_fee;
    private int coin_amount;
    private double cross_border_amount;
    private String name;
    private String pid_no;
    private boolean pickUp;
    private List<ExpressEntity> express_select;
    private List<AddressGuanliResponse> address;
    private List<AddressGuanliResponse> cross_border_address;
    private List<ZitiAdressResponse> self_take_address;
    /**
     * self_take holds one self-take address apart from the self_take_address list, and nothing
     * here checks that it matches an entry of that list.
     */
    private ZitiAdressResponse self_take;
    private List<MerchantEntity> enterprise_vos;
    private List<OrderGoodsEntity> vipGoodsList;
    private List<AddBuyProductsBean> add_buy_products;

    public String getCategory() {
        return category;
    }

    public double getAmount() {
        return amount;
    }

    public double getFee() {
        return fee;
    }

    public double getTax_fee() {
        return tax_fee;
    }

    public int getCoin_amount() {
        return coin_amount;
    }

    public double getCross_border_amount() {
        return cross_border_amount;
    }

    public String getName() {
        return name;
    }

    public String getPid_no() {
        return pid_no;
    }

    public boolean isPickUp() {
        return pickUp;
    }

    public List<ExpressEntity> getExpress_select() {
        return express_select;
    }

    public List<AddressGuanliResponse> getAddress() {
        return address;
    }

    public List<AddressGuanliResponse> getCross_border_address() {
        return cross_border_address;
    }

    public List<ZitiAdressResponse> getSelf_take_address() {
        return self_take_address;
    }

    public ZitiAdressResponse getSelf_take() {
        return self_take;
    }

    public List<MerchantEntity> getEnterprise_vos() {
        return enterprise_vos;
    }

    public List<OrderGoodsEntity> getVipGoodsList() {
        return vipGoodsList;
    }

    public List<AddBuyProductsBean> getAdd_buy_products() {
        return add_buy_products;
    }

    /**
     * Add-on product entry: name, market price and SKU are read-only, while check is the one field
     * a caller can change, and it starts false.
     */
    public static class AddBuyProductsBean implements Serializable {
        private String name;
        private double price_market;
        private GoodsSkuEntity product_sku;
        private boolean check;

        public String getName() {
            return name;
        }

        public double getPrice_market() {
            return price_market;
        }

        public GoodsSkuEntity getProduct_sku() {
            return product_sku;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
