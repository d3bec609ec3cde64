package com.dorvoria.baselibs.bus.event;

/**
 * Posted when the goods list switches between one column (linear) and the two-column grid.
 */
public class SortChangeEvent {
    private final boolean isLinear;

    public SortChangeEvent(boolean isLinear) {
        this.isLinear = isLinear;
    }

    public boolean isLinear() {
        return isLinear;
    }
}
