/*
 * Lists the saved BLE devices in a two-column grid and lets the user open, add or delete them
 * through popups that are toggled by visibility and paired with popUpSystemBarBackground calls.
 * Tapping a device in normal mode starts a MAC scan under a progress dialog and records it as
 * selectedDevice. The BLEManagerListener callbacks then drive the rest of the flow. A connected
 * reply either opens the control page or, for a device without a passcode, runs the
 * create-password and name popups. When the device confirms the password change, it is saved and
 * the control page opens.
 */
package com.raldalio.cranns_ble.controller;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.adapter.LockSelectionAdapter;
import com.raldalio.cranns_ble.databinding.ActivitySelectLockBinding;
import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.functional.ble.BLEManagerListener;
import com.raldalio.cranns_ble.functional.ble.DataManager;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;
import com.raldalio.cranns_ble.util.tools.Tools;
import com.raldalio.cranns_ble.util.view.ViewUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

import timber.log.Timber;

public class SelectLockActivity extends ParentActivity
                                implements LockSelectionAdapter.ItemListener, BLEManagerListener, View.OnClickListener {

    /**
     * Captured once when the activity is constructed; the listener is registered separately in
     * onStart.
     */
    private final BLEManager bleManager = ApplicationManager.getBleManager();
    /**
     * Set only by a normal-mode tap; until then didReceivedMessage ignores every message, and
     * afterwards only messages from this device are handled.
     */
    private CrannsDevice selectedDevice;
    private ProgressDialog progress;
    /**
     * Target of the delete confirmation, set when an item is tapped in edit mode; starts as a
     * fresh CrannsLock rather than null.
     */
    private CrannsDevice toBeDeleted = new CrannsLock();

    private ActivitySelectLockBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();
        setWindowInset(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start, so callbacks reach this screen again after returning from
        // another page.
        ApplicationManager.getBleManager().setBLEManagerListener(this);

        // Rebuilding with editing off means a return to this screen always leaves edit mode.
        refreshListView(false);
    }

    @Override protected String getBarTitle() {
        return getString(R.string.select_lock_back_title);
    }

    private void initUI() {
        setWindowInset(binding.getRoot());
        setTitleView(binding.titleView, false, false);

        //setListener
        binding.btnAddNameDone.setOnClickListener(this);
        binding.btnAddPwDone.setOnClickListener(this);
        binding.btnAddDeviceDone.setOnClickListener(this);
        binding.btnRemoveDeviceDone.setOnClickListener(this);
        binding.btnSelectEdit.setOnClickListener(this);
        binding.btnAddWarnDone.setOnClickListener(this);
        binding.btnAddWarnNo.setOnClickListener(this);
        binding.textForgetPassword.setOnClickListener(this);
        binding.viewForgetPopup.setOnClickListener(this);
        //list view
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        binding.locksListView.setLayoutManager(layoutManager);
        //set progress  dialog
        progress = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user; only dismissProgress closes it, from the
        // disconnect, reply and timeout callbacks.
        progress.setCancelable(false);
        progress.setMessage(getString(R.string.control_scanning));

        binding.textAppVer.setText(getString(R.string.control_app_ver, Tools.INSTANCE.getAppVersion(this)));
    }

    @Override
    public void onItemClick(CrannsDevice device) {
        LockSelectionAdapter adapter = (LockSelectionAdapter)binding.locksListView.getAdapter();
        // The adapter is absent until refreshListView has run.
        if (adapter == null) return;
        if (adapter.getIsEditing()) {
            // In edit mode a tap does not delete at once: the list leaves edit mode, a warning
            // popup opens and deletion waits for btnAddWarnDone.
            refreshListView(false);// exit customer's editing mode
            binding.addViewWarnPopup.setVisibility(View.VISIBLE);
            popUpSystemBarBackground(true);
            toBeDeleted = device;
        } else {//go to control lock page or add lock page
            String macAddress = device.getMac();
            // Returning before the dialog is shown keeps a device without a MAC from leaving an
            // undismissable progress dialog.
            if (macAddress == null) return;

            progress.setMessage(getString(R.string.control_scanning));
            progress.show();
            // The outcome of the scan is handled in the listener callbacks below, which use
            // selectedDevice.
            bleManager.scanDeviceWithMac(macAddress);
            selectedDevice = device;
            if (device instanceof CrannsLock) {
                // Only locks become the application's current lock, which updateLock later fills
                // with the new MAC, name and passcode.
                ApplicationManager.setLock((CrannsLock) device);
            }
        }
    }

    @Override public void onClick(View view) {
        binding.locksListView.invalidate();

        if (view == binding.btnAddPwDone) {
            toAddPassword();

        } else if (view == binding.btnAddNameDone) {
            toSetLockName();

        } else if (view == binding.btnAddDeviceDone) {
            toByPassing();

        } else if (view == binding.btnRemoveDeviceDone) {
            toRemoveDevice();

        } else if (view == binding.btnSelectEdit) {
            binding.addViewAddRemovePopup.setVisibility(View.VISIBLE);
            popUpSystemBarBackground(true);

        } else if (view == binding.btnAddWarnDone) {
            toDeleteLock();

        } else if (view == binding.btnAddWarnNo) {
            binding.addViewWarnPopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);

        } else if (view == binding.textForgetPassword) {
            binding.viewForgetPopup.setVisibility(View.VISIBLE);
            popUpSystemBarBackground(true);

        } else if (view == binding.viewForgetPopup) {
            binding.viewForgetPopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);
        }
    }

    /**
     * The type view decides where the done button leads: viewContent just closes the box, the
     * create popup reopens password entry and the name popup reopens name entry. Each call
     * replaces the button's listener, so only the latest type applies.
     */
    private void showMessageBox(String title, String detail, View type) {
        binding.addViewResultPopup.setVisibility(View.VISIBLE);
        popUpSystemBarBackground(true);
        binding.addTxtResult.setText(title);
        binding.addTxtResultDetail.setText(detail);
        binding.btnAddResultDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == binding.viewContent) {
                    binding.addViewResultPopup.setVisibility(View.GONE);
                    popUpSystemBarBackground(false);
                } else if (type == binding.addViewCreatePopup) {
                    binding.addViewResultPopup.setVisibility(View.GONE);
                    binding.addViewCreatePopup.setVisibility(View.VISIBLE);
                    popUpSystemBarBackground(true);
                } else if (type == binding.addViewNamePopup) {
                    binding.addViewResultPopup.setVisibility(View.GONE);
                    binding.addViewNamePopup.setVisibility(View.VISIBLE);
                    popUpSystemBarBackground(true);
                }
            }
        });
    }

    /**
     * Builds a new adapter from the manager's current device list on each call; canRemove switches
     * the grid into edit mode.
     */
    private void refreshListView(boolean canRemove) {
        List<CrannsDevice> devices = bleManager.getDevices();
        LockSelectionAdapter adapter = new LockSelectionAdapter(devices, this);
        adapter.setIsEditing(canRemove);
        binding.locksListView.setAdapter(adapter);
        binding.locksListView.invalidate();
    }

    @Override
    public void didConnect(String action) {
    }

    @Override
    public void didDisconnect(String action) {
        dismissProgress();
    }

    @Override
    public void didDiscoverGatt(String action, BluetoothGattService gattService) {
        // Service discovery changes the dialog text from scanning to connecting.
        progress.setMessage(getString(R.string.control_connecting));
    }

    @Override
    public void didEnableNotification(String action) {
    }

    @Override
    public void didReceivedMessage(CrannsDevice device, byte[] data) {
        Timber.d("select receive data: %s", Tools.INSTANCE.byteToString(data));
        if (selectedDevice == null) return;

        if (!selectedDevice.isSameDevice(device)) return;

        // The first byte is the command; for a set-password reply the second byte carries the
        // result.
        byte command = data[0];
        if (command == DataManager.CRANNS_SET_PASSWORD) { // new password saved
            byte result = data[1];
            // Any other result code is ignored.
            if (result == DataManager.CRANNS_RETURN_PW_CHANGED) {
                // Updating before saving makes the stored device carry the name and passcode typed
                // into the popups.
                updateLock(selectedDevice);
                bleManager.saveDevice(selectedDevice);
                dismissProgress();
                goToControlPage(selectedDevice.getMac());
            }
        } else if (command == DataManager.CRANNS_SAY_CONNECTED_1) {
            dismissProgress();
            // A device without a passcode starts the setup chain: create-password popup, then name
            // popup, then sending the password, then this handler's set-password branch.
            if (!selectedDevice.getHasPasscode()) {
                binding.addViewCreatePopup.setVisibility(View.VISIBLE);
                popUpSystemBarBackground(true);
                binding.addTxtPassword.setText(getString(R.string.add_lock_create_password));
            } else
                goToControlPage(selectedDevice.getMac());
        }
    }

    @Override
    public void didSendCompleted(String action) {
    }

    @Override
    public void didTimeOut() {
        progress.setMessage(getString(R.string.control_no_device));
        // The no-device message stays visible for 2000 ms before the dialog closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Copies the manager's MAC into the application lock, and the current text of the name and
     * password fields into both that lock and the given device.
     */
    private void updateLock(CrannsDevice device) {
        ApplicationManager.getLock().setMac(ApplicationManager.getBleManager().getMacAddress());
        ApplicationManager.getLock().setName(binding.addTxtEditName.getText().toString());
        ApplicationManager.getLock().setPasscode(binding.addTxtEditPassword.getText().toString());

        device.setName(binding.addTxtEditName.getText().toString());
        device.setPasscode(binding.addTxtEditPassword.getText().toString());
    }

    private void dismissProgress() {
        // Posting to the UI thread lets any callback close the dialog.
        runOnUiThread(() -> progress.dismiss());
    }

    private void toAddPassword() {
        binding.addViewCreatePopup.setVisibility(View.GONE);
        popUpSystemBarBackground(false);
        // Accepts 4 to 10 characters inclusive: "1234" moves on to the name popup, while "123"
        // shows an invalid message whose done button reopens the create popup.
        if (binding.addTxtEditPassword.getText().length() <= 10 && binding.addTxtEditPassword.getText().length() >= 4) {
            binding.addViewNamePopup.setVisibility(View.VISIBLE);
            popUpSystemBarBackground(true);
        } else {
            showMessageBox(getString(R.string.add_lock_password_invalid),
                    getString(R.string.add_lock_password_invalid_hint),
                    binding.addViewCreatePopup);
        }
        ViewUtil.INSTANCE.hideKeyboard(this, binding.addTxtEditPassword);
    }

    private void toSetLockName() {
        binding.addViewNamePopup.setVisibility(View.GONE);
        popUpSystemBarBackground(false);
        // An empty name shows an error that leads back to the name popup; otherwise the success
        // box appears before the device has replied.
        if (binding.addTxtEditName.getText().length() == 0) {
            showMessageBox(getString(R.string.add_lock_name_fail),
                    getString(R.string.add_lock_name_detail),
                    binding.addViewNamePopup);
        } else {
            showMessageBox(getString(R.string.add_lock_success),
                    getString(R.string.add_lock_connected),
                    binding.viewContent);

            //update lock's password
            String newPassword = binding.addTxtEditPassword.getText().toString();
            // The device's answer arrives in didReceivedMessage under CRANNS_SET_PASSWORD.
            ApplicationManager.getBleManager().sendLockNewPassword(newPassword.getBytes(StandardCharsets.UTF_8));
        }
        ViewUtil.INSTANCE.hideKeyboard(this, binding.addTxtEditName);
    }

    private void toByPassing() {
        binding.addViewAddRemovePopup.setVisibility(View.GONE);
        popUpSystemBarBackground(false);
        goToAddDevicePage();
    }

    private void toRemoveDevice() {
        binding.addViewAddRemovePopup.setVisibility(View.GONE);
        popUpSystemBarBackground(false);
        // Only switches the grid into edit mode; actual removal needs an item tap and the warning
        // confirmation.
        refreshListView(true);
    }

    private void toDeleteLock() {
        binding.addViewWarnPopup.setVisibility(View.GONE);
        popUpSystemBarBackground(false);
        if (toBeDeleted == null) return;

        bleManager.removeDevice(toBeDeleted);
        // The list is rebuilt with editing off, so the removed device disappears and edit mode
        // ends.
        refreshListView(false);
    }
}
