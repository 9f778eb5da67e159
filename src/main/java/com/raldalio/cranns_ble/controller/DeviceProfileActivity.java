/*
 * Shows the name and MAC address of the lock held by ApplicationManager under a titled bar. The
 * values are read once in onCreate, the back button does a normal back press, and the menu button
 * does nothing.
 */
package com.raldalio.cranns_ble.controller;

import android.os.Bundle;
import android.view.View;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.databinding.ActivityDeviceProfileBinding;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.view.TitleNavView;

public class DeviceProfileActivity extends ParentActivity implements TitleNavView.OnTitleBarClickListener {

    private ActivityDeviceProfileBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.device_title);
    }

    private void initUI() {
        setWindowInset(binding.getRoot());
        setTitleView(binding.titleView, false, true);

        // Reads the application-level lock rather than an intent extra, so it shows whatever lock
        // ApplicationManager holds when the screen is created.
        binding.textDeviceName.setText(ApplicationManager.getLock().getName());
        binding.textDeviceMac.setText(ApplicationManager.getLock().getMac());
    }

    @Override
    public void onBackButtonClick(View v) {
        // Back goes through the activity's own back handling.
        onBackPressed();
    }

    @Override
    public void onMenuButtonClick(View v) {

    }
}
