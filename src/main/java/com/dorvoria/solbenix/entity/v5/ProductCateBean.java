/*
 * A category with an id, a name and an image, plus a select flag. The flag is the only field with
 * a setter, so selection can change after loading.
 */
package com.dorvoria.solbenix.entity.v5;

import java.io.Serializable;

public class ProductCateBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
