/*
 * Holds one SKU attribute option and its status. Status 2 means disabled and 1 means selected.
 * Example: 0 is enabled but unselected, 1 is enabled and selected, 2 is neither.
 */
package com.dorvoria.skin.shoppingcart.sku;

public class SkuAttributes {
    private int attrId;
    private String attribute;
    private String option;
    private int status;

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Any status other than 2, including 1 and unknown codes, counts as enabled.
     */
    public boolean enable() { return status != 2; }
    public boolean selected() { return status == 1; }
}
