/*
 * Binds the default_compound_btn layout, whose root is a CompoundButton_EX that also holds a
 * second CompoundButton_EX child found by ID. With only one lookup, bind throws directly rather
 * than tracking which name is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class DefaultCompoundBtnBinding implements ViewBinding {
  @NonNull
  public final CompoundButton_EX rootView;

  @NonNull
  public final CompoundButton_EX defualtCompoundButton;

  public DefaultCompoundBtnBinding(@NonNull CompoundButton_EX rootView,
      @NonNull CompoundButton_EX defualtCompoundButton) {
    this.rootView = rootView;
    this.defualtCompoundButton = defualtCompoundButton;
  }

  @Override
  @NonNull
  public CompoundButton_EX getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only. Adding happens below if attachToParent
    // is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.default_compound_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCompoundBtnBinding bind(@NonNull View rootView) {
    CompoundButton_EX defualtCompoundButton =
        rootView.findViewById(R.id.defualt_compoundButton);
    // A missing child aborts the bind with a NullPointerException whose message ends in the field
    // name.
    if (defualtCompoundButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("defualtCompoundButton"));
    }

    // rootView must be a CompoundButton_EX or the cast throws ClassCastException.
    return new DefaultCompoundBtnBinding((CompoundButton_EX) rootView, defualtCompoundButton);
  }
}
