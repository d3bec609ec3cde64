/*
 * Callback for a long press on a banner item, given that item's position.
 */
package com.dorvoria.solbenix.view.listener;

public interface OnBannerLongListener {
    void onLongOnClick(int position);
}
