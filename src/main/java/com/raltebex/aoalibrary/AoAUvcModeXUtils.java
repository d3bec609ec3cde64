/*
 * Holds one shared RealTimeEffectLib instance that init creates.
 */
package com.raltebex.aoalibrary;

import com.horizon.realtimeeffectsdktest.RealTimeEffectLib;

public class AoAUvcModeXUtils {

    /**
     * Null until init runs; each further call to init replaces the instance.
     */
    private static RealTimeEffectLib mTimeEffectLib;

    public static void init(){
        mTimeEffectLib = new RealTimeEffectLib();
    }


    public static RealTimeEffectLib getTimeEffectLib() {
        return mTimeEffectLib;
    }


}
