/*
 * Gives typed access to the views of the message_box_view layout: a button, a guideline, three
 * text views for button label, content and title, and two nested ConstraintLayouts. Both inflate
 * overloads inflate the layout and pass it to bind, which finds all seven children in a fixed
 * order. If any is missing, bind throws NullPointerException naming that view, so a returned
 * binding never has a null field.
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

public final class MessageBoxViewBinding implements ViewBinding {
    /**
     * Held apart from the public fields; viewMessageBox and viewMessagePopup are children found by
     * id, not this root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnMessageBox;

    @NonNull
    public final Guideline guidelineViewMessageEndCard;

    @NonNull
    public final TextView txtMessageBoxBtn;

    @NonNull
    public final TextView txtMessageBoxContent;

    @NonNull
    public final TextView txtMessageBoxTitle;

    @NonNull
    public final ConstraintLayout viewMessageBox;

    @NonNull
    public final ConstraintLayout viewMessagePopup;

    private MessageBoxViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnMessageBox, @NonNull Guideline guidelineViewMessageEndCard,
            @NonNull TextView txtMessageBoxBtn, @NonNull TextView txtMessageBoxContent,
            @NonNull TextView txtMessageBoxTitle, @NonNull ConstraintLayout viewMessageBox,
            @NonNull ConstraintLayout viewMessagePopup) {
        this.rootView = rootView;
        this.btnMessageBox = btnMessageBox;
        this.guidelineViewMessageEndCard = guidelineViewMessageEndCard;
        this.txtMessageBoxBtn = txtMessageBoxBtn;
        this.txtMessageBoxContent = txtMessageBoxContent;
        this.txtMessageBoxTitle = txtMessageBoxTitle;
        this.viewMessageBox = viewMessageBox;
        this.viewMessagePopup = viewMessagePopup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so the root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBoxViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the parent only supplies LayoutParams; attachToParent then adds
        // the root itself, so a true flag needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.message_box_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBoxViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that after a break it names the first view not
        // found, in the order btn_message_box, the guideline, the three texts, view_message_box,
        // view_message_popup.
        missingId: {
            id = R.id.btn_message_box;
            // The generic result is cast to the variable's type, so a view of another class with
            // this id throws ClassCastException.
            ImageButton btnMessageBox = ViewBindings.findChildViewById(rootView, id);
            if (btnMessageBox == null) {
                break missingId;
            }

            id = R.id.guideline_view_message_end_card;
            Guideline guidelineViewMessageEndCard = ViewBindings.findChildViewById(rootView, id);
            if (guidelineViewMessageEndCard == null) {
                break missingId;
            }

            id = R.id.txt_message_box_btn;
            TextView txtMessageBoxBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtMessageBoxBtn == null) {
                break missingId;
            }

            id = R.id.txt_message_box_content;
            TextView txtMessageBoxContent = ViewBindings.findChildViewById(rootView, id);
            if (txtMessageBoxContent == null) {
                break missingId;
            }

            id = R.id.txt_message_box_title;
            TextView txtMessageBoxTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMessageBoxTitle == null) {
                break missingId;
            }

            id = R.id.view_message_box;
            ConstraintLayout viewMessageBox = ViewBindings.findChildViewById(rootView, id);
            if (viewMessageBox == null) {
                break missingId;
            }

            id = R.id.view_message_popup;
            ConstraintLayout viewMessagePopup = ViewBindings.findChildViewById(rootView, id);
            if (viewMessagePopup == null) {
                break missingId;
            }

            // The root of the bound tree must be a ConstraintLayout for this cast to succeed.
            return new MessageBoxViewBinding((ConstraintLayout) rootView, btnMessageBox,
                    guidelineViewMessageEndCard, txtMessageBoxBtn, txtMessageBoxContent,
                    txtMessageBoxTitle, viewMessageBox, viewMessagePopup);
        }
        // Reached only by a break; the resource name of the id left from it goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
