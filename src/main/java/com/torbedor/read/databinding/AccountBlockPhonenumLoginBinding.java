/*
 * Holds typed references to the views of the account_block_phonenum_login layout, so callers can
 * use them without looking each one up again. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up the twelve child views by ID in a fixed order
 * and hands them, with the root, to the constructor. If any child is not found, binding stops with
 * a NullPointerException naming the first missing one, so a returned instance has every field set.
 * Instances hold no other state, and getRoot returns the same view that was bound.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPhonenumLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. getRoot returns this view, and it is the one
   * to add to a window or parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView changePwdPwd;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView getPassword;

  @NonNull
  public final LinearLayout nameInputLayout;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final LinearLayout pcodeLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final Button submitButton;

  /**
   * Stores the references exactly as given, with no checks. Only bind guarantees that none of them
   * is null, so code that calls this constructor directly must ensure that itself.
   */
  public AccountBlockPhonenumLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changePwdPwd, @NonNull TextView errorMsg, @NonNull TextView getPassword,
      @NonNull LinearLayout nameInputLayout, @NonNull LinearLayout passwordInputLayout,
      @NonNull LinearLayout pcodeLayout, @NonNull LinearLayout tipsLayout,
      @NonNull EditText nameInput, @NonNull EditText passwordInput,
      @NonNull TextView passwordTitle, @NonNull TextView sendMessage, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.changePwdPwd = changePwdPwd;
    this.errorMsg = errorMsg;
    this.getPassword = getPassword;
    this.nameInputLayout = nameInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.pcodeLayout = pcodeLayout;
    this.tipsLayout = tipsLayout;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.passwordTitle = passwordTitle;
    this.sendMessage = sendMessage;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not turned into LayoutParams, and
   * the root is left detached for the caller to add later.
   */
  @NonNull
  public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs. parent is still used to build the root's LayoutParams, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.account_block_phonenum_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPhonenumLoginBinding bind(@NonNull View rootView) {
    // id holds the resource ID currently being looked up, and missingId holds the name to report
    // if that lookup fails.
    int id;
    String missingId;
    // A lookup that returns null sets missingId and breaks out of this labelled block, which skips
    // the return and falls through to the throw. Only the first missing view is reported. For
    // example, if both the error text and the submit button are absent, the message names
    // accountBlockPhonenumLoginErrormsg, because that lookup comes earlier.
    missingId: {
      id = R.id.account_block_phonenum_login_changepwd_pwd;
      // findViewById checks rootView itself and its descendants. The assignment casts the result
      // to the declared type, so a view of another class under this ID gives a ClassCastException
      // rather than null.
      TextView changePwdPwd = rootView.findViewById(id);
      if (changePwdPwd == null) {
        missingId = "accountBlockPhonenumLoginChangepwdPwd";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_errormsg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        missingId = "accountBlockPhonenumLoginErrormsg";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_getPassword;
      TextView getPassword = rootView.findViewById(id);
      if (getPassword == null) {
        missingId = "accountBlockPhonenumLoginGetPassword";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_nameinput;
      LinearLayout nameInputLayout = rootView.findViewById(id);
      if (nameInputLayout == null) {
        missingId = "accountBlockPhonenumLoginLayoutNameinput";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_passwordinput;
      LinearLayout passwordInputLayout = rootView.findViewById(id);
      if (passwordInputLayout == null) {
        missingId = "accountBlockPhonenumLoginLayoutPasswordinput";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_pcode;
      LinearLayout pcodeLayout = rootView.findViewById(id);
      if (pcodeLayout == null) {
        missingId = "accountBlockPhonenumLoginLayoutPcode";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_layout_tips;
      LinearLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        missingId = "accountBlockPhonenumLoginLayoutTips";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        missingId = "accountBlockPhonenumLoginName";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        missingId = "accountBlockPhonenumLoginPassword";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_password_title;
      TextView passwordTitle = rootView.findViewById(id);
      if (passwordTitle == null) {
        missingId = "accountBlockPhonenumLoginPasswordTitle";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_sendmsg;
      TextView sendMessage = rootView.findViewById(id);
      if (sendMessage == null) {
        missingId = "accountBlockPhonenumLoginSendmsg";
        break missingId;
      }

      id = R.id.account_block_phonenum_login_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        missingId = "accountBlockPhonenumLoginSubmit";
        break missingId;
      }

      // This cast throws a ClassCastException if the root passed to bind is not a RelativeLayout,
      // even after every child lookup has succeeded.
      return new AccountBlockPhonenumLoginBinding((RelativeLayout) rootView, changePwdPwd,
          errorMsg, getPassword, nameInputLayout, passwordInputLayout, pcodeLayout, tipsLayout,
          nameInput, passwordInput, passwordTitle, sendMessage, submitButton);
    }
    // This line is reached only through a break, so missingId has always been set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
