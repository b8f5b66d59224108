/*
 * Binds the forget_password_item layout, a RelativeLayout holding one ImageView and one TextView.
 * Either inflate overload builds the view tree and calls bind. bind can also wrap a tree inflated
 * elsewhere, as long as its root is a RelativeLayout and both ids are present.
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

public final class ForgetPasswordItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView forgetPasswordImageview;

  @NonNull
  public final TextView forgetPasswordTextview;

  public ForgetPasswordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView forgetPasswordImageview, @NonNull TextView forgetPasswordTextview) {
    this.rootView = rootView;
    this.forgetPasswordImageview = forgetPasswordImageview;
    this.forgetPasswordTextview = forgetPasswordTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that attaching is left to the check below; parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.forget_password_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.forget_password_imageview;
      missingName = "forgetPasswordImageview";
      // A view with this id that is not an ImageView makes the assignment throw ClassCastException
      // instead of reaching the null check.
      ImageView forgetPasswordImageview = rootView.findViewById(id);
      if (forgetPasswordImageview == null) {
        break missingId;
      }

      id = R.id.forget_password_textview;
      missingName = "forgetPasswordTextview";
      // Example: if only forget_password_textview is missing, missingName is
      // forgetPasswordTextview when the break runs, and that name ends the exception message.
      TextView forgetPasswordTextview = rootView.findViewById(id);
      if (forgetPasswordTextview == null) {
        break missingId;
      }

      return new ForgetPasswordItemBinding((RelativeLayout) rootView, forgetPasswordImageview,
          forgetPasswordTextview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
