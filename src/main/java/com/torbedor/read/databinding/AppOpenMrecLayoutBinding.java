/*
 * Binds the app_open_mrec_layout layout, whose only exposed view is its CardView root, so there
 * are no children to look up. inflate creates the tree, adds it to the parent when asked and hands
 * it to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AppOpenMrecLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public AppOpenMrecLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenMrecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenMrecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_open_mrec_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenMrecLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only validation is this null test, which reports the
    // parameter name; a root that is not a CardView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppOpenMrecLayoutBinding((CardView) rootView);
  }
}
