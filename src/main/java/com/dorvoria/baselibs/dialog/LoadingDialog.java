package com.dorvoria.baselibs.dialog;

import android.content.Context;

/**
 * The loading spinner under the name the http and share code import; the work is done by
 * {@link com.dorvoria.baselibs.widget.dialog.LoadingDialog}.
 */
public class LoadingDialog extends com.dorvoria.baselibs.widget.dialog.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
