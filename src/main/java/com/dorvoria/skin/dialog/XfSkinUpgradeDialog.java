/*
 * Shows an upgrade prompt that cannot be cancelled, with an image loaded from a drawable through
 * XfGlideUtil and one button that closes it and calls onUpgrade().
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvoria.skin.R;
import com.dorvoria.skin.utils.XfGlideUtil;

public class XfSkinUpgradeDialog extends XfBaseDialog{
    UpgradeListener upgradeListener = null;

    public XfSkinUpgradeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_skin_firmware_upgrade);
        XfGlideUtil.loadResource(context, (ImageView) findViewById(R.id.upgrade_iv), Integer.valueOf(R.drawable.skin_upgrade));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * The button is wired only when this runs, so before that the code sets no tap handler.
     * dismiss() runs before onUpgrade(), and a null listener still closes the dialog.
     */
    public void setDialogListener(final UpgradeListener upgradeListener){
        this.upgradeListener = upgradeListener;
        findViewById(R.id.upgrade_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (upgradeListener != null) upgradeListener.onUpgrade();
            }
        });
    }

    public interface UpgradeListener {
        void onUpgrade();
    }
}
