/*
 * Inflates or wraps the store_item_new_user_sign layout and keeps typed references to its
 * LinearLayout root and five children: a header ConstraintLayout, an image view and three
 * AppCompatTextViews. Both inflate overloads end in bind, which looks each child up by ID in field
 * order and builds the binding only if all are found. Otherwise it throws a NullPointerException
 * naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemNewUserSignBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * An AppCompatTextView, not a button class, so the view at btn_check_in must be a text view of
   * that type or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnCheckIn;

  @NonNull
  public final ConstraintLayout clHeaderSign;

  @NonNull
  public final AppCompatImageView ivSignDecor;

  @NonNull
  public final AppCompatTextView tvCheckInLabel;

  @NonNull
  public final AppCompatTextView tvCheckRewards;

  /**
   * Stores the references without checks; only bind makes sure none is null.
   */
  public StoreItemNewUserSignBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCheckIn, @NonNull ConstraintLayout clHeaderSign,
      @NonNull AppCompatImageView ivSignDecor, @NonNull AppCompatTextView tvCheckInLabel,
      @NonNull AppCompatTextView tvCheckRewards) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.clHeaderSign = clHeaderSign;
    this.ivSignDecor = ivSignDecor;
    this.tvCheckInLabel = tvCheckInLabel;
    this.tvCheckRewards = tvCheckRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params while the inflater returns a detached view, and the addView
   * step below throws if attachToParent is true and the parent is null.
   */
  @NonNull
  public static StoreItemNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first failure, so a missing btn_check_in hides any later missing views
      // from the message.
      id = R.id.btn_check_in;
      AppCompatTextView btnCheckIn = rootView.findViewById(id);
      if (btnCheckIn == null) {
        missingId = "btnCheckIn";
        break missingId;
      }

      // findViewById covers every descendant of the root, so views nested in this header are found
      // from the root directly.
      id = R.id.cl_header_sign;
      ConstraintLayout clHeaderSign = rootView.findViewById(id);
      if (clHeaderSign == null) {
        missingId = "clHeaderSign";
        break missingId;
      }

      id = R.id.iv_sign_decor;
      AppCompatImageView ivSignDecor = rootView.findViewById(id);
      if (ivSignDecor == null) {
        missingId = "ivSignDecor";
        break missingId;
      }

      id = R.id.tv_check_in_label;
      AppCompatTextView tvCheckInLabel = rootView.findViewById(id);
      if (tvCheckInLabel == null) {
        missingId = "tvCheckInLabel";
        break missingId;
      }

      // tv_check_rewards is the last check, and passing it means all five children were found.
      id = R.id.tv_check_rewards;
      AppCompatTextView tvCheckRewards = rootView.findViewById(id);
      if (tvCheckRewards == null) {
        missingId = "tvCheckRewards";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StoreItemNewUserSignBinding((LinearLayout) rootView, btnCheckIn, clHeaderSign,
          ivSignDecor, tvCheckInLabel, tvCheckRewards);
    }
    // missingId is assigned on every break path before reaching here; a missing reward label gives
    // "Missing required view with ID: tvCheckRewards".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
