/*
 * Checks how DataManager encodes each lock command into BLEWritePacket bytes and decodes lock
 * replies into a CrannsLock. Commands come back as lists of packets; bytes() requires
 * single-packet lists and returns their command bytes. receivedData is fed replies whose first
 * byte selects the reply kind (0xAA status, 0xAB battery, 0xC7 0x93 hello). Setters are checked to
 * clamp out-of-range values to the nearest bound rather than reject them. Truncated replies are
 * shown to leave earlier values in place.
 */
package com.raldalio.cranns_ble.functional.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldalio.cranns_ble.AppTestCase;
import com.raldalio.cranns_ble.functional.ble.blepacket.BLEWritePacket;
import com.raldalio.cranns_ble.model.device.CrannsLock;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The lock protocol as DataManager writes and reads it. */
public class DataManagerTest extends AppTestCase {

    /**
     * Any command that yields more than one packet fails here, before its bytes are compared.
     */
    private static byte[] bytes(ArrayList<BLEWritePacket> packets) {
        assertEquals(1, packets.size());
        return packets.get(0).getCmd();
    }

    /**
     * Lets values above 127 be written as plain ints; the cast keeps the low 8 bits, so 0xC7
     * becomes (byte) -57, matching what DataManager writes.
     */
    private static byte[] b(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    @Test
    public void eachCommandHasItsBytesAndEachSetterClampsToTheLocksRange() {
        // The hello packet is checked field by field: target MAC, service and characteristic UUID
        // strings, then its two command bytes.
        BLEWritePacket hello = DataManager.sayConnected(MAC).get(0);
        assertEquals(MAC, hello.getMac());
        assertEquals("0000fff0-0000-1000-8000-00805f9b34fb", hello.getServiceUUID());
        assertEquals("0000fff5-0000-1000-8000-00805f9b34fb", hello.getCharacteristicUUID());
        assertArrayEquals(b(0xC7, 0x93), hello.getCmd());
        assertArrayEquals(b(0xAA), bytes(DataManager.getLockStatus(MAC)));
        assertArrayEquals(b(0xAB), bytes(DataManager.getBattLevel(MAC)));
        assertArrayEquals(b(0xB7), bytes(DataManager.factoryReset(MAC)));
        assertArrayEquals(b(0xB4, 1), bytes(DataManager.setMute(MAC, true)));
        assertArrayEquals(b(0xB4, 0), bytes(DataManager.setMute(MAC, false)));

        // Password packets are the command byte, a mode byte, the password length, then the UTF-8
        // bytes; verify and new share mode 0x00, while updated uses 0xAA.
        byte[] pw = "12345".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(b(0xAC, 0x00, 5, '1', '2', '3', '4', '5'), bytes(DataManager.setVerifyPassword(pw, MAC)));
        assertArrayEquals(b(0xAC, 0x00, 5, '1', '2', '3', '4', '5'), bytes(DataManager.setNewPassword(pw, MAC)));
        assertArrayEquals(b(0xAC, 0xAA, 5, '1', '2', '3', '4', '5'), bytes(DataManager.setUpdatedPassword(pw, MAC)));

        // value in range kept, below the minimum and above the maximum clamped
        assertArrayEquals(b(0xB8, 30), bytes(DataManager.setCrannsVolume(MAC, 30)));
        // Bounds pinned by these checks: volume 1..50, pre-volume 1..50, shock 0..90, movement
        // 0..230, pre-alarm 1..31, alarm 1..31; for example movement 300 is sent as 230.
        assertArrayEquals(b(0xB8, 1), bytes(DataManager.setCrannsVolume(MAC, 0)));
        assertArrayEquals(b(0xB8, 50), bytes(DataManager.setCrannsVolume(MAC, 51)));
        assertArrayEquals(b(0xB1, 1), bytes(DataManager.setPreVolume(MAC, -3)));
        assertArrayEquals(b(0xB1, 50), bytes(DataManager.setPreVolume(MAC, 100)));
        assertArrayEquals(b(0xB2, 0), bytes(DataManager.setCrannsShock(MAC, -1)));
        assertArrayEquals(b(0xB2, 90), bytes(DataManager.setCrannsShock(MAC, 91)));
        assertArrayEquals(b(0xB3, 0), bytes(DataManager.setCrannsMovement(MAC, -1)));
        assertArrayEquals(b(0xB3, 200), bytes(DataManager.setCrannsMovement(MAC, 200)));
        assertArrayEquals(b(0xB3, 230), bytes(DataManager.setCrannsMovement(MAC, 300)));
        assertArrayEquals(b(0xB5, 1), bytes(DataManager.setPreAlarm(MAC, 0)));
        assertArrayEquals(b(0xB5, 31), bytes(DataManager.setPreAlarm(MAC, 32)));
        assertArrayEquals(b(0xB6, 1), bytes(DataManager.setAlarm(MAC, 0)));
        assertArrayEquals(b(0xB6, 31), bytes(DataManager.setAlarm(MAC, 32)));
    }

    @Test
    public void statusBatteryAndSayConnectedRepliesFillTheLock() {
        CrannsLock lock = new CrannsLock();
        // AA, preAlarmVolume, shock, movement, power, preAlarmTime, alarmTime, alarmVolume,
        // battery mV hi, lo (2500), firmware, triggers hi, lo (0x8102), alarmModeTriggers
        DataManager.receivedData(b(0xAA, 20, 45, 200, 1, 5, 10, 30, 0x09, 0xC4, 18, 0x81, 0x02, 7), lock);
        // The status reply is not in getter order: pre-alarm comes from byte 1, alarm from byte 7.
        assertEquals(20, lock.getPreAlarm());
        assertEquals(30, lock.getAlarm());
        assertEquals(45, lock.getSensitivity());
        assertEquals(200, lock.getMovement());
        assertTrue(lock.isPowerOn());
        assertEquals(5, lock.getPreAlarmTime());
        assertEquals(10, lock.getAlarmTime());
        // Battery bytes 0x09, 0xC4 read big-endian give 2500 mV, reported as level 40.
        assertEquals("2.5 V", 40, lock.getBattery());
        assertEquals(18, lock.getFirmwareVer());
        // Trigger bytes 0x81, 0x02 combine big-endian to 0x8102, so the high byte is not
        // sign-extended.
        assertEquals(0x8102, lock.getAccumulatedTrigger());
        assertEquals(7, lock.getAlarmModeTrigger());

        // Power byte 0 clears the power flag; 0x0B54 is 2900 mV, reported as 100.
        DataManager.receivedData(b(0xAA, 20, 45, 200, 0, 5, 10, 30, 0x0B, 0x54, 18, 0, 0, 0), lock);
        assertFalse(lock.isPowerOn());
        assertEquals("2.9 V", 100, lock.getBattery());

        // The battery reply carries one byte in tenths of a volt: 21 is 2.1 V, reported as 10.
        DataManager.receivedData(b(0xAB, 21), lock);
        assertEquals("2.1 V", 10, lock.getBattery());

        // The hello reply's third byte sets the passcode flag, 1 for true and 0 for false.
        DataManager.receivedData(b(0xC7, 0x93, 1), lock);
        assertTrue(lock.getHasPasscode());
        DataManager.receivedData(b(0xC7, 0x93, 0), lock);
        assertFalse(lock.getHasPasscode());
    }

    @Test
    public void shortRepliesAreIgnored() {
        // The lock is filled with full replies first, so the later truncated ones can be seen to
        // change nothing.
        CrannsLock lock = new CrannsLock();
        DataManager.receivedData(b(0xC7, 0x93, 1), lock);
        DataManager.receivedData(b(0xAA, 20, 45, 200, 1, 5, 10, 30, 0x0B, 0x54, 18, 0, 3, 1), lock);

        // Each of these is one byte short of its kind, or empty; none may throw or overwrite a
        // field.
        DataManager.receivedData(b(0xC7, 0x93), lock);
        DataManager.receivedData(b(0xAA), lock);
        DataManager.receivedData(b(0xAB), lock);
        DataManager.receivedData(new byte[0], lock);

        assertTrue(lock.getHasPasscode());
        assertEquals(30, lock.getAlarm());
        assertEquals(100, lock.getBattery());
        assertEquals(3, lock.getAccumulatedTrigger());
    }
}
