/*
 * Holds one product variant's prices, stock, sales counts and display fields, plus two string
 * sets, filled through appendLimitLevel and appendState, that decide whether the variant can be
 * chosen. enable combines two checks: meetLevelLimit matches a caller's level against the level
 * set, and stateIsOk looks for any entry other than "offline" in the state set. An empty or null
 * set puts no restriction on either check. The single limitLevel and state strings are kept apart
 * from the sets and play no part in enable.
 */
package com.dorvoria.solbenix.core.sku;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class SkuModel {

    private String id;
    private double price;
    private double priceMarket;//市场价
    private String limitLevel;
    private String state;
    private int stock;//库存
    private String name;
    private String combKey;
    private double product_price;
    private int product_price_coin;
    private String thumb;
    private int quantity_sale;
    private int quantity_storage;
    /**
     * Created empty in the constructor, so a new variant passes both checks until entries are
     * appended.
     */
    private Set<String> limitLevelSet;
    private Set<String> stateSet;

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price){
        this.product_price = product_price;
    }

    public int getProduct_price_coin(){
        return product_price_coin;
    }

    public void setProduct_price_coin(int product_price_coin){
        this.product_price_coin = product_price_coin;
    }

    public SkuModel() {
        limitLevelSet = new HashSet<>();
        stateSet = new HashSet<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public double getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(double priceMarket) {
        this.priceMarket = priceMarket;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(String limitLevel) {
        this.limitLevel = limitLevel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCombKey() {
        return combKey;
    }

    public void setCombKey(String combKey) {
        this.combKey = combKey;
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

    public boolean meetLevelLimit(String userLimitLevel) {
        // A null or empty set means no level restriction.
        if (limitLevelSet == null || limitLevelSet.isEmpty()) return true;
        for (String s : limitLevelSet) {
            // Matches by substring, not equality: with the set {"1,2"} a level of "2" returns true
            // and "3" returns false. A null entry or the text "null" lets any level through.
            // userLimitLevel must be non-null when some other entry exists, since String.contains
            // rejects null.
            if (s == null || "null".equals(s) || s.contains(userLimitLevel))
                return true;
        }
        return false;
    }

    public boolean stateIsOk() {
        // Fails only when every entry equals "offline": {"offline","online"} gives true, and
        // {"offline"} gives false. HashSet order does not matter, because any passing entry ends
        // the loop.
        if (stateSet == null || stateSet.isEmpty()) return true;
        for (String s : stateSet) {
            if (s == null)
                return true;
            else if (!TextUtils.equals(s, "offline"))
                return true;
        }
        return false;
    }

    public boolean enable(String userLimitLevel) {
        // Both checks are assigned first and then combined, so each one always runs.
        final boolean b = meetLevelLimit(userLimitLevel);
        final boolean b1 = stateIsOk();
        return b && b1;
    }

    public void appendState(String s) {
        // Recreates the set if it is null; duplicates collapse in the HashSet.
        if (stateSet == null) {
            stateSet = new HashSet<>();
        }
        stateSet.add(s);
    }

    public void appendLimitLevel(String s) {
        if (limitLevelSet == null) {
            limitLevelSet = new HashSet<>();
        }
        limitLevelSet.add(s);
    }

    @Override
    public String toString() {
        // Lists only price, limitLevel, state, stock, name and combKey; the id, the other prices
        // and both sets are left out.
        return "SkuModel{" +
                "price=" + price +
                ", limitLevel='" + limitLevel + '\'' +
                ", state='" + state + '\'' +
                ", stock=" + stock +
                ", name='" + name + '\'' +
                ", combKey='" + combKey + '\'' +
                '}';
    }
}
