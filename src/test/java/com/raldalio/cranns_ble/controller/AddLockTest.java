/*
 * Drives AddNewLockActivity as a user would. The page scans, connects to the lock and reads its
 * reply. The user then sets or enters a password, then a name. After a short delay the lock holds
 * the passcode, one device is stored and ControlActivity opens with the lock's mac. Each step
 * checks which popup is shown and what storage holds. Wrong or empty input must store nothing and
 * open nothing. When no lock answers, a 40 s timeout swaps the message and opens
 * SelectLockActivity two seconds later.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.manager.LocalStorageManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.Test;

import java.util.List;

/** Adding a lock, and the 40 s scan timeout. */
public class AddLockTest extends LockPageTestCase {

    @Test
    public void addsALockWithPasswordAndName() {
        StandInLock lock = lock(null);
        AddNewLockActivity page = start(AddNewLockActivity.class);
        assertTrue(progress().isShowing());
        // Three seconds of looper time cover the scan, the connect and the lock's first reply in
        // these tests.
        idle(3000);
        assertTrue(lock.isNotifying());
        assertFalse("the C7 reply ends the scanning dialog", progress().isShowing());
        assertEquals(MAC, ApplicationManager.getLock().getMac());

        click(page, R.id.btn_add_lock);
        assertTrue(shown(page, R.id.add_view_create_popup));
        assertEquals(page.getString(R.string.add_lock_create_password), text(page, R.id.add_txt_password));
        // "123" is rejected as invalid and "4321" below is accepted. The result box then returns
        // to the password popup.
        type(page, R.id.add_txt_edit_password, "123");
        click(page, R.id.btn_add_pw_done);
        assertEquals(page.getString(R.string.add_lock_password_invalid), text(page, R.id.add_txt_result));
        click(page, R.id.btn_add_result_done);
        assertTrue(shown(page, R.id.add_view_create_popup));

        type(page, R.id.add_txt_edit_password, "4321");
        click(page, R.id.btn_add_pw_done);
        assertTrue(shown(page, R.id.add_view_name_popup));
        // The name is left empty, so the page refuses it and saves nothing yet.
        click(page, R.id.btn_add_name_done);
        assertEquals(page.getString(R.string.add_lock_name_fail), text(page, R.id.add_txt_result));
        click(page, R.id.btn_add_result_done);
        assertTrue(shown(page, R.id.add_view_name_popup));
        assertTrue(LocalStorageManager.loadManyObjects(app).isEmpty());

        type(page, R.id.add_txt_edit_name, "Front gate");
        click(page, R.id.btn_add_name_done);
        idle(3000);
        // The passcode reaches the lock only after the name step and the delay.
        assertEquals("4321", lock.state().passcode);
        List<CrannsDevice> stored = LocalStorageManager.loadManyObjects(app);
        assertEquals(1, stored.size());
        assertEquals(MAC, stored.get(0).getMac());
        assertEquals("Front gate", stored.get(0).getName());
        assertEquals("4321", stored.get(0).getPasscode());
        assertEquals(MAC, opened(page, ControlActivity.class).getStringExtra("mac"));
    }

    @Test
    public void wrongPasswordBringsItsBoxThenTheRightOneAddsTheLock() {
        // The lock already has a passcode, so the popup asks the user to enter it rather than
        // create one.
        StandInLock lock = lock("9999");
        AddNewLockActivity page = start(AddNewLockActivity.class);
        idle(3000);
        click(page, R.id.btn_add_lock);
        assertEquals(page.getString(R.string.add_lock_enter_password), text(page, R.id.add_txt_password));
        type(page, R.id.add_txt_edit_password, "1234");
        click(page, R.id.btn_add_pw_done);
        type(page, R.id.add_txt_edit_name, "Shed");
        click(page, R.id.btn_add_name_done);
        idle(3000);
        // The lock refuses 1234. Nothing is stored and no page opens.
        assertEquals(page.getString(R.string.add_lock_password_fail), text(page, R.id.add_txt_result));
        assertTrue(LocalStorageManager.loadManyObjects(app).isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());

        click(page, R.id.btn_add_result_done);
        assertTrue(shown(page, R.id.add_view_create_popup));
        type(page, R.id.add_txt_edit_password, "9999");
        click(page, R.id.btn_add_pw_done);
        // The name field still holds "Shed" from the first try, so Done alone is enough.
        click(page, R.id.btn_add_name_done);
        idle(3000);
        assertEquals("9999", lock.state().passcode);
        assertEquals("Shed", LocalStorageManager.loadManyObjects(app).get(0).getName());
        opened(page, ControlActivity.class);
    }

    @Test
    public void backDisconnects() {
        StandInLock lock = lock(null);
        AddNewLockActivity page = start(AddNewLockActivity.class);
        idle(3000);
        assertTrue(lock.isConnected());
        page.onBackPressed();
        idle(1000);
        assertFalse(lock.isConnected());
        assertTrue(page.isFinishing());
    }

    @Test
    public void noLockFor40sSaysNoDeviceThenOpensSelectLock() {
        AddNewLockActivity page = start(AddNewLockActivity.class);
        // At 39.9 s the scan message still shows. The next 100 ms reaches 40 s and switches it,
        // but the next page waits another two seconds.
        idle(39_900);
        assertEquals(page.getString(R.string.control_scanning), progressMessage());
        idle(100);
        assertEquals(page.getString(R.string.control_no_device), progressMessage());
        assertNull(shadowOf(page).getNextStartedActivity());
        idle(2000);
        assertFalse(progress().isShowing());
        opened(page, SelectLockActivity.class);
    }
}
