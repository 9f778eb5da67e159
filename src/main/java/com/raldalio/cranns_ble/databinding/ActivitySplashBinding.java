/*
 * Gives typed access to the views of the activity_splash layout, so callers can use the tap
 * button, the centre guideline, the two images and the inner content layout without looking up
 * ids. Both inflate overloads end in bind, and a tree that is already inflated can go to bind
 * directly. bind finds each required child once and throws if any is absent, so every instance it
 * returns has all five fields set.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnTapLink;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView imgLoadingGif;

    @NonNull
    public final ImageView imgLogoView;

    @NonNull
    public final ConstraintLayout viewSplashContent;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnTapLink,
            @NonNull Guideline guidelineCenter, @NonNull ImageView imgLoadingGif,
            @NonNull ImageView imgLogoView, @NonNull ConstraintLayout viewSplashContent) {
        this.rootView = rootView;
        this.btnTapLink = btnTapLink;
        this.guidelineCenter = guidelineCenter;
        this.imgLoadingGif = imgLoadingGif;
        this.imgLogoView = imgLogoView;
        this.viewSplashContent = viewSplashContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply the root's LayoutParams, with attach forced
        // to false; when attachToParent is true the root is then added by hand, so a true flag
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the first missing
        // view; the search stops there, and later views are not reported.
        missingId: {
            id = R.id.btn_tap_link;
            // findChildViewById is generic, so the assignment also casts; a view with this id but
            // of another class throws ClassCastException rather than returning null.
            ImageButton btnTapLink = ViewBindings.findChildViewById(rootView, id);
            if (btnTapLink == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.imgLoadingGif;
            ImageView imgLoadingGif = ViewBindings.findChildViewById(rootView, id);
            if (imgLoadingGif == null) {
                break missingId;
            }

            id = R.id.imgLogoView;
            ImageView imgLogoView = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoView == null) {
                break missingId;
            }

            id = R.id.view_splash_content;
            ConstraintLayout viewSplashContent = ViewBindings.findChildViewById(rootView, id);
            if (viewSplashContent == null) {
                break missingId;
            }

            // The root of the bound tree must be a ConstraintLayout, or this cast fails.
            return new ActivitySplashBinding((ConstraintLayout) rootView, btnTapLink,
                    guidelineCenter, imgLoadingGif, imgLogoView, viewSplashContent);
        }
        // Turns the numeric id left by the break into its resource name, so the message names the
        // view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
