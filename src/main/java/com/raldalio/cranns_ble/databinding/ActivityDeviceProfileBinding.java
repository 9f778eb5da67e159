/*
 * Gives typed, non-null references to the eight id-bearing views of the activity_device_profile
 * layout, including AutoResizeTextView and TitleNavView instances from this app's own packages.
 * inflate creates the layout, may add it to a parent, then hands the root to bind. bind checks
 * each id beneath the root in field order and either calls the private constructor or throws,
 * naming the first id it could not find. All references are final and fixed to the bound tree.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;
import com.raldalio.cranns_ble.view.TitleNavView;

public final class ActivityDeviceProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cardLockMac, cardLockName and viewContent are ConstraintLayouts nested inside the root and are
   * distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout cardLockMac;

  @NonNull
  public final ConstraintLayout cardLockName;

  @NonNull
  public final TextView textDeviceMac;

  @NonNull
  public final AutoResizeTextView textDeviceMacIntro;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final AutoResizeTextView textDeviceNameIntro;

  @NonNull
  public final TitleNavView titleView;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private so that only bind, after its null checks, can create an instance; the argument order
   * must match the call in bind.
   */
  private ActivityDeviceProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLockMac, @NonNull ConstraintLayout cardLockName,
      @NonNull TextView textDeviceMac, @NonNull AutoResizeTextView textDeviceMacIntro,
      @NonNull TextView textDeviceName, @NonNull AutoResizeTextView textDeviceNameIntro,
      @NonNull TitleNavView titleView, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.cardLockMac = cardLockMac;
    this.cardLockName = cardLockName;
    this.textDeviceMac = textDeviceMac;
    this.textDeviceMacIntro = textDeviceMacIntro;
    this.textDeviceName = textDeviceName;
    this.textDeviceNameIntro = textDeviceNameIntro;
    this.titleView = titleView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; if attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_device_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityDeviceProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_lock_mac;
      ConstraintLayout cardLockMac = ViewBindings.findChildViewById(rootView, id);
      if (cardLockMac == null) {
        break missingId;
      }

      id = R.id.card_lock_name;
      ConstraintLayout cardLockName = ViewBindings.findChildViewById(rootView, id);
      if (cardLockName == null) {
        break missingId;
      }

      id = R.id.text_device_mac;
      TextView textDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceMac == null) {
        break missingId;
      }

      id = R.id.text_device_mac_intro;
      // The layout element for this id must inflate to AutoResizeTextView; a different class fails
      // at this assignment with ClassCastException rather than with the missing-view message.
      AutoResizeTextView textDeviceMacIntro = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceMacIntro == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_device_name_intro;
      AutoResizeTextView textDeviceNameIntro = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceNameIntro == null) {
        break missingId;
      }

      id = R.id.title_view;
      // R.id values are app-wide, so title_view is the same integer used by the language layout;
      // the search is still limited to views beneath this rootView.
      TitleNavView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityDeviceProfileBinding((ConstraintLayout) rootView, cardLockMac,
          cardLockName, textDeviceMac, textDeviceMacIntro, textDeviceName, textDeviceNameIntro,
          titleView, viewContent);
    }
    // If text_device_name_intro were absent, the first five checks pass, id equals
    // R.id.text_device_name_intro at the break, and the message ends in id/text_device_name_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
