package com.dorvoria.solbenix.view.stickyheader;

public interface OnStickyChangeListener {
    /** The sticky head shows, moved up by the next head pushing it (offset <= 0). */
    void onScrollable(int offset);

    void onInVisible();
}
