/*
 * Wraps the item_tag_correct layout, whose root is a single Material Chip with no child views.
 * bind only null-checks and casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class ItemTagCorrectBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ItemTagCorrectBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching afterwards requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_tag_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCorrectBinding bind(@NonNull View rootView) {
    // With no children to resolve, this explicit check is the only validation. It throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a Chip; any other view type throws
    // ClassCastException.
    return new ItemTagCorrectBinding((Chip) rootView);
  }
}
