/*
 * Preview callbacks where mode switch results, preview opening on a USB device and preview errors
 * must all be implemented.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.AOAMode;
import com.raltebex.aoalibrary.bean.AOAUsbDevice;
import com.raltebex.aoalibrary.bean.PreviewError;

public abstract class AOAUvcCameraPreviewListener {

    public abstract void onSwitchFail(AOAMode aoaMode);

    public abstract void onSwitchSuccess(AOAMode aoaMode);

    public abstract void onPreviewOpen(AOAUsbDevice aoaUsbDevice,AOAMode aoaMode);

    public abstract void onPreviewError(PreviewError previewError);

    /**
     * Empty by default, so implementors override it only if they react to a capture click.
     */
    public void onClickCapture(){

    }

}
