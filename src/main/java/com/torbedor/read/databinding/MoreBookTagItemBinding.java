/*
 * Binds the more_book_tag_item layout, whose whole content is a single Material Chip. inflate
 * creates the chip, optionally adds it to a parent, and passes it to bind, which checks for null
 * and casts it; there are no child lookups.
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

public final class MoreBookTagItemBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  /**
   * The chip is both the root and the only bound view.
   */
  public MoreBookTagItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBookTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBookTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_book_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBookTagItemBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no child lookup that would otherwise catch a missing
    // root; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a Chip.
    return new MoreBookTagItemBinding((Chip) rootView);
  }
}
