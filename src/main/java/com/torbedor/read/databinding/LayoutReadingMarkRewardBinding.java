/*
 * Inflates the layout_reading_mark_reward resource, or wraps an inflated tree, and binds one
 * AppCompatImageView and one AppCompatTextView under a ConstraintLayout root. Either inflate path
 * ends in bind, which checks both views before calling the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReadingMarkRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The name is used exactly as the layout id iv_reading_reward_ivouch gives it.
   */
  @NonNull
  public final AppCompatImageView ivReadingRewardIvouch;

  @NonNull
  public final AppCompatTextView tvReadingRewardText;

  public LayoutReadingMarkRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReadingRewardIvouch,
      @NonNull AppCompatTextView tvReadingRewardText) {
    this.rootView = rootView;
    this.ivReadingRewardIvouch = ivReadingRewardIvouch;
    this.tvReadingRewardText = tvReadingRewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while leaving it unattached lets the inflater take layout params from the
   * parent; addView follows only when attachToParent is true.
   */
  @NonNull
  public static LayoutReadingMarkRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reading_mark_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingMarkRewardBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // If the image view is missing, the block ends before the text view is looked up, and only the
    // image view is reported.
    missingId: {
      id = R.id.iv_reading_reward_ivouch;
      missingName = "ivReadingRewardIvouch";
      // A plain ImageView under this id would fail the cast to AppCompatImageView with
      // ClassCastException.
      AppCompatImageView ivReadingRewardIvouch = (AppCompatImageView) rootView.findViewById(id);
      if (ivReadingRewardIvouch == null) {
        break missingId;
      }

      id = R.id.tv_reading_reward_text;
      missingName = "tvReadingRewardText";
      AppCompatTextView tvReadingRewardText = (AppCompatTextView) rootView.findViewById(id);
      if (tvReadingRewardText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws on this cast.
      return new LayoutReadingMarkRewardBinding((ConstraintLayout) rootView, ivReadingRewardIvouch,
          tvReadingRewardText);
    }
    // For example, a tree that lacks tv_reading_reward_text gives "Missing required view with ID:
    // tvReadingRewardText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
