/*
 * Wraps the inflated mast_card_pop_window layout, whose root is a ConstraintLayout, and gives
 * typed access to its one ProgressWebView. Both inflate overloads end in bind. bind can also be
 * called on a view that is already inflated, and it fails at once if the web view is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class FenmeNoPopWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressWebView webView;

  public FenmeNoPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenmeNoPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenmeNoPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the call
    // returns the layout's own root for bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.mast_card_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenmeNoPopWindowBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "webivewId";
      ProgressWebView webView = rootView.findViewById(R.id.webivew_id);
      if (webView == null) {
        break missingId;
      }

      return new FenmeNoPopWindowBinding((ConstraintLayout) rootView, webView);
    }
    // For example, a layout without R.id.webivew_id fails with "Missing required view with ID:
    // webivewId".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
