/*
 * Binds the switch_animation layout, whose FrameLayout root holds one TextView found by the
 * scroll_h_item id.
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

public final class SwitchAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  /**
   * Keeps both references as given; it does not check that scrollHItem sits inside rootView.
   */
  public SwitchAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout params from the
    // container; addView below then attaches the root only when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.switch_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAnimationBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    missingId: {
      missingId = "scrollHItem";
      TextView scrollHItem = rootView.findViewById(R.id.scroll_h_item);
      if (scrollHItem == null) {
        break missingId;
      }

      // Reached only once scrollHItem is found; a root that is not a FrameLayout then fails the
      // cast with ClassCastException.
      return new SwitchAnimationBinding((FrameLayout) rootView, scrollHItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
