/*
 * Checks LocalStorageManager's saved-lock list in shared preferences. Saving replaces the entry
 * whose MAC matches after formatting, keeping its position, and otherwise appends; deleting
 * matches MACs the same way. Loading walks a stored count of indexed entries and skips any index
 * whose entry is missing. The helpers assert that every save and delete reports true.
 */
package com.raldalio.cranns_ble.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldalio.cranns_ble.AppTestCase;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The saved-lock list: one entry per MAC, whatever form the MAC comes in. */
public class LocalStorageManagerTest extends AppTestCase {

    private void save(String mac, String name, String deviceId) {
        assertTrue(LocalStorageManager.saveReplaceObjects(CrannsDevice.Companion.createDevice(mac, name, deviceId), app));
    }

    private void delete(String mac) {
        // Only the MAC varies between deletes; the name is empty and the device id fixed.
        assertTrue(LocalStorageManager.delectObject(CrannsDevice.Companion.createDevice(mac, "", "Cranns-V"), app));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (CrannsDevice device : LocalStorageManager.loadManyObjects(app)) names.add(device.getName());
        return names;
    }

    @Test
    public void aSavedMacIsReplacedInPlaceAndANewOneAppended() {
        save("C0:FF:EE:00:00:01", "Front gate", "Cranns-V");
        save("C0:FF:EE:00:00:02", "Shed", "Cranns-R");
        // The bare lowercase form of the first MAC replaces "Front gate" at index 0 instead of
        // adding a third entry.
        save("c0ffee000001", "Gate", "Cranns-V");
        assertEquals(List.of("Gate", "Shed"), names());
        // A Cranns-R device id comes back from storage as subtype RB_6.
        assertEquals(CrannsLock.LockSubType.RB_6, ((CrannsLock) LocalStorageManager.loadManyObjects(app).get(1)).getSubType());
    }

    @Test
    public void deleteRemovesOnlyTheLockWithThatMac() {
        save("C0:FF:EE:00:00:01", "Front gate", "Cranns-V");
        save("C0:FF:EE:00:00:02", "Shed", "Cranns-V");
        // Deleting a MAC that is not saved still reports true and removes nothing.
        delete("C0:FF:EE:00:00:09");
        assertEquals(List.of("Front gate", "Shed"), names());
        delete("c0 ff ee 00 00 01");
        assertEquals(List.of("Shed"), names());
        // After a delete, a new save goes after the remaining entries.
        save("C0:FF:EE:00:00:03", "Barn", "Cranns-V");
        assertEquals(List.of("Shed", "Barn"), names());
    }

    @Test
    public void anEntryLostBelowTheCountIsSkipped() {
        save("C0:FF:EE:00:00:01", "Front gate", "Cranns-V");
        save("C0:FF:EE:00:00:02", "Shed", "Cranns-V");
        // the count was committed, the entry's own commit never landed
        app.getSharedPreferences("preferencename", Context.MODE_PRIVATE).edit().remove("Propagation_1").commit();
        assertEquals(List.of("Front gate"), names());
        // A save after the hole still lists after "Front gate" when loaded.
        save("C0:FF:EE:00:00:03", "Barn", "Cranns-V");
        assertEquals(List.of("Front gate", "Barn"), names());
    }
}
