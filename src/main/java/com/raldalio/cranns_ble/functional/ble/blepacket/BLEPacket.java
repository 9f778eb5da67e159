/*
 * Base for the BLE operation packets: it holds the target address, service and characteristic
 * UUIDs and a retry counter, and reports the operation kind from its runtime subclass.
 */
package com.raldalio.cranns_ble.functional.ble.blepacket;

public class BLEPacket {
    /**
     * These values run 0 to 4 in the same order as OPERATION, so ACTION_WRITE equals
     * OPERATION.WRITE.ordinal().
     */
    public static final int
            ACTION_READ = 0,
            ACTION_WRITE = 1,
            ACTION_NOTIFICATION = 2,
            ACTION_REQUEST_MTU = 3,
            ACTION_UNKNOWN = 4;

    public enum OPERATION {
        READ, WRITE, NOTIFICATION, REQUEST_MTU, UNKNOWN
    }

    private final String mac;
    private final String service_uuid;
    private final String characteristic_uuid;
    private int retryCount;

    /**
     * Protected so packets are built only through subclasses; the counter starts at zero and only
     * incrementRetry raises it.
     */
    protected BLEPacket(String mac, String service_uuid, String characteristic_uuid) {
        this.mac = mac;
        this.service_uuid = service_uuid;
        this.characteristic_uuid = characteristic_uuid;
        this.retryCount = 0;
    }

    /**
     * Chooses the kind by instanceof against the four known subclasses; any other subclass, or a
     * plain BLEPacket, yields UNKNOWN.
     */
    public OPERATION getPacketOperation() {
        if (this instanceof BLEWritePacket) {
            return OPERATION.WRITE;
        } else if (this instanceof BLEReadPacket) {
            return OPERATION.READ;
        } else if (this instanceof BLENotificationPacket) {
            return OPERATION.NOTIFICATION;
        } else if (this instanceof BLEMtuPacket) {
            return OPERATION.REQUEST_MTU;
        } else {
            return OPERATION.UNKNOWN;
        }
    }

    public String getCharacteristicUUID() {
        return characteristic_uuid;
    }

    public String getMac() {
        return mac;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getServiceUUID() {
        return service_uuid;
    }

    /**
     * Nothing here resets or caps the count.
     */
    public void incrementRetry() {
        this.retryCount++;
    }
}
