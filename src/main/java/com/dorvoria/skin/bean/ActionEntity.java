package com.dorvoria.skin.bean;

/**
 * RxBus event carrying an action code (e.g. 114 refresh users, 116 mobile changed, 117 payment password set).
 */
public class ActionEntity {
    private int action;

    public ActionEntity(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
