/*
 * Models one goods line for order screens as a Gson-mapped bean that also supports Java
 * serialization. Several fields accept more than one JSON key through SerializedName alternates,
 * so the same class can read payloads that name price, stock, image and SKU fields differently.
 * Fields absent from the JSON keep Java defaults: null for strings and lists, 0 for numbers and
 * false for booleans. The getters and setters only read and write the fields, while Gson works on
 * the fields directly.
 */
package com.dorvoria.solbenix.entity.mine;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.baselibs.entity.SpecificationsBean;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsEntity implements Serializable {

    private String available_board;
    private String product_name;
    /**
     * Read from "id" or "product_id"; Gson writes it back under "id".
     */
    @SerializedName(value = "id", alternate = "product_id")
    private String id;
    private String summary;
    /**
     * Filled from "price", "product_price" or "vip_price"; if a payload carries more than one of
     * these keys, Gson keeps whichever comes last in the JSON.
     */
    @SerializedName(value = "price", alternate = {"product_price", "vip_price"})
    private double price;
    private double income_amount;
    private String product_sku_name;
    private String name;
    /**
     * Market price comes from "markPrice", "product_price_market" or "price_market".
     */
    @SerializedName(value = "markPrice", alternate = {"product_price_market", "price_market"})
    private double markPrice;
    @SerializedName(value = "thumb", alternate = "product_image")
    private String thumb;
    private double amount_receipt;
    private double sub_amount;
    /**
     * The primary key is "stock_in_quantity" and the field's own name "stockQuantity" is only an
     * alternate, so serializing writes "stock_in_quantity".
     */
    @SerializedName(value = "stock_in_quantity", alternate = "stockQuantity")
    private int stockQuantity;
    /**
     * Accepts "quantity_storage" or "storage_quantity" for the same count.
     */
    @SerializedName(value = "quantity_storage", alternate = "storage_quantity")
    private int quantity_storage;
    private int quantity;
    private int quantity_sale;
    private int coin;
    private double amount_purchase;
    private double amount_duty_free;
    private double amount_dutiable;

    private List<SpecificationsBean> specifications;// 规格列表
    /**
     * SKU id from "skuId" or "product_sku_id", written back as "skuId".
     */
    @SerializedName(value = "skuId", alternate = "product_sku_id")
    private String skuId;
    /**
     * isBao and isSelect carry no annotation, so their JSON keys are the field names "isBao" and
     * "isSelect", while their accessors are isBao/setBao and isSelect/setSelect.
     */
    private boolean isBao;
    private boolean isSelect;
    /**
     * showCoin is a string kept apart from the numeric coin; nothing in this class derives one
     * from the other.
     */
    private String showCoin;
    private String spec;

    public boolean isBao() {
        return isBao;
    }

    public void setBao(boolean bao) {
        isBao = bao;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


    public String getProduct_sku_name() {
        return product_sku_name;
    }

    public void setProduct_sku_name(String product_sku_name) {
        this.product_sku_name = product_sku_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public int getQuantity_sale() {
        return quantity_sale;
    }

    public void setQuantity_sale(int quantity_sale) {
        this.quantity_sale = quantity_sale;
    }

    public int getQuantity_storage() {
        return quantity_storage;
    }

    public void setQuantity_storage(int quantity_storage) {
        this.quantity_storage = quantity_storage;
    }

    /**
     * sub_amount has no setter, so it gets a value only through deserialization.
     */
    public double getSub_amount() {
        return sub_amount;
    }

    public double getAmount_receipt() {
        return amount_receipt;
    }

    public void setAmount_receipt(double amount_receipt) {
        this.amount_receipt = amount_receipt;
    }

    public double getAmount_purchase() {
        return amount_purchase;
    }

    public void setAmount_purchase(double amount_purchase) {
        this.amount_purchase = amount_purchase;
    }

    public double getAmount_duty_free() {
        return amount_duty_free;
    }

    public void setAmount_duty_free(double amount_duty_free) {
        this.amount_duty_free = amount_duty_free;
    }

    public double getAmount_dutiable() {
        return amount_dutiable;
    }

    public void setAmount_dutiable(double amount_dutiable) {
        this.amount_dutiable = amount_dutiable;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public double getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getShowCoin() {
        return showCoin;
    }

    public void setShowCoin(String showCoin) {
        this.showCoin = showCoin;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getAvailable_board() {
        return available_board;
    }

    public void setAvailable_board(String available_board) {
        this.available_board = available_board;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getIncome_amount() {
        return income_amount;
    }

    public void setIncome_amount(double income_amount) {
        this.income_amount = income_amount;
    }
}
