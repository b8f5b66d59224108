/*
 * Wraps the item_new_user_guide layout: a ConstraintLayout holding a cover image and two text
 * views. Both inflate overloads end in bind. bind looks the children up in a fixed order and stops
 * at the first one that is missing. The public final fields give callers direct, typed access to
 * the views after a successful bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ItemNewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTags;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemNewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvTags,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. When attachToParent is
    // true the view is added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step writes the field name into missingId before its lookup. The first null lookup
    // breaks out with that name still set. For example, with ivCover present but tv_tags absent,
    // the message ends in "tvTags" and tvTitle is never searched.
    missingId: {
      id = R.id.ivCover;
      missingId = "ivCover";
      ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The message uses the field name tvTags, not the resource name tv_tags.
      id = R.id.tv_tags;
      missingId = "tvTags";
      AppCompatTextView tvTags = (AppCompatTextView) rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root is cast to ConstraintLayout, so
      // another root type throws ClassCastException.
      return new ItemNewUserGuideBinding((ConstraintLayout) rootView, ivCover, tvTags, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
