/*
 * Serializable model of one product SKU, holding price fields, quantity counters, state,
 * specification entries and display fields, filled by Gson with most keys matched by field name.
 * giftGoods holds more GoodsSkuEntity objects of the same shape, so one SKU can carry its own list
 * of gift SKUs. GoodsDetailsEntity keeps these objects in product_skus, and its findSku matches
 * them by getId.
 */
package com.dorvoria.baselibs.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsSkuEntity implements Serializable {
    private String name;
    /**
     * product_price_coin and coin are ints while the other price fields are doubles, and missing
     * keys leave them all at 0.
     */
    private int product_price_coin;
    private double product_price;
    private double price_market;
    private double price;
    private String limit_level;
    private String state;
    private int quantity;
    /**
     * Gson fills specifications from either the key specification or the key specifications. When
     * writing JSON it uses the primary name specification, not the field's own name.
     */
    @SerializedName(value = "specification", alternate = {"specifications"})
    private List<SpecificationsBean> specifications;
    private String value;
    private String id;
    private String attribute;
    private boolean mix;
    private String thumb;
    private String product_id;
    private String available_board;
    /**
     * show_coin is a String, unlike the int coin field, so its value is kept exactly as received.
     */
    private String show_coin;
    private int coin;
    /**
     * quantity, quantity_sale and quantity_storage are stored separately, and this class does no
     * arithmetic between them.
     */
    private int quantity_sale;
    private int quantity_storage;
    /**
     * Because the field itself is named isShow, Gson matches it to a JSON key isShow, while the
     * accessors drop the prefix as isShow() and setShow().
     */
    private boolean isShow;

    /**
     * Each gift is a full GoodsSkuEntity that may hold its own giftGoods list, so only the data
     * limits how deep the nesting goes.
     */
    private List<GoodsSkuEntity> giftGoods;//赠品


    /**
     * buyNum starts at 0 and changes only through setBuyNum or when the JSON being read contains a
     * buyNum key.
     */
    private int buyNum;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<GoodsSkuEntity> getGiftGoods() {
        return giftGoods;
    }

    public void setGiftGoods(List<GoodsSkuEntity> giftGoods) {
        this.giftGoods = giftGoods;
    }

    /**
     * GoodsDetailsEntity.findSku compares this id with TextUtils.equals.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProduct_price_coin() {
        return product_price_coin;
    }

    public void setProduct_price_coin(int product_price_coin) {
        this.product_price_coin = product_price_coin;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public double getPrice_market() {
        return price_market;
    }

    public void setPrice_market(double price_market) {
        this.price_market = price_market;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLimit_level() {
        return limit_level;
    }

    public void setLimit_level(String limit_level) {
        this.limit_level = limit_level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public boolean isMix() {
        return mix;
    }

    public void setMix(boolean mix) {
        this.mix = mix;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }


    public String getShow_coin() {
        return show_coin;
    }

    public void setShow_coin(String show_coin) {
        this.show_coin = show_coin;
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

    public String getAvailable_board() {
        return available_board;
    }

    public void setAvailable_board(String available_board) {
        this.available_board = available_board;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
