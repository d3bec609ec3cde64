/*
 * Read-only holder of one sub-category group: its code, display name and list of SmallClassEntity
 * items. There are no setters and no defaults, so any field may read null.
 */
package com.dorvoria.classroom.entity;

import java.util.List;

//首页"5分钟"音频分组
public class FiveMinutesEntity {
    private String sub_category;
    private String sub_category_name;
    private List<SmallClassEntity> list;

    public String getSub_category() {
        return sub_category;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public List<SmallClassEntity> getList() {
        return list;
    }
}
