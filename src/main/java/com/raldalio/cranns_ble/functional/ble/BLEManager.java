/*
 * Finds, connects to and talks to Cranns locks over Bluetooth LE. Saved devices are loaded from
 * local storage into a MAC-keyed map, and devices found by a scan wait in a second, unsaved map. A
 * scan option picks what the scan callback looks for: either one known MAC or new devices whose
 * advertised ID matches. A hit starts a connection through the bound BluetoothLeService and
 * restarts a 40 s timeout. The service's GATT broadcasts then go through mGattUpdateReceiver,
 * which updates the shared macAddress and gatt, enables notifications and forwards data to
 * DataManager. The listener is called without a null check, so setBLEManagerListener must be
 * called before any GATT event or timeout fires.
 */
package com.raldalio.cranns_ble.functional.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.raldalio.cranns_ble.functional.ble.blepacket.BLEWritePacket;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.manager.LocalStorageManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;
import com.raldalio.cranns_ble.util.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class BLEManager {

    private final Context context;
    /**
     * MAC of the device that commands and disconnectGatt act on. It is set by connectDevice and by
     * each GATT event except SEND_FINISH.
     */
    private String macAddress = "";
    /**
     * Connected GATT for macAddress, fetched again from the service on each GATT event that
     * updates macAddress.
     */
    private BluetoothGatt gatt;
    /**
     * Null means there is no scan goal. A TargetMacScanOption or NewDeviceScanOption picks the
     * branch taken in the scan callback.
     */
    private DeviceScanOption scanOption = null;

    /**
     * Saved devices keyed by MAC, kept in step with LocalStorageManager by addDevice and
     * removeDevice.
     */
    private final HashMap<String, CrannsDevice> deviceMap = new HashMap<>();
    /**
     * Devices found in new-device scans that have not been added yet. They are never written to
     * storage.
     */
    private final HashMap<String, CrannsDevice> tempDeviceMap = new HashMap<>();

    private final BluetoothAdapter mBluetoothAdapter;

    // BLE
    private volatile boolean mScanning = false;
    /**
     * Static and set only by mServiceConnection, so every BLEManager instance shares one service.
     * It is null until the service binds.
     */
    public static BluetoothLeService mBluetoothLeService;
    private boolean isBound = false;


    // scan timeout
    private final Handler timeOutHandler = new Handler();
    /**
     * Milliseconds, so the window is 40 s.
     */
    private final int TIME_OUT = 40000;
    /**
     * True once the scan callback has started a connection, so the timeout must also disconnect.
     * Any scanLeDevice(true) call resets it to false.
     */
    private boolean connectingDevice = false;

    // ble constants
    private final int AD_CRANNS_LENGTH = 18;
    private final String AD_CRANNS_NAME = "Cranns-V";
    /**
     * Manufacturer ID that an advertisement record must carry to count as a Cranns device.
     */
    private final int AD_PROPAGATION_ID = 45571;
    /**
     * Results weaker than this are ignored; for example, -75 dBm is dropped and -55 dBm is kept.
     */
    private final int MIN_RSSI = -60;

    /**
     * MACs that were connected when the app went to the background, reconnected when it returns to
     * the foreground.
     */
    private List<String> backgroundConnected = new ArrayList<>();


    private BLEManagerListener bleManagerListener;


    /**
     * Order matters here: saved devices load first, then the adapter is fetched, then the service
     * binds and the receivers register.
     */
    public BLEManager(Context context) {
        this.context = context.getApplicationContext();
        this.loadDeviceMap(LocalStorageManager.loadManyObjects(this.context));

        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        initBLEManager();

    }

    /**
     * The map is cleared first, so only the given list remains. If two devices share a MAC, the
     * later one wins.
     */
    private void loadDeviceMap(List<CrannsDevice> devices) {
        this.deviceMap.clear();
        for (CrannsDevice device : devices) {
            this.deviceMap.put(device.getMac(), device);
        }
    }


    /**
     * With no adapter, neither the service binding nor the receivers are set up, so no GATT events
     * ever reach this manager. Both receivers are field initializers, so they already exist when
     * this runs from the constructor.
     */
    private void initBLEManager() {
        if (this.mBluetoothAdapter == null) {
            Timber.d("error ble no support");
            return;
        }
        Timber.d("ble connection !!!!!");
        Intent gattServiceIntent = new Intent(this.context, BluetoothLeService.class);
        // The bind result is only logged. mBluetoothLeService stays null until onServiceConnected
        // runs.
        isBound = this.context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        Timber.d("is bound: " + isBound);
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Adapter state changes are system broadcasts, so this receiver is registered as exported.
        // The GATT receiver is not exported.
        ContextCompat.registerReceiver(context, bluetooth_state_changed, filter, ContextCompat.RECEIVER_EXPORTED);

        ContextCompat.registerReceiver(context, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    public static final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Timber.d("service connected");
            // The cast needs the service's LocalBinder, so the service must run in this process.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // The result of initialize is only logged. The service reference is kept either way.
            if (mBluetoothLeService.initialize()) {
                Timber.d("bluetooth service connected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
            Timber.d("bluetooth service disconnected");
        }
    };

    /**
     * Records the connected MACs before disconnecting all of them, so didEnterForeground can
     * reconnect the same devices.
     */
    public void didEnterBackground() {
        if (mBluetoothLeService == null) {
            return;
        }

        backgroundConnected = mBluetoothLeService.getConnectedMacs();
        mBluetoothLeService.disconnectAllBluetooth();
    }

    /**
     * If the service is gone, the recorded MACs are dropped without reconnecting.
     */
    public void didEnterForeground() {
        if (mBluetoothLeService == null) {
            backgroundConnected.clear();
            return;
        }

        for (String macAddress : backgroundConnected) {
            mBluetoothLeService.connect(BluetoothLeService.getFormattedMacWithColon(macAddress));
        }
        backgroundConnected.clear();
    }


    /**
     * Sets a single target, then starts the scan and the 40 s timeout.
     */
    public void scanDeviceWithMac(String mac) {
        this.scanOption = new DeviceScanOption.TargetMacScanOption(mac);
        startBLEScan();
    }

    /**
     * Looks for unsaved devices whose advertised ID is among the lock IDs.
     */
    public void setDiscoverNewLocks() {
        this.scanOption = new DeviceScanOption.NewDeviceScanOption(CrannsLock.Companion.getDeviceID());
        startBLEScan();
    }

    /**
     * Returns a copy that holds only saved devices, not scanned ones.
     */
    public List<CrannsDevice> getDevices() {
        return new ArrayList<>(deviceMap.values());
    }

    /**
     * Saved devices take priority; the unsaved map is checked only when no saved device has that
     * MAC.
     */
    public CrannsDevice getDevice(String mac) {
        CrannsDevice device = getSavedDevice(mac);
        if (device != null) {
            return device;
        } else {
            return tempDeviceMap.get(mac);
        }
    }

    public CrannsDevice getSavedDevice(String mac) {
        return deviceMap.get(mac);
    }

    private CrannsDevice createDevice(String mac, String name, String ID) {
        return CrannsDevice.Companion.createDevice(mac, name, ID);
    }

    /**
     * Moves a device from the unsaved map to the saved one. If the MAC is already saved, the
     * existing object stays and nothing is written. The unsaved entry is removed either way.
     */
    public void addDevice(CrannsDevice device) {
        if (!this.deviceMap.containsKey(device.getMac())) {
            // register the new device
            this.deviceMap.put(device.getMac(), device);
            this.saveDevice(device);
        }

        this.tempDeviceMap.remove(device.getMac());
    }

    /**
     * Does nothing for a MAC found in neither map.
     */
    public void removeDevice(String mac) {
        CrannsDevice device = this.getDevice(mac);
        if (device == null) {
            return;
        }

        removeDevice(device);
    }

    /**
     * Disconnects before removing, so a pending target scan for this MAC is also cleared by
     * disconnectDevice.
     */
    public void removeDevice(CrannsDevice crannsDevice) {
        Timber.d("Remove Device %s", crannsDevice.getMac());
        disconnectDevice(crannsDevice);

        this.deviceMap.remove(crannsDevice.getMac());
        tempDeviceMap.remove(crannsDevice.getMac());
        LocalStorageManager.delectObject(crannsDevice, context);
    }

    /**
     * Writes to storage only; deviceMap is not changed.
     */
    public void saveDevice(CrannsDevice crannsDevice) {
        Timber.d("Save device :%s", crannsDevice.getMac());
        LocalStorageManager.saveReplaceObjects(crannsDevice, context);
    }

    // GATT Connection
    private final BroadcastReceiver bluetooth_state_changed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra reads as ERROR, which matches neither branch.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Timber.d("on receive bluetooth state changed: %s", state);
                // Stops scanning, but a pending timeout still fires later.
                if (state == BluetoothAdapter.STATE_OFF) {
                    scanLeDevice(false);
                } else if (state == BluetoothAdapter.STATE_ON && scanOption != null) {
                    // Scanning resumes only while a scan option is set, but the timeout is not
                    // restarted.
                    scanLeDevice(true);
                }
            }
        }
    };


    public final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            String mac = intent.getStringExtra(BluetoothLeService.MAC);

            if (mac == null) {
                return;
            }
            // Every event but SEND_FINISH (whose MAC is a fixed string) moves macAddress to its MAC,
            // so later commands and disconnectGatt target the device of the most recent event.
            if (!BluetoothLeService.ACTION_GATT_SEND_FINISH.equals(action)) {
                macAddress = mac;
                gatt = BLEManager.mBluetoothLeService.getConnectedGatt(macAddress);
            }

            // A disconnect cancels the timeout, then disconnectGatt also stops scanning.
            if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                bleManagerListener.didDisconnect(action);
                timeOutHandler.removeCallbacks(runTimeOut);

                disconnectGatt();
            } else if (BluetoothLeService.ACTION_GATT_CONNECTED.equals(action)) {
                Timber.d("gatt connected!! %s", mac);
                // Reaching the target ends the target scan, so a later adapter-on event does not
                // restart scanning.
                if (scanOption != null && scanOption instanceof DeviceScanOption.TargetMacScanOption) {
                    String targetMac = ((DeviceScanOption.TargetMacScanOption) scanOption).getMac();
                    if (Tools.INSTANCE.compareMacAddress(targetMac, mac)) {
                        scanOption = null;
                    }
                }

                bleManagerListener.didConnect(action);

                scanBLE(false);

            } else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                if (gatt == null) {
                    return;
                }
                // The device must offer service fff0. Without it the connection is dropped, but
                // the listener is still called, with a null service.
                BluetoothGattService service = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
                if (service == null) {
                    ApplicationManager.getBleManager().disconnectGatt();
                } else {
                    enableNotification();
                }

                bleManagerListener.didDiscoverGatt(action, service);

            } else if (BluetoothLeService.ACTION_GATT_NOTIFICATION_ENABLED.equals(action)) {
                // The timeout covers scanning, connecting, discovery and notification enabling,
                // and is cancelled only here or on disconnect.
                timeOutHandler.removeCallbacks(runTimeOut);
                bleManagerListener.didEnableNotification(action);
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                byte[] data = intent.getExtras().getByteArray(BluetoothLeService.DATA);
                intent.getStringExtra(BluetoothLeService.CHARACTERISTIC);
                // Data from a MAC found in neither map is dropped without telling the listener.
                CrannsDevice device = getDevice(mac);
                if (device == null) {
                    return;
                }
                // DataManager handles the bytes before the listener sees them.
                DataManager.receivedData(data, device);

                bleManagerListener.didReceivedMessage(device, data);

            } else if (BluetoothLeService.ACTION_GATT_SEND_FINISH.equals(action)) {
                bleManagerListener.didSendCompleted(action);
            }

        }
    };

    /**
     * Also clears a target scan for this MAC, so the scan callback cannot reconnect to a device
     * that was just disconnected.
     */
    public void disconnectDevice(CrannsDevice crannsDevice) {
        if (mBluetoothLeService != null)
            mBluetoothLeService.disconnect(crannsDevice.getMac());

        // in case it is currently connecting
        if (scanOption != null && scanOption instanceof DeviceScanOption.TargetMacScanOption) {
            String targetMac = ((DeviceScanOption.TargetMacScanOption) scanOption).getMac();
            if (Tools.INSTANCE.compareMacAddress(targetMac, crannsDevice.getMac())) {
                scanOption = null;
            }
        }

    }

    private void connectDevice(CrannsDevice crannsDevice) {
        // The device being connected becomes the target, so a timeout before its first GATT event
        // disconnects it and not the previous one.
        macAddress = crannsDevice.getMac();
        if (mBluetoothLeService != null)
            mBluetoothLeService.connect(crannsDevice.getMac());
    }

    /**
     * A MAC found in neither map is disconnected directly, which needs the service to be bound.
     * Scanning is stopped in both cases.
     */
    public void disconnectGatt() {
        CrannsDevice device = getDevice(macAddress);
        if (device == null) {
            mBluetoothLeService.disconnect(macAddress);
        } else {
            disconnectDevice(device);
        }
        scanBLE(false);
    }

    /**
     * Always stops scanning and tells the listener. If a connection was started, the current
     * macAddress is disconnected first.
     */
    private final Runnable runTimeOut = new Runnable() {

        @Override
        public void run() {
            Timber.d("run timeout");
            scanLeDevice(false);
            if (!connectingDevice) {
                bleManagerListener.didTimeOut();

            } else {
                disconnectGatt();
                bleManagerListener.didTimeOut();
            }
        }
    };

    private void startBLEScan() {
        scanLeDevice(true);
        startBLEScanConnectTimeout();
    }

    /**
     * Removing before posting keeps at most one pending timeout, so each call restarts the full 40
     * s window.
     */
    private void startBLEScanConnectTimeout() {
        timeOutHandler.removeCallbacks(runTimeOut);
        timeOutHandler.postDelayed(runTimeOut, TIME_OUT);
    }


    public void scanBLE(boolean yes) {
        scanLeDevice(yes);
    }

    /**
     * Asks for notifications on characteristic fff5 of service fff0, then queues the connected and
     * lock-status packets, in that order.
     */
    public void enableNotification() {
        if (gatt == null || macAddress == null) {
            return;
        }
        gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));

        mBluetoothLeService.queryNotificationEnablePacket(gatt.getDevice().getAddress(),
                "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff5-0000-1000-8000-00805f9b34fb",
                true);
        mBluetoothLeService.queryDataPacket(DataManager.sayConnected(macAddress));
        mBluetoothLeService.queryDataPacket(DataManager.getLockStatus(macAddress));
    }

    /**
     * These command senders target macAddress and call the service without a null check, so it
     * must already be bound.
     */
    public void enableFactoryReset() {
        mBluetoothLeService.queryDataPacket(DataManager.factoryReset(macAddress));
    }

    public void sendLockVerifyPassword(byte[] passhash) {
        mBluetoothLeService.queryDataPacket(DataManager.setVerifyPassword(passhash, macAddress));
    }

    public void sendLockNewPassword(byte[] passhash) {
        mBluetoothLeService.queryDataPacket(DataManager.setNewPassword(passhash, macAddress));
    }

    public void sendLockPassword(byte[] passhash) {
        mBluetoothLeService.queryDataPacket(DataManager.setUpdatedPassword(passhash, macAddress));
    }

    /**
     * Unlike the other senders, this one returns quietly when the service is not bound.
     */
    public void sendPacket(ArrayList<BLEWritePacket> packets) {
        if (mBluetoothLeService == null)
            return;
        mBluetoothLeService.queryDataPacket(packets);
    }


    /**
     * Lists the six actions that mGattUpdateReceiver handles.
     */
    protected static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_NOTIFICATION_ENABLED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SEND_FINISH);
        return intentFilter;
    }

    public void scanLeDevice(final boolean enable) {
        if (mBluetoothAdapter == null) {
            Timber.d("no bluetooth adapter wo!!!!!");
            return;
        }
        if (enable) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            } else {
                // Starting a scan means no connection is in progress yet.
                connectingDevice = false;
                Timber.d("start scan: " + mBluetoothAdapter.startLeScan(this.mLeScanCallback));
                if (mScanning) {
                    Timber.d("is scannning wooooooo");
                } else {
                    mScanning = true;
                }
            }
        } else {
            // The flag is cleared before stopLeScan, so results that arrive late are ignored by
            // the callback.
            mScanning = false;
            this.mBluetoothAdapter.stopLeScan(this.mLeScanCallback);
        }
    }

    public void getLockStatus() {
        mBluetoothLeService.queryDataPacket(DataManager.getLockStatus(macAddress));
    }

    // ble stuffs
    public BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {


        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

            if (!mScanning) {
                return;
            }

            if (mBluetoothLeService == null) {
                return;
            }

            if (rssi < MIN_RSSI) {
                return;
            }

            // With no option, execution reaches the final else branch, which logs and returns.
            if (scanOption == null) {  // we do not have scan option
                Timber.e("We do not have Scan Option, but why are we scanning");
                // this should not happen
            }

            String mac = device.getAddress();

            // Skips devices the service is already connecting to or connected to, so each device
            // gets only one connection attempt.
            if (mBluetoothLeService.isConnecting(mac)) {
                return;
            }

            if (mBluetoothLeService.isConnected(mac)) {
                return;
            }


            // The target must be in one of the maps. Once found, it is connected, scanning stops,
            // the timeout restarts, and connectingDevice is set after the scan is stopped. The
            // option itself is cleared later, on ACTION_GATT_CONNECTED.
            if (scanOption instanceof DeviceScanOption.TargetMacScanOption) {
                String targetMac = ((DeviceScanOption.TargetMacScanOption) scanOption).getMac();
                if (!Tools.INSTANCE.compareMacAddress(targetMac, mac)) {
                    return;
                }
                CrannsDevice crannsDevice = getDevice(mac);
                if (crannsDevice == null) {
                    Timber.e("It is a target device, but not in Device List?? %s", mac);
                    return;
                }
                Timber.d("Found target device: %s", mac);
                connectDevice(crannsDevice);
                scanLeDevice(false);
                startBLEScanConnectTimeout();
                connectingDevice = true;
                return;

            } else if (scanOption instanceof DeviceScanOption.NewDeviceScanOption) {
                // Devices that are already saved are ignored in new-device mode.
                if (getSavedDevice(mac) != null) {
                    // already saved record
                    return;
                }
                DeviceScanOption.NewDeviceScanOption deviceOption = (DeviceScanOption.NewDeviceScanOption) scanOption;

                List<BluetoothLeService.AdRecord> adRecords = BluetoothLeService.AdRecord.parseScanRecord(scanRecord);

                if (adRecords.isEmpty()) {
                    return;
                }
                String crannsDeviceID;
                for (BluetoothLeService.AdRecord record : adRecords) {

                    // Type 0xFF is manufacturer-specific data in BLE advertising. The mask
                    // compares the type as an unsigned byte. Records of other types are skipped.
                    if ((record.getAdType() & 0x000000FF) == 0xFF) { // check for manufacturer
                        // check for specific manufacturer number
                        if (record.getAdManufacturer() == AD_PROPAGATION_ID) {
                            crannsDeviceID = getCrannsDeviceID(record);
                            if (crannsDeviceID == null) {
                                return;
                            }

                            Timber.d("Discovered Device: %s  with Device ID: %s", mac, crannsDeviceID);
                            if (!deviceOption.getDeviceID().contains(crannsDeviceID)) {
                                Timber.d("Device ID not matched");
                                return;
                            }
                            // Reuses the unsaved entry for this MAC, so repeated advertisements do
                            // not create new objects.
                            CrannsDevice crannsDevice = tempDeviceMap.get(mac);
                            if (crannsDevice == null) {
                                crannsDevice = createDevice(mac, device.getName(), crannsDeviceID);
                                tempDeviceMap.put(mac, crannsDevice);
                            }
                            if (crannsDevice == null) {
                                Timber.e("Cannot create a new device: $mac");
                                return;
                            }
                            // try to connect to this new device
                            if (!mScanning) {
                                return;
                            }

                            Timber.d("Try to connect new Device: %s", device.getAddress());
                            // Clearing the option makes later callbacks take the final else
                            // branch, and stops an adapter-on event from resuming the scan.
                            scanOption = null;
                            connectDevice(crannsDevice);

                            scanLeDevice(false);
                            startBLEScanConnectTimeout();
                            connectingDevice = true;

                            return;
                        }
                        return;
                    } else {
                        continue;
                    }
                }

            } else {
                Timber.e("Not scanning a new device");
                return;
            }
        }
    };


    /**
     * Returns null when the record's data is shorter than 18 bytes, for example 17. With 18 or
     * more bytes it returns the record's name.
     */
    private String getCrannsDeviceID(BluetoothLeService.AdRecord adRecord) {
        if (adRecord.getAdData().length < AD_CRANNS_LENGTH) {
            return null;
        }
        return adRecord.getAdName();
    }


    public String getMacAddress() {
        return this.macAddress;
    }

    public void setBLEManagerListener(BLEManagerListener listener) {
        this.bleManagerListener = listener;
    }
}
