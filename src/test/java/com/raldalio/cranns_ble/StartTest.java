package com.raldalio.cranns_ble;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.manager.ApplicationManager;

import org.junit.Test;

public class StartTest extends AppTestCase {
    @Test
    public void applicationBindsTheServiceAndLoadsTheLocks() {
        assertTrue(app instanceof ApplicationContext);
        assertNotNull(BLEManager.mBluetoothLeService);
        assertTrue(ApplicationManager.getBleManager().getDevices().isEmpty());
    }

    @Test
    public void secondTestStartsAgain() {
        assertNotNull(BLEManager.mBluetoothLeService);
    }
}
