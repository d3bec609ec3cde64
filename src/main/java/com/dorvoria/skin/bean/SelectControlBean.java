/*
 * Serializable name plus an untyped tag; Java serialization fails unless the tag is itself
 * Serializable.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

/**
 * 选中控件的的控制（是否选中）
 */

public class SelectControlBean implements Serializable {

    public static final long serialVersionUID = 100000089L;

    public String name;
    public Object tag;
}
