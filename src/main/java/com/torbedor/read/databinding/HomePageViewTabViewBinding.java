/*
 * Binds the home_page_view_tab_view layout, a LinearLayout root with a single AppCompatTextView
 * under text_id. The binding is created through inflate, or from an existing root through bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class HomePageViewTabViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textId;

  public HomePageViewTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textId) {
    this.rootView = rootView;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page_view_tab_view, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageViewTabViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name recorded here is the field name, which differs from the resource ID text_id and
      // is what appears in the exception.
      missingId = "textId";
      // Any view under text_id that is not an AppCompatTextView fails this cast with
      // ClassCastException.
      AppCompatTextView textId = (AppCompatTextView) rootView.findViewById(R.id.text_id);
      if (textId == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HomePageViewTabViewBinding((LinearLayout) rootView, textId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
