/*
 * Read-only group with a name, a layout string and its ItemProductEntity list; layout is raw text
 * and no enum check is made here.
 */
package com.dorvoria.solbenix.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeModuleEntity implements Serializable {
    private String name;
    private String layout;
    private List<ItemProductEntity> items;

    public String getName() {
        return name;
    }

    public String getLayout() {
        return layout;
    }

    public List<ItemProductEntity> getItems() {
        return items;
    }
}
