package com.dorvoria.baselibs.imageloader;

/**
 * Crop engine for the head portrait: square crop.
 */
public class ImageFileCropEngineHeard extends ImageFileCropEngine {
    public ImageFileCropEngineHeard() {
        aspectRatioX = 1;
        aspectRatioY = 1;
    }
}
