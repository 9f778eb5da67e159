package com.raldalio.cranns_ble.functional.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.raldalio.cranns_ble.AppTestCase;
import com.raldalio.cranns_ble.functional.ble.blepacket.BLENotificationPacket;
import com.raldalio.cranns_ble.functional.ble.blepacket.BLEWritePacket;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The service's packet queue and its reconnects. */
public class BluetoothLeServiceTest extends AppTestCase {
    /**
     * Names of listener methods called, in call order; a test checks it for didDisconnect.
     */
    private final List<String> heard = new ArrayList<>();
    private BluetoothLeService service;

    @Before
    public void listen() {
        // Each listener call is logged by name and answered with null.
        ApplicationManager.getBleManager().setBLEManagerListener((BLEManagerListener) Proxy.newProxyInstance(
                BLEManagerListener.class.getClassLoader(), new Class<?>[]{BLEManagerListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        service = BLEManager.mBluetoothLeService;
    }

    /** A lock the service has connected, with its notifications on. */
    private StandInLock notifyingLock() {
        // The 3000 ms idle gives the connect and notification set-up time to finish, so each
        // caller starts from a notifying lock.
        StandInLock lock = lock(null);
        service.connect(MAC);
        idle(3000);
        assertTrue(lock.isNotifying());
        return lock;
    }

    @Test
    public void aFailingPacketIsTriedThreeTimesThenDropped() {
        StandInLock lock = notifyingLock();
        // Writes the lock has received so far; later counts are compared against it.
        int before = lock.received().size();

        // fff9 is no service of the lock: each try fails while the lock stays connected
        BLENotificationPacket failing = new BLENotificationPacket(MAC, "0000fff9-0000-1000-8000-00805f9b34fb",
                "0000fff5-0000-1000-8000-00805f9b34fb", true);
        // The failing notification packet is queued first, then the two writes, so the writes wait
        // behind it.
        service.queryNotificationEnablePacket(new ArrayList<>(Collections.singletonList(failing)));
        // Only the first packet of the list is kept, addressed to a MAC with no connected lock.
        BLEWritePacket toAbsentLock = DataManager.setCrannsVolume("C0:FF:EE:00:00:09", 7).get(0);
        ArrayList<BLEWritePacket> writes = new ArrayList<>(Collections.singletonList(toAbsentLock));
        writes.addAll(DataManager.setCrannsVolume(MAC, 7));
        service.queryDataPacket(writes);

        // At 600 ms the head packet has been tried twice, at 1100 ms three times, and no write has
        // reached the lock, so the queue holds later packets while its head is retried.
        idle(600);
        assertEquals(2, failing.getRetryCount());
        idle(500);
        assertEquals(3, failing.getRetryCount());
        assertEquals("nothing written while the packet is retried", before, lock.received().size());

        // After the head is dropped, the absent-lock write fails once and is dropped, and the
        // volume write for MAC arrives as exactly one new write, 0xB8 then 7.
        idle(1000);
        assertEquals("a packet for a lock not connected is dropped at its first failure", 1, toAbsentLock.getRetryCount());
        assertEquals(before + 1, lock.received().size());
        assertArrayEquals(new byte[]{(byte) 0xB8, 7}, lock.lastReceived());
    }

    @Test
    public void notificationsCanBeTurnedOff() {
        StandInLock lock = notifyingLock();
        // Disabling uses the lock's own service and characteristic with enable set to false.
        service.queryNotificationEnablePacket(MAC, StandInLock.SERVICE.toString(), StandInLock.CHARACTERISTIC.toString(), false);
        idle(600);
        assertFalse(lock.isNotifying());
    }

    /** Connects to a device that never answers; returns each connectGatt handle, first try first. */
    private List<BluetoothGatt> connectToSilentDevice(String mac) {
        List<BluetoothGatt> attempts = new ArrayList<>();
        // The interceptor captures each handle connectGatt returns, so the list grows by one per
        // attempt, retries included; the device never answers on its own.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setGattConnectionInterceptor(attempts::add);
        service.connect(mac);
        return attempts;
    }

    @Test
    public void aConnectFailingWith133Or62IsRetriedThreeTimes() {
        String mac = "C0:FF:EE:00:00:07";
        List<BluetoothGatt> attempts = connectToSilentDevice(mac);
        // The first handle's callback is used for every attempt, each time passed the latest
        // handle.
        BluetoothGattCallback app = shadowOf(attempts.get(0)).getGattCallback();
        // Statuses 133, 62 and 133 each cause a retry: one first try plus three retries gives four
        // handles, the first three closed, and the connect still pending.
        for (int status : new int[]{133, 62, 133}) {
            app.onConnectionStateChange(attempts.get(attempts.size() - 1), status, BluetoothProfile.STATE_DISCONNECTED);
        }
        assertEquals("the first try and three retries", 4, attempts.size());
        assertTrue(service.isConnecting(mac));
        for (int i = 0; i < 3; i++) {
            assertTrue("a failed try's handle is closed", shadowOf(attempts.get(i)).isClosed());
        }

        // A fourth failure exceeds the three retries: no new handle, the connect is no longer
        // pending, and the listener hears didDisconnect once the looper runs.
        app.onConnectionStateChange(attempts.get(3), 133, BluetoothProfile.STATE_DISCONNECTED);
        idle(0);
        assertEquals(4, attempts.size());
        assertFalse(service.isConnecting(mac));
        assertTrue(heard.contains("didDisconnect"));

        // A fresh connect produces handle index 4; status 8 is not retried, leaving five handles
        // and nothing pending.
        service.connect(mac);
        app.onConnectionStateChange(attempts.get(4), 8, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("another status is no reason to retry", 5, attempts.size());
        assertFalse(service.isConnecting(mac));
    }

    @Test
    public void aConnectCancelledBeforeItCompletesIsClosed() {
        String mac = "C0:FF:EE:00:00:07";
        List<BluetoothGatt> attempts = connectToSilentDevice(mac);
        // Disconnect clears the pending state at once, before the stack reports anything.
        service.disconnect(mac);
        assertFalse(service.isConnecting(mac));
        // the phone's stack reports the cancelled attempt
        shadowOf(attempts.get(0)).getGattCallback().onConnectionStateChange(attempts.get(0), 0, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(shadowOf(attempts.get(0)).isClosed());
    }
}
