/*
 * Checks the select page's list of saved locks. A tap on a lock with no passcode leads to setting
 * one and a name, then opens the control page. A lock with a passcode opens the control page at
 * once. A lock that never answers, or one still connecting at the timeout, ends with the no-device
 * message. Edit mode adds a lock through AddNewLockActivity or removes a tile after a warning.
 * Removing updates the grid, the manager and storage.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.functional.ble.BluetoothLeService;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.manager.LocalStorageManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.Test;

import java.util.List;

/** Opening a saved lock, and editing the list. */
public class SelectLockTest extends LockPageTestCase {
    /**
     * A second lock's mac, so the list has two tiles.
     */
    private static final String OTHER = "C0:FF:EE:00:00:02";

    @Test
    public void lockWithoutPasscodeGetsOneAndANameThenOpens() {
        StandInLock lock = lock(null);
        saved(MAC, "Cranns Lock");
        SelectLockActivity page = start(SelectLockActivity.class);
        tap(page, "Cranns Lock");
        // The tap shows the progress dialog before any reply.
        assertTrue(progress().isShowing());
        idle(3000);
        assertFalse(progress().isShowing());
        // The lock has no passcode, so the page asks for one to be created.
        assertTrue(shown(page, R.id.add_view_create_popup));
        // Eleven digits are rejected as invalid.
        type(page, R.id.add_txt_edit_password, "12345678901");
        click(page, R.id.btn_add_pw_done);
        assertEquals(page.getString(R.string.add_lock_password_invalid), text(page, R.id.add_txt_result));
        click(page, R.id.btn_add_result_done);

        type(page, R.id.add_txt_edit_password, "2468");
        click(page, R.id.btn_add_pw_done);
        assertTrue(shown(page, R.id.add_view_name_popup));
        type(page, R.id.add_txt_edit_name, "Garage");
        click(page, R.id.btn_add_name_done);
        idle(3000);
        assertEquals("2468", lock.state().passcode);
        List<CrannsDevice> stored = LocalStorageManager.loadManyObjects(app);
        assertEquals(1, stored.size());
        assertEquals("Garage", stored.get(0).getName());
        assertEquals("2468", stored.get(0).getPasscode());
        // The current lock in ApplicationManager carries the new name too.
        assertEquals("Garage", ApplicationManager.getLock().getName());
        assertEquals(MAC, opened(page, ControlActivity.class).getStringExtra("mac"));
    }

    @Test
    public void lockWithPasscodeOpensStraightAway() {
        lock("1111");
        saved(MAC, "Front gate");
        SelectLockActivity page = start(SelectLockActivity.class);
        tap(page, "Front gate");
        idle(3000);
        // A lock with a passcode skips the password popup.
        assertFalse(shown(page, R.id.add_view_create_popup));
        assertEquals(MAC, opened(page, ControlActivity.class).getStringExtra("mac"));
    }

    @Test
    public void savedLockOutOfRangeSaysNoDevice() {
        // No lock is made here, so nothing answers the scan.
        saved(MAC, "Front gate");
        SelectLockActivity page = start(SelectLockActivity.class);
        tap(page, "Front gate");
        idle(40_000);
        // After 40 s the message switches, and two seconds later the dialog closes.
        assertEquals(page.getString(R.string.control_no_device), progressMessage());
        idle(2000);
        assertFalse(progress().isShowing());
    }

    @Test
    public void aConnectStillOpenAtTheTimeoutIsCancelled() {
        StandInLock lock = lock("1111");
        saved(MAC, "Front gate");
        SelectLockActivity page = start(SelectLockActivity.class);
        tap(page, "Front gate");
        BluetoothLeService service = BLEManager.mBluetoothLeService;
        // Tasks are run one at a time, to stop while the connect is still pending; idle would let
        // it finish.
        while (!service.isConnecting(MAC)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        lock.outOfRange(); // before the link comes up
        idle(40_000);
        assertEquals(page.getString(R.string.control_no_device), progressMessage());
        // The timeout must also cancel the pending connect.
        assertFalse(service.isConnecting(MAC));
    }

    @Test
    public void editAddsOrRemovesALock() {
        saved(MAC, "Front gate");
        saved(OTHER, "Shed");
        SelectLockActivity page = start(SelectLockActivity.class);
        click(page, R.id.btn_select_edit);
        assertTrue(shown(page, R.id.add_view_add_remove_popup));
        click(page, R.id.btn_add_device_done);
        // Choosing add opens AddNewLockActivity.
        opened(page, AddNewLockActivity.class);

        click(page, R.id.btn_select_edit);
        click(page, R.id.btn_remove_device_done);
        assertFalse(shown(page, R.id.add_view_add_remove_popup));
        // Remove mode marks each tile, here checked on "Shed".
        assertEquals(View.VISIBLE, item(page, "Shed").findViewById(R.id.img_removing_item).getVisibility());
        tap(page, "Shed");
        assertTrue(shown(page, R.id.add_view_warn_popup));
        click(page, R.id.btn_add_warn_no);
        // No leaves both locks stored.
        assertEquals(2, LocalStorageManager.loadManyObjects(app).size());

        click(page, R.id.btn_select_edit);
        click(page, R.id.btn_remove_device_done);
        tap(page, "Shed");
        click(page, R.id.btn_add_warn_done);
        // Confirming removes the tile and leaves only MAC, in both the manager and storage.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.locks_list_view)).getChildCount());
        assertEquals(MAC, ApplicationManager.getBleManager().getDevices().get(0).getMac());
        List<CrannsDevice> stored = LocalStorageManager.loadManyObjects(app);
        assertEquals(1, stored.size());
        assertEquals(MAC, stored.get(0).getMac());
    }

    @Test
    public void forgotPasswordPopupOpensAndCloses() {
        SelectLockActivity page = start(SelectLockActivity.class);
        click(page, R.id.text_forget_password);
        assertTrue(shown(page, R.id.view_forget_popup));
        // Tapping the popup itself closes it.
        click(page, R.id.view_forget_popup);
        assertFalse(shown(page, R.id.view_forget_popup));
    }

    /** The grid's tile of the lock with that name. */
    private static View item(SelectLockActivity page, String name) {
        ViewGroup grid = page.findViewById(R.id.locks_list_view);
        // Lets posted list updates run before the tiles are read.
        idle(100);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.equals(text(tile, R.id.text_item_name))) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * Reads a text inside a tile, not inside an activity.
     */
    private static String text(View tile, int id) {
        return ((android.widget.TextView) tile.findViewById(id)).getText().toString();
    }

    private static void tap(SelectLockActivity page, String name) {
        item(page, name).performClick();
        idle(0);
    }
}
