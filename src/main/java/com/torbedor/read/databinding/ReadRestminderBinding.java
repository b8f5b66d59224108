/*
 * Binds the views of the read_restminder layout: a LinearLayout root whose one LinearLayout, two
 * ImageView and one CheckBox children are looked up by ID. inflate creates the layout, and bind
 * resolves each child before the constructor stores them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadRestminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgRemain;

  @NonNull
  public final ImageView restCup;

  @NonNull
  public final CheckBox restminderNoId;

  @NonNull
  public final ImageView yesBtnId;

  /**
   * The fields are public and final, so the set of views is fixed for the binding's lifetime; if a
   * view is later replaced in the tree, the field still points at the old one.
   */
  public ReadRestminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgRemain,
      @NonNull ImageView restCup, @NonNull CheckBox restminderNoId, @NonNull ImageView yesBtnId) {
    this.rootView = rootView;
    this.bgRemain = bgRemain;
    this.restCup = restCup;
    this.restminderNoId = restminderNoId;
    this.yesBtnId = yesBtnId;
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create LayoutParams; the inflated root is returned in
    // either case.
    View root = inflater.inflate(R.layout.read_restminder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRestminderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "bgRemain";
      LinearLayout bgRemain = rootView.findViewById(R.id.bg_remain);
      if (bgRemain == null) {
        break missingId;
      }

      missingId = "restCup";
      ImageView restCup = rootView.findViewById(R.id.rest_cup);
      if (restCup == null) {
        break missingId;
      }

      missingId = "restminderNoId";
      // restminderNoId must be a CheckBox or a subclass of it, because the lookup result is cast
      // on assignment.
      CheckBox restminderNoId = rootView.findViewById(R.id.restminder_no_id);
      if (restminderNoId == null) {
        break missingId;
      }

      missingId = "yesBtnId";
      ImageView yesBtnId = rootView.findViewById(R.id.yes_btn_id);
      if (yesBtnId == null) {
        break missingId;
      }

      return new ReadRestminderBinding((LinearLayout) rootView, bgRemain, restCup, restminderNoId,
          yesBtnId);
    }
    // missingId is assigned before every break, so the message always names one field, such as
    // yesBtnId when R.id.yes_btn_id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
