/*
 * Declares isNull, which a data model implements to report whether it holds no data.
 */
package com.dorvoria.baselibs.http;

public interface IModel {

    /**
     * 监测数据是否为空
     */
    boolean isNull();
}
