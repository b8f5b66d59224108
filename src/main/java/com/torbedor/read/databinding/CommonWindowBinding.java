/*
 * Binds the common_window resource: a RelativeLayout root with a close ImageView, a title
 * RelativeLayout, a title TextView and a WindowWebView. The inflate overloads create the tree and
 * pass it to bind. bind looks the four children up by id in field order and builds the binding
 * only when all are present. Otherwise a NullPointerException names the first missing field.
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

import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.read.R;

public final class CommonWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final RelativeLayout rlWindowTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as WindowWebView, so the lookup of window_webview in bind requires that type or a
   * subclass; another view type there throws ClassCastException.
   */
  @NonNull
  public final WindowWebView windowWebview;

  public CommonWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWindowClose,
      @NonNull RelativeLayout rlWindowTitle, @NonNull TextView tvTitle,
      @NonNull WindowWebView windowWebview) {
    this.rootView = rootView;
    this.ivWindowClose = ivWindowClose;
    this.rlWindowTitle = rlWindowTitle;
    this.tvTitle = tvTitle;
    this.windowWebview = windowWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only gives layout params. attachToParent true adds the
    // root afterwards, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.common_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWindowBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_window_close;
      missingId = "ivWindowClose";
      ImageView ivWindowClose = rootView.findViewById(id);
      if (ivWindowClose == null) {
        break missingId;
      }

      id = R.id.rl_window_title;
      missingId = "rlWindowTitle";
      RelativeLayout rlWindowTitle = rootView.findViewById(id);
      if (rlWindowTitle == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so tv_title is found whether it
      // sits directly under the root or nested inside rlWindowTitle.
      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.window_webview;
      missingId = "windowWebview";
      WindowWebView windowWebview = rootView.findViewById(id);
      if (windowWebview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new CommonWindowBinding((RelativeLayout) rootView, ivWindowClose, rlWindowTitle,
          tvTitle, windowWebview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
