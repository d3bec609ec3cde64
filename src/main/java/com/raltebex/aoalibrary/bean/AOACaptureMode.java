/*
 * Enumerates three capture modes, each holding a fixed label string that getError returns
 * unchanged.
 */
package com.raltebex.aoalibrary.bean;

public enum AOACaptureMode {

    DEFAULT("默认"),
    STANDARD("标准光"),
    POLARIZED("偏振光"),
    ;

    private String type;

    AOACaptureMode(String type) {
        this.type = type;
    }

    public String getError() {
        return type;
    }
}
