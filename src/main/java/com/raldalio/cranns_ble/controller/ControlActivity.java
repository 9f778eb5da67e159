/*
 * Screen for viewing and changing the settings of one lock over BLE. onCreate finds the lock by
 * the "mac" intent extra, falling back to the application's stored lock, then builds the UI and
 * asks the device for its status. Tapping a summary row opens a popup filled from the lock model.
 * Dragging a seek bar writes into the lock and refreshes the summary text, and releasing it sends
 * one packet. BLE callbacks reach this activity once onStart registers it as the manager's
 * listener; messages for the same device repaint every summary from the lock, and the lock is
 * saved to storage on pause.
 */
package com.raldalio.cranns_ble.controller;

import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.databinding.ActivityControlBinding;
import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.functional.ble.BLEManagerListener;
import com.raldalio.cranns_ble.functional.ble.DataManager;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;
import com.raldalio.cranns_ble.util.tools.Tools;
import com.raldalio.cranns_ble.util.view.ViewUtil;
import com.raldalio.cranns_ble.view.SeekbarItemView;

import timber.log.Timber;

@SuppressWarnings("ReassignedVariable")

public class ControlActivity extends ParentActivity implements
        View.OnClickListener, BLEManagerListener, CompoundButton.OnCheckedChangeListener {

    private ActivityControlBinding binding;
    /**
     * Model edited by the popups and read by every summary update; didReceivedMessage repaints
     * from this object rather than from the device it is handed.
     */
    private CrannsLock lock;
    /**
     * Taken once in the constructor; other methods fetch the manager again from ApplicationManager
     * instead of using this field.
     */
    private BLEManager bleManager;


    //UI value range
    private static final int UI_MIN_MOVEMENT = 10, UI_MAX_MOVEMENT = 100;
    /**
     * Seek bars hold device units, while labels and summary text map them onto these user-facing
     * percentage ranges.
     */
    private static final int UI_MIN_SHOCK = 10, UI_MAX_SHOCK = 100;
    private static final int UI_MIN_VOLUME = 2, UI_MAX_VOLUME = 100;


    /**
     * One listener serves all six seek bars; the handlers tell the bars apart by identity in
     * updateSeekBar and sendSeekBarPacket.
     */
    private final SeekbarItemView.OnSeekBarChangeListener seekBarChangeListener = new SeekbarItemView.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekbarItemView seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekbarItemView seekBar) {
            // Sending only on release gives one packet per drag instead of one per progress step.
            sendSeekBarPacket(seekBar);
        }

        @Override
        public void onProgressChanged(SeekbarItemView seekBar, int progress, boolean fromUser) {
            // setProgress calls made while a popup opens arrive with fromUser false, so opening a
            // popup never rewrites the lock.
            if (!fromUser) {
                return;
            }
            updateSeekBar(seekBar);
        }
    };

    public ControlActivity() {
        super();
        this.bleManager = ApplicationManager.getBleManager();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String mac = getIntent().getStringExtra("mac");

        Timber.d("Control Activity init with mac: %s", mac);

        // A lookup that finds nothing gives a value that fails the instanceof test below, so it
        // takes the fallback path.
        CrannsDevice device = bleManager.getDevice(mac);

        if (device instanceof CrannsLock) {
            this.lock = (CrannsLock) device;
        } else {
            Timber.e("Device is not found or is not a Cranns Lock!!!");
            this.lock = ApplicationManager.getLock();
        }

        initUI();
        // Shown as connected right away, because this screen is opened for a device that is
        // already connected.
        updateConnectedTextStatus(true);
        // The device's reply is handled by didReceivedMessage, which only runs on this activity
        // after onStart has registered it as the listener.
        ApplicationManager.getBleManager().getLockStatus();

        requestBluetoothScanningPermission();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start, so callbacks come back here after another screen has been in
        // front.
        ApplicationManager.getBleManager().setBLEManagerListener(this);
        updateLockUI(lock);
    }

    @Override
    public void onBackPressed() {
        // The device is disconnected before leaving, and super.onBackPressed is not called, so
        // navigation happens only through goToSelectLockPage.
        bleManager.disconnectDevice(lock);
        goToSelectLockPage();
    }


    @Override
    protected String getBarTitle() {
        return lock.getName();
    }

    /**
     * UI Related
     */
    private void initUI() {

        //EdgeToEdge Setup
        setWindowInset(binding.getRoot());

        //StatusBar Color
        popUpSystemBarBackground(false);

        //TitleView
        setTitleView(binding.titleView, true, true);

        //set on click listener for button and popup layout
        binding.viewVolumePopup.setOnClickListener(this);
        binding.viewSensitivityPopup.setOnClickListener(this);
        binding.viewOnoffPopup.setOnClickListener(this);
        binding.viewTimingPopup.setOnClickListener(this);
        binding.viewTriggerRecordPopup.setOnClickListener(this);

        binding.viewVolume.setOnClickListener(this);
        binding.viewSensitivity.setOnClickListener(this);
        binding.viewTiming.setOnClickListener(this);
        binding.viewPower.setOnClickListener(this);
        binding.viewBattery.setOnClickListener(this);
        binding.viewTriggerRecord.setOnClickListener(this);
        binding.viewUrl.setOnClickListener(this);

        //show seekbar progress
        binding.seekbarAlarm.setSeekBarChangeListener(seekBarChangeListener);
        binding.seekbarPreAlarm.setSeekBarChangeListener(seekBarChangeListener);
        binding.seekbarMovement.setSeekBarChangeListener(seekBarChangeListener);
        binding.seekbarPreAlarmTime.setSeekBarChangeListener(seekBarChangeListener);
        binding.seekbarAlarmTime.setSeekBarChangeListener(seekBarChangeListener);
        binding.seekbarShock.setSeekBarChangeListener(seekBarChangeListener);

        //powerOn
        binding.swAlarmOnoff.setOnCheckedChangeListener(this);
        // Alarm volume bars span the device's volume range, so their progress is the raw value
        // that sendSeekBarPacket transmits.
        binding.seekbarAlarm.setMax(DataManager.SET_MAX_VOLUME);
        binding.seekbarAlarm.setMin(DataManager.SET_MIN_VOLUME);
        // The label is only for display: progress is mapped from the bar's range onto 2..100
        // percent, and the stored value is unchanged.
        binding.seekbarAlarm.setLabelFormatter(value -> ViewUtil.INSTANCE.convertValue(value, binding.seekbarAlarm.getMin(), binding.seekbarAlarm.getMax(), UI_MIN_VOLUME, UI_MAX_VOLUME, false) + getString(R.string.app_unit_percent));


        binding.seekbarPreAlarm.setMax(DataManager.SET_MAX_VOLUME);
        binding.seekbarPreAlarm.setMin(DataManager.SET_MIN_VOLUME);
        binding.seekbarPreAlarm.setLabelFormatter(value -> ViewUtil.INSTANCE.convertValue(value, binding.seekbarPreAlarm.getMin(), binding.seekbarPreAlarm.getMax(), UI_MIN_VOLUME, UI_MAX_VOLUME, false) + getString(R.string.app_unit_percent));


        // Movement and shock bars keep the range set in the layout; getMovementValue and
        // getShockValue turn their progress into device units.
        binding.seekbarMovement.setLabelFormatter(value -> ViewUtil.INSTANCE.convertValue(value, binding.seekbarMovement.getMin(), binding.seekbarMovement.getMax(), UI_MIN_MOVEMENT, UI_MAX_MOVEMENT, false) + getString(R.string.app_unit_percent));


        binding.seekbarShock.setLabelFormatter(value -> ViewUtil.INSTANCE.convertValue(value, binding.seekbarShock.getMin(), binding.seekbarShock.getMax(), UI_MIN_SHOCK, UI_MAX_SHOCK, false) + getString(R.string.app_unit_percent));


        // Timing bars use the device ranges directly, so progress is stored and sent without
        // conversion.
        binding.seekbarPreAlarmTime.setMax(DataManager.SET_MAX_PRE_ALARM);
        binding.seekbarPreAlarmTime.setMin(DataManager.SET_MIN_PRE_ALARM);
        binding.seekbarAlarmTime.setMax(DataManager.SET_MAX_ALARM);
        binding.seekbarAlarmTime.setMin(DataManager.SET_MIN_ALARM);


        binding.textAppVer.setText(getString(R.string.control_app_ver, Tools.INSTANCE.getAppVersion(this)));

    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("pause pause");
        // Saves the lock each time the screen leaves the foreground, including edits not yet
        // confirmed by the device.
        ApplicationManager.saveStorageLock(lock);


    }


    @Override
    public void onStop() {
        super.onStop();
        Timber.d("on stop");
    }

    private void showVolumePopup() {

        binding.viewVolumePopup.setVisibility(View.VISIBLE);
        // Bars are set from the current lock values each time the popup opens, so they show the
        // latest device state.
        binding.seekbarAlarm.setProgress(lock.getAlarm());
        binding.seekbarPreAlarm.setProgress(lock.getPreAlarm());
    }

    private void showSensitivityPopup() {
        binding.viewSensitivityPopup.setVisibility(View.VISIBLE);
        // The lock keeps shock and movement in device units, so they are converted into bar
        // positions before being shown.
        int shockSeekP = getShockProgress(lock.getSensitivity());
        int movementSeekP = getMovementProgress(lock.getMovement());
        binding.seekbarShock.setProgress(shockSeekP);
        binding.seekbarMovement.setProgress(movementSeekP);
    }

    private void showTimingPopup() {
        binding.viewTimingPopup.setVisibility(View.VISIBLE);

        binding.seekbarAlarmTime.setProgress(lock.getAlarmTime());
        binding.seekbarPreAlarmTime.setProgress(lock.getPreAlarmTime());
    }

    private void showOnOffPopup() {
        binding.viewOnoffPopup.setVisibility(View.VISIBLE);
        binding.swAlarmOnoff.setChecked(lock.isPowerOn());
    }

    private void showTriggerRecordPopup() {
        binding.viewTriggerRecordPopup.setVisibility(View.VISIBLE);
        binding.textPowerUpValue.setText(String.valueOf(lock.getAccumulatedTrigger()));
        binding.textOnDiskValue.setText(String.valueOf(lock.getAlarmModeTrigger()));
    }

    private void showURLPopup() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.control_url_link)));
        startActivity(browserIntent);
    }

    private void updateFirmwareVersion(int firmwareVersion) {
        // Update methods run through runOnUiThread because they are also reached from BLE
        // callbacks that may come in on other threads.
        runOnUiThread(() -> binding.textFirmwareVer.setText(getString(R.string.control_firmware_ver, firmwareVersion)));

    }

    private void updateVolume(int alarmLevel, int preAlarmLevel) {
        Timber.d("update volume: alram: %s   preAlarm: %s", alarmLevel, preAlarmLevel);
        // Scaled against the maximum only, with a float division so small values don't round to 0;
        // with a maximum of 20, a level of 5 shows 25.
        int alarmP = (int) ((float) alarmLevel / DataManager.SET_MAX_VOLUME * 100);
        int preAlarmP = (int) ((float) preAlarmLevel / DataManager.SET_MAX_VOLUME * 100);
        runOnUiThread(() -> binding.textVolume.setText(getString(R.string.control_volume_format, alarmP, preAlarmP)));
    }

    private void updateSensitivity(int sensitivityLevel, int movementLevel) {
        int sValue = getShockDisplayValue(sensitivityLevel);
        int mValue = getMovementDisplayValue(movementLevel);
        // The format string gets movement first and shock second.
        runOnUiThread(() -> binding.textSensitivity.setText(getString(R.string.control_sensitivity_format, mValue, sValue)));

    }

    private void updateTiming(int alarmTime, int preAlarmTime) {
        runOnUiThread(() -> binding.textTiming.setText(getString(R.string.control_timing_format, alarmTime, preAlarmTime)));
    }

    private void updatePowerOn(boolean isPowerOn) {
        runOnUiThread(() -> {
            String powerOnStr = isPowerOn ? getString(R.string.control_power_on) : getString(R.string.control_power_off);
            binding.textPowerOn.setText(powerOnStr);
        });
    }

    private void updateBatteryLevel(int level) {
        runOnUiThread(() -> {
            // Ten percent or less shows a fixed low-battery string instead of the number.
            if (level <= 10) {
                binding.textBattery.setText(R.string.control_battery_less_than_10);
            } else {
                binding.textBattery.setText(getString(R.string.control_battery_format, level));
            }

        });
    }

    private void updateTriggerRecord(int powerUp, int onDisk) {
        runOnUiThread(() -> binding.textTrigger.setText(getString(R.string.control_trigger_format, powerUp, onDisk)));
    }


    /**
     * A ui method to show Ble connection status
     *
     * @param isConnected true: shows connected ; false: shows disconnected
     */
    private void updateConnectedTextStatus(Boolean isConnected) {
        if (isConnected) {
            binding.textBleStatus.setText(R.string.control_connected);
            binding.textBleStatus.setTextColor(ContextCompat.getColor(this, R.color.text_prey_gray));

        } else {
            binding.textBleStatus.setText(R.string.control_disconnected);
            binding.textBleStatus.setTextColor(ContextCompat.getColor(this, R.color.cranns_red));
        }
    }


    /**
     * Maps a shock bar position into the device shock range; getShockProgress does the reverse
     * mapping.
     */
    private int getShockValue(int progress) {
        return ViewUtil.INSTANCE.convertValue(progress, binding.seekbarShock.getMin(), binding.seekbarShock.getMax(), DataManager.SET_MIN_SHOCK, DataManager.SET_MAX_SHOCK, true);
    }

    private int getMovementValue(int progress) {
        return ViewUtil.INSTANCE.convertValue(progress, binding.seekbarMovement.getMin(), binding.seekbarMovement.getMax(), DataManager.SET_MIN_MOVE, DataManager.SET_MAX_MOVE, true);
    }


    /**
     * Get correct seek bar progress for shock
     *
     * @param sensitivity value that represent shock sensitivity value [0...90]
     * @return an integer for seekbar
     */
    private int getShockProgress(int sensitivity) {
        // Reverse of getShockValue, used to put a stored device value back on the bar.
        return ViewUtil.INSTANCE.convertValue(sensitivity, DataManager.SET_MIN_SHOCK, DataManager.SET_MAX_SHOCK, binding.seekbarShock.getMin(), binding.seekbarShock.getMax(), true);
    }

    private int getMovementProgress(int movement) {
        return ViewUtil.INSTANCE.convertValue(movement, DataManager.SET_MIN_MOVE, DataManager.SET_MAX_MOVE, binding.seekbarMovement.getMin(), binding.seekbarMovement.getMax(), true);
    }

    /**
     * Use this method when update UI
     * @param sensitivity value that represent shock sensitivity value [0...90]
     */
    private int getShockDisplayValue(int sensitivity) {
        // Maps the device value straight to the 10..100 display range for the summary text,
        // without going through the bar.
        return ViewUtil.INSTANCE.convertValue(sensitivity, DataManager.SET_MIN_SHOCK, DataManager.SET_MAX_SHOCK, UI_MIN_SHOCK, UI_MAX_SHOCK, true);
    }

    private int getMovementDisplayValue(int movement) {
        return ViewUtil.INSTANCE.convertValue(movement, DataManager.SET_MIN_MOVE, DataManager.SET_MAX_MOVE, UI_MIN_MOVEMENT, UI_MAX_MOVEMENT, true);
    }

    /**
     * onClick Listener for control page
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {

        // Views are matched by reference against the binding, so each branch handles exactly one
        // view.
        if (v == binding.viewVolume) {
            showVolumePopup();
            // Each popup that opens turns on the system bar background, and each close below turns
            // it off again.
            popUpSystemBarBackground(true);
        } else if (v == binding.viewSensitivity) {
            showSensitivityPopup();
            popUpSystemBarBackground(true);
        } else if (v == binding.viewTiming) {
            showTimingPopup();
            popUpSystemBarBackground(true);
        } else if (v == binding.viewPower) {
            showOnOffPopup();
            popUpSystemBarBackground(true);
        } else if (v == binding.viewBattery) {
            // battery view has no popup
        } else if (v == binding.viewTriggerRecord) {
            showTriggerRecordPopup();
            popUpSystemBarBackground(true);

        } else if (v == binding.viewUrl) {
            // The link opens in an external app and no popup is shown, so the system bar is left
            // as it is.
            showURLPopup();
        } else if (v == binding.viewVolumePopup) {
            // Clicking the popup view itself hides it.
            binding.viewVolumePopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);
        } else if (v == binding.viewSensitivityPopup) {
            binding.viewSensitivityPopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);
        } else if (v == binding.viewTimingPopup) {
            binding.viewTimingPopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);
        } else if (v == binding.viewOnoffPopup) {
            binding.viewOnoffPopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);

        } else if (v == binding.viewTriggerRecordPopup) {
            binding.viewTriggerRecordPopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);
        }
    }

    /**
     * Updates only the local model and summary text while dragging; nothing is sent until the
     * touch ends.
     */
    private void updateSeekBar(SeekbarItemView seekBar) {
        int progress = seekBar.getProgress();

        if (seekBar == binding.seekbarAlarm) {
            // setAlarm takes both levels, so the current pre-alarm level is passed back to keep it
            // unchanged.
            lock.setAlarm(progress, lock.getPreAlarm());
            updateVolume(lock.getAlarm(), lock.getPreAlarm());
        } else if (seekBar == binding.seekbarPreAlarm) {
            lock.setAlarm(lock.getAlarm(), progress);
            updateVolume(lock.getAlarm(), progress);
        } else if (seekBar == binding.seekbarAlarmTime) {
            lock.setAlarmTime(progress);
            updateTiming(lock.getAlarmTime(), lock.getPreAlarmTime());
        } else if (seekBar == binding.seekbarPreAlarmTime) {
            lock.setPreAlarmTime(progress);
            updateTiming(lock.getAlarmTime(), lock.getPreAlarmTime());
        } else if (seekBar == binding.seekbarShock) {

            // Shock and movement are converted from bar positions to device units before being
            // stored, because the lock and the summaries work in device units.
            int value = getShockValue(progress);

            lock.setSensitivity(value, lock.getMovement());
            updateSensitivity(lock.getSensitivity(), lock.getMovement());
        } else if (seekBar == binding.seekbarMovement) {
            int value = getMovementValue(progress);
            lock.setSensitivity(lock.getSensitivity(), value);
            updateSensitivity(lock.getSensitivity(), lock.getMovement());
        }
    }

    /**
     * Sends the bar's final value once the touch ends. Each value is masked to its low byte, so
     * 300 would go out as 44.
     */
    private void sendSeekBarPacket(SeekbarItemView seekBar) {
        int progress = seekBar.getProgress();
        if (seekBar == binding.seekbarAlarm) {
            ApplicationManager.getBleManager().sendPacket(DataManager.setCrannsVolume(lock.getMac(), progress & 0xff));
        } else if (seekBar == binding.seekbarPreAlarm) {
            ApplicationManager.getBleManager().sendPacket(DataManager.setPreVolume(lock.getMac(), progress & 0xff));
        } else if (seekBar == binding.seekbarAlarmTime) {
            ApplicationManager.getBleManager().sendPacket(DataManager.setAlarm(lock.getMac(), progress & 0xff));
        } else if (seekBar == binding.seekbarPreAlarmTime) {
            ApplicationManager.getBleManager().sendPacket(DataManager.setPreAlarm(lock.getMac(), progress & 0xff));
        } else if (seekBar == binding.seekbarShock) {
            // Converted the same way as in updateSeekBar, so the sent value matches what the lock
            // stores.
            int value = getShockValue(progress);
            ApplicationManager.getBleManager().sendPacket(DataManager.setCrannsShock(lock.getMac(), value & 0xff));

        } else if (seekBar == binding.seekbarMovement) {
            int value = getMovementValue(progress);
            ApplicationManager.getBleManager().sendPacket(DataManager.setCrannsMovement(lock.getMac(), value & 0xff));
        }
    }


    //The listener of power on switch button
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked from showOnOffPopup also fires this listener; the isPressed check makes only
        // a real tap change the lock and send a packet.
        if (!buttonView.isPressed()) return;
        lock.setPowerOn(isChecked);
        updatePowerOn(isChecked);
        ApplicationManager.getBleManager().sendPacket(DataManager.setMute(lock.getMac(), isChecked));
    }


    //BLE Manager Delegate
    @Override
    public void didDisconnect(String action) {
        Timber.d("there disconnect");
        // Releases the GATT connection before the status turns red.
        ApplicationManager.getBleManager().disconnectGatt();
        updateConnectedTextStatus(false);
    }

    @Override
    public void didConnect(String action) {
        // Scanning stops once connected, and the application-level lock takes the manager's
        // current address, which may not be the same object as this.lock.
        ApplicationManager.getBleManager().scanBLE(false);
        ApplicationManager.getLock().setMac(ApplicationManager.getBleManager().getMacAddress());
    }

    @Override
    public void didEnableNotification(String action) {
        // The status returns to connected only after notifications are enabled, not when the link
        // is first made.
        updateConnectedTextStatus(true);
    }


    @Override
    public void didDiscoverGatt(String action, BluetoothGattService service) {

    }

    @Override
    public void didSendCompleted(String action) {
        Timber.d("there sent");
    }

    @Override
    public void didReceivedMessage(CrannsDevice device, byte[] data) {
        Timber.d("control receive data: %s", Tools.INSTANCE.byteToString(data));

        // Messages from other devices are dropped so they can't repaint this screen.
        if (!device.isSameDevice(lock)) {
            Timber.e("Not the same device!!:");
            return;
        }
        Timber.d("is same instance: %s", device == lock);
        // Repaints from this.lock, not from the device passed in, so the shown values depend on
        // the lock model having been updated.
        updateLockUI(lock);

    }

    @Override
    public void didTimeOut() {

    }

    private void updateLockUI(CrannsLock lock) {
        updateVolume(lock.getAlarm(), lock.getPreAlarm());
        updateSensitivity(lock.getSensitivity(), lock.getMovement());
        updateTiming(lock.getAlarmTime(), lock.getPreAlarmTime());
        updatePowerOn(lock.isPowerOn());
        updateFirmwareVersion(lock.getFirmwareVer());
        updateBatteryLevel(lock.getBattery());
        updateTriggerRecord(lock.getAccumulatedTrigger(), lock.getAlarmModeTrigger());

        // RB_6 gets its own picture, and every other subtype uses the VD10 image.
        if (lock.getSubType() == CrannsLock.LockSubType.RB_6) {
            binding.imageView.setImageResource(R.drawable.img_control_device_rb6);
        } else {
            binding.imageView.setImageResource(R.drawable.img_control_device_vd10);
        }
    }

    @Override
    public void onMenuButtonClick(View v) {
        // The menu button opens the advanced settings screen.
        goToAdvanceSettingPage();
    }
}
