/*
 * Gives typed access to the seek bar and the two text views of the item_seekbar layout. Either
 * inflate overload inflates the layout and passes it to bind; bind finds all three views and
 * builds the binding, or throws, naming the first view it cannot find.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;

public final class ItemSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView textNumber;

    @NonNull
    public final TextView textTitle;

    private ItemSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekbar,
            @NonNull TextView textNumber, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.seekbar = seekbar;
        this.textNumber = textNumber;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and no attach, so the root gets no
        // LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here; a true attachToParent adds the root afterwards and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeekbarBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order seekbar, text_number, text_title, and id is set before each
        // one, so after a break it holds the id that was not found.
        missingId: {
            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.text_number;
            TextView textNumber = ViewBindings.findChildViewById(rootView, id);
            if (textNumber == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemSeekbarBinding((ConstraintLayout) rootView, seekbar, textNumber,
                    textTitle);
        }
        // getResourceName gives the full name of the missing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
