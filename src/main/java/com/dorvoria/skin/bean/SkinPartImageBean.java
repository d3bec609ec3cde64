/*
 * Serializable per-part image entry holding two URLs, urlPl and urlRgb, with level and value.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

/**
 * 皮肤分析中，每个部分的图片
 */

public class SkinPartImageBean implements Serializable {

    public static final long serialVersionUID = 10000004592L;

    public String level;
    public String part;
    public String urlPl;
    public String urlRgb;
    public int value;
}
