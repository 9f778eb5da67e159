/*
 * Holds a name and MAC string pair, plus a counter that starts at 1 when constructed.
 */
package com.raldalio.cranns_ble.functional.ble;

public class DeviceInfo {
    public String name;
    public String mac;
    public int scannedCounter;

    public DeviceInfo(String name, String mac) {
        this.name = name;
        this.mac = mac;
        scannedCounter = 1;
    }
}
