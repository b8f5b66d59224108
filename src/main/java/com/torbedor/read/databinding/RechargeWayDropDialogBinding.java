/*
 * Gives typed access to the views of the recharge_way_drop_dialog layout, which is inflated
 * straight into a caller's ViewGroup instead of producing its own root. inflate adds the layout's
 * children to that parent and then binds against the parent itself, so rootView and getRoot are
 * the container, not a view defined by the layout. bind checks five IDs in a fixed order and
 * throws on the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayDropDialogBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind. It is typed as plain View since
   * the layout supplies no root of its own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final AppCompatImageView topUpIcon;

  @NonNull
  public final AppCompatTextView topUpName;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vBg;

  public RechargeWayDropDialogBinding(@NonNull View rootView,
      @NonNull AppCompatImageView downArrow, @NonNull AppCompatImageView topUpIcon,
      @NonNull AppCompatTextView topUpName, @NonNull AppCompatTextView tvTag, @NonNull View vBg) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.tvTag = tvTag;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayDropDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation, so this explicit check is what stops a null parent, throwing
    // NullPointerException with message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call adds another set of children
    // carrying the same IDs.
    inflater.inflate(R.layout.recharge_way_drop_dialog, parent);
    // Lookups cover the parent's whole tree, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static RechargeWayDropDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.down_arrow;
      missingId = "downArrow";
      AppCompatImageView downArrow = rootView.findViewById(id);
      if (downArrow == null) {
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

      id = R.id.v_bg;
      missingId = "vBg";
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      return new RechargeWayDropDialogBinding(rootView, downArrow, topUpIcon, topUpName, tvTag, vBg);
    }
    // Example: with down_arrow, top_up_icon and top_up_name found but tv_tag missing, the message
    // ends in tvTag and v_bg is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
