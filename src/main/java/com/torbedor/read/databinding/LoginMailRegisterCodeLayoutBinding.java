/*
 * Gives typed, non-null references to the ten required children of the code-entry layout
 * R.layout.login_mail_register_code_layout. The root is a ZYShadowLinearLayout. bind checks the
 * title bar, content layout and tip text first, then seven controls whose ids start with
 * login_mail_reg_. Several fields carry shorter names than their ids (code, codeClear,
 * alreadyActive), but error messages use names derived from the ids. A missing child ends binding
 * with a NullPointerException, so no field is ever null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginMailRegisterCodeLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button alreadyActive;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  /**
   * The code input field, found by id login_mail_reg_code, which is a different id from the
   * login_mail_register_pwd used by the password layouts.
   */
  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView codeClear;

  @NonNull
  public final Button codeConfirm;

  @NonNull
  public final TextView codeExit;

  @NonNull
  public final TextView codeResend;

  @NonNull
  public final TextView codeRestart;

  @NonNull
  public final TextView inputTipText;

  /**
   * Parameter order (header, content, tip text, then the login_mail_reg_ controls) differs from
   * the field declaration order. With four TextView and two Button parameters, a swap compiles and
   * silently wires the wrong widget.
   */
  public LoginMailRegisterCodeLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar accountMainHeader, @NonNull LinearLayout contentLayout,
      @NonNull TextView inputTipText, @NonNull Button alreadyActive,
      @NonNull AppCompatEditText code, @NonNull ImageView codeClear, @NonNull Button codeConfirm,
      @NonNull TextView codeExit, @NonNull TextView codeResend, @NonNull TextView codeRestart) {
    this.rootView = rootView;
    this.alreadyActive = alreadyActive;
    this.accountMainHeader = accountMainHeader;
    this.code = code;
    this.contentLayout = contentLayout;
    this.codeClear = codeClear;
    this.codeConfirm = codeConfirm;
    this.codeExit = codeExit;
    this.codeResend = codeResend;
    this.codeRestart = codeRestart;
    this.inputTipText = inputTipText;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is added before the lookups run, so it stays in parent even
    // if bind then throws.
    View root = inflater.inflate(R.layout.login_mail_register_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailRegisterCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.account_main_header;
      missingId = "accountMainHeader";
      ZYTitleBar accountMainHeader = rootView.findViewById(id);
      if (accountMainHeader == null) {
        break missingId;
      }

      id = R.id.content_layout;
      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // This id is shared with other login layouts; the lookup is confined to this root, so the
      // match is always this layout's own tip text.
      id = R.id.input_tip_text;
      missingId = "inputTipText";
      TextView inputTipText = rootView.findViewById(id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_already_active;
      missingId = "loginMailRegAlreadyActive";
      Button alreadyActive = rootView.findViewById(id);
      if (alreadyActive == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code;
      // Messages follow the id, not the field. If login_mail_reg_code is absent, the text reads
      // "Missing required view with ID: loginMailRegCode", which a search for the field name code
      // won't find.
      missingId = "loginMailRegCode";
      AppCompatEditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_clear;
      missingId = "loginMailRegCodeClear";
      ImageView codeClear = rootView.findViewById(id);
      if (codeClear == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_confirm;
      missingId = "loginMailRegCodeConfirm";
      Button codeConfirm = rootView.findViewById(id);
      if (codeConfirm == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_exit;
      missingId = "loginMailRegCodeExit";
      TextView codeExit = rootView.findViewById(id);
      if (codeExit == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_resend;
      missingId = "loginMailRegCodeResend";
      TextView codeResend = rootView.findViewById(id);
      if (codeResend == null) {
        break missingId;
      }

      id = R.id.login_mail_reg_code_restart;
      missingId = "loginMailRegCodeRestart";
      TextView codeRestart = rootView.findViewById(id);
      if (codeRestart == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a ZYShadowLinearLayout, or
      // the cast throws a ClassCastException.
      return new LoginMailRegisterCodeLayoutBinding((ZYShadowLinearLayout) rootView,
          accountMainHeader, contentLayout, inputTipText, alreadyActive, code, codeClear,
          codeConfirm, codeExit, codeResend, codeRestart);
    }
    // missingId always holds the name of the lookup that failed, because each name is assigned
    // just before its findViewById.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
