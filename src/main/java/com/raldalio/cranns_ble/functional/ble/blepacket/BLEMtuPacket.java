/*
 * Carries a request to change a device's MTU; only the address and requested size matter.
 */
package com.raldalio.cranns_ble.functional.ble.blepacket;

public class BLEMtuPacket extends BLEPacket {
    private final int mtu;

    public BLEMtuPacket(String mac, int mtu) {
        // Service and characteristic stay null because an MTU exchange applies to the whole
        // connection, not to one characteristic.
        super(mac, null, null);
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }
}
