/*
 * Describes a read of one characteristic on a device, adding nothing beyond the base fields.
 */
package com.raldalio.cranns_ble.functional.ble.blepacket;

public class BLEReadPacket extends BLEPacket {
    public BLEReadPacket(String mac, String service_uuid, String characteristic_uuid) {
        super(mac, service_uuid, characteristic_uuid);
    }
}
