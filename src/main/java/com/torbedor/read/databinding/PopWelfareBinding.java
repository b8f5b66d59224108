/*
 * Wraps the pop_welfare layout: a LinearLayout root with a close ImageView and five TextViews
 * (mbtnAction, mbtnExit, and the title, description and tips views). Both inflate overloads end in
 * bind, which looks up the six children. It builds the holder only when every child is present,
 * and otherwise throws for the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopWelfareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mbtnAction;

  @NonNull
  public final TextView mbtnExit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared last among the fields, but taken second by the constructor and looked up first in
   * bind.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Parameter order is the root, then ivClose, then the five TextViews. bind's call must follow
   * this order, because swapping any of the five same-typed TextView arguments still compiles.
   */
  public PopWelfareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView mbtnAction,
      @NonNull TextView mbtnExit, @NonNull TextView tvDesc, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mbtnAction = mbtnAction;
    this.mbtnExit = mbtnExit;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWelfareBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view before the null check.
    String missingId;
    missingId: {
      missingId = "ivClose";
      // The fully qualified R names the same class as the imported R, so this lookup resolves
      // exactly like the others.
      ImageView ivClose = rootView.findViewById(com.torbedor.read.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "mbtnAction";
      TextView mbtnAction = rootView.findViewById(R.id.mbtn_action);
      if (mbtnAction == null) {
        break missingId;
      }

      missingId = "mbtnExit";
      TextView mbtnExit = rootView.findViewById(R.id.mbtn_exit);
      if (mbtnExit == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the arguments follow the constructor's order, not
      // the order in which the fields are declared.
      return new PopWelfareBinding((LinearLayout) rootView, ivClose, mbtnAction, mbtnExit, tvDesc, tvTips, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
