/*
 * Result callback for an LED switch, reporting success or failure together with the mode.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.AOAMode;

public interface AOAUvcCameraLedListener {


    //当设置成功
    void onSwitchSuccess(AOAMode aoaMode);

    //当设置失败
    void onSwitchFail(AOAMode aoaMode);


}
