package com.raldalio.cranns_ble.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A stand-in for the lock hardware (a Cranns BLE alarm lock), for Robolectric. The phone's side is
 * Robolectric's Bluetooth shadows and the app's own code; this plays only the lock's radio:
 * - while in range and not connected it advertises every 500 ms: each LE scan callback the app
 *   has started gets the scan record (manufacturer 45571, device id, version, status, MAC);
 * - it accepts connectGatt, offers service fff0 with characteristic fff5 (write + notify) and its
 *   client configuration descriptor 2902, and reports connection and services through the app's
 *   own gatt callback;
 * - it answers each command written to fff5 from its state, as a notification of fff5 posted to
 *   the main looper after the write (only once the app has enabled notifications); B1..B8 change
 *   its state (B7: factory reset, passcode cleared);
 * - it can go out of range (the link drops) and come back.
 */
public class StandInLock {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** What the lock holds: the fields of its status reply, and its passcode (null: none). */
    public static class State {
        public String passcode;
        public int preAlarmVolume = 25, alarmVolume = 25, shock = 45, movement = 115;
        public boolean powerOn = true;
        public int preAlarmTime = 5, alarmTime = 10;
        public int batteryMilliVolts = 2900, firmware = 18, triggers = 0, alarmModeTriggers = 0;

        State copy() {
            State s = new State();
            s.passcode = passcode;
            s.preAlarmVolume = preAlarmVolume;
            s.alarmVolume = alarmVolume;
            s.shock = shock;
            s.movement = movement;
            s.powerOn = powerOn;
            s.preAlarmTime = preAlarmTime;
            s.alarmTime = alarmTime;
            s.batteryMilliVolts = batteryMilliVolts;
            s.firmware = firmware;
            s.triggers = triggers;
            s.alarmModeTriggers = alarmModeTriggers;
            return s;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String mac;
    private final String deviceId;
    private final BluetoothDevice device;
    private final State factory;
    private State state;
    private final List<byte[]> received = new ArrayList<>();
    private int rssi = -50;
    private boolean inRange = true;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private boolean notifying;

    /**
     * @param mac      the lock's address, e.g. "C0:FF:EE:00:00:01"
     * @param deviceId "Cranns-V" or "Cranns-R"
     * @param name     the name it advertises
     * @param start    its state at start; B7 brings it back to this, passcode cleared
     */
    public StandInLock(String mac, String deviceId, String name, State start) {
        this.mac = mac;
        this.deviceId = deviceId;
        this.state = start;
        this.factory = start.copy();
        factory.passcode = null;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
        main.post(advertising);
    }

    /** The lock's state now. */
    public State state() {
        return state;
    }

    /** Every command written to fff5, oldest first. */
    public List<byte[]> received() {
        return received;
    }

    public byte[] lastReceived() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** True once the app has written ENABLE_NOTIFICATION_VALUE to descriptor 2902 on this link. */
    public boolean isNotifying() {
        return notifying;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /** Leaves radio range: an open link drops, advertising stops. */
    public void outOfRange() {
        inRange = false;
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    /** Back in range: advertising resumes, and a connection attempt still open is completed. */
    public void backInRange() {
        inRange = true;
        main.post(this::linkUp);
    }

    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            if (inRange && !isConnected()) {
                byte[] record = scanRecord();
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    callback.onLeScan(device, rssi, record);
                }
            }
            main.postDelayed(this, 500);
        }
    };

    /** Flags, then the manufacturer structure: B2 03, id (8), version, passcode flag, MAC (6). */
    private byte[] scanRecord() {
        byte[] r = new byte[31];
        r[0] = 2;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = 19;
        r[4] = (byte) 0xFF;
        r[5] = (byte) 0xB2;
        r[6] = 0x03;
        System.arraycopy(deviceId.getBytes(StandardCharsets.US_ASCII), 0, r, 7, 8);
        r[15] = (byte) state.firmware;
        r[16] = (byte) (state.passcode == null ? 0 : 1);
        String[] hex = mac.split(":");
        for (int i = 0; i < 6; i++) {
            r[17 + i] = (byte) Integer.parseInt(hex[i], 16);
        }
        return r;
    }

    private void onConnectGatt(BluetoothGatt newGatt) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).allowCharacteristicNotification(characteristic);
        appCallback = shadowOf(newGatt).getGattCallback();
        shadowOf(newGatt).setGattCallback(new Link(appCallback));
        gatt = newGatt;
        notifying = false;
        // connectGatt returns first; the connection is reported afterwards, as on a phone.
        main.post(this::linkUp);
    }

    private void linkUp() {
        if (inRange && gatt != null && !shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed()) {
            shadowOf(gatt).notifyConnection(mac);
        }
    }

    /** The lock's end of a link: sees what the shadow gatt reports and passes all of it on to the app. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifying = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CLIENT_CONFIG)) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] command = characteristic.getValue().clone();
            received.add(command);
            app.onCharacteristicWrite(g, characteristic, status);
            main.post(() -> answer(g, characteristic, command));
        }
    }

    private void answer(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] command) {
        byte[] reply = apply(command);
        if (reply == null || g != gatt || !isConnected() || !notifying) {
            return;
        }
        // What BluetoothGatt does with an incoming notification.
        characteristic.setValue(reply);
        appCallback.onCharacteristicChanged(g, characteristic, reply);
    }

    /** Carries out one command; returns the reply, or null when the command has none. */
    private byte[] apply(byte[] c) {
        if (c.length == 0) {
            return null;
        }
        State s = state;
        switch (c[0] & 0xFF) {
            case 0xC7:
                return c.length > 1 && (c[1] & 0xFF) == 0x93
                        ? new byte[]{(byte) 0xC7, (byte) 0x93, (byte) (s.passcode == null ? 0 : 1)} : null;
            case 0xAA:
                return new byte[]{(byte) 0xAA, (byte) s.preAlarmVolume, (byte) s.shock, (byte) s.movement,
                        (byte) (s.powerOn ? 1 : 0), (byte) s.preAlarmTime, (byte) s.alarmTime, (byte) s.alarmVolume,
                        (byte) (s.batteryMilliVolts >> 8), (byte) s.batteryMilliVolts, (byte) s.firmware,
                        (byte) (s.triggers >> 8), (byte) s.triggers, (byte) s.alarmModeTriggers};
            case 0xAB:
                return new byte[]{(byte) 0xAB, (byte) (s.batteryMilliVolts / 100)};
            case 0xAC:
                return password(c);
            case 0xB7:
                state = factory.copy();
                state.batteryMilliVolts = s.batteryMilliVolts;
                return null;
        }
        if (c.length < 2) {
            return null;
        }
        int v = c[1] & 0xFF;
        switch (c[0] & 0xFF) {
            case 0xB1: s.preAlarmVolume = v; break;
            case 0xB2: s.shock = v; break;
            case 0xB3: s.movement = v; break;
            case 0xB4: s.powerOn = v != 0; break;
            case 0xB5: s.preAlarmTime = v; break;
            case 0xB6: s.alarmTime = v; break;
            case 0xB8: s.alarmVolume = v; break;
        }
        return null;
    }

    /** AC 00 len pw: set (no passcode yet) or verify; AC AA len pw: change. */
    private byte[] password(byte[] c) {
        if (c.length < 3 || (c[1] != 0 && c[1] != (byte) 0xAA)) {
            return null;
        }
        String pw = new String(c, 3, Math.min(c[2] & 0xFF, c.length - 3), StandardCharsets.UTF_8);
        byte result;
        if (c[1] == 0 && state.passcode != null) {
            result = (byte) (pw.equals(state.passcode) ? 0x0A : 0x0B);
        } else {
            state.passcode = pw;
            result = 0x0C;
        }
        return new byte[]{(byte) 0xAC, result};
    }
}
