/*
 * Covers what the scanner takes from raw advertisement bytes and which advertisers the manager
 * connects to. AdRecord.parseScanRecord splits a scan record into AD structures and reads the
 * manufacturer, an eight-character device id and a version from manufacturer data. The scan
 * callback is then fed hand-built advertisements, each missing one filter, to show only a strong
 * enough advertisement with the expected manufacturer, data length and id is connected. Discovery
 * mode skips saved locks, while a scan for one MAC connects only that MAC.
 */
package com.raldalio.cranns_ble.functional.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.raldalio.cranns_ble.AppTestCase;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** What the app takes from an advertisement, and which advertisers it connects to. */
public class ScanTest extends AppTestCase {
    /**
     * Not saved in any test here, so discovery may connect it.
     */
    private static final String NEW_MAC = "C0:FF:EE:00:00:02";
    private BLEManager ble;

    @Before
    public void quietListener() {
        ble = ApplicationManager.getBleManager();
        // Every listener call is answered with null, keeping callbacks out of the way.
        ble.setBLEManagerListener((BLEManagerListener) Proxy.newProxyInstance(BLEManagerListener.class.getClassLoader(),
                new Class<?>[]{BLEManagerListener.class}, (proxy, method, args) -> null));
    }

    /** Flags, then manufacturer data: 2 bytes of manufacturer, 8 of device id, version, then padding to dataLength. */
    private static byte[] record(int manufacturer, String deviceId, int dataLength) {
        // A 3-byte flags structure (length 2, type 0x01, value 0x06), then a length byte of
        // dataLength plus the type byte, type 0xFF and dataLength bytes: 5 + dataLength in all.
        // Bytes 5 to 6 are the manufacturer high byte first, 7 to 14 the id, 15 the version and
        // the rest zeros, so dataLength must be at least 11; with 18 the record is 23 bytes.
        byte[] r = new byte[5 + dataLength];
        r[0] = 2;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = (byte) (dataLength + 1);
        r[4] = (byte) 0xFF;
        r[5] = (byte) (manufacturer >> 8);
        r[6] = (byte) manufacturer;
        System.arraycopy(deviceId.getBytes(StandardCharsets.US_ASCII), 0, r, 7, 8);
        r[15] = 18;
        return r;
    }

    @Test
    public void parseScanRecordSplitsTheAdStructures() {
        byte[] raw = record(45571, "Cranns-V", 18);
        // Three extra bytes 5, 0, 0: the length 5 promises more than the two bytes after it.
        byte[] withTail = new byte[raw.length + 3];
        System.arraycopy(raw, 0, withTail, 0, raw.length);
        withTail[raw.length] = 5; // a structure longer than what is left ends the parsing
        List<BluetoothLeService.AdRecord> records = BluetoothLeService.AdRecord.parseScanRecord(withTail);
        assertEquals(2, records.size());
        assertEquals(0x01, records.get(0).getAdType());
        // The flags data is one byte: its length 2 minus the type byte.
        assertEquals(1, records.get(0).getAdData().length);
        BluetoothLeService.AdRecord maker = records.get(1);
        assertEquals(0xFF, maker.getAdType());
        assertEquals(18, maker.getAdData().length);
        assertEquals(45571, maker.getAdManufacturer());
        assertEquals("Cranns-V", maker.getAdName());
        assertEquals(18, maker.getAdVersion());

        // Parsing stops at the zero length after the flags structure, though a full manufacturer
        // structure follows.
        assertEquals("a zero length ends the parsing", 1,
                BluetoothLeService.AdRecord.parseScanRecord(new byte[]{2, 1, 6, 0, 3, (byte) 0xFF, (byte) 0xB2, 3}).size());
        assertEquals("a zero type ends the parsing", 0,
                BluetoothLeService.AdRecord.parseScanRecord(new byte[]{2, 0, 6}).size());
        // The single structure's data is only one byte, so the manufacturer stays 0.
        assertEquals("too short to hold a manufacturer", 0,
                BluetoothLeService.AdRecord.parseScanRecord(new byte[]{2, (byte) 0xFF, (byte) 0xB2}).get(0).getAdManufacturer());
    }

    @Test
    public void discoveryConnectsOnlyANearbyCrannsAdvertisement() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(NEW_MAC);
        shadowOf(device).setName("Cranns Lock");
        BluetoothLeService service = BLEManager.mBluetoothLeService;
        // Discovery mode is set first; the callback is then called by hand with each
        // advertisement.
        ble.setDiscoverNewLocks();

        // The signal cut-off is -60 dBm inclusive: -61 is rejected, and later advertisements use
        // exactly -60.
        ble.mLeScanCallback.onLeScan(device, -61, record(45571, "Cranns-V", 18));
        assertFalse("weaker than -60 dBm", service.isConnecting(NEW_MAC));
        ble.mLeScanCallback.onLeScan(device, -60, record(0x004C, "Cranns-V", 18));
        assertFalse("another manufacturer", service.isConnecting(NEW_MAC));
        ble.mLeScanCallback.onLeScan(device, -60, record(45571, "Cranns-V", 17));
        assertFalse("fewer than 18 data bytes", service.isConnecting(NEW_MAC));
        ble.mLeScanCallback.onLeScan(device, -60, record(45571, "Cranns-X", 18));
        assertFalse("another device id", service.isConnecting(NEW_MAC));

        // This one passes every filter, so a connect is pending and the device is registered with
        // the advertised id.
        ble.mLeScanCallback.onLeScan(device, -60, record(45571, "Cranns-R", 18));
        assertTrue(service.isConnecting(NEW_MAC));
        assertEquals("Cranns-R", ble.getDevice(NEW_MAC).getDeviceID());
    }

    @Test
    public void discoverySkipsSavedLocksAndATargetScanConnectsOnlyItsMac() {
        StandInLock saved = lock(null);
        StandInLock otherSaved = new StandInLock("C0:FF:EE:00:00:03", "Cranns-V", "Shed", new StandInLock.State());
        StandInLock fresh = new StandInLock(NEW_MAC, "Cranns-R", "New lock", new StandInLock.State());
        ble.addDevice(CrannsDevice.Companion.createDevice(MAC, "Front gate", "Cranns-V"));
        ble.addDevice(CrannsDevice.Companion.createDevice("C0:FF:EE:00:00:03", "Shed", "Cranns-V"));

        // Discovery for 3000 ms connects only the unsaved lock.
        ble.setDiscoverNewLocks();
        idle(3000);
        assertTrue(fresh.isConnected());
        assertFalse(saved.isConnected());
        assertFalse(otherSaved.isConnected());

        // A scan for MAC connects the saved lock there but not the other saved lock.
        ble.scanDeviceWithMac(MAC);
        idle(3000);
        assertTrue(saved.isConnected());
        assertFalse(otherSaved.isConnected());
    }
}
