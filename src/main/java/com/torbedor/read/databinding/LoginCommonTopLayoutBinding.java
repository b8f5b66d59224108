/*
 * Binds the login_common_top_layout resource: a LinearLayout root containing a ZYTitleBar. Both
 * inflate overloads end in bind, which fetches the title bar by ID and throws if it is absent, so
 * accountMainHeader is never null in a returned binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginCommonTopLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  public LoginCommonTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTitleBar accountMainHeader) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes the root's layout params only; with attachToParent false the root
    // is returned detached.
    View root = inflater.inflate(R.layout.login_common_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonTopLayoutBinding bind(@NonNull View rootView) {
    ZYTitleBar accountMainHeader = rootView.findViewById(R.id.account_main_header);
    if (accountMainHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("accountMainHeader"));
    }
    // The cast requires the bound view to be a LinearLayout; otherwise ClassCastException is
    // thrown.
    return new LoginCommonTopLayoutBinding((LinearLayout) rootView, accountMainHeader);
  }
}
