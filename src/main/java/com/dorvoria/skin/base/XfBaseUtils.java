package com.dorvoria.skin.base;

import android.content.Context;

import com.dorvoria.skin.utils.XfSDCardUtils;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;

public class XfBaseUtils {

    public static void init(Context context){
        // ".solbenix" is appended with no separator, so the trailing slash of getSDPath matters.
        AOAUvcCameraUtil.init(context, XfSDCardUtils.getSDPath(context) + ".solbenix", "");
    }
}
