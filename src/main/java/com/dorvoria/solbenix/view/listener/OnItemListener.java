package com.dorvoria.solbenix.view.listener;

/** A keyword tapped in the search screens. */
public interface OnItemListener {
    void onItemClick(String keyword);
}
