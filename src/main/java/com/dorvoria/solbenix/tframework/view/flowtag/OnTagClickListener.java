/*
 * The callback FlowTagLayout calls when a tag is tapped, with the tag's view and position.
 */
package com.dorvoria.solbenix.tframework.view.flowtag;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
