/*
 * Binds the forget_password layout, a RelativeLayout root containing a GridView, an ImageView, a
 * LinearLayout and two TextViews. Both inflate overloads create the tree and delegate to bind,
 * which resolves five ids in the order the fields are declared. It constructs the binding only
 * after every lookup succeeds, and each field is final and set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridView forgetPasswordGridview;

  @NonNull
  public final ImageView ivBackForgetPassword;

  @NonNull
  public final LinearLayout llForgetPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvForgetRemind;

  public ForgetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView forgetPasswordGridview, @NonNull ImageView ivBackForgetPassword,
      @NonNull LinearLayout llForgetPassword, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvForgetRemind) {
    this.rootView = rootView;
    this.forgetPasswordGridview = forgetPasswordGridview;
    this.ivBackForgetPassword = ivBackForgetPassword;
    this.llForgetPassword = llForgetPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvForgetRemind = tvForgetRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the root gets no parent-derived
    // layout params and the caller adds it to a container later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forget_password, parent, false);
    // The inflater was told not to attach, so this is the single place the root joins parent; with
    // attachToParent true, a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    // The id local records the resource id being checked alongside missingName, but only
    // missingName reaches the exception message.
    missingId: {
      id = R.id.forget_password_gridview;
      missingName = "forgetPasswordGridview";
      GridView forgetPasswordGridview = rootView.findViewById(id);
      if (forgetPasswordGridview == null) {
        break missingId;
      }

      id = R.id.iv_back_forget_password;
      missingName = "ivBackForgetPassword";
      ImageView ivBackForgetPassword = rootView.findViewById(id);
      if (ivBackForgetPassword == null) {
        break missingId;
      }

      id = R.id.ll_forget_password;
      missingName = "llForgetPassword";
      LinearLayout llForgetPassword = rootView.findViewById(id);
      if (llForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      missingName = "tvForgetPassword";
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // Example: with the first four views present and tv_forget_remind absent, missingName is
      // tvForgetRemind at the break, giving "Missing required view with ID: tvForgetRemind".
      id = R.id.tv_forget_remind;
      missingName = "tvForgetRemind";
      TextView tvForgetRemind = rootView.findViewById(id);
      if (tvForgetRemind == null) {
        break missingId;
      }

      return new ForgetPasswordBinding((RelativeLayout) rootView, forgetPasswordGridview,
          ivBackForgetPassword, llForgetPassword, tvForgetPassword, tvForgetRemind);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
