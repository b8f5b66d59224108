/*
 * Holds typed references to the seven views of the new_signed_gift_last_day_item layout under a
 * RelativeLayout root. Both inflate methods create the tree and pass its root to bind, which
 * searches for each id in a fixed order. The first absent id ends the search with a
 * NullPointerException carrying its name. Only a full set of seven yields a holder, whose final
 * fields never change afterwards.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NewSignedGiftLastDayItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final RelativeLayout layoutSigninItem;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvSignItemState;

  @NonNull
  public final TextView tvSigninItemDay;

  @NonNull
  public final TextView tvSigninItemMidNumber;

  @NonNull
  public final TextView tvSigninLastDayTriple;

  /**
   * Assigns the eight references without checking them. bind is the path that ensures none of them
   * is null before this runs.
   */
  public NewSignedGiftLastDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimate, @NonNull RelativeLayout layoutSigninItem,
      @NonNull LinearLayout layoutText, @NonNull TextView tvSignItemState,
      @NonNull TextView tvSigninItemDay, @NonNull TextView tvSigninItemMidNumber,
      @NonNull TextView tvSigninLastDayTriple) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.layoutSigninItem = layoutSigninItem;
    this.layoutText = layoutText;
    this.tvSignItemState = tvSignItemState;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemMidNumber = tvSigninItemMidNumber;
    this.tvSigninLastDayTriple = tvSigninLastDayTriple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation. It receives the new
   * root through addView only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_signed_gift_last_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding bind(@NonNull View rootView) {
    // Leaving the block early carries the name of the first view that was not found.
    int id;
    String missingName;
    missingId: {
      // Example: a layout without iv_animate fails at once with "Missing required view with ID:
      // ivAnimate", and none of the six later ids are searched.
      id = R.id.iv_animate;
      ImageView ivAnimate = rootView.findViewById(id);
      if (ivAnimate == null) {
        missingName = "ivAnimate";
        break missingId;
      }

      id = R.id.layout_signin_item;
      RelativeLayout layoutSigninItem = rootView.findViewById(id);
      if (layoutSigninItem == null) {
        missingName = "layoutSigninItem";
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        missingName = "layoutText";
        break missingId;
      }

      id = R.id.tv_sign_item_state;
      TextView tvSignItemState = rootView.findViewById(id);
      if (tvSignItemState == null) {
        missingName = "tvSignItemState";
        break missingId;
      }

      id = R.id.tv_signin_item_day;
      TextView tvSigninItemDay = rootView.findViewById(id);
      if (tvSigninItemDay == null) {
        missingName = "tvSigninItemDay";
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number;
      TextView tvSigninItemMidNumber = rootView.findViewById(id);
      if (tvSigninItemMidNumber == null) {
        missingName = "tvSigninItemMidNumber";
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all seven ids resolved to views
      // of the declared types.
      id = R.id.tv_signin_last_day_triple;
      TextView tvSigninLastDayTriple = rootView.findViewById(id);
      if (tvSigninLastDayTriple == null) {
        missingName = "tvSigninLastDayTriple";
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, so a root of another class
      // passes every lookup and then throws ClassCastException.
      return new NewSignedGiftLastDayItemBinding((RelativeLayout) rootView, ivAnimate,
          layoutSigninItem, layoutText, tvSignItemState, tvSigninItemDay, tvSigninItemMidNumber,
          tvSigninLastDayTriple);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
