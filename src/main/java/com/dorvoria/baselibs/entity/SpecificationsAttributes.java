package com.dorvoria.baselibs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A specification of a goods item and its options.
 */
public class SpecificationsAttributes implements Serializable {
    private String attribute;
    private List<String> options;

    public String getAttribute() {
        return attribute;
    }

    public List<String> getOptions() {
        return options;
    }
}
