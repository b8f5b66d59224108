/*
 * Gives typed access to the views of recharge_way_tab_item_in_read, a ConstraintLayout-rooted
 * layout with an icon, a name, a tag, a background view and two inner containers. Both inflate
 * overloads inflate detached, attach only on request, and hand the root to bind. bind resolves six
 * IDs in a fixed order and throws naming the first missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayTabItemInReadBinding implements ViewBinding {
  /**
   * The layout's root and the value of getRoot. bind casts its argument, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain ImageView, as topUpName is plain TextView, so either plain or AppCompat widgets
   * fit here. tvTag, by contrast, must be an AppCompatTextView or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView topUpIcon;

  @NonNull
  public final LinearLayoutCompat topUpId;

  @NonNull
  public final TextView topUpName;

  /**
   * A ConstraintLayout found by ID, separate from the cast of rootView. Since findViewById also
   * matches the view it is called on, this may be the root itself if the root carries that ID.
   */
  @NonNull
  public final ConstraintLayout topUpRoot;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vBg;

  public RechargeWayTabItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topUpIcon,
      @NonNull LinearLayoutCompat topUpId, @NonNull TextView topUpName,
      @NonNull ConstraintLayout topUpRoot, @NonNull AppCompatTextView tvTag, @NonNull View vBg) {
    this.rootView = rootView;
    this.topUpIcon = topUpIcon;
    this.topUpId = topUpId;
    this.topUpName = topUpName;
    this.topUpRoot = topUpRoot;
    this.tvTag = tvTag;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so attaching can follow as its own step. When attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recharge_way_tab_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.top_up_icon;
      missingId = "topUpIcon";
      ImageView topUpIcon = rootView.findViewById(id);
      if (topUpIcon == null) {
        break missingId;
      }

      id = R.id.top_up_id;
      missingId = "topUpId";
      LinearLayoutCompat topUpId = rootView.findViewById(id);
      if (topUpId == null) {
        break missingId;
      }

      id = R.id.top_up_name;
      missingId = "topUpName";
      TextView topUpName = rootView.findViewById(id);
      if (topUpName == null) {
        break missingId;
      }

      id = R.id.top_up_root;
      missingId = "topUpRoot";
      ConstraintLayout topUpRoot = rootView.findViewById(id);
      if (topUpRoot == null) {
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

      return new RechargeWayTabItemInReadBinding((ConstraintLayout) rootView, topUpIcon,
          topUpId, topUpName, topUpRoot, tvTag, vBg);
    }
    // Example: if every view up to top_up_root is found but tv_tag is missing, the message ends in
    // tvTag and v_bg is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
