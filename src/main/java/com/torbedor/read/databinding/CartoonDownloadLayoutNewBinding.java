/*
 * Binds the cartoon_download_layout_new tree into final fields: a LinearLayout root with a
 * ZYViewPager, a ZYTitleBar and another LinearLayout. The one-argument inflate delegates to the
 * three-argument one with no parent, which inflates, attaches on request and then calls bind. bind
 * resolves the three children in order and either returns a full binding or throws, naming the
 * first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager cartDownViewPager, @NonNull ZYTitleBar publicTop,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownViewPager = cartDownViewPager;
    this.publicTop = publicTop;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout attributes into
    // parent-specific layout params, so whoever adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_download_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutNewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    // For example, if public_top is absent, missingId has just been set to publicTop when the null
    // check breaks out, so the message ends with publicTop. themellSkinAndFont is then never
    // looked up.
    missingId: {
      missingId = "cartDownViewPager";
      ZYViewPager cartDownViewPager = rootView.findViewById(R.id.cart_down_view_pager);
      if (cartDownViewPager == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new CartoonDownloadLayoutNewBinding((LinearLayout) rootView, cartDownViewPager,
          publicTop, themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
