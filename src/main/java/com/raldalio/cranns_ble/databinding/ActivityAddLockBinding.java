/*
 * Turns the add-lock screen layout into one object of typed view references, so callers do not
 * need findViewById. Either inflate method builds the view tree from R.layout.activity_add_lock
 * and passes its root to bind. bind looks up every required child by id, in a fixed order, and
 * calls the private constructor only when all of them are found. If any id is missing, bind throws
 * a NullPointerException that names that resource. The finished object holds final references that
 * never change, and getRoot returns the top ConstraintLayout that a screen installs as its
 * content.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;
import com.raldalio.cranns_ble.view.TitleNavView;

public final class ActivityAddLockBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout. It is private and reached only
   * through getRoot, while the child references are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These two EditText fields are the only editable inputs in this binding. Callers read and write
   * their text directly through these references.
   */
  @NonNull
  public final EditText addTxtEditName;

  @NonNull
  public final EditText addTxtEditPassword;

  @NonNull
  public final AutoResizeTextView addTxtName;

  @NonNull
  public final TextView addTxtPassword;

  @NonNull
  public final AutoResizeTextView addTxtPasswordHint;

  @NonNull
  public final TextView addTxtResult;

  @NonNull
  public final TextView addTxtResultDetail;

  /**
   * The three add_view_*_popup groups, the three card_* groups and the three
   * guideline_add_*_end_card guidelines follow the same create, name and result naming. bind
   * requires all nine to be present.
   */
  @NonNull
  public final ConstraintLayout addViewCreatePopup;

  @NonNull
  public final ConstraintLayout addViewNamePopup;

  @NonNull
  public final ConstraintLayout addViewResultPopup;

  @NonNull
  public final ImageButton btnAddLock;

  @NonNull
  public final ImageButton btnAddNameDone;

  /**
   * This is the one AppCompatButton among the four buttons; the other three are ImageButton. Code
   * that changes its type must also change the lookup in bind.
   */
  @NonNull
  public final AppCompatButton btnAddPwDone;

  @NonNull
  public final ImageButton btnAddResultDone;

  @NonNull
  public final ConstraintLayout cardCreatePassword;

  @NonNull
  public final ConstraintLayout cardNaming;

  @NonNull
  public final ConstraintLayout cardResult;

  /**
   * A Guideline is a ConstraintLayout helper that other children are constrained against. It is
   * not drawn, but keeping a reference lets code change its position through its layout params.
   */
  @NonNull
  public final Guideline guidelineAddCreateEndCard;

  @NonNull
  public final Guideline guidelineAddNameEndCard;

  @NonNull
  public final Guideline guidelineAddResultEndCard;

  @NonNull
  public final TextView textAddLock;

  @NonNull
  public final TextView textCreateNameDone;

  @NonNull
  public final TextView textCreatePwDone;

  @NonNull
  public final TextView textEditName;

  @NonNull
  public final AutoResizeTextView textFixedLink;

  @NonNull
  public final TextView textResultDone;

  @NonNull
  public final TitleNavView titleView;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * The constructor only stores references. Its argument order must match the call at the end of
   * bind: neighbouring parameters often share a type, such as the many TextView ones, so a swap
   * would still compile but bind the wrong view.
   */
  private ActivityAddLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addTxtEditName, @NonNull EditText addTxtEditPassword,
      @NonNull AutoResizeTextView addTxtName, @NonNull TextView addTxtPassword,
      @NonNull AutoResizeTextView addTxtPasswordHint, @NonNull TextView addTxtResult,
      @NonNull TextView addTxtResultDetail, @NonNull ConstraintLayout addViewCreatePopup,
      @NonNull ConstraintLayout addViewNamePopup, @NonNull ConstraintLayout addViewResultPopup,
      @NonNull ImageButton btnAddLock, @NonNull ImageButton btnAddNameDone,
      @NonNull AppCompatButton btnAddPwDone, @NonNull ImageButton btnAddResultDone,
      @NonNull ConstraintLayout cardCreatePassword, @NonNull ConstraintLayout cardNaming,
      @NonNull ConstraintLayout cardResult, @NonNull Guideline guidelineAddCreateEndCard,
      @NonNull Guideline guidelineAddNameEndCard, @NonNull Guideline guidelineAddResultEndCard,
      @NonNull TextView textAddLock, @NonNull TextView textCreateNameDone,
      @NonNull TextView textCreatePwDone, @NonNull TextView textEditName,
      @NonNull AutoResizeTextView textFixedLink, @NonNull TextView textResultDone,
      @NonNull TitleNavView titleView, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.addTxtEditName = addTxtEditName;
    this.addTxtEditPassword = addTxtEditPassword;
    this.addTxtName = addTxtName;
    this.addTxtPassword = addTxtPassword;
    this.addTxtPasswordHint = addTxtPasswordHint;
    this.addTxtResult = addTxtResult;
    this.addTxtResultDetail = addTxtResultDetail;
    this.addViewCreatePopup = addViewCreatePopup;
    this.addViewNamePopup = addViewNamePopup;
    this.addViewResultPopup = addViewResultPopup;
    this.btnAddLock = btnAddLock;
    this.btnAddNameDone = btnAddNameDone;
    this.btnAddPwDone = btnAddPwDone;
    this.btnAddResultDone = btnAddResultDone;
    this.cardCreatePassword = cardCreatePassword;
    this.cardNaming = cardNaming;
    this.cardResult = cardResult;
    this.guidelineAddCreateEndCard = guidelineAddCreateEndCard;
    this.guidelineAddNameEndCard = guidelineAddNameEndCard;
    this.guidelineAddResultEndCard = guidelineAddResultEndCard;
    this.textAddLock = textAddLock;
    this.textCreateNameDone = textCreateNameDone;
    this.textCreatePwDone = textCreatePwDone;
    this.textEditName = textEditName;
    this.textFixedLink = textFixedLink;
    this.textResultDone = textResultDone;
    this.titleView = titleView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the inflated root itself, which bind
    // needs, rather than the parent. The parent is still passed so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.activity_add_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw below, because a full pass
    // returns from inside it. For example, if add_txt_edit_name is found but add_txt_edit_password
    // is not, the second check breaks with id still set to R.id.add_txt_edit_password, and no
    // later lookup runs.
    missingId: {
      id = R.id.add_txt_edit_name;
      // findChildViewById searches only below rootView, so a root that carries the id itself does
      // not match. The result is assigned to the declared type, so a view with the right id but a
      // different class throws ClassCastException instead of reaching the break.
      EditText addTxtEditName = ViewBindings.findChildViewById(rootView, id);
      if (addTxtEditName == null) {
        break missingId;
      }

      id = R.id.add_txt_edit_password;
      EditText addTxtEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (addTxtEditPassword == null) {
        break missingId;
      }

      id = R.id.add_txt_name;
      AutoResizeTextView addTxtName = ViewBindings.findChildViewById(rootView, id);
      if (addTxtName == null) {
        break missingId;
      }

      id = R.id.add_txt_password;
      TextView addTxtPassword = ViewBindings.findChildViewById(rootView, id);
      if (addTxtPassword == null) {
        break missingId;
      }

      id = R.id.add_txt_password_hint;
      AutoResizeTextView addTxtPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (addTxtPasswordHint == null) {
        break missingId;
      }

      id = R.id.add_txt_result;
      TextView addTxtResult = ViewBindings.findChildViewById(rootView, id);
      if (addTxtResult == null) {
        break missingId;
      }

      id = R.id.add_txt_result_detail;
      TextView addTxtResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (addTxtResultDetail == null) {
        break missingId;
      }

      id = R.id.add_view_create_popup;
      ConstraintLayout addViewCreatePopup = ViewBindings.findChildViewById(rootView, id);
      if (addViewCreatePopup == null) {
        break missingId;
      }

      id = R.id.add_view_name_popup;
      ConstraintLayout addViewNamePopup = ViewBindings.findChildViewById(rootView, id);
      if (addViewNamePopup == null) {
        break missingId;
      }

      id = R.id.add_view_result_popup;
      ConstraintLayout addViewResultPopup = ViewBindings.findChildViewById(rootView, id);
      if (addViewResultPopup == null) {
        break missingId;
      }

      id = R.id.btn_add_lock;
      ImageButton btnAddLock = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLock == null) {
        break missingId;
      }

      id = R.id.btn_add_name_done;
      ImageButton btnAddNameDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNameDone == null) {
        break missingId;
      }

      id = R.id.btn_add_pw_done;
      AppCompatButton btnAddPwDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPwDone == null) {
        break missingId;
      }

      id = R.id.btn_add_result_done;
      ImageButton btnAddResultDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddResultDone == null) {
        break missingId;
      }

      id = R.id.card_create_password;
      ConstraintLayout cardCreatePassword = ViewBindings.findChildViewById(rootView, id);
      if (cardCreatePassword == null) {
        break missingId;
      }

      id = R.id.card_naming;
      ConstraintLayout cardNaming = ViewBindings.findChildViewById(rootView, id);
      if (cardNaming == null) {
        break missingId;
      }

      id = R.id.card_result;
      ConstraintLayout cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      // Guidelines go through the same null check as visible children, so a layout without one
      // fails here.
      id = R.id.guideline_add_create_end_card;
      Guideline guidelineAddCreateEndCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAddCreateEndCard == null) {
        break missingId;
      }

      id = R.id.guideline_add_name_end_card;
      Guideline guidelineAddNameEndCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAddNameEndCard == null) {
        break missingId;
      }

      id = R.id.guideline_add_result_end_card;
      Guideline guidelineAddResultEndCard = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAddResultEndCard == null) {
        break missingId;
      }

      id = R.id.text_add_lock;
      TextView textAddLock = ViewBindings.findChildViewById(rootView, id);
      if (textAddLock == null) {
        break missingId;
      }

      id = R.id.text_create_name_done;
      TextView textCreateNameDone = ViewBindings.findChildViewById(rootView, id);
      if (textCreateNameDone == null) {
        break missingId;
      }

      id = R.id.text_create_pw_done;
      TextView textCreatePwDone = ViewBindings.findChildViewById(rootView, id);
      if (textCreatePwDone == null) {
        break missingId;
      }

      id = R.id.text_edit_name;
      TextView textEditName = ViewBindings.findChildViewById(rootView, id);
      if (textEditName == null) {
        break missingId;
      }

      id = R.id.text_fixed_link;
      AutoResizeTextView textFixedLink = ViewBindings.findChildViewById(rootView, id);
      if (textFixedLink == null) {
        break missingId;
      }

      id = R.id.text_result_done;
      TextView textResultDone = ViewBindings.findChildViewById(rootView, id);
      if (textResultDone == null) {
        break missingId;
      }

      // title_view and view_content are the same ids used by the advance-setting binding. Each
      // lookup searches only below the root it is given, so the two screens do not collide.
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

      // This line is reached only when all 28 lookups succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityAddLockBinding((ConstraintLayout) rootView, addTxtEditName,
          addTxtEditPassword, addTxtName, addTxtPassword, addTxtPasswordHint, addTxtResult,
          addTxtResultDetail, addViewCreatePopup, addViewNamePopup, addViewResultPopup, btnAddLock,
          btnAddNameDone, btnAddPwDone, btnAddResultDone, cardCreatePassword, cardNaming, cardResult,
          guidelineAddCreateEndCard, guidelineAddNameEndCard, guidelineAddResultEndCard, textAddLock,
          textCreateNameDone, textCreatePwDone, textEditName, textFixedLink, textResultDone,
          titleView, viewContent);
    }
    // id still holds the lookup that failed. getResourceName turns it into package:type/entry
    // text, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
