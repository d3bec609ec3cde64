package com.raltebex.aoalibrary.bean;

/**
 * Red/blue light modes; getType() is the LED value sent to the device.
 */
public enum RedBlueLightMode {

    RED("红光", 6),
    BLUE("蓝光", 7),
    ;

    private String name;
    private int type;

    RedBlueLightMode(String name, int type) {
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
