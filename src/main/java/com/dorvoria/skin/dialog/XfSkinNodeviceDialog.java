/*
 * Shows a one-button dialog that, when the button is tapped, closes itself and then calls
 * NodeviceListener.onConfirm().
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.view.View;

import com.dorvoria.skin.R;

public class XfSkinNodeviceDialog extends XfBaseDialog{
    NodeviceListener nodeviceListener = null;

    public XfSkinNodeviceDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_skin_nodevice);
    }
    /**
     * The button gets its click handler only here, so until this runs the code wires no tap.
     * Calling again replaces the handler, and a null listener still closes the dialog.
     */
    public void setDialogListener(final NodeviceListener nodeviceListener){
        this.nodeviceListener = nodeviceListener;
        findViewById(R.id.nodevice_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (nodeviceListener != null) nodeviceListener.onConfirm();
            }
        });
    }

    public interface NodeviceListener {
        void onConfirm();
    }
}
