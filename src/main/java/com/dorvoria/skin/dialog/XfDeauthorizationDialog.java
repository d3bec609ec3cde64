/*
 * Dialog that loads a fixed deauthorization image and, once setDialogListener is called, closes
 * itself and calls onConfirm when the confirm button is tapped. It keeps XfBaseDialog's defaults,
 * so a back press or an outside tap cannot cancel it.
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvoria.skin.R;
import com.dorvoria.skin.utils.XfGlideUtil;

/**
 * 取消授权
 */
public class XfDeauthorizationDialog extends XfBaseDialog {

    DeauthorizationListener deauthorizationListener = null;

    public XfDeauthorizationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_skin_deauthorization);

        XfGlideUtil.loadResource(context, (ImageView) findViewById(R.id.deauthorization_iv), R.drawable.skin_deauthorization);
    }

    /**
     * The click handler is attached only here, so before this call the confirm button has no
     * handler from this class; dismiss runs before onConfirm.
     */
    public void setDialogListener(DeauthorizationListener deauthorizationListener) {
        this.deauthorizationListener = deauthorizationListener;

        findViewById(R.id.deauthorization_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (deauthorizationListener != null) {
                    deauthorizationListener.onConfirm();
                }
            }
        });
    }

    public interface DeauthorizationListener {

        void onConfirm();

    }
}
