/*
 * Tests whether the camera is usable by opening it with the old Camera API. Any exception gives
 * false, and finally releases the camera.
 */
package com.utils.takephoto;

import android.hardware.Camera;

/**
 * 相机是否可用（能打开即可用，打开后立即释放）。
 */
public class RootUtil {
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) camera.release();
        }
    }
}
