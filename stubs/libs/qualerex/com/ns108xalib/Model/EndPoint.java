// Stand-in for the NS108X accessory library's endpoint descriptor (qualerex.com.ns108xalib.Model.EndPoint,
// not served).
package qualerex.com.ns108xalib.Model;

public class EndPoint {
    private int interfaceNumber;
    private int alternateSetting;
    private int maxPacketSize;

    public EndPoint(int interfaceNumber, int alternateSetting, int maxPacketSize) {
        this.interfaceNumber = interfaceNumber;
        this.alternateSetting = alternateSetting;
        this.maxPacketSize = maxPacketSize;
    }

    public int getInterfaceNumber() {
        return interfaceNumber;
    }

    public int getAlternateSetting() {
        return alternateSetting;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }
}
