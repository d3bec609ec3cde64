/*
 * Home list row whose item type is type.hashCode(), so rows with equal type strings share one view
 * type; position tells rows of one type apart and defaults to 0.
 */
package com.dorvoria.classroom.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//首页行类型: 类型名的hashCode即条目类型, position为同类行的序号
public class HomeViewTypeEntity implements MultiItemEntity {
    private final String type;
    private final int position;

    public HomeViewTypeEntity(String type) {
        this(type, 0);
    }

    public HomeViewTypeEntity(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getItemType() {
        // Example: new HomeViewTypeEntity("banner") and new HomeViewTypeEntity("banner", 3) report
        // the same item type and differ only in position.
        return type.hashCode();
    }
}
