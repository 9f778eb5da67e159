/*
 * Holds typed, non-null references to every view with an id that the activity_cranns_demo layout
 * must contain, so callers need no repeated lookups or casts. An instance comes from inflate,
 * which inflates the layout and may add it to a parent, or from bind on a tree that is already
 * inflated. Both paths end in bind, the only caller of the private constructor. bind resolves each
 * id beneath the root in a fixed order and either builds the object or throws, naming the first id
 * it could not find. Every reference is final, so an instance stays tied to the one tree it was
 * bound to.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;

public final class ActivityCrannsDemoBinding implements ViewBinding {
  /**
   * Root of the bound tree; it stays private and is exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null after a successful bind;
   * names follow the layout ids, so ble_status becomes bleStatus while AlarmBar keeps its capital.
   */
  @NonNull
  public final SeekBar AlarmBar;

  @NonNull
  public final TextView bleStatus;

  @NonNull
  public final Button btnBattery;

  @NonNull
  public final ImageView clogo;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final SeekBar moveBar;

  @NonNull
  public final SeekBar preAlarmBar;

  @NonNull
  public final SeekBar preVolumeBar;

  @NonNull
  public final SeekBar shockBar;

  @NonNull
  public final Switch swMute;

  @NonNull
  public final TextView txtAlarm;

  @NonNull
  public final TextView txtMove;

  @NonNull
  public final TextView txtMute;

  @NonNull
  public final TextView txtPreAlarm;

  @NonNull
  public final TextView txtPreVolume;

  @NonNull
  public final TextView txtShock;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtVolume;

  @NonNull
  public final SeekBar volBar;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * passed a null check; the argument order must match the call at the end of bind.
   */
  private ActivityCrannsDemoBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar AlarmBar,
      @NonNull TextView bleStatus, @NonNull Button btnBattery, @NonNull ImageView clogo,
      @NonNull TextView currentStatus, @NonNull SeekBar moveBar, @NonNull SeekBar preAlarmBar,
      @NonNull SeekBar preVolumeBar, @NonNull SeekBar shockBar, @NonNull Switch swMute,
      @NonNull TextView txtAlarm, @NonNull TextView txtMove, @NonNull TextView txtMute,
      @NonNull TextView txtPreAlarm, @NonNull TextView txtPreVolume, @NonNull TextView txtShock,
      @NonNull TextView txtVersion, @NonNull TextView txtVolume, @NonNull SeekBar volBar) {
    this.rootView = rootView;
    this.AlarmBar = AlarmBar;
    this.bleStatus = bleStatus;
    this.btnBattery = btnBattery;
    this.clogo = clogo;
    this.currentStatus = currentStatus;
    this.moveBar = moveBar;
    this.preAlarmBar = preAlarmBar;
    this.preVolumeBar = preVolumeBar;
    this.shockBar = shockBar;
    this.swMute = swMute;
    this.txtAlarm = txtAlarm;
    this.txtMove = txtMove;
    this.txtMute = txtMute;
    this.txtPreAlarm = txtPreAlarm;
    this.txtPreVolume = txtPreVolume;
    this.txtShock = txtShock;
    this.txtVersion = txtVersion;
    this.txtVolume = txtVolume;
    this.volBar = volBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root gets no layout parameters from a container and the
   * result is not attached anywhere.
   */
  @NonNull
  public static ActivityCrannsDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityCrannsDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; a given parent still supplies layout parameters for that root, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_cranns_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout: any other view type fails the cast
   * before construction with ClassCastException, and a missing descendant id ends in the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityCrannsDemoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return and lands after this labelled block with id still holding the id
    // that failed, which is why id is declared outside the block and set before each lookup; the
    // String named missingId below does not clash with the label, because Java keeps labels in
    // their own namespace.
    missingId: {
      id = R.id.AlarmBar;
      // findChildViewById searches the views beneath rootView and returns null when the id is
      // absent; its result type is inferred from the local variable, so a view of another class
      // under the same id fails at the assignment with ClassCastException.
      SeekBar AlarmBar = ViewBindings.findChildViewById(rootView, id);
      if (AlarmBar == null) {
        break missingId;
      }

      id = R.id.ble_status;
      TextView bleStatus = ViewBindings.findChildViewById(rootView, id);
      if (bleStatus == null) {
        break missingId;
      }

      id = R.id.btn_battery;
      Button btnBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      id = R.id.clogo;
      ImageView clogo = ViewBindings.findChildViewById(rootView, id);
      if (clogo == null) {
        break missingId;
      }

      id = R.id.current_status;
      TextView currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.moveBar;
      SeekBar moveBar = ViewBindings.findChildViewById(rootView, id);
      if (moveBar == null) {
        break missingId;
      }

      id = R.id.preAlarmBar;
      SeekBar preAlarmBar = ViewBindings.findChildViewById(rootView, id);
      if (preAlarmBar == null) {
        break missingId;
      }

      id = R.id.preVolumeBar;
      SeekBar preVolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (preVolumeBar == null) {
        break missingId;
      }

      id = R.id.shockBar;
      SeekBar shockBar = ViewBindings.findChildViewById(rootView, id);
      if (shockBar == null) {
        break missingId;
      }

      id = R.id.sw_mute;
      Switch swMute = ViewBindings.findChildViewById(rootView, id);
      if (swMute == null) {
        break missingId;
      }

      id = R.id.txt_alarm;
      TextView txtAlarm = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarm == null) {
        break missingId;
      }

      id = R.id.txt_move;
      TextView txtMove = ViewBindings.findChildViewById(rootView, id);
      if (txtMove == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first gap is reported: if txt_mute were the only
      // absent id, the checks through txt_move pass, id becomes R.id.txt_mute, the lookup returns
      // null, and the message names txt_mute.
      id = R.id.txt_mute;
      TextView txtMute = ViewBindings.findChildViewById(rootView, id);
      if (txtMute == null) {
        break missingId;
      }

      id = R.id.txt_pre_alarm;
      TextView txtPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (txtPreAlarm == null) {
        break missingId;
      }

      id = R.id.txt_pre_volume;
      TextView txtPreVolume = ViewBindings.findChildViewById(rootView, id);
      if (txtPreVolume == null) {
        break missingId;
      }

      id = R.id.txt_shock;
      TextView txtShock = ViewBindings.findChildViewById(rootView, id);
      if (txtShock == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.txt_volume;
      TextView txtVolume = ViewBindings.findChildViewById(rootView, id);
      if (txtVolume == null) {
        break missingId;
      }

      id = R.id.volBar;
      SeekBar volBar = ViewBindings.findChildViewById(rootView, id);
      if (volBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new ActivityCrannsDemoBinding((ConstraintLayout) rootView, AlarmBar, bleStatus,
          btnBattery, clogo, currentStatus, moveBar, preAlarmBar, preVolumeBar, shockBar, swMute,
          txtAlarm, txtMove, txtMute, txtPreAlarm, txtPreVolume, txtShock, txtVersion, txtVolume,
          volBar);
    }
    // getResourceName turns the integer id into its full name in package:id/entry form, so the
    // message ends in id/txt_mute rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so code that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
