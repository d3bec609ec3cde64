/*
 * Plain mutable holder pairing an action string with an H5ParamsEntity; nothing is validated, so
 * either field stays null until its setter runs.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.baselibs.entity.H5ParamsEntity;

public class H5ActionEntity {

    private String action;
    private H5ParamsEntity params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public H5ParamsEntity getParams() {
        return params;
    }

    public void setParams(H5ParamsEntity params) {
        this.params = params;
    }
}
