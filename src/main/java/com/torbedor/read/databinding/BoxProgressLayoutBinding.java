/*
 * Binds a box-progress layout: a nested container with an animated box image, a progress view, two
 * text labels and two plain marker views. inflate creates the tree and calls bind on its root.
 * bind looks up the seven children in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first absent one. Each field of a returned instance is therefore
 * non-null and belongs to the same tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.AnimBoxImageView;
import com.torbedor.read.kt.view.ProgressView;

public final class BoxProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout inside the root ConstraintLayout, distinct from root unless the root itself
   * carries the box_container ID, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final ConstraintLayout boxContainer;

  /**
   * Custom view types: a view of another class under iv_box or progress_view makes bind throw a
   * ClassCastException rather than report a missing view.
   */
  @NonNull
  public final AnimBoxImageView ivBox;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatTextView tvBoxLevel;

  @NonNull
  public final AppCompatTextView tvResetTips;

  /**
   * Plain View fields: bind checks only that views with v_dot and v_line exist, not their class.
   */
  @NonNull
  public final View vDot;

  @NonNull
  public final View vLine;

  public BoxProgressLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout boxContainer, @NonNull AnimBoxImageView ivBox,
      @NonNull ProgressView progressView, @NonNull AppCompatTextView tvBoxLevel,
      @NonNull AppCompatTextView tvResetTips, @NonNull View vDot, @NonNull View vLine) {
    this.root = root;
    this.boxContainer = boxContainer;
    this.ivBox = ivBox;
    this.progressView = progressView;
    this.tvBoxLevel = tvBoxLevel;
    this.tvResetTips = tvResetTips;
    this.vDot = vDot;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. Attachment, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.box_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxProgressLayoutBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    missingId: {
      // Order matters for the message. With both box_container and v_line absent, only
      // "boxContainer" is reported.
      id = R.id.box_container;
      missingId = "boxContainer";
      ConstraintLayout boxContainer = rootView.findViewById(id);
      if (boxContainer == null) {
        break missingId;
      }

      id = R.id.iv_box;
      missingId = "ivBox";
      AnimBoxImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.progress_view;
      missingId = "progressView";
      ProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_box_level;
      missingId = "tvBoxLevel";
      AppCompatTextView tvBoxLevel = rootView.findViewById(id);
      if (tvBoxLevel == null) {
        break missingId;
      }

      id = R.id.tv_reset_tips;
      missingId = "tvResetTips";
      AppCompatTextView tvResetTips = rootView.findViewById(id);
      if (tvResetTips == null) {
        break missingId;
      }

      id = R.id.v_dot;
      missingId = "vDot";
      View vDot = rootView.findViewById(id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.v_line;
      missingId = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other class throws at this cast.
      return new BoxProgressLayoutBinding((ConstraintLayout) rootView, boxContainer, ivBox,
          progressView, tvBoxLevel, tvResetTips, vDot, vLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
