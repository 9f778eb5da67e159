/*
 * Asks to switch notifications on or off for one characteristic of one device, and the enable flag
 * says which.
 */
package com.raldalio.cranns_ble.functional.ble.blepacket;

public class BLENotificationPacket extends BLEPacket {
    private boolean enable;

    public BLENotificationPacket(String mac, String service_uuid, String characteristic_uuid, boolean enable) {
        super(mac, service_uuid, characteristic_uuid);
        this.enable = enable;
    }

    public boolean getEnable() {
        return enable;
    }
}
