/*
 * Binds the activity_language layout, whose root ConstraintLayout contains a RecyclerView, a
 * TitleNavView and an inner ConstraintLayout, to three final typed fields. inflate inflates the
 * tree and may attach it, then bind looks up each id beneath the root in order and either builds
 * the instance or throws, naming the first id it could not find.
 */
package com.raldalio.cranns_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.view.TitleNavView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listLanguages;

  @NonNull
  public final TitleNavView titleView;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listLanguages, @NonNull TitleNavView titleView,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.listLanguages = listLanguages;
    this.titleView = titleView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checked in the order list_languages, title_view, view_content; if only view_content were
    // absent, both earlier checks pass and the message names view_content.
    missingId: {
      id = R.id.list_languages;
      RecyclerView listLanguages = ViewBindings.findChildViewById(rootView, id);
      if (listLanguages == null) {
        break missingId;
      }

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

      // Casting rootView throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, listLanguages, titleView,
          viewContent);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
