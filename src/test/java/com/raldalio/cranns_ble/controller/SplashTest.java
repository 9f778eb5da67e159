/*
 * Drives the splash activity under Robolectric and checks two outcomes. With both Bluetooth
 * permissions granted and the adapter on, the tap link opens the add-lock page when no lock is
 * saved and the select-lock page once one is. A denied permission request or a refused Bluetooth
 * enable request instead ends in a warning dialog that can't be cancelled, whose neutral button
 * finishes the activity.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.raldalio.cranns_ble.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash page. */
public class SplashTest extends LockPageTestCase {

    @Test
    public void tapOpensAddLockWithoutSavedLocksElseSelectLock() {
        SplashActivity splash = start(SplashActivity.class);
        // No started activity at launch shows that neither a permission request nor a Bluetooth
        // enable request was needed.
        assertNull("permissions granted and Bluetooth on: nothing is asked", shadowOf(splash).getNextStartedActivity());
        click(splash, R.id.btn_tap_link);
        opened(splash, AddNewLockActivity.class);

        // The same splash instance is tapped again without a restart, so the route is chosen at
        // tap time from the locks saved at that moment.
        saved(MAC, "Front gate");
        click(splash, R.id.btn_tap_link);
        opened(splash, SelectLockActivity.class);
    }

    @Test
    public void deniedPermissionOrBluetoothEndsInTheBlockingWarning() {
        // Denying both permissions before start makes the activity request them.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SplashActivity splash = start(SplashActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The shadow records the request but does not answer it, so the test replies with
        // PERMISSION_DENIED for each requested name under the activity's own request code.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertWarning(splash, R.string.warning_bluetooth_permission);

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Permissions now pass, and the adapter is off, so start must ask for Bluetooth to be
        // enabled.
        BluetoothAdapter.getDefaultAdapter().disable();
        splash = start(SplashActivity.class);
        ShadowActivity.IntentForResult enable = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // RESULT_CANCELED is the user refusing to turn Bluetooth on.
        shadowOf(splash).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        assertWarning(splash, R.string.warning_no_bluetooth);
    }

    /** The warning can't be dismissed; its only button closes the app. */
    private void assertWarning(Activity activity, int message) {
        // Running the posted tasks lets the dialog be built and shown before the latest dialog is
        // read.
        idle(0);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(message), String.valueOf(shadowOf(warning).getMessage()));
        assertFalse(shadowOf(warning).isCancelable());
        assertFalse(activity.isFinishing());
        warning.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The click's work may be posted, so the looper runs again before finishing is checked.
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
