/*
 * Gives typed access to the password step of mail registration, using
 * R.layout.login_mail_register_pwd_layout with a ScrollView root. It holds tip text, the password
 * field, a show toggle and a confirm button. inflate builds the tree and passes it to bind. bind
 * checks the four children in order and constructs the binding only when all are present,
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailRegisterPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final Button loginMailRegisterPwdConfirm;

  @NonNull
  public final AppCompatEditText loginMailRegisterPwd;

  @NonNull
  public final ImageView loginMailRegisterPwdShow;

  /**
   * The password field comes before the confirm button here, though the fields are declared the
   * other way round; bind passes arguments in this constructor order.
   */
  public LoginMailRegisterPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull AppCompatEditText loginMailRegisterPwd,
      @NonNull Button loginMailRegisterPwdConfirm,
      @NonNull ImageView loginMailRegisterPwdShow) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailRegisterPwdConfirm = loginMailRegisterPwdConfirm;
    this.loginMailRegisterPwd = loginMailRegisterPwd;
    this.loginMailRegisterPwdShow = loginMailRegisterPwdShow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; when attachToParent is true it must be non-null, or addView
    // throws a NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.login_mail_register_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterPwdLayoutBinding bind(@NonNull View rootView) {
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

      // The same id and the show-toggle id appear in LoginMailRegPwdLayoutBinding. The search is
      // limited to this root, so each binding gets its own widgets.
      id = R.id.login_mail_register_pwd;
      missingId = "loginMailRegisterPwd";
      AppCompatEditText loginMailRegisterPwd = rootView.findViewById(id);
      if (loginMailRegisterPwd == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_confirm;
      missingId = "loginMailRegisterPwdConfirm";
      Button loginMailRegisterPwdConfirm = rootView.findViewById(id);
      if (loginMailRegisterPwdConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_register_pwd_show;
      missingId = "loginMailRegisterPwdShow";
      ImageView loginMailRegisterPwdShow = rootView.findViewById(id);
      if (loginMailRegisterPwdShow == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root of any class other than ScrollView
      // fails the cast with a ClassCastException.
      return new LoginMailRegisterPwdLayoutBinding((ScrollView) rootView, inputTipText,
          loginMailRegisterPwd, loginMailRegisterPwdConfirm, loginMailRegisterPwdShow);
    }
    // missingId holds the name assigned just before the failed lookup; for example,
    // "loginMailRegisterPwd" if the password field is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
