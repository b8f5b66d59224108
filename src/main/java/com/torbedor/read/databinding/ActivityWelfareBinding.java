/*
 * Inflates or binds the welfare activity layout, whose root is a FragmentFrameLayout. It exposes
 * that root together with the FragmentFrameLayout found under the welfare_fragment ID. Both
 * inflate overloads pass their result to bind, which checks the lookup and builds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class ActivityWelfareBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * Found with findViewById, which also matches the root itself. If the root carries this ID, this
   * field is the same object as rootView.
   */
  @NonNull
  public final FragmentFrameLayout welfareFragment;

  public ActivityWelfareBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout welfareFragment) {
    this.rootView = rootView;
    this.welfareFragment = welfareFragment;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and leaves attaching to addView below. That call needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "welfareFragment";
      FragmentFrameLayout welfareFragment = (FragmentFrameLayout) rootView.findViewById(R.id.welfare_fragment);
      if (welfareFragment == null) {
        break missingId;
      }

      // Casts the root to FragmentFrameLayout; a root of another type throws a ClassCastException
      // instead of the NullPointerException below.
      return new ActivityWelfareBinding((FragmentFrameLayout) rootView, welfareFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
