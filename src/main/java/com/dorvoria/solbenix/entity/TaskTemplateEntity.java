/*
 * Read-only task template fields: image, level and state, all strings with getters only.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class TaskTemplateEntity implements Serializable {
    private String image;
    private String level;
    private String state;

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public String getState() {
        return state;
    }
}
