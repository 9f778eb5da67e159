/*
 * Turns the advance-setting screen layout into one object of typed view references. Either inflate
 * method builds the tree from R.layout.activity_advance_setting and hands its root to bind. bind
 * checks 22 child ids in a fixed order and builds the object only when every one is found. A
 * missing id stops the process with a NullPointerException that carries the resource name. The
 * final fields and getRoot are the only way callers reach these views through this class.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;
import com.raldalio.cranns_ble.view.TitleNavView;

public final class ActivityAdvanceSettingBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to ConstraintLayout. It is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout advConfirmResetPopup;

  @NonNull
  public final ConstraintLayout advNaPopup;

  /**
   * The three ImageButton fields carry no listeners from this class. Any click handling is
   * attached by the caller.
   */
  @NonNull
  public final ImageButton btnAdvNa;

  @NonNull
  public final ImageButton btnAdvWarnDone;

  @NonNull
  public final ImageButton btnAdvWarnNo;

  @NonNull
  public final ConstraintLayout cardAdvNa;

  @NonNull
  public final ConstraintLayout cardConfirmReset;

  @NonNull
  public final ConstraintLayout cardSetting;

  /**
   * This guideline is a layout helper that is not drawn, but it is still required by bind.
   */
  @NonNull
  public final Guideline guidelineAdvNaEndCard;

  @NonNull
  public final TextView settingTxtConfirmReset;

  @NonNull
  public final AutoResizeTextView settingTxtNa;

  @NonNull
  public final TextView textNaDone;

  /**
   * The six text_setting* entries are plain TextView references. Their text and behaviour are set
   * outside this class.
   */
  @NonNull
  public final TextView textSettingEmail;

  @NonNull
  public final TextView textSettingFactory;

  @NonNull
  public final TextView textSettingIntro;

  @NonNull
  public final TextView textSettingOta;

  @NonNull
  public final TextView textSettingProfile;

  @NonNull
  public final TextView textSettingsLanguage;

  @NonNull
  public final TextView textWarnDone;

  @NonNull
  public final TextView textWarnNo;

  @NonNull
  public final TitleNavView titleView;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * All 22 child parameters are stored unchanged. Because long runs of them are TextView, a
   * reordering at the call site in bind would compile silently and mix up the fields.
   */
  private ActivityAdvanceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout advConfirmResetPopup, @NonNull ConstraintLayout advNaPopup,
      @NonNull ImageButton btnAdvNa, @NonNull ImageButton btnAdvWarnDone,
      @NonNull ImageButton btnAdvWarnNo, @NonNull ConstraintLayout cardAdvNa,
      @NonNull ConstraintLayout cardConfirmReset, @NonNull ConstraintLayout cardSetting,
      @NonNull Guideline guidelineAdvNaEndCard, @NonNull TextView settingTxtConfirmReset,
      @NonNull AutoResizeTextView settingTxtNa, @NonNull TextView textNaDone,
      @NonNull TextView textSettingEmail, @NonNull TextView textSettingFactory,
      @NonNull TextView textSettingIntro, @NonNull TextView textSettingOta,
      @NonNull TextView textSettingProfile, @NonNull TextView textSettingsLanguage,
      @NonNull TextView textWarnDone, @NonNull TextView textWarnNo, @NonNull TitleNavView titleView,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.advConfirmResetPopup = advConfirmResetPopup;
    this.advNaPopup = advNaPopup;
    this.btnAdvNa = btnAdvNa;
    this.btnAdvWarnDone = btnAdvWarnDone;
    this.btnAdvWarnNo = btnAdvWarnNo;
    this.cardAdvNa = cardAdvNa;
    this.cardConfirmReset = cardConfirmReset;
    this.cardSetting = cardSetting;
    this.guidelineAdvNaEndCard = guidelineAdvNaEndCard;
    this.settingTxtConfirmReset = settingTxtConfirmReset;
    this.settingTxtNa = settingTxtNa;
    this.textNaDone = textNaDone;
    this.textSettingEmail = textSettingEmail;
    this.textSettingFactory = textSettingFactory;
    this.textSettingIntro = textSettingIntro;
    this.textSettingOta = textSettingOta;
    this.textSettingProfile = textSettingProfile;
    this.textSettingsLanguage = textSettingsLanguage;
    this.textWarnDone = textWarnDone;
    this.textWarnNo = textWarnNo;
    this.titleView = titleView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, so installing it as content shows every view these fields
    // reference.
    return rootView;
  }

  @NonNull
  public static ActivityAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes that depend on a container are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so it returns the new root, which bind requires, rather than
    // the parent. The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_advance_setting, parent, false);
    // attachToParent true requires a non-null parent, since the root is added with parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if adv_confirm_reset_popup is absent, the very first check breaks with id set
    // to R.id.adv_confirm_reset_popup. None of the other 21 lookups run, and the message names
    // that id.
    missingId: {
      id = R.id.adv_confirm_reset_popup;
      // Only descendants of rootView are searched. A found view of the wrong class throws
      // ClassCastException at this assignment rather than taking the break.
      ConstraintLayout advConfirmResetPopup = ViewBindings.findChildViewById(rootView, id);
      if (advConfirmResetPopup == null) {
        break missingId;
      }

      id = R.id.adv_na_popup;
      ConstraintLayout advNaPopup = ViewBindings.findChildViewById(rootView, id);
      if (advNaPopup == null) {
        break missingId;
      }

      id = R.id.btn_adv_na;
      ImageButton btnAdvNa = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvNa == null) {
        break missingId;
      }

      id = R.id.btn_adv_warn_done;
      ImageButton btnAdvWarnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvWarnDone == null) {
        break missingId;
      }

      id = R.id.btn_adv_warn_no;
      ImageButton btnAdvWarnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvWarnNo == null) {
        break missingId;
      }

      id = R.id.card_adv_na;
      ConstraintLayout cardAdvNa = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvNa == null) {
        break missingId;
      }

      id = R.id.card_confirm_reset;
      ConstraintLayout cardConfirmReset = ViewBindings.findChildViewById(rootView, id);
      if (cardConfirmReset == null) {
        break missingId;
      }

      id = R.id.card_setting;
      ConstraintLayout cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = R.id.guideline_adv_na_end_card;
      Guideline guidelineAdvNaEndCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAdvNaEndCard == null) {
        break missingId;
      }

      id = R.id.setting_txt_confirm_reset;
      TextView settingTxtConfirmReset = ViewBindings.findChildViewById(rootView, id);
      if (settingTxtConfirmReset == null) {
        break missingId;
      }

      id = R.id.setting_txt_na;
      AutoResizeTextView settingTxtNa = ViewBindings.findChildViewById(rootView, id);
      if (settingTxtNa == null) {
        break missingId;
      }

      id = R.id.text_na_done;
      TextView textNaDone = ViewBindings.findChildViewById(rootView, id);
      if (textNaDone == null) {
        break missingId;
      }

      id = R.id.text_setting_email;
      TextView textSettingEmail = ViewBindings.findChildViewById(rootView, id);
      if (textSettingEmail == null) {
        break missingId;
      }

      id = R.id.text_setting_factory;
      TextView textSettingFactory = ViewBindings.findChildViewById(rootView, id);
      if (textSettingFactory == null) {
        break missingId;
      }

      id = R.id.text_setting_intro;
      TextView textSettingIntro = ViewBindings.findChildViewById(rootView, id);
      if (textSettingIntro == null) {
        break missingId;
      }

      id = R.id.text_setting_ota;
      TextView textSettingOta = ViewBindings.findChildViewById(rootView, id);
      if (textSettingOta == null) {
        break missingId;
      }

      id = R.id.text_setting_profile;
      TextView textSettingProfile = ViewBindings.findChildViewById(rootView, id);
      if (textSettingProfile == null) {
        break missingId;
      }

      id = R.id.text_settings_language;
      TextView textSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.text_warn_done;
      TextView textWarnDone = ViewBindings.findChildViewById(rootView, id);
      if (textWarnDone == null) {
        break missingId;
      }

      id = R.id.text_warn_no;
      TextView textWarnNo = ViewBindings.findChildViewById(rootView, id);
      if (textWarnNo == null) {
        break missingId;
      }

      // title_view and view_content also exist in the add-lock binding. Since each search is
      // limited to its own root, the same ids do not conflict.
      id = R.id.title_view;
      TitleNavView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // This line is reached only after all 22 lookups returned views. The arguments are listed in
      // the constructor's parameter order.
      return new ActivityAdvanceSettingBinding((ConstraintLayout) rootView, advConfirmResetPopup,
          advNaPopup, btnAdvNa, btnAdvWarnDone, btnAdvWarnNo, cardAdvNa, cardConfirmReset,
          cardSetting, guidelineAdvNaEndCard, settingTxtConfirmReset, settingTxtNa, textNaDone,
          textSettingEmail, textSettingFactory, textSettingIntro, textSettingOta,
          textSettingProfile, textSettingsLanguage, textWarnDone, textWarnNo, titleView,
          viewContent);
    }
    // id is left at the failed lookup. getResourceName converts it to package:type/entry text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
