/*
 * Wraps the login_common_bottom_layout resource: a LinearLayout root and one TextView. inflate
 * builds the hierarchy and passes it to bind, which checks the single child and wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LoginCommonBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextPrivacy;

  public LoginCommonBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTextPrivacy) {
    this.rootView = rootView;
    this.bottomTextPrivacy = bottomTextPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means the root is attached at most once, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_common_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCommonBottomLayoutBinding bind(@NonNull View rootView) {
    // With one child, the missing case throws directly with the field name bottomTextPrivacy
    // rather than tracking a name through a labeled block.
    TextView bottomTextPrivacy = rootView.findViewById(R.id.bottom_text_privacy);
    if (bottomTextPrivacy == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bottomTextPrivacy"));
    }
    return new LoginCommonBottomLayoutBinding((LinearLayout) rootView, bottomTextPrivacy);
  }
}
