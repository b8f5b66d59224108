/*
 * Gives typed access to the login_dialog_center_layout resource: a LinearLayout root with four
 * ImageViews. inflate creates the hierarchy and hands it to bind, which looks the four up by ID in
 * field order. Any absent ID ends binding with a NullPointerException naming it, so a returned
 * binding has all four set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginDialogCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView loginDialogEmailBtn;

  @NonNull
  public final ImageView loginDialogFbBtn;

  @NonNull
  public final ImageView loginDialogGpBtn;

  @NonNull
  public final ImageView loginDialogLineBtn;

  /**
   * Stores the views without checks; bind is the path that makes sure they are non-null.
   */
  public LoginDialogCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginDialogEmailBtn, @NonNull ImageView loginDialogFbBtn,
      @NonNull ImageView loginDialogGpBtn, @NonNull ImageView loginDialogLineBtn) {
    this.rootView = rootView;
    this.loginDialogEmailBtn = loginDialogEmailBtn;
    this.loginDialogFbBtn = loginDialogFbBtn;
    this.loginDialogGpBtn = loginDialogGpBtn;
    this.loginDialogLineBtn = loginDialogLineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.login_dialog_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogCenterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Each step overwrites missingId before its lookup, so at the throw it holds the name of the
    // failing view. For example, with login_dialog_gp_btn absent, the email and fb lookups succeed
    // and the message ends in loginDialogGpBtn.
    missingId: {
      missingId = "loginDialogEmailBtn";
      ImageView loginDialogEmailBtn = rootView.findViewById(R.id.login_dialog_email_btn);
      if (loginDialogEmailBtn == null) {
        break missingId;
      }

      missingId = "loginDialogFbBtn";
      ImageView loginDialogFbBtn = rootView.findViewById(R.id.login_dialog_fb_btn);
      if (loginDialogFbBtn == null) {
        break missingId;
      }

      missingId = "loginDialogGpBtn";
      ImageView loginDialogGpBtn = rootView.findViewById(R.id.login_dialog_gp_btn);
      if (loginDialogGpBtn == null) {
        break missingId;
      }

      missingId = "loginDialogLineBtn";
      ImageView loginDialogLineBtn = rootView.findViewById(R.id.login_dialog_line_btn);
      if (loginDialogLineBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root itself must be a
      // LinearLayout for this cast to succeed.
      return new LoginDialogCenterLayoutBinding((LinearLayout) rootView, loginDialogEmailBtn,
          loginDialogFbBtn, loginDialogGpBtn, loginDialogLineBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
