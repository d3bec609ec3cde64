package com.dorvoria.solbenix.dialog;

import android.content.Context;

import com.dorvoria.solbenix.R;

/**
 * Center dialog with the fayouhui_dialog layout. setupViews and init leave the layout unchanged.
 */
public class Show425Dialog extends BaseCenterDialog {

    private final Context context;
    private static Show425Dialog instance;
    private String errorMsg;
    private String from;

    public Show425Dialog(Context context) {
        super(context);
        this.context = context;
    }

    public Show425Dialog(Context context, String errorMsg) {
        super(context);
        this.context = context;
        this.errorMsg = errorMsg;
        init();
    }

    public Show425Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Cached in a static field. Later calls with the same context return that same dialog and keep
     * its errorMsg; a call with a different context replaces it with a new dialog.
     */
    public static Show425Dialog getInstance(Context context, String errorMsg) {
        if (instance == null || instance.context != context) {
            instance = new Show425Dialog(context, errorMsg);
        }
        return instance;
    }

    private void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fayouhui_dialog;
    }

    @Override
    protected void setupViews() {

    }

}
