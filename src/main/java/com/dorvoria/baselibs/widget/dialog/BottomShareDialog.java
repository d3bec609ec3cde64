package com.dorvoria.baselibs.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * Older share sheet (WeChat friend / moments icons only) on the poster share dialog's window;
 * its checked-in binder binds iv_wechat and iv_moments and reports the tapped id.
 */
public class BottomShareDialog extends com.dorvoria.baselibs.dialog.BottomShareDialog {
    private OnShareTypeListener listener;

    public BottomShareDialog(Context context) {
        super(context, null);
    }

    public void setOnShareTypeListener(OnShareTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnClick(View view) {
        if (listener != null) {
            listener.onShare(view.getId());
        }
    }

    public interface OnShareTypeListener {
        void onShare(int viewId);
    }
}
