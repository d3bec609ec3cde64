// Stand-in for the ImageSelector library's ISNav (com.yuyh.library.imgsel, here under com.solbenix.imgsel):
// its picker/camera screens are not available, so the calls open nothing and no result comes back.
package com.solbenix.imgsel;

import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
    }
}
