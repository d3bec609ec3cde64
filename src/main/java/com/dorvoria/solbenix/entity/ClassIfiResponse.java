/*
 * Category item with id, name, plate and a select flag. The name-only constructor builds an entry
 * whose id and plate stay null, and select is the only field that can change after construction.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class ClassIfiResponse implements Serializable {
    private String id;
    private String name;
    private String plate;
    private boolean select;

    public ClassIfiResponse() {}
    public ClassIfiResponse(String name) { this.name = name; }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlate() {
        return plate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
