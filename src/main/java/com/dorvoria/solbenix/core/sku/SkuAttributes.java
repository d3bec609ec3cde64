package com.dorvoria.solbenix.core.sku;

/**
 * One option of an attribute in GoodsSelectDialog's grid: the skin module's SkuAttributes (status 0 selectable,
 * 1 chosen, 2 greyed).
 */
public class SkuAttributes extends com.dorvoria.skin.shoppingcart.sku.SkuAttributes {
}
