/*
 * Serializable report holding a score, text fields and lists of dimensions, images, product ids
 * and diagnoses. Every list element type is Serializable, as Java serialization of the whole
 * report requires.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 皮肤分析整个报告
 */

public class SkinReportBean implements Serializable {

    public static final long serialVersionUID = 10000004591L;

    public String id;
    public int score;
    public String report_at;
    public String summary;
    public String advice;
    public String achievement;
    public String percentage;

    public List<SkinDimensionBean> dimensions;
    public List<SkinImageBean> images;
    public List<Long> product_ids;
    public List<String> diagnoses;

}
