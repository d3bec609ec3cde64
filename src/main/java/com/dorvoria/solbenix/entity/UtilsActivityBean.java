/*
 * Pairs a name with an optional WxAppIdBean. Both constructors set the name, but only the
 * two-argument one sets the bean.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.solbenix.entity.v5.WxAppIdBean;

public class UtilsActivityBean {
    private String name;

    private WxAppIdBean wxAppIdBean;

    public UtilsActivityBean(String name, WxAppIdBean wxAppIdBean) {
        this.name = name;
        this.wxAppIdBean = wxAppIdBean;
    }

    /**
     * Leaves wxAppIdBean null, so getWxAppIdBean must be null-checked for objects built this way.
     */
    public UtilsActivityBean(String name) {
        this.name = name;
    }

    public WxAppIdBean getWxAppIdBean() {
        return wxAppIdBean;
    }

    public void setWxAppIdBean(WxAppIdBean wxAppIdBean) {
        this.wxAppIdBean = wxAppIdBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
