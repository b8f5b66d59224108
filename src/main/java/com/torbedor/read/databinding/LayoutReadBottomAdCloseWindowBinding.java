/*
 * Inflates the layout_read_bottom_ad_close_window resource, or wraps an inflated tree, and binds a
 * Button and a TextView under a LinearLayout root. Both inflate methods pass through bind, which
 * looks up the two views in order and builds the instance only if both are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReadBottomAdCloseWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnWatchReward;

  @NonNull
  public final TextView tvWatchReward;

  public LayoutReadBottomAdCloseWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWatchReward, @NonNull TextView tvWatchReward) {
    this.rootView = rootView;
    this.btnWatchReward = btnWatchReward;
    this.tvWatchReward = tvWatchReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent without being attached, so it gets the parent's layout
   * params; addView runs only when attachToParent is true.
   */
  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_read_bottom_ad_close_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // Lookups run btnWatchReward first and then tvWatchReward; a null from either jumps past the
    // constructor to the throw.
    missingId: {
      id = R.id.btn_watch_reward;
      missingName = "btnWatchReward";
      Button btnWatchReward = (Button) rootView.findViewById(id);
      if (btnWatchReward == null) {
        break missingId;
      }

      id = R.id.tv_watch_reward;
      missingName = "tvWatchReward";
      TextView tvWatchReward = (TextView) rootView.findViewById(id);
      if (tvWatchReward == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the tree's root has a
      // different type.
      return new LayoutReadBottomAdCloseWindowBinding((LinearLayout) rootView, btnWatchReward,
          tvWatchReward);
    }
    // For example, a tree that lacks tv_watch_reward throws "Missing required view with ID:
    // tvWatchReward".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
