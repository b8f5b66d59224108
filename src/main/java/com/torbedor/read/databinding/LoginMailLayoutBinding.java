/*
 * Gives typed, non-null references to every widget in the mail login layout, so callers don't have
 * to look them up one by one. Either inflate overload builds the tree from
 * R.layout.login_mail_layout and passes its root to bind. bind looks up each required child by id
 * inside that tree and wraps the included bottom section in a LoginCommonBottomLayoutBinding. Only
 * then does it construct the object, whose fields are final and set once. If any lookup fails,
 * binding ends with a NullPointerException that names the child, so a partly filled instance is
 * never returned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class LoginMailLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final FixedAutoCompleteTextView loginMailAccount;

  @NonNull
  public final ImageView loginMailAccountClear;

  @NonNull
  public final RelativeLayout loginMailAccountLayout;

  @NonNull
  public final LoginCommonBottomLayoutBinding loginMailBottom;

  @NonNull
  public final TextView loginMailForgetPwd;

  @NonNull
  public final Button loginMailLogin;

  @NonNull
  public final AppCompatEditText loginMailPwd;

  @NonNull
  public final RelativeLayout loginMailPwdLayout;

  @NonNull
  public final ImageView loginMailPwdShow;

  @NonNull
  public final TextView loginMailRegister;

  @NonNull
  public final ZYShadowLinearLayout loginMailShadowLayout;

  /**
   * Arguments are positional, and several share a type (three TextView, two RelativeLayout, two
   * ImageView). Swapping two of them still compiles but wires the wrong widget, so bind must pass
   * them in exactly this order.
   */
  public LoginMailLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView inputTipText,
      @NonNull FixedAutoCompleteTextView loginMailAccount,
      @NonNull ImageView loginMailAccountClear,
      @NonNull RelativeLayout loginMailAccountLayout,
      @NonNull LoginCommonBottomLayoutBinding loginMailBottom,
      @NonNull TextView loginMailForgetPwd, @NonNull Button loginMailLogin,
      @NonNull AppCompatEditText loginMailPwd, @NonNull RelativeLayout loginMailPwdLayout,
      @NonNull ImageView loginMailPwdShow, @NonNull TextView loginMailRegister,
      @NonNull ZYShadowLinearLayout loginMailShadowLayout) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailAccount = loginMailAccount;
    this.loginMailAccountClear = loginMailAccountClear;
    this.loginMailAccountLayout = loginMailAccountLayout;
    this.loginMailBottom = loginMailBottom;
    this.loginMailForgetPwd = loginMailForgetPwd;
    this.loginMailLogin = loginMailLogin;
    this.loginMailPwd = loginMailPwd;
    this.loginMailPwdLayout = loginMailPwdLayout;
    this.loginMailPwdShow = loginMailPwdShow;
    this.loginMailRegister = loginMailRegister;
    this.loginMailShadowLayout = loginMailShadowLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and the tree stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type while leaving attachment to the check below. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_mail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attachment, so a layout lacking a required id throws here even though the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LoginMailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.input_tip_text;
      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_account;
      missingId = "loginMailAccount";
      FixedAutoCompleteTextView loginMailAccount = rootView.findViewById(id);
      if (loginMailAccount == null) {
        break missingId;
      }

      id = R.id.login_mail_account_clear;
      missingId = "loginMailAccountClear";
      ImageView loginMailAccountClear = rootView.findViewById(id);
      if (loginMailAccountClear == null) {
        break missingId;
      }

      id = R.id.login_mail_account_layout;
      missingId = "loginMailAccountLayout";
      RelativeLayout loginMailAccountLayout = rootView.findViewById(id);
      if (loginMailAccountLayout == null) {
        break missingId;
      }

      id = R.id.login_mail_bottom;
      missingId = "loginMailBottom";
      // Found as a plain View because the id marks an included layout. It is wrapped by
      // LoginCommonBottomLayoutBinding.bind at once, before the remaining lookups run.
      View loginMailBottom = rootView.findViewById(id);
      if (loginMailBottom == null) {
        break missingId;
      }
      LoginCommonBottomLayoutBinding binding_loginMailBottom = LoginCommonBottomLayoutBinding.bind(loginMailBottom);

      id = R.id.login_mail_forget_pwd;
      missingId = "loginMailForgetPwd";
      TextView loginMailForgetPwd = rootView.findViewById(id);
      if (loginMailForgetPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_login;
      missingId = "loginMailLogin";
      Button loginMailLogin = rootView.findViewById(id);
      if (loginMailLogin == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd;
      missingId = "loginMailPwd";
      // Lookup order decides which name is reported. If both login_mail_pwd and
      // login_mail_register are absent, the block breaks here first and the message reads "Missing
      // required view with ID: loginMailPwd".
      AppCompatEditText loginMailPwd = rootView.findViewById(id);
      if (loginMailPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd_layout;
      missingId = "loginMailPwdLayout";
      RelativeLayout loginMailPwdLayout = rootView.findViewById(id);
      if (loginMailPwdLayout == null) {
        break missingId;
      }

      id = R.id.login_mail_pwd_show;
      missingId = "loginMailPwdShow";
      ImageView loginMailPwdShow = rootView.findViewById(id);
      if (loginMailPwdShow == null) {
        break missingId;
      }

      id = R.id.login_mail_register;
      missingId = "loginMailRegister";
      TextView loginMailRegister = rootView.findViewById(id);
      if (loginMailRegister == null) {
        break missingId;
      }

      id = R.id.login_mail_shadow_layout;
      missingId = "loginMailShadowLayout";
      ZYShadowLinearLayout loginMailShadowLayout = rootView.findViewById(id);
      if (loginMailShadowLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws a ClassCastException if
      // the root passed to bind is not a ScrollView.
      return new LoginMailLayoutBinding((ScrollView) rootView, inputTipText, loginMailAccount,
          loginMailAccountClear, loginMailAccountLayout, binding_loginMailBottom,
          loginMailForgetPwd, loginMailLogin, loginMailPwd, loginMailPwdLayout, loginMailPwdShow,
          loginMailRegister, loginMailShadowLayout);
    }
    // Reached only through a break, with missingId holding the name set just before the failed
    // lookup; for example, "loginMailAccount" when login_mail_account is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
