/*
 * Splash screen that plays an animated loading image and asks for Bluetooth scanning permission
 * each time it starts. Tapping the link button opens the add-lock page when the manager has no
 * saved devices, and the select-lock page otherwise.
 */
package com.raldalio.cranns_ble.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.databinding.ActivitySplashBinding;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.model.device.CrannsDevice;

import java.util.List;

public class SplashActivity extends ParentActivity implements View.OnClickListener {

    private ProgressDialog progress;

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity ties the loading to its own lifecycle, so it stops when the activity is
        // destroyed.
        Glide.with(this).load(R.drawable.circles_menu_white).into(binding.imgLoadingGif);
        initUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asked on every start, not only on first creation.
        requestBluetoothScanningPermission();
    }

    private void initUI() {
        binding.btnTapLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The device list is read at tap time, so devices saved after the screen opened are
        // counted.
        List<CrannsDevice> crannsDevices = ApplicationManager.getBleManager().getDevices();
        if (crannsDevices.isEmpty()) {
            goToAddLockPage();
        } else {
            goToSelectLockPage();
        }
    }
}
