/*
 * One SKU attribute group; checkedPosition starts at -1, no list index.
 */
package com.dorvoria.solbenix.app.bean;

import com.dorvoria.api.table.Item_skuTable;

import java.util.ArrayList;

public class SkuBean {

    public String name;
    public int checkedPosition = -1;
    public ArrayList<Item_skuTable> list;
}
