/*
 * Serializable pairing of an image path and a name; the constructor takes path first, then name.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

/**
 * 保存皮肤分析图片、名称的实体
 */

public class AnalyticalPhotoBean implements Serializable {

    public static final long serialVersionUID = 10000004330L;

    public String name;
    public String path;

    public AnalyticalPhotoBean(String path, String name){
        this.name = name;
        this.path = path;
    }
}
