/*
 * Feeds process lifecycle events and system broadcasts to a connected app and checks the link.
 * Stopping the process or turning the screen off drops the lock, and starting the process again
 * reconnects it. Turning the adapter off stops a running scan. Turning it on resumes the scan only
 * if one was asked for. The lifecycle events are sent by hand to the same process-wide registry
 * that AppTestCase clears after each test.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.Test;


/** The process going to the background and back, the screen turning off, the adapter going off and on. */
public class ProcessEventsTest extends LockPageTestCase {

    /**
     * The process lifecycle, driven as Android drives it: Robolectric runs no content provider, so
     * androidx.startup never attaches ProcessLifecycleOwner to the activities.
     */
    private static LifecycleRegistry processLifecycle() {
        return (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    }

    @Test
    public void backgroundDropsTheLockAndForegroundReconnectsIt() throws Exception {
        LifecycleRegistry process = processLifecycle();
        // The process is started first, so the later ON_STOP takes it from started down to
        // created, as when the app leaves the screen.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        StandInLock lock = lock("1234");
        ControlTest.tapSavedLock();
        assertTrue(lock.isConnected());

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        idle(3000);
        assertFalse(lock.isConnected());

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle(3000);
        assertTrue(lock.isConnected());
        // Reconnecting also turns notifications back on.
        assertTrue(lock.isNotifying());
    }

    @Test
    public void screenOffDropsTheLink() {
        StandInLock lock = lock("1234");
        ControlTest.tapSavedLock();
        assertTrue(lock.isConnected());
        // A screen-off broadcast alone drops the link.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1000);
        assertFalse(lock.isConnected());
    }

    @Test
    public void adapterOffStopsTheScanAndOnResumesIt() {
        StandInLock lock = lock("1234");
        // The lock is out of range when tapped, so the select page keeps scanning without
        // connecting.
        lock.outOfRange();
        ControlTest.tapSavedLock();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        lock.backInRange();
        idle(3000);
        // The adapter went off while scanning, so the lock back in range is never found.
        assertFalse(lock.isConnected());

        adapter.enable();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(3000);
        assertTrue(lock.isConnected());

        // with no scan asked for, turning the adapter on starts none
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(0);
        // No LE scan callback stays registered.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }
}
