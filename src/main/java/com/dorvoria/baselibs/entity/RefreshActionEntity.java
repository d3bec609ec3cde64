/*
 * Immutable event that carries an action code and an optional name. The one-argument constructor
 * leaves name null, so any receiver that reads getName must handle null.
 */
package com.dorvoria.baselibs.entity;

/**
 * RxBus event: actionType tells the screens what to refresh.
 */
public class RefreshActionEntity {
    private int actionType;
    private String name;

    public RefreshActionEntity(int actionType) {
        this.actionType = actionType;
    }

    public RefreshActionEntity(int actionType, String name) {
        this.actionType = actionType;
        this.name = name;
    }

    public int getActionType() {
        return actionType;
    }

    public String getName() {
        return name;
    }
}
