/*
 * Binds the cartoon_download_new tree into final fields. A ZYShadowLinearLayout root holds a
 * TextView button, a CartoonGridView, a second ZYShadowLinearLayout, a ZYTitleBar and a
 * FrameLayout. Creation goes through inflate, which builds and may attach the tree before
 * delegating, or directly through bind. In both cases bind checks all five child IDs and the root
 * type before any instance exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonDownloadNewBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadBtn;

  @NonNull
  public final CartoonGridView cartoonDownloadGv;

  /**
   * This field has the same type as rootView. findViewById also tests the view it is called on, so
   * this is the root object itself if the root carries cartoon_download_root_layout, and otherwise
   * a descendant.
   */
  @NonNull
  public final ZYShadowLinearLayout cartoonDownloadRootLayout;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final FrameLayout topContent;

  public CartoonDownloadNewBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TextView cartoonDownloadBtn, @NonNull CartoonGridView cartoonDownloadGv,
      @NonNull ZYShadowLinearLayout cartoonDownloadRootLayout, @NonNull ZYTitleBar publicTop,
      @NonNull FrameLayout topContent) {
    this.rootView = rootView;
    this.cartoonDownloadBtn = cartoonDownloadBtn;
    this.cartoonDownloadGv = cartoonDownloadGv;
    this.cartoonDownloadRootLayout = cartoonDownloadRootLayout;
    this.publicTop = publicTop;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned View is the layout root rather than the parent. bind relies
    // on that when it casts the view to ZYShadowLinearLayout.
    View root = inflater.inflate(R.layout.cartoon_download_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadNewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "cartoonDownloadBtn";
      TextView cartoonDownloadBtn = rootView.findViewById(R.id.cartoon_download_btn);
      if (cartoonDownloadBtn == null) {
        break missingId;
      }

      missingId = "cartoonDownloadGv";
      CartoonGridView cartoonDownloadGv = rootView.findViewById(R.id.cartoon_download_gv);
      if (cartoonDownloadGv == null) {
        break missingId;
      }

      missingId = "cartoonDownloadRootLayout";
      ZYShadowLinearLayout cartoonDownloadRootLayout =
          rootView.findViewById(R.id.cartoon_download_root_layout);
      if (cartoonDownloadRootLayout == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "topContent";
      FrameLayout topContent = rootView.findViewById(R.id.top_content);
      if (topContent == null) {
        break missingId;
      }

      // The cast is checked at runtime. Binding a view whose class is not ZYShadowLinearLayout or
      // a subclass throws ClassCastException even when every child was found.
      return new CartoonDownloadNewBinding((ZYShadowLinearLayout) rootView, cartoonDownloadBtn,
          cartoonDownloadGv, cartoonDownloadRootLayout, publicTop, topContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
