/*
 * Gives typed access to the views of the account_block_zhangyueid_login layout: an error text, a
 * forget text, name and password inputs, and a submit button under a LinearLayout root. inflate
 * creates the view tree and passes its root to bind. bind looks up the five children by ID in
 * order and either returns an instance holding all of them or throws a NullPointerException naming
 * the first one missing. The fields are final and are set only in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockZhangyueidLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView forget;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button submitButton;

  /**
   * Takes the references as given. Only bind checks that each one was found, and the argument
   * order must match the order bind uses, because three of the parameters share close types.
   */
  public AccountBlockZhangyueidLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMsg, @NonNull TextView forget, @NonNull EditText nameInput,
      @NonNull EditText passwordInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.forget = forget;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // expects. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_block_zhangyueid_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockZhangyueidLoginBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null lookup records that view's name and breaks to the throw below. If both the name and
    // password inputs are missing, only the name input is reported, because it is looked up first.
    missingId: {
      id = R.id.account_block_zhangyueid_login_errormsg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        missingId = "accountBlockZhangyueidLoginErrormsg";
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_forget;
      TextView forget = rootView.findViewById(id);
      if (forget == null) {
        missingId = "accountBlockZhangyueidLoginForget";
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        missingId = "accountBlockZhangyueidLoginName";
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        missingId = "accountBlockZhangyueidLoginPassword";
        break missingId;
      }

      id = R.id.account_block_zhangyueid_login_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        missingId = "accountBlockZhangyueidLoginSubmit";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new AccountBlockZhangyueidLoginBinding((LinearLayout) rootView, errorMsg, forget,
          nameInput, passwordInput, submitButton);
    }
    // Reached only through a break, so the message always carries the name of one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
