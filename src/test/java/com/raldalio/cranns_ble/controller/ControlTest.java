/*
 * Reaches ControlActivity the way a user does. A saved lock is tapped on the select page, and the
 * intent that page starts is built into a real ControlActivity. The helpers here are reused by
 * other tests. The tests check how the lock's status reply fills the page. They check that seekbar
 * drags and the power switch send packets and change the lock's state. They also check the
 * settings and web links, saving on pause, and disconnecting on back.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.manager.LocalStorageManager;
import com.raldalio.cranns_ble.model.device.CrannsLock;
import com.raldalio.cranns_ble.stubs.StandInLock;
import com.raldalio.cranns_ble.view.SeekbarItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The control page, reached as a user reaches it, with the stand-in lock connected. */
public class ControlTest extends LockPageTestCase {

    /** The saved lock "Front gate" tapped on the select page; returns what opens once the lock answers. */
    static Intent tapSavedLock() {
        // This is the only saved lock, so it is the list's first tile.
        saved(MAC, "Front gate");
        SelectLockActivity select = start(SelectLockActivity.class);
        ((RecyclerView) select.findViewById(R.id.locks_list_view)).getChildAt(0).performClick();
        // In this time the select page connects, asks for status and starts the control page.
        // getNextStartedActivity only returns that intent, so open() must build the activity.
        idle(3000);
        return shadowOf(select).getNextStartedActivity();
    }

    static ActivityController<ControlActivity> open(Intent intent) {
        // The activity is built from the intent, so it gets the mac extra; the idle lets its own
        // status query be answered.
        ActivityController<ControlActivity> page = Robolectric.buildActivity(ControlActivity.class, intent).setup();
        idle(3000);
        return page;
    }

    /** A user's drag of a seekbar row to value: touch, move, release. */
    static void drag(Activity page, int row, int value) {
        SeekbarItemView item = page.findViewById(row);
        SeekBar bar = item.findViewById(R.id.seekbar);
        // The listener is called by hand: setProgress alone reports a change with fromUser false,
        // which is not a user's drag.
        SeekBar.OnSeekBarChangeListener touch = shadowOf(bar).getOnSeekBarChangeListener();
        touch.onStartTrackingTouch(bar);
        // The bar's progress counts from 0, while row values start at the item's minimum.
        bar.setProgress(value - item.getMin());
        touch.onProgressChanged(bar, bar.getProgress(), true);
        touch.onStopTrackingTouch(bar);
        // The delay lets the packet reach the lock before a test reads it.
        idle(1000);
    }

    @Test
    public void statusReplyFillsThePageAndTheLinkStateFollowsTheLock() {
        StandInLock lock = lock("1234");
        Intent toControl = tapSavedLock();
        // Changed after the select page's own status query: only the control page's query shows these.
        StandInLock.State s = lock.state();
        s.alarmVolume = 40;
        s.preAlarmVolume = 10;
        s.shock = 0;
        s.movement = 230;
        s.alarmTime = 12;
        s.preAlarmTime = 3;
        s.powerOn = false;
        s.batteryMilliVolts = 2500;
        s.firmware = 21;
        s.triggers = 300;
        s.alarmModeTriggers = 7;
        ControlActivity page = open(toControl).get();

        assertEquals("Front gate", text(page, R.id.nav_title));
        // The lock's 40 and 10 are expected to show as 80 and 20.
        assertEquals(page.getString(R.string.control_volume_format, 80, 20), text(page, R.id.text_volume));
        // Shock 0 and movement 230 are expected to show as 10 and 100.
        assertEquals(page.getString(R.string.control_sensitivity_format, 10, 100), text(page, R.id.text_sensitivity));
        assertEquals(page.getString(R.string.control_timing_format, 12, 3), text(page, R.id.text_timing));
        assertEquals(page.getString(R.string.control_power_off), text(page, R.id.text_power_on));
        // A battery of 2500 mV is expected to show as 40.
        assertEquals(page.getString(R.string.control_battery_format, 40), text(page, R.id.text_battery));
        assertEquals(page.getString(R.string.control_trigger_format, 300, 7), text(page, R.id.text_trigger));
        assertEquals(page.getString(R.string.control_firmware_ver, 21), text(page, R.id.text_firmware_ver));
        // The trigger record popup shows the two counts as plain numbers.
        click(page, R.id.view_trigger_record);
        assertEquals("300", text(page, R.id.text_power_up_value));
        assertEquals("7", text(page, R.id.text_on_disk_value));
        assertEquals(page.getString(R.string.control_connected), text(page, R.id.text_ble_status));

        // The link drops without the page doing anything, and the status text must follow within
        // the second.
        lock.outOfRange();
        idle(1000);
        assertEquals(page.getString(R.string.control_disconnected), text(page, R.id.text_ble_status));
    }

    @Test
    public void seekbarDragsAndThePowerSwitchChangeTheLock() {
        StandInLock lock = lock("1234");
        ControlActivity page = open(tapSavedLock()).get();
        click(page, R.id.view_sensitivity);
        // Shock runs inverted: the seekbar's minimum is the lock's 90, its maximum the lock's 0.
        drag(page, R.id.seekbar_shock, 1);
        // The last packet must carry 90, and the lock must have applied it.
        assertArrayEquals(new byte[]{(byte) 0xB2, 90}, lock.lastReceived());
        assertEquals(90, lock.state().shock);
        assertEquals(page.getString(R.string.control_sensitivity_format, 55, 10), text(page, R.id.text_sensitivity));
        drag(page, R.id.seekbar_shock, 10);
        assertArrayEquals(new byte[]{(byte) 0xB2, 0}, lock.lastReceived());
        assertEquals(0, lock.state().shock);
        drag(page, R.id.seekbar_alarm, 40);
        assertEquals(40, lock.state().alarmVolume);

        // Packets are counted before the popup opens, so any packet it sent would show.
        int sent = lock.received().size();
        click(page, R.id.view_power);
        idle(1000);
        assertEquals("opening the popup sends nothing", sent, lock.received().size());
        Switch power = page.findViewById(R.id.sw_alarm_onoff);
        assertTrue(power.isChecked());
        power.setPressed(true);
        power.performClick();
        idle(1000);
        assertArrayEquals(new byte[]{(byte) 0xB4, 0}, lock.lastReceived());
        assertFalse(lock.state().powerOn);
        assertEquals(page.getString(R.string.control_power_off), text(page, R.id.text_power_on));
        // A second click turns power back on and sends 1 in place of 0.
        power.performClick();
        idle(1000);
        assertArrayEquals(new byte[]{(byte) 0xB4, 1}, lock.lastReceived());
        assertTrue(lock.state().powerOn);
    }

    @Test
    public void menuUrlPauseAndBack() {
        StandInLock lock = lock("1234");
        ActivityController<ControlActivity> controller = open(tapSavedLock());
        ControlActivity page = controller.get();
        click(page, R.id.btn_settings);
        opened(page, AdvanceSettingActivity.class);
        click(page, R.id.view_url);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(page.getString(R.string.control_url_link), web.getDataString());

        // Pausing saves the current lock under SAVED_NAME.
        controller.pause();
        CrannsLock stored = LocalStorageManager.loadSingleObject(LocalStorageManager.SAVED_NAME, app);
        assertEquals(MAC, stored.getMac());
        assertEquals("Front gate", stored.getName());

        // Back drops the link and returns to the select page.
        page.onBackPressed();
        idle(1000);
        assertFalse(lock.isConnected());
        opened(page, SelectLockActivity.class);
    }
}
