/*
 * Turns a goods item's SKU list into lookup tables for a spec picker. skuCollection first runs
 * convert to build SkuModel objects whose combKey joins the trimmed spec values with "-". It then
 * uses combInArray and getCombFlags to list every proper subset of those values, and add2SKUResult
 * folds each SKU into one aggregate per subset key. The result is that a partial selection maps to
 * the summed stock and merged level and state sets of all SKUs that complete it. getSkuAttributes
 * separately builds the ordered option lists per attribute, keyed by AttrKey.
 */
package com.dorvoria.skin.shoppingcart.sku;

import android.text.TextUtils;

import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Sku {

    /**
     * Example: SKUs "red-L" with stock 3 and "red-M" with stock 2 give keys "red" with stock 5,
     * "L" with 3 and "M" with 2, plus "red-L" and "red-M" mapped to the original SkuModel objects.
     * A SKU with a null or empty combKey contributes nothing, and a single-value key yields no
     * subsets, only its full entry.
     */
    public static Map<String, SkuModel> skuCollection(List<GoodsSkuEntity> dataList) {
        List<SkuModel> skus = convert(dataList);
        HashMap<String, SkuModel> sortedSkuList = new HashMap<>();
        for (int i = 0; i < skus.size(); i++) {
            SkuModel si = skus.get(i);
            if (TextUtils.isEmpty(si.getCombKey())) continue;
            // Splitting drops trailing empty strings, so a combKey ending in "-", which convert
            // leaves when the last spec value is null, loses that empty part here.
            String[] skuKeyAttrs = si.getCombKey().split("-");
            ArrayList<ArrayList<String>> perChildSku = combInArray(skuKeyAttrs);
            for (int k = 0; k < perChildSku.size(); k++) {
                ArrayList<String> newKeyList = perChildSku.get(k);
                add2SKUResult(sortedSkuList, newKeyList, si);
            }
            // The full key maps to the SKU itself rather than an aggregate, so it keeps price and
            // combKey; a later SKU with the same full key replaces the earlier one.
            sortedSkuList.put(TextUtils.join("-", skuKeyAttrs), si);
        }

        return sortedSkuList;
    }


    /**
     * Copies each entity into a SkuModel and seeds its state and level sets with that entity's own
     * values, so the aggregates built later can merge them.
     */
    private static List<SkuModel> convert(List<GoodsSkuEntity> skusList) {
        List<SkuModel> new_list = new ArrayList<>();
        for (int i = 0; i < skusList.size(); i++) {
            GoodsSkuEntity org_sku = skusList.get(i);
            SkuModel _sku = new SkuModel();

            _sku.setId(org_sku.getId());
            _sku.setName(org_sku.getName());//商品名称
            _sku.setPrice(org_sku.getPrice());//售价
            _sku.setPriceMarket(org_sku.getPrice_market());//零价
            _sku.setLimitLevel(org_sku.getLimit_level());
            _sku.setState(org_sku.getState());
            _sku.setStock(org_sku.getQuantity());//库存
            _sku.setThumb(org_sku.getThumb());

            // A null state or level is stored in the set as null, which makes stateIsOk or
            // meetLevelLimit return true.
            _sku.appendState(org_sku.getState());
            _sku.appendLimitLevel(org_sku.getLimit_level());

            if (org_sku.getSpecifications() != null && !org_sku.getSpecifications().isEmpty()) {
                StringBuilder com = new StringBuilder();
                for (int k = 0; k < org_sku.getSpecifications().size(); k++) {
                    SpecificationsBean spe = org_sku.getSpecifications().get(k);
                    // Null values are skipped, and the separator is added only when this is not
                    // the last position: ["red", null, "L"] gives "red-L", while ["red", null]
                    // gives "red-".
                    if (spe.getValue() != null) {
                        com.append(spe.getValue().trim());
                        if (k < org_sku.getSpecifications().size() - 1) {
                            com.append("-");
                        }
                    }
                }
                _sku.setCombKey(com.toString());
            }

            new_list.add(_sku);
        }
        return new_list;
    }

    /**
     * 将一个长度为n的String数组，整理为N(N=1,2,…,n-1)个元素的所有组合，并保存在一个ArrayList里<br/>
     * 例如:<br/>
     * {”1”,”2”,”3”,”4”}<br/>
     * 最终返回结果为:<br/>
     * 1 <br/>
     * 2 <br/>
     * 3 <br/>
     * 4 <br/>
     * 1,2 <br/>
     * 1,3 <br/>
     * 1,4 <br/>
     * 2,3 <br/>
     * 2,4 <br/>
     * 3,4 <br/>
     * 1,2,3 <br/>
     * 1,2,4 <br/>
     * 1,3,4 <br/>
     * 2,3,4 <br/>
     */
    public static ArrayList<ArrayList<String>> combInArray(String[] skuKeyAttrs) {

        // Null or empty input returns null, not an empty list.
        if (skuKeyAttrs == null || skuKeyAttrs.length <= 0) {
            return null;
        }

        int len = skuKeyAttrs.length;

        /**
         * 第一步，比如3个元素,总共有2^3种组合，然后用一串0-7的二进制表示
         */
        ArrayList<ArrayList<String>> all = new ArrayList<ArrayList<String>>();
        // 有多少种N(N=1,2,…,n-1)数的组合,依次迭代
        for (int F = 1; F < len; F++) {
            // For each subset size F from 1 to len-1, each flag array picks the values at
            // positions marked 1, in their original order. The result holds 2^len - 2 lists, for
            // example 6 for len 3.
            ArrayList<Integer[]> indexPos = getCombFlags(len, F);
            // 将其保存至all集合里面
            for (int k = 0; k < indexPos.size(); k++) {
                // 标志位，比如一串0-7的二进制中的一个
                Integer[] flag = indexPos.get(k);
                ArrayList<String> itemAry = new ArrayList<String>();
                for (int i = 0; i < flag.length; i++) {
                    if (flag[i] == 1) {
                        itemAry.add(skuKeyAttrs[i]);
                    }
                }
                all.add(itemAry);
            }
        }
        return all;
    }

    /**
     * 组合查询
     *
     * @param n   长度为n的元素组合
     * @return 描述每种组合位置的ArrayList, 0表示该位没有, 1表示该位有
     */
    private static ArrayList<Integer[]> getCombFlags(int len, int n) {
        if (n <= 0) {
            return new ArrayList<Integer[]>();
        }
        // Enumerates every len-long 0/1 array with n ones. It starts with the ones packed at the
        // left; each step finds the leftmost "10", moves the ones left of it back to the start and
        // turns the pair into "01". Trace for len 3, n 2: 110, then 101, then 011, where the last
        // n positions are all 1 and the loop stops.
        ArrayList<Integer[]> Result = new ArrayList<Integer[]>();
        // 标志位，长度为len
        Integer[] flag = new Integer[len];

        // 前n个初始化为1
        for (int i = 0; i < len; i++) {
            flag[i] = (i < n) ? 1 : 0;
        }

        // Clones are stored because flag changes in place on every step; storing flag itself would
        // leave every entry showing the final pattern.
        Result.add(flag.clone());

        boolean moved = true; // 判断是否需要计算组合

        while (moved) {
            moved = false;

            // Counts the ones seen left of position j during this scan; they are rewritten into
            // positions 0 to left0Count-1.
            int left0Count = 0; // 统计左边1的个数

            // 从左查找调换位置
            for (int j = 0; j < len - 1; j++) {

                // 把10调为01，并把左边的1全部移到最左端
                if ((flag[j] == 1) && (flag[j + 1] == 0)) {
                    for (int k = 0; k < j; k++) {
                        flag[k] = k < left0Count ? 1 : 0;
                    }
                    flag[j] = 0;
                    flag[j + 1] = 1;

                    // 添加新符合的组合
                    Result.add(flag.clone());

                    // Each element is 0 or 1, so the joined text has exactly len characters and
                    // its last n characters are the tail positions.
                    String tempFlag = TextUtils.join("", flag);
                    tempFlag = tempFlag.substring(len - n);

                    // 如果结尾全部为1，则结束判断
                    if (!tempFlag.contains("0")) {
                        moved = false;
                        break;
                    } else {
                        moved = true;
                        break;
                    }
                }

                // 统计左一为1的个数
                if (flag[j] == 1) {
                    left0Count += 1;
                }

            }
        }

        return Result;
    }

    /**
     * An existing aggregate gets this SKU's stock added and its level and state merged in. A new
     * one takes the id, trimmed name, thumb and stock of the first SKU reaching the key; its price
     * and combKey are left unset.
     */
    private static void add2SKUResult(HashMap<String, SkuModel> result, ArrayList<String> combArrItem, SkuModel sku) {
        String key = TextUtils.join("-", combArrItem);
        SkuModel combSKU = result.get(key);
        if (combSKU != null) {
            combSKU.setStock((combSKU.getStock() + sku.getStock()));
            combSKU.appendLimitLevel(sku.getLimitLevel());
            combSKU.appendState(sku.getState());
        } else {
            SkuModel newSKu = new SkuModel();
            newSKu.setStock(sku.getStock());
            newSKu.setId(sku.getId());
            if (sku.getName() != null) {
                newSKu.setName(sku.getName().trim());
            }
            newSKu.setThumb(sku.getThumb());
            newSKu.appendLimitLevel(sku.getLimitLevel());
            newSKu.appendState(sku.getState());
            result.put(key, newSKu);
        }
    }

    /**
     * Returns null when data or its attribute list is null or empty. The LinkedHashMap keeps
     * attribute order. i advances for every attribute, including those skipped for having no
     * options, so [color with no options, size] gives size index 1.
     */
    public static Map<AttrKey, List<SkuAttributes>> getSkuAttributes(SpecificationsSummary data) {
        if (data == null) return null;
        if (data.getAttributes() == null || data.getAttributes().isEmpty()) return null;
        int i = 0;
        LinkedHashMap<AttrKey, List<SkuAttributes>> dataList = new LinkedHashMap<>();
        for (SpecificationsAttributes item : data.getAttributes()) {
            if (item.getOptions() != null && !item.getOptions().isEmpty()) {
                AttrKey key = new AttrKey();
                key.attr = item.getAttribute();
                key.index = i;

                List<SkuAttributes> optionsList = new ArrayList<>();
                for (String option : item.getOptions()) {
                    SkuAttributes skuAttributes = new SkuAttributes();
                    if (option != null) {
                        skuAttributes.setOption(option.trim());
                    }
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

    /**
     * Map key made of an attribute's position and name; equals and hashCode both use the two
     * fields, so keys built from the same position and name find the same entry.
     */
    public static class AttrKey {
        public int index;
        public String attr;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AttrKey attrKey = (AttrKey) o;
            return index == attrKey.index &&
                    attr.equals(attrKey.attr);
        }

        @Override
        public int hashCode() {
            return Objects.hash(attr, index);
        }

        @Override
        public String toString() {
            return "AttrKey{" +
                    "key='" + attr + '\'' +
                    ", index=" + index +
                    '}';
        }
    }
}
