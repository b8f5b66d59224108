/*
 * Binds a sign-in layout to typed final fields. The layout's root is a NestedScrollView holding
 * text inputs, text views, buttons, a LinearLayout row and three image views. inflate creates the
 * view tree and passes its root to bind. bind looks up each of the fifteen child views by resource
 * id in a fixed order and builds the binding only when every lookup succeeds. The fields are set
 * once in the constructor, so a binding always refers to the view tree it was created from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginOtherLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * NestedScrollView, so a root of any other class fails with ClassCastException before any field
   * is set.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button getVerifyCode;

  @NonNull
  public final LinearLayout phoneNameInputLayout;

  @NonNull
  public final AppCompatEditText phoneNameInput;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final AppCompatEditText verifyCode;

  @NonNull
  public final RelativeLayout loginRegion;

  @NonNull
  public final TextView loginRegionText;

  @NonNull
  public final MaterialButton mainLoginBtn;

  @NonNull
  public final TextView mainLoginProblem;

  @NonNull
  public final TextView mainLoginVoice;

  @NonNull
  public final LinearLayout llBot;

  @NonNull
  public final ImageView googleBtn;

  @NonNull
  public final ImageView lineBtn;

  @NonNull
  public final ImageView wxBtn;

  /**
   * This is found by id beneath rootView. findViewById also matches the view it is called on, so
   * this can be the root itself if the root carries that id.
   */
  @NonNull
  public final NestedScrollView otherLoginLayout;

  /**
   * Stores the views exactly as given, with no lookups or checks of its own. Only bind guarantees
   * that every argument is non-null.
   */
  public LoginOtherLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button getVerifyCode, @NonNull LinearLayout phoneNameInputLayout,
      @NonNull AppCompatEditText phoneNameInput, @NonNull TextView regionCode,
      @NonNull AppCompatEditText verifyCode, @NonNull RelativeLayout loginRegion,
      @NonNull TextView loginRegionText, @NonNull MaterialButton mainLoginBtn,
      @NonNull TextView mainLoginProblem, @NonNull TextView mainLoginVoice,
      @NonNull LinearLayout llBot, @NonNull ImageView googleBtn, @NonNull ImageView lineBtn,
      @NonNull ImageView wxBtn, @NonNull NestedScrollView otherLoginLayout) {
    this.rootView = rootView;
    this.getVerifyCode = getVerifyCode;
    this.phoneNameInputLayout = phoneNameInputLayout;
    this.phoneNameInput = phoneNameInput;
    this.regionCode = regionCode;
    this.verifyCode = verifyCode;
    this.loginRegion = loginRegion;
    this.loginRegionText = loginRegionText;
    this.mainLoginBtn = mainLoginBtn;
    this.mainLoginProblem = mainLoginProblem;
    this.mainLoginVoice = mainLoginVoice;
    this.llBot = llBot;
    this.googleBtn = googleBtn;
    this.lineBtn = lineBtn;
    this.wxBtn = wxBtn;
    this.otherLoginLayout = otherLoginLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout parameters from a container and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. Attaching is done separately below, so bind always
    // receives the inflated root rather than the parent. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.login_other_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtherLayoutBinding bind(@NonNull View rootView) {
    // id always holds the name of the lookup in progress. When a lookup returns null, the break
    // leaves the labeled block with the matching name ready for the exception message.
    String id;
    missingId: {
      id = "accountBlockGetVerifyCode";
      Button getVerifyCode = rootView.findViewById(R.id.account_block_get_verify_code);
      if (getVerifyCode == null) {
        break missingId;
      }

      id = "accountBlockPhonenumLoginLayoutNameinput";
      LinearLayout phoneNameInputLayout = rootView.findViewById(R.id.account_block_phonenum_login_layout_nameinput);
      if (phoneNameInputLayout == null) {
        break missingId;
      }

      id = "accountBlockPhonenumLoginName";
      AppCompatEditText phoneNameInput = rootView.findViewById(R.id.account_block_phonenum_login_name);
      if (phoneNameInput == null) {
        break missingId;
      }

      id = "accountBlockPhonenumRegionCode";
      TextView regionCode = rootView.findViewById(R.id.account_block_phonenum_region_code);
      if (regionCode == null) {
        break missingId;
      }

      id = "accountBlockVerifyCode";
      AppCompatEditText verifyCode = rootView.findViewById(R.id.account_block_verify_code);
      if (verifyCode == null) {
        break missingId;
      }

      id = "accountLoginRegion";
      RelativeLayout loginRegion = rootView.findViewById(R.id.account_login_region);
      if (loginRegion == null) {
        break missingId;
      }

      id = "accountLoginRegionText";
      TextView loginRegionText = rootView.findViewById(R.id.account_login_region_text);
      if (loginRegionText == null) {
        break missingId;
      }

      id = "accountMainLoginBtn";
      MaterialButton mainLoginBtn = rootView.findViewById(R.id.account_main_login_btn);
      if (mainLoginBtn == null) {
        break missingId;
      }

      id = "accountMainLoginProblem";
      TextView mainLoginProblem = rootView.findViewById(R.id.account_main_login_problem);
      if (mainLoginProblem == null) {
        break missingId;
      }

      id = "accountMainLoginVoice";
      TextView mainLoginVoice = rootView.findViewById(R.id.account_main_login_voice);
      if (mainLoginVoice == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first miss. If both ll_bot and
      // login_google_btn are absent, only llBot is reported, and the views after it are never
      // looked up.
      id = "llBot";
      LinearLayout llBot = rootView.findViewById(R.id.ll_bot);
      if (llBot == null) {
        break missingId;
      }

      id = "loginGoogleBtn";
      ImageView googleBtn = rootView.findViewById(R.id.login_google_btn);
      if (googleBtn == null) {
        break missingId;
      }

      id = "loginLineBtn";
      ImageView lineBtn = rootView.findViewById(R.id.login_line_btn);
      if (lineBtn == null) {
        break missingId;
      }

      id = "loginWxBtn";
      ImageView wxBtn = rootView.findViewById(R.id.login_wx_btn);
      if (wxBtn == null) {
        break missingId;
      }

      id = "otherLoginLayout";
      NestedScrollView otherLoginLayout = (NestedScrollView) rootView.findViewById(R.id.other_login_layout);
      if (otherLoginLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The argument order must match the
      // constructor's parameter list. Several neighbouring parameters share a type, for example
      // the two AppCompatEditText inputs, so a swap would still compile.
      return new LoginOtherLayoutBinding((NestedScrollView) rootView, getVerifyCode, phoneNameInputLayout, phoneNameInput, regionCode, verifyCode, loginRegion, loginRegionText, mainLoginBtn, mainLoginProblem, mainLoginVoice, llBot, googleBtn, lineBtn, wxBtn, otherLoginLayout);
    }
    // A missing R.id.account_main_login_voice produces "Missing required view with ID:
    // accountMainLoginVoice". The reported names are these fixed strings, not the field names, for
    // example accountBlockGetVerifyCode for getVerifyCode.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
