// Stand-in for the NS108X accessory library's byte helpers (qualerex.com.ns108xalib.Utils, not served).
package qualerex.com.ns108xalib;

import java.util.Random;

public class Utils {
    public static byte[] intToBytesLE(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static String getRandomSerial() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 16; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)).toUpperCase());
        }
        return sb.toString();
    }
}
