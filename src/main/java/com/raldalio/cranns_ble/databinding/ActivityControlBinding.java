/*
 * Binds the views of the activity_control layout to typed, final fields so callers reach each
 * child without doing their own lookups. A caller gets an instance in one of two ways. One is
 * inflate, which inflates R.layout.activity_control, optionally adds the result to a parent, and
 * hands the root to bind. The other is calling bind directly on a view tree it already holds. bind
 * resolves every required child id under the root in a fixed order, and only when all are found
 * does it call the private constructor, which copies the references into the fields; if any id is
 * absent, no instance is made and a NullPointerException names the first missing id.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;
import com.raldalio.cranns_ble.view.SeekbarItemView;
import com.raldalio.cranns_ble.view.TitleNavView;

/**
 * Holds one reference per required child view plus the root, and no other state; every field is
 * final, so an instance always reflects the single tree it was bound to and a fresh tree needs a
 * new call to bind or inflate.
 */
public final class ActivityControlBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it, so a layout whose top-level element is another class fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First id that bind looks up; like every public field here it is non-null on any built
   * instance, because bind skips the constructor whenever a lookup yields null.
   */
  @NonNull
  public final ConstraintLayout cardOnoff;

  @NonNull
  public final ConstraintLayout cardRecord;

  @NonNull
  public final ConstraintLayout cardSensitivity;

  @NonNull
  public final ConstraintLayout cardTiming;

  @NonNull
  public final ConstraintLayout cardVolume;

  /**
   * Declared as ConstraintLayout, so the element with id container_img_battery must be that class
   * or a subclass; bind assigns the generic lookup result to a local of this type, and a
   * mismatched class throws ClassCastException at that assignment.
   */
  @NonNull
  public final ConstraintLayout containerImgBattery;

  @NonNull
  public final ConstraintLayout containerImgPowerOn;

  @NonNull
  public final ConstraintLayout containerImgRecord;

  @NonNull
  public final ConstraintLayout containerImgSensitivity;

  @NonNull
  public final ConstraintLayout containerImgTiming;

  @NonNull
  public final ConstraintLayout containerImgUrl;

  @NonNull
  public final ConstraintLayout containerImgVolume;

  /**
   * Guideline is a ConstraintLayout helper view that other children are constrained against; it is
   * still looked up and null-checked like any other child, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelinePopupOnoff;

  @NonNull
  public final Guideline guidelinePopupRecord;

  @NonNull
  public final Guideline guidelinePopupSensitivity;

  @NonNull
  public final Guideline guidelinePopupTiming;

  @NonNull
  public final Guideline guidelinePopupVolume;

  /**
   * The id imageView is already camel case in the layout, so the field keeps that name unchanged
   * and is resolved through R.id.imageView like the rest.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgPowerOn;

  @NonNull
  public final ImageView imgSensitivity;

  @NonNull
  public final ImageView imgTiming;

  @NonNull
  public final ImageView imgTrigger;

  @NonNull
  public final ImageView imgUrl;

  @NonNull
  public final ImageView imgVolume;

  /**
   * Field names follow the ids with each underscore dropped and the next letter capitalised, so
   * onOff_empty becomes onOffEmpty and card_onoff becomes cardOnoff; this one is typed TextView,
   * unlike the neighbouring onOffImage.
   */
  @NonNull
  public final TextView onOffEmpty;

  @NonNull
  public final ImageView onOffImage;

  @NonNull
  public final ImageView popupSensitivityImg;

  @NonNull
  public final TextView recordEmpty;

  @NonNull
  public final ImageView recordImage;

  /**
   * SeekbarItemView is a type from this project's view package; bind only checks that a view with
   * id seekbar_alarm exists below the root and is assignable to this type.
   */
  @NonNull
  public final SeekbarItemView seekbarAlarm;

  @NonNull
  public final SeekbarItemView seekbarAlarmTime;

  @NonNull
  public final SeekbarItemView seekbarMovement;

  @NonNull
  public final SeekbarItemView seekbarPreAlarm;

  @NonNull
  public final SeekbarItemView seekbarPreAlarmTime;

  @NonNull
  public final SeekbarItemView seekbarShock;

  @NonNull
  public final TextView sensitivityEmpty;

  /**
   * Space views are required like any visible view, so removing one from the layout also requires
   * removing its field, constructor parameter, assignment and lookup.
   */
  @NonNull
  public final Space spaceBottomRecord;

  @NonNull
  public final Space spaceImage;

  /**
   * Typed as the platform android.widget.Switch, so the element for sw_alarm_onoff must be that
   * class or a subclass of it.
   */
  @NonNull
  public final Switch swAlarmOnoff;

  @NonNull
  public final TextView textAppVer;

  @NonNull
  public final TextView textBattery;

  @NonNull
  public final TextView textBleStatus;

  @NonNull
  public final TextView textDetailOnoff;

  @NonNull
  public final TextView textFirmwareVer;

  @NonNull
  public final TextView textOnDiskDescription1;

  @NonNull
  public final TextView textOnDiskDescription2;

  @NonNull
  public final TextView textOnDiskText;

  @NonNull
  public final TextView textOnDiskValue;

  @NonNull
  public final TextView textOnoffPopup;

  @NonNull
  public final TextView textPowerOn;

  @NonNull
  public final TextView textPowerUpDescription1;

  @NonNull
  public final TextView textPowerUpDescription2;

  @NonNull
  public final TextView textPowerUpText;

  @NonNull
  public final TextView textPowerUpValue;

  @NonNull
  public final TextView textRecordPopup;

  @NonNull
  public final TextView textSensitivity;

  @NonNull
  public final TextView textSensitivityPopup;

  @NonNull
  public final TextView textSubtitleOnoff;

  @NonNull
  public final TextView textTiming;

  @NonNull
  public final TextView textTimingPopup;

  @NonNull
  public final TextView textTrigger;

  /**
   * Kept as AutoResizeTextView rather than TextView, so callers can use that type's own members
   * without casting.
   */
  @NonNull
  public final AutoResizeTextView textUrl;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView textVolumePopup;

  /**
   * TitleNavView comes from this project's view package and is bound by id title_view in the same
   * way as the other views.
   */
  @NonNull
  public final TitleNavView titleView;

  @NonNull
  public final ConstraintLayout viewBattery;

  /**
   * A ConstraintLayout found below the root and distinct from rootView; findChildViewById searches
   * only the descendants of the view it is given, so the root's own id cannot satisfy this lookup.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewOnDisk;

  @NonNull
  public final ConstraintLayout viewOnoffPopup;

  @NonNull
  public final ConstraintLayout viewPower;

  @NonNull
  public final ConstraintLayout viewSensitivity;

  @NonNull
  public final ConstraintLayout viewSensitivityPopup;

  @NonNull
  public final ConstraintLayout viewSettings;

  @NonNull
  public final ConstraintLayout viewTiming;

  @NonNull
  public final ConstraintLayout viewTimingPopup;

  @NonNull
  public final ConstraintLayout viewTriggerRecord;

  @NonNull
  public final ConstraintLayout viewTriggerRecordPopup;

  @NonNull
  public final ConstraintLayout viewUrl;

  @NonNull
  public final ConstraintLayout viewVolume;

  /**
   * Last id that bind checks; the lookups run from card_onoff through view_volume_popup, and that
   * order decides which id the exception names when several are missing.
   */
  @NonNull
  public final ConstraintLayout viewVolumePopup;

  /**
   * Private, so instances come only from bind, which passes non-null views in the same order as
   * these parameters. Adding a view means changing a field, a parameter, an assignment and a
   * lookup together, and keeping bind's argument list in the same order.
   */
  private ActivityControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardOnoff, @NonNull ConstraintLayout cardRecord,
      @NonNull ConstraintLayout cardSensitivity, @NonNull ConstraintLayout cardTiming,
      @NonNull ConstraintLayout cardVolume, @NonNull ConstraintLayout containerImgBattery,
      @NonNull ConstraintLayout containerImgPowerOn, @NonNull ConstraintLayout containerImgRecord,
      @NonNull ConstraintLayout containerImgSensitivity,
      @NonNull ConstraintLayout containerImgTiming, @NonNull ConstraintLayout containerImgUrl,
      @NonNull ConstraintLayout containerImgVolume, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelinePopupOnoff, @NonNull Guideline guidelinePopupRecord,
      @NonNull Guideline guidelinePopupSensitivity, @NonNull Guideline guidelinePopupTiming,
      @NonNull Guideline guidelinePopupVolume, @NonNull ImageView imageView,
      @NonNull ImageView imgBattery, @NonNull ImageView imgPowerOn,
      @NonNull ImageView imgSensitivity, @NonNull ImageView imgTiming,
      @NonNull ImageView imgTrigger, @NonNull ImageView imgUrl, @NonNull ImageView imgVolume,
      @NonNull TextView onOffEmpty, @NonNull ImageView onOffImage,
      @NonNull ImageView popupSensitivityImg, @NonNull TextView recordEmpty,
      @NonNull ImageView recordImage, @NonNull SeekbarItemView seekbarAlarm,
      @NonNull SeekbarItemView seekbarAlarmTime, @NonNull SeekbarItemView seekbarMovement,
      @NonNull SeekbarItemView seekbarPreAlarm, @NonNull SeekbarItemView seekbarPreAlarmTime,
      @NonNull SeekbarItemView seekbarShock, @NonNull TextView sensitivityEmpty,
      @NonNull Space spaceBottomRecord, @NonNull Space spaceImage, @NonNull Switch swAlarmOnoff,
      @NonNull TextView textAppVer, @NonNull TextView textBattery, @NonNull TextView textBleStatus,
      @NonNull TextView textDetailOnoff, @NonNull TextView textFirmwareVer,
      @NonNull TextView textOnDiskDescription1, @NonNull TextView textOnDiskDescription2,
      @NonNull TextView textOnDiskText, @NonNull TextView textOnDiskValue,
      @NonNull TextView textOnoffPopup, @NonNull TextView textPowerOn,
      @NonNull TextView textPowerUpDescription1, @NonNull TextView textPowerUpDescription2,
      @NonNull TextView textPowerUpText, @NonNull TextView textPowerUpValue,
      @NonNull TextView textRecordPopup, @NonNull TextView textSensitivity,
      @NonNull TextView textSensitivityPopup, @NonNull TextView textSubtitleOnoff,
      @NonNull TextView textTiming, @NonNull TextView textTimingPopup,
      @NonNull TextView textTrigger, @NonNull AutoResizeTextView textUrl,
      @NonNull TextView textView, @NonNull TextView textVolume,
      @NonNull TextView textVolumePopup, @NonNull TitleNavView titleView,
      @NonNull ConstraintLayout viewBattery, @NonNull ConstraintLayout viewContent,
      @NonNull ConstraintLayout viewOnDisk, @NonNull ConstraintLayout viewOnoffPopup,
      @NonNull ConstraintLayout viewPower, @NonNull ConstraintLayout viewSensitivity,
      @NonNull ConstraintLayout viewSensitivityPopup, @NonNull ConstraintLayout viewSettings,
      @NonNull ConstraintLayout viewTiming, @NonNull ConstraintLayout viewTimingPopup,
      @NonNull ConstraintLayout viewTriggerRecord,
      @NonNull ConstraintLayout viewTriggerRecordPopup, @NonNull ConstraintLayout viewUrl,
      @NonNull ConstraintLayout viewVolume, @NonNull ConstraintLayout viewVolumePopup) {
    // Assignments follow the parameter order; many neighbouring parameters share a type, so two
    // swapped arguments of the same type in bind's call would still compile but store each view in
    // the other's field.
    this.rootView = rootView;
    this.cardOnoff = cardOnoff;
    this.cardRecord = cardRecord;
    this.cardSensitivity = cardSensitivity;
    this.cardTiming = cardTiming;
    this.cardVolume = cardVolume;
    this.containerImgBattery = containerImgBattery;
    this.containerImgPowerOn = containerImgPowerOn;
    this.containerImgRecord = containerImgRecord;
    this.containerImgSensitivity = containerImgSensitivity;
    this.containerImgTiming = containerImgTiming;
    this.containerImgUrl = containerImgUrl;
    this.containerImgVolume = containerImgVolume;
    this.guidelineCenter = guidelineCenter;
    this.guidelinePopupOnoff = guidelinePopupOnoff;
    this.guidelinePopupRecord = guidelinePopupRecord;
    this.guidelinePopupSensitivity = guidelinePopupSensitivity;
    this.guidelinePopupTiming = guidelinePopupTiming;
    this.guidelinePopupVolume = guidelinePopupVolume;
    this.imageView = imageView;
    this.imgBattery = imgBattery;
    this.imgPowerOn = imgPowerOn;
    this.imgSensitivity = imgSensitivity;
    this.imgTiming = imgTiming;
    this.imgTrigger = imgTrigger;
    this.imgUrl = imgUrl;
    this.imgVolume = imgVolume;
    this.onOffEmpty = onOffEmpty;
    this.onOffImage = onOffImage;
    this.popupSensitivityImg = popupSensitivityImg;
    this.recordEmpty = recordEmpty;
    this.recordImage = recordImage;
    this.seekbarAlarm = seekbarAlarm;
    this.seekbarAlarmTime = seekbarAlarmTime;
    this.seekbarMovement = seekbarMovement;
    this.seekbarPreAlarm = seekbarPreAlarm;
    this.seekbarPreAlarmTime = seekbarPreAlarmTime;
    this.seekbarShock = seekbarShock;
    this.sensitivityEmpty = sensitivityEmpty;
    this.spaceBottomRecord = spaceBottomRecord;
    this.spaceImage = spaceImage;
    this.swAlarmOnoff = swAlarmOnoff;
    this.textAppVer = textAppVer;
    this.textBattery = textBattery;
    this.textBleStatus = textBleStatus;
    this.textDetailOnoff = textDetailOnoff;
    this.textFirmwareVer = textFirmwareVer;
    this.textOnDiskDescription1 = textOnDiskDescription1;
    this.textOnDiskDescription2 = textOnDiskDescription2;
    this.textOnDiskText = textOnDiskText;
    this.textOnDiskValue = textOnDiskValue;
    this.textOnoffPopup = textOnoffPopup;
    this.textPowerOn = textPowerOn;
    this.textPowerUpDescription1 = textPowerUpDescription1;
    this.textPowerUpDescription2 = textPowerUpDescription2;
    this.textPowerUpText = textPowerUpText;
    this.textPowerUpValue = textPowerUpValue;
    this.textRecordPopup = textRecordPopup;
    this.textSensitivity = textSensitivity;
    this.textSensitivityPopup = textSensitivityPopup;
    this.textSubtitleOnoff = textSubtitleOnoff;
    this.textTiming = textTiming;
    this.textTimingPopup = textTimingPopup;
    this.textTrigger = textTrigger;
    this.textUrl = textUrl;
    this.textView = textView;
    this.textVolume = textVolume;
    this.textVolumePopup = textVolumePopup;
    this.titleView = titleView;
    this.viewBattery = viewBattery;
    this.viewContent = viewContent;
    this.viewOnDisk = viewOnDisk;
    this.viewOnoffPopup = viewOnoffPopup;
    this.viewPower = viewPower;
    this.viewSensitivity = viewSensitivity;
    this.viewSensitivityPopup = viewSensitivityPopup;
    this.viewSettings = viewSettings;
    this.viewTiming = viewTiming;
    this.viewTimingPopup = viewTimingPopup;
    this.viewTriggerRecord = viewTriggerRecord;
    this.viewTriggerRecordPopup = viewTriggerRecordPopup;
    this.viewUrl = viewUrl;
    this.viewVolume = viewVolume;
    this.viewVolumePopup = viewVolumePopup;
  }

  /**
   * Implements ViewBinding.getRoot with a covariant ConstraintLayout return type, giving back the
   * same stored root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so LayoutInflater has no container to resolve
   * the root's layout attributes against; the caller decides where getRoot() is placed.
   */
  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it is given to LayoutInflater only so the root gets layout params
   * suited to that parent; attaching happens afterwards with addView. attachToParent set to true
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // inflated root when it attaches, and bind needs the layout's own root to find the children
    // and cast it.
    View root = inflater.inflate(R.layout.activity_control, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the layout params the inflater already
      // built from parent.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails, the root stays added to parent while
    // the NullPointerException propagates to the caller.
    return bind(root);
  }

  /**
   * Works on any view whose descendants include every required id, whether it came from inflate or
   * from an existing tree. Example: if the layout lacks seekbar_shock, the lookups through
   * seekbar_pre_alarm_time succeed, id holds R.id.seekbar_shock at the break, and the exception
   * message ends with that id's resource name.
   */
  @NonNull
  public static ActivityControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A labeled block is used instead of a loop because each view has its own type and local;
    // break missingId jumps past the return statement to the code after the block, with id still
    // holding its last assigned value.
    missingId: {
      // id is reassigned just before each lookup, so at any break it holds the id that failed and
      // never an earlier one.
      id = R.id.card_onoff;
      // Returns null when no descendant has this id or when rootView is not a ViewGroup; a view
      // that is found but has the wrong class throws ClassCastException on this assignment and
      // never reaches the null check.
      ConstraintLayout cardOnoff = ViewBindings.findChildViewById(rootView, id);
      if (cardOnoff == null) {
        break missingId;
      }

      id = R.id.card_record;
      ConstraintLayout cardRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardRecord == null) {
        break missingId;
      }

      id = R.id.card_sensitivity;
      ConstraintLayout cardSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cardSensitivity == null) {
        break missingId;
      }

      id = R.id.card_timing;
      ConstraintLayout cardTiming = ViewBindings.findChildViewById(rootView, id);
      if (cardTiming == null) {
        break missingId;
      }

      id = R.id.card_volume;
      ConstraintLayout cardVolume = ViewBindings.findChildViewById(rootView, id);
      if (cardVolume == null) {
        break missingId;
      }

      id = R.id.container_img_battery;
      ConstraintLayout containerImgBattery = ViewBindings.findChildViewById(rootView, id);
      if (containerImgBattery == null) {
        break missingId;
      }

      id = R.id.container_img_power_on;
      ConstraintLayout containerImgPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (containerImgPowerOn == null) {
        break missingId;
      }

      id = R.id.container_img_record;
      ConstraintLayout containerImgRecord = ViewBindings.findChildViewById(rootView, id);
      if (containerImgRecord == null) {
        break missingId;
      }

      id = R.id.container_img_sensitivity;
      ConstraintLayout containerImgSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (containerImgSensitivity == null) {
        break missingId;
      }

      id = R.id.container_img_timing;
      ConstraintLayout containerImgTiming = ViewBindings.findChildViewById(rootView, id);
      if (containerImgTiming == null) {
        break missingId;
      }

      id = R.id.container_img_url;
      ConstraintLayout containerImgUrl = ViewBindings.findChildViewById(rootView, id);
      if (containerImgUrl == null) {
        break missingId;
      }

      id = R.id.container_img_volume;
      ConstraintLayout containerImgVolume = ViewBindings.findChildViewById(rootView, id);
      if (containerImgVolume == null) {
        break missingId;
      }

      // Guideline lookups go through the same path, so a layout that drops guideline_center fails
      // here, and the exception names that id.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_popup_onoff;
      Guideline guidelinePopupOnoff = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePopupOnoff == null) {
        break missingId;
      }

      id = R.id.guideline_popup_record;
      Guideline guidelinePopupRecord = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePopupRecord == null) {
        break missingId;
      }

      id = R.id.guideline_popup_sensitivity;
      Guideline guidelinePopupSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePopupSensitivity == null) {
        break missingId;
      }

      id = R.id.guideline_popup_timing;
      Guideline guidelinePopupTiming = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePopupTiming == null) {
        break missingId;
      }

      id = R.id.guideline_popup_volume;
      Guideline guidelinePopupVolume = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePopupVolume == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_battery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_power_on;
      ImageView imgPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerOn == null) {
        break missingId;
      }

      id = R.id.img_sensitivity;
      ImageView imgSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (imgSensitivity == null) {
        break missingId;
      }

      id = R.id.img_timing;
      ImageView imgTiming = ViewBindings.findChildViewById(rootView, id);
      if (imgTiming == null) {
        break missingId;
      }

      id = R.id.img_trigger;
      ImageView imgTrigger = ViewBindings.findChildViewById(rootView, id);
      if (imgTrigger == null) {
        break missingId;
      }

      id = R.id.img_url;
      ImageView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageView imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      // The local's declared type selects the cast for the generic lookup, so onOff_empty must be
      // a TextView in the layout while onOff_image just below it must be an ImageView.
      id = R.id.onOff_empty;
      TextView onOffEmpty = ViewBindings.findChildViewById(rootView, id);
      if (onOffEmpty == null) {
        break missingId;
      }

      id = R.id.onOff_image;
      ImageView onOffImage = ViewBindings.findChildViewById(rootView, id);
      if (onOffImage == null) {
        break missingId;
      }

      id = R.id.popup_sensitivity_img;
      ImageView popupSensitivityImg = ViewBindings.findChildViewById(rootView, id);
      if (popupSensitivityImg == null) {
        break missingId;
      }

      id = R.id.record_empty;
      TextView recordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recordEmpty == null) {
        break missingId;
      }

      id = R.id.record_image;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      // Lookups for project view types use the same generic call; only the declared type of the
      // local changes what class the found view must have.
      id = R.id.seekbar_alarm;
      SeekbarItemView seekbarAlarm = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlarm == null) {
        break missingId;
      }

      id = R.id.seekbar_alarm_time;
      SeekbarItemView seekbarAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlarmTime == null) {
        break missingId;
      }

      id = R.id.seekbar_movement;
      SeekbarItemView seekbarMovement = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMovement == null) {
        break missingId;
      }

      id = R.id.seekbar_pre_alarm;
      SeekbarItemView seekbarPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPreAlarm == null) {
        break missingId;
      }

      id = R.id.seekbar_pre_alarm_time;
      SeekbarItemView seekbarPreAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPreAlarmTime == null) {
        break missingId;
      }

      id = R.id.seekbar_shock;
      SeekbarItemView seekbarShock = ViewBindings.findChildViewById(rootView, id);
      if (seekbarShock == null) {
        break missingId;
      }

      id = R.id.sensitivity_empty;
      TextView sensitivityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityEmpty == null) {
        break missingId;
      }

      id = R.id.space_bottom_record;
      Space spaceBottomRecord = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomRecord == null) {
        break missingId;
      }

      id = R.id.space_image;
      Space spaceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.sw_alarm_onoff;
      Switch swAlarmOnoff = ViewBindings.findChildViewById(rootView, id);
      if (swAlarmOnoff == null) {
        break missingId;
      }

      id = R.id.text_app_ver;
      TextView textAppVer = ViewBindings.findChildViewById(rootView, id);
      if (textAppVer == null) {
        break missingId;
      }

      id = R.id.text_battery;
      TextView textBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      id = R.id.text_ble_status;
      TextView textBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (textBleStatus == null) {
        break missingId;
      }

      id = R.id.text_detail_onoff;
      TextView textDetailOnoff = ViewBindings.findChildViewById(rootView, id);
      if (textDetailOnoff == null) {
        break missingId;
      }

      id = R.id.text_firmware_ver;
      TextView textFirmwareVer = ViewBindings.findChildViewById(rootView, id);
      if (textFirmwareVer == null) {
        break missingId;
      }

      id = R.id.text_on_disk_description_1;
      TextView textOnDiskDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textOnDiskDescription1 == null) {
        break missingId;
      }

      id = R.id.text_on_disk_description_2;
      TextView textOnDiskDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textOnDiskDescription2 == null) {
        break missingId;
      }

      id = R.id.text_on_disk_text;
      TextView textOnDiskText = ViewBindings.findChildViewById(rootView, id);
      if (textOnDiskText == null) {
        break missingId;
      }

      id = R.id.text_on_disk_value;
      TextView textOnDiskValue = ViewBindings.findChildViewById(rootView, id);
      if (textOnDiskValue == null) {
        break missingId;
      }

      id = R.id.text_onoff_popup;
      TextView textOnoffPopup = ViewBindings.findChildViewById(rootView, id);
      if (textOnoffPopup == null) {
        break missingId;
      }

      id = R.id.text_power_on;
      TextView textPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOn == null) {
        break missingId;
      }

      id = R.id.text_power_up_description_1;
      TextView textPowerUpDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textPowerUpDescription1 == null) {
        break missingId;
      }

      id = R.id.text_power_up_description_2;
      TextView textPowerUpDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textPowerUpDescription2 == null) {
        break missingId;
      }

      id = R.id.text_power_up_text;
      TextView textPowerUpText = ViewBindings.findChildViewById(rootView, id);
      if (textPowerUpText == null) {
        break missingId;
      }

      id = R.id.text_power_up_value;
      TextView textPowerUpValue = ViewBindings.findChildViewById(rootView, id);
      if (textPowerUpValue == null) {
        break missingId;
      }

      id = R.id.text_record_popup;
      TextView textRecordPopup = ViewBindings.findChildViewById(rootView, id);
      if (textRecordPopup == null) {
        break missingId;
      }

      id = R.id.text_sensitivity;
      TextView textSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (textSensitivity == null) {
        break missingId;
      }

      id = R.id.text_sensitivity_popup;
      TextView textSensitivityPopup = ViewBindings.findChildViewById(rootView, id);
      if (textSensitivityPopup == null) {
        break missingId;
      }

      id = R.id.text_subtitle_onoff;
      TextView textSubtitleOnoff = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleOnoff == null) {
        break missingId;
      }

      id = R.id.text_timing;
      TextView textTiming = ViewBindings.findChildViewById(rootView, id);
      if (textTiming == null) {
        break missingId;
      }

      id = R.id.text_timing_popup;
      TextView textTimingPopup = ViewBindings.findChildViewById(rootView, id);
      if (textTimingPopup == null) {
        break missingId;
      }

      id = R.id.text_trigger;
      TextView textTrigger = ViewBindings.findChildViewById(rootView, id);
      if (textTrigger == null) {
        break missingId;
      }

      // The local is AutoResizeTextView here, so a plain TextView carrying id text_url would fail
      // the cast rather than the null check.
      id = R.id.text_url;
      AutoResizeTextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.text_volume_popup;
      TextView textVolumePopup = ViewBindings.findChildViewById(rootView, id);
      if (textVolumePopup == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleNavView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_battery;
      ConstraintLayout viewBattery = ViewBindings.findChildViewById(rootView, id);
      if (viewBattery == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_on_disk;
      ConstraintLayout viewOnDisk = ViewBindings.findChildViewById(rootView, id);
      if (viewOnDisk == null) {
        break missingId;
      }

      id = R.id.view_onoff_popup;
      ConstraintLayout viewOnoffPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewOnoffPopup == null) {
        break missingId;
      }

      id = R.id.view_power;
      ConstraintLayout viewPower = ViewBindings.findChildViewById(rootView, id);
      if (viewPower == null) {
        break missingId;
      }

      id = R.id.view_sensitivity;
      ConstraintLayout viewSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (viewSensitivity == null) {
        break missingId;
      }

      id = R.id.view_sensitivity_popup;
      ConstraintLayout viewSensitivityPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewSensitivityPopup == null) {
        break missingId;
      }

      id = R.id.view_settings;
      ConstraintLayout viewSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSettings == null) {
        break missingId;
      }

      id = R.id.view_timing;
      ConstraintLayout viewTiming = ViewBindings.findChildViewById(rootView, id);
      if (viewTiming == null) {
        break missingId;
      }

      id = R.id.view_timing_popup;
      ConstraintLayout viewTimingPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewTimingPopup == null) {
        break missingId;
      }

      id = R.id.view_trigger_record;
      ConstraintLayout viewTriggerRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewTriggerRecord == null) {
        break missingId;
      }

      id = R.id.view_trigger_record_popup;
      ConstraintLayout viewTriggerRecordPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewTriggerRecordPopup == null) {
        break missingId;
      }

      id = R.id.view_url;
      ConstraintLayout viewUrl = ViewBindings.findChildViewById(rootView, id);
      if (viewUrl == null) {
        break missingId;
      }

      id = R.id.view_volume;
      ConstraintLayout viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      id = R.id.view_volume_popup;
      ConstraintLayout viewVolumePopup = ViewBindings.findChildViewById(rootView, id);
      if (viewVolumePopup == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to ConstraintLayout applies to
      // rootView itself, which no step above has checked, so a root of another class throws
      // ClassCastException here even after all children are found.
      return new ActivityControlBinding((ConstraintLayout) rootView, cardOnoff, cardRecord,
          cardSensitivity, cardTiming, cardVolume, containerImgBattery, containerImgPowerOn,
          containerImgRecord, containerImgSensitivity, containerImgTiming, containerImgUrl,
          containerImgVolume, guidelineCenter, guidelinePopupOnoff, guidelinePopupRecord,
          guidelinePopupSensitivity, guidelinePopupTiming, guidelinePopupVolume, imageView,
          imgBattery, imgPowerOn, imgSensitivity, imgTiming, imgTrigger, imgUrl, imgVolume,
          onOffEmpty, onOffImage, popupSensitivityImg, recordEmpty, recordImage, seekbarAlarm,
          seekbarAlarmTime, seekbarMovement, seekbarPreAlarm, seekbarPreAlarmTime, seekbarShock,
          sensitivityEmpty, spaceBottomRecord, spaceImage, swAlarmOnoff, textAppVer, textBattery,
          textBleStatus, textDetailOnoff, textFirmwareVer, textOnDiskDescription1,
          textOnDiskDescription2, textOnDiskText, textOnDiskValue, textOnoffPopup, textPowerOn,
          textPowerUpDescription1, textPowerUpDescription2, textPowerUpText, textPowerUpValue,
          textRecordPopup, textSensitivity, textSensitivityPopup, textSubtitleOnoff, textTiming,
          textTimingPopup, textTrigger, textUrl, textView, textVolume, textVolumePopup, titleView,
          viewBattery, viewContent, viewOnDisk, viewOnoffPopup, viewPower, viewSensitivity,
          viewSensitivityPopup, viewSettings, viewTiming, viewTimingPopup, viewTriggerRecord,
          viewTriggerRecordPopup, viewUrl, viewVolume, viewVolumePopup);
    }
    // Runs only after a break, since the only way out of the block other than a break is the
    // return statement. Converts the numeric id into its resource name in package:type/entry form,
    // for example one ending in id/card_onoff when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers can treat the binding as non-null. The message
    // carries only the first missing id, so when several are absent, each run reports the next one
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
