/*
 * Relays start and stop events of the observed lifecycle owner to the BLE manager from
 * ApplicationManager, logging each transition first.
 */
package com.raldalio.cranns_ble

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.raldalio.cranns_ble.manager.ApplicationManager

import timber.log.Timber

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.d("App Enter Foreground")

        ApplicationManager.getBleManager().didEnterForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.d("App Enter Background")

        // Stop, not pause, marks background here, so a pause alone never notifies the manager.
        ApplicationManager.getBleManager().didEnterBackground()
    }
}
