/*
 * Maps UUID strings to readable names, and lookup returns the caller's default when the map has no
 * entry. It also holds UUID string fields, including the standard Bluetooth Client Characteristic
 * Configuration descriptor UUID.
 */
package com.raldalio.cranns_ble.functional.ble;

import java.util.HashMap;

public class SampleGattAttributes {
    private static HashMap<String, String> attributes = new HashMap();
    public static String PROPAGATION_UUID = "";
    public static String PROPAGATION_WRITE = "";
    public static String PROPAGATION_NOTIFY = "";
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    public static String lookup(String uuid, String defaultName) {
        String name = attributes.get(uuid);
        return name == null ? defaultName : name;
    }
}
