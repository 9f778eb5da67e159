/*
 * Guides the user through adding a lock over BLE. On start it registers as the BLE listener and
 * asks the manager to discover new locks while a blocking progress dialog shows. A connected reply
 * stores the lock as the current lock and closes the dialog. The user then fills a password popup
 * and a name popup, and the name step sends either a verify or a new-password command depending on
 * whether the current lock already has a passcode. The lock's password reply decides the outcome,
 * and a disconnect or a timeout returns to the lock selection page.
 */
package com.raldalio.cranns_ble.controller;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.databinding.ActivityAddLockBinding;
import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.functional.ble.BLEManagerListener;
import com.raldalio.cranns_ble.functional.ble.DataManager;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;
import com.raldalio.cranns_ble.util.tools.Tools;
import com.raldalio.cranns_ble.util.view.ViewUtil;

import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class AddNewLockActivity extends ParentActivity implements View.OnClickListener, BLEManagerListener {

    private ActivityAddLockBinding binding;
    private ProgressDialog progress;
    /**
     * Password length limits in characters, checked inclusively: "1234" (4) and a 10-character
     * password pass, while 3 or 11 characters are rejected.
     */
    final int PASSWORD_MAX_LENGTH = 10;
    final int PASSWORD_MIN_LENGTH = 4;
    /**
     * Fetched from ApplicationManager when the activity is constructed; several other calls fetch
     * the manager from ApplicationManager again instead of using this field.
     */
    private BLEManager bleManager = ApplicationManager.getBleManager();
    /**
     * Created during construction on the main thread, so its posted runnables run on the UI
     * thread; it queues the delayed return to lock selection.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.add_lock_back_title);
    }

    private void initUI(){
        setWindowInset(binding.getRoot());
        setTitleView(binding.titleView,false,true);
        // Not cancelable, so the dialog stays until dismissProgress runs on a connected reply, a
        // disconnect or a timeout.
        progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage(getString(R.string.control_scanning));
        progress.show();

        binding.btnAddLock.setOnClickListener(this);
        // Until showMessageBox replaces this listener, a click on Done reaches onClick, which
        // matches no branch and only hides the keyboard.
        binding.btnAddResultDone.setOnClickListener(this);
        binding.btnAddNameDone.setOnClickListener(this);
        binding.btnAddPwDone.setOnClickListener(this);
        // All three popups start hidden; onClick and showMessageBox show them one at a time.
        binding.addViewResultPopup.setVisibility(View.GONE);
        binding.addViewCreatePopup.setVisibility(View.GONE);
        binding.addViewNamePopup.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before starting discovery means the callbacks below receive the replies to
        // that discovery.
        ApplicationManager.getBleManager().setBLEManagerListener(this);
        bleManager.setDiscoverNewLocks();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(handler!=null){
            // Removes a pending goSelectLockRunnable so a timeout posted earlier does not navigate
            // after the activity has stopped.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        ApplicationManager.getBleManager().disconnectGatt();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnAddLock) {
            binding.addViewCreatePopup.setVisibility(View.VISIBLE);
            popUpSystemBarBackground(true);
            // The prompt depends on ApplicationManager.getLock(), which didReceivedMessage sets
            // when the connected reply arrives.
            if(ApplicationManager.getLock().getHasPasscode()){
                binding.addTxtPassword.setText(getString(R.string.add_lock_enter_password));
            }else{
                binding.addTxtPassword.setText(getString(R.string.add_lock_create_password));
            }

        } else if (v == binding.btnAddPwDone) {
            binding.addViewCreatePopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);

            // The password popup is already hidden here; on failure, Done in the result box
            // reopens it with the typed text still in place.
            if (binding.addTxtEditPassword.getText().length() > PASSWORD_MAX_LENGTH || binding.addTxtEditPassword.getText().length() < PASSWORD_MIN_LENGTH) {
                showMessageBox(getString(R.string.add_lock_password_invalid),getString(R.string.add_lock_password_invalid_hint), binding.addViewCreatePopup);
            } else {
                //if pass validation, redirect to pop up create name
                binding.addViewNamePopup.setVisibility(View.VISIBLE);
                popUpSystemBarBackground(true);

            }
        } else if (v == binding.btnAddNameDone) {
            binding.addViewNamePopup.setVisibility(View.GONE);
            popUpSystemBarBackground(false);

            // An empty name shows a failure box whose Done reopens the name popup; any non-empty
            // name goes on to send the password.
            if (binding.addTxtEditName.getText().length() == 0) {
                showMessageBox(getString(R.string.add_lock_name_fail),getString(R.string.add_lock_name_detail), binding.addViewNamePopup);
            } else {
                // The success box appears before the lock replies. The device is only stored when
                // didReceivedMessage gets CRANNS_RETURN_PW_CORRECT or CRANNS_RETURN_PW_CHANGED.
                showMessageBox(getString(R.string.add_lock_success),getString(R.string.add_lock_connected), binding.viewContent);
                // Sent as UTF-8 bytes; didReceivedMessage reads this same field again and stores
                // its text as the passcode, so the field must keep its text until the reply
                // arrives.
                String password = binding.addTxtEditPassword.getText().toString();
                if(ApplicationManager.getLock().getHasPasscode()){
                    ApplicationManager.getBleManager().sendLockVerifyPassword(password.getBytes(StandardCharsets.UTF_8));
                }else{
                    ApplicationManager.getBleManager().sendLockNewPassword(password.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // Runs after every click handled by this method, whichever branch was taken.
        ViewUtil.INSTANCE.hideKeyboard(this,binding.addTxtEditName);
    }

    /**
     * Shows the result popup and replaces btnAddResultDone's listener, so Done follows the most
     * recent call. nextView picks Done's action: viewContent just closes the box, while
     * addViewCreatePopup or addViewNamePopup also reopens that popup. Any other view leaves the
     * box open.
     */
    private void showMessageBox(String ResultText, String ResultDetail, final View nextView){
        binding.addViewResultPopup.setVisibility(View.VISIBLE);
        popUpSystemBarBackground(true);
        binding.addTxtResult.setText(ResultText);
        binding.addTxtResultDetail.setText(ResultDetail);
        binding.btnAddResultDone.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         if (nextView == binding.viewContent) {
                                                             binding.addViewResultPopup.setVisibility(View.GONE);
                                                             popUpSystemBarBackground(false);
                                                         } else if (nextView == binding.addViewCreatePopup) { // redirect to create new password
                                                             binding.addViewResultPopup.setVisibility(View.GONE);
                                                             binding.addViewCreatePopup.setVisibility(View.VISIBLE);
                                                             popUpSystemBarBackground(true);
                                                         } else if (nextView == binding.addViewNamePopup) {
                                                             binding.addViewResultPopup.setVisibility(View.GONE);
                                                             // redirect to create new name
                                                             binding.addViewNamePopup.setVisibility(View.VISIBLE);
                                                             popUpSystemBarBackground(true);
                                                         }
                                                     }
                                                 }
        );
    }

    /**
     * Always runs on the UI thread, whichever thread calls it; besides closing the dialog it stops
     * the BLE scan.
     */
    private void dismissProgress(){
        runOnUiThread(() ->{
            progress.dismiss();
            ApplicationManager.getBleManager().scanBLE(false);
        });
    }

    /**
     * Shared by the disconnect and timeout paths; because the same instance is posted each time,
     * onStop's removeCallbacksAndMessages can cancel it.
     */
    private final Runnable goSelectLockRunnable = () ->{
        dismissProgress();
        goToSelectLockPage();
    };

    @Override
    public void didConnect(String action) {

    }

    @Override
    public void didEnableNotification(String action) {

    }

    @Override
    public void didDisconnect(String action) {
        handler.post(goSelectLockRunnable);
    }

    @Override
    public void didDiscoverGatt(String action, BluetoothGattService gattService) {
        // Only changes the dialog text; the dialog is dismissed later, when the connected reply
        // arrives.
        progress.setMessage(getString(R.string.control_connecting));
    }

    @Override
    public void didSendCompleted(String action) {

    }

    @Override
    public void didReceivedMessage(CrannsDevice device, byte[] data) {
        Timber.d("add lock page receive data: %s", Tools.INSTANCE.byteToString(data));
        // The first byte is the message type. Only the password reply and the connected reply are
        // handled; other types are only logged.
        byte messageType = data[0];
        if(messageType == DataManager.CRANNS_SET_PASSWORD){
            // passcode response
            byte passcodeStatus = data[1];
            switch (passcodeStatus){
                case DataManager.CRANNS_RETURN_PW_CORRECT:
                case DataManager.CRANNS_RETURN_PW_CHANGED:{
                    // Stores the device with the password and name read from the popup fields at
                    // reply time, then opens the control page for its MAC.
                    device.setHasPasscode(true);
                    device.setPasscode(binding.addTxtEditPassword.getText().toString());
                    device.setName(binding.addTxtEditName.getText().toString());
                    bleManager.addDevice(device);
                    goToControlPage(device.getMac());
                    break;
                }
                case DataManager.CRANNS_RETURN_PW_WRONG:{
                    // A rejected password shows a failure box whose Done reopens the password
                    // popup for another try.
                    showMessageBox(getString(R.string.add_lock_password_fail),getString(R.string.add_lock_password_detail), binding.addViewCreatePopup);
                    break;
                }
            }
        }else if(messageType == DataManager.CRANNS_SAY_CONNECTED_1){
            //lock is connecting to another device
            if (device instanceof CrannsLock) {
                ApplicationManager.setLock((CrannsLock) device);
            }
            dismissProgress();
        }
    }

    @Override
    public void didTimeOut() {
        // After 2000 ms the runnable dismisses the dialog and goes to lock selection, unless
        // onStop removes it first.
        progress.setMessage(getString(R.string.control_no_device));
        if(handler!=null){
            handler.postDelayed(goSelectLockRunnable,2000);
        }
    }

}
