/*
 * Pairs each of four kernel modes with a label and an explicit integer type code.
 */
package com.raltebex.aoalibrary.bean;

public enum KernelMode {

    BASIC("基础版本", 0),
    BASIC_NATURAL("基础版本 自然光",3),
    BASIC_UV_RED_BLUE("支持 uv red blue", 1),
    BASIC_UV_RED_BLUE_ZOOM("支持 uv red blue 放大",2),
    ;

    private String name;
    private int type;

    KernelMode(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the explicit code rather than ordinal(): BASIC_NATURAL is declared second (ordinal
     * 1) yet returns 3.
     */
    public int getType() {
        return type;
    }
}
