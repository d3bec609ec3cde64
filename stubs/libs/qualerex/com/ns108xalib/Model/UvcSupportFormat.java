// Stand-in for the NS108X accessory library's format descriptor (qualerex.com.ns108xalib.Model.UvcSupportFormat,
// not served): one video format/frame the camera offers.
package qualerex.com.ns108xalib.Model;

public class UvcSupportFormat {
    private int compreIndex;
    private int formatIndex;
    private int frameIndex;
    private int frameInterval;

    public UvcSupportFormat(int compreIndex, int formatIndex, int frameIndex, int frameInterval) {
        this.compreIndex = compreIndex;
        this.formatIndex = formatIndex;
        this.frameIndex = frameIndex;
        this.frameInterval = frameInterval;
    }

    public int getCompreIndex() {
        return compreIndex;
    }

    public int getFormatIndex() {
        return formatIndex;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getFrameInterval() {
        return frameInterval;
    }
}
