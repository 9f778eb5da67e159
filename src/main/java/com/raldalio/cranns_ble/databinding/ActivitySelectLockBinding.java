/*
 * Turns an inflated activity_select_lock layout into one object that holds a typed, final
 * reference to each required view, so callers reach views through fields instead of repeated id
 * lookups. Both inflate methods inflate the layout without attaching it, add the root to the
 * parent afterwards if asked, and then hand the root to bind. bind looks up every id under the
 * root in a fixed order and stops at the first id that has no view, throwing with that id's
 * resource name. Only when all ids are found does it cast the root to ConstraintLayout and call
 * the private constructor. The resulting object holds nothing but these references and never
 * changes after construction.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;
import com.raldalio.cranns_ble.view.TitleNavView;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Every field is assigned once and never reassigned, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivitySelectLockBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and handed out through getRoot. It is the same view
     * object passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null by construction: bind refuses to build a binding when add_txt_edit_name has no
     * view, so code using this field needs no null check.
     */
    @NonNull
    public final EditText addTxtEditName;

    /**
     * Holds an EditText, but the binding reads no text from it and sets no input type, so all of
     * that comes from the layout or from callers.
     */
    @NonNull
    public final EditText addTxtEditPassword;

    /**
     * Declared as the app's AutoResizeTextView rather than TextView, so the view under
     * add_txt_name must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final AutoResizeTextView addTxtName;

    /**
     * Declared as plain TextView, so the layout may use any TextView subclass for this id and bind
     * still accepts it.
     */
    @NonNull
    public final TextView addTxtPassword;

    @NonNull
    public final AutoResizeTextView addTxtPasswordHint;

    @NonNull
    public final TextView addTxtResult;

    @NonNull
    public final TextView addTxtResultDetail;

    @NonNull
    public final TextView addTxtWarn;

    @NonNull
    public final TextView addTxtWarnDetail;

    /**
     * The add_view_*_popup containers are plain ConstraintLayout fields. The binding only exposes
     * them and contains no code that shows, hides or positions them.
     */
    @NonNull
    public final ConstraintLayout addViewAddRemovePopup;

    @NonNull
    public final ConstraintLayout addViewCreatePopup;

    @NonNull
    public final ConstraintLayout addViewNamePopup;

    @NonNull
    public final ConstraintLayout addViewResultPopup;

    @NonNull
    public final ConstraintLayout addViewWarnPopup;

    /**
     * None of the ImageButton fields below gets a click listener here, so any handling must be
     * attached by the code that holds the binding.
     */
    @NonNull
    public final ImageButton btnAddDeviceDone;

    @NonNull
    public final ImageButton btnAddNameDone;

    @NonNull
    public final ImageButton btnAddPwDone;

    @NonNull
    public final ImageButton btnAddResultDone;

    @NonNull
    public final ImageButton btnAddWarnDone;

    @NonNull
    public final ImageButton btnAddWarnNo;

    @NonNull
    public final ImageButton btnRemoveDeviceDone;

    @NonNull
    public final ImageButton btnSelectEdit;

    @NonNull
    public final ConstraintLayout cardAddRemove;

    /**
     * The card_* containers use ids separate from the add_view_*_popup containers, so the layout
     * must provide each of them on its own.
     */
    @NonNull
    public final ConstraintLayout cardCreatePassword;

    @NonNull
    public final ConstraintLayout cardForget;

    @NonNull
    public final ConstraintLayout cardNaming;

    @NonNull
    public final ConstraintLayout cardResult;

    @NonNull
    public final ConstraintLayout cardWarn;

    /**
     * Guideline is a View subclass, so it is bound like any other view and callers can adjust it
     * through the Guideline API at run time.
     */
    @NonNull
    public final Guideline guidelineAddCreateEndCard;

    @NonNull
    public final Guideline guidelineAddNameEndCard;

    @NonNull
    public final Guideline guidelineAddRemoveEndCard;

    @NonNull
    public final Guideline guidelineAddResultEndCard;

    @NonNull
    public final Guideline guidelineAddWarnEndCard;

    @NonNull
    public final Guideline guidelinePopupForget;

    /**
     * The binding supplies no adapter or layout manager for this RecyclerView, so it shows no
     * items until a caller sets them.
     */
    @NonNull
    public final RecyclerView locksListView;

    /**
     * A Space draws nothing, yet bind still requires its id, so removing it from the layout makes
     * every binding attempt fail.
     */
    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final TextView textAddDevice;

    /**
     * Nothing in this class sets its text, so its content comes either from the layout or from a
     * caller.
     */
    @NonNull
    public final TextView textAppVer;

    @NonNull
    public final TextView textCreateNameDone;

    @NonNull
    public final TextView textCreatePwDone;

    @NonNull
    public final TextView textDetailForget;

    @NonNull
    public final TextView textForgetPassword;

    @NonNull
    public final TextView textForgetPopup;

    @NonNull
    public final TextView textRemoveDevice;

    @NonNull
    public final TextView textResultDone;

    @NonNull
    public final TextView textSelectAdd;

    @NonNull
    public final TextView textSelectIntro;

    @NonNull
    public final TextView textWarnDone;

    @NonNull
    public final TextView textWarnNo;

    /**
     * Typed as the app's TitleNavView, so the layout must instantiate that class or a subclass
     * under title_view.
     */
    @NonNull
    public final TitleNavView titleView;

    @NonNull
    public final ConstraintLayout viewContent;

    /**
     * Last field, matching the last lookup in bind. Adding a view means adding a field, a
     * constructor parameter, an assignment and a lookup, with the parameter and argument orders
     * kept in step.
     */
    @NonNull
    public final ConstraintLayout viewForgetPopup;

    /**
     * Copies references without any checks of its own. It relies on bind having rejected every
     * null lookup first, and it receives the root already cast to ConstraintLayout.
     */
    private ActivitySelectLockBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addTxtEditName,
            @NonNull EditText addTxtEditPassword, @NonNull AutoResizeTextView addTxtName,
            @NonNull TextView addTxtPassword, @NonNull AutoResizeTextView addTxtPasswordHint,
            @NonNull TextView addTxtResult, @NonNull TextView addTxtResultDetail, @NonNull TextView addTxtWarn,
            @NonNull TextView addTxtWarnDetail, @NonNull ConstraintLayout addViewAddRemovePopup,
            @NonNull ConstraintLayout addViewCreatePopup, @NonNull ConstraintLayout addViewNamePopup,
            @NonNull ConstraintLayout addViewResultPopup, @NonNull ConstraintLayout addViewWarnPopup,
            @NonNull ImageButton btnAddDeviceDone, @NonNull ImageButton btnAddNameDone,
            @NonNull ImageButton btnAddPwDone, @NonNull ImageButton btnAddResultDone,
            @NonNull ImageButton btnAddWarnDone, @NonNull ImageButton btnAddWarnNo,
            @NonNull ImageButton btnRemoveDeviceDone, @NonNull ImageButton btnSelectEdit,
            @NonNull ConstraintLayout cardAddRemove, @NonNull ConstraintLayout cardCreatePassword,
            @NonNull ConstraintLayout cardForget, @NonNull ConstraintLayout cardNaming,
            @NonNull ConstraintLayout cardResult, @NonNull ConstraintLayout cardWarn,
            @NonNull Guideline guidelineAddCreateEndCard, @NonNull Guideline guidelineAddNameEndCard,
            @NonNull Guideline guidelineAddRemoveEndCard, @NonNull Guideline guidelineAddResultEndCard,
            @NonNull Guideline guidelineAddWarnEndCard, @NonNull Guideline guidelinePopupForget,
            @NonNull RecyclerView locksListView, @NonNull Space spaceBottom, @NonNull TextView textAddDevice,
            @NonNull TextView textAppVer, @NonNull TextView textCreateNameDone, @NonNull TextView textCreatePwDone,
            @NonNull TextView textDetailForget, @NonNull TextView textForgetPassword,
            @NonNull TextView textForgetPopup, @NonNull TextView textRemoveDevice, @NonNull TextView textResultDone,
            @NonNull TextView textSelectAdd, @NonNull TextView textSelectIntro, @NonNull TextView textWarnDone,
            @NonNull TextView textWarnNo, @NonNull TitleNavView titleView, @NonNull ConstraintLayout viewContent,
            @NonNull ConstraintLayout viewForgetPopup) {
        // Stores the root. The remaining assignments copy each argument into the field of the same
        // name, in the order of the parameter list, which follows the order of the lookups in
        // bind.
        this.rootView = rootView;
        this.addTxtEditName = addTxtEditName;
        this.addTxtEditPassword = addTxtEditPassword;
        this.addTxtName = addTxtName;
        this.addTxtPassword = addTxtPassword;
        this.addTxtPasswordHint = addTxtPasswordHint;
        this.addTxtResult = addTxtResult;
        this.addTxtResultDetail = addTxtResultDetail;
        this.addTxtWarn = addTxtWarn;
        this.addTxtWarnDetail = addTxtWarnDetail;
        this.addViewAddRemovePopup = addViewAddRemovePopup;
        this.addViewCreatePopup = addViewCreatePopup;
        this.addViewNamePopup = addViewNamePopup;
        this.addViewResultPopup = addViewResultPopup;
        this.addViewWarnPopup = addViewWarnPopup;
        this.btnAddDeviceDone = btnAddDeviceDone;
        this.btnAddNameDone = btnAddNameDone;
        this.btnAddPwDone = btnAddPwDone;
        this.btnAddResultDone = btnAddResultDone;
        this.btnAddWarnDone = btnAddWarnDone;
        this.btnAddWarnNo = btnAddWarnNo;
        this.btnRemoveDeviceDone = btnRemoveDeviceDone;
        this.btnSelectEdit = btnSelectEdit;
        this.cardAddRemove = cardAddRemove;
        this.cardCreatePassword = cardCreatePassword;
        this.cardForget = cardForget;
        this.cardNaming = cardNaming;
        this.cardResult = cardResult;
        this.cardWarn = cardWarn;
        this.guidelineAddCreateEndCard = guidelineAddCreateEndCard;
        this.guidelineAddNameEndCard = guidelineAddNameEndCard;
        this.guidelineAddRemoveEndCard = guidelineAddRemoveEndCard;
        this.guidelineAddResultEndCard = guidelineAddResultEndCard;
        this.guidelineAddWarnEndCard = guidelineAddWarnEndCard;
        this.guidelinePopupForget = guidelinePopupForget;
        this.locksListView = locksListView;
        this.spaceBottom = spaceBottom;
        this.textAddDevice = textAddDevice;
        this.textAppVer = textAppVer;
        this.textCreateNameDone = textCreateNameDone;
        this.textCreatePwDone = textCreatePwDone;
        this.textDetailForget = textDetailForget;
        this.textForgetPassword = textForgetPassword;
        this.textForgetPopup = textForgetPopup;
        this.textRemoveDevice = textRemoveDevice;
        this.textResultDone = textResultDone;
        this.textSelectAdd = textSelectAdd;
        this.textSelectIntro = textSelectIntro;
        this.textWarnDone = textWarnDone;
        this.textWarnNo = textWarnNo;
        this.titleView = titleView;
        this.viewContent = viewContent;
        this.viewForgetPopup = viewForgetPopup;
    }

    /**
     * Required by ViewBinding. Returns the root stored at construction, which is the view a caller
     * places on screen or into a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form used when there is no parent. The layout is inflated detached, and because no parent is
     * given, the inflater cannot turn the root's layout_ attributes into LayoutParams.
     */
    @NonNull
    public static ActivitySelectLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with false, the only combination that works without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // is still passed so it can supply LayoutParams for the root, and attaching happens by
        // hand just below.
        View root = inflater.inflate(R.layout.activity_select_lock, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly. With false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a lookup fails, the exception is thrown while the root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated tree whose root is a ConstraintLayout and which contains every
     * id below with a compatible view type. Such a tree binds even if it came from a different
     * layout that reuses these ids.
     */
    @NonNull
    public static ActivitySelectLockBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, and the message at the end can name it.
        int id;
        // Labeled block that acts as a single exit for every failed lookup. Each null result
        // breaks out, skipping the constructor call, and control falls through to the throw at the
        // end. Example: if add_txt_result is absent, the five lookups before it succeed, id is
        // left at R.id.add_txt_result, and the error names that id.
        missingId: {
            // Each step sets id before its lookup, never after, so when a break happens id always
            // matches the view that was being searched for.
            id = R.id.add_txt_edit_name;
            // findChildViewById is generic, so its result is cast to the declared local type on
            // assignment. A view that has this id but an incompatible class throws
            // ClassCastException here instead of reaching the missing-id error.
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

            id = R.id.add_txt_warn;
            TextView addTxtWarn = ViewBindings.findChildViewById(rootView, id);
            if (addTxtWarn == null) {
                break missingId;
            }

            id = R.id.add_txt_warn_detail;
            TextView addTxtWarnDetail = ViewBindings.findChildViewById(rootView, id);
            if (addTxtWarnDetail == null) {
                break missingId;
            }

            // Lookups follow the ids in alphabetical order, and this order decides what is
            // reported when several ids are missing. Example: if both add_view_warn_popup and
            // card_warn are absent, only add_view_warn_popup is named, because the break happens
            // at the first gap.
            id = R.id.add_view_add_remove_popup;
            ConstraintLayout addViewAddRemovePopup = ViewBindings.findChildViewById(rootView, id);
            if (addViewAddRemovePopup == null) {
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

            id = R.id.add_view_warn_popup;
            ConstraintLayout addViewWarnPopup = ViewBindings.findChildViewById(rootView, id);
            if (addViewWarnPopup == null) {
                break missingId;
            }

            id = R.id.btn_add_device_done;
            ImageButton btnAddDeviceDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDeviceDone == null) {
                break missingId;
            }

            id = R.id.btn_add_name_done;
            ImageButton btnAddNameDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNameDone == null) {
                break missingId;
            }

            id = R.id.btn_add_pw_done;
            ImageButton btnAddPwDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddPwDone == null) {
                break missingId;
            }

            id = R.id.btn_add_result_done;
            ImageButton btnAddResultDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddResultDone == null) {
                break missingId;
            }

            id = R.id.btn_add_warn_done;
            ImageButton btnAddWarnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddWarnDone == null) {
                break missingId;
            }

            id = R.id.btn_add_warn_no;
            ImageButton btnAddWarnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnAddWarnNo == null) {
                break missingId;
            }

            id = R.id.btn_remove_device_done;
            ImageButton btnRemoveDeviceDone = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveDeviceDone == null) {
                break missingId;
            }

            id = R.id.btn_select_edit;
            ImageButton btnSelectEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectEdit == null) {
                break missingId;
            }

            // A failure here means every add_* and btn_* id above was already found, which narrows
            // the search when reading an error message.
            id = R.id.card_add_remove;
            ConstraintLayout cardAddRemove = ViewBindings.findChildViewById(rootView, id);
            if (cardAddRemove == null) {
                break missingId;
            }

            id = R.id.card_create_password;
            ConstraintLayout cardCreatePassword = ViewBindings.findChildViewById(rootView, id);
            if (cardCreatePassword == null) {
                break missingId;
            }

            id = R.id.card_forget;
            ConstraintLayout cardForget = ViewBindings.findChildViewById(rootView, id);
            if (cardForget == null) {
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

            id = R.id.card_warn;
            ConstraintLayout cardWarn = ViewBindings.findChildViewById(rootView, id);
            if (cardWarn == null) {
                break missingId;
            }

            // Guidelines have no visible content, but each one is required just like the visible
            // views.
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

            id = R.id.guideline_add_remove_end_card;
            Guideline guidelineAddRemoveEndCard = ViewBindings.findChildViewById(rootView, id);
            if (guidelineAddRemoveEndCard == null) {
                break missingId;
            }

            id = R.id.guideline_add_result_end_card;
            Guideline guidelineAddResultEndCard = ViewBindings.findChildViewById(rootView, id);
            if (guidelineAddResultEndCard == null) {
                break missingId;
            }

            id = R.id.guideline_add_warn_end_card;
            Guideline guidelineAddWarnEndCard = ViewBindings.findChildViewById(rootView, id);
            if (guidelineAddWarnEndCard == null) {
                break missingId;
            }

            id = R.id.guideline_popup_forget;
            Guideline guidelinePopupForget = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePopupForget == null) {
                break missingId;
            }

            id = R.id.locks_list_view;
            RecyclerView locksListView = ViewBindings.findChildViewById(rootView, id);
            if (locksListView == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            // The text_* lookups are all typed TextView, so any TextView subclass in the layout
            // binds without a cast error.
            id = R.id.text_add_device;
            TextView textAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (textAddDevice == null) {
                break missingId;
            }

            id = R.id.text_app_ver;
            TextView textAppVer = ViewBindings.findChildViewById(rootView, id);
            if (textAppVer == null) {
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

            id = R.id.text_detail_forget;
            TextView textDetailForget = ViewBindings.findChildViewById(rootView, id);
            if (textDetailForget == null) {
                break missingId;
            }

            id = R.id.text_forget_password;
            TextView textForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (textForgetPassword == null) {
                break missingId;
            }

            id = R.id.text_forget_popup;
            TextView textForgetPopup = ViewBindings.findChildViewById(rootView, id);
            if (textForgetPopup == null) {
                break missingId;
            }

            id = R.id.text_remove_device;
            TextView textRemoveDevice = ViewBindings.findChildViewById(rootView, id);
            if (textRemoveDevice == null) {
                break missingId;
            }

            id = R.id.text_result_done;
            TextView textResultDone = ViewBindings.findChildViewById(rootView, id);
            if (textResultDone == null) {
                break missingId;
            }

            id = R.id.text_select_add;
            TextView textSelectAdd = ViewBindings.findChildViewById(rootView, id);
            if (textSelectAdd == null) {
                break missingId;
            }

            id = R.id.text_select_intro;
            TextView textSelectIntro = ViewBindings.findChildViewById(rootView, id);
            if (textSelectIntro == null) {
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

            // The assignment cast means the layout must instantiate TitleNavView itself or a
            // subclass for title_view; a plain View with this id raises ClassCastException.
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

            // Final lookup. Reaching the return below means all fifty-two ids were found.
            id = R.id.view_forget_popup;
            ConstraintLayout viewForgetPopup = ViewBindings.findChildViewById(rootView, id);
            if (viewForgetPopup == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A
            // tree with a different root type therefore fails with ClassCastException rather than
            // the missing-id error, and only when all child views are present.
            return new ActivitySelectLockBinding((ConstraintLayout) rootView, addTxtEditName, addTxtEditPassword,
                    addTxtName, addTxtPassword, addTxtPasswordHint, addTxtResult, addTxtResultDetail, addTxtWarn,
                    addTxtWarnDetail, addViewAddRemovePopup, addViewCreatePopup, addViewNamePopup, addViewResultPopup,
                    addViewWarnPopup, btnAddDeviceDone, btnAddNameDone, btnAddPwDone, btnAddResultDone, btnAddWarnDone,
                    btnAddWarnNo, btnRemoveDeviceDone, btnSelectEdit, cardAddRemove, cardCreatePassword, cardForget,
                    cardNaming, cardResult, cardWarn, guidelineAddCreateEndCard, guidelineAddNameEndCard,
                    guidelineAddRemoveEndCard, guidelineAddResultEndCard, guidelineAddWarnEndCard,
                    guidelinePopupForget, locksListView, spaceBottom, textAddDevice, textAppVer, textCreateNameDone,
                    textCreatePwDone, textDetailForget, textForgetPassword, textForgetPopup, textRemoveDevice,
                    textResultDone, textSelectAdd, textSelectIntro, textWarnDone, textWarnNo, titleView, viewContent,
                    viewForgetPopup);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // package:type/entry form, the package followed by something like :id/add_txt_name, so the
        // message names the missing view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither bind nor the inflate methods declare it, and an
        // uncaught failure propagates straight out of whichever of them was called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
