/*
 * Binds the cartoon_read_page_style tree into final fields: a LinearLayout root holding three
 * AppCompatCheckBox views and three LinearLayouts. Callers get an instance through inflate, which
 * inflates the layout, may attach it and then binds, or through bind on a tree they already have.
 * bind resolves six IDs one at a time and builds the binding only when all six are present and the
 * root is a LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonReadPageStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox adjustScreenCheck;

  @NonNull
  public final LinearLayout adjustScreenRl;

  @NonNull
  public final AppCompatCheckBox cartoonImmersiveCheck;

  @NonNull
  public final LinearLayout cartoonImmersiveContent;

  @NonNull
  public final AppCompatCheckBox cartoonMenuPageCheck;

  @NonNull
  public final LinearLayout cartoonMenuPageH;

  /**
   * The six views are taken in field order with no checks; bind is the path that guarantees none
   * of them is null.
   */
  public CartoonReadPageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox adjustScreenCheck, @NonNull LinearLayout adjustScreenRl,
      @NonNull AppCompatCheckBox cartoonImmersiveCheck,
      @NonNull LinearLayout cartoonImmersiveContent,
      @NonNull AppCompatCheckBox cartoonMenuPageCheck, @NonNull LinearLayout cartoonMenuPageH) {
    this.rootView = rootView;
    this.adjustScreenCheck = adjustScreenCheck;
    this.adjustScreenRl = adjustScreenRl;
    this.cartoonImmersiveCheck = cartoonImmersiveCheck;
    this.cartoonImmersiveContent = cartoonImmersiveContent;
    this.cartoonMenuPageCheck = cartoonMenuPageCheck;
    this.cartoonMenuPageH = cartoonMenuPageH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonReadPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the view returned here is the layout root, not the parent.
    // When attachToParent is true, addView then places it last among the parent's children.
    View root = inflater.inflate(R.layout.cartoon_read_page_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadPageStyleBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "adjustScreenCheck";
      // findViewById stops at the first match. If the layout nests more than one view with
      // adjust_screen_check, the earliest in depth-first order is bound.
      AppCompatCheckBox adjustScreenCheck = rootView.findViewById(R.id.adjust_screen_check);
      if (adjustScreenCheck == null) {
        break missingId;
      }

      missingId = "adjustScreenRl";
      LinearLayout adjustScreenRl = rootView.findViewById(R.id.adjust_screen_rl);
      if (adjustScreenRl == null) {
        break missingId;
      }

      missingId = "cartoonImmersiveCheck";
      AppCompatCheckBox cartoonImmersiveCheck =
          rootView.findViewById(R.id.cartoon_immersive_check);
      if (cartoonImmersiveCheck == null) {
        break missingId;
      }

      missingId = "cartoonImmersiveContent";
      LinearLayout cartoonImmersiveContent =
          rootView.findViewById(R.id.cartoon_immersive_content);
      if (cartoonImmersiveContent == null) {
        break missingId;
      }

      missingId = "cartoonMenuPageCheck";
      AppCompatCheckBox cartoonMenuPageCheck =
          rootView.findViewById(R.id.cartoon_menu_page_check);
      if (cartoonMenuPageCheck == null) {
        break missingId;
      }

      missingId = "cartoonMenuPageH";
      LinearLayout cartoonMenuPageH = rootView.findViewById(R.id.cartoon_menu_page_h);
      if (cartoonMenuPageH == null) {
        break missingId;
      }

      return new CartoonReadPageStyleBinding((LinearLayout) rootView, adjustScreenCheck,
          adjustScreenRl, cartoonImmersiveCheck, cartoonImmersiveContent, cartoonMenuPageCheck,
          cartoonMenuPageH);
    }
    // Reached only through a break, so missingId names the ID whose lookup just failed. For
    // example, a tree that lacks cartoon_menu_page_h but holds the other five reports
    // cartoonMenuPageH.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
