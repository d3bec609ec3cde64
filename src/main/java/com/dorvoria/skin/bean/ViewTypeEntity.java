/*
 * Tags a list row with a string type for the multi-type adapter. The item type is the string's
 * hash code, and 0 for null. Equal strings always yield the same type.
 */
package com.dorvoria.skin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ViewTypeEntity implements MultiItemEntity {
    private String viewType;

    public ViewTypeEntity(String viewType) { this.viewType = viewType; }
    @Override
    public int getItemType() {
        // For example, every ViewTypeEntity built with "header" reports the same int.
        return viewType == null ? 0 : viewType.hashCode();
    }
}
