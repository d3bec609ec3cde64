/*
 * Shows a two-button dialog that back presses and outside taps cannot close. Each button closes it
 * and then reports onCancel or onConfirm.
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.view.View;

import com.dorvoria.skin.R;

public class XfSkinSearchFailDialog extends XfBaseDialog{
    NodeviceListener nodeviceListener = null;

    public XfSkinSearchFailDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_skin_search_failed);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * The buttons are wired only here, so until this call the code gives them no tap handler. Each
     * handler dismisses the dialog before calling the listener, and with a null listener a tap
     * only closes it.
     */
    public void setDialogListener(final NodeviceListener nodeviceListener){
        this.nodeviceListener = nodeviceListener;
        findViewById(R.id.tip_left_bt).setOnClickListener(view -> {
            dismiss();
            if (nodeviceListener != null) nodeviceListener.onCancel();
        });
        findViewById(R.id.tip_right_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (nodeviceListener != null) nodeviceListener.onConfirm();
            }
        });
    }

    public interface NodeviceListener {
        void onCancel();
        void onConfirm();
    }
}
