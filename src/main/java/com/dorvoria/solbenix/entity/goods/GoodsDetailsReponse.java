/*
 * Read-only product detail with its SKU list and a SpecificationsSummary, loaded through
 * Gson-style deserialization. findSku scans product_skus for the entry whose id matches a given
 * string, so callers can resolve a chosen SKU without indexing. The nested ProductSkusBean holds
 * per-SKU prices, stock quantity, state, limit_level and a list of attribute and value
 * SpecificationsBean pairs. Its SerializedName annotation lets that list load from either the
 * plural or the singular JSON key.
 */
package com.dorvoria.solbenix.entity.goods;

import android.text.TextUtils;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GoodsDetailsReponse implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * Kept as a raw string; no numeric parsing happens in this class.
     */
    private String limit;
    private String statue;
    private double price;
    private double price_market;
    private boolean exclusive;
    private boolean storable;
    private List<ProductSkusBean> product_skus;
    private SpecificationsSummary specifications;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLimit() {
        return limit;
    }

    public String getStatue() {
        return statue;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice_market() {
        return price_market;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public boolean isStorable() {
        return storable;
    }

    public List<ProductSkusBean> getProduct_skus() {
        return product_skus;
    }

    public SpecificationsSummary getSpecifications() {
        return specifications;
    }

    /**
     * Linear scan that returns the first SKU whose id equals skuId, or null when the list is null,
     * empty or has no match. Null entries are skipped. TextUtils.equals treats two nulls as equal,
     * so a null skuId matches the first SKU whose id is also null.
     */
    public ProductSkusBean findSku(String skuId) {
        if (product_skus != null) for (ProductSkusBean sku : product_skus) if (sku != null && TextUtils.equals(sku.id, skuId)) return sku;
        return null;
    }

    public static class ProductSkusBean implements Serializable {
        private String id;
        private String name;
        private String thumb;
        private double price;
        private double price_market;
        /**
         * A primitive int, so it reads as 0 when the input omits it.
         */
        private int quantity;
        private String state;
        private String limit_level;
        @SerializedName(value = "specifications", alternate = "specification") // GoodsSkuEntity writes "specification"
        private List<SpecificationsBean> specifications;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public double getPrice() {
            return price;
        }

        public double getPrice_market() {
            return price_market;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getState() {
            return state;
        }

        public String getLimit_level() {
            return limit_level;
        }

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }
    }

    /**
     * One attribute and value pair describing a single specification of a SKU.
     */
    public static class SpecificationsBean implements Serializable {
        private String attribute;
        private String value;

        public String getAttribute() {
            return attribute;
        }

        public String getValue() {
            return value;
        }
    }
}
