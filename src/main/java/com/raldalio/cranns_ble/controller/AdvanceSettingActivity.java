/*
 * Runs a settings screen whose entries either navigate (device profile, language), open an email
 * app, or show a popup. The OTA entry shows a not-available popup, and the factory-reset entry
 * shows a confirmation popup where only the confirm button calls the BLE manager's
 * enableFactoryReset. Each popup opens together with popUpSystemBarBackground(true) and closes
 * with false, keeping the system bar background in step with popup visibility.
 */
package com.raldalio.cranns_ble.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.databinding.ActivityAdvanceSettingBinding;
import com.raldalio.cranns_ble.manager.ApplicationManager;

import timber.log.Timber;

public class AdvanceSettingActivity extends ParentActivity implements View.OnClickListener{

    private ActivityAdvanceSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdvanceSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.setting_title);
    }

    private void initUI(){
        setWindowInset(binding.getRoot());
        setTitleView(binding.titleView,false,true);
        binding.textSettingEmail.setOnClickListener(this);
        binding.textSettingFactory.setOnClickListener(this);
        binding.textSettingOta.setOnClickListener(this);
        binding.textSettingProfile.setOnClickListener(this);
        // Only the reset popup is hidden here; advNaPopup's starting visibility comes from the
        // layout.
        binding.advConfirmResetPopup.setVisibility(View.GONE);
        binding.btnAdvWarnNo.setOnClickListener(this);
        binding.btnAdvWarnDone.setOnClickListener(this);
        binding.btnAdvNa.setOnClickListener(this);
        binding.textSettingsLanguage.setOnClickListener(this);
    }

    private void popUpResetWarning() {
        binding.advConfirmResetPopup.setVisibility(View.VISIBLE);
    }

    private void CloseWarning() {
        binding.advConfirmResetPopup.setVisibility(View.GONE);
    }

    private void NotAvailablePopup(boolean open) {
        if (open) {
            binding.advNaPopup.setVisibility(View.VISIBLE);
        }
        else {
            binding.advNaPopup.setVisibility(View.GONE);
        }
    }

    public void btn_feedback_clicked() {
        // The string resource is parsed as the intent's data URI for ACTION_SENDTO, so it must be
        // a mailto: URI for mail apps to match.
        String mailto = getString(R.string.advance_settings_email_address);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(mailto));
        // If no app handles the intent, startActivity throws ActivityNotFoundException; it is only
        // logged, and the screen stays as it is.
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Timber.d("Email not sent");
        }
    }

    @Override
    public void onClick(View v) {
        if(v == binding.textSettingProfile){
            goToDeviceProfilePage();
        }else if(v == binding.textSettingFactory){
            popUpResetWarning();
            popUpSystemBarBackground(true);
        }else if(v == binding.textSettingOta){
            NotAvailablePopup(true);
            popUpSystemBarBackground(true);
        }else if(v == binding.textSettingEmail){
            btn_feedback_clicked();
        }else if(v == binding.btnAdvWarnDone){
            // The reset is requested and the popup closes straight away; nothing waits for a reply
            // from the lock.
            ApplicationManager.getBleManager().enableFactoryReset();
            CloseWarning();
            popUpSystemBarBackground(false);
        }else if(v == binding.btnAdvWarnNo){
            CloseWarning();
            popUpSystemBarBackground(false);
        }else if(v == binding.btnAdvNa){
            NotAvailablePopup(false);
            popUpSystemBarBackground(false);
        }else if(v == binding.textSettingsLanguage){
            goToLanguageSettingPage();
        }
    }
}
