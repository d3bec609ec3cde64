package com.raltebex.aoalibrary.bean;

/**
 * Optical zoom of zoom-capable devices; getType() is the value sent by setZoom.
 */
public enum OpticalZoomMode {

    UNKOWN("未知", 0),
    X_30("30倍", 1),
    ;

    private String name;
    private int type;

    OpticalZoomMode(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
