/*
 * Gives typed access to the view_language_item layout, whose root is a MaterialCardView holding a
 * single required text view. The inflate overloads pass the inflated card to bind, which returns a
 * binding with the card set as both root and container.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raldalio.cranns_ble.R;

public final class ViewLanguageItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView container;

    @NonNull
    public final TextView languageItem;

    private ViewLanguageItemBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView container, @NonNull TextView languageItem) {
        this.rootView = rootView;
        this.container = container;
        this.languageItem = languageItem;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so the card gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the parent only supplies LayoutParams; a true attachToParent needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLanguageItemBinding bind(@NonNull View rootView) {
        // The root card itself serves as the container.
        MaterialCardView container = (MaterialCardView) rootView;

        // Only one child is required, so a failed lookup throws on the spot with no labelled
        // block; the generic result is cast to TextView, so a view of another class throws
        // ClassCastException.
        int id = R.id.language_item;
        TextView languageItem = ViewBindings.findChildViewById(rootView, id);
        if (languageItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same card object is passed as root and as container, so both fields point to one
        // view.
        return new ViewLanguageItemBinding((MaterialCardView) rootView, container, languageItem);
    }
}
