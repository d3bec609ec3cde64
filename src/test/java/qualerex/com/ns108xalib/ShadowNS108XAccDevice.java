package qualerex.com.ns108xalib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import qualerex.com.ns108xalib.Model.EndPoint;
import qualerex.com.ns108xalib.Model.UnitSupport;
import qualerex.com.ns108xalib.Model.UvcSupportFormat;

/**
 * Stand-in for the skin camera's native library "ns108x-lib" (the NS108X accessory driver, an Android .so that
 * no registry serves): the native methods of NS108XAccDevice answer as a connected camera would. Needs
 * instrumentedPackages=qualerex.com.ns108xalib (Robolectric then also skips System.loadLibrary) and this class
 * with ShadowNS108XController in the shadows list.
 */
@Implements(value = NS108XAccDevice.class, isInAndroidSdk = false)
public class ShadowNS108XAccDevice {
    /** Serial string descriptor: device id (8), kernel version (6), firmware 1.0.0 (9), padding (3). */
    static final String SERIAL = "SKIN0001" + "010000" + "001000000" + "000";

    @RealObject
    NS108XAccDevice realDevice;

    @Implementation
    protected boolean UvcGetConfiguration(FileInputStream in, FileOutputStream out, ArrayList<UvcSupportFormat> formats,
                                          ArrayList<EndPoint> endPoints, ArrayList<UnitSupport> units) {
        formats.add(new UvcSupportFormat(1, 2, 1, 333333));
        endPoints.add(new EndPoint(1, 1, 0x400));
        units.add(new UnitSupport(5));
        // the driver reports the stream endpoints into the device object
        ReflectionHelpers.setField(realDevice, "endPoint", (byte) 0x81);
        ReflectionHelpers.setField(realDevice, "interruptEndpoint", (byte) 0x82);
        return true;
    }

    @Implementation
    protected boolean UvcSetup(FileInputStream in, FileOutputStream out, byte[] settingData, int length, byte[] ret) {
        if (settingData[0] == (byte) 0x80 && settingData[1] == 0x06) {
            // GET_DESCRIPTOR (serial string): UTF-16LE after a 2-byte header
            byte[] descriptor = new byte[2 + SERIAL.length() * 2];
            descriptor[0] = (byte) descriptor.length;
            descriptor[1] = 0x03;
            for (int i = 0; i < SERIAL.length(); i++) {
                descriptor[2 + i * 2] = (byte) SERIAL.charAt(i);
            }
            System.arraycopy(descriptor, 0, ret, 0, Math.min(ret.length, descriptor.length));
        } else if (settingData[0] == (byte) 0xA0 && settingData[3] == (byte) 0xB0) {
            ret[0] = 80; // battery percentage
        } else if (settingData[0] == (byte) 0xA0 && ret.length > 0) {
            ret[0] = (byte) 0xFF; // firmware status: ok
        }
        return true;
    }

    @Implementation
    protected boolean UvcStartRecv(FileInputStream in, FileOutputStream out, byte ep, byte inEp, byte coded) {
        return true;
    }

    @Implementation
    protected boolean UvcStop(FileInputStream in, FileOutputStream out) {
        Controller controller = ReflectionHelpers.getField(realDevice, "mController");
        ((ShadowNS108XController) Shadow.extract(controller)).stop();
        return true;
    }

    @Implementation
    protected int GetDeviceFwVersion(FileInputStream in, FileOutputStream out) {
        return 0x01000000;
    }

    @Implementation
    protected int GetBattery(FileInputStream in, FileOutputStream out) {
        return 80;
    }

    @Implementation
    protected boolean CheckFw(FileInputStream in, FileOutputStream out, byte[] fw) {
        return true;
    }

    @Implementation
    protected boolean UpdateFw(FileInputStream in, FileOutputStream out, byte[] data, String sn) {
        return true;
    }

    @Implementation
    protected boolean ChipReset(FileInputStream in, FileOutputStream out) {
        return true;
    }
}
