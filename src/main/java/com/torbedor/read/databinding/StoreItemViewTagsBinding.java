/*
 * Binds the store tags layout: a ConstraintLayout root holding a Flow with id tag_flow and a text
 * view with id tv_store_item_bar. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks both views up in that order and either builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemViewTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper and is itself a View, so findViewById in bind can return it
   * like any other child.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  public StoreItemViewTagsBinding(@NonNull ConstraintLayout rootView, @NonNull Flow tagFlow,
      @NonNull AppCompatTextView tvStoreItemBar) {
    this.rootView = rootView;
    this.tagFlow = tagFlow;
    this.tvStoreItemBar = tvStoreItemBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params from parent while root
    // stays the inflated view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.store_item_view_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewTagsBinding bind(@NonNull View rootView) {
    // Name of the required view being looked up; reported if it is missing.
    String missingId;
    // If tag_flow is missing, the message names tagFlow and tv_store_item_bar is never looked up.
    missingId: {
      missingId = "tagFlow";
      Flow tagFlow = rootView.findViewById(R.id.tag_flow);
      if (tagFlow == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      AppCompatTextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new StoreItemViewTagsBinding((ConstraintLayout) rootView, tagFlow, tvStoreItemBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
