package com.raltebex.aoalibrary.bean;

/**
 * Preview/capture light modes; getType() is the LED value sent to the device (0 turns the LED off).
 */
public enum AOAMode {

    STANDARD("标准光", 1),
    POLARIZED("偏振光", 2),
    UV("紫外光", 3),
    X("增强", 4),
    NATURAL("自然光", 5),
    ;

    private String name;
    private int type;

    AOAMode(String name, int type) {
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
