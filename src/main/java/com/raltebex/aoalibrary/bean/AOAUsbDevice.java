/*
 * Holds what is known about one attached USB accessory: its UsbAccessory handle, an integer kernel
 * version, three firmware version strings and a device ID. Plain getters and setters read and
 * write these fields, and isForcedUpgrade derives its answer by comparing two of the firmware
 * strings.
 */
package com.raltebex.aoalibrary.bean;

import android.hardware.usb.UsbAccessory;

public class AOAUsbDevice {

    public UsbAccessory usbAccessory;
    public int kernelVersion;
    public String fwVersion1301;
    /**
     * This is the only private field, so it can be reached only through setFwVersion1301_1247 and
     * getFwVersion1301_1247.
     */
    private String fwVersion1301_1247;
    public String fwVersion1247;
    public String deviceID;

    public UsbAccessory getUsbDevice() {
        return usbAccessory;
    }

    public void setUsbDevice(UsbAccessory usbAccessory) {
        this.usbAccessory = usbAccessory;
    }

    public int getKernelVersion() {
        return kernelVersion;
    }

    public void setKernelVersion(int kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public String getFwVersion1301() {
        return fwVersion1301;
    }

    public void setFwVersion1301(String fwVersion1301) {
        this.fwVersion1301 = fwVersion1301;
    }

    public void setFwVersion1301_1247(String fwVersion1301_1247) {
        this.fwVersion1301_1247 = fwVersion1301_1247;
    }

    public String getFwVersion1301_1247() {
        return fwVersion1301_1247;
    }

    public String getFwVersion1247() {
        return fwVersion1247;
    }

    public void setFwVersion1247(String fwVersion1247) {
        this.fwVersion1247 = fwVersion1247;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Returns true whenever fwVersion1301 differs from fwVersion1301_1247; for example, "A"
     * against "B" gives true and "A" against "A" gives false. fwVersion1301 must be set first,
     * since equals is called on it, while a null fwVersion1301_1247 simply yields true.
     */
    public boolean isForcedUpgrade() {
        return !(fwVersion1301.equals(fwVersion1301_1247));
    }
}
