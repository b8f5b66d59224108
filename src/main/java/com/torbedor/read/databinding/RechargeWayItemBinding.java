/*
 * Gives typed access to the views of recharge_way_item, a ConstraintLayout-rooted layout with two
 * images, two text views and a divider. The inflate overloads always inflate detached, optionally
 * add the root to a parent, and pass the root to bind. bind resolves each of the five children by
 * ID in order and throws naming the first one missing.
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

public final class RechargeWayItemBinding implements ViewBinding {
  /**
   * Root of this layout and the result of getRoot. Because bind casts to ConstraintLayout, the
   * view it is given must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectStatusIcon;

  /**
   * A plain View found by ID like the others, so it must exist in the layout or bind fails.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatImageView topUpIcon;

  @NonNull
  public final AppCompatTextView topUpName;

  @NonNull
  public final AppCompatTextView tvTag;

  public RechargeWayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectStatusIcon, @NonNull View topDivider,
      @NonNull AppCompatImageView topUpIcon, @NonNull AppCompatTextView topUpName,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.selectStatusIcon = selectStatusIcon;
    this.topDivider = topDivider;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root comes back detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the parent is used for layout
    // params either way. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.recharge_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.select_status_icon;
      missingId = "selectStatusIcon";
      AppCompatImageView selectStatusIcon = rootView.findViewById(id);
      if (selectStatusIcon == null) {
        break missingId;
      }

      id = R.id.top_divider;
      missingId = "topDivider";
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_up_icon;
      missingId = "topUpIcon";
      AppCompatImageView topUpIcon = rootView.findViewById(id);
      if (topUpIcon == null) {
        break missingId;
      }

      id = R.id.top_up_name;
      missingId = "topUpName";
      AppCompatTextView topUpName = rootView.findViewById(id);
      if (topUpName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new RechargeWayItemBinding((ConstraintLayout) rootView, selectStatusIcon, topDivider,
          topUpIcon, topUpName, tvTag);
    }
    // Example: if select_status_icon, top_divider and top_up_icon are present but top_up_name is
    // missing, the message ends in topUpName and tv_tag is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
