/*
 * Holds the process-wide BLE manager and current lock object behind static accessors, created
 * lazily with double-checked locking on one shared monitor. init must run once with the
 * Application: it stores it, builds both objects eagerly and registers a receiver that disconnects
 * GATT when the screen turns off. A second init throws. Because the manager is built with the
 * stored Application, calling getBleManager before init builds it with a null application.
 */
package com.raldalio.cranns_ble.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.model.device.CrannsLock;

import java.util.Objects;

public class ApplicationManager {

    /**
     * volatile so the unlocked first check in the getters sees a fully constructed instance, not a
     * half-published one.
     */
    private static volatile BLEManager bleManager;
    private static Application application;
    private static volatile CrannsLock crannsLock;
    private static final Object LOCK = new Object();

    private static final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                // Goes through getBleManager, so the manager is created here if it does not exist
                // yet.
                getBleManager().disconnectGatt();
            }
        }
    };

    public static void init(Application application) {
        synchronized (LOCK) {
            if (ApplicationManager.application != null) {
                throw new IllegalStateException("Already initialized!");
            }
            ApplicationManager.application = application;
            getBleManager();
            getLock();

            ContextCompat.registerReceiver(
                    application.getApplicationContext(),
                    screenOffReceiver,
                    getScreenOffIntentFilter(),
                    ContextCompat.RECEIVER_EXPORTED
            );
        }
    }

    public static BLEManager getBleManager() {
        if (bleManager == null) {
            synchronized (LOCK) {
                if (bleManager == null) {
                    bleManager = new BLEManager(application);
                }
            }
        }
        return bleManager;
    }

    public static CrannsLock getLock() {
        if (crannsLock == null) {
            synchronized (LOCK) {
                if(crannsLock == null) {
                    crannsLock = new CrannsLock();
                }
            }
        }
        return crannsLock;
    }

    /**
     * Swaps in another lock object for every later getLock call; passing null makes the next
     * getLock create a fresh CrannsLock.
     */
    public static void setLock(CrannsLock crannsLock) {
        synchronized (LOCK) {
            ApplicationManager.crannsLock = crannsLock;
        }
    }

    public static void saveStorageLock(CrannsLock crannsLock) {
        // Writes the object as JSON under the bare "Propagation" key, not under the indexed keys
        // that the device list uses.
        LocalStorageManager.saveSingleObject(crannsLock, "Propagation", ApplicationManager.application);
    }

    private static IntentFilter getScreenOffIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        return intentFilter;
    }
}
