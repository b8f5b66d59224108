/*
 * Gives typed access to a password row made of an edit field (login_mail_register_pwd) and a show
 * toggle (login_mail_register_pwd_show). inflate builds R.layout.login_mail_reg_pwd_layout and
 * hands the root to bind. bind finds both children by id and constructs the binding only when both
 * exist, so neither widget field is ever null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailRegPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText loginMailRegisterPwd;

  @NonNull
  public final ImageView loginMailRegisterPwdShow;

  public LoginMailRegPwdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText loginMailRegisterPwd,
      @NonNull ImageView loginMailRegisterPwdShow) {
    this.rootView = rootView;
    this.loginMailRegisterPwd = loginMailRegisterPwd;
    this.loginMailRegisterPwdShow = loginMailRegisterPwdShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_mail_reg_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegPwdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.login_mail_register_pwd;
      missingId = "loginMailRegisterPwd";
      // The same id is used by LoginMailRegisterPwdLayoutBinding, but findViewById searches only
      // this root and its descendants, so the two layouts don't interfere.
      AppCompatEditText loginMailRegisterPwd = rootView.findViewById(id);
      if (loginMailRegisterPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_show;
      missingId = "loginMailRegisterPwdShow";
      ImageView loginMailRegisterPwdShow = rootView.findViewById(id);
      if (loginMailRegisterPwdShow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root class fails with a ClassCastException
      // after both lookups have succeeded.
      return new LoginMailRegPwdLayoutBinding((RelativeLayout) rootView, loginMailRegisterPwd,
          loginMailRegisterPwdShow);
    }
    // For example, if only the show toggle is absent, the first lookup passes and the message
    // names "loginMailRegisterPwdShow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
