package com.solbenix.live.widget;

/**
 * AppBarLayout state (expanded, collapsed, in between): the app's listener.
 */
public abstract class AppBarStateChangeListener extends com.dorvoria.solbenix.view.AppBarStateChangeListener {
}
