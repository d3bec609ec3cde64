// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): beauty settings (kept, not applied).
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private float beauty, whiteness, ruddy;
    private int style;

    public void setBeautyStyle(int style) {
        this.style = style;
    }

    public void setBeautyLevel(float level) {
        beauty = level;
    }

    public void setWhitenessLevel(float level) {
        whiteness = level;
    }

    public void setRuddyLevel(float level) {
        ruddy = level;
    }
}
