/*
 * Shared steps for the lock page tests. Saving a lock, tapping, typing and reading a view all act
 * on the running activity. A click also runs the tasks it posts at once. Reads use the latest
 * dialog and the next started activity as Robolectric records them.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldalio.cranns_ble.AppTestCase;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;

import org.robolectric.shadows.ShadowDialog;

/** What a user does and sees on the lock pages. */
abstract class LockPageTestCase extends AppTestCase {

    /** A lock saved as the add-lock page saves it. */
    static CrannsDevice saved(String mac, String name) {
        CrannsDevice device = CrannsDevice.Companion.createDevice(mac, name, "Cranns-V");
        // Goes through the process's BLEManager, so the select page lists the lock.
        ApplicationManager.getBleManager().addDevice(device);
        return device;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted with no time passing.
        idle(0);
    }

    /**
     * Text is set directly, with no key events and no main looper run.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ProgressDialog progress() {
        // Assumes the latest dialog the page showed is its progress dialog.
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    static String progressMessage() {
        return String.valueOf(shadowOf(progress()).getMessage());
    }

    /** Asserts that the activity opened that page next, and returns its intent. */
    static Intent opened(Activity activity, Class<? extends Activity> page) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Class names are compared, so a page that opened nothing fails with null rather than
        // throwing.
        assertEquals(page.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
