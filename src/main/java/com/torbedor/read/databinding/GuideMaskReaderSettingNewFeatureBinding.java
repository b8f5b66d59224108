/*
 * Binds the views of the guide_mask_reader_setting_new_feature layout to typed fields so callers
 * can reach them without doing their own lookups. Both inflate overloads end in bind, which
 * searches the inflated tree once and looks up eight child views by ID in a fixed order. It then
 * passes them, with the root, to the constructor, and every field stays final from then on. A
 * caller can either inflate through this class or pass an already-inflated root straight to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideMaskReaderSettingNewFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Takes every view already resolved and does no lookup or check of its own, so bind is the path
   * that makes sure none of the fields is null.
   */
  public GuideMaskReaderSettingNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView ivClose, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull Space space, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.space = space;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it. Attaching is
    // always left to the next step, so the same call serves both attach modes.
    View root = inflater.inflate(R.layout.guide_mask_reader_setting_new_feature, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name first and breaks out of this labelled block if the lookup
    // returns null, so the throw below names the first absent view. For example, if iv_close is
    // absent, the message ends in ivClose and the last six lookups never run.
    missingId: {
      missingId = "imageView5";
      ImageView imageView5 = (ImageView) rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "ivClose";
      // The fully qualified R names the same class as the import, so this lookup works the same
      // way as the others.
      ImageView ivClose = (ImageView) rootView.findViewById(com.torbedor.read.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivSetting";
      ImageView ivSetting = (ImageView) rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      missingId = "linearLayout";
      ConstraintLayout linearLayout = (ConstraintLayout) rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "linearLayout3";
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "space";
      Space space = (Space) rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      missingId = "tvTips1";
      TextView tvTips1 = (TextView) rootView.findViewById(R.id.tv_tips_1);
      if (tvTips1 == null) {
        break missingId;
      }

      missingId = "tvTips2";
      TextView tvTips2 = (TextView) rootView.findViewById(R.id.tv_tips_2);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned a view. The root cast throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new GuideMaskReaderSettingNewFeatureBinding((ConstraintLayout) rootView, imageView5,
          ivClose, ivSetting, linearLayout, linearLayout3, space, tvTips1, tvTips2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
