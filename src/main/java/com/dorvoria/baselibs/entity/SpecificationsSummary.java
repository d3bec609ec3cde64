/*
 * Wraps one attribute list and hands it out as is: null when unset, and callers' changes alter it.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The specifications of a goods item.
 */
public class SpecificationsSummary implements Serializable {
    private List<SpecificationsAttributes> attributes;

    public List<SpecificationsAttributes> getAttributes() {
        return attributes;
    }
}
