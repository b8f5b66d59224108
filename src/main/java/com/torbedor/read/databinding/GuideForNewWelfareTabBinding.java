/*
 * Binds the guide_for_new_welfare_tab layout: a ConstraintLayout root with a tip text and a
 * triangle image. The inflate overloads inflate it and pass the root to bind. bind looks up both
 * children and throws a NullPointerException naming the first one that is absent.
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

public final class GuideForNewWelfareTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.tv_tips. Its error label is tvTips, not tips.
   */
  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatImageView triangle;

  public GuideForNewWelfareTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tips, @NonNull AppCompatImageView triangle) {
    this.rootView = rootView;
    this.tips = tips;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_for_new_welfare_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideForNewWelfareTabBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its binding name.
    int id;
    String missingId;
    // The block is left by a break only when a lookup fails; on success the method returns from
    // inside it.
    missingId: {
      id = R.id.tv_tips;
      missingId = "tvTips";
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.v_triangle;
      missingId = "vTriangle";
      AppCompatImageView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws a ClassCastException for any other
      // type.
      return new GuideForNewWelfareTabBinding((ConstraintLayout) rootView, tips, triangle);
    }
    // Example: if v_triangle is missing, the label last set is vTriangle, so the message ends with
    // vTriangle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
