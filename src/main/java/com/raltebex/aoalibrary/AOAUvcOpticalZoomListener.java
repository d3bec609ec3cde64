/*
 * Optical zoom result callback; both outcomes carry an OpticalZoomMode.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.OpticalZoomMode;

public interface AOAUvcOpticalZoomListener {


    void onSuccess(OpticalZoomMode opticalZoomMode);

    void onFail(OpticalZoomMode opticalZoomMode);

}
