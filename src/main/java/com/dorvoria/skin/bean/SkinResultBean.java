/*
 * Serializable result wrapping a SkinReportBean with candidate details, a report URL and product
 * entries; GoodsDetailsEntity must be Serializable for this object to serialize.
 */
package com.dorvoria.skin.bean;

import com.dorvoria.baselibs.entity.GoodsDetailsEntity;

import java.io.Serializable;
import java.util.List;

public class SkinResultBean implements Serializable {

    public static final long serialVersionUID = 1000000459L;

    public SkinReportBean analyse_report;
    public String avatar;
    public String candidate_id;
    public String name;
    public List<GoodsDetailsEntity> productBeans;
    public String report_url;
}
