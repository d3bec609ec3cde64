// Stand-in for the ImageSelector library's ISListConfig (builder of the album picker options).
package com.solbenix.imgsel.config;

public class ISListConfig {
    public boolean multiSelect = true, needCrop, needCamera = true;
    public int maxNum = 9, btnTextColor, backResId, titleColor, titleBgColor;
    public int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;
    public String btnText, title, allImagesText;

    public static class Builder {
        private final ISListConfig c = new ISListConfig();

        public Builder multiSelect(boolean v) { c.multiSelect = v; return this; }
        public Builder needCrop(boolean v) { c.needCrop = v; return this; }
        public Builder needCamera(boolean v) { c.needCamera = v; return this; }
        public Builder maxNum(int v) { c.maxNum = v; return this; }
        public Builder btnText(String v) { c.btnText = v; return this; }
        public Builder btnTextColor(int v) { c.btnTextColor = v; return this; }
        public Builder backResId(int v) { c.backResId = v; return this; }
        public Builder title(String v) { c.title = v; return this; }
        public Builder titleColor(int v) { c.titleColor = v; return this; }
        public Builder titleBgColor(int v) { c.titleBgColor = v; return this; }
        public Builder allImagesText(String v) { c.allImagesText = v; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.aspectX = aspectX;
            c.aspectY = aspectY;
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        public ISListConfig build() { return c; }
    }
}
