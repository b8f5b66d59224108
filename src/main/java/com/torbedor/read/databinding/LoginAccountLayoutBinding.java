/*
 * Exposes the views of the login_account_layout resource, whose root is a NestedScrollView holding
 * five MaterialButtons, a TextView and an ImageView. inflate builds and optionally attaches the
 * hierarchy, then bind resolves all seven children by ID in field order. The first absent one
 * stops the lookups and is named in a NullPointerException, so a returned binding has every field
 * set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginAccountLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton loginNewFirstBtn;

  @NonNull
  public final MaterialButton loginNewMoreBtn;

  @NonNull
  public final MaterialButton loginNewSecondBtn;

  @NonNull
  public final TextView loginNewSkip;

  @NonNull
  public final ImageView loginNewSlogon;

  @NonNull
  public final MaterialButton loginNewThirdBtn;

  @NonNull
  public final MaterialButton tvLoginLine;

  /**
   * Takes already-resolved views and stores them as is, with no lookups or checks, so callers that
   * skip bind must supply non-null views themselves.
   */
  public LoginAccountLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton loginNewFirstBtn, @NonNull MaterialButton loginNewMoreBtn,
      @NonNull MaterialButton loginNewSecondBtn, @NonNull TextView loginNewSkip,
      @NonNull ImageView loginNewSlogon, @NonNull MaterialButton loginNewThirdBtn,
      @NonNull MaterialButton tvLoginLine) {
    this.rootView = rootView;
    this.loginNewFirstBtn = loginNewFirstBtn;
    this.loginNewMoreBtn = loginNewMoreBtn;
    this.loginNewSecondBtn = loginNewSecondBtn;
    this.loginNewSkip = loginNewSkip;
    this.loginNewSlogon = loginNewSlogon;
    this.loginNewThirdBtn = loginNewThirdBtn;
    this.tvLoginLine = tvLoginLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which skips the addView branch, so the caller must
    // place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Seven lookups share one label, and the name is set before each lookup so the throw below
    // reports the lookup that failed. For example, if login_new_skip is missing, three buttons are
    // found first and the message ends in loginNewSkip.
    missingId: {
      missingId = "loginNewFirstBtn";
      MaterialButton loginNewFirstBtn = rootView.findViewById(R.id.login_new_first_btn);
      if (loginNewFirstBtn == null) {
        break missingId;
      }

      missingId = "loginNewMoreBtn";
      MaterialButton loginNewMoreBtn = rootView.findViewById(R.id.login_new_more_btn);
      if (loginNewMoreBtn == null) {
        break missingId;
      }

      missingId = "loginNewSecondBtn";
      MaterialButton loginNewSecondBtn = rootView.findViewById(R.id.login_new_second_btn);
      if (loginNewSecondBtn == null) {
        break missingId;
      }

      missingId = "loginNewSkip";
      TextView loginNewSkip = rootView.findViewById(R.id.login_new_skip);
      if (loginNewSkip == null) {
        break missingId;
      }

      missingId = "loginNewSlogon";
      ImageView loginNewSlogon = rootView.findViewById(R.id.login_new_slogon);
      if (loginNewSlogon == null) {
        break missingId;
      }

      missingId = "loginNewThirdBtn";
      MaterialButton loginNewThirdBtn = rootView.findViewById(R.id.login_new_third_btn);
      if (loginNewThirdBtn == null) {
        break missingId;
      }

      missingId = "tvLoginLine";
      // The view with ID tv_login_line is typed as MaterialButton here, so a view of another class
      // under that ID fails this assignment with ClassCastException.
      MaterialButton tvLoginLine = rootView.findViewById(R.id.tv_login_line);
      if (tvLoginLine == null) {
        break missingId;
      }

      return new LoginAccountLayoutBinding((NestedScrollView) rootView, loginNewFirstBtn,
          loginNewMoreBtn, loginNewSecondBtn, loginNewSkip, loginNewSlogon, loginNewThirdBtn,
          tvLoginLine);
    }
    // Reached only through a break, since the block's last statement returns. The message is the
    // fixed prefix followed by the view's field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
