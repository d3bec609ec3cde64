/*
 * Holds id, name, label, plate and a select flag; name, label and select can change after loading,
 * while id and plate stay read-only.
 */
package com.dorvoria.solbenix.entity.classifi;

import java.io.Serializable;

public class ClassIfiResponse implements Serializable {
    private String id;
    private String name;
    private String label;
    private String plate;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlate() {
        return plate;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
