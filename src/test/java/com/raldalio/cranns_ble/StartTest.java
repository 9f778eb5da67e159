/*
 * Checks what the Application sets up at start. Its onCreate hands the real service to BLEManager
 * and leaves the manager with no devices. A later BLEManager reads back a lock saved to storage.
 */
package com.raldalio.cranns_ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.manager.LocalStorageManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;

import org.junit.Test;

/** The manifest's Application sets the process up. */
public class StartTest extends AppTestCase {
    @Test
    public void applicationBindsTheServiceAndLoadsTheSavedLocks() {
        assertTrue(app instanceof ApplicationContext);
        assertNotNull("bindService handed BLEManager the real service", BLEManager.mBluetoothLeService);
        assertTrue(ApplicationManager.getBleManager().getDevices().isEmpty());

        // The process-wide manager was built before this save, so it stays empty.
        LocalStorageManager.saveReplaceObjects(CrannsDevice.Companion.createDevice("C0FFEE000001", "Front gate", "Cranns-V"), app);
        // A fresh manager picks up the saved lock, so reading the list happens when the manager is
        // built.
        assertEquals("Front gate", new BLEManager(app).getDevices().get(0).getName());
    }
}
