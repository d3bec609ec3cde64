// Stand-in for TalkingData auto-track (com.tendcloud.dot.DotOnCheckedChangeListener): no tracking, hands back the listener.
package com.tendcloud.dot;

import android.widget.CompoundButton;

public final class DotOnCheckedChangeListener {
    private DotOnCheckedChangeListener() {}

    public static CompoundButton.OnCheckedChangeListener getOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        return listener;
    }
}
