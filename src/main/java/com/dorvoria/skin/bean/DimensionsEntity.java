/*
 * Holds one report dimension: its name, the chosen value and the list of level options. It exposes
 * getters only, so nothing here changes the values after construction.
 */
package com.dorvoria.skin.bean;

import java.util.List;

/**
 * 报告的一个维度 (如 肤质、肤色): value 为 options 中的等级下标
 */
public class DimensionsEntity {
    private String dimension;
    private int value;
    private List<ReportImageEntity> options;

    public String getDimension() {
        return dimension;
    }

    public int getValue() {
        return value;
    }

    public List<ReportImageEntity> getOptions() {
        return options;
    }
}
