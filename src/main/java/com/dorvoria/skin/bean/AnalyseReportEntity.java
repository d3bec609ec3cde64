/*
 * Holds one analysis report: id, report time, overall score and per-dimension results. It also
 * carries two transient fields that callers set after loading, one of which drives the list row
 * type. Only viewType and isNull have setters.
 */
package com.dorvoria.skin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 一次分析报告: 时间、综合分和各维度; viewType 11 雷达卡片, 12 普通卡片, 13 空视图
 */
public class AnalyseReportEntity implements MultiItemEntity {
    private String id;
    private String report_at;
    private int score;
    private List<DimensionsEntity> dimensions;
    /**
     * Transient, so Java serialization skips it; it stays 0 until setViewType is called.
     */
    private transient int viewType;
    private transient boolean isNull;

    public String getId() {
        return id;
    }

    public String getReport_at() {
        return report_at;
    }

    public int getScore() {
        return score;
    }

    public List<DimensionsEntity> getDimensions() {
        return dimensions;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setIsNull(boolean isNull) {
        this.isNull = isNull;
    }

    @Override
    public int getItemType() {
        // Returns 0 until setViewType has been called.
        return viewType;
    }
}
