/*
 * Binds the online_general_error_view layout, whose RelativeLayout root holds a title TextView and
 * a refresh ImageView. The IDs carry the layout name and a double underscore as a prefix, while
 * the fields errorTitle and refresh drop it. inflate and bind share one path: inflate produces the
 * root, and bind checks the views and casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineGeneralErrorViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView refresh;

  public OnlineGeneralErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorTitle, @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which the three-argument overload accepts
    // because parent.addView is reached only when attachToParent is true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_general_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGeneralErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.online_general_error_view__error_title;
      missingName = "onlineGeneralErrorViewErrorTitle";
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.online_general_error_view__refresh;
      missingName = "onlineGeneralErrorViewRefresh";
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root is cast to RelativeLayout
      // here, so any other root type throws a ClassCastException.
      return new OnlineGeneralErrorViewBinding((RelativeLayout) rootView, errorTitle, refresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
