/*
 * Binds the login_mail_forget_pwd_layout resource: a ScrollView root with three TextViews and a
 * Button. inflate builds the hierarchy, attaches it only on request, and passes it to bind. bind
 * resolves the four children by ID in field order and throws naming the first absent one, so no
 * field of a returned binding is null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailForgetPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView forgetPwdActiveTip;

  @NonNull
  public final Button loginMailForgetPwdConfirm;

  @NonNull
  public final TextView loginMailForgetPwdResend;

  @NonNull
  public final TextView loginMailForgetPwdRestart;

  public LoginMailForgetPwdLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView forgetPwdActiveTip, @NonNull Button loginMailForgetPwdConfirm,
      @NonNull TextView loginMailForgetPwdResend, @NonNull TextView loginMailForgetPwdRestart) {
    this.rootView = rootView;
    this.forgetPwdActiveTip = forgetPwdActiveTip;
    this.loginMailForgetPwdConfirm = loginMailForgetPwdConfirm;
    this.loginMailForgetPwdResend = loginMailForgetPwdResend;
    this.loginMailForgetPwdRestart = loginMailForgetPwdRestart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root that was passed in, typed as ScrollView so callers can use
    // scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true and then added by addView,
    // which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.login_mail_forget_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailForgetPwdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // A labeled block replaces nested checks: any null lookup breaks to the throw. If only
    // login_mail_forget_pwd_restart is absent, the first three lookups succeed and the message
    // ends in loginMailForgetPwdRestart.
    missingId: {
      missingId = "forgetPwdActiveTip";
      TextView forgetPwdActiveTip = rootView.findViewById(R.id.forget_pwd_active_tip);
      if (forgetPwdActiveTip == null) {
        break missingId;
      }

      missingId = "loginMailForgetPwdConfirm";
      // The view under this ID must be a Button or a subclass, or this assignment throws
      // ClassCastException.
      Button loginMailForgetPwdConfirm = rootView.findViewById(R.id.login_mail_forget_pwd_confirm);
      if (loginMailForgetPwdConfirm == null) {
        break missingId;
      }

      missingId = "loginMailForgetPwdResend";
      TextView loginMailForgetPwdResend = rootView.findViewById(R.id.login_mail_forget_pwd_resend);
      if (loginMailForgetPwdResend == null) {
        break missingId;
      }

      missingId = "loginMailForgetPwdRestart";
      TextView loginMailForgetPwdRestart = rootView.findViewById(R.id.login_mail_forget_pwd_restart);
      if (loginMailForgetPwdRestart == null) {
        break missingId;
      }

      return new LoginMailForgetPwdLayoutBinding((ScrollView) rootView, forgetPwdActiveTip,
          loginMailForgetPwdConfirm, loginMailForgetPwdResend, loginMailForgetPwdRestart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
