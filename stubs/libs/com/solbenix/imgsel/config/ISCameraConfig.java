// Stand-in for the ImageSelector library's ISCameraConfig (builder of the camera/crop options).
package com.solbenix.imgsel.config;

public class ISCameraConfig {
    public boolean needCrop;
    public int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;

    public static class Builder {
        private final ISCameraConfig config = new ISCameraConfig();

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public ISCameraConfig build() {
            return config;
        }
    }
}
