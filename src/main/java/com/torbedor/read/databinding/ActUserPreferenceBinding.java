/*
 * Binds the act_user_preference layout, exposing its start button, flexbox container and four text
 * views as final typed fields. inflate builds the tree from the layout resource and hands the root
 * to bind. bind looks up the six children by ID in a fixed order and constructs the binding only
 * when all of them are present. Code that already holds the inflated view can call bind directly.
 * getRoot returns the ConstraintLayout that a caller installs as its content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ActUserPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTipsBottom;

  @NonNull
  public final TextView tvTipsTop;

  @NonNull
  public final TextView tvWelcome;

  public ActUserPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull FlexboxLayout flexContainer,
      @NonNull TextView tvSkip, @NonNull TextView tvTipsBottom, @NonNull TextView tvTipsTop,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.flexContainer = flexContainer;
    this.tvSkip = tvSkip;
    this.tvTipsBottom = tvTipsBottom;
    this.tvTipsTop = tvTipsTop;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so layout parameters come from the XML alone and nothing is
   * attached.
   */
  @NonNull
  public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_user_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserPreferenceBinding bind(@NonNull View rootView) {
    // Records the field name of the first view that is missing.
    int id;
    String missingId;
    // Lookups run in field order and stop at the first gap. For example, if btnStart and
    // flexContainer exist but tvSkip does not, missingId becomes "tvSkip", the block is left, and
    // the three later views are never searched.
    missingId: {
      id = R.id.btnStart;
      MaterialButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        missingId = "btnStart";
        break missingId;
      }

      id = R.id.flexContainer;
      FlexboxLayout flexContainer = rootView.findViewById(id);
      if (flexContainer == null) {
        missingId = "flexContainer";
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        missingId = "tvSkip";
        break missingId;
      }

      // The resource ID is snake_case (tv_tips_bottom) while the stored name is camelCase. The
      // exception message therefore names the field, not the XML ID.
      id = R.id.tv_tips_bottom;
      TextView tvTipsBottom = rootView.findViewById(id);
      if (tvTipsBottom == null) {
        missingId = "tvTipsBottom";
        break missingId;
      }

      id = R.id.tv_tips_top;
      TextView tvTipsTop = rootView.findViewById(id);
      if (tvTipsTop == null) {
        missingId = "tvTipsTop";
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        missingId = "tvWelcome";
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActUserPreferenceBinding((ConstraintLayout) rootView, btnStart, flexContainer,
          tvSkip, tvTipsBottom, tvTipsTop, tvWelcome);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
