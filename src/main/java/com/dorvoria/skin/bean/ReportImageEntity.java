/*
 * One level option of a dimension: a level label and its image; getters only.
 */
package com.dorvoria.skin.bean;

/**
 * 维度的一个等级选项
 */
public class ReportImageEntity {
    private String level;
    private String image;

    public String getLevel() {
        return level;
    }

    public String getImage() {
        return image;
    }
}
