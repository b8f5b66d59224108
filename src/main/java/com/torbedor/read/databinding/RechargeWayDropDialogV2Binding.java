/*
 * Binds the views of recharge_way_drop_dialog_v2, which uses the same five view IDs and types as
 * the drop dialog binding above but is inflated from its own resource. Its inflate attaches the
 * layout's children to a caller's ViewGroup and binds that ViewGroup, so the binding's root is the
 * container itself. bind walks the IDs in fixed order and throws naming the first view not found.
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

public final class RechargeWayDropDialogV2Binding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view bind received; nothing in the layout
   * replaces it as root.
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

  public RechargeWayDropDialogV2Binding(@NonNull View rootView,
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
  public static RechargeWayDropDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with message parent before inflating, since the annotation alone
    // enforces nothing at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches on every call, so inflating twice into one parent leaves two children per ID.
    inflater.inflate(R.layout.recharge_way_drop_dialog_v2, parent);
    // Returns the binding of parent, so an earlier child of parent with a matching ID can be the
    // one found here.
    return bind(parent);
  }

  @NonNull
  public static RechargeWayDropDialogV2Binding bind(@NonNull View rootView) {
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

      return new RechargeWayDropDialogV2Binding(rootView, downArrow, topUpIcon, topUpName, tvTag,
          vBg);
    }
    // Lookups stop at the first miss. A missing top_up_icon yields a message ending in topUpIcon
    // even if later views are missing as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
