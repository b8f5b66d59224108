/*
 * Binds the cartoon_download_layout tree into final fields. The LinearLayout root holds a
 * CartoonGridView, a start TextView with its own LinearLayout, a size TextView and a second
 * LinearLayout. inflate builds the tree from the resource and hands it to bind, and bind can also
 * be called on a tree built elsewhere. Lookups run in a fixed order, and the binding object is
 * constructed only once every one has returned non-null, so a caller never sees a partly bound
 * instance.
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

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CartoonGridView cartoonDownloadGv;

  @NonNull
  public final TextView cartoonDownloadStart;

  @NonNull
  public final LinearLayout cartoonDownloadStartLayout;

  @NonNull
  public final TextView cartoonDownloadStartSize;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CartoonGridView cartoonDownloadGv, @NonNull TextView cartoonDownloadStart,
      @NonNull LinearLayout cartoonDownloadStartLayout,
      @NonNull TextView cartoonDownloadStartSize, @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartoonDownloadGv = cartoonDownloadGv;
    this.cartoonDownloadStart = cartoonDownloadStart;
    this.cartoonDownloadStartLayout = cartoonDownloadStartLayout;
    this.cartoonDownloadStartSize = cartoonDownloadStartSize;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent is, so the inflater only borrows the
    // parent for layout params. Attaching is done on the next line, and with attachToParent true a
    // null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.cartoon_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "cartoonDownloadGv";
      // findViewById is generic, so the cast to CartoonGridView happens on this assignment. A view
      // of another class under this ID throws ClassCastException instead of reaching the null
      // check.
      CartoonGridView cartoonDownloadGv = rootView.findViewById(R.id.cartoon_download_gv);
      if (cartoonDownloadGv == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStart";
      TextView cartoonDownloadStart = rootView.findViewById(R.id.cartoon_download_start);
      if (cartoonDownloadStart == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStartLayout";
      LinearLayout cartoonDownloadStartLayout =
          rootView.findViewById(R.id.cartoon_download_start_layout);
      if (cartoonDownloadStartLayout == null) {
        break missingId;
      }

      missingId = "cartoonDownloadStartSize";
      TextView cartoonDownloadStartSize =
          rootView.findViewById(R.id.cartoon_download_start_size);
      if (cartoonDownloadStartSize == null) {
        break missingId;
      }

      // If several views share this ID, findViewById returns the first match in a depth-first
      // search from rootView.
      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new CartoonDownloadLayoutBinding((LinearLayout) rootView, cartoonDownloadGv,
          cartoonDownloadStart, cartoonDownloadStartLayout, cartoonDownloadStartSize,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
