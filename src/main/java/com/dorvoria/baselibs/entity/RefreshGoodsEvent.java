package com.dorvoria.baselibs.entity;

/**
 * RxBus event of the goods details.
 */
public class RefreshGoodsEvent {
    private int action;

    public RefreshGoodsEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
