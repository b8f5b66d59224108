/*
 * Binds the online_error layout, a LinearLayout root holding one TextView under
 * online_error_btn_retry that is exposed as btnRetry. Inflation goes through bind, so a layout
 * without that view throws a NullPointerException instead of returning a half-filled binding.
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

public final class OnlineErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  public OnlineErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineErrorBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.online_error_btn_retry;
      // The message uses this string rather than the field name btnRetry, so the error reads
      // onlineErrorBtnRetry.
      missingName = "onlineErrorBtnRetry";
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      return new OnlineErrorBinding((LinearLayout) rootView, btnRetry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
