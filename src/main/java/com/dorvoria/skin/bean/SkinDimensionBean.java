/*
 * Serializable dimension record: option and part image lists, single and array dimension strings,
 * a description and an integer value.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 皮肤报告中的所有维度
 */

public class SkinDimensionBean implements Serializable {

    public static final long serialVersionUID = 10000004593L;

    public List<SkinImageBean> options;
    public List<SkinImageBean> parts;
    public String dimension;
    public String[] dimensions;
    public String description;
    public int value;
}
