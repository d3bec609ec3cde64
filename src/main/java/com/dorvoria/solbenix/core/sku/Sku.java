/*
 * Builds the two lookups a sku picker reads, each as a fresh map from a static method with no
 * shared state. skuCollection turns the product's skus into SkuModel entries keyed by value
 * strings. getSkuAttributes lists each attribute's options under an AttrKey whose index equals
 * those options' attrId.
 */
package com.dorvoria.solbenix.core.sku;

import android.text.TextUtils;

import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GoodsSelectDialog's lookups over a goods' skus, as the skin module's Sku builds them: each sku under its spec
 * values joined with "-" and under every proper subset of them (stock summed, levels and states merged), and the
 * options of each attribute.
 */
public class Sku {

    /**
     * A null list gives an empty map, and a sku with no non-null spec value is skipped before it
     * is stored anywhere.
     */
    public static Map<String, SkuModel> skuCollection(List<GoodsDetailsReponse.ProductSkusBean> dataList) {
        HashMap<String, SkuModel> result = new HashMap<>();
        if (dataList == null) return result;
        for (GoodsDetailsReponse.ProductSkusBean org_sku : dataList) {
            SkuModel sku = new SkuModel();
            sku.setId(org_sku.getId());
            sku.setName(org_sku.getName());
            sku.setThumb(org_sku.getThumb());
            sku.setPrice(org_sku.getPrice());
            sku.setPriceMarket(org_sku.getPrice_market());
            sku.setStock(org_sku.getQuantity());
            sku.setLimitLevel(org_sku.getLimit_level());
            sku.setState(org_sku.getState());
            // Appends the sku's own level and state as well as setting them, because the merged
            // entries below only ever receive appended values.
            sku.appendLimitLevel(org_sku.getLimit_level());
            sku.appendState(org_sku.getState());
            List<String> values = new ArrayList<>();
            // Values are trimmed and null ones dropped, so specs " Red", null and "L" give the key
            // "Red-L".
            if (org_sku.getSpecifications() != null)
                for (GoodsDetailsReponse.SpecificationsBean spe : org_sku.getSpecifications())
                    if (spe.getValue() != null) values.add(spe.getValue().trim());
            if (values.isEmpty()) continue;
            sku.setCombKey(TextUtils.join("-", values));
            for (List<String> part : com.dorvoria.skin.shoppingcart.sku.Sku.combInArray(values.toArray(new String[0]))) {
                String key = TextUtils.join("-", part);
                SkuModel comb = result.get(key);
                // The first sku to reach a key gives that entry its id, trimmed name and thumb;
                // later skus only add stock and append level and state. If "Red-L" (stock 3) and
                // "Red-M" (stock 2) both yield the part "Red", that entry ends with stock 5 and
                // the first sku's id.
                if (comb == null) {
                    comb = new SkuModel();
                    comb.setId(sku.getId());
                    comb.setName(sku.getName() == null ? null : sku.getName().trim());
                    comb.setThumb(sku.getThumb());
                    result.put(key, comb);
                }
                comb.setStock(comb.getStock() + sku.getStock());
                comb.appendLimitLevel(sku.getLimitLevel());
                comb.appendState(sku.getState());
            }
            // Stored after the loop, so the sku's own model replaces any merged entry under the
            // same key; a later sku with identical values replaces it in turn.
            result.put(sku.getCombKey(), sku);
        }
        return result;
    }

    /** The options of each attribute that has any, in order; index counts every attribute. Null when there are none. */
    public static Map<AttrKey, List<SkuAttributes>> getSkuAttributes(SpecificationsSummary data) {
        if (data == null || data.getAttributes() == null || data.getAttributes().isEmpty()) return null;
        LinkedHashMap<AttrKey, List<SkuAttributes>> dataList = new LinkedHashMap<>();
        // i advances for skipped attributes too: Color (2 options), Size (none) and Material (1)
        // yield keys with index 0 and 2.
        int i = 0;
        for (SpecificationsAttributes item : data.getAttributes()) {
            if (item.getOptions() != null && !item.getOptions().isEmpty()) {
                AttrKey key = new AttrKey();
                key.attr = item.getAttribute();
                key.index = i;
                List<SkuAttributes> optionsList = new ArrayList<>();
                for (String option : item.getOptions()) {
                    SkuAttributes skuAttributes = new SkuAttributes();
                    // A null option still gets an entry, just without an option string.
                    if (option != null) skuAttributes.setOption(option.trim());
                    skuAttributes.setAttribute(item.getAttribute());
                    skuAttributes.setAttrId(i);
                    optionsList.add(skuAttributes);
                }
                dataList.put(key, optionsList);
            }
            i++;
        }
        return dataList;
    }

    /** An attribute (name and position) as the skin module keys it. */
    public static class AttrKey extends com.dorvoria.skin.shoppingcart.sku.Sku.AttrKey {
    }
}
