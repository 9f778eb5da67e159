/*
 * Runs as a bound Android service that opens BLE GATT connections to several peripherals at once
 * and reports everything through broadcasts that carry the device address in the MAC extra.
 * Connection handles live in connecting, connected and disconnecting maps, all keyed by the
 * 12-character uppercase address without colons; the GATT callback moves handles between these
 * maps and retries some failed connections. Read, write, notification and MTU requests go into one
 * shared queue, which a handler runnable drains one packet at a time, 500 ms apart. Clients bind,
 * call initialize() before connect(), and queue operations only after ACTION_GATT_CONNECTED. The
 * nested AdRecord class splits raw advertisement bytes into typed records.
 */
package com.raldalio.cranns_ble.functional.ble;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.raldalio.cranns_ble.functional.ble.blepacket.BLEMtuPacket;
import com.raldalio.cranns_ble.functional.ble.blepacket.BLENotificationPacket;
import com.raldalio.cranns_ble.functional.ble.blepacket.BLEPacket;
import com.raldalio.cranns_ble.functional.ble.blepacket.BLEWritePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();

    byte security_xor;


    private BluetoothManager mBluetoothManager;    //蓝牙管理
    private BluetoothAdapter mBluetoothAdapter;    //蓝牙适配器
    /**
     * Returned from onBind so that clients in the same process can call getService() and use this
     * instance directly.
     */
    private final IBinder mBinder = new LocalBinder();

    //蓝牙设备地址列表
    private final HashMap<String, Long> dict_scanned_peripherals = new HashMap<>();
    //已连接蓝牙设备列表
    private final HashMap<String, BluetoothGatt> dict_connected_peripherals = new HashMap<>();
    //正在连接设备列表
    private final HashMap<String, BluetoothGatt> dict_connecting_peripherals = new HashMap<>();
    //正在断开连接设备列表
    private final HashMap<String, BluetoothGatt> dict_disconnecting_peripherals = new HashMap<>();
    //需要发送的蓝牙数据包列表
    private final ArrayList<BLEPacket> arr_packets = new ArrayList<>();

    /**
     * Counts reconnect attempts per device. The key is the address string exactly as passed to
     * connect(), not the normalized form the other maps use. connect() creates the entry at 0, and
     * it is removed on a successful connection or on a final disconnect.
     */
    private HashMap<String, Integer> connectionRetryMap = new HashMap<>();

    //蓝牙状态
    public final static String ACTION_GATT_CONNECTED = "com.raldalio.keis.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.raldalio.keis.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.raldalio.keis.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.raldalio.keis.ACTION_DATA_AVAILABLE";
    public final static String ACTION_DATA_CONNECTING = "com.raldalio.keis.ACTION_DATA_CONNECTING";
    public final static String ACTION_GATT_SEND_FINISH = "com.raldalio.keis.ACTION_GATT_SEND_FINISH";
    public final static String ACTION_GATT_NOTIFICATION_ENABLED = "com.raldalio.keis.ACTION_GATT_NOTIFICATION_ENABLED";


    /**
     * Intent extra keys. MAC holds the device address, DATA holds the raw characteristic bytes,
     * and CHARACTERISTIC holds the characteristic UUID as a string.
     */
    public static final String MAC = "MAC";
    public static final String GATT = "GATT";
    public static final String SERVICE = "SERVICE";
    public static final String CHARACTERISTIC = "CHARACTERISTIC";
    public static final String DATA = "DATA";

    /**
     * A queued packet is dropped once its retry count reaches this value after a failed attempt.
     */
    private static final int PACKET_RETRY_MAX = 3;
    /**
     * Because the counter starts at 0 and is tested before it is incremented, a device gets up to
     * three reconnects after the first attempt. The fourth failure with status 133 or 62 clears
     * the device.
     */
    private static final int MAX_CONNECT_RETRY = 3;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that builds the
     * service. Both the packet queue runnable and the delayed discoverServices call run there.
     */
    Handler handler = new Handler();

    //区分设备
    public static class AdRecord {

        /**
         * AdLength includes the type byte, so AdData holds AdLength - 1 bytes. The type is masked
         * to 0..255 because parseScanRecord reads it as a signed byte.
         */
        public AdRecord(int mAdLenght, int mAdType, byte[] mAdData) {
            this.AdLength = mAdLenght;
            this.AdType = mAdType & 0xFF;
            this.AdData = mAdData;

        }

        private int AdLength;
        private int AdType;
        private byte[] AdData;

        //-----------manufacturer-------------
        private int AdManufacturer = 0;

        /**
         * Each getter reads its bytes only when AdLength is greater than its threshold. Since
         * AdData is one byte shorter than AdLength, a threshold of 2 guarantees that data indices
         * 0 and 1 exist, 10 covers indices up to 9, 11 covers index 10, and 18 covers index 17.
         */
        private final int AD_MANUFACTURER = 2;

        //-----------device-------------
        private String AdName = "";
        private final int AD_NAME = 10;


        //-----------version-------------
        private int AdVersion = 0;
        private final int AD_VERSION = 11;

        //--------------lock status--------------
        private final int AD_LOCK_STATUS = 12;

        //------------------mac----------------
        private String AdMac = "";
        private final int AD_MAC = 18;

        /**
         * Combines data bytes 0 and 1 big-endian. For example, 0x12 and 0x34 give 0x1234 = 4660.
         * When the record is too short, it returns the last stored value, which starts at 0.
         */
        public int getAdManufacturer() {
            if (AdLength > AD_MANUFACTURER) {
                AdManufacturer = ((AdData[0] << 8) & 0xFF00) + (AdData[1] & 0xFF);
            }
            return AdManufacturer;
        }

        /**
         * Builds an 8-character string from data bytes 2 through 9, casting each byte straight to
         * a char. A short record returns the stored empty string.
         */
        public String getAdName() {
            if (AdLength > AD_NAME) {
                StringBuilder builder = new StringBuilder();
                for (int i = 2; i < 10; i++) {
                    builder.append((char) AdData[i]);
                }
                AdName = builder.toString();
            }
            return AdName;
        }

        /**
         * Formats data bytes 11 through 17 (seven bytes) as uppercase hex, each followed by a
         * space. For example, 01 and 0A produce "01 0A ", and the result always ends with a space.
         */
        public String getAdMac() {
            if (AdLength > AD_MAC) {
                StringBuilder builder = new StringBuilder();
                for (int i = 11; i < 18; i++) {
                    builder.append(String.format("%02X ", AdData[i]));
                }
                AdMac = builder.toString();
            }
            return AdMac;
        }

        /**
         * Reads data byte 10 as a signed value, so 0xFF comes back as -1.
         */
        public int getAdVersion() {
            if (AdLength > AD_VERSION) {
                AdVersion = AdData[10];
            }
            return AdVersion;
        }

        /**
         * Each group is a length byte, a type byte, then length - 1 data bytes. For example, 03 FF
         * 12 34 yields one record with length 3, type 255 and data {12, 34}, and the cursor ends
         * at 4. Parsing stops at a zero length, a zero type, a group that overruns the array, or
         * the end of the input.
         */
        public static List<AdRecord> parseScanRecord(byte[] scanRecord) {
            List<AdRecord> records = new ArrayList<AdRecord>();

            // Split the raw data in this groups
            int cursor = 0;
            while (cursor < scanRecord.length) {
                int length = scanRecord[cursor++] & 0xFF;

                // A length of zero ends the parsing
                if (length == 0) break;

                // A group that does not fit in the remaining data ends the parsing
                if (length > scanRecord.length - cursor) break;

                // Read as a signed byte, so 0xFF becomes -1 here. Only the zero test sees this
                // value; the constructor masks it.
                int type = scanRecord[cursor++];

                // A type of zero ends the parsing
                if (type == 0) break;

                // The length byte counts the type byte that was already consumed, so the data
                // slice is length - 1 bytes long.
                byte data[] = Arrays.copyOfRange(scanRecord, cursor, cursor + length - 1);
                records.add(new AdRecord(length, type, data));

                // Advance
                cursor += length - 1;
            }

            return records;
        }




        /**
         * Returns the array held by the record itself, so changes made by the caller are visible
         * to later getter calls.
         */
        public byte[] getAdData() {
            return AdData;
        }

        public int getAdType() {
            return AdType;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * getService() hands back the running instance, which works only for clients bound in the same
     * process.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }


    // 主要为初始化硬件
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (mBluetoothManager == null) {
            // The manager is looked up once and reused, while the adapter is fetched again on
            // every call. connect() and the read and write helpers refuse to work until the
            // adapter is set.
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Timber.e("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Timber.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }


    /**
     * Only devices in the connected map are disconnected here; devices still connecting are left
     * alone.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Disconnect all connected devices when the UI unbinds from the service.
        disconnectAllBluetooth();
        return super.onUnbind(intent);
    }

    /**
     * 连接状态获取响应
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Each device's handle moves through the maps as follows: connect() puts it in connecting,
        // STATE_CONNECTED moves it to connected, and STATE_DISCONNECTED either reconnects it or
        // clears it from every map and closes it.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String intentAction;
            String deviceMac = gatt.getDevice().getAddress();
            //连接中...
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                intentAction = ACTION_DATA_CONNECTING;
                Timber.d("onConnectionStateChange: Connecting mac: " + deviceMac);
                Intent intent = new Intent(intentAction);
                intent.putExtra(MAC, deviceMac);
                sendBroadcast(intent);
            }
            //已连接
            else if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = ACTION_GATT_CONNECTED;
                Timber.d("onConnectionStateChange: Connected to mac: " + deviceMac);

                // Dropping the counter on success means a later failure starts again with the full
                // number of retries.
                connectionRetryMap.remove(deviceMac);

                // Discards any packets still queued for this device from an earlier session before
                // new operations are queued.
                clearDataPacket(deviceMac);

                updateAddressLastOnline(deviceMac);
                // The handle is placed in the connected map before it is removed from the
                // connecting map, so at no point is it in neither.
                putConnectedGatt(gatt);
                //设备已经连接，从连接队列中移除
                removeConnectingGatt(deviceMac);
                removeDisconnectingGatt(deviceMac);
                // Service discovery starts 100 ms later on the handler thread. The connected
                // broadcast below goes out first, so receivers must wait for
                // ACTION_GATT_SERVICES_DISCOVERED before queuing reads or writes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("gatt discover service");
                        gatt.discoverServices();
                    }
                }, 100);
                //广播连接
                Intent intent = new Intent(intentAction);
                intent.putExtra(MAC, deviceMac);
                sendBroadcast(intent);
            }
            //断开连接
            else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                Timber.d("onConnectionStateChange: Disconnecting from mac: " + deviceMac);
                // Only the last-seen time is refreshed; no broadcast is sent for this state.
                updateAddressLastOnline(deviceMac);
            }
            //断开连接
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Timber.d("onConnectionStateChange: Disconnected from mac: " + deviceMac);
                // A reconnect happens only when a counter exists for the address and the status is
                // 133 or 62. For example, with a count of 2 and status 133, the count becomes 3
                // and connect() runs again; the next such failure clears the device.
                Integer retryCount = connectionRetryMap.get(deviceMac);

                if (retryCount != null && (status == 133 || status == 62)) {
                    if (retryCount < MAX_CONNECT_RETRY) {
                        retryCount++;
                        connectionRetryMap.put(deviceMac, retryCount);
                        // The failed handle is closed before connect() puts the new one in its place.
                        // The reconnect keeps the existing count because the key is already present.
                        close(gatt);
                        connect(deviceMac);
                    } else {
                        // Once retries are used up, the device is cleaned up just as for any other
                        // disconnect.
                        connectionRetryMap.remove(deviceMac);
                        clearDisconnectedDevice(deviceMac, status);
                    }
                } else {
                    // Any other status, or an address with no counter, goes straight to cleanup
                    // and ACTION_GATT_DISCONNECTED.
                    connectionRetryMap.remove(deviceMac);
                    clearDisconnectedDevice(deviceMac, status);
                }

            }
            //未知
            else {
                Timber.d("onConnectionStateChange: what is this???");
            }
        }

        // On success, it asks for high connection priority, logs every characteristic UUID, and
        // broadcasts ACTION_GATT_SERVICES_DISCOVERED. On failure, it only logs, so receivers get
        // no event.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Timber.d("on service discovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                for (int i = 0; i < gatt.getServices().size(); i++) {
                    BluetoothGattService gattService = gatt.getServices().get(i);
                    for (int j = 0; j < gattService.getCharacteristics().size(); j++) {
                        Timber.d("Service Discovered: " + gattService.getCharacteristics().get(j).getUuid());
                    }
                }
                Intent intent = new Intent(ACTION_GATT_SERVICES_DISCOVERED);
                intent.putExtra(MAC, gatt.getDevice().getAddress());
                sendBroadcast(intent);
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        // Only successful reads are broadcast, and they use the same ACTION_DATA_AVAILABLE event
        // as notifications.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {

            Timber.d("onCharacteristicRead");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //存在数据要处理
                broadcastUpdate(characteristic, gatt.getDevice().getAddress());
            }
        }

        // Only logs. The packet queue does not wait for this callback; it moves on by its 500 ms
        // timer.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Timber.d("on characteristic write");
        }

        // Notification values go out as ACTION_DATA_AVAILABLE, and receivers tell sources apart by
        // the CHARACTERISTIC extra.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Timber.d("onCharacteristicChanged");
            broadcastUpdate(characteristic, gatt.getDevice().getAddress());
        }
    };

    /**
     * Copies the characteristic's current value into the intent together with the device address
     * and the characteristic UUID.
     */
    private void broadcastUpdate(BluetoothGattCharacteristic characteristic, String macAddress) {

        final byte[] data = characteristic.getValue();
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(MAC, macAddress);
        intent.putExtra(DATA, data);
        intent.putExtra(CHARACTERISTIC, characteristic.getUuid().toString());
        sendBroadcast(intent);

    }


    /**
     * A packet whose device is no longer connected is removed at once. Otherwise its retry count
     * is incremented and it stays at the head of the queue for another attempt after 500 ms, until
     * the count reaches PACKET_RETRY_MAX. Removing a packet that is already gone does nothing.
     */
    private void sendBluetoothPacketFail(BLEPacket packet) {
        if (!isConnected(packet.getMac())) {
            arr_packets.remove(packet);
        }

        packet.incrementRetry();
        if (packet.getRetryCount() >= PACKET_RETRY_MAX) {
            arr_packets.remove(packet);
        }

    }


    /**
     * Runs for every final disconnect. It drops the device's queued packets, closes one handle,
     * empties all three maps for the address and broadcasts ACTION_GATT_DISCONNECTED.
     */
    private void clearDisconnectedDevice(String macAddress, int status) {
        Timber.d("CLEARING MAC: " + macAddress);
        // clearDataPacket matches packets by the colon-separated address, unlike the maps here.
        clearDataPacket(macAddress);

        BluetoothGatt gattDisconnected = getConnectedGatt(macAddress);
        BluetoothGatt gattDisconnecting = getConnectingGatt(macAddress);
        // Only one handle is closed: the connecting GATT if there is one, otherwise the connected
        // GATT, otherwise the one disconnect(String) moved to the disconnecting map. All three maps
        // are cleared for the address either way.
        if (gattDisconnecting != null) {
            close(gattDisconnecting);
        } else if (gattDisconnected != null) {
            close(gattDisconnected);
        } else {
            close(getDisconnectingGatt(macAddress));
        }
        removeDisconnectingGatt(macAddress);
        removeConnectingGatt(macAddress);
        removeConnectedGatt(macAddress);
        Intent intent = new Intent(ACTION_GATT_DISCONNECTED);
        intent.putExtra(MAC, macAddress);
        sendBroadcast(intent);
    }


    /**
     * Returns a new list of the connecting keys in their no-colon form, so callers can iterate it
     * while the map changes.
     */
    public ArrayList<String> getConnectingMacs() {
        List<Object> arr = Arrays.asList(dict_connecting_peripherals.keySet().toArray());
        return new ArrayList(arr);
    }

    /**
     * The address is normalized first, so "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF" find the same
     * entry. A malformed address becomes a null key, which returns null.
     */
    public BluetoothGatt getConnectingGatt(String macAddress) {
        return dict_connecting_peripherals.get(getFormattedMacWithNoColon(macAddress));
    }

    /**
     * Keyed by the device's own address after normalization, matching the lookup form.
     */
    private void putConnectingGatt(BluetoothGatt gatt) {
        String mac = getFormattedMacWithNoColon(gatt.getDevice().getAddress());
        dict_connecting_peripherals.put(mac, gatt);
    }

    private void removeConnectingGatt(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        dict_connecting_peripherals.remove(macAddress);
    }


    /**
     * Returns a snapshot of the handles, so callers can iterate it while callbacks change the map.
     */
    public ArrayList<BluetoothGatt> getConnectedGatts() {
        List<Object> arr = Arrays.asList(dict_connected_peripherals.values().toArray());
        return new ArrayList(arr);
    }

    public ArrayList<String> getConnectedMacs() {
        List<Object> arr = Arrays.asList(dict_connected_peripherals.keySet().toArray());
        return new ArrayList(arr);
    }

    /**
     * An address that doesn't normalize to 12 characters returns null instead of being looked up.
     */
    public BluetoothGatt getConnectedGatt(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        if (macAddress == null) {
            return null;
        }
        return dict_connected_peripherals.get(macAddress);
    }

    /**
     * Checks only the connected map, so a device that is still connecting counts as not connected.
     */
    public boolean isConnected(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        if (macAddress == null) {
            return false;
        }
        return dict_connected_peripherals.containsKey(macAddress);
    }

    /**
     * Returns false for malformed addresses, because normalization turns them into null.
     */
    public boolean isConnecting(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        if (macAddress == null) {
            return false;
        }

        return dict_connecting_peripherals.containsKey(macAddress);
    }

    /**
     * Uses the same normalized key as getConnectedGatt, so lookups succeed whatever address format
     * the caller uses.
     */
    private void putConnectedGatt(BluetoothGatt gatt) {
        String macAddress = getFormattedMacWithNoColon(gatt.getDevice().getAddress());
        dict_connected_peripherals.put(macAddress, gatt);
    }

    private void removeConnectedGatt(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        dict_connected_peripherals.remove(macAddress);
    }


    public BluetoothGatt getDisconnectingGatt(String macAddress) {
        return dict_disconnecting_peripherals.get(getFormattedMacWithNoColon(macAddress));
    }

    private void putDisconnectingGatt(BluetoothGatt gatt) {
        String mac = getFormattedMacWithNoColon(gatt.getDevice().getAddress());
        dict_disconnecting_peripherals.put(mac, gatt);
    }

    /**
     * Stores null for the key instead of removing it, so the key stays in the map but
     * getDisconnectingGatt returns null.
     */
    private void removeDisconnectingGatt(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        dict_disconnecting_peripherals.put(macAddress, null);
    }


    /**
     * Returns the time in epoch milliseconds of the last connect or disconnecting event for the
     * device, or null if there has been none.
     */
    public Long getAddressLastOnline(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        return dict_scanned_peripherals.get(macAddress);
    }

    /**
     * Called when a device connects and when it starts disconnecting.
     */
    private void updateAddressLastOnline(String macAddress) {
        macAddress = getFormattedMacWithNoColon(macAddress);
        dict_scanned_peripherals.put(macAddress, (new Date()).getTime());
    }

    /**
     * 连接设备
     *
     * @param address
     * @return
     */

    public boolean connect(final String address) {
        // Returns true once the connection attempt has started, not once the device is connected;
        // the outcome arrives in onConnectionStateChange. It returns false only when the adapter
        // is uninitialized or the address is null.
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        Log.w(TAG, "Try to open a new connection.");

        BluetoothGatt gatt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later, the LE transport is forced. autoConnect is false, so this is
            // a direct connection attempt.
            gatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(this, false, mGattCallback);
        }
        // Every attempt, including a retry started from the callback, replaces any earlier handle
        // stored for the same normalized address.
        putConnectingGatt(gatt);
        // Only the first call for an address starts the counter at 0.
        if (!connectionRetryMap.containsKey(address)) {
            connectionRetryMap.put(address, 0);
        }
        return true;
    }


    /**
     * disconnect
     *
     * @param gatt
     */
    public void disconnect(BluetoothGatt gatt) {
        // Only asks the stack to disconnect. The maps and the close happen later, in
        // clearDisconnectedDevice, when STATE_DISCONNECTED arrives.
        if (mBluetoothAdapter == null || gatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        gatt.disconnect();
    }

    /**
     * If the device is both connecting and connected, the connected handle is the one
     * disconnected. The connecting entry is removed in either case, so for a device that was only
     * connecting, the disconnecting map is the only place where clearDisconnectedDevice can still
     * find its handle to close.
     */
    public void disconnect(String membermac) {
        BluetoothGatt disconnecting, connected, connecting;
        BluetoothGatt gatt;


        disconnecting = getDisconnectingGatt(membermac);
        connected = getConnectedGatt(membermac);
        connecting = getConnectingGatt(membermac);

        if (mBluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        if (connected == null && connecting == null) {
            Log.w(TAG, "Not connecting or connected device");
            return;
        }


        if (connecting != null) {
            Timber.d("disconnecting " + connecting.getDevice().getAddress());
            removeConnectingGatt(membermac);
        }

        gatt = connecting;

        if (connected != null) {
            Timber.d("disconnecting " + connected.getDevice().getAddress());
            gatt = connected;
        }
        // Exceptions from the disconnect call are logged and not passed on to the caller.
        try {
            putDisconnectingGatt(gatt);
            gatt.disconnect();
        } catch (Exception e) {
            Timber.d("Bluetooth disconnect error: " + e);
        }

    }

    /**
     * 断开蓝牙
     */

    public void disconnectAllBluetooth() {
        // Iterates a copied list of connected addresses, so disconnect() can change the maps
        // without disturbing the loop.
        ArrayList<String> macs = getConnectedMacs();

        for (String mac : macs) {
            try {
                disconnect(mac);
            } catch (Exception e) {
                Timber.d("disconnnect error: " + e);
            }
        }
    }

    /**
     * Closes a BLE connection with the device.
     */
    public void close(BluetoothGatt gatt) {
        // Accepts null because clearDisconnectedDevice may pass a missing entry from the
        // disconnecting map.
        if (gatt == null) {
            return;
        }
        gatt.close();
    }

    /**
     * Request to read characteristic in BLE packet.
     *
     * @param gatt
     * @param characteristic
     */
    public boolean readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Returns whether the read request was accepted; the value arrives later as an
        // ACTION_DATA_AVAILABLE broadcast.
        if (mBluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        return gatt.readCharacteristic(characteristic);
    }

    public boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Writing data to device using BLE packet
     *
     * @param macAddres
     * @param encodedData
     * @return
     */
    public boolean sendData(String macAddres, byte[] encodedData, String serviceUUid, String charUUid) {
        // Returns false for null data, an unconnected device, or a missing service or
        // characteristic. Otherwise it returns whether the write was accepted, which does not mean
        // the write has completed.
        if (encodedData == null) {
            return false;
        }

        BluetoothGatt gatt = getConnectedGatt(macAddres);

        Timber.d("To Mac: " + macAddres);
        if (gatt != null) {
            Timber.d("Sending bytes: " + byteToString(encodedData));
            //service uuid
            BluetoothGattService mCustomService = gatt.getService(UUID.fromString(serviceUUid));
            if (mCustomService == null) {
                Timber.d("Service not found");
                return false;
            }

            //char uuid
            BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(UUID.fromString(charUUid));
            if (characteristic == null) {
                return false;
            }

            // The bytes are stored in the characteristic object that writeCharacteristic sends.
            characteristic.setValue(encodedData);
            return writeCharacteristic(gatt, characteristic);
        } else {
            Timber.d("Device not connected");
        }
        return false;
    }


    /**
     * Returns false when the device isn't connected or the service or characteristic is missing.
     * Otherwise it returns whether the read request started.
     */
    public boolean readData(String macAddres, String serviceUuid, String charUuid) {
        BluetoothGatt gatt = getConnectedGatt(macAddres);

        if (gatt != null) {
            Timber.d("Reading from Characteristic: " + charUuid);
            BluetoothGattService mCustomService = gatt.getService(UUID.fromString(serviceUuid));
            if (mCustomService == null) {
                Timber.d("Service not found");
                return false;
            }
            BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(UUID.fromString(charUuid));
            if (characteristic != null) {
                return readCharacteristic(gatt, characteristic);
            }

        } else {
            Timber.d("Device not connected");
        }
        return false;

    }

    /**
     * Each run handles only the head packet. On success the packet is removed; on failure
     * sendBluetoothPacketFail decides whether it stays. The runnable then posts itself again after
     * 500 ms while packets remain, or broadcasts ACTION_GATT_SEND_FINISH once the queue is empty.
     * For example, with [A, B] where A succeeds and B fails three times, the queue empties after
     * four runs.
     */
    Runnable runnable_send_packet = new Runnable() {
        @Override
        public void run() {
            if (arr_packets.size() > 0) {
                BLEPacket packet = arr_packets.get(0);
                // The casts below require that WRITE packets are BLEWritePacket, NOTIFICATION
                // packets are BLENotificationPacket and REQUEST_MTU packets are BLEMtuPacket.
                switch (packet.getPacketOperation()) {
                    case READ:
                        boolean readSucess = readData(packet.getMac(), packet.getServiceUUID(), packet.getCharacteristicUUID());
                        if (readSucess) {
                            Timber.d("read data succeed. Total Packets: " + arr_packets.size() + ", Sending read packet");
                            arr_packets.remove(packet);
                        } else {
                            Timber.d("read data failed");
                            sendBluetoothPacketFail(packet);
                        }
                        break;
                    case WRITE:
                        BLEWritePacket writePacket = (BLEWritePacket) packet;
                        boolean success_write = sendData(writePacket.getMac(), writePacket.getCmd(), writePacket.getServiceUUID(), writePacket.getCharacteristicUUID());
                        if (success_write) {
                            Timber.d("send data succeed. Total Packets: " + arr_packets.size() + ", Sending data packet: " + byteToString(writePacket.getCmd()));
                            arr_packets.remove(packet);
                        } else {
                            Timber.d("send data failed");
                            sendBluetoothPacketFail(packet);
                        }
                        break;
                    case NOTIFICATION:
                        BLENotificationPacket notificationPacket = (BLENotificationPacket) packet;
                        boolean success = setCharacteristicNotification(
                                packet.getMac(),
                                UUID.fromString(packet.getServiceUUID()),
                                UUID.fromString(packet.getCharacteristicUUID()),
                                notificationPacket.getEnable());

                        if (success) {
                            Timber.d("set characteristic succeed. Total Packets: " + arr_packets.size() + ", Enable: " + notificationPacket.getEnable());
                            arr_packets.remove(packet);
                        } else {
                            sendBluetoothPacketFail(packet);
                        }
                        break;

                    case REQUEST_MTU:
                        BLEMtuPacket mtuPacket = (BLEMtuPacket) packet;
                        boolean success_request_mtu = requestMTU(mtuPacket.getMac(), mtuPacket.getMtu());
                        if (success_request_mtu) {
                            arr_packets.remove(packet);
                        } else {
                            sendBluetoothPacketFail(packet);
                        }
                        break;
                    // A packet whose operation has no case is dropped so it cannot stall the
                    // queue.
                    default:
                        arr_packets.remove(packet);
                        break;
                }

                // Spacing is a fixed 500 ms rather than waiting for each GATT callback.
                if (arr_packets.size() > 0) {
                    Timber.d("sending next packet");
                    handler.postDelayed(runnable_send_packet, 500);
                } else {
                    //TODO:Stop Queuing of data
                    Timber.d(" send broadcase last");
                    Intent intent = new Intent(ACTION_GATT_SEND_FINISH);
                    intent.putExtra(MAC, "123");
                    sendBroadcast(intent);
                }
            } else {
                Timber.d("send broadcase laaa");
                Intent intent = new Intent(ACTION_GATT_SEND_FINISH);
                intent.putExtra(MAC, "123");
                sendBroadcast(intent);
            }
        }
    };


    /**
     * Turns the notification on or off locally, then writes the client configuration descriptor.
     * The ACTION_GATT_NOTIFICATION_ENABLED broadcast goes out whenever the descriptor write is
     * accepted, for both enabling and disabling.
     */
    private boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        gatt.setCharacteristicNotification(characteristic, enabled);
        // If the characteristic has no client configuration descriptor, descriptor is null and the
        // next line throws; the String overload catches this and returns false.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        boolean result = gatt.writeDescriptor(descriptor);
        if (result) {
            Timber.d("setCharacteristicNotification succeed");
        } else {
            Timber.d("setCharacteristicNotification failed");
        }
        if (result) {
            Intent intent = new Intent(ACTION_GATT_NOTIFICATION_ENABLED);
            intent.putExtra(MAC, gatt.getDevice().getAddress());
            intent.putExtra(CHARACTERISTIC, characteristic.getUuid().toString());
            sendBroadcast(intent);
        }
        return result;
    }

    /**
     * A missing service or characteristic surfaces as an exception, which is caught and turned
     * into false, so the queue counts it as a failed attempt.
     */
    private boolean setCharacteristicNotification(String macaddress, UUID serviceUuid, UUID characteristicUUID, boolean enable) {
        BluetoothGatt gatt = getConnectedGatt(macaddress);

        if (gatt != null) {
            try {
                BluetoothGattService service = gatt.getService(serviceUuid);
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
                return setCharacteristicNotification(gatt, characteristic, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Timber.d("Device not connected");
        }

        return false;

    }

    /**
     * Returns false when the device isn't connected, the BLUETOOTH_CONNECT permission is missing
     * on Android 12 and later, or the call throws. Otherwise it returns whether the MTU request
     * was accepted.
     */
    private boolean requestMTU(String macaddress, int mtu) {
        BluetoothGatt Gatt = getConnectedGatt(macaddress);
        if (Gatt == null) {
            Timber.d("Device not connected");
            return false;
        }
        try {
            // get connect permission
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            boolean success = Gatt.requestMtu(mtu);
            return success;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Queues the given write packets.
     *
     * @param operation
     */
    public void queryDataPacket(ArrayList<BLEWritePacket> operation) {
        // Packets are appended in list order and sent in that order behind anything already
        // queued.
        for (int i = 0; i < operation.size(); i++) {
            addPacketToQueue(operation.get(i));
        }
    }

    /**
     * Characteristics without the NOTIFY property are skipped silently. The packet carries the
     * colon-separated address, the form clearDataPacket matches against.
     */
    public void queryEnableNotificationPacket(BluetoothGatt gatt, BluetoothGattService service, BluetoothGattCharacteristic characteristic, boolean enable) {
        try {

            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                return;
            }
            String mac = getFormattedMacWithColon(gatt.getDevice().getAddress());
            addPacketToQueue(new BLENotificationPacket(mac, service.getUuid().toString(), characteristic.getUuid().toString(), enable));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryNotificationEnablePacket(ArrayList<BLENotificationPacket> operationPacket) {
        for (int i = 0; i < operationPacket.size(); i++) {
            addPacketToQueue(operationPacket.get(i));
        }
    }

    /**
     * Queues the packet with the address exactly as given, without normalizing it.
     */
    public void queryNotificationEnablePacket(String mac, String serviceUuid, String charaUuid, boolean enabled) {
        addPacketToQueue(new BLENotificationPacket(mac, serviceUuid, charaUuid, enabled));
    }

    /**
     * Clear data packets when BLE connection is finished and
     * the macAddress input need to be ignored after
     *
     * @param macAddress
     */
    public void clearDataPacket(String macAddress) {
        // The address is normalized to colon form, for example "aabbccddeeff" becomes
        // "AA:BB:CC:DD:EE:FF". Only packets whose getMac() equals that exact string are removed,
        // and a malformed address leaves the queue untouched.
        macAddress = getFormattedMacWithColon(macAddress);
        if (macAddress == null) {
            return;
        }

        // Builds a new list of the packets to keep instead of removing entries while iterating the
        // queue.
        ArrayList<BLEPacket> buffer = new ArrayList<>();

        for (BLEPacket packet : arr_packets) {
            if (!macAddress.equals(packet.getMac())) {
                buffer.add(packet);
            }
        }
        arr_packets.clear();
        arr_packets.addAll(buffer);
    }

    /**
     * Queues a BLE packet operation and starts sending when the queue was empty.
     */
    private void addPacketToQueue(BLEPacket packet) {
        // Posting only when the size becomes 1 keeps a single send chain running, since a
        // non-empty queue already has a run scheduled. The first packet goes out on the next turn
        // of the handler's looper.
        arr_packets.add(packet);
        if (arr_packets.size() == 1) {
            handler.post(runnable_send_packet);
        }
    }

    /**
     * Get format mac address
     *
     * @param mac
     * @return String(XX:XX:XX:XX:XX:XX)
     */
    public static String getFormattedMacWithColon(String mac) {
        // Removes NUL characters, colons and spaces, then uppercases. For example, "aa bb cc dd ee
        // ff" becomes "AABBCCDDEEFF" and then "AA:BB:CC:DD:EE:FF". Any result that isn't 12
        // characters long returns null.
        mac = mac.replace("\0", "").replace(":", "").replace(" ", "").toUpperCase();
        String formated = mac;
        if (formated.length() == 12) {
            formated = formated.substring(0, 2) + ":" +
                    formated.substring(2, 4) + ":" +
                    formated.substring(4, 6) + ":" +
                    formated.substring(6, 8) + ":" +
                    formated.substring(8, 10) + ":" +
                    formated.substring(10, 12);
            return formated;
        } else
            return null;
    }

    /**
     * Uses the same cleanup as the colon version but returns the bare 12 characters. This form is
     * the key for every connection map and the scan-time map.
     */
    public static String getFormattedMacWithNoColon(String mac) {
        mac = mac.replace("\0", "").replace(":", "").replace(" ", "").toUpperCase();
        String formated = mac;
        if (formated.length() == 12) {
            return formated;
        } else
            return null;
    }

    /**
     * Writes two uppercase hex digits per byte with no separator, so {0x0A, (byte) 0xFF} gives
     * "0AFF", because negative bytes format as unsigned.
     */
    public static String byteToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

}
