/*
 * Turns the app bar's continuous offset callbacks into three states, and calls onStateChanged only
 * when the state differs from the last one reported.
 */
package com.dorvoria.solbenix.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports the AppBarLayout's state (expanded, collapsed, in between) when it changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a first offset of a fully expanded or collapsed bar is reported at
     * once, while a first in-between offset reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are zero or negative: 0 is expanded, and with a scroll range of 300 an offset of
        // -300 is collapsed while -150 is idle.
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
