// Stand-in for the AOA camera library's capture-folder helper (com.raltebex.aoalibrary.XFCameraFileUtils, not
// served): the folder given to AOAUvcCameraUtil.init, with a trailing separator, created on demand.
package com.raltebex.aoalibrary;

import java.io.File;

class XFCameraFileUtils {
    static String getCameraFile() {
        File dir = new File(XFSPUtil.getString("cameraFile", ""));
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    static void delete(String path) {
        new File(path).delete();
    }
}
