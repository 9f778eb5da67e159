/*
 * Base activity for the app's screens. It sets up an edge-to-edge window, wires a title bar,
 * offers helpers to open other screens and builds the filter for GATT broadcasts. Its main job is
 * a chain of checks before BLE scanning: runtime permissions, then Bluetooth on, then (API 23–30)
 * location services. Each missing step starts a system request, and the result callbacks call
 * requestBluetoothScanningPermission again until DidFulfillBluetoothScanningPermission runs or a
 * warning dialog closes the app. The shared permissionRequesting flag blocks new requests while
 * one is pending, and every result path clears it.
 */
package com.raldalio.cranns_ble.controller;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.location.LocationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.controller.language.LanguageActivity;
import com.raldalio.cranns_ble.functional.ble.BluetoothLeService;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.view.TitleNavView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses call setTitleView and setWindowInset from their own setup. They override getBarTitle,
 * isApplyInsetBottom, DidFulfillBluetoothScanningPermission and onMenuButtonClick to change
 * behaviour.
 */
public class ParentActivity extends AppCompatActivity implements TitleNavView.OnTitleBarClickListener {
    /**
     * Sent through startActivityForResult and read in onActivityResult. It shares the value 1 with
     * FLAG_REQUEST_PERMISSION, which does not clash because permission results arrive in
     * onRequestPermissionsResult instead.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_ENABLE_LOCATION = 2;
    protected static final int INITIAL_REQUEST = 1337;
    protected final String TAG = getClass().getName();
    protected static final String[] INITIAL_PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int FLAG_REQUEST_PERMISSION = 1;
    /**
     * True while a permission dialog, Bluetooth-enable dialog or location-settings check is
     * pending. If a result path stops clearing it, every later request is silently dropped.
     */
    private boolean permissionRequesting = false;

    /**
     * Codes passed to permissionWarningPopUp to pick the warning text; any other value gets the
     * generic no-permission message.
     */
    private final int TAG_NoLocationPermission = 1, TAG_NoLocation = 2, TAG_NoBluetooth = 3, TAG_NoBluetoothPermission = 4;

    private TitleNavView titleNavView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the edge-to-edge setup is in place before the window
        // decor is built.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // With no window, the early return skips the decor and contrast settings below.
        if (window == null) {
            return;
        }

        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Android R and above, hide the system bar contrast scrims.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }


    }

    /**
     * Registers this activity as the bar's click listener, so bar taps reach onBackButtonClick and
     * onMenuButtonClick. The back title is set only when a subclass overrides getBarTitle to
     * return non-null.
     */
    protected void setTitleView(TitleNavView view, boolean enableMenu, boolean showBackArrow) {
        this.titleNavView = view;
        titleNavView.setMenuEnable(enableMenu);
        titleNavView.setBackArrow(showBackArrow);
        titleNavView.setListener(this);
        String title = getBarTitle();
        if (title != null) {
            titleNavView.setBackTitle(title);
        }
    }

    /**
     * Hook for setWindowInset: a subclass returns false to keep the view's bottom padding at zero,
     * for example when its own content handles the navigation bar area.
     */
    protected boolean isApplyInsetBottom() {
        return true;
    }

    /**
     * The listener runs on each inset dispatch and overwrites the view's whole padding, so any
     * padding set in the layout is lost. For example, insets of top 80 and bottom 48 give padding
     * (0, 80, 0, 48), or (0, 80, 0, 0) when isApplyInsetBottom returns false.
     */
    protected void setWindowInset(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {

            Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());

            // Apply the insets as paddings to the view; the bottom one only if requested.
            v.setPadding(inset.left, inset.top, inset.right, (isApplyInsetBottom()? inset.bottom:0));

            // Return CONSUMED so the window insets don't keep passing
            // down to descendant views.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*************************/
    /**** Activity Change *****/
    /*************************/
    /**
     * Intent to AddNewLockActivity.
     */
    public void goToAddLockPage() {
        Intent intent = new Intent(this, AddNewLockActivity.class);
        startActivity(intent);
    }

    public void goToSelectLockPage() {
        Intent intent = new Intent(this, SelectLockActivity.class);
        startActivity(intent);
    }

    /**
     * Intent to ControlActivity.
     *
     * @param mac is the mac of selected device.
     */
    public void goToControlPage(String mac) {
        Intent intent = new Intent(this, ControlActivity.class);
        // The selected device's address travels under the extra key "mac", so the key here and in
        // the receiving screen must match.
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    public void goToAddDevicePage() {
        Intent intent = new Intent(this, AddNewLockActivity.class);
        startActivity(intent);
    }

    public void goToDeviceProfilePage() {
        Intent intent = new Intent(this, DeviceProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Default gives no title, so setTitleView leaves the bar's back title untouched.
     */
    protected String getBarTitle() {
        return null;
    }

    public void goToAdvanceSettingPage() {
        Intent intent = new Intent(this, AdvanceSettingActivity.class);
        startActivity(intent);
    }

    public void goToLanguageSettingPage() {
        Intent intent = new Intent(this, LanguageActivity.class);
        startActivity(intent);
    }

    /**
     * Walks the running processes in list order. Foreground entries are skipped, the first cached
     * entry returns true, and other importance levels neither match nor stop the loop. For example
     * [foreground, cached] gives true, while [foreground, visible] gives false.
     */
    public boolean detectBackground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo pid : pids) {
            if (pid.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            } else if (pid.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
                return true;
            }
        }
        return false;
    }

    //==============================================//
    //                  BLE FILTER                  //
    //==============================================//

    protected static IntentFilter makeGattUpdateIntentFilter() {
        // Holds the six BluetoothLeService broadcast actions, so a receiver registered with this
        // filter hears connection, discovery, notification, data and send-finished events.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_NOTIFICATION_ENABLED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SEND_FINISH);
        return intentFilter;
    }

    /*************************/
    /**** UI Utilization *****/
    /*************************/
    protected void popUpSystemBarBackground(boolean changeStatusbar) {
        // Pass true while a pop-up overlay is shown to tint both system bars with the pop-up
        // colour, and false afterwards to restore the normal bar colour.
        if (changeStatusbar) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.popup_background));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.popup_background));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.system_bar_background));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.system_bar_background));
        }
    }

    /*************************/
    /**** Permission Stuff ****/
    /*************************/

    public void DidFulfillBluetoothScanningPermission() {}

    /**
     * Entry point of the check chain and also its re-entry point from the result callbacks. The
     * order is permissions, then Bluetooth enabled, then location services. It stops at the first
     * missing step after starting that step's request.
     */
    protected void requestBluetoothScanningPermission() {
        // If permissions are missing, they are requested here; the result comes back through
        // onRequestPermissionsResult, which calls this method again.
        if (!checkAndRequestBluetoothPermission(true)) {
            return;
        }

        if (!checkEnableBt()) {
            // Prevents a second enable-Bluetooth dialog while any request is still pending.
            if (permissionRequesting) {
                return;
            }
            permissionRequesting = true;
            Intent BluetoothSettingIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(BluetoothSettingIntent, REQUEST_ENABLE_BT);
        } else {
            // Google Play implementation
            if (Build.VERSION.SDK_INT >= 31) {

            } else if(Build.VERSION.SDK_INT >= 23) {
                // On API 23–30, BLE scans need location services switched on. The method returns
                // after starting the settings check or showing the warning, so the fulfilment hook
                // is not reached on this pass.
                if (!checkLocationServiceEnabled()) {
                    // The settings-resolution dialog needs Google Play services; without them, the
                    // user only gets the warning that closes the app.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                        enableLocationService();
                    }
                    else {
                        permissionWarningPopUp(TAG_NoLocation);
                    }
                    return;
                }
            }

            // Reached only when permissions are granted and Bluetooth is on, and on API 23–30 only
            // when location services are also on.
            DidFulfillBluetoothScanningPermission();

        }
    }

    /**
     * Returns false both when the device has no Bluetooth adapter and when the adapter is off, so
     * callers cannot tell the two cases apart.
     */
    protected boolean checkEnableBt() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        // Ensures Bluetooth is available on the device and it is enabled.
        if (bluetoothAdapter == null) {
            return false;
        } else if (!bluetoothAdapter.isEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    // 會強制跳出 callback pop up
    private void enableLocationService() {
        // Set before the asynchronous settings check, so calls made in the meantime are blocked
        // until the completion listener clears it.
        permissionRequesting = true;

        LocationRequest locationRequest = LocationRequest.create();
        // Low-power priority with setNeedBle(true) makes the check cover the BLE-scan location
        // setting. setAlwaysShow(true) asks for the resolution dialog to always show.
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .setNeedBle(true)
        ;
        SettingsClient client = LocationServices.getSettingsClient(this);

        com.google.android.gms.tasks.Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(t -> {
            // On success this starts the BLE scan directly rather than calling
            // DidFulfillBluetoothScanningPermission. Status codes other than RESOLUTION_REQUIRED
            // show the location warning.
            permissionRequesting = false;
            try {
                // getResult throws the task's failure as ApiException, which sends a settings
                // failure to the status-code switch below.
                LocationSettingsResponse response = t.getResult(ApiException.class);
                LocationSettingsStates states = response.getLocationSettingsStates();
                if (states != null) {
                    // If either state is unusable or the states are null, nothing happens here: no
                    // scan, no warning and no re-entry into the check chain.
                    if (states.isBleUsable() && states.isLocationUsable()) {
                        ApplicationManager.getBleManager().scanBLE(true);
                    }
                }
            } catch (ApiException e) {
                switch (e.getStatusCode()) {
                    // The user can fix the settings in a system dialog. Its outcome arrives in
                    // onActivityResult under REQUEST_ENABLE_LOCATION, which calls the check chain
                    // again on RESULT_OK.
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Cast to a resolvable exception.
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            resolvable.startResolutionForResult(
                                    ParentActivity.this,
                                    REQUEST_ENABLE_LOCATION);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        } catch (ClassCastException ex) {
                            // Ignore, should be an impossible error.
                        }
                        break;
                    // Settings that cannot be fixed from the dialog end in the warning, whose
                    // button closes the app.
                    default:
                        permissionWarningPopUp(TAG_NoLocation);
                        break;
                }
            }
        });
    }

    private boolean checkLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // LocationManagerCompat gives the same check across API levels.
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Drops the call without any callback if a request is already pending, so the caller gets no
     * result for that attempt.
     */
    public void requestPermissionsWrapper(@NonNull String[] permissions, int requestCode) {
        if (permissionRequesting) {
            return;
        }
        permissionRequesting = true;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared first so that calling requestBluetoothScanningPermission again below can start
        // the next request.
        permissionRequesting = false;
        if (requestCode == FLAG_REQUEST_PERMISSION) {
            // Checks again without asking. A denial ends in the warning dialog instead of a loop
            // of repeated requests, and the message chosen depends on the API level.
            if (!checkAndRequestBluetoothPermission(false)) {
                if (Build.VERSION.SDK_INT >= 31) {
                    permissionWarningPopUp(TAG_NoBluetoothPermission);
                } else {
                    permissionWarningPopUp(TAG_NoLocationPermission);
                }

            } else {
                requestBluetoothScanningPermission();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every request code, including codes this class does not handle.
        permissionRequesting = false;
        if (requestCode == REQUEST_ENABLE_BT) {
            // The dialog's result code is ignored; the real adapter state decides whether to
            // continue or warn.
            if (checkEnableBt()) {
                requestBluetoothScanningPermission();
            } else {
                permissionWarningPopUp(TAG_NoBluetooth);
            }
        }
        else if (requestCode == REQUEST_ENABLE_LOCATION) {
            // Here the result code decides: RESULT_OK goes back into the chain and anything else
            // shows the location warning.
            if (resultCode == RESULT_OK) {
                requestBluetoothScanningPermission();
            } else {
                permissionWarningPopUp(TAG_NoLocation);
            }
        }
    }

    /**
     * Returns true only when every permission needed for this API level is already granted. On API
     * 31+ that is BLUETOOTH_SCAN and BLUETOOTH_CONNECT, on 29–30 fine location, on 23–28 coarse
     * location, and below 23 nothing. With requestPermission true, it also asks for just the
     * missing ones. For example, on API 31 with scan granted and connect denied, it asks only for
     * BLUETOOTH_CONNECT and returns false.
     */
    protected boolean checkAndRequestBluetoothPermission(boolean requestPermission) {
        List<String> permissionList;
        String[] permissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This is a new permission
            permissionList = new ArrayList<>();

            // Need bluetooth scan and bluetooth connect permission
            if (!canAccessBluetoothScan()) {
                permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            }

            if (!canAccessBluetoothConnect()) {
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            }


            if (!permissionList.isEmpty()) {
                // The list is copied into an array because requestPermissions takes a String
                // array.
                permissions = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissions[i] = permissionList.get(i);
                }
                // If there is any permission need to be granted.
                if (requestPermission) {
                    requestPermissionsWrapper(permissions, FLAG_REQUEST_PERMISSION);
                }
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            permissionList = new ArrayList<>();

            if (!canAccessFineLocation()) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!permissionList.isEmpty()) {
                permissions = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissions[i] = permissionList.get(i);
                }
                // If there is any permission need to be granted.
                if (requestPermission) {
                    requestPermissionsWrapper(permissions, FLAG_REQUEST_PERMISSION);
                }
                return false;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList = new ArrayList<>();

            if (!canAccessCoarseLocation()) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (!permissionList.isEmpty()) {
                permissions = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissions[i] = permissionList.get(i);
                }
                // If there is any permission need to be granted.
                if (requestPermission) {
                    requestPermissionsWrapper(permissions, FLAG_REQUEST_PERMISSION);
                }
                return false;
            }
        }

        return true;
    }

    // General permission check
    protected boolean hasPermission(final String permission) {
        // Uses the activity's checkSelfPermission, which needs API 23 or later. The API-level
        // branches above call it only at 23 or higher.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected boolean canAccessCoarseLocation() {
        return(hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    protected boolean canAccessFineLocation() {
        return(hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    protected boolean canAccessBluetoothScan() {
        return(hasPermission(Manifest.permission.BLUETOOTH_SCAN));
    }

    protected boolean canAccessBluetoothConnect() {
        return(hasPermission(Manifest.permission.BLUETOOTH_CONNECT));
    }

    /**
     * The dialog cannot be cancelled, and its only button calls finishAffinity. Every warning
     * therefore closes this activity and the ones below it in the task, instead of letting the
     * user carry on without Bluetooth or location.
     */
    protected void permissionWarningPopUp(int tag) {
        int message;
        switch(tag) {
            case TAG_NoBluetooth:
                message = R.string.warning_no_bluetooth;
                break;
            case TAG_NoLocationPermission:
                message = R.string.warning_location_permission;
                break;
            case TAG_NoLocation:
                message = R.string.warning_no_location;
                break;
            case TAG_NoBluetoothPermission:
                message = R.string.warning_bluetooth_permission;
                break;
           default:
                message = R.string.warning_no_permission;
                break;
        }

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(R.string.alert_close, (dialog1, which) -> finishAffinity()).show();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Makes the dialog window's background transparent, so only the content drawn with
            // CustomDialogTheme is visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /*************************/
    /***** Action Button *****/
    /*************************/
    @Override
    public void onBackButtonClick(View view) {
        // The title bar's back arrow behaves exactly like the system back action, including any
        // onBackPressed override in a subclass.
        onBackPressed();
    }

    /**
     * No-op by default; subclasses that enable the menu in setTitleView override this to handle
     * taps.
     */
    @Override
    public void onMenuButtonClick(View view) {}
}
