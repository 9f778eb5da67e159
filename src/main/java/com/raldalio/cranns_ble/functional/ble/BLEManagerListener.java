/*
 * Callbacks through which BLEManager reports connect, disconnect, service discovery, notification
 * enabling, send completion, received data and timeout. Most of them pass the broadcast action
 * string.
 */
package com.raldalio.cranns_ble.functional.ble;

import android.bluetooth.BluetoothGattService;

import com.raldalio.cranns_ble.model.device.CrannsDevice;

public interface BLEManagerListener {
    public void didDisconnect(String action);

    public void didConnect(String action);

    public void didEnableNotification(String action);

    public void didSendCompleted(String action);

    public void didTimeOut();

    public void didReceivedMessage(CrannsDevice device, byte[] data);

    public void didDiscoverGatt(String action, BluetoothGattService service);
}
