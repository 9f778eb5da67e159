/*
 * Builds the byte commands sent to a Cranns lock over BLE and decodes the bytes it sends back.
 * Each builder clamps its argument to the matching SET_MIN/SET_MAX pair where one exists, writes a
 * command byte followed by its payload, and wraps the result in a single BLEWritePacket. That
 * packet carries the device address and a command type and is returned in a one-element list.
 * receivedData works the other way: it dispatches on the first byte of a reply and writes the
 * decoded values into a CrannsLock, using batteryToPercentValue to turn a voltage into a coarse
 * percentage.
 */
package com.raldalio.cranns_ble.functional.ble;

import com.raldalio.cranns_ble.functional.ble.blepacket.BLEWritePacket;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Every member is static, and the fields are constants, so the builders keep no state between
 * calls and need no particular call order.
 */
public class DataManager {
    /**
     * Inclusive bounds for the setter arguments. Out-of-range values are clamped rather than
     * rejected, so setCrannsVolume with 75 sends 50 and with 0 sends 1.
     */
    public static final int SET_MIN_SHOCK = 0;
    public static final int SET_MAX_SHOCK = 90;
    public static final int SET_MIN_MOVE = 0;
    public static final int SET_MAX_MOVE = 230;
    public static final int SET_MIN_VOLUME = 1;
    public static final int SET_MAX_VOLUME = 50;
    public static final int SET_MIN_PRE_ALARM = 1;
    public static final int SET_MAX_PRE_ALARM = 31;
    public static final int SET_MIN_ALARM = 1;
    public static final int SET_MAX_ALARM = 31;

    /**
     * Leading byte of each command. CRANNS_GET_LOCK_STATUS, CRANNS_GET_BATTERY_LEVEL and
     * CRANNS_SAY_CONNECTED_1 also mark the replies that receivedData decodes.
     */
    public static final byte CRANNS_GET_LOCK_STATUS = (byte) 0xAA;
    public static final byte CRANNS_GET_BATTERY_LEVEL = (byte) 0xAB;
    public static final byte CRANNS_SAY_CONNECTED_1 = (byte) 0xC7;
    public static final byte CRANNS_SAY_CONNECTED_2 = (byte) 0x93;
    public static final byte CRANNS_SET_FACTORY = (byte) 0xB7;
    public static final byte CRANNS_SET_ALARM_VOLUME = (byte) 0xB8;
    public static final byte CRANNS_SET_SHOCK = (byte) 0xB2;
    public static final byte CRANNS_SET_MOVEMENT = (byte) 0xB3;
    public static final byte CRANNS_SET_PRE_VOLUME = (byte) 0xB1;
    public static final byte CRANNS_SET_PRE_ALARM = (byte) 0xB5;
    public static final byte CRANNS_SET_ALARM = (byte) 0xB6;
    public static final byte CRANNS_SET_MUTE = (byte) 0xB4;
    public static final byte CRANNS_SET_PASSWORD = (byte) 0xAC;
    public static final byte CRANNS_SAY_RETURN = 1;
    public static final byte CRANNS_SET_NEW_PASSWORD = 0;
    public static final byte CRANNS_SET_VERIFY_PASSWORD = 0;

    public static final String PROPAGATION_CRANNS_CHARACTERISTIC = "";
    public static final String PROPAGATION_CRANNS_SERVICE = "";

    public static final byte CRANNS_RETURN_PW_CORRECT = 0x0a;
    public static final byte CRANNS_RETURN_PW_WRONG = 0x0b;
    public static final byte CRANNS_RETURN_PW_CHANGED = 0x0c;
    public static final byte CRANNS_SET_CHANGE_PASSWORD = (byte) 0xAA;
    public static final byte CRANNS_SET_CHANGE_NAME = (byte) 0xAE;

    /**
     * Third byte of the connection reply. receivedData compares it only against
     * CRANNS_SAY_RETURN_HAVE_PW, so any other value counts as no passcode.
     */
    public static final byte CRANNS_SAY_RETURN_NO_PW = 0;
    public static final byte CRANNS_SAY_RETURN_HAVE_PW = 1;

    public final static int RE_PRE_VOLUME = 1;
    public final static int RE_SHOCK = 2;
    public final static int RE_MOVE = 3;
    public final static int RE_MUTE = 4;
    public final static int RE_TIME_PRE = 5;
    public final static int RE_TIME_ALARM = 6;
    public final static int RE_VOLUME = 7;
    public final static int RE_BATTERY_HIGH = 8;
    public final static int RE_BATTERY_LOW = 9;
    public final static int RE_VERSION = 10;
    public final static int RE_POWER_UP_TRIGGER_HIGH = 11;
    public final static int RE_POWER_UP_TRIGGER_LOW = 12;
    public final static int RE_ON_DISK_TRIGGER = 13;

    /**
     * Sends the clamped volume as a single byte after the command byte. setPreVolume uses the same
     * bounds but a different command byte and command type.
     */
    public static ArrayList<BLEWritePacket> setCrannsVolume(String deviceAddress, int volume) {

        volume = (volume < SET_MIN_VOLUME) ? SET_MIN_VOLUME : (volume > SET_MAX_VOLUME) ? SET_MAX_VOLUME : volume;
        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_ALARM_VOLUME;
        packet[1] = (byte) volume;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_VOLUME);
        writePackets.add(writePacket);

        return writePackets;
    }

    public static ArrayList<BLEWritePacket> setCrannsShock(String deviceAddress, int shock) {

        shock = (shock < SET_MIN_SHOCK) ? SET_MIN_SHOCK : (shock > SET_MAX_SHOCK) ? SET_MAX_SHOCK : shock;
        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_SHOCK;
        packet[1] = (byte) shock;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_SHOCK);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * The cast keeps only the low 8 bits, so the largest movement, 230, is stored as the signed
     * byte -26 but still goes out as the bit pattern 0xE6.
     */
    public static ArrayList<BLEWritePacket> setCrannsMovement(String deviceAddress, int movement) {

        movement = (movement < SET_MIN_MOVE) ? SET_MIN_MOVE : (movement > SET_MAX_MOVE) ? SET_MAX_MOVE : movement;
        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_MOVEMENT;
        packet[1] = (byte) movement;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_MOVEMENT);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Pre-alarm and alarm times share the range 1 to 31, so a request of 40 is sent as 31.
     */
    public static ArrayList<BLEWritePacket> setPreAlarm(String deviceAddress, int time) {

        time = (time < SET_MIN_PRE_ALARM) ? SET_MIN_PRE_ALARM : (time > SET_MAX_PRE_ALARM) ? SET_MAX_PRE_ALARM : time;
        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_PRE_ALARM;
        packet[1] = (byte) time;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_PRE_ALARM);
        writePackets.add(writePacket);

        return writePackets;
    }

    public static ArrayList<BLEWritePacket> setAlarm(String deviceAddress, int time) {

        time = (time < SET_MIN_ALARM) ? SET_MIN_ALARM : (time > SET_MAX_ALARM) ? SET_MAX_ALARM : time;
        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_ALARM;
        packet[1] = (byte) time;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_ALARM);
        writePackets.add(writePacket);

        return writePackets;
    }

    public static ArrayList<BLEWritePacket> setPreVolume(String deviceAddress, int volume) {

        volume = (volume < SET_MIN_VOLUME) ? SET_MIN_VOLUME : (volume > SET_MAX_VOLUME) ? SET_MAX_VOLUME : volume;
        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_PRE_VOLUME;
        packet[1] = (byte) volume;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_PRE_VOL);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * The payload byte is 1 for mute and 0 for unmute, so there is nothing to clamp.
     */
    public static ArrayList<BLEWritePacket> setMute(String deviceAddress, boolean isMute) {

        byte packet[] = new byte[2];

        packet[0] = CRANNS_SET_MUTE;
        packet[1] = (byte) (isMute ? 1 : 0);

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_MUTE);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Fixed two-byte greeting. The device's reply starts with the same first byte, and
     * receivedData reads from it whether a passcode is set.
     */
    public static ArrayList<BLEWritePacket> sayConnected(String deviceAddress) {

        byte packet[] = new byte[2];
        packet[0] = CRANNS_SAY_CONNECTED_1;
        packet[1] = CRANNS_SAY_CONNECTED_2;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_CONNECTED);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Single-byte command with no payload; getLockStatus and getBattLevel follow the same one-byte
     * shape.
     */
    public static ArrayList<BLEWritePacket> factoryReset(String deviceAddress) {

        byte packet[] = new byte[1];

        packet[0] = CRANNS_SET_FACTORY;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_FACTORY);
        writePackets.add(writePacket);

        return writePackets;
    }

    public static ArrayList<BLEWritePacket> getLockStatus(String deviceAddress) {

        byte packet[] = new byte[1];
        packet[0] = CRANNS_GET_LOCK_STATUS;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_STATUS);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * receivedData reads the matching reply as tenths of a volt in its second byte.
     */
    public static ArrayList<BLEWritePacket> getBattLevel(String deviceAddress) {

        byte packet[] = new byte[1];
        packet[0] = CRANNS_GET_BATTERY_LEVEL;

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, packet, BLEWritePacket.CMD_TYPE.CRANNS_CMD_STATUS);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Password packets have the layout [CRANNS_SET_PASSWORD, sub-command, length, password bytes],
     * so a 4-byte password gives a 7-byte packet. The length byte is a plain cast, and a null
     * array throws before any packet is built.
     */
    public static ArrayList<BLEWritePacket> setVerifyPassword(byte data[], String deviceAddress) {

        byte preamble[] = new byte[3];
        preamble[0] = CRANNS_SET_PASSWORD;
        preamble[1] = CRANNS_SET_VERIFY_PASSWORD;
        preamble[2] = (byte) data.length;

        // The preamble is copied first so the password bytes always start at index 3.
        byte rslt[] = new byte[data.length + preamble.length];
        System.arraycopy(preamble, 0, rslt, 0, preamble.length);
        System.arraycopy(data, 0, rslt, preamble.length, data.length);

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, rslt, BLEWritePacket.CMD_TYPE.CRANNS_CMD_PASSWORD);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Same layout as setVerifyPassword, with CRANNS_SET_NEW_PASSWORD as the sub-command byte.
     */
    public static ArrayList<BLEWritePacket> setNewPassword(byte data[], String deviceAddress) {

        byte preamble[] = new byte[3];
        preamble[0] = CRANNS_SET_PASSWORD;
        preamble[1] = CRANNS_SET_NEW_PASSWORD;
        preamble[2] = (byte) data.length;

        byte rslt[] = new byte[data.length + preamble.length];
        System.arraycopy(preamble, 0, rslt, 0, preamble.length);
        System.arraycopy(data, 0, rslt, preamble.length, data.length);

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, rslt, BLEWritePacket.CMD_TYPE.CRANNS_CMD_PASSWORD);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Same layout again, with CRANNS_SET_CHANGE_PASSWORD as the sub-command byte.
     */
    public static ArrayList<BLEWritePacket> setUpdatedPassword(byte data[], String deviceAddress) {

        byte preamble[] = new byte[3];
        preamble[0] = CRANNS_SET_PASSWORD;
        preamble[1] = CRANNS_SET_CHANGE_PASSWORD;
        preamble[2] = (byte) data.length;

        byte rslt[] = new byte[data.length + preamble.length];
        System.arraycopy(preamble, 0, rslt, 0, preamble.length);
        System.arraycopy(data, 0, rslt, preamble.length, data.length);

        ArrayList<BLEWritePacket> writePackets = new ArrayList<>();
        BLEWritePacket writePacket = new BLEWritePacket(deviceAddress, rslt, BLEWritePacket.CMD_TYPE.CRANNS_CMD_PASSWORD);
        writePackets.add(writePacket);

        return writePackets;
    }

    /**
     * Decodes one reply into the given device, and only a CrannsLock is handled. A reply whose
     * first byte matches none of the known codes changes nothing. The catch swallows index errors
     * from short packets and a null array. Setters that ran before the failing read keep their
     * effect.
     */
    public static void receivedData(byte[] data, CrannsDevice crannsDevice) {
        if (!(crannsDevice instanceof CrannsLock)) {
            Timber.e("Unsupported device type");
            return;
        }
        CrannsLock crannsLock = (CrannsLock) crannsDevice;

        try {
            // Connection reply: the third byte equals 1 when a passcode is set, and any other
            // value clears hasPasscode.
            if (data[0] == CRANNS_SAY_CONNECTED_1) {
                crannsLock.setHasPasscode(data[2] == CRANNS_SAY_RETURN_HAVE_PW);
            } else {
                // A status reply needs at least 14 bytes. Indexes 7 and 1 feed the alarm, 2 and 3
                // the sensitivity, 4 power, 5 pre-alarm time, 6 alarm time, 8 and 9 battery, 10
                // firmware, 11 and 12 the trigger count, and 13 the alarm mode.
                if (data[0] == CRANNS_GET_LOCK_STATUS) {
                    // Masking with 0xff reads each byte as 0 to 255 instead of the signed -128 to
                    // 127.
                    crannsLock.setAlarm(data[7] & 0xff, data[1] & 0xff);
                    crannsLock.setSensitivity(data[2] & 0xff, data[3] & 0xff);

                    crannsLock.setAlarmTime(data[6] & 0xff);
                    crannsLock.setPreAlarmTime(data[5] & 0xff);

                    crannsLock.setPowerOn(data[4] != 0);
                    // Bytes 8 and 9 form a big-endian 16-bit value that is divided by 1000. For
                    // example, 0x0A and 0x8C give 2700, which becomes 2.7 and maps to 80 percent.
                    float batteryLevel = (float) (((data[8] & 0xff) << 8) + (data[9] & 0xff)) / 1000;
                    int batteryPercent = batteryToPercentValue(batteryLevel);
                    crannsLock.setBattery(batteryPercent);
                    // This byte is passed without the mask, so a value above 127 arrives negative.
                    crannsLock.setFirmwareVer(data[10]);
                    // Uses the same big-endian pairing as the battery, giving a range of 0 to
                    // 65535.
                    crannsLock.setAccumulatedTrigger(((data[11] & 0xff) << 8) + (data[12] & 0xff));
                    crannsLock.setAlarmModeTrigger(data[13] & 0xff);

                } else if (data[0] == CRANNS_GET_BATTERY_LEVEL) {
                    // The battery reply carries tenths of a volt in byte 1. For example, 25
                    // becomes 2.5 and maps to 40 percent.
                    float voltLevel = (float) (data[1] / 10.0);
                    int batteryPercent = batteryToPercentValue(voltLevel);
                    crannsLock.setBattery(batteryPercent);
                }
            }
        } catch (Exception e) {
            // Malformed or truncated packets are ignored
        }
    }


    /**
     * Steps a voltage into one of six percentages by testing thresholds from the lowest up. Below
     * 2.2 gives 10, below 2.3 gives 20, below 2.55 gives 40, below 2.6 gives 60 and below 2.73
     * gives 80. Anything at 2.73 or above keeps the starting 100. There is no interpolation
     * between steps, so 2.2 and 2.29 both give 20.
     */
    private static int batteryToPercentValue(float battVoltageValue) {
        int battRetVal = 100;
        if (battVoltageValue < 2.2)
            battRetVal = 10;
        else if (battVoltageValue < 2.3)
            battRetVal = 20;
        else if (battVoltageValue < 2.55)
            battRetVal = 40;
        else if (battVoltageValue < 2.6)
            battRetVal = 60;
        else if (battVoltageValue < 2.73)
            battRetVal = 80;

        return battRetVal;
    }


}
