// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer.controller.BaseVideoController): the view type
// VideoView.setVideoController takes; the app's controllers add their own cover/controls.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseVideoController extends FrameLayout {
    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
