/*
 * Holds one SKU, or an aggregate of all SKUs sharing a partial spec selection, and decides whether
 * it can be chosen. appendState and appendLimitLevel collect values into sets as SKUs are merged.
 * enable combines positive stock with meetLevelLimit and stateIsOk over those sets; the single
 * limitLevel and state fields are not read by these checks.
 */
package com.dorvoria.skin.shoppingcart.sku;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class SkuModel {
    private String id;//skuId
    private String thumb;//缩略图
    private double priceMarket;///超市零售价
    private double price;//标价
    private String limitLevel;
    private String state;
    private int stock;
    private String name;
    /**
     * Start non-null and only grow; an aggregate's sets hold the values of every SKU merged into
     * it.
     */
    private Set<String> limitLevelSet = new HashSet<>();
    private Set<String> stateSet = new HashSet<>();

    private String combKey;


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


    /**
     * 是否满足会员等级限制
     */
    public boolean meetLevelLimit(String type) {
        // True when no level was recorded, when any entry is null or the text "null", or when an
        // entry contains type as a substring: with entries {"ab"}, type "b" passes and type "c"
        // fails. One permissive SKU is enough for an aggregate to pass.
        if (limitLevelSet == null || limitLevelSet.isEmpty()) return true;
        for (String key : limitLevelSet) {
            if (key == null) return true;
            if ("null".equals(key) || key.contains(type)) return true;
        }
        return false;
    }

    /**
     * offline  已下架不可见
     */
    public boolean stateIsOk() {
        // False only when every recorded state is "offline"; {"offline", "sale"} still passes
        // because one SKU is not offline.
        if (stateSet == null || stateSet.isEmpty()) return true;
        for (String key : stateSet) {
            if (key == null) return true;
            if (!TextUtils.equals(key, "offline")) return true;
        }
        return false;
    }

    public boolean enable(String type) {
        boolean enableByLevel = meetLevelLimit(type);
        boolean enableByState = stateIsOk();
        // For an aggregate, stock is the summed stock, so zero means no matching SKU has any left.
        return stock > 0 && enableByLevel && enableByState;
    }


    public void appendState(String state) {
        Set<String> stateSet = this.stateSet;
        if (stateSet == null) {
            stateSet = new HashSet<>();
            this.stateSet = stateSet;
        }
        // Null is kept as an entry, and such an entry later makes stateIsOk return true.
        stateSet.add(state);
    }

    public void appendLimitLevel(String limitLevel) {
        Set<String> levelSet = this.limitLevelSet;
        if (levelSet == null) {
            levelSet = new HashSet<>();
            this.limitLevelSet = levelSet;
        }
        levelSet.add(limitLevel);
    }

    @Override
    public String toString() {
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
