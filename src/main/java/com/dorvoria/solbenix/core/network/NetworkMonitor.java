/*
 * Runtime-retained method annotation that NetworkMonitorMgr finds by reflection to pick each
 * listener's callback.
 */
package com.dorvoria.solbenix.core.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 网络监听注解类
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkMonitor {

    /**
     * A listener is called only for event types listed here.
     */
    int[] monitorType() default {
            AccessPoint.NET_TYPE_UNKNOWN, AccessPoint.NET_TYPE_WIFI
    };

}
