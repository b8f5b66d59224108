/*
 * Binds the online_fee layout: a LinearLayout root with a frame, a top RelativeLayout, a
 * CustomWebView, an ImageView and a title TextView, each stored as a final field. bind looks up
 * the five views in a fixed order and stops at the first one it cannot find, so a binding is built
 * only when every view is present. Both inflate overloads inflate the layout without attaching it
 * and then hand the root to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class OnlineFeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout onlineFeeFrame;

  @NonNull
  public final RelativeLayout onlineFeeTopLayout;

  /**
   * The layout must declare CustomWebView, or a subclass, under online_fee_webview; otherwise the
   * typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomWebView onlineFeeWebview;

  @NonNull
  public final ImageView onlineFeeX;

  @NonNull
  public final TextView tvOrderTitle;

  public OnlineFeeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout onlineFeeFrame,
      @NonNull RelativeLayout onlineFeeTopLayout, @NonNull CustomWebView onlineFeeWebview,
      @NonNull ImageView onlineFeeX, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.onlineFeeFrame = onlineFeeFrame;
    this.onlineFeeTopLayout = onlineFeeTopLayout;
    this.onlineFeeWebview = onlineFeeWebview;
    this.onlineFeeX = onlineFeeX;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_fee, parent, false);
    // addView with no index or params appends the root as the last child and keeps the layout
    // params the inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineFeeBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    // Worked case: if online_fee_frame and online_fee_top_layout are found but online_fee_webview
    // is not, the break leaves missingName as onlineFeeWebview, and the exception names that view.
    missingId: {
      id = R.id.online_fee_frame;
      missingName = "onlineFeeFrame";
      LinearLayout onlineFeeFrame = rootView.findViewById(id);
      if (onlineFeeFrame == null) {
        break missingId;
      }

      id = R.id.online_fee_top_layout;
      missingName = "onlineFeeTopLayout";
      RelativeLayout onlineFeeTopLayout = rootView.findViewById(id);
      if (onlineFeeTopLayout == null) {
        break missingId;
      }

      id = R.id.online_fee_webview;
      missingName = "onlineFeeWebview";
      CustomWebView onlineFeeWebview = rootView.findViewById(id);
      if (onlineFeeWebview == null) {
        break missingId;
      }

      id = R.id.online_fee_x;
      missingName = "onlineFeeX";
      ImageView onlineFeeX = rootView.findViewById(id);
      if (onlineFeeX == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      missingName = "tvOrderTitle";
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      return new OnlineFeeBinding((LinearLayout) rootView, onlineFeeFrame, onlineFeeTopLayout,
          onlineFeeWebview, onlineFeeX, tvOrderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
