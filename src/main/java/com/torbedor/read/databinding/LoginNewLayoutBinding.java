/*
 * Gives typed access to the login screen R.layout.login_new_layout: a FrameLayout root holding a
 * title bar, two included sections and a ViewStub. bind finds the title bar, then wraps each
 * included root in its own nested binding (LoginCommonBottomLayoutBinding and
 * LoginAccountLayoutBinding), then checks the stub. Each nested bind runs as soon as its root is
 * found, before later lookups. A missing child ends binding with a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class LoginNewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZYTitleBar accountMainHeader;

  /**
   * Nested binding over the included bottom section; the same binding class also backs
   * loginMailBottom in LoginMailLayoutBinding.
   */
  @NonNull
  public final LoginCommonBottomLayoutBinding loginNewBottom;

  @NonNull
  public final LoginAccountLayoutBinding mainLoginLayout;

  /**
   * Kept uninflated; after ViewStub.inflate replaces it in the tree, the new content comes from
   * the View that inflate returns, not from this field.
   */
  @NonNull
  public final ViewStub vsOtherLoginLayout;

  /**
   * Arguments are positional but all of different types, so a misordered call fails to compile.
   */
  public LoginNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZYTitleBar accountMainHeader, @NonNull LoginCommonBottomLayoutBinding loginNewBottom,
      @NonNull LoginAccountLayoutBinding mainLoginLayout,
      @NonNull ViewStub vsOtherLoginLayout) {
    this.rootView = rootView;
    this.accountMainHeader = accountMainHeader;
    this.loginNewBottom = loginNewBottom;
    this.mainLoginLayout = mainLoginLayout;
    this.vsOtherLoginLayout = vsOtherLoginLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException;
    // the root stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.login_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.login_new_bottom;
      missingId = "loginNewBottom";
      View loginNewBottom = rootView.findViewById(id);
      if (loginNewBottom == null) {
        break missingId;
      }
      LoginCommonBottomLayoutBinding binding_loginNewBottom = LoginCommonBottomLayoutBinding.bind(loginNewBottom);

      id = R.id.main_login_layout;
      missingId = "mainLoginLayout";
      // Found as a plain View because the id marks an included layout.
      // LoginAccountLayoutBinding.bind then does that section's own lookups before the stub is
      // checked.
      View mainLoginLayout = rootView.findViewById(id);
      if (mainLoginLayout == null) {
        break missingId;
      }
      LoginAccountLayoutBinding binding_mainLoginLayout = LoginAccountLayoutBinding.bind(mainLoginLayout);

      id = R.id.vs_other_login_layout;
      missingId = "vsOtherLoginLayout";
      ViewStub vsOtherLoginLayout = rootView.findViewById(id);
      if (vsOtherLoginLayout == null) {
        break missingId;
      }

      // Reached only when the title bar, both includes and the stub were all found; the root must
      // be a FrameLayout, or the cast throws a ClassCastException.
      return new LoginNewLayoutBinding((FrameLayout) rootView, accountMainHeader,
          binding_loginNewBottom, binding_mainLoginLayout, vsOtherLoginLayout);
    }
    // Reached only through a break; for example, if main_login_layout is absent, the message reads
    // "Missing required view with ID: mainLoginLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
