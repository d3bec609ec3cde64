package com.dorvoria.baselibs.imageloader;

import android.content.Context;

import com.dorvoria.baselibs.widget.dialog.LoadingDialog;

/**
 * The loading dialog PictureSelector shows while it prepares a preview.
 */
public class CustomLoadingDialog extends LoadingDialog {
    public CustomLoadingDialog(Context context) {
        super(context);
    }
}
