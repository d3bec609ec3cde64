// Stand-in for the NS108X accessory library's device listener (qualerex.com.ns108xalib.listeners.NSDeviceListener,
// not served): the callbacks NS108XAccDevice raises.
package qualerex.com.ns108xalib.listeners;

import com.raltebex.aoalibrary.bean.AOAUsbDevice;

public interface NSDeviceListener {
    void onNoDevice();

    void onDevice(AOAUsbDevice device);

    void onOpen();

    void onOpenFailed();

    void onCancel();

    void onCharge(int charge);
}
