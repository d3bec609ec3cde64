package com.dorvoria.solbenix.core;

import com.dorvoria.baselibs.utils.AppManager;

/**
 * The open screens, as {@link AppManager} keeps them.
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every open screen. */
    public void removeAll() {
        AppManager.getAppManager().AppExit();
    }
}
