// Stand-in for the NS108X accessory library's UVC control interface (qualerex.com.ns108xalib.Model.UvcCamera,
// not served): the probe/commit/interface requests NS108XAccDevice implements.
package qualerex.com.ns108xalib.Model;

public interface UvcCamera {
    boolean probeControlSet(byte name, byte[] data, int index, byte[] returnData);

    boolean probeControlGet(byte cmd, int index, byte[] returnData);

    boolean commitControlSet(byte cmd, byte[] data, int index, byte[] returnData);

    boolean setInterface(int interfaceNumber, int setting, byte[] returnData);
}
