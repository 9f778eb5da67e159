/*
 * Persists a device list in one private SharedPreferences file as Gson JSON: a count under
 * "Propagation_size" and each entry under "Propagation_0", "Propagation_1" and so on.
 * saveReplaceObjects and delectObject load the whole list, change one entry matched by MAC address
 * and write everything back. The synchronized methods share the class monitor, so these
 * read-modify-write cycles do not interleave with one another.
 */
package com.raldalio.cranns_ble.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;
import com.raldalio.cranns_ble.util.tools.Tools;

import java.util.ArrayList;

import timber.log.Timber;

public class LocalStorageManager {
    public static final String SAVED_NAME = "Propagation";
    private static final String OBJECT_SIZE_NAME = "_size";

    /**
     * Replaces the first stored device with a matching MAC, keeping its position, or appends it;
     * with three stored and no match it becomes index 3 and the count 4.
     */
    public static synchronized boolean saveReplaceObjects(CrannsDevice crannsDevice, Context context) {
        ArrayList<CrannsDevice> crannsDevices = loadManyObjects(context);
        boolean found = false;

        for (int i = 0; i < crannsDevices.size(); i++) {
            CrannsDevice dev = crannsDevices.get(i);
            if (Tools.INSTANCE.compareMacAddress(dev.getMac(), crannsDevice.getMac())) {
                crannsDevices.set(i, crannsDevice);
                found = true;
                break;
            }
        }

        if (!found) {
            crannsDevices.add(crannsDevice);
        }

        return saveManyObjects(crannsDevices, SAVED_NAME, context);
    }

    /**
     * Writes the count first, then one key per index; a failed commit sets success to false but
     * the remaining writes still run. After a shrink, keys beyond the new count stay in the file
     * but are never read, since loading stops at the count.
     */
    public static synchronized boolean saveManyObjects(ArrayList<CrannsDevice> crannsDevices, String label, Context context) {
        boolean success = saveSingleInt(crannsDevices.size(), label + OBJECT_SIZE_NAME, context);

        for (int i = 0; i < crannsDevices.size(); i++) {
            if (!saveSingleObject(crannsDevices.get(i), label + "_" + i, context)) {
                success = false;
            }
        }

        return success;
    }

    public static boolean saveSingleObject(CrannsDevice crannsDevice, String label, Context context) {
        Gson gson = new Gson();
        String obj = gson.toJson(crannsDevice);
        return saveSingleData(obj, label, context);
    }

    public static boolean saveSingleData(String string, String label, Context context) {
        // commit writes synchronously and returns whether the change reached storage, which
        // becomes this method's result.
        SharedPreferences.Editor editor = context.getSharedPreferences("preferencename", Context.MODE_PRIVATE).edit();
        editor.putString(label, string);
        return editor.commit();
    }

    public static boolean saveSingleInt(int n, String label, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preferencename", Context.MODE_PRIVATE).edit();
        editor.putInt(label, n);
        return editor.commit();
    }

    public static ArrayList<CrannsDevice> loadManyObjects(Context context) {
        // With nothing saved the count defaults to 0, giving an empty list.
        int size = loadSingleInt(SAVED_NAME + OBJECT_SIZE_NAME, context);
        ArrayList<CrannsDevice> crannsDevices = new ArrayList<>();

        // An entry missing below the count (its save did not complete) is skipped.
        for (int i = 0; i < size; i++) {
            CrannsDevice crannsDevice = loadSingleObject(SAVED_NAME + "_" + i, context);
            if (crannsDevice != null) crannsDevices.add(crannsDevice);
        }

        for (int debug = 0; debug < crannsDevices.size(); debug++) {
            Timber.d("loaded List " + debug + "   " + crannsDevices.get(debug).getName());
        }

        return crannsDevices;
    }

    public static CrannsLock loadSingleObject(String label, Context context) {
        String obj = loadSingleData(label, context);
        Gson gson = new Gson();
        return gson.fromJson(obj, CrannsLock.class);
    }

    public static String loadSingleData(String label, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("preferencename", Context.MODE_PRIVATE);
        return prefs.getString(label, "NULL");
    }

    public static int loadSingleInt(String label, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("preferencename", Context.MODE_PRIVATE);
        return prefs.getInt(label, 0);
    }

    /**
     * Removes only the first device with a matching MAC; breaking right after remove keeps the
     * for-each iterator from throwing ConcurrentModificationException on its next step.
     */
    public static synchronized boolean delectObject(CrannsDevice crannsDevice, Context context) {
        ArrayList<CrannsDevice> crannsDevices = loadManyObjects(context);

        for (CrannsDevice dev : crannsDevices) {
            if (Tools.INSTANCE.compareMacAddress(dev.getMac(), crannsDevice.getMac())) {
                crannsDevices.remove(dev);
                break;
            }
        }

        return saveManyObjects(crannsDevices, SAVED_NAME, context);
    }
}
