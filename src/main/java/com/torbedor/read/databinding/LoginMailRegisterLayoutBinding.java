/*
 * Gives typed access to the mail registration layout R.layout.login_mail_register_layout. It holds
 * a ScrollView root, tip text, account field with clear icon, confirm button, go-back text and a
 * ViewStub placeholder. inflate builds the tree and passes it to bind, which checks the six
 * required children in order and builds the binding only when all exist. bind leaves the ViewStub
 * uninflated, so the content it stands for is absent until a caller inflates it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.read.R;

public final class LoginMailRegisterLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final FixedAutoCompleteTextView loginMailRegisterAccount;

  @NonNull
  public final ImageView loginMailRegisterAccountClear;

  @NonNull
  public final Button loginMailRegisterConfirm;

  @NonNull
  public final TextView loginMailRegisterGoback;

  /**
   * Holds the stub as found at bind time. ViewStub.inflate replaces the stub in its parent, so
   * afterwards this field points at a detached stub, and the new content must be taken from the
   * View that inflate returns.
   */
  @NonNull
  public final ViewStub regPwdViewstub;

  /**
   * inputTipText and loginMailRegisterGoback are both TextView, so swapping them compiles
   * silently; bind passes the tip text first.
   */
  public LoginMailRegisterLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView inputTipText, @NonNull FixedAutoCompleteTextView loginMailRegisterAccount,
      @NonNull ImageView loginMailRegisterAccountClear, @NonNull Button loginMailRegisterConfirm,
      @NonNull TextView loginMailRegisterGoback, @NonNull ViewStub regPwdViewstub) {
    this.rootView = rootView;
    this.inputTipText = inputTipText;
    this.loginMailRegisterAccount = loginMailRegisterAccount;
    this.loginMailRegisterAccountClear = loginMailRegisterAccountClear;
    this.loginMailRegisterConfirm = loginMailRegisterConfirm;
    this.loginMailRegisterGoback = loginMailRegisterGoback;
    this.regPwdViewstub = regPwdViewstub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. With false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.login_mail_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.login_mail_register_account;
      missingId = "loginMailRegisterAccount";
      FixedAutoCompleteTextView loginMailRegisterAccount = rootView.findViewById(id);
      if (loginMailRegisterAccount == null) {
        break missingId;
      }

      id = R.id.login_mail_register_account_clear;
      missingId = "loginMailRegisterAccountClear";
      ImageView loginMailRegisterAccountClear = rootView.findViewById(id);
      if (loginMailRegisterAccountClear == null) {
        break missingId;
      }

      id = R.id.login_mail_register_confirm;
      missingId = "loginMailRegisterConfirm";
      Button loginMailRegisterConfirm = rootView.findViewById(id);
      if (loginMailRegisterConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_register_goback;
      missingId = "loginMailRegisterGoback";
      TextView loginMailRegisterGoback = rootView.findViewById(id);
      if (loginMailRegisterGoback == null) {
        break missingId;
      }

      // The lookup only proves the placeholder exists. A layout that already replaced the stub
      // would fail here with the name "regPwdViewstub".
      id = R.id.reg_pwd_viewstub;
      missingId = "regPwdViewstub";
      ViewStub regPwdViewstub = rootView.findViewById(id);
      if (regPwdViewstub == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ScrollView, or the cast
      // throws a ClassCastException.
      return new LoginMailRegisterLayoutBinding((ScrollView) rootView, inputTipText,
          loginMailRegisterAccount, loginMailRegisterAccountClear, loginMailRegisterConfirm,
          loginMailRegisterGoback, regPwdViewstub);
    }
    // Reached only through a break; the message names the first absent child in lookup order, for
    // example "loginMailRegisterConfirm" if that button and the go-back text are both absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
