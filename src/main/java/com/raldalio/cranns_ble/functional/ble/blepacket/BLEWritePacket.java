/*
 * Carries a command byte array to write to a device, with the service and characteristic UUIDs
 * derived from the command type. Both lookups are static so they can run inside the super(...)
 * argument list, before any instance member exists.
 */
package com.raldalio.cranns_ble.functional.ble.blepacket;

public class BLEWritePacket extends BLEPacket {
    private String mac;
    private byte[] cmd;
    private CMD_TYPE cmd_type;

    public BLEWritePacket(String address, byte[] cmd, CMD_TYPE cmd_type) {
        super(address, getServiceUUID(cmd_type), getCharacteristicUUID(cmd_type));
        this.mac = address;
        this.cmd = cmd;
        this.cmd_type = cmd_type;
    }

    /**
     * All eleven command types map to the same service UUID, so the default branch is reached by
     * none of them; a null type throws NullPointerException at the switch.
     */
    public static String getServiceUUID(CMD_TYPE cmd_type) {
        switch (cmd_type) {
            case CRANNS_CMD_CONNECTED:
            case CRANNS_CMD_STATUS:
            case CRANNS_CMD_VOLUME:
            case CRANNS_CMD_SHOCK:
            case CRANNS_CMD_MOVEMENT:
            case CRANNS_CMD_PRE_ALARM:
            case CRANNS_CMD_ALARM:
            case CRANNS_CMD_MUTE:
            case CRANNS_CMD_PRE_VOL:
            case CRANNS_CMD_PASSWORD:
            case CRANNS_CMD_FACTORY:
                return "0000fff0-0000-1000-8000-00805f9b34fb";
            default:
                return null;
        }
    }

    /**
     * Mirrors getServiceUUID: every command type shares one characteristic, and a CMD_TYPE
     * constant added without a case in both switches would give null UUIDs.
     */
    public static String getCharacteristicUUID(CMD_TYPE cmd_type) {
        switch (cmd_type) {
            case CRANNS_CMD_CONNECTED:
            case CRANNS_CMD_STATUS:
            case CRANNS_CMD_VOLUME:
            case CRANNS_CMD_SHOCK:
            case CRANNS_CMD_MOVEMENT:
            case CRANNS_CMD_PRE_ALARM:
            case CRANNS_CMD_ALARM:
            case CRANNS_CMD_MUTE:
            case CRANNS_CMD_PRE_VOL:
            case CRANNS_CMD_PASSWORD:
            case CRANNS_CMD_FACTORY:
                return  "0000fff5-0000-1000-8000-00805f9b34fb";
            default:
                return null;
        }
    }

    /**
     * Returns the stored array itself, so later changes made through the caller's reference show
     * up in the packet.
     */
    public byte[] getCmd() {
        return cmd;
    }

    /**
     * Returns this class's own address field, which the constructor sets to the same value it
     * passes to the base class.
     */
    @Override
    public String getMac() {
        return mac;
    }

    public enum CMD_TYPE {
        CRANNS_CMD_CONNECTED,
        CRANNS_CMD_STATUS,
        CRANNS_CMD_VOLUME,
        CRANNS_CMD_SHOCK,
        CRANNS_CMD_MOVEMENT,
        CRANNS_CMD_PRE_ALARM,
        CRANNS_CMD_ALARM,
        CRANNS_CMD_MUTE,
        CRANNS_CMD_PRE_VOL,
        CRANNS_CMD_PASSWORD,
        CRANNS_CMD_FACTORY
    }
}
