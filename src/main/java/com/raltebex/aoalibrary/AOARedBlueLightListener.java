/*
 * Callbacks for a red/blue light request: no support, success with the new mode, or an error with
 * the mode involved.
 */
package com.raltebex.aoalibrary;

import com.raltebex.aoalibrary.bean.RedBlueLightError;
import com.raltebex.aoalibrary.bean.RedBlueLightMode;

public interface AOARedBlueLightListener {


    //当不支持该功能的时候
    void onNoSupport();

    //当设置成功的时候，返回mode
    void onSetSuccess(RedBlueLightMode mode);


    //当出现错误的时候
    void onRedBlueLightError(RedBlueLightError redBlueLightError, RedBlueLightMode mode);

}
