/*
 * Checks the settings, device profile and language pages. A factory reset reaches the lock only
 * after its warning is confirmed, and it returns the lock's shock to 45 and its passcode to null.
 * The other rows open a not-available popup, a mail intent, the language page or the profile page.
 * The profile page shows the lock chosen on the select page. The language list has one row per tag
 * in BuildConfig.LANGUAGES, in sorted order and shown by display name. Tapping a row sets the
 * app's locale.
 */
package com.raldalio.cranns_ble.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalio.cranns_ble.BuildConfig;
import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.controller.language.LanguageActivity;
import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Locale;

/** The settings, device profile and language pages. */
public class SettingsTest extends LockPageTestCase {

    @Test
    public void factoryResetOnlyAfterTheWarningIsConfirmed() {
        StandInLock lock = lock("1234");
        ControlActivity control = ControlTest.open(ControlTest.tapSavedLock()).get();
        // A drag first: the packets' send-finish must leave the reset aimed at the lock.
        ControlTest.drag(control, R.id.seekbar_shock, 1);
        assertEquals(90, lock.state().shock);
        click(control, R.id.btn_settings);
        // The settings page is built from the intent the control page started, so it is the same
        // flow a user follows.
        AdvanceSettingActivity page = Robolectric.buildActivity(AdvanceSettingActivity.class,
                opened(control, AdvanceSettingActivity.class)).setup().get();

        assertFalse(shown(page, R.id.adv_confirm_reset_popup));
        click(page, R.id.text_setting_factory);
        assertTrue(shown(page, R.id.adv_confirm_reset_popup));
        // Packets are counted first, so any packet sent by No would show.
        int sent = lock.received().size();
        click(page, R.id.btn_adv_warn_no);
        idle(1000);
        assertFalse(shown(page, R.id.adv_confirm_reset_popup));
        assertEquals(sent, lock.received().size());

        click(page, R.id.text_setting_factory);
        click(page, R.id.btn_adv_warn_done);
        idle(1000);
        assertFalse(shown(page, R.id.adv_confirm_reset_popup));
        // Confirming sends one single-byte packet, after which the lock's shock is 45 and its
        // passcode null.
        assertArrayEquals(new byte[]{(byte) 0xB7}, lock.lastReceived());
        assertEquals(45, lock.state().shock);
        assertNull(lock.state().passcode);
    }

    @Test
    public void otaPopupMailLanguageAndProfileRows() {
        // Started with no lock connected, since these rows do not talk to one.
        AdvanceSettingActivity page = start(AdvanceSettingActivity.class);
        assertFalse(shown(page, R.id.adv_na_popup));
        click(page, R.id.text_setting_ota);
        assertTrue(shown(page, R.id.adv_na_popup));
        click(page, R.id.btn_adv_na);
        assertFalse(shown(page, R.id.adv_na_popup));

        click(page, R.id.text_setting_email);
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        click(page, R.id.text_settings_language);
        opened(page, LanguageActivity.class);
        click(page, R.id.text_setting_profile);
        opened(page, DeviceProfileActivity.class);
    }

    @Test
    public void deviceProfileShowsTheCurrentLock() {
        lock("1234");
        ControlTest.tapSavedLock();
        DeviceProfileActivity page = start(DeviceProfileActivity.class);
        assertEquals("Front gate", text(page, R.id.text_device_name));
        assertEquals(MAC, text(page, R.id.text_device_mac));
        click(page, R.id.btn_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void languagePageListsTheTagsByNameAndATapSetsTheAppLocale() {
        LanguageActivity page = start(LanguageActivity.class);
        RecyclerView list = page.findViewById(R.id.list_languages);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The array is cloned so sorting does not reorder BuildConfig's own array.
        String[] tags = BuildConfig.LANGUAGES.clone();
        Arrays.sort(tags);
        assertEquals(20, rows.getItemCount());
        for (int i = 0; i < tags.length; i++) {
            // Each row is built and bound by hand, so every position is checked whether or not it
            // is on screen.
            RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
            rows.bindViewHolder(row, i);
            assertEquals(Locale.forLanguageTag(tags[i]).getDisplayName(),
                    ((TextView) row.itemView.findViewById(R.id.language_item)).getText().toString());
        }

        // The index in the sorted tags is used as the adapter position, so the list must be in
        // sorted order.
        int german = Arrays.asList(tags).indexOf("de");
        list.findViewHolderForAdapterPosition(german).itemView.findViewById(R.id.language_item).performClick();
        // The tap must set the app-wide locale to German.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
