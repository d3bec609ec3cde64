// Stand-in for TalkingData auto-track (com.tendcloud.dot.DotOnclickListener): no tracking, hands back the listener.
package com.tendcloud.dot;

import android.view.View;

public final class DotOnclickListener {
    private DotOnclickListener() {}

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
