/*
 * Gives typed access to the one text view of the tag pop dialog item, under a FrameLayout root.
 * inflate builds the tree, and bind finds the child under R.id.tag_id or throws naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CategoryTagPopDialogItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the TextView found under R.id.tag_id.
   */
  @NonNull
  public final TextView tagId;

  public CategoryTagPopDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tagId) {
    this.rootView = rootView;
    this.tagId = tagId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout params until addView runs
    // for attachToParent true, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.category_tag_pop_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    missingId: {
      TextView tagId = rootView.findViewById(R.id.tag_id);
      if (tagId == null) {
        missingId = "tagId";
        break missingId;
      }

      // rootView is cast to FrameLayout here, only after the child lookup has succeeded.
      return new CategoryTagPopDialogItemBinding((FrameLayout) rootView, tagId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
