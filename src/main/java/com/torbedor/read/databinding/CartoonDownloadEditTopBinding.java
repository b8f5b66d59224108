/*
 * Binds the cartoon_download_edit_top layout into final fields: a RelativeLayout root with a
 * cancel ImageView, a nested RelativeLayout and two TextViews. Both inflate overloads route
 * through bind, so an instance built that way has all four children resolved. A missing child
 * aborts with a NullPointerException instead of leaving a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadEditTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cartoonDownloadCancel;

  @NonNull
  public final RelativeLayout cartoonDownloadEditLayout;

  @NonNull
  public final TextView cartoonDownloadSelect;

  @NonNull
  public final TextView cartoonDownloadTitle;

  public CartoonDownloadEditTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cartoonDownloadCancel,
      @NonNull RelativeLayout cartoonDownloadEditLayout, @NonNull TextView cartoonDownloadSelect,
      @NonNull TextView cartoonDownloadTitle) {
    this.rootView = rootView;
    this.cartoonDownloadCancel = cartoonDownloadCancel;
    this.cartoonDownloadEditLayout = cartoonDownloadEditLayout;
    this.cartoonDownloadSelect = cartoonDownloadSelect;
    this.cartoonDownloadTitle = cartoonDownloadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates a detached tree that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_download_edit_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      // The reported name here is cartoonDownloadCancle and the ID looked up is
      // cartoon_download_cancle, while the field is cartoonDownloadCancel. Searches for the
      // exception text or the ID must use the cancle spelling.
      missingId = "cartoonDownloadCancle";
      ImageView cartoonDownloadCancel = rootView.findViewById(R.id.cartoon_download_cancle);
      if (cartoonDownloadCancel == null) {
        break missingId;
      }

      missingId = "cartoonDownloadEditLayout";
      // findViewById searches rootView and its descendants. This RelativeLayout is found wherever
      // it sits under the root, or is the root itself if the root carries this ID.
      RelativeLayout cartoonDownloadEditLayout =
          rootView.findViewById(R.id.cartoon_download_edit_layout);
      if (cartoonDownloadEditLayout == null) {
        break missingId;
      }

      missingId = "cartoonDownloadSelect";
      TextView cartoonDownloadSelect = rootView.findViewById(R.id.cartoon_download_select);
      if (cartoonDownloadSelect == null) {
        break missingId;
      }

      missingId = "cartoonDownloadTitle";
      TextView cartoonDownloadTitle = rootView.findViewById(R.id.cartoon_download_title);
      if (cartoonDownloadTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed; a root of another
      // type throws ClassCastException here.
      return new CartoonDownloadEditTopBinding((RelativeLayout) rootView, cartoonDownloadCancel,
          cartoonDownloadEditLayout, cartoonDownloadSelect, cartoonDownloadTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
