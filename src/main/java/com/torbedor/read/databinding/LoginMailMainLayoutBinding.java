/*
 * Wraps a layout whose only required child is a FrameLayout with id login_mail_root_layout.
 * inflate builds R.layout.login_mail_main_layout, and bind confirms that child exists before
 * returning a binding that holds it and the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginMailMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginMailRootLayout;

  /**
   * Both arguments are FrameLayouts, so swapping them compiles silently; bind passes the root
   * first.
   */
  public LoginMailMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginMailRootLayout) {
    this.rootView = rootView;
    this.loginMailRootLayout = loginMailRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMailMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw a NullPointerException; with
    // false, the root comes back unattached and the caller places it.
    View root = inflater.inflate(R.layout.login_mail_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMailMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.login_mail_root_layout;
      missingId = "loginMailRootLayout";
      FrameLayout loginMailRootLayout = rootView.findViewById(id);
      if (loginMailRootLayout == null) {
        break missingId;
      }

      // The root passed to bind must itself be a FrameLayout; any other class fails with a
      // ClassCastException here.
      return new LoginMailMainLayoutBinding((FrameLayout) rootView, loginMailRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
