/*
 * Gives typed access to two ImageViews and a Slider in the pop_adjust_bright layout, whose root
 * must be a LinearLayout. The no-parent inflate delegates to the three-argument one, which
 * inflates detached, attaches only on request and then calls bind. bind resolves the children in
 * field order and fails on the first it cannot find, so every field of a returned binding is
 * non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAdjustBrightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final Slider readBrightAdjustGroupId;

  public PopAdjustBrightBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Slider readBrightAdjustGroupId) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the root take layout parameters from it
    // without being added twice when addView runs below.
    View root = inflater.inflate(R.layout.pop_adjust_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustBrightBinding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    // Leaving this block early via break skips the constructor call; for example, a layout with
    // both icons but no read_bright_adjust_group_id sets missingId to readBrightAdjustGroupId and
    // throws with that name.
    missingId: {
      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        break missingId;
      }

      missingId = "brightRightIcon";
      ImageView brightRightIcon = rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        break missingId;
      }

      missingId = "readBrightAdjustGroupId";
      Slider readBrightAdjustGroupId = rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      return new PopAdjustBrightBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          readBrightAdjustGroupId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
