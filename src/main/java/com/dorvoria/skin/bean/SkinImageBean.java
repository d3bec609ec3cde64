/*
 * Serializable image entry with level, part, url and category strings and an integer value.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

public class SkinImageBean implements Serializable {

    public static final long serialVersionUID = 10000004597L;

    public String level;
    public String part;
    public String url;
    public String category;
    public int value;
}
