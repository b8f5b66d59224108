/*
 * Exposes the views of the welfare_sign_rule_dialog_layout resource as typed fields: a scroll
 * area, an image, an inner container and two text views. The inflate methods inflate the layout
 * and pass its root to bind, which requires that root to be a RelativeLayout, looks up five
 * children by ID and returns a binding only when all of them are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View binding for R.layout.welfare_sign_rule_dialog_layout. To get a new instance of this class
 * call {@link #inflate}.
 */
public final class WelfareSignRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final RelativeLayout layoutRulue;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  public WelfareSignRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ImageView imageDelete,
      @NonNull RelativeLayout layoutRulue, @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imageDelete = imageDelete;
    this.layoutRulue = layoutRulue;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching is left to the addView below
    // so the method always returns the layout's own root.
    View root = inflater.inflate(R.layout.welfare_sign_rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "bottomLayout";
      ScrollView bottomLayout = (ScrollView) rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      // The reported name, imageDeleteId, follows the resource ID image_delete_id rather than this
      // field's name, so look for that ID in the layout when it is reported.
      missingId = "imageDeleteId";
      ImageView imageDelete = (ImageView) rootView.findViewById(R.id.image_delete_id);
      if (imageDelete == null) {
        break missingId;
      }

      missingId = "layoutRulue";
      RelativeLayout layoutRulue = (RelativeLayout) rootView.findViewById(R.id.layout_rulue);
      if (layoutRulue == null) {
        break missingId;
      }

      // Likewise textViewId and titleId follow text_view_id and title_id, the IDs to check in the
      // layout when either is reported missing.
      missingId = "textViewId";
      TextView textView = (TextView) rootView.findViewById(R.id.text_view_id);
      if (textView == null) {
        break missingId;
      }

      missingId = "titleId";
      TextView titleView = (TextView) rootView.findViewById(R.id.title_id);
      if (titleView == null) {
        break missingId;
      }

      // Returns only after all five lookups pass; the RelativeLayout cast throws
      // ClassCastException if bind was given a root of another type.
      return new WelfareSignRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout,
          imageDelete, layoutRulue, textView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
