/*
 * Gives typed access to the views of the title_nav_view layout: a back Button, its image, a
 * settings image, a title view and the title container. Either inflate overload passes the
 * inflated tree to bind, which needs all five children and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.autoSize.AutoResizeTextView;

public final class TitleNavViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final ImageView btnBackImg;

    @NonNull
    public final ImageView btnSettings;

    /**
     * The lookup result is cast to AutoResizeTextView, so the view with nav_title must be that
     * class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AutoResizeTextView navTitle;

    @NonNull
    public final ConstraintLayout viewTitle;

    private TitleNavViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull ImageView btnBackImg, @NonNull ImageView btnSettings,
            @NonNull AutoResizeTextView navTitle, @NonNull ConstraintLayout viewTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBackImg = btnBackImg;
        this.btnSettings = btnSettings;
        this.navTitle = navTitle;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleNavViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so the root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleNavViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams; a true attachToParent then adds the root by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.title_nav_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleNavViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view in the
        // order btn_back, btn_back_img, btn_settings, nav_title, view_title.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_back_img;
            ImageView btnBackImg = ViewBindings.findChildViewById(rootView, id);
            if (btnBackImg == null) {
                break missingId;
            }

            id = R.id.btn_settings;
            ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.nav_title;
            AutoResizeTextView navTitle = ViewBindings.findChildViewById(rootView, id);
            if (navTitle == null) {
                break missingId;
            }

            id = R.id.view_title;
            ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails.
            return new TitleNavViewBinding((ConstraintLayout) rootView, btnBack, btnBackImg,
                    btnSettings, navTitle, viewTitle);
        }
        // getResourceName turns the id left by the break into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
