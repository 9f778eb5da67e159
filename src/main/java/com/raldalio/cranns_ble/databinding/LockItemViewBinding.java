/*
 * Gives typed access to the views of the lock_item_view layout: two inner ConstraintLayouts
 * besides the root, five guidelines, two images and a name label. Callers inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass a tree that is already
 * inflated to bind. bind needs all ten children; it returns a fully filled binding or throws
 * NullPointerException naming the first one missing, so no field of a returned instance is null.
 * getRoot gives back the root ConstraintLayout.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;

public final class LockItemViewBinding implements ViewBinding {
    /**
     * The root is held apart from constraintLayout and viewLayout, which are children found by id,
     * not the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final Guideline guidelineItemRatio;

    @NonNull
    public final Guideline guidelineItemRatioBottom;

    @NonNull
    public final Guideline guidelineItemRatioLeft;

    @NonNull
    public final Guideline guidelineItemRatioRight;

    @NonNull
    public final Guideline guidelineItemRatioTop;

    @NonNull
    public final ImageView imgLockItem;

    @NonNull
    public final ImageView imgRemovingItem;

    @NonNull
    public final TextView textItemName;

    @NonNull
    public final ConstraintLayout viewLayout;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private LockItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineItemRatio,
            @NonNull Guideline guidelineItemRatioBottom, @NonNull Guideline guidelineItemRatioLeft,
            @NonNull Guideline guidelineItemRatioRight, @NonNull Guideline guidelineItemRatioTop,
            @NonNull ImageView imgLockItem, @NonNull ImageView imgRemovingItem,
            @NonNull TextView textItemName, @NonNull ConstraintLayout viewLayout) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.guidelineItemRatio = guidelineItemRatio;
        this.guidelineItemRatioBottom = guidelineItemRatioBottom;
        this.guidelineItemRatioLeft = guidelineItemRatioLeft;
        this.guidelineItemRatioRight = guidelineItemRatioRight;
        this.guidelineItemRatioTop = guidelineItemRatioTop;
        this.imgLockItem = imgLockItem;
        this.imgRemovingItem = imgRemovingItem;
        this.textItemName = textItemName;
        this.viewLayout = viewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach: the root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LockItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the parent build the root's
        // LayoutParams; attachToParent then adds the root by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.lock_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LockItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in a fixed order, from constraintLayout through the five guidelines, the
        // two images and the name text to viewLayout. id is set before each one, so a break leaves
        // it on the first id not found, and later ids are not checked.
        missingId: {
            id = R.id.constraintLayout;
            // The generic return is cast to the declared type, so a view with this id but of
            // another class throws ClassCastException instead of reaching the null check.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.guideline_item_ratio;
            Guideline guidelineItemRatio = ViewBindings.findChildViewById(rootView, id);
            if (guidelineItemRatio == null) {
                break missingId;
            }

            id = R.id.guideline_item_ratio_bottom;
            Guideline guidelineItemRatioBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineItemRatioBottom == null) {
                break missingId;
            }

            id = R.id.guideline_item_ratio_left;
            Guideline guidelineItemRatioLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineItemRatioLeft == null) {
                break missingId;
            }

            id = R.id.guideline_item_ratio_right;
            Guideline guidelineItemRatioRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineItemRatioRight == null) {
                break missingId;
            }

            id = R.id.guideline_item_ratio_top;
            Guideline guidelineItemRatioTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineItemRatioTop == null) {
                break missingId;
            }

            id = R.id.img_lock_item;
            ImageView imgLockItem = ViewBindings.findChildViewById(rootView, id);
            if (imgLockItem == null) {
                break missingId;
            }

            id = R.id.img_removing_item;
            ImageView imgRemovingItem = ViewBindings.findChildViewById(rootView, id);
            if (imgRemovingItem == null) {
                break missingId;
            }

            id = R.id.text_item_name;
            TextView textItemName = ViewBindings.findChildViewById(rootView, id);
            if (textItemName == null) {
                break missingId;
            }

            id = R.id.viewLayout;
            ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewLayout == null) {
                break missingId;
            }

            // The root of the bound tree must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LockItemViewBinding((ConstraintLayout) rootView, constraintLayout,
                    guidelineItemRatio, guidelineItemRatioBottom, guidelineItemRatioLeft,
                    guidelineItemRatioRight, guidelineItemRatioTop, imgLockItem, imgRemovingItem,
                    textItemName, viewLayout);
        }
        // Reached only by a break; getResourceName turns the remaining numeric id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
